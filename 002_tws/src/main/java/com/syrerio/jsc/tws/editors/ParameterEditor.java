package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.Database;
import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.Maestro.Parm;
import com.syrerio.Maestro.ParmHolder;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.MaeBaseHeader;
import com.syrerio.jsc.tws.beans.ParameterHeader;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JFrame;

/**
 * <code>ParameterEditor</code> provides an editor for editing parameters. A parameter property is set up
 * and accessed through a series of fields.
 * @see com.syrerio.jsc.tws.beans.ParameterHeader
 *
 */
public class ParameterEditor extends JSPropFrame implements VetoableChangeListener, ActionListener {

	private JSEngine ivEngine=null;

	/**
	 * Constructs PropertyChange support: for all of the PropertyEditor properties.
	 */
	private PropertyChangeSupport changes=new PropertyChangeSupport(this);

	/**
	 * Representation for the parameter. Provides access functions for the individual attributes.
	 */
	private ParameterHeader ivParameterHeader=null;
	/**
	 * This snapshot is taken only for non-clones and serves as the old value in the change event
	 * fired after Ok.
	 */
	private ParameterHeader ivParameterHeaderOld;
	private JFrame ivFrame=null;
	private boolean ivIsNew=false;
	private boolean ivIsClone=false;

	/**
	 * Used to look up localized display strings
	 */
	private static ResourceBundle nlsResources = ResourceBundle.getBundle(
			"com.syrerio.jsc.tws.resources.JSMaestroResources");
	/**
	 * This bundle supplies the "CopyOf" prefix for cloned names.
	 */
	private static ResourceBundle nlsBaseResources = ResourceBundle
	.getBundle("com.syrerio.jsc.resources.JSBaseResources");
	/**
	 * Constructor: constructs a new parameter editor.
	 * @param aFrame Parent frame to this editor.
	 */
	public ParameterEditor(JFrame aFrame, JSEngine aEngine) {
		this(aFrame, aEngine,new ParameterHeader() );
		// This constructor marks the editor as new after delegation, because the delegated
		// constructor sets ivIsNew to false.
		ivIsNew=true;
	}
	/**
	 * Constructor: constructs a new parameter editor.
	 * @param aFrame Parent frame to this editor.
	 * @param aParameter Representation for the parameter. Provides access functions for the individual attributes.
	 */
	public ParameterEditor(JFrame aFrame, JSEngine aEngine,ParameterHeader aParameter ) {
		// modeless	
		super(aFrame, false, "ParameterEditor"); //$NON-NLS-1$
		ivIsNew=false;
		ivFrame=aFrame;
		ivEngine=aEngine;
		ivParameterHeader=aParameter;

	}
	/** 
	 * Constructor: constructs a new parameter editor.
	 * @param aFrame Parent frame to this editor.
	 * @param aContext Properties context identifier.
	 * @param aParameter Representation for the parameter. Provides access functions for the individual attributes.
	 */
	public ParameterEditor(JFrame aFrame, JSEngine aEngine,ParameterHeader aParameter, Object aContext) {
		// modeless	
		super(aFrame, false, "ParameterEditor", aContext); //$NON-NLS-1$
		ivIsNew=false;
		ivFrame=aFrame;
		ivEngine=aEngine;
		ivParameterHeader=aParameter;

	}
	/** 
	 * Constructs an editor for a new parameter, which may be a clone.
	 * @param aFrame
	 * @param aEngine
	 * @param aParameter
	 * @param aIsClone
	 * @param aContext
	 */
	public ParameterEditor(JFrame aFrame, JSEngine aEngine,ParameterHeader aParameter, boolean aIsClone, Object aContext) {
		// modeless	
		super(aFrame, false, "ParameterEditor", aContext); //$NON-NLS-1$
		ivIsNew=true;
		ivIsClone=aIsClone;
		ivFrame=aFrame;
		ivEngine=aEngine;
		ivParameterHeader=aParameter;
	}
	/**
	 * Loads the parameter, adds the cancel and help buttons and the General tab,
	 * sets the title and the close action handlers, then shows the editor.
	 */
	public void initialize() {

		String title=null;
		JSEngine jse=null;
		String name=null;

		//------------------------------------
		// Perform the actions common for the
		// add and modify mode.
		//------------------------------------

		// load the parameter
		load();

		addCancelButton();
		// set the engine in the model
		ivParameterHeader.setJSEngine(ivEngine);
		// A clone gets a "CopyOf" name and an empty id, so load never reads it and Ok adds it as
		// new.
		if (ivIsClone == true) {
			try {
				((MaeBaseHeader) ivParameterHeader).setName(nlsBaseResources.getString("CopyOf")
						+ ((MaeBaseHeader) ivParameterHeader).getName());
				((MaeBaseHeader) ivParameterHeader).setId("");
			} catch (PropertyVetoException e) {

				// If the rename is vetoed, the clone keeps its original name and id.
				e.printStackTrace();
			}
		} else {
			// This clone is the baseline for the change event fired after a successful Ok.
			ivParameterHeaderOld = (ParameterHeader) ((MaeBaseHeader) ivParameterHeader).clone();
		}
		// These settings are the state that Cancel restores via rollbackSettings.
		ivParameterHeader.saveSettings();
		JSGenericCustomizer jssGeneral = new JSGenericCustomizer();
		jssGeneral.setObject(ivParameterHeader);

		addSingleTab(nlsResources.getString("General.TAB"), jssGeneral);

		name = this.getClass().getName();
		// get this new non-derivable help id
		String helpId = name.substring(name.lastIndexOf(".")+1);
		helpId = helpId + "Properties";
		addHelpButton(helpId);

		// now define the engine to ask for the name of the new resource 
		// that is being modified. The "" is used like a placeholder.
		jse = JSEngine.getCurrentEngine();
		title = MessageFormat
		.format(nlsResources.getString("ParameterEditor.TITLE"),
				new Object[] { "", jse.getName() }
		);
		setTitle(title);	 

		setCloseActionVetoer(this);
		setCloseActionCallback(this);

		pack();
		setVisible(true);


	}
	/**
	 * This method reads the parameter definition from the engine into the 
	 * existing ParameterHeader when it has an id. 
	 */
	private void load () { 

		ParmHolder phi=null;
		if (ivParameterHeader == null) {
		} else {
			String tmp=((MaeBaseHeader) ivParameterHeader).getId();
			// With no id there is nothing to read, so a new parameter keeps its in-memory state.
			if ((tmp == null) || (tmp.equals(""))) {			
			} else {
				phi=new ParmHolder();
				Database database=DatabaseHelper.narrow(((EngineServices)ivEngine.getServices()).getDatabaseRep());
				try {
					MaestroServices.readParameter(database,((MaeBaseHeader) ivParameterHeader).getId(),phi);
					Parm p=phi.value;
					ivParameterHeader.init(p);
					// Both arguments are separate clones of the same state, so
					// PropertyChangeSupport may suppress the event if clone equality holds.
					changes.firePropertyChange("ParameterHeader", (ParameterHeader) ivParameterHeader.clone(), (ParameterHeader) ivParameterHeader.clone());
				} catch (Exception e) {
					// The editor is closed before the error dialog is shown, then the failure is
					// rethrown to the caller of initialize.
					confirmClose();
					JSMessageDialog jmd = new JSMessageDialog(ivFrame,
							"GJS2050W",//$NON-NLS-1$
							3,
							7,
							new String[] { e.getMessage() },
							"com.syrerio.jsc.tws.resources.JSMaestroMessages");
					throw new RuntimeException("Load of " + ((MaeBaseHeader) ivParameterHeader).getName() + " failed. Cause: " + e.getMessage());
				}
			}
		}

	}
	/* 
	 * Adds a listener for parameter PropertyChange events.
	 *
	 * @param listener The PropertyChangeListener to be added.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);			
	}	

	/* 
	 * Removes a listener for parameter PropertyChange events.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);			
	}	
	/* 
	 * Indicates when a property change is about to occur. 
	 * @param evt The VetoableChangeEvent. 
	 * @exception PropertyVetoException
	 */
	public void vetoableChange(PropertyChangeEvent evt)
	throws PropertyVetoException {
		ivParameterHeader.validate();

	}
	public void actionPerformed(ActionEvent evt) {

		// check if this is an event from the superclass  
		if (!(evt.getSource() instanceof JSPropFrame)) {
			super.actionPerformed(evt);
		} else {
			if (evt.getActionCommand().equals("Ok")) {
				try {
					// fire an event that causes the validation of all
					// of the members of the object being serialized;
					// an invalid value throws a PropertyVetoException

					fireVetoableChange(new PropertyChangeEvent(this, "Ok", null, null));

					// Clones skip checkRename, since they are always added rather than renamed.
					if (ivIsClone == false) {
						ivParameterHeader.checkRename();

					}
				} catch (PropertyVetoException pve) {
					// A veto on "name" is a warning the user may accept; the save then continues
					// unless the dialog was cancelled.
					if (pve.getPropertyChangeEvent().getPropertyName().equals("name")) {
					JSMessageDialog jmd = new JSMessageDialog(ivFrame,
					"GJS2093W",//$NON-NLS-1$
					4,
					7,
					new String[] { pve.getMessage() },
					"com.syrerio.jsc.tws.resources.JSMaestroMessages");
					if (jmd.isCancel()) {
					throw new RuntimeException("Action on OK failed. Cause: " + pve.getMessage());
					}
					}else {
						JSMessageDialog jmd = new JSMessageDialog(ivFrame,
								"GJS2052E",//$NON-NLS-1$
								3,6,
								new String[] { pve.getMessage() },
								"com.syrerio.jsc.tws.resources.JSMaestroMessages");
						throw new RuntimeException("Action on OK failed. Cause: " + pve.getMessage());				
					}
				}
				try {
					Parm parm = new Parm();
					ivParameterHeader.toData(parm);
					Database database=DatabaseHelper.narrow(((EngineServices)ivEngine.getServices()).getDatabaseRep());
					if (ivIsNew) {
						// add a parameter	
						MaestroServices.addParm(database,parm);	
					} else {
						// setParm returns the possibly changed id, which is stored back so later
						// saves target it.
						String newName=MaestroServices.setParm(database,parm.id,parm);
						((MaeBaseHeader)ivParameterHeader).setId(newName);
					}
					changes.firePropertyChange("ParameterHeader", ivParameterHeaderOld, ivParameterHeader);
				} catch (Exception e) {	
					JSMessageDialog jmd = new JSMessageDialog(ivFrame,
							"GJS2052E",//$NON-NLS-1$
							3,6,
							new String[] { e.getMessage() },
							"com.syrerio.jsc.tws.resources.JSMaestroMessages");
					throw new RuntimeException(e.getMessage());	
				}
			} else {
				if (evt.getActionCommand().equals("Cancel")) {
					// Cancel restores the settings saved in initialize; nothing is written to the
					// engine.
					ivParameterHeader.rollbackSettings();
				}
			}
		}
	}
}

/*
 * Opens a property window for one resource instance, either new or loaded by id through the model,
 * and saves it when the user applies or confirms. realLaunch reuses a window already open under a
 * key built from engine and resource; otherwise it builds the frame, creates or loads the header,
 * snapshots its settings with saveSettings and installs a generic customizer tab. The inner
 * ActionHandler, wired to both the Apply button and the frame's close callback, rolls back or
 * validates and saves through the model, then reports the new header on the shared
 * PropertyChangeSupport, where aborted loads are reported too.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.editors.JSResourceInstanceEditorArguments;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.core.UFManager;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;

public class JSResourceInstanceEditor
	extends com.syrerio.jsc.editors.JSResourceInstanceEditor

{
    private static ListResourceBundle maestroResources = UFResourceLoader.getBundle( "com.syrerio.jsc.tws.resources.JSMaestroResources" );
    protected JSPropFrame propDlg;

    private static ListResourceBundle nlsMaestroResources = UFResourceLoader.getBundle(
        "com.syrerio.jsc.tws.resources.JSMaestroResources");

public void realLaunch(
	JSResourceInstanceEditorArguments arguments,
	UFManager ufManager,
	Vector existingPropertyTabs,
	boolean modal,
	UFFrame owner) {

	String uniqueName = getNames(arguments);

	// The key from getNames identifies an already open frame for the same engine and resource.
	proDlg = JSPropFrame.getActiveInstances(uniqueName);

	// If the dialog is already open, just bring it to front
	if (proDlg != null) {
		proDlg.toFront();
		// Listeners learn that no new load happens; the wait cursor has not been set yet, so
		// nothing needs restoring.
		ivPropChange.firePropertyChange("Load Aborted", null, null);
		return;
	}
	UFFrame wWindow = owner;
	wWindow.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	propDlg =
		new JSPropFrame(
			owner,
			false,
			"Resource-Availability",
			uniqueName);

	propDlg.setSimulatedModality();

	propDlg.addCancelButton();
	toOpenNew = arguments.openNew;

	ivEngine = arguments.schedulingEngine;

	useTME = !arguments.ivNoTme;

	JButton applyButton = new JButton(nlsResources.getString("ApplyButton"));
	applyButton.setActionCommand("APPLY");
	propDlg.addButton(applyButton);

	model =
		(com.syrerio.jsc.editors.JSResourceInstanceModel) ivEngine
			.getComponentFactory()
			.createResourceModel();
	model.setJSEngine(ivEngine);

	JssResourceInstanceHeader rp = null;
	arguments.schedulingEngine.getExtension();

	// A new instance is built by the component factory from an empty name and initialised before
	// the model gets it; otherwise the model loads by id.
	if (toOpenNew) {
		rp =(JssResourceInstanceHeader) 
			ivEngine
				.getComponentFactory()
				.createResourceInstance(
				"");
		rp.init();
		//set resource data in the model
		model.setResourceHeader(rp);
	}

	else {
		//load the existing resource into the model
		model.setResourceId(arguments.resourceToOpen);
		try {
			model.load();
			rp = (JssResourceInstanceHeader) model.getResourceHeader();
			// Listeners receive the loaded header as the result of clone() for both old and new
			// values.
			ivPropChange.firePropertyChange(
				"JssAResourceInstanceHeader",
				(JssResourceInstanceHeader)rp.clone(),
				(JssResourceInstanceHeader)rp.clone());
		}
		catch (JSException e) {
			// On a failed load the cursor is restored before the GJS0066E message shows, and the
			// method returns without opening the frame.
			ivPropChange.firePropertyChange("Load Aborted", null, null);
			wWindow.setCursor(Cursor.getDefaultCursor());
			new JSMessageDialog(
				owner,
				"GJS0066E",
				new String[] { e.getMessage()});
			return;
		}
	}

	String rid = "";	
	String nm;
	if (rp.getName() != null && !rp.getName().equals(""))
		nm = rp.getName();
	else
		nm = nlsResources.getString("Unknown");

	// The current settings become the baseline that rollbackSettings returns to when the handler
	// sees last action 2.
	rp.saveSettings();
	JSGenericCustomizer genCust = new JSGenericCustomizer();
	genCust.setObject(rp);
	propDlg.addSingleTab(nlsResources.getString("GeneralTab"), genCust);

	// This local hides the field ivEngine, so the title shows the engine current now, not
	// necessarily the one in the arguments.
	JSEngine ivEngine=JSEngine.getCurrentEngine();

	try
		{
			// The title pattern gets a blank and the engine name; if formatting fails the trace is
			// printed and the frame keeps its default title.
			String ivTitle = MessageFormat.format(UFResourceLoader.getString(nlsMaestroResources,"RInstancePropDialog.TITLE"),new String[] { " ", ivEngine.getName() });
			((Frame)propDlg).setTitle(ivTitle);
		}
	catch ( Exception e )
	{
		e.printStackTrace();
	}

   String ivClassName = getClass().getName();
   int nameOffset = ivClassName.lastIndexOf(".");
   // The key uses the runtime class's simple name, e.g. JSResourceInstanceEditorMaestroProperties
   // for this class itself.
   String helpKeyName =
    ivClassName.substring( nameOffset + 1 ) + "MaestroProperties";

   propDlg.addHelpButton(helpKeyName);

	propDlg.pack();
	// The second argument is a clone of the freshly loaded header, passed as the old value in
	// every change event the handler fires.
	ActionHandler hnd = new ActionHandler(rp,(JssResourceInstanceHeader)rp.clone(), ivPropChange, model, owner);
	applyButton.addActionListener(hnd);
	// The same handler serves the close callback, so closing the frame also goes through
	// actionPerformed and its last-action check.
	propDlg.setCloseActionCallback(hnd);
	wWindow.setCursor(Cursor.getDefaultCursor());
	propDlg.setVisible(true);

}

/**
 * Inner class, so it uses the enclosing editor's propDlg to read the last action and to rebuild
 * tabs.
 */
class ActionHandler implements ActionListener
{
	private JssResourceInstanceHeader wsHeader;
	private com.syrerio.jsc.editors.JSResourceInstanceModel model;
	private UFFrame ufFrame;
	private PropertyChangeSupport ivPropChange;
	private JssResourceInstanceHeader resHeaderOld;
	private ResourceBundle nlsResources =
		(ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");


	public ActionHandler(
		JssResourceInstanceHeader resHeader, 
		JssResourceInstanceHeader resHeaderOld,
		PropertyChangeSupport ivPropChange,
		com.syrerio.jsc.editors.JSResourceInstanceModel model,
		UFFrame ufFrame) 
	{
		this.wsHeader = resHeader;
		this.resHeaderOld = resHeaderOld;
		this.ivPropChange = ivPropChange;
		this.model=model;
		this.ufFrame=ufFrame;
	}

	public void actionPerformed(ActionEvent e) {
		// Last action 2 discards edits; last action 1 or the Apply command validates and saves.
		if(propDlg.getLastAction() == 2)		
		   wsHeader.rollbackSettings(); 
		else if((propDlg.getLastAction() == 1) || (e.getActionCommand() == "APPLY"))
		{
			try
			{		
				// a field in error is refused with its message, as the window's OK is: nothing is saved
				propDlg.fireVetoableChange(new PropertyChangeEvent(propDlg, "Ok", null, null));
			   	model.save();
			   	try{
			   		// The header is read back from the model after save, so events and the rebuilt
			   		// tab show what was stored.
			   		wsHeader = (JssResourceInstanceHeader)model.getResourceHeader();
		    	  if(e.getActionCommand() == "APPLY")
		    	  {
					   refreshAvailTab(wsHeader);
					   ((JFrame)propDlg).getContentPane().invalidate();
					   ((Container)propDlg).validate();
					   // Apply keeps the frame open and passes a clone of the saved header; the
					   // other branch passes the header itself.
					   ivPropChange.firePropertyChange("JssAResourceInstanceHeader", resHeaderOld,(JssResourceInstanceHeader) wsHeader.clone() );					   
		    	  }
		    	  else
					   ivPropChange.firePropertyChange("JssAResourceInstanceHeader", resHeaderOld, wsHeader);
			   	}
			   	catch(Exception ex)
			   	{	   	
			   	}

			  // The saved state becomes the new rollback baseline; it is skipped when validation
			  // or save throws.
			  wsHeader.saveSettings();
			}
			catch(Exception ex)
			{
				// GJS0026E gets the resource name and the exception text; nothing is stored in
				// that case.
				new JSMessageDialog(ufFrame, "GJS0026E", new String[] {model.getResourceHeader().getName(), ex.getMessage()});
			}
		}
	}
	/**
	 * Rebuilds the general tab on a new customizer bound to the saved header, with the same help
	 * key scheme realLaunch uses.
	 */
	private void refreshAvailTab(JssResourceInstanceHeader resHeaderModel)
		{
			JSPropFrame tmpProDlg = new JSPropFrame(ufFrame, false, "dana");
			JSGenericCustomizer genCust = new JSGenericCustomizer();
			genCust.setObject(resHeaderModel);
			propDlg.removeAllTabs();   
			String clsName = JSResourceInstanceEditor.this.getClass().getName();  
			int offset = clsName.lastIndexOf( "." );	  
		    String hkey = 
		    	clsName.substring( offset + 1 ) + "MaestroProperties";
		    	
 			propDlg.refreshSingleTab(
			nlsResources.getString("GeneralTab"), 
			genCust, hkey);
		}

}

// Builds a key from the engine name and the resource to open
 private String getNames(Object obj)
 {
          // With engine E1 and resource R1 the key is E1R1JSResourceInstanceEditorArguments; a
          // null engine or resource contributes the text "null" instead.
          String schedEngine = new String("null");
          if (((JSResourceInstanceEditorArguments)obj).schedulingEngine!= null)
		         schedEngine = ((JSResourceInstanceEditorArguments)obj).schedulingEngine.getName();
			String workstations;
		   if (((JSResourceInstanceEditorArguments)obj).resourceToOpen == null)
		        workstations = schedEngine + new String("null");
		   else
		        workstations = schedEngine + ((JSResourceInstanceEditorArguments)obj).resourceToOpen;

		   return workstations + "JSResourceInstanceEditorArguments";

}

}

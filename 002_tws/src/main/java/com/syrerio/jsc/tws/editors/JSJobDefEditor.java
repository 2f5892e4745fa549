package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.util.ActionCallback;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JFrame;

/**
 * Editor for a single job definition.
 * 
 * @see JssJobDefHeader
 */
public class JSJobDefEditor extends JSPropFrame implements VetoableChangeListener, ActionListener {
	static final int SAVE_ACTION = 2;

	private boolean ivIsNew;

	private boolean ivIsClone = false;

	private String ivTaskType = null;

	private JssJobDefHeader ivJobDefHeader;

	// for cancel
	private JssJobDefHeader ivJobDefHeaderOld;

	private JSEngine ivEngine = null;

	private JSJobDefEditorModel ivModel = null;

	private JFrame ivFrame;

	private JSJobDefFrame jobDefDlg = null;

	private JSGenericCustomizer ivProSheet;

	private Object ivTaskEditor;

	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private JssJobDefHeader oldJobHeader;

	private static ResourceBundle nlsBaseResources = ResourceBundle
			.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	private static ResourceBundle nlsResources = ResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private static ResourceBundle nlsMessages = ResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	private boolean isLoaded = false;

	/**
	 * Default constructor
	 */
	public JSJobDefEditor(JFrame pFrame, JSEngine pEngine) {
		// This constructor creates a new definition; the editor frame stays empty until a task
		// type is chosen in the type dialog.
		super(pFrame, false, "JSJobDefEditor");
		ivIsNew = true;
		ivFrame = pFrame;
		ivEngine = pEngine;
		// The owner of job header is not initialized
		jobDefDlg = new JSJobDefFrame(this, ivEngine);
		jobDefDlg.setJobDefEditor(this);
		// Cancelling the type chooser disposes this still empty editor, so no half-built editor is
		// left open.
		jobDefDlg.setCloseActionCallback(new ActionCallback(new Object[] { this }) {
			private JSPropFrame frame;
			{
				frame = (JSPropFrame) getArgument(0);
			}

			public void actionPerformed(ActionEvent ae) {
				if (ae.getActionCommand().equals("Cancel")) {
					frame.setEnabled(true);
					frame.dispose();
				}
			}
		});
	}

	/**
	 * Constructor
	 */
	public JSJobDefEditor(JFrame pFrame, JSEngine pEngine, JssJobDefHeader pJobDefHeader, Object pCaller) {
		super(pFrame, false, "JSJobDefEditor", pCaller);
		ivIsNew = false;
		ivFrame = pFrame;
		ivEngine = pEngine;
		this.initJobDefinitionHeader(pJobDefHeader);
		if (ivJobDefHeader == null) {
			return;
		}
		// A known task type opens the editor at once; "UNKNOWN" first asks for a type and the
		// editor is built later through initialize(String).
		if (!ivJobDefHeader.getTaskType().equals("UNKNOWN")) {
			initialize();
		} else {
			jobDefDlg = new JSJobDefFrame(this, ivEngine);
			jobDefDlg.setCaller(pCaller);
			jobDefDlg.setJobDefEditor(this);
		}
	}

	/**
	 * Constructor used only in case of job definition cloning.
	 * The pJobDefHeader instance passed must have already defined the associated 
	 * task as well as its ID.
	 * 
	 * @param pFrame JFrame application frame
	 * @param pEngine JSEngine instance
	 * @param pJobDefHeader JssJobDefHeader instance, initalized with the task values
	 * @param isCloneData boolean if true means we are cloning data
	 * @param pCaller Object instance of the caller
	 */
	public JSJobDefEditor(JFrame pFrame, JSEngine pEngine, JssJobDefHeader pJobDefHeader, boolean isCloneData,
			Object pCaller) {
		super(pFrame, false, "JobDefEditor", pCaller);
		// use ivJobDefHeader to store clone data
		ivModel = new JSJobDefEditorModel();
		ivModel.setJSEngine(pEngine);
		//the initialization of the job header bean has to.mark the default editors ....
		pJobDefHeader.setDefaultTaskBean(true);
		ivModel.setJobDefHeader(pJobDefHeader);
		ivIsNew = true;
		ivIsClone = isCloneData;
		ivFrame = pFrame;
		ivEngine = pEngine;
		ivJobDefHeader = pJobDefHeader;
		initialize();
	}

	/**
	 * called in the constructor editing an existing job definition
	 */
	protected void initJobDefinitionHeader(JssJobDefHeader pJobDefHeader) {
		JssJobDefHeader jobDefHeader = null;
		ivModel = new JSJobDefEditorModel();
		ivModel.setJSEngine(ivEngine);
		ivModel.setJobDefId(pJobDefHeader.getId());
		try {
			ivModel.load();
			jobDefHeader = ivModel.getJobDefHeader();
		} catch (JSException e) {
			// On a load failure the frame is closed and an error shown, and ivJobDefHeader is left
			// null, so the constructor stops without building the editor.
			confirmClose();
			String[] params = { e.getMessage() };
			new JSMessageDialog(ivFrame, "GJS2033E", 3, 6, params,
					"com.syrerio.jsc.tws.resources.JSMaestroMessages");
		}
		ivJobDefHeader = jobDefHeader;
	}

	public void initialize(String pTaskType) {
		// A new definition gets a fresh header and model; an existing one keeps its id and moves
		// its current task data to the new type.
		if (ivIsNew) {
			ivJobDefHeader = new JssJobDefHeader();
			ivJobDefHeader.setJSEngine(ivEngine);
			ivJobDefHeader.init(pTaskType, null);
			ivModel = new JSJobDefEditorModel();
			ivModel.setJSEngine(ivEngine);
			ivModel.setJobDefHeader(ivJobDefHeader);
		} else {
			ivJobDefHeader.initTask(pTaskType, ivJobDefHeader.getTask().getTaskData());
		}
		initialize();
	}

	/**
	 * Method constructing frame contents  
	 */
	protected void initialize() {
		addCancelButton();
		ivJobDefHeader.setJSEngine(ivEngine);
		if (ivIsClone) {
			try {
				// A clone gets a "Copy of" prefix on its name and an empty id, so saving it
				// creates a new definition instead of overwriting the source.
				//after cloning the header of the job definition the ID must be reset
				//so a new one is generated when saving ....
				ivJobDefHeader.setId("");
				ivJobDefHeader.setName(nlsBaseResources.getString("CopyOf") + ivJobDefHeader.getName());
			} catch (PropertyVetoException pe) {
				pe.printStackTrace();
			}
		} else {
			// Only non-clones keep a copy of the original header; a clone has nothing to go back
			// to.
			ivJobDefHeaderOld = (JssJobDefHeader) ivJobDefHeader.clone();
		}
		// The settings snapshot is taken after any clone renaming, so rollbackSettings on Cancel
		// returns to the renamed state.
		ivJobDefHeader.saveSettings();
		// snapshot for general tab
		oldJobHeader = (JssJobDefHeader) ivJobDefHeader.clone();
		// general ProSheet
		// this is for "job" tab, its contents is never change.
		ivProSheet = new JSGenericCustomizer();
		ivProSheet.setObject(ivJobDefHeader);
		String helpId = getClass().getName();
		int idx = helpId.lastIndexOf(".");
		helpId = helpId.substring(idx + 1) + "Properties";
		addHelpButton(helpId);
		addTab(nlsResources.getString("General.TAB"), ivProSheet, helpId + "Job");
		ivTaskEditor = null;
		// task (generic) ProSheet
		BeanInfo bi = JSEnginePlugInRegistry.getTaskOptionsBeanInfo(ivJobDefHeader.getTask().getTaskType());
		// A task type with no options bean info gets no Task tab; if the customizer cannot be
		// created, the error is printed and the tab is also left out.
		if (bi != null) {
			try {
				Class cls = bi.getBeanDescriptor().getCustomizerClass();
				if (cls != null) {
					ivTaskEditor = cls.newInstance();
				} else {
					ivTaskEditor = new JSGenericCustomizer();
				}
			} catch (Exception cnfex) { // in this case the program continues to work, but no GUI available.
				cnfex.printStackTrace();
			}
		}
		if (ivTaskEditor instanceof Customizer) {
			((Customizer) ivTaskEditor).setObject(ivJobDefHeader.getTask());
			String t = ivJobDefHeader.getTaskType();
			addTab(nlsResources.getString("Task.LABEL"), (Component) ivTaskEditor, helpId + t + "Task");
		}
		// The title uses the current engine, which may not be the one passed in.
		JSEngine engine = JSEngine.getCurrentEngine();
		setTitle(MessageFormat
				.format(nlsResources.getString("JobDefEditor.TITLE"), new Object[] { "", engine.getName() }));
		// add property change and vetoable change listeners        
		setCloseActionVetoer(this);
		setCloseActionCallback(this);
		pack();
		//show it!
		setVisible(true);
	}

	public Object getTaskEditor() {
		return ivTaskEditor;
	}

	public void addPropertyChangeListener(PropertyChangeListener pl) {
		changes.addPropertyChangeListener(pl);
	}

	public void removePropertyChangeListener(PropertyChangeListener pl) {
		changes.removePropertyChangeListener(pl);
	}

	/**
	 * Every close attempt revalidates both the header and its task; a veto names the failing
	 * property.
	 */
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		ivJobDefHeader.validate();
		ivJobDefHeader.getTask().validate(null);
		return;
	}

	/**
	 * Save Job definition
	 */
	public void actionPerformed(ActionEvent ae) {
		if (!(ae.getSource() instanceof JSPropFrame)) {
			super.actionPerformed(ae);
		} else if (ae.getActionCommand().equals("Ok")) {
			try {
				fireVetoableChange(new PropertyChangeEvent(this, "Ok", null, null));
				// check for name duplicity
				if (!ivIsClone) {
					ivJobDefHeader.checkRename();
				}
			} catch (PropertyVetoException e) {
				if (!"Ok".equals(e.getPropertyChangeEvent().getPropertyName()))
					setSelectionIndex(0); // shows the general tab; a field in error shows its own
				String p = e.getPropertyChangeEvent().getPropertyName();
				ivProSheet.focusOnProperty(p);
				if (e.getPropertyChangeEvent().getPropertyName().equals("name")) {
					// check for name duplication
					String[] params = { e.getMessage() };
					JSMessageDialog msg = new JSMessageDialog(ivFrame, "GJS2101W", 4, 7, params,
							"com.syrerio.jsc.tws.resources.JSMaestroMessages");
					// Name and workstation conflicts are warnings: the save goes on unless the
					// user cancels, and the RuntimeException aborts the close.
					if (msg.isCancel()) {
						throw new java.lang.RuntimeException("Action on OK failed. " + "Cause: " + e.getMessage());
					}
				} else if (e.getPropertyChangeEvent().getPropertyName().equals("Workstation")) {
					// check for workstation duplication
					String[] params = { e.getMessage() };
					JSMessageDialog msg = new JSMessageDialog(ivFrame, "GJS2102W", 4, 7, params,
							"com.syrerio.jsc.tws.resources.JSMaestroMessages");
					if (msg.isCancel()) {
						throw new java.lang.RuntimeException("Action on OK failed. " + "Cause: " + e.getMessage());
					}
				} else {
					String[] params = { e.getMessage() };
					new JSMessageDialog(ivFrame, "GJS2032E", 3, 6, params,
							"com.syrerio.jsc.tws.resources.JSMaestroMessages");
					throw new java.lang.RuntimeException("Action on OK failed. " + "Cause: " + e.getMessage());
				}
			}
			// save the job definition
			try {
				ivModel.save();
			} catch (Exception e) {
				String[] params = { e.getMessage() };
				new JSMessageDialog(ivFrame, "GJS2032E", 3, 6, params,
						"com.syrerio.jsc.tws.resources.JSMaestroMessages");
				throw new java.lang.RuntimeException("Action on OK failed. " + "Cause: " + e.getMessage());
			}
			try {
				// A newly saved definition gets its id from the server so the next save updates
				// it.
				ivJobDefHeader.setId(ivModel.getJobDefId());
			} catch (PropertyVetoException pvex) {
				System.out
						.println("\\\\!! don't know what to do with this exception in JSJobDefEditor.OnOK");
			}
			// Listeners get the snapshot taken when the editor opened as the old value.
			changes.firePropertyChange("JssJobDefHeader", oldJobHeader, ivJobDefHeader);
		} else if (ae.getActionCommand().equals("Cancel")) {
			ivJobDefHeader.rollbackSettings();
		}
	}

}

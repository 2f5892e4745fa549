package com.syrerio.jsc.tws.editors;

import com.syrerio.console.jc.external.IJcWorkAreaManager;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.jc.wam.IJcWorkAreaManagerServices;
import com.syrerio.console.jc.wam.JcFrameManager;
import com.syrerio.console.jc.wam.JcWorkAreaManager;
import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAStreamHeader;
import com.syrerio.jsc.beans.JssScheduledInstance;
import com.syrerio.jsc.editors.JSAbstractEditor;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Editor that changes the priority of one or several job stream instances through a properties
 * dialog; it listens for the dialog's close action and window events.
 */
public class PriorityPropertiesEditor extends JSAbstractEditor implements
		ActionListener {

	private static final String CLASSNAME = "PriorityPropertiesEditor";

	/** A reference to the currently selected engine. */
	private JSEngine ivEngine = null;

	/** The JobStreamInstance on which this panel is activated. */
	private JssJobStreamInstanceHeader ivJobStreamInstanceBean = null;

	private PriorityLayoutPanel ivPriorityPanel = null;

	/** Frame Manager */
    private JcFrameManager ivFrameManager = null;

	/** NLS Resources this app */
	private static final ResourceBundle NLS_MAESTRO_RESOURCES = (ListResourceBundle) ResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	/** Message Bundle. */
	private static final String MSG_BUNDLE = "com.syrerio.jsc.resources.JSBaseMessages";

	/** The properties dialog */
    private PropertiesDialog ivDialog = null;

	/** Is it the multiple version or not */
	private boolean ivIsMultiple = false;

	/** The list of JobStreamInstances selected */
	private Vector ivJobStreamInstances = null;

	/** Reference to Parent Frame */
	private JFrame ivFrame = null;

	/**
	 * Sets the content of the Multiple View panel according to the
	 * selected objects.
	 * 
	 * @param aList
	 *            An Object[] containing all the JobStreamInstances that this
	 *            panel is activated on.
	 */
	public void init(Object[] aList ) {
        // Each element is cast on insertion, so a non-header entry fails here with a
        // ClassCastException rather than later. An empty array leaves the vector empty, and
        // fillLayoutPanel then fails on elementAt(0).
        ivJobStreamInstances = new Vector();
		for (int i = 0; i < aList.length; i++) {
			ivJobStreamInstances.addElement((JssJobStreamInstanceHeader) aList[i]);
		}
		// The flag is set before fillLayoutPanel because it chooses which constructor and fields
		// are used there.
		ivIsMultiple = true;
		fillLayoutPanel();
	}
	/**
	 * Sets the content of the single-view panel according to the
	 * currently selected item.
	 * 
	 * @param jobStreamInstance
	 *            The JobStreamInstance that this panel is activated on.
	 */
	public void init(JssJobStreamInstanceHeader jobStreamInstance) {
		ivJobStreamInstanceBean = jobStreamInstance;
		ivIsMultiple = false;
		fillLayoutPanel();
	}

	/**
	 * Fills the layout panel fields if this is single selection of multiple
	 * selection
	 */
	private void fillLayoutPanel() {
		if (ivIsMultiple) {
			// In multiple mode the panel is built from the first selected instance only; the other
			// selections do not shape the panel.
			ivPriorityPanel = new PriorityLayoutPanel(
					(JssJobStreamInstanceHeader) ivJobStreamInstances.elementAt(0),
					ivIsMultiple);
		} else {
			// In single mode the current priority is shown as text, for example a short 5 becomes
			// "5".
			ivPriorityPanel = new PriorityLayoutPanel(ivJobStreamInstanceBean);
			ivPriorityPanel
					.setCurrentPriority(new Short(((JssAStreamHeader) ivJobStreamInstanceBean)
							.getPriority()).toString());
		}
		// ivJobStreamInstanceBean stays null when only the multiple init has run on this editor,
		// so the new priority then starts at 10. If the single init ran earlier, its bean still
		// decides the starting value.
		if (ivJobStreamInstanceBean != null)
			ivPriorityPanel.setNewPriority(((JssAStreamHeader) ivJobStreamInstanceBean)
					.getPriority());
		else
			ivPriorityPanel.setNewPriority((short) 10);
	}

	/**
	 * Sets the engine to which this panel is activated on.
	 * 
	 * @param engine
	 *            The engine to set.
	 */
	public void setEngine(JSEngine engine) {
		this.ivEngine = engine;
	}

	/**
	 * Opens up the propertiesDialog Window for the JobStreamInstances selected
	 */
	public void realLaunch() {
		// createUI must run first because it assigns ivFrameManager, which is dereferenced below.
		createUI();
		JcWorkAreaManager acWorkAreaMgr = (JcWorkAreaManager) JcUserSession
				.getContext().getService(IJcWorkAreaManager.class);
		ivFrame = acWorkAreaMgr.getJcFrameManager().getJFrame();
		ivDialog = ivFrameManager.getPropertiesDialog(
				ivFrame,
				NLS_MAESTRO_RESOURCES
						.getString("JobStreamInstancePriority.TITLE"));
		// Registering this editor as close callback routes the Ok and other dialog commands to
		// actionPerformed.
		ivDialog.setSimulatedModality(true);
		ivDialog.setCloseActionCallback(this);

		// Add the layout panel as a single tab
		ivDialog.addSingleTab(NLS_MAESTRO_RESOURCES.getString("General.TAB"),
				ivPriorityPanel, "PriorityEditor.HELP");

		// The size is set before pack, and pack then recomputes it from the preferred size, so the
		// pack result is what is shown.
		ivDialog.createButtonPanel(0);
		ivDialog.setSize(600, 800);

		// pack the frame to the preferred size
		ivDialog.pack();

		// listen for the close action
		ivDialog.addWindowListener(this);

		// Set visible, centered
		ivDialog.setVisible(true);
		// The dialog is centered after it is made visible.
		ivDialog.centeredOnScreen();

		// Registers the current instance as an active instance of this editor
		addActiveInstance(activeInstanceKey());
	}

	/**
	 * The key of this editor among the active instances: engine name, then instance id (the first
	 * element's in multiple mode), then class name.
	 */
	private String activeInstanceKey() {
		return ivEngine.getName() + (ivIsMultiple ? (JssJobStreamInstanceHeader) ivJobStreamInstances.elementAt(0) : ivJobStreamInstanceBean).getId()
				+ getClass().getName();
	}

	/**
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Only the "Ok" command does anything here; other commands are ignored.
		if (e.getActionCommand().equals("Ok")) {
			// Validate the fields before performing the save
			String errors = ivPriorityPanel.validateFields();

			// A non-null string from validateFields means validation failed; it is shown to the
			// user, nothing is saved and the dialog stays open.
			if (errors != null) {
				ivDialog.setError(true);
				JcMessageService ms = new JcMessageService();
				ms.showMessage("GJS0030E", MSG_BUNDLE, ivFrame, true,
						new String[] { errors });
			} else {
				try {
					// Exceptions from saving are only traced, so the dialog stays open with no
					// message beyond what saveBean itself shows.
					saveBean();
				} catch (Exception ex) {
					if (JSCTwsEditorsLogger.TraceLog.isLogging())
						JSCTwsEditorsLogger.TraceLog.throwing(CLASSNAME, "actionPerformed()", ex);
				}
			}
		}
	}

	/**
	 * Changes the current JobStreamInstances priority as selected by the user.
	 * 
	 * @throws Exception
	 */
	public void saveBean() throws Exception {
		// Nothing is written and the dialog is not disposed when the panel reports no
		// modification.
		if (ivPriorityPanel.isModify()) {
			// Store the current priority in case of Error
			short currentPriority = 0;
			JssJobStreamInstanceHeader currentInstance = ivJobStreamInstanceBean;
			try {
				if (ivIsMultiple) {
					for (int i = 0; i < ivJobStreamInstances.size(); i++) {
						// Each instance is changed and sent to the engine in turn. An error part
						// way through leaves earlier instances already saved.
						currentInstance = (JssJobStreamInstanceHeader) ivJobStreamInstances
								.elementAt(i);
						currentPriority = ((JssJobStreamInstanceHeader) ivJobStreamInstances
								.elementAt(i)).getPriority();
						((JssJobStreamInstanceHeader) ivJobStreamInstances
								.elementAt(i)).setPriority(ivPriorityPanel
								.getNewPriority());
						((EngineServices) ivEngine.getServices()).setJobStreamInstanceOnly((JssScheduledInstance) ivJobStreamInstances
								.elementAt(i));
					}
				} else {
					// The old priority is kept so it can be restored if the engine rejects the
					// change.
					currentPriority = ((JssAStreamHeader) ivJobStreamInstanceBean)
							.getPriority();
					((JssAStreamHeader) ivJobStreamInstanceBean)
							.setPriority(ivPriorityPanel.getNewPriority());
					((EngineServices) ivEngine.getServices())
							.setJobStreamInstanceOnly(ivJobStreamInstanceBean);
				}
				// Close the propertiesDialog on Success
				ivDialog.dispose();
			} catch (JSException e) {
				((JssAStreamHeader) currentInstance)
						.setPriority(currentPriority);
				// The rollback and the message use the instance being saved when the error
				// occurred, which in multiple mode is the failing element of the vector.
				JcMessageService ms = new JcMessageService();
				ms
						.showMessage(
								"GJS0007E",
								MSG_BUNDLE,
								true,
								new String[] {
										((JssAStreamHeader) currentInstance)
												.getName(), e.getMessage() });
			}
		}
	}

	/**
	 * Obtains the frame manager from the work area manager service.
	 */
	protected void createUI() {
        // The service obtained here is the same one realLaunch casts to JcWorkAreaManager.
        IJcWorkAreaManagerServices acWorkAreaMgrServ = (IJcWorkAreaManagerServices) JcUserSession
                .getContext().getService(IJcWorkAreaManager.class);
         ivFrameManager = acWorkAreaMgrServ.getJcFrameManager();
	}

	/**
	 * Brings the properties dialog to the front, if it exists.
	 */
	public void toFront() {
		// Before realLaunch the dialog does not exist, so the call is skipped.
		if (ivDialog != null)
			ivDialog.toFront();
	}

	/**
	 * When the propertiesDialog is closed, i.e. the priority dialog, the current
	 * editor instance is removed from the active instances.
	 * 
	 * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
	 */
	public void windowClosed(WindowEvent e) {
		((Window) e.getSource()).removeWindowListener(this);
		removeActiveInstance(activeInstanceKey());
	}

}

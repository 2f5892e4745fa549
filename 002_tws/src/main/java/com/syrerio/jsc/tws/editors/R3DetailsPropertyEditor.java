/*
 * Builds a row of four localized buttons (New, Modify, Details, Status) that acts as a bean custom
 * editor for an R3BATCH task and opens the matching dialog when a button is pressed. The owner
 * must inject the task, the engine and the master panel through the setters before any click,
 * because actionPerformed reads all three. The New, Modify and Details branches cast the master
 * panel to R3BatchTaskLayoutPanel. The buttons start disabled, and the owner turns them on all at
 * once or one by one. The PropertyEditor value methods hold and return nothing, so the panel is
 * used only through getCustomEditor.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.wam.JcFrameManager;
import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.console.jc.wam.PropertiesFrame;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.tasks.R3BATCH;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.ResourceBundle;
import java.util.Timer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class R3DetailsPropertyEditor extends JPanel implements ActionListener, PropertyEditor
{

	/**
	 * Loaded once, when the class initializes; a key missing from the bundle makes getString throw
	 * MissingResourceException during construction.
	 */
	private static ResourceBundle nlsMaestroResources =
			ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private R3BATCH ivR3BATCH = null;
	private JSEngine ivEngine = null;
	private JPanel ivMasterPanel = null;
	private JPanel ivButtonPanel = null;
	private JPanel ivProgressBarPanel = null;
	private JProgressBar progressBar = null;
	/**
	 * The Details button opens the package dialog only when the job id editor value equals exactly
	 * "ipak_"; any other value, including "ipak_1", opens the plain job details dialog.
	 */
	private static String IPAK = "ipak_";
	
	public static final int ONE_SECOND = 1000;

	private Timer timer = null;

	private JcFrameManager ivFrameManager = null;

	
	public R3DetailsPropertyEditor()
	{
		super();
		setLayout(new BorderLayout());
		ivButtonPanel = new JPanel();
		ivProgressBarPanel = new JPanel();

		// actionPerformed dispatches on the fixed action command, not on the localized label, so
		// translated texts never change which branch runs.
		String buttonString = nlsMaestroResources.getString("SapJobNew.BUTTON");
		ivNew = new JButton(buttonString);
		ivNew.setActionCommand("New");
		ivButtonPanel.add(ivNew);

		buttonString = nlsMaestroResources.getString("SapJobModify.BUTTON");
		ivModify = new JButton(buttonString);
		ivModify.setActionCommand("Modify");
		ivButtonPanel.add(ivModify);

		buttonString = nlsMaestroResources.getString("Sapjob.DETAILS");
		ivButton = new JButton(buttonString);
		ivButton.setActionCommand("Details");
		ivButtonPanel.add(ivButton);

		buttonString = nlsMaestroResources.getString("Sapjob.STATUS");
		ivStatus = new JButton(buttonString);
		ivStatus.setActionCommand("Status");
		ivButtonPanel.add(ivStatus);

		progressBar = new JProgressBar(0, 0);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);

		// Only the button panel is placed in the BorderLayout, at the north edge.
		add("North", ivButtonPanel);
		
		ivNew.addActionListener(this);
		ivModify.addActionListener(this);
		ivButton.addActionListener(this);
		ivStatus.addActionListener(this);

		// Calls the override below, so all four buttons start disabled until the owner enables
		// them.
		setEnabled(false);

	}

	/**
	 * @param panel
	 */
	public void setMasterPanel(JPanel panel)
	{
		// Must be an R3BatchTaskLayoutPanel, because the New, Modify and Details branches cast it;
		// any other panel type fails with ClassCastException on click.
		ivMasterPanel = panel;
	}

	/**
	 * @param ivR3BATCH
	 */
	public void setR3BATCH(R3BATCH ivR3BATCH)
	{
		this.ivR3BATCH = ivR3BATCH;
	}

	/**
	 * @param engine
	 */
	public void setEngine(JSEngine engine)
	{
		ivEngine = engine;
	}

	/**
	 * Action performed method
	 */
	public void actionPerformed(ActionEvent event)
	{
		// The dialog parent is the enclosing PropertiesFrame when there is one; inside a
		// PropertiesDialog a fresh PropertiesFrame is created and used as the parent.
		PropertiesFrame frame = null;

		Container container = getTopLevelAncestor();

		// If the panel is not yet in any window, there is no top-level ancestor and the click does
		// nothing.
		if (container != null)
		{
			if (container instanceof PropertiesFrame)
			{
				frame = (PropertiesFrame) container;
			}
			else if (container instanceof PropertiesDialog)
			{
				frame = new PropertiesFrame();
			}

			// The wait cursor stays on while the chosen dialog is built, and is restored after the
			// branch has run.
			frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			// With no task bean injected, no dialog opens, but the cursor is still reset below.
			R3BATCH r3batchRef = ivR3BATCH;

			if (r3batchRef != null)
			{
				// New saves the current settings, then clears the job name, user and id, so the
				// definition editor opens blank in create mode (realLaunch(true)).
				if (event.getActionCommand().equals("New"))
				{
					// get the initial value for R3BATCH as a concatenated
					// string
					r3batchRef.saveSettings();

					try
					{
						r3batchRef.setJobName("");
						r3batchRef.setUserName("");
						r3batchRef.setJobId("");
					}
					catch (Exception e)
					{
						// A failure while clearing is reported as message GJS0054E with the
						// exception text, and the definition editor is still opened afterwards.
						JcMessageService serviceRef = new JcMessageService();
						serviceRef.showMessage("GJS0054E", "com.syrerio.jsc.resources.JSBaseMessages", true,
								new String[]
								{ e.getMessage()});

					}

					R3DefinitionPropertiesEditor definitionPropertiesEditor =
							new R3DefinitionPropertiesEditor();
					definitionPropertiesEditor.setR3BATCH(ivR3BATCH);
					definitionPropertiesEditor
							.setR3BatchTaskLayoutPanel((R3BatchTaskLayoutPanel) ivMasterPanel);
					definitionPropertiesEditor.setEngine(ivEngine);
					definitionPropertiesEditor.realLaunch(true, frame);
				}
				else if (event.getActionCommand().equals("Modify"))
				{
					// Modify saves the settings but keeps the current values, and opens the
					// definition editor in edit mode (realLaunch(false)).
					frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					r3batchRef.saveSettings();

					R3DefinitionPropertiesEditor definitionPropertiesEditor =
							new R3DefinitionPropertiesEditor();
					definitionPropertiesEditor.setR3BATCH(ivR3BATCH);
					definitionPropertiesEditor
							.setR3BatchTaskLayoutPanel((R3BatchTaskLayoutPanel) ivMasterPanel);
					definitionPropertiesEditor.setEngine(ivEngine);
					definitionPropertiesEditor.realLaunch(false, frame);
					frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

				}
				else if (event.getActionCommand().equals("Details"))
				{
					if (((R3BatchTaskLayoutPanel) ivMasterPanel).getR3JobIdPropertyEditor().equals(
							IPAK))
					{
						
						String r3BatchEditorName = ((R3BatchTaskLayoutPanel) ivMasterPanel).getPickListNameEditor();
						// The package details dialog uses the engine, so the engine is pushed into
						// the task before that dialog is built.
						ivR3BATCH.setEngine(ivEngine);
						R3JobInfoPackageDetails r3JobInfoPackageDetails = new R3JobInfoPackageDetails(frame, r3BatchEditorName);
						r3JobInfoPackageDetails.setEngine(ivEngine);
						r3JobInfoPackageDetails.initDialog(ivR3BATCH);
					}
					else
					{
						// The R3JobDetailsEditor constructor queries the backend and shows itself,
						// so the object needs no reference. If the backend reports an error it
						// throws RuntimeException, which leaves this method before the default
						// cursor is restored.
						R3JobDetailsEditor r3JobDetailsEditor = new R3JobDetailsEditor(frame, ivR3BATCH);
					}
				}
				else if (event.getActionCommand().equals("Status"))
				{
					R3JobStatusEditor r3JobStatusEditor = new R3JobStatusEditor(frame, ivR3BATCH);
				}
			}
			frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		}

	}

	/*
	 * (non-Javadoc) @see java.beans.PropertyEditor#getCustomEditor()
	 */
	public Component getCustomEditor()
	{

		// Returning the panel itself lets a property sheet embed these buttons as the editor.
		return this;
	}

	/*
	 * (non-Javadoc) @see java.beans.PropertyEditor#supportsCustomEditor()
	 */
	public boolean supportsCustomEditor()
	{

		return true;
	}

	/**
	 * isPaintable()
	 * @return boolean
	 */
	public boolean isPaintable()
	{
		// Since painting is not supported, paintValue below draws nothing.
		return false;
	}

	public void paintValue(Graphics g, Rectangle rect)
	{

	}

	public String getJavaInitializationString()
	{
		return null;
	}

	public String[] getTags()
	{
		return new String[]
		{};
	}

	public String getAsText()
	{
		return null;
	}

	public void setAsText(String text)
	{
	}

	public void setValue(Object value)
	{
	}

	public Object getValue()
	{
		return null;
	}
	
	/**
	 * setEnabled Method
	 * Sets the enabled property of all buttons.
	 * @param bStatus
	 */
	public void setEnabled(boolean bStatus)
	{
		// Only the four buttons change; super.setEnabled is not called, so the panel's own enabled
		// flag keeps its value.
		ivNew.setEnabled(bStatus);
		ivModify.setEnabled(bStatus);
		ivButton.setEnabled(bStatus);
		ivStatus.setEnabled(bStatus);
	}

	/**
	 * setNewEnabled Method
	 * @param bStatus
	 */
	public void setNewEnabled(boolean bStatus)
	{
		ivNew.setEnabled(bStatus);
	}

	/**
	 * setButtonEnabled Method
	 * @param bStatus
	 */
	public void setButtonEnabled(boolean bStatus)
	{
		ivButton.setEnabled(bStatus);
	}

	/**
	 * setModifyEnabled Method
	 * @param bStatus
	 */
	public void setModifyEnabled(boolean bStatus)
	{
		ivModify.setEnabled(bStatus);
	}

	/**
	 * setStatusEnabled Method
	 * @param bStatus
	 */
	public void setStatusEnabled(boolean bStatus)
	{
		ivStatus.setEnabled(bStatus);
	}

	/**
	 * setLabel Method
	 * @param s
	 */
	public void setLabel(String s)
	{
		// Only the visible text of the Details button changes; its action command stays "Details",
		// so the click still reaches the details branch.
		ivButton.setText(s);
	}

	private JButton ivNew = null;
	private JButton ivModify = null;
	private JButton ivButton = null;
	private JButton ivStatus = null;
	private PropertyChangeSupport ivPcs = null;

}

package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.TaskParameter;
import com.syrerio.Maestro.TaskParameterHelper;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.tws.extensions.submit.SubmitAdHocJob;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The page of the submit dialog that chooses what an ad hoc job is: its name, the workstation it
 * runs on (its job stream's too), the login it runs under and its task.
 */
public class SubmitAdHocJobPage extends JPanel {

	private final SubmitAdHocJob ivJob;
	private final JTextField ivName = new JTextField(16);
	private final JTextField ivWorkstation = new JTextField(16);
	private final JTextField ivLogin = new JTextField(16);
	/** The task types offered, by code; the list shows their texts. */
	private static final String[] TASK_TYPES = { "UNIXCOMMAND", "UNIXSCRIPT" };
	private final JComboBox ivTaskType = new JComboBox();
	private final JTextField ivCommand = new JTextField(16);

	public SubmitAdHocJobPage(SubmitAdHocJob job) {
		super(new GridLayout(0, 2, 6, 6));
		ivJob = job;
		ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
		// Items go in the order of TASK_TYPES, so the selected index is the code's index.
		for (int i = 0; i < TASK_TYPES.length; i++)
			ivTaskType.addItem(nls.getString(TASK_TYPES[i]));
		String[] labels = { "JobName.LABEL", "Workstation.LABEL", "Logon", "TaskType.LABEL", "Command" };
		JComponent[] fields = { ivName, ivWorkstation, ivLogin, ivTaskType, ivCommand };
		// Labels and fields pair by position; each field is named by its label key, for example
		// "JobName.LABEL".
		for (int i = 0; i < labels.length; i++) {
			add(new JLabel(nls.getString(labels[i])));
			fields[i].setName(labels[i]);
			add(fields[i]);
		}
	}

	/** Writes what is chosen into the job. */
	public void apply() {
		ivJob.setName(ivName.getText());
		ivJob.setCpuName(ivWorkstation.getText());
		// The job stream runs on the same workstation as the job.
		ivJob.setJobStreamCpu(ivWorkstation.getText());
		ivJob.setUser(ivLogin.getText());
		AnyImpl data = new AnyImpl();
		TaskParameter task = new TaskParameter();
		// The command text is the task's only parameter, carried in an Any.
		task.parm = ivCommand.getText();
		TaskParameterHelper.insert(data, task);
		// Filling the box selects its first item, so an index is there unless the selection is
		// cleared.
		ivJob.initTask(TASK_TYPES[ivTaskType.getSelectedIndex()], data);
	}
}

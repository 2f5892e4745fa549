package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.tws.beans.R3Step;
import com.syrerio.jsc.tws.beans.R3StepHandler;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericPropertyTable;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

/**
 * The page of the steps of an SAP R/3 job: a table of {@link R3Step}s, in the order they run,
 * and beside it the form of the step selected, whose {@link R3StepHandler} tells whether it was
 * changed. What is typed in the form goes into the selected step.
 */
public class R3StepEditor extends JSGenericTableEditor {

	private static final ResourceBundle NLS_RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private final Vector ivSteps = new Vector();
	private int ivNumberOfSteps = 0;
	private boolean ivModified = false;

	/** The form, on a step of its own that the selected step is copied into and out of. */
	private final JSGenericCustomizer ivForm = new JSGenericCustomizer() {
		/** The labels in the order in which the step handler names them by index. */
		public JLabel[] getLabels() {
			// Every property of the form must be named in LABEL_ORDER, else indexOf gives -1; a
			// name with no property leaves its slot null.
			JLabel[] labels = new JLabel[LABEL_ORDER.length];
			for (int i = 0; i < getProperties().length; i++)
				labels[Arrays.asList(LABEL_ORDER).indexOf(getProperties()[i].getName())] = super.getLabels()[i];
			return labels;
		}
	};
	/**
	 * A step property added to the form needs its name here too, at the index the handler uses.
	 */
	private static final String[] LABEL_ORDER = { "Type", "JobName", "Host", "UserName", "Recipient", "PrintDest",
			"ListLine", "Copies", "VarParam", "PrintImmed", "JobWait", "NumCols" };
	private final R3Step ivFormStep = new R3Step();
	/**
	 * The step the form writes into; null while no step is shown and while one is being loaded.
	 */
	private R3Step ivShown = null;
	/**
	 * True while the handler fills the form from a step, so formChanged does not write those
	 * values back.
	 */
	private boolean ivShowing = false;
	/** The views that the form disabled while no step is shown. */
	private final Vector ivDisabled = new Vector();

	public R3StepEditor() {
		super();
		ivForm.setObject(ivFormStep);
		ivForm.addPropertyChangeListener(e -> formChanged(e));
		add(ivForm, BorderLayout.EAST);
		numberSteps();
		// The form stays disabled until a row is selected.
		enableForm(false);
	}

	/** Adds a step after the others. */
	public void addStep(R3Step step) {
		ivSteps.addElement(step);
	}

	/** Shows the steps in the table, numbered in their order. */
	public void numberSteps() {
		// The table holds one type of bean, the R3Step class, under its shown name.
		Hashtable types = new Hashtable();
		types.put(NLS_RESOURCES.getString("Sapref.STEPTAB"), R3Step.class.getName());
		setObject(ivSteps, types, ivEngine);
		final JSGenericPropertyTable table = getCurrentTable();
		table.setReadOnly(true);
		final JTable rows = table.getTableView().getTable();
		// the table names each step; the form shows all of it
		java.util.List shown = Arrays.asList(new String[] { NLS_RESOURCES.getString("R3Step.TYPE"),
				NLS_RESOURCES.getString("R3Step.PROGRAM"), NLS_RESOURCES.getString("Stepcon.VARIANT"),
				NLS_RESOURCES.getString("SapUserName.LABEL") });
		// Columns are removed from the last one down, so the indexes still to be read stay valid.
		for (int i = rows.getColumnCount() - 1; i >= 0; i--)
			if (!shown.contains(rows.getColumnName(i)))
				rows.removeColumn(rows.getColumnModel().getColumn(i));
		rows.getSelectionModel().addListSelectionListener(e -> {
			int row = rows.getSelectedRow();
			// Only the final selection is handled, not each step while it is still being adjusted.
			if (e.getValueIsAdjusting())
				return;
			// A row beyond the beans is ignored; an empty selection clears the form.
			if (row >= 0 && row < table.getBeans().size())
				showStep((R3Step) table.getBeans().elementAt(row));
			else if (row < 0) {
				ivShown = null;
				enableForm(false);
			}
		});
	}

	/** Adds a new step and shows it in the form. */
	protected void addRow() {
		super.addRow();
		JTable rows = getCurrentTable().getTableView().getTable();
		// The step just added is the last bean; selecting it shows it in the form.
		int last = getCurrentTable().getBeans().size() - 1;
		rows.setRowSelectionInterval(last, last);
	}

	/** Shows the step in the form; the form's step takes the task of the job on first use. */
	private void showStep(R3Step step) {
		// Until the handler has filled the form, no step takes its values: ivShown stays null and
		// ivShowing is set.
		ivShown = null;
		// The form's step takes the job's task only once, and only inside an R3DefinitionEditor;
		// setObject runs again so the form sees that task.
		if (ivFormStep.getR3TaskBean() == null && getTopLevelAncestor() instanceof R3DefinitionEditor) {
			ivFormStep.setR3TaskBean(((R3DefinitionEditor) getTopLevelAncestor()).getR3TaskBean());
			ivForm.setObject(ivFormStep);
		}
		// A step without a task takes the form's task, which is still null outside an
		// R3DefinitionEditor.
		if (step.getR3TaskBean() == null)
			step.setR3TaskBean(ivFormStep.getR3TaskBean());
		enableForm(true);
		ivShowing = true;
		try {
			getStepHandler().update(step);
		} finally {
			// Reset even when the update throws, so later edits are not lost.
			ivShowing = false;
		}
		ivShown = step;
	}

	/** The form takes input only while a step is shown in it; its views keep their own rule. */
	private void enableForm(boolean enabled) {
		// Only the views this class disabled are enabled again; views disabled by their own rule
		// stay off.
		if (enabled) {
			for (int i = 0; i < ivDisabled.size(); i++)
				((Component) ivDisabled.elementAt(i)).setEnabled(true);
			ivDisabled.clear();
			return;
		}
		Component[] views = ivForm.getViews();
		for (int i = 0; i < views.length; i++) {
			// Views already disabled are not recorded, so a second call with false adds nothing
			// and enabling leaves them off.
			if (views[i] != null && views[i].isEnabled()) {
				ivDisabled.addElement(views[i]);
				views[i].setEnabled(false);
			}
		}
	}

	/** A value of the form changed: the selected step takes the form's values. */
	private void formChanged(PropertyChangeEvent e) {
		// Events for properties with no editor in the form are ignored.
		if (ivShowing || ivShown == null || ivForm.getEditorByProperty(e.getPropertyName()) == null)
			return;
		R3Step to = ivShown;
		// A veto on type or job name ends the copy: the values after it are not written, and
		// ivModified is not set.
		try {
			to.setType(ivFormStep.getType());
			to.setJobName(ivFormStep.getJobName());
		} catch (PropertyVetoException veto) {
			return;
		}
		to.setUserName(ivFormStep.getUserName());
		to.setVarParam(ivFormStep.getVarParam());
		to.setHost(ivFormStep.getHost());
		to.setCopies(ivFormStep.getCopies());
		to.setPrintDest(ivFormStep.getPrintDest());
		to.setListLine(ivFormStep.getListLine());
		to.setNumCols(ivFormStep.getNumCols());
		to.setPrintImmed(ivFormStep.getPrintImmed());
		to.setRecipient(ivFormStep.getRecipient());
		to.setJobWait(ivFormStep.getJobWait());
		ivModified = true;
		// Repainting makes the table show the new values of the step.
		getCurrentTable().getTableView().getTable().repaint();
	}

	/** The handler of the step form: whether the step shown was changed. */
	public R3StepHandler getStepHandler() {
		return (R3StepHandler) ivForm.getHandler();
	}

	/** The number of steps the job had when it was read. */
	public void setNumberOfSteps(int number) {
		ivNumberOfSteps = number;
	}

	/** The steps, as the table holds them. */
	public Vector getSteps() {
		return getDependencies();
	}

	/** Whether a step was added, deleted or changed. */
	public boolean wasModified() {
		// The count catches steps added or deleted with no change event; for example, 3 steps read
		// and 4 now gives true.
		return ivModified || getSteps().size() != ivNumberOfSteps;
	}

	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Any change of the table model counts as a modification.
		ivModified = true;
	}

	/**
	 * A job needs at least one step, and each step the name of the program it runs; else the
	 * "StepList" is vetoed.
	 */
	public void checkSteps() throws PropertyVetoException {
		Vector steps = getSteps();
		String error = null;
		if (steps.isEmpty())
			error = NLS_RESOURCES.getString("R3StepListEmpty");
		// Only the first error is reported. Steps are numbered from 1, so an empty third step
		// gives 3, and a name of only spaces counts as missing.
		for (int i = 0; error == null && i < steps.size(); i++) {
			if (((R3Step) steps.elementAt(i)).getJobName().trim().length() == 0)
				error = MessageFormat.format(NLS_RESOURCES.getString("R3StepNoProgram"), new Object[] { new Integer(i + 1) });
		}
		if (error != null)
			throw new PropertyVetoException(error, new PropertyChangeEvent(this, "StepList", null, steps));
	}
}

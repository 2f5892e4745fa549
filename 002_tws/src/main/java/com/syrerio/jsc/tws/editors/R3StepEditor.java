package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.tws.beans.R3Step;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

/**
 * The page of the steps of an SAP R/3 job: a table of {@link R3Step}s, in the order they run.
 */
public class R3StepEditor extends JSGenericTableEditor {

	private static final ResourceBundle NLS_RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private final Vector ivSteps = new Vector();
	private int ivNumberOfSteps = 0;
	private boolean ivModified = false;

	public R3StepEditor() {
		super();
		numberSteps();
	}

	/** Adds a step after the others. */
	public void addStep(R3Step step) {
		ivSteps.addElement(step);
	}

	/** Shows the steps in the table, numbered in their order. */
	public void numberSteps() {
		Hashtable types = new Hashtable();
		types.put(NLS_RESOURCES.getString("Sapref.STEPTAB"), R3Step.class.getName());
		setObject(ivSteps, types, ivEngine);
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
		return ivModified || getSteps().size() != ivNumberOfSteps;
	}

	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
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
		for (int i = 0; error == null && i < steps.size(); i++) {
			if (((R3Step) steps.elementAt(i)).getJobName().trim().length() == 0)
				error = MessageFormat.format(NLS_RESOURCES.getString("R3StepNoProgram"), new Object[] { new Integer(i + 1) });
		}
		if (error != null)
			throw new PropertyVetoException(error, new PropertyChangeEvent(this, "StepList", null, steps));
	}
}

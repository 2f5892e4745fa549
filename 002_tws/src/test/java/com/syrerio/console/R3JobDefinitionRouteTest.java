package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;
import static com.syrerio.console.SchedulingConsoleLauncherTest.waitFor;

import com.syrerio.Maestro.OSType;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.beans.R3Step;
import com.syrerio.jsc.tws.editors.R3BatchInfoPackageLayoutPanel;
import com.syrerio.jsc.tws.editors.R3StepEditor;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.extensions.JssWorkstationHeader;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A user makes an R/3 job definition for an extended agent workstation whose access method is
 * r3batch: the workstation is picked by its search, "New R/3 job..." defines the R/3 job with its
 * step on the R/3 system (refused while it has no step, a step without its program or a too
 * long name), its details are shown, "Edit R/3 job..." reads the step back and changes it, and
 * the job definition is saved naming the R/3 job, which its properties show again with the
 * changed step.
 */
public class R3JobDefinitionRouteTest
{
	@Test
	public void r3JobIsDefinedWithItsStepAndSaved() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		JssWorkstationHeader sap = new JssWorkstationHeader();
		sap.setJSEngine(view.getEngine());
		sap.setName("SAPXA");
		sap.setOSType(OSType._OS_OTHER);
		sap.setCpuType(2);
		sap.setAccessMethod("r3batch");
		((EngineServices)view.getEngine().getServices()).saveWorkstation(sap, true);

		final String name = "RJ" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		final Window editor = R3PickListRouteTest.newR3JobDefinition(view, name, "SAPXA");

		press(editor, "New R/3 job...");
		final Window r3 = waitFor("R3DefinitionEditor");
		run(() -> field(r3, "R/3 job name").setText("A_NAME_LONGER_THAN_THE_32_OF_R3_JOBS"));
		assertTrue("too long for an R/3 job name",
				((BaseTextPropertyEditor)((JLabel)find(r3, JLabel.class, "R/3 job name")).getLabelFor()).isInError());
		run(() -> field(r3, "R/3 job name").setText("NIGHTLY"));
		press(r3, "OkButton");
		acknowledge("GJS2127I The R/3 step list is not valid: The job has no step.");
		assertTrue("a job without step is not sent", r3.isShowing());
		run(() -> ((JTabbedPane)find(r3, JTabbedPane.class, null)).setSelectedIndex(1));
		press(r3, "Add");
		run(() -> {
			field(r3, "Program name").setText("");
			field(r3, "Variant").setText("VAR1");
			field(r3, "R/3 user name").setText("BATCH");
		});
		press(r3, "OkButton");
		acknowledge(null);
		acknowledge("GJS2129E The R/3 job could not be saved: A value is required.");
		assertTrue("a step without its program is refused", r3.isShowing());
		run(() -> field(r3, "Program name").setText("ZREPORT"));
		press(r3, "OkButton");
		press(waitFor("JSMessageDialog"), "OK");
		assertTrue("the R/3 job is defined", until(() -> !r3.isShowing()));
		assertEquals("NIGHTLY", field(editor, "R/3 job name").getText());
		final String id = field(editor, "R/3 job ID").getText();
		assertEquals("the id the R/3 system gave", 8, id.length());

		press(editor, "Details");
		assertEquals(id, field(waitFor("R3JobDetailsEditor"), "Job ID").getText());

		press(editor, "Edit R/3 job...");
		final Window modify = waitFor("R3DefinitionEditor");
		run(() -> ((JTabbedPane)find(modify, JTabbedPane.class, null)).setSelectedIndex(1));
		final R3StepEditor steps = (R3StepEditor)find(modify, R3StepEditor.class, null);
		R3Step step = (R3Step)steps.getSteps().elementAt(0);
		assertEquals("the step read back", "ZREPORT", step.getJobName());
		assertEquals("VAR1", step.getVarParam());
		run(() -> ((JTable)find(steps, JTable.class, null)).setRowSelectionInterval(0, 0));
		run(() -> field(modify, "Variant").setText("VAR2"));
		assertEquals("the form writes the step", "VAR2", step.getVarParam());
		press(modify, "Save and close");
		press(waitFor("JSMessageDialog"), "OK");
		assertTrue("the R/3 job is changed", until(() -> !modify.isShowing()));

		press(editor, "OkButton");
		assertFalse("the job definition is saved", editor.isShowing());
		JssJobDefHeader saved = SchedulingConsoleLauncherTest.savedJobDefinition(name);
		assertEquals("R3BATCH", saved.getTaskType());
		assertEquals("-job NIGHTLY -i " + id, saved.getTask().getTaskString());

		final int row = SchedulingConsoleLauncherTest.row(view, name);
		SchedulingConsoleLauncherTest.popup(view, row, "Properties");
		final Window again = waitFor("JSJobDefEditor");
		run(() -> ((JTabbedPane)find(again, JTabbedPane.class, null)).setSelectedIndex(1));
		assertEquals("the saved definition names the R/3 job", id, field(again, "R/3 job ID").getText());
		press(again, "Edit R/3 job...");
		final Window read = waitFor("R3DefinitionEditor");
		run(() -> ((JTabbedPane)find(read, JTabbedPane.class, null)).setSelectedIndex(1));
		assertEquals("the changed step is read back from the R/3 system", "VAR2",
				((R3Step)((R3StepEditor)find(read, R3StepEditor.class, null)).getSteps().elementAt(0)).getVarParam());
	}

	/** The task string keeps an R/3 job name with blanks as one value, and drops no option. */
	@Test
	public void taskStringReadsBackItsOptions()
	{
		R3BATCH task = new R3BATCH();
		task.setTaskString("-job \"NIGHTLY RUN\" -i 09123400 -user BATCH -debug");
		assertEquals("NIGHTLY RUN", task.getJobName());
		assertEquals("09123400", task.getJobId());
		assertEquals("BATCH", task.getUserName());
		assertTrue(task.getDebug());
		assertFalse(task.getTrace());
		assertEquals("-job \"NIGHTLY RUN\" -i 09123400 -user BATCH -debug", task.getTaskString());
	}

	/** The BW InfoPackage box of the task page sets the option in the task, and shows it again. */
	@Test
	public void bwInfoPackageBoxIsKeptInTheTask() throws Exception
	{
		R3BATCH task = new R3BATCH();
		task.setTaskString("-job NIGHTLY");
		final JCheckBox box = bwipBox(task);
		run(() -> box.doClick());
		assertEquals("-job NIGHTLY -bwip", task.getTaskString());
		assertTrue("the task page shows the option", bwipBox(task).isSelected());
	}

	/** A stored task's trace is kept when its page shows it, as the task layout does. */
	@Test
	public void traceOfAStoredTaskIsKeptWhenItsPageIsShown() throws Exception
	{
		R3BATCH task = new R3BATCH();
		task.setTaskString("-job NIGHTLY -trace");
		final R3BatchInfoPackageLayoutPanel panel = new R3BatchInfoPackageLayoutPanel(new JSEngine());
		panel.setBean(task);
		run(() -> { panel.buildEditor(); panel.setR3TraceEditor(true); });
		assertEquals("-job NIGHTLY -trace", task.getTaskString());
	}

	private static JCheckBox bwipBox(R3BATCH task) throws Exception
	{
		final R3BatchInfoPackageLayoutPanel panel = new R3BatchInfoPackageLayoutPanel(new JSEngine());
		panel.setBean(task);
		run(() -> panel.buildEditor());
		return (JCheckBox)find(panel, JCheckBox.class, "BW InfoPackage", false);
	}

	private static void run(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** Presses OK on the message shown, which says the text if one is given, and waits until it is gone. */
	private static void acknowledge(String text) throws Exception
	{
		final Window message = waitFor("JSMessageDialog");
		if (text != null)
			assertNotNull(text, find(message, JLabel.class, text));
		press(message, "OK");
		until(() -> !message.isShowing());
	}

	/** Waits up to ten seconds for the condition. */
	private static boolean until(java.util.function.BooleanSupplier condition) throws Exception
	{
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		return condition.getAsBoolean();
	}
}

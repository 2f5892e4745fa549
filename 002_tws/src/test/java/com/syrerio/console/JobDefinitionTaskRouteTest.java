package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;

import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.editors.JSJobDefEditor;
import com.syrerio.jsc.tws.editors.TaskOptionsLayoutPanel;
import com.syrerio.jsc.tws.editors.TaskTypePropertyEditor;
import com.syrerio.jsc.util.widgets.FormattedText;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * A user makes a job definition of a task type other than R/3 from the scheduling console's
 * start: the task type is picked from the list of the engine's task types, the task page is the
 * type's own layout panel, and the command typed there is saved and shown again when the
 * definition is opened.
 */
public class JobDefinitionTaskRouteTest
{
	@Test
	public void commandTaskIsSavedAndReadBack() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		SchedulingConsoleLauncherTest.open(view, "Job definitions");
		press(view, "newButton");
		final Window chooser = SchedulingConsoleLauncherTest.waitFor("JSJobDefFrame");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				JList types = (JList)find(chooser, JList.class, null);
				// An assertion failing inside invokeAndWait reaches the test thread as an
				// InvocationTargetException, so the test still fails.
				assertEquals("each task type once", 10, types.getModel().getSize());
				// Picked by the name shown; the type saved for it is expected to be "UNIXCOMMAND".
				types.setSelectedValue("UNIX command", false);
			}
		});
		press(chooser, "OkButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("JSJobDefEditor");
		final String name = "TK" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JTabbedPane)find(editor, JTabbedPane.class, null)).setSelectedIndex(1);
				Container task = (Container)find(editor, TaskOptionsLayoutPanel.class, null);
				assertNotNull("the command type's own task page", task);
				((JTextComponent)find(task, FormattedText.class, null)).setText("ls -l /tmp");
				((JTabbedPane)find(editor, JTabbedPane.class, null)).setSelectedIndex(0);
				field(editor, "Job name").setText(name);
				field(editor, "Workstation").setText("TKCPU");
				field(editor, "Login").setText("operator");
			}
		});
		press(editor, "OkButton");
		assertFalse("saved and closed", editor.isShowing());

		// Read back from the engine, not from the closed editor.
		final JssJobDefHeader saved = SchedulingConsoleLauncherTest.savedJobDefinition(name);
		assertEquals("UNIXCOMMAND", saved.getTaskType());
		assertEquals("ls -l /tmp", saved.getTask().getTaskString());
		// The one-element array carries the page out of the runnable to the test thread.
		final TaskOptionsLayoutPanel[] page = new TaskOptionsLayoutPanel[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// An editor built from the saved header only to find its task page; it is disposed
				// without being shown here.
				JSJobDefEditor again = new JSJobDefEditor(null, saved.getJSEngine(), saved, null);
				page[0] = (TaskOptionsLayoutPanel)find(again, TaskOptionsLayoutPanel.class, null, false);
				again.dispose();
			}
		});
		assertEquals("the task page shows the saved command", "ls -l /tmp", page[0].getLoginField());
	}

	/** The list shows the task types by their names; the value taken is the type. */
	@Test
	public void shownNameGivesTaskType()
	{
		TaskTypePropertyEditor editor = new TaskTypePropertyEditor();
		// An empty value is set before the custom editor is built and the shown name is taken.
		editor.setValue("");
		editor.getCustomEditor();
		editor.setAsText("MPE user job");
		assertEquals("MPEUSERJOB", editor.getValue());
		assertEquals("MPE user job", editor.getAsText());
	}
}

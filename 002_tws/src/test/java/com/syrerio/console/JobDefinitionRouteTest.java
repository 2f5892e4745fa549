package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;
import static com.syrerio.console.SchedulingConsoleLauncherTest.text;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;

import com.syrerio.jsc.util.widgets.FormattedText;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * A user makes a job definition from the scheduling console's start: "New" on the job definition
 * list, the task type, then the definition's editor, whose fields are those of its header's bean
 * info. OK with no name shows the error and keeps the editor; with a name and a workstation but
 * no script the task tab's field is told and the editor kept; with the script the definition is
 * saved and listed.
 */
public class JobDefinitionRouteTest
{
	@Test
	public void jobDefinitionIsCheckedSavedAndListed() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		SchedulingConsoleLauncherTest.open(view, "Job definitions");
		press(view, "newButton");
		// OK on the task type chooser with its default selection.
		press(SchedulingConsoleLauncherTest.waitFor("JSJobDefFrame"), "OkButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("JSJobDefEditor");

		// OK with the name still empty.
		press(editor, "OkButton");
		Window message = SchedulingConsoleLauncherTest.waitFor("JSMessageDialog");
		assertTrue("the empty name is told", text(message).contains("GJS2029E"));
		// The message is closed before checking that the editor stayed open.
		press(message, "OK");
		assertTrue("the editor stays open", editor.isShowing());

		// A name that changes from run to run; e.g. 99999 gives "RT255R".
		final String name = "RT" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(editor, "Job name").setText(name);
				// Name, workstation and login only; the script is left empty so the second OK is
				// refused.
				field(editor, "Workstation").setText("RTCPU");
				field(editor, "Login").setText("operator");
			}
		});
		press(editor, "OkButton");
		message = SchedulingConsoleLauncherTest.waitFor("JSMessageDialog");
		assertTrue("the empty script of the task tab is told", text(message).contains("A value is required"));
		press(message, "OK");
		assertTrue("the editor stays open on the task tab", editor.isShowing());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// Relies on the refusal having selected the task tab; the script field is looked
				// for on the selected page.
				Container task = (Container)((JTabbedPane)SchedulingConsoleLauncherTest.find(editor, JTabbedPane.class, null)).getSelectedComponent();
				((JTextComponent)SchedulingConsoleLauncherTest.find(task, FormattedText.class, null)).setText("/bin/true");
			}
		});
		press(editor, "OkButton");
		// Looked up right after OK: saving is expected to have updated the list by then.
		assertTrue("the saved definition is listed", SchedulingConsoleLauncherTest.row(view, name) >= 0);
		assertFalse(editor.isShowing());
	}
}

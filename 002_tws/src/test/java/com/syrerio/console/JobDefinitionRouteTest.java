package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;
import static com.syrerio.console.SchedulingConsoleLauncherTest.text;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;

import com.syrerio.jsc.views.JSEngineView;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A user makes a job definition from the scheduling console's start: "New" on the job definition
 * list, the task type, then the definition's editor, whose fields are those of its header's bean
 * info. OK with no name shows the error and keeps the editor; with a name and a workstation the
 * definition is saved and listed.
 */
public class JobDefinitionRouteTest
{
	@Test
	public void jobDefinitionIsCheckedSavedAndListed() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		SchedulingConsoleLauncherTest.open(view, "Job definitions");
		press(view, "newButton");
		press(SchedulingConsoleLauncherTest.waitFor("JSJobDefFrame"), "OkButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("JSJobDefEditor");

		press(editor, "OkButton");
		Window message = SchedulingConsoleLauncherTest.waitFor("JSMessageDialog");
		assertTrue("the empty name is told", text(message).contains("GJS2029E"));
		press(message, "OK");
		assertTrue("the editor stays open", editor.isShowing());

		final String name = "RT" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(editor, "Job name").setText(name);
				field(editor, "Workstation").setText("RTCPU");
			}
		});
		press(editor, "OkButton");
		assertTrue("the saved definition is listed", SchedulingConsoleLauncherTest.row(view, name) >= 0);
		assertFalse(editor.isShowing());
	}
}

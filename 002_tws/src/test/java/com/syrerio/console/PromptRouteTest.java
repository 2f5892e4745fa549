package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;

import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A user makes a prompt from the scheduling console's start: "New" on the prompt list opens the
 * prompt editor, whose name field marks a name too long and with a character a prompt name
 * refuses; with a good name the prompt is saved and listed.
 */
public class PromptRouteTest
{
	@Test
	public void promptNameIsCheckedSavedAndListed() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		SchedulingConsoleLauncherTest.open(view, "Prompts");
		press(view, "newButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("PromptEditor");
		// The error state belongs to the field editor that the "Name" label points to.
		BaseTextPropertyEditor name = (BaseTextPropertyEditor)((JLabel)find(editor, JLabel.class, "Name")).getLabelFor();
		// "AB#CDEFGHIJ" is 11 characters and holds a '#'. invokeAndWait returns after setText has
		// run, so the check sees its result.
		SwingUtilities.invokeAndWait(() -> field(editor, "Name").setText("AB#CDEFGHIJ"));
		assertTrue("a long name with a '#' is marked", name.isInError());
		// "PR" plus at most four base-36 characters (99999 is "255R"), which gives a name with no
		// error.
		final String prompt = "PR" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(() -> field(editor, "Name").setText(prompt));
		assertFalse(name.isInError());
		press(editor, "OkButton");
		assertTrue("the prompt is listed", SchedulingConsoleLauncherTest.row(view, prompt) >= 0);
	}
}

package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;

import com.syrerio.jsc.views.JSEngineView;
import com.syrerio.jsc.views.JsBaseTableViewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A user makes a job definition from the scheduling console's start: "New" on the job definition
 * list, the task type, then the definition's editor, whose fields are those of its header's bean
 * info. OK with no name shows the error and keeps the editor; with a name and a workstation the
 * definition is saved and listed.
 */
public class JobDefinitionRouteTest
{
	@BeforeClass
	public static void tempHome() throws Exception
	{
		File home = Files.createTempDirectory("twsjobdef").toFile();
		home.deleteOnExit();
		System.setProperty("user.home", home.getPath());
	}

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
		JsBaseTableViewer table = view.getOpenNavigator().getTableViewer();
		long end = System.currentTimeMillis() + 15000;
		boolean listed = false;
		while (!listed && System.currentTimeMillis() < end)
		{
			Thread.sleep(200);
			for (int i = 0; i < table.getTable().getRowCount(); i++)
				listed |= name.equals(String.valueOf(table.getTable().getValueAt(i, 0)));
		}
		assertTrue("the saved definition is listed", listed);
		assertFalse(editor.isShowing());
	}

	private static String text(Container c)
	{
		StringBuilder all = new StringBuilder();
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof JLabel)
				all.append(((JLabel)children[i]).getText());
			else if (children[i] instanceof JTextComponent)
				all.append(((JTextComponent)children[i]).getText());
			if (children[i] instanceof Container)
				all.append(text((Container)children[i]));
		}
		return all.toString();
	}
}

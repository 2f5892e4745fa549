package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.beans.JssJobDefFilter;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.editors.JSJobDefEditor;
import com.syrerio.jsc.tws.editors.TaskOptionsLayoutPanel;
import com.syrerio.jsc.tws.editors.TaskTypePropertyEditor;
import com.syrerio.jsc.util.widgets.FormattedText;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A user makes a job definition of a task type other than R/3 from the scheduling console's
 * start: the task type is picked from the list of the engine's task types, the task page is the
 * type's own layout panel, and the command typed there is saved and shown again when the
 * definition is opened.
 */
public class JobDefinitionTaskRouteTest
{
	@BeforeClass
	public static void tempHome() throws Exception
	{
		File home = Files.createTempDirectory("twstask").toFile();
		home.deleteOnExit();
		System.setProperty("user.home", home.getPath());
	}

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
				JList types = (JList)find(chooser, JList.class, null, true);
				assertEquals("each task type once", 10, types.getModel().getSize());
				types.setSelectedValue("UNIX command", false);
			}
		});
		press(chooser, "OkButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("JSJobDefEditor");
		final String name = "TK" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JTabbedPane)find(editor, JTabbedPane.class, null, true)).setSelectedIndex(1);
				Container task = (Container)find(editor, TaskOptionsLayoutPanel.class, null, true);
				assertNotNull("the command type's own task page", task);
				((JTextComponent)find(task, FormattedText.class, null, true)).setText("ls -l /tmp");
				((JTabbedPane)find(editor, JTabbedPane.class, null, true)).setSelectedIndex(0);
				field(editor, "Job name").setText(name);
				field(editor, "Workstation").setText("TKCPU");
			}
		});
		press(editor, "OkButton");
		assertFalse("saved and closed", editor.isShowing());

		JssJobDefFilter filter = new JssJobDefFilter();
		filter.setJobNameFilter(name);
		filter.setWorkstationNameFilter("@");
		Vector found = new Vector();
		((EngineServices)JSEngine.getCurrentEngine().getServices()).listJobDefinitions(filter, found, null);
		assertEquals(1, found.size());
		final JssJobDefHeader saved = (JssJobDefHeader)found.elementAt(0);
		assertEquals("UNIXCOMMAND", saved.getTaskType());
		assertEquals("ls -l /tmp", saved.getTask().getTaskString());
		final TaskOptionsLayoutPanel[] page = new TaskOptionsLayoutPanel[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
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
		editor.setValue("");
		editor.getCustomEditor();
		editor.setAsText("MPE user job");
		assertEquals("MPEUSERJOB", editor.getValue());
		assertEquals("MPE user job", editor.getAsText());
	}

	private static void press(Container c, final String name) throws Exception
	{
		final AbstractButton button = (AbstractButton)find(c, AbstractButton.class, name, true);
		assertNotNull(name, button);
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				button.doClick();
			}
		});
		Thread.sleep(500);
	}

	private static JTextComponent field(Container c, String label)
	{
		Component view = ((JLabel)find(c, JLabel.class, label, true)).getLabelFor();
		return view instanceof JTextComponent ? (JTextComponent)view : (JTextComponent)find((Container)view, JTextComponent.class, null, true);
	}

	/** The first component of the type whose name or text is the given one (any, if null), showing if asked. */
	private static Component find(Container c, Class type, String name, boolean showing)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			Component k = children[i];
			String text = k instanceof AbstractButton ? ((AbstractButton)k).getText() : k instanceof JLabel ? ((JLabel)k).getText() : null;
			if (type.isInstance(k) && (!showing || k.isShowing()) && (name == null || name.equals(k.getName()) || name.equals(text)))
				return k;
			if (k instanceof Container)
			{
				Component found = find((Container)k, type, name, showing);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}

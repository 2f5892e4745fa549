package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.Maestro.Parm;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.tws.SchedulingConsoleLauncher;
import com.syrerio.jsc.tws.editors.ParameterEditor;
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.jsc.views.JSEngineView;
import com.syrerio.jsc.views.JsBaseTableViewer;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * "Create Another" on a parameter's row opens the editor of a copy named with the "Copy of"
 * prefix once; a failed save of a parameter shows its message with the message id once.
 */
public class CreateAnotherRouteTest
{
	private static JSEngineView view;
	private static Parm parm = new Parm();

	/** Starts the console and stores a parameter of its own in the engine. */
	@BeforeClass
	public static void start() throws Exception
	{
		File home = Files.createTempDirectory("twscopy").toFile();
		home.deleteOnExit();
		System.setProperty("user.home", home.getPath());
		final SchedulingConsoleLauncher launcher = new SchedulingConsoleLauncher();
		Thread start = new Thread(new Runnable() {
			public void run()
			{
				launcher.loadConsole();
			}
		});
		start.start();
		SchedulingConsoleLauncherTest.click(SchedulingConsoleLauncherTest.fill("operator"), "okButton");
		start.join(30000);
		view = (JSEngineView)launcher.getConsole().contextServices().getInstanceOf(JSEngineView.class);
		parm.name = "CP" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		parm.value = "v";
		MaestroServices.addParm(DatabaseHelper.narrow(view.getEngine().getServices().getDatabaseRep()), parm);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JList)SchedulingConsoleLauncherTest.find(view, "kinds")).setSelectedIndex(0);
			}
		});
	}

	@Test
	public void copyOfParameterIsPrefixedOnce() throws Exception
	{
		final JsBaseTableViewer table = view.getOpenNavigator().getTableViewer();
		long end = System.currentTimeMillis() + 15000;
		int row = -1;
		while (row < 0 && System.currentTimeMillis() < end)
		{
			Thread.sleep(200);
			for (int i = 0; i < table.getTable().getRowCount(); i++)
				if (parm.name.equals(String.valueOf(table.getTable().getValueAt(i, 0))))
					row = i;
		}
		final int found = row;
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				JPopupMenu popup = table.popupAt(found);
				for (int i = 0; i < popup.getComponentCount(); i++)
					if ("Create Another".equals(((JMenuItem)popup.getComponent(i)).getText()))
						((JMenuItem)popup.getComponent(i)).doClick();
			}
		});
		Window editor = SchedulingConsoleLauncherTest.waitFor("ParameterEditor");
		Thread.sleep(300);
		String copyOf = ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources").getString("CopyOf");
		assertEquals(copyOf + parm.name, ((JTextComponent)find(editor)).getText());
		editor.dispose();
	}

	/** A new parameter under a name already stored: the save fails with a message showing its id once. */
	@Test
	public void messageShowsItsIdOnce() throws Exception
	{
		SchedulingConsoleLauncherTest.click((Window)SwingUtilities.getWindowAncestor(view), "newButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("ParameterEditor");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				find(editor).setText(parm.name);
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				((ParameterEditor)editor).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, "Ok"));
			}
		});
		JSMessageDialog message = (JSMessageDialog)SchedulingConsoleLauncherTest.waitFor("JSMessageDialog");
		String text = message.getText();
		message.dispose();
		editor.dispose();
		assertTrue(text, text.startsWith("GJS2052E ") && text.indexOf("GJS2052E", 1) < 0);
	}

	/** The first showing text field: the parameter's name. */
	private static JTextComponent find(java.awt.Container c)
	{
		for (int i = 0; i < c.getComponentCount(); i++)
		{
			if (c.getComponent(i) instanceof JTextComponent && c.getComponent(i).isShowing())
				return (JTextComponent)c.getComponent(i);
			if (c.getComponent(i) instanceof java.awt.Container)
			{
				JTextComponent t = find((java.awt.Container)c.getComponent(i));
				if (t != null)
					return t;
			}
		}
		return null;
	}
}

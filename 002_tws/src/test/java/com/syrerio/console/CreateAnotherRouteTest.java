package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.Maestro.Parm;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.tws.editors.ParameterEditor;
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JList;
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
	/**
	 * Shared by both tests: the view is started and the parameter stored once, before either test
	 * runs.
	 */
	private static JSEngineView view;
	private static Parm parm = new Parm();

	/** Starts the console and stores a parameter of its own in the engine. */
	@BeforeClass
	public static void start() throws Exception
	{
		view = SchedulingConsoleLauncherTest.startAndLogIn();
		// A name that changes from run to run, so a run seldom meets a parameter an earlier run
		// stored; e.g. 99999 in base 36 gives "CP255R".
		parm.name = "CP" + Long.toString(System.nanoTime() % 100000, 36).toUpperCase();
		parm.value = "v";
		MaestroServices.addParm(DatabaseHelper.narrow(view.getEngine().getServices().getDatabaseRep()), parm);
		// The row lookup in the first test relies on the list this selection shows; it runs on the
		// event thread and waits until it is done.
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
		SchedulingConsoleLauncherTest.popup(view, SchedulingConsoleLauncherTest.row(view, parm.name), "Create Another");
		Window editor = SchedulingConsoleLauncherTest.waitFor("ParameterEditor");
		// Gives the editor time to fill its name field before it is read.
		Thread.sleep(300);
		// The prefix comes from the console's own bundle, so the expected text follows its locale;
		// a doubled prefix such as copyOf + copyOf + name fails the equality.
		String copyOf = ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources").getString("CopyOf");
		assertEquals(copyOf + parm.name, find(editor).getText());
		// Disposed so the next waitFor of "ParameterEditor" cannot find this window.
		editor.dispose();
	}

	/** A new parameter under a name already stored: the save fails with a message showing its id once. */
	@Test
	public void messageShowsItsIdOnce() throws Exception
	{
		SchedulingConsoleLauncherTest.click(SwingUtilities.getWindowAncestor(view), "newButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("ParameterEditor");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				find(editor).setText(parm.name);
			}
		});
		// invokeLater, not invokeAndWait: if the dialog the action shows is modal, invokeAndWait
		// would not return until it closed, and the test thread must go on to wait for it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				((ParameterEditor)editor).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, "Ok"));
			}
		});
		JSMessageDialog message = (JSMessageDialog)SchedulingConsoleLauncherTest.waitFor("JSMessageDialog");
		String text = message.getText();
		// Both windows are disposed before the assertion, so a failure leaves none behind for
		// later tests.
		message.dispose();
		editor.dispose();
		// The id must open the text and not appear again: "GJS2052E ... GJS2052E" fails. The text
		// is the assertion's message.
		assertTrue(text, text.startsWith("GJS2052E ") && text.indexOf("GJS2052E", 1) < 0);
	}

	/** The first showing text field: the parameter's name. */
	private static JTextComponent find(java.awt.Container c)
	{
		return (JTextComponent)SchedulingConsoleLauncherTest.find(c, JTextComponent.class, null);
	}
}

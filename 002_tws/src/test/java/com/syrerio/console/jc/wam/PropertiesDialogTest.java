/*
 * One console is shown for the whole class, with user.home pointed at a fresh temporary directory.
 * The first test builds a properties dialog itself through the frame manager it gets from the
 * session's work-area manager service. The second test lets a priority editor open its own dialog.
 * Both tests check that the dialog's owner is the console frame, that the frame is disabled while
 * the dialog shows with simulated modality, and that the frame is enabled again once a button
 * closes the dialog. Buttons are found by component name and clicked on the event thread.
 */
package com.syrerio.console.jc.wam;

import static org.junit.Assert.*;

import com.syrerio.console.TivoliConsole;
import com.syrerio.console.jc.external.IJcWorkAreaManager;
import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.editors.PriorityPropertiesEditor;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opens properties dialogs through the work-area manager of a showing console, from a scheduling
 * editor and with the calls the editors make, and closes them with their buttons.
 */
public class PropertiesDialogTest
{
	private static TivoliConsole console;

	@BeforeClass
	public static void showConsole() throws Exception
	{
		// user.home is redirected to an empty temporary directory before the console is built, so
		// the run does not use the real home directory. deleteOnExit removes the directory only if
		// it is empty at exit.
		File home = Files.createTempDirectory("wamhome").toFile();
		home.deleteOnExit();
		System.setProperty("user.home", home.getPath());
		console = new TivoliConsole();
		console.showConsole("Work area");
	}

	@Test
	public void okClosesTheDialogOverTheConsoleOnlyWhenTheEditorReportsNoError() throws Exception
	{
		// The cast to IJcWorkAreaManagerServices is what gives access to the frame manager behind
		// the work-area manager service.
		final JcFrameManager frames = ((IJcWorkAreaManagerServices)JcUserSession.getContext()
			.getService(IJcWorkAreaManager.class)).getJcFrameManager();
		// One-element arrays let the anonymous classes read and change these values. fail[0]
		// starts true, so the first OK is reported as an error.
		final PropertiesDialog[] dialog = new PropertiesDialog[1];
		final boolean[] fail = new boolean[] { true };
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				dialog[0] = frames.getPropertiesDialog(frames.getJFrame(), "Priority");
				dialog[0].setSimulatedModality(true);
				// This callback stands in for an editor: on an "Ok" command it reports an error
				// exactly when fail[0] is set.
				dialog[0].setCloseActionCallback(new ActionListener() {
					public void actionPerformed(ActionEvent e)
					{
						if ("Ok".equals(e.getActionCommand()))
							dialog[0].setError(fail[0]);
					}
				});
				dialog[0].addSingleTab("General", new JLabel("10"), "PriorityEditor.HELP");
				dialog[0].createButtonPanel(0);
				dialog[0].pack();
				dialog[0].setVisible(true);
				dialog[0].centeredOnScreen();
			}
		});
		// The dialog was created from frames.getJFrame(), and its owner must be the console's own
		// frame.
		assertSame(console.getFrame(), dialog[0].getOwner());
		waitForConsole(false);

		click(dialog[0], "OkButton");
		// The test expects the OK press to be recorded as action 4 even when the error keeps the
		// dialog open.
		assertEquals(4, dialog[0].getLastAction());
		assertTrue("an error keeps the dialog open", dialog[0].isShowing());

		// With the error cleared, the same button must dispose of the dialog and re-enable the
		// console frame.
		fail[0] = false;
		click(dialog[0], "OkButton");
		assertFalse(dialog[0].isDisplayable());
		waitForConsole(true);
	}

	@Test
	public void editorDialogOpensOverTheConsoleAndCancelClosesIt() throws Exception
	{
		// The editor is set up outside any console window, with a fresh engine named "engine" and
		// a stream of priority 10. realLaunch must run on the event thread.
		final PriorityPropertiesEditor editor = new PriorityPropertiesEditor();
		editor.setEngine(new JSEngine("engine"));
		JssJobStreamInstanceHeader stream = new JssJobStreamInstanceHeader();
		stream.setPriority((short)10);
		editor.init(stream);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				editor.realLaunch();
			}
		});

		// realLaunch returns nothing, so the dialog it opened is found by polling the showing
		// windows.
		PropertiesDialog dialog = showingDialog();
		assertSame(console.getFrame(), dialog.getOwner());
		waitForConsole(false);

		click(dialog, "CancelButton");
		// The test expects Cancel to be recorded as action 5 and the dialog to be disposed.
		assertEquals(5, dialog.getLastAction());
		assertFalse(dialog.isDisplayable());
		waitForConsole(true);
	}

	private static PropertiesDialog showingDialog() throws Exception
	{
		// Polls every 50 ms for up to 10 seconds. fail throws, so the return after it only
		// satisfies the compiler.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i] instanceof PropertiesDialog && windows[i].isShowing())
					return (PropertiesDialog)windows[i];
			Thread.sleep(50);
		}
		fail("no properties dialog");
		return null;
	}

	/**
	 * Waits until the console window is (or is not) usable: it is not while a dialog with
	 * simulated modality shows.
	 */
	private static void waitForConsole(boolean enabled) throws Exception
	{
		// assertTrue fails the test once the 5-second limit passes without the frame reaching the
		// wanted state.
		long end = System.currentTimeMillis() + 5000;
		while (console.getFrame().isEnabled() != enabled)
		{
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	private static void click(final Container c, final String name) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((AbstractButton)find(c, name)).doClick();
			}
		});
	}

	/**
	 * A depth-first search by component name that returns the first match, or null when there is
	 * none. When a nested container holds the match, the search of that container is repeated to
	 * return it.
	 */
	private static Component find(Container c, String name)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (name.equals(children[i].getName()))
				return children[i];
			if (children[i] instanceof Container && find((Container)children[i], name) != null)
				return find((Container)children[i], name);
		}
		return null;
	}
}

/*
 * Shows messages through JcMessageService and finds the resulting dialog by polling the open
 * windows, then inspects its JOptionPane. The decision test runs the call on a thread of its own,
 * presses a button on the event thread and reads back the label the call returned. find and
 * findButton search the component tree depth first.
 */
package com.syrerio.console.jc.message;

import static org.junit.Assert.*;

import com.syrerio.console.fmk.external.FmkMessageServiceButtonInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Shows messages named by their id, as the scheduling part does, over a window.
 */
public class JcMessageServiceTest
{
	/**
	 * Bundle in which the message ids are looked up.
	 */
	private static final String MESSAGES = "com.syrerio.jsc.tws.resources.JSMaestroMessages";

	@Test
	public void messageIdIsShownWithItsArgumentsOverTheGivenWindow() throws Exception
	{
		JFrame owner = new JFrame();
		try
		{
			new JcMessageService().showMessage("GJS2080E", MESSAGES, owner, false, "disk full");
			// The dialog is found by polling the open windows, not taken from the call.
			JDialog dialog = waitForMessage();
			JOptionPane pane = (JOptionPane)find(dialog, JOptionPane.class);
			// Expects the id first, then the text, with the last argument filled into its
			// placeholder.
			assertEquals("GJS2080E The working days could not be computed: disk full", pane.getMessage());
			assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
			// Expects the dialog to be owned by the frame that was passed in.
			assertSame(owner, dialog.getOwner());
			dialog.dispose();
		}
		finally
		{
			owner.dispose();
		}
	}

	@Test
	public void decisionReturnsTheLabelOfThePressedButton() throws Exception
	{
		// Starts as "none", so a call that never returns leaves a value the assertion rejects.
		final String[] answer = new String[] { "none" };
		// showDecisionMessage is expected to wait for the answer, so it runs off the test thread;
		// otherwise the test could never reach the button.
		Thread t = new Thread(new Runnable() {
			public void run()
			{
				answer[0] = new JcMessageService().showDecisionMessage("GJS2080E", MESSAGES, new FmkMessageServiceButtonInfo[] {
					new FmkMessageServiceButtonInfo("Ok", "O", false), new FmkMessageServiceButtonInfo("Cancel", "C", false) },
					new Object[] { "x" });
			}
		});
		t.start();
		final JDialog dialog = waitForMessage();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				JButton cancel = (JButton)findButton(dialog, "Cancel");
				cancel.doClick();
			}
		});
		// Waits ten seconds at most; if the call is still blocked, answer stays "none" and the
		// assertion fails.
		t.join(10000);
		assertEquals("Cancel", answer[0]);
	}

	private static JDialog waitForMessage() throws Exception
	{
		// Polls every 50 ms for up to ten seconds; the first showing JDialog that holds a
		// JOptionPane is taken.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
			{
				if (windows[i].isShowing() && windows[i] instanceof JDialog && find((JDialog)windows[i], JOptionPane.class) != null)
					return (JDialog)windows[i];
			}
			Thread.sleep(50);
		}
		// fail throws, so the return after it is never reached but is still needed to compile.
		fail("no message shown");
		return null;
	}

	private static Component find(Container c, Class type)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (type.isInstance(children[i]))
				return children[i];
			// A child subtree holding a match is searched twice, once to test it and once to
			// return the match; the result is the first match in depth-first order.
			if (children[i] instanceof Container && find((Container)children[i], type) != null)
				return find((Container)children[i], type);
		}
		return null;
	}

	private static Component findButton(Container c, String text)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof JButton && text.equals(((JButton)children[i]).getText()))
				return children[i];
			// The same depth-first search as find, matching a JButton by its exact label.
			if (children[i] instanceof Container && findButton((Container)children[i], text) != null)
				return findButton((Container)children[i], text);
		}
		return null;
	}
}

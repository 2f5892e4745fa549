package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;

import com.syrerio.jsc.tws.extensions.editors.NTUserLayoutPanel;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Window;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * A user adds a Windows user from the "Windows users" list: "New" opens the Windows user editor;
 * a password that its confirmation does not match is told and keeps the editor open; once they
 * match the user is stored, listed as DOMAIN\\user, and Properties on its row opens the password
 * editor of the user with its name and domain.
 */
public class WindowsUserRouteTest
{
	@Test
	public void windowsUserIsCheckedStoredListedAndOpened() throws Exception
	{
		final JSEngineView view = SchedulingConsoleLauncherTest.startAndLogIn();
		SchedulingConsoleLauncherTest.open(view, "Windows users");
		press(view, "newButton");
		final Window editor = SchedulingConsoleLauncherTest.waitFor("NTUserEditor");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(editor, "Name").setText("tapeop");
				field(editor, "Domain").setText("CORP");
				field(editor, "Workstation").setText("CPU1");
				type(field(editor, "Password"), "secret1");
				type(field(editor, "Confirm password"), "secret2");
			}
		});
		press(editor, "OkButton");
		Window message = SchedulingConsoleLauncherTest.waitFor("JSMessageDialog");
		assertNotNull("the mismatch is told", find(message, JLabel.class, "GJS2084E The password and the confirmation password do not match."));
		press(message, "OK");
		assertTrue("the editor stays open", editor.isShowing());
		assertEquals("nothing is listed", -1, rowSoon(view, "CORP\\tapeop"));

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				type(field(editor, "Confirm password"), "secret1");
			}
		});
		press(editor, "OkButton");
		final int row = SchedulingConsoleLauncherTest.row(view, "CORP\\tapeop");
		assertTrue("the user is listed", row >= 0);
		assertFalse(editor.isShowing());

		SchedulingConsoleLauncherTest.popup(view, row, "Properties");
		final Window password = SchedulingConsoleLauncherTest.waitFor("NTUserInstancePasswordEditor");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				assertEquals("tapeop", field(password, "User name").getText());
				assertEquals("CORP", field(password, "Domain").getText());
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				type(field(password, "Password"), "secret3");
				type(field(password, "Confirm password"), "secret3");
			}
		});
		press(password, "OkButton");
		assertEquals("a new password keeps the user's domain", -1, rowSoon(view, "tapeop"));
		assertTrue(rowSoon(view, "CORP\\tapeop") >= 0);
	}

	@Test
	public void theWindowsUserPanelMadeWithoutAnEngineTakesTheUser() throws Exception
	{
		NTUserLayoutPanel panel = new NTUserLayoutPanel();
		panel.setNameField("tapeop");
		panel.setPasswordField("secret1");
		panel.setConfirmPasswordField("secret1");
		assertEquals("tapeop", panel.getNameField());
		assertNull("nothing is in error", panel.validateFields());
	}

	/** Types the text in the field and leaves it, as the password editors take their value then. */
	private static void type(JTextComponent text, String value)
	{
		text.setText(value);
		java.awt.event.FocusListener[] listeners = text.getFocusListeners();
		for (int i = 0; i < listeners.length; i++)
			listeners[i].focusLost(new FocusEvent(text, FocusEvent.FOCUS_LOST));
	}

	/** The row of the name, refreshing once; -1 if none. */
	private static int rowSoon(final JSEngineView view, String name) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				view.refresh();
			}
		});
		Thread.sleep(500);
		for (int i = 0; i < SchedulingConsoleLauncherTest.table(view).getTable().getRowCount(); i++)
			if (name.equals(String.valueOf(SchedulingConsoleLauncherTest.table(view).getTable().getValueAt(i, 0))))
				return i;
		return -1;
	}
}

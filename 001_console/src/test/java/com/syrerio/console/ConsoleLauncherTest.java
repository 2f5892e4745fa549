/*
 * Starts the real launcher on a separate thread and answers its dialogs from the test thread,
 * because loadConsole and doLogin do not return until those dialogs are answered. The helpers poll
 * the open windows for one by name or by class, then set fields and press buttons on the event
 * thread. waitFor, find and findType are also used by ConsoleJobsTest.
 */
package com.syrerio.console;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the console the way DefaultConsoleLauncher does, answering its login dialog, and checks
 * the login rules. The preferences are kept under a temporary user.home.
 */
public class ConsoleLauncherTest
{
	@BeforeClass
	public static void tempHome() throws Exception
	{
		File home = Files.createTempDirectory("consolehome").toFile();
		// deleteOnExit removes the directory only if it is empty by the time the JVM exits.
		home.deleteOnExit();
		System.setProperty("user.home", home.getPath());
	}

	@Test
	public void launcherShowsTheConsoleWindowWithItsMenus() throws Exception
	{
		final DefaultConsoleLauncher launcher = new DefaultConsoleLauncher();
		// loadConsole runs on its own thread because it waits for the login dialog, which this
		// thread answers.
		new Thread(new Runnable() {
			public void run()
			{
				launcher.loadConsole();
			}
		}).start();

		login("carol");
		answerNewUserDialogs();
		JFrame frame = (JFrame)waitFor("TivoliConsole");
		assertSame(frame, launcher.getConsole().getFrame());

		JMenuBar bar = frame.getJMenuBar();
		long end = System.currentTimeMillis() + 20000;
		// The frame can show before the beans fill the menus, so the loop waits up to 20 seconds
		// until GUI use is allowed and the last menu has items.
		while (launcher.getConsole().isOkToUseGui() == false || bar.getMenu(bar.getMenuCount() - 1).getItemCount() == 0)
		{
			assertTrue("the beans fill the menus", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
		assertEquals(7, bar.getMenuCount());
		assertEquals("Close", bar.getMenu(0).getItem(0).getActionCommand());
		assertEquals("Preferences...", bar.getMenu(1).getItem(0).getText());
		assertEquals("About...", bar.getMenu(6).getItem(0).getText());
		assertNotNull(((TivoliConsoleView)launcher.getConsole().getView()).getStatusPanel().getParent());
	}

	@Test
	public void loginRefusesABlankNameAndStoresANewUserOnce() throws Exception
	{
		final DefaultConsoleLauncher launcher = new DefaultConsoleLauncher();
		final boolean[] result = new boolean[1];

		Thread t = loginThread(launcher, result);
		// Two spaces count as a blank name: OK stays disabled, and cancel makes doLogin return
		// false.
		Window dialog = fill("  ");
		assertFalse("no OK for a blank name", ((AbstractButton)find((Container)dialog, "okButton")).isEnabled());
		click(dialog, "cancelButton");
		t.join(10000);
		assertFalse(result[0]);

		t = loginThread(launcher, result);
		login("bob");
		answerNewUserDialogs();
		t.join(10000);
		assertTrue(result[0]);

		t = loginThread(launcher, result);
		// With a trailing space, the login must count as a known user, with no notice shown, yet
		// the name is kept as typed, as the last assertion shows.
		login("bob ");
		t.join(10000);
		assertTrue("a known user sees no notice", result[0]);

		GlobalPreferencesBean prefs = (GlobalPreferencesBean)launcher.getGlobalContext().getInstanceOf(GlobalPreferencesBean.class);
		Vector users = ((UFListPreference)prefs.loadConsolePrefGroup("ConsoleLauncher").getPreference("Users")).getPref();
		// Stored users are compared after trimming, so a count of 1 shows that both spellings were
		// stored only once.
		int count = 0;
		for (int i = 0; i < users.size(); i++)
			if (((String)users.elementAt(i)).trim().equals("bob"))
				count++;
		assertEquals(1, count);
		assertEquals("bob ", prefs.getUser());
	}

	private static Thread loginThread(final DefaultConsoleLauncher launcher, final boolean[] result)
	{
		Thread t = new Thread(new Runnable() {
			public void run()
			{
				// doLogin blocks until its dialog is answered; the result is passed back through
				// the array.
				result[0] = launcher.doLogin();
			}
		});
		t.start();
		return t;
	}

	private static void login(String user) throws Exception
	{
		click(fill(user), "okButton");
	}

	/**
	 * Types the name and a password into the login dialog, as keys do.
	 */
	private static Window fill(final String user) throws Exception
	{
		final Window dialog = waitFor("ConsoleLogin");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JTextField)find((Container)dialog, "userID")).setText(user);
				JPasswordField password = (JPasswordField)find((Container)dialog, "password");
				password.setText("pw");
				// A KEY_TYPED event follows setText, so that listeners which react to keys see
				// input in the password field, as with real typing.
				password.dispatchEvent(new KeyEvent(password, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'w'));
			}
		});
		return dialog;
	}

	/**
	 * A new user first sees a notice, then the dialog that gets the preferences.
	 */
	private static void answerNewUserDialogs() throws Exception
	{
		// Here the notice is any showing dialog that holds an option pane; waitFor treats the name
		// "notice" in this special way.
		Window notice = waitFor("notice");
		click(notice, null);
		click(waitFor("GetPreferences"), "cancelButton");
	}

	static Window waitFor(String name) throws Exception
	{
		// Polls every 100 ms for up to 20 seconds; a window matches by its component name or by
		// the part of its class name after the last dot.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end)
		{
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
			{
				Window w = windows[i];
				if (!w.isShowing())
					continue;
				if (name.equals(w.getName()) || w.getClass().getName().endsWith("." + name))
					return w;
				if (name.equals("notice") && w instanceof JDialog && findType(w, JOptionPane.class) != null)
					return w;
			}
			Thread.sleep(100);
		}
		// fail throws an exception, so the null return is never reached.
		fail("no window " + name);
		return null;
	}

	private static void click(final Window w, final String name) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				AbstractButton b = (AbstractButton)(name == null ? findType(w, AbstractButton.class) : find(w, name));
				b.doClick();
			}
		});
	}

	/**
	 * Finds the component of the name, or the button of the text.
	 */
	static Component find(Container c, String name)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			// The text match finds buttons that have no name, such as <<, by their label.
			if (name.equals(children[i].getName()) || children[i] instanceof AbstractButton && name.equals(((AbstractButton)children[i]).getText()))
				return children[i];
			if (children[i] instanceof Container)
			{
				Component found = find((Container)children[i], name);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Depth-first search that returns the first match in component order, or null.
	 */
	static Component findType(Container c, Class type)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (type.isInstance(children[i]))
				return children[i];
			if (children[i] instanceof Container)
			{
				Component found = findType((Container)children[i], type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}

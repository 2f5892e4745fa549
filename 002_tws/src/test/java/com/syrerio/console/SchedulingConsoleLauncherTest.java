package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.Maestro.EngineInformation;
import com.syrerio.Maestro.MaestroStore;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.tws.SchedulingConsoleLauncher;
import com.syrerio.jsc.tws.plugins.MaestroINetDepPlugIn;
import com.syrerio.jsc.tws.plugins.MaestroJobPlugIn;
import com.syrerio.jsc.tws.views.JsFileInstanceNavigator;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the scheduling console as its main does, answering the login, and checks the engine and
 * the views it loads as application beans, and the engine's job plug-ins. The preferences go to a
 * temporary user.home.
 */
public class SchedulingConsoleLauncherTest
{
	@BeforeClass
	public static void tempHome() throws Exception
	{
		File home = Files.createTempDirectory("twshome").toFile();
		home.deleteOnExit();
		System.setProperty("user.home", home.getPath());
	}

	@Test
	public void consoleStartsWithTheEngineItsPlugInsAndViews() throws Exception
	{
		final SchedulingConsoleLauncher launcher = new SchedulingConsoleLauncher();
		Thread start = new Thread(new Runnable() {
			public void run()
			{
				launcher.loadConsole();
			}
		});
		start.start();

		Window login = fill("  ");
		assertFalse("no OK for a blank name", ((AbstractButton)find(login, "okButton")).isEnabled());
		click(fill("operator"), "okButton");
		start.join(30000);

		TivoliConsole console = launcher.getConsole();
		assertTrue(console.getFrame().isShowing());
		JSEngine engine = (JSEngine)console.contextServices().getInstanceOf(JSEngine.class);
		assertNotNull("the engine is an application bean", engine);
		Object view = console.contextServices().getInstanceOf(JSEngineView.class);
		assertNotNull(view);
		assertSame("the engine's view shows", view, console.getCurrentManagementView());
		EngineInformation info = MaestroStore.get().info;
		String version = info.maeVersion;
		info.maeVersion = "8.2.0";
		try
		{
			assertEquals("the engine reads the version from the engine", 0, engine.compareVersionTo(8, 2, 0));
		}
		finally
		{
			info.maeVersion = version;
		}
		assertNotNull(console.contextServices().getInstanceOf(JsFileInstanceNavigator.class));

		Vector plugIns = JSEnginePlugInRegistry.getInstance(engine).loadPlugIns(null, JSEnginePlugInRegistry.JOB_PLUGIN);
		// Other tests may register more defaults in the same JVM: look for these two among them.
		boolean job = false, inetDep = false;
		for (int i = 0; i < plugIns.size(); i++)
		{
			job |= plugIns.elementAt(i) instanceof MaestroJobPlugIn;
			inetDep |= plugIns.elementAt(i) instanceof MaestroINetDepPlugIn;
		}
		assertTrue(job && inetDep);
	}

	/**
	 * Types the name and a password into the login dialog, as keys do.
	 */
	static Window fill(final String user) throws Exception
	{
		final Window dialog = waitFor("ConsoleLogin");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JTextField)find(dialog, "userID")).setText(user);
				JPasswordField password = (JPasswordField)find(dialog, "password");
				password.setText("pw");
				password.dispatchEvent(new KeyEvent(password, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'w'));
			}
		});
		return dialog;
	}

	static Window waitFor(String name) throws Exception
	{
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end)
		{
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i].isShowing() && windows[i].getClass().getName().endsWith("." + name))
					return windows[i];
			Thread.sleep(100);
		}
		fail("no window " + name);
		return null;
	}

	static void click(final Window w, final String name) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((AbstractButton)find(w, name)).doClick();
			}
		});
	}

	static Component find(Container c, String name)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			if (name.equals(children[i].getName()) && children[i].isShowing())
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
}

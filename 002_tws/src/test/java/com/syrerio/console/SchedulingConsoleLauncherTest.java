package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.tws.SchedulingConsoleLauncher;
import com.syrerio.jsc.tws.beans.JssJobDefFilter;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJobInstanceFilter;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;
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

import com.syrerio.jsc.views.JsBaseTableViewer;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;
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

	/** Presses the button named (or showing the text) later on the event thread, as a modal message may follow. */
	static void press(Container c, final String name) throws Exception
	{
		final AbstractButton button = (AbstractButton)find(c, AbstractButton.class, name);
		assertNotNull(name, button);
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				button.doClick();
			}
		});
		Thread.sleep(300);
	}

	/** The texts of the labels and text fields in the container, one after the other. */
	static String text(Container c)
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

	/** The text field of the editor that the label names. */
	static JTextComponent field(Container c, String label)
	{
		Component view = ((JLabel)find(c, JLabel.class, label)).getLabelFor();
		return view instanceof JTextComponent ? (JTextComponent)view : (JTextComponent)find((Container)view, JTextComponent.class, null);
	}

	/** The first showing component of the type whose name or text is the given one (any, if null). */
	static Component find(Container c, Class type, String name)
	{
		return find(c, type, name, true);
	}

	/** The first component of the type whose name or text is the given one (any, if null), showing if asked. */
	static Component find(Container c, Class type, String name, boolean showing)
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

	/** Starts the scheduling console over a temporary user.home, logs in as "operator" and gives back its engine view. */
	static JSEngineView startAndLogIn() throws Exception
	{
		tempHome();
		final SchedulingConsoleLauncher launcher = new SchedulingConsoleLauncher();
		Thread start = new Thread(new Runnable() {
			public void run()
			{
				launcher.loadConsole();
			}
		});
		start.start();
		click(fill("operator"), "okButton");
		start.join(30000);
		return (JSEngineView)launcher.getConsole().contextServices().getInstanceOf(JSEngineView.class);
	}

	static void open(final JSEngineView view, final String kind) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				JList kinds = (JList)SchedulingConsoleLauncherTest.find(view, "kinds");
				for (int i = 0; i < kinds.getModel().getSize(); i++)
					if (kind.equals(kinds.getModel().getElementAt(i)))
						kinds.setSelectedIndex(i);
			}
		});
	}

	/** The table of the open list, as the view shows it. */
	/** The jobs of the engine's plan that the filter lets through, as the plan's list reads them. */
	static Vector planJobs(JSEngineView view, JssJobInstanceFilter filter) throws Exception
	{
		Vector found = new Vector();
		((EngineServices)view.getEngine().getServices()).listJobInstances(filter, found);
		return found;
	}

	static JsBaseTableViewer table(JSEngineView view)
	{
		return (JsBaseTableViewer)find(view, JsBaseTableViewer.class, null);
	}

	/** The row of the open list that shows the name, waiting for the list; -1 if none. */
	static int row(JSEngineView view, String name) throws Exception
	{
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end)
		{
			Thread.sleep(200);
			JsBaseTableViewer table = table(view);
			for (int i = 0; i < table.getTable().getRowCount(); i++)
				if (name.equals(String.valueOf(table.getTable().getValueAt(i, 0))))
					return i;
		}
		return -1;
	}

	static Window window(String name) throws Exception
	{
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end)
		{
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i].isShowing() && name.equals(windows[i].getName()))
					return windows[i];
			Thread.sleep(100);
		}
		fail("no window " + name);
		return null;
	}

	/** Clicks the item of the popup of the open list's row later on the event thread, as a window may follow. */
	static void popup(final JSEngineView view, final int row, final String item) throws Exception
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				JPopupMenu popup = table(view).popupAt(row);
				for (int i = 0; i < popup.getComponentCount(); i++)
					if (popup.getComponent(i) instanceof JMenuItem && item.equals(((JMenuItem)popup.getComponent(i)).getText()))
						((JMenuItem)popup.getComponent(i)).doClick();
			}
		});
		Thread.sleep(300);
	}

	/** Submit on the job stream's row, OK on the submit dialog and on the properties. */
	static void submit(JSEngineView view, String name) throws Exception
	{
		open(view, "Job streams");
		popup(view, row(view, name), "Submit");
		PlanJobRouteTest.pressOk(waitFor("SubmitDialog"));
		PlanJobRouteTest.pressOk(waitFor("ScheduledInstanceEditorDialog"));
		Thread.sleep(500);
	}

	/** Saves a job stream of the name on CPU1 with the jobs through EngineServices and gives it back with its id. */
	static JssJobStreamHeader saveJobStream(JSEngineView view, String name, Vector jobs) throws Exception
	{
		JssJobStreamHeader stream = new JssJobStreamHeader();
		stream.setJSEngine(view.getEngine());
		stream.setName(name);
		stream.setWorkstation("CPU1");
		stream.setId(((EngineServices)view.getEngine().getServices()).saveJobStream(stream, jobs, new Vector(), true));
		return stream;
	}

	/** Puts the job stream of the name on CPU1 into the plan through EngineServices. */
	static JssJobStreamInstanceHeader addJobStreamInstance(JSEngineView view, String name) throws Exception
	{
		JssJobStreamInstanceHeader stream = new JssJobStreamInstanceHeader();
		stream.setJSEngine(view.getEngine());
		stream.setName(name);
		stream.setJSWorkstationName("CPU1");
		((EngineServices)view.getEngine().getServices()).addJobStreamInstance(stream);
		return stream;
	}

	/** The one saved job definition of the name, on any workstation. */
	static JssJobDefHeader savedJobDefinition(String name) throws Exception
	{
		JssJobDefFilter filter = new JssJobDefFilter();
		filter.setJobNameFilter(name);
		filter.setWorkstationNameFilter("@");
		Vector found = new Vector();
		((EngineServices)JSEngine.getCurrentEngine().getServices()).listJobDefinitions(filter, found, null);
		assertEquals(1, found.size());
		return (JssJobDefHeader)found.elementAt(0);
	}
}

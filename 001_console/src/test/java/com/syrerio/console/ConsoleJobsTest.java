/*
 * Runs end-to-end checks against one console that every test shares. Its launcher is subclassed so
 * that the login step only stores a fixed user in the global preferences bean and reports success,
 * and the console is loaded once before the tests run. Each test drives a sheet, wizard or dialog
 * by clicks and typed text run on the event thread, and finds windows with ConsoleLauncherTest's
 * waitFor. It then checks the console's state, the preference files under the temporary home, a
 * local SMTP exchange or the trace window. Several tests put back the settings they change,
 * because later tests use the same console.
 */
package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.ConsoleLauncherTest.find;
import static com.syrerio.console.ConsoleLauncherTest.findType;
import static com.syrerio.console.ConsoleLauncherTest.waitFor;

import com.syrerio.uif.controls.UFComboList;
import com.syrerio.uif.controls.UFListView;
import com.syrerio.uif.core.UFManager;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFTraceWindow;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Vector;

import javax.help.HelpSet;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's jobs as the running console joins them: one console is started the way
 * DefaultConsoleLauncher starts it (the login, tested elsewhere, is answered for the user "dave"),
 * with its preferences under a temporary user.home.
 */
public class ConsoleJobsTest
{
	/**
	 * The temporary directory used as user.home; the preferences test looks for the .ser files
	 * under its .tmeconsole directory.
	 */
	private static File home;
	private static TivoliConsole console;

	@BeforeClass
	public static void startConsole() throws Exception
	{
		home = Files.createTempDirectory("consolejobs").toFile();
		// Set before loadConsole, because the preference file checks below depend on it.
		System.setProperty("user.home", home.getPath());
		DefaultConsoleLauncher launcher = new DefaultConsoleLauncher() {
			// Replaces the login dialog: it only stores the user name, and returning true reports
			// a successful login.
			protected boolean doLogin()
			{
				((GlobalPreferencesBean)getGlobalContext().getInstanceOf(GlobalPreferencesBean.class)).setUser("dave");
				return true;
			}
		};
		launcher.loadConsole();
		console = launcher.getConsole();
		// Stops the whole class early if the console did not get as far as allowing GUI use.
		assertTrue(console.isOkToUseGui());
	}

	@Test
	public void applicationBeanAddedInItsSheetIsLoadedByTheConsole() throws Exception
	{
		final ApplicationBeansCustomizer sheet = new ApplicationBeansCustomizer();
		onEdt(new Runnable() { public void run() { sheet.setObject(console); } });
		// click waits only for the press itself, and the wizard may appear later, so waitFor polls
		// for it.
		click(sheet, "addButton");
		Window wizard = waitFor("ApplicationBeanWizard");
		click(wizard, "nextButton");
		type(wizard, ApplicationPage2.class, "Cal");
		click(wizard, "nextButton");
		type(wizard, ApplicationPage3.class, "com.example.NoSuchBean");
		// A class that cannot be found must be refused with a message; refused closes that message
		// so the field can be corrected on the same page.
		refused(wizard, "finishButton");
		type(wizard, ApplicationPage3.class, "com.syrerio.console.ConsoleCalendarBean");
		click(wizard, "finishButton");
		assertFalse(wizard.isVisible());
		// Adding the same name a second time directly through the sheet must return 1.
		assertEquals("the name is taken", 1, sheet.beanAdded(null, "Cal", "com.syrerio.console.ConsoleCalendarBean"));

		// An OK event from the preferences dialog makes the sheet hand its list to the console;
		// the load list checked next must end with the new bean.
		UFPrefsDialogEvent ok = new UFPrefsDialogEvent(this);
		ok.setInfo(UFPrefsDialogEvent.EVT_OK, "OK", sheet);
		sheet.prefsDialogEvent(ok);
		Vector loadList = console.getLoadList();
		assertEquals("com.syrerio.console.ConsoleCalendarBean", ((ApplicationBeanInfo)loadList.lastElement()).getClassName());
		// loadBeans is called here so that the new entry is created and can be found by its class.
		console.loadBeans();
		assertNotNull(console.getInstanceOf(ConsoleCalendarBean.class));

		// every bean moved back with << is an empty load list, and that is kept too
		final UFComboList lists = (UFComboList)find(sheet, "selectionPanel");
		// Selects every entry of the current list, from 0 to size-1, so that << moves all of them
		// back.
		onEdt(new Runnable() { public void run() { lists.getCurrentList().setSelectionInterval(0, lists.getCurrentList().getModel().getSize() - 1); } });
		click(sheet, "<<");
		sheet.prefsDialogEvent(ok);
		// The stored load list is read back from the console-wide group, so the empty list must
		// have been saved as well, not skipped.
		UFPrefGroup stored = ((GlobalPreferencesBean)console.getInstanceOf(GlobalPreferencesBean.class)).loadConsolePrefGroup("TivoliConsole");
		assertEquals(new Vector(), stored.getPreference("LoadList").getPref(null));
	}

	@Test
	public void preferencesAreKeptPerUserAndForTheConsoleAndReadBackAtTheNextStart() throws Exception
	{
		// A separate UFManager that starts only the preferences bean stands for a fresh start,
		// apart from the shared console.
		UFManager first = startPreferences();
		GlobalPreferencesBean prefs = (GlobalPreferencesBean)first.getInstanceOf(GlobalPreferencesBean.class);
		prefs.setUser("erin");
		UFPrefGroup group = new UFPrefGroup("Jobs");
		group.addPreference(new UFStringPreference("Text", "kept"));
		group.addPreference(new UFIntPreference("Size", 24));
		group.addPreference(new UFBooleanPreference("Shown", true));
		prefs.savePrefGroup(group);
		UFPrefGroup consoleGroup = new UFPrefGroup("JobsConsole");
		consoleGroup.addPreference(new UFStringPreference("Text", "global"));
		prefs.saveConsolePrefGroup(consoleGroup);
		// Both .ser files must exist right after the children are removed: one under the user's
		// directory and one under the console's.
		first.removeChildren(first.getChildren());
		assertTrue(new File(home, ".tmeconsole/erin/GlobalPreferences.ser").isFile());
		assertTrue(new File(home, ".tmeconsole/TivoliConsole/GlobalPreferences.ser").isFile());

		// what is changed after the save is not what the next start reads
		UFPrefGroup changed = new UFPrefGroup("Jobs");
		changed.addPreference(new UFStringPreference("Text", "changed"));
		prefs.savePrefGroup(changed);
		prefs.saveConsolePrefGroup(new UFPrefGroup("JobsConsole"));

		// A second manager reads the files back; the values saved before the removal must come
		// back, not the later changes.
		UFManager next = startPreferences();
		prefs = (GlobalPreferencesBean)next.getInstanceOf(GlobalPreferencesBean.class);
		// The console-wide group can be read before any user is set; the per-user group is loaded
		// only after setUser.
		assertEquals("global", prefs.loadConsolePrefGroup("JobsConsole").getPreference("Text").getPref(null));
		prefs.setUser("erin");
		group = prefs.loadPrefGroup("Jobs");
		assertEquals("kept", group.getPreference("Text").getPref(null));
		// Typed preferences come back as their wrapper types: 24 as an Integer and true as a
		// Boolean.
		assertEquals(Integer.valueOf(24), ((UFIntPreference)group.getPreference("Size")).getPref());
		assertEquals(Boolean.TRUE, ((UFBooleanPreference)group.getPreference("Shown")).getPref());
	}

	@Test
	public void aboutListsTheConsoleAndSupportMailsTheReportToTheServerTheMailSettingNames() throws Exception
	{
		// Port 0 picks a free port, and the backlog of 1 is on the loopback address; the fake
		// server below accepts exactly one connection.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final StringBuffer received = new StringBuffer();
		// A minimal SMTP responder: it greets with 220, answers DATA with 354, QUIT with 221 and
		// every other line with 250, and it records each line it reads.
		Thread smtp = new Thread(new Runnable() {
			public void run()
			{
				try
				{
					Socket s = server.accept();
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
					OutputStream out = s.getOutputStream();
					out.write("220 test\r\n".getBytes());
					boolean data = false;
					for (String line; (line = in.readLine()) != null; )
					{
						received.append(line).append('\n');
						// In data mode lines are only recorded until a lone "." ends the message;
						// the dot then falls through and gets a 250 reply, and data mode stays
						// off.
						if (data)
							data = !line.equals(".");
						if (data)
							continue;
						String reply = line.startsWith("DATA") ? "354 go" : line.startsWith("QUIT") ? "221 bye" : "250 ok";
						out.write((reply + "\r\n").getBytes());
						data = line.startsWith("DATA");
						if (line.startsWith("QUIT"))
							break;
					}
					s.close();
				}
				catch (Exception e)
				{
					// Errors are appended to the recorded text, so that a failed assertion prints
					// them.
					received.append(e);
				}
			}
		});
		smtp.start();
		// The mail server setting carries host:port, which points the console at this test server.
		console.setMailSMTPServer("127.0.0.1:" + server.getLocalPort());
		console.setMailSender("dave@localhost");

		// Index 6 is the last of the seven menus, the one that holds the About item.
		JMenu help = console.getFrame().getJMenuBar().getMenu(6);
		click(help.getPopupMenu(), "AboutMenuItem");
		Window about = waitFor("AboutDialog");
		UFListView products = (UFListView)findType(about, UFListView.class);
		assertEquals("Console", products.getListView().getSelectedValue().toString());
		click(about, "supportButton");
		Window support = waitFor("AboutSupportDialog");
		click(support, "sendButton");
		// Waits at most 20 seconds for the server thread; if no mail came, the assertions fail and
		// show the received text as their message.
		smtp.join(20000);
		server.close();
		String mail = received.toString();
		assertTrue(mail, mail.contains("MAIL FROM:<dave@localhost>"));
		assertTrue(mail, mail.contains("RCPT TO:<support@localhost>"));
		assertTrue(mail, mail.contains("Subject: Problem Report"));
		support.dispose();
		about.dispose();
	}

	@Test
	public void appearancePageIsAddedByItsWizardOnlyWithAClassAndAName() throws Exception
	{
		final AppearanceCustomizer sheet = new AppearanceCustomizer();
		onEdt(new Runnable() { public void run() { sheet.setObject(console); } });
		click(sheet, "addButton");
		Window wizard = waitFor("AppearanceCustomizerWizard");
		click(wizard, "nextButton");
		Component page2 = findType(wizard, AppearanceCustomizerPage2.class);
		// Next on page 2 with an empty class field must raise a message, and page 2 must still be
		// showing afterwards.
		refused(wizard, "nextButton");
		assertTrue("an empty class is refused", page2.isShowing());
		type(wizard, AppearanceCustomizerPage2.class, "com.syrerio.console.ConsoleMailCustomizer");
		click(wizard, "nextButton");
		refused(wizard, "nextButton");
		type(wizard, AppearanceCustomizerPage3.class, "MailCopy");
		click(wizard, "nextButton");
		// A bundle that cannot be found is refused; the empty bundle name typed next is accepted.
		type(wizard, AppearanceCustomizerPage4.class, "no.such.Bundle");
		refused(wizard, "finishButton");
		type(wizard, AppearanceCustomizerPage4.class, "");
		click(wizard, "finishButton");
		assertFalse(wizard.isVisible());

		UFPreferencesRegistry registry = (UFPreferencesRegistry)console.getInstanceOf(UFPreferencesRegistry.class);
		// The new page is expected last among the pages of the registry's first customizer group.
		Vector pages = ((CustomizerGroup)registry.getCustomizers().elementAt(0)).getCustomizers();
		CustomizerGroup added = (CustomizerGroup)pages.lastElement();
		assertEquals("com.syrerio.console.ConsoleMailCustomizer", added.getClassName());
		assertEquals("MailCopy", added.getLabel());
		// Hides any preferences dialog that is still open, so that later window searches do not
		// find it.
		for (Window w : Window.getWindows())
			if (w.getClass().getName().endsWith("UFPrefsDialog"))
				w.setVisible(false);
	}

	@Test
	public void addBrowserWindowClosedByItsCloseBoxEnablesAddAgain() throws Exception
	{
		// The help default is saved and put back afterwards, because the console is shared; it is
		// set to false before the sheet reads the console.
		boolean helpDefault = console.getHelpDefault();
		console.setHelpDefault(false);
		final ConsoleHelpCustomizer sheet = new ConsoleHelpCustomizer();
		onEdt(new Runnable() { public void run() { sheet.setObject(console); } });
		click(sheet, "addButton");
		final Window add = waitFor("addNewBrowserWindow");
		// Sends the closing event that a window's close box sends, rather than pressing a button;
		// this is the path the test covers.
		onEdt(new Runnable() { public void run() { add.dispatchEvent(new WindowEvent(add, WindowEvent.WINDOW_CLOSING)); } });
		assertTrue(find(sheet, "addButton").isEnabled());
		console.setHelpDefault(helpDefault);
	}

	@Test
	public void singleAppModeChangedAfterTheMenusKeepsOneSetOfMenus() throws Exception
	{
		final boolean mode = console.singleAppMode();
		// Both toggles run in one event-thread task, so the mode ends where it began; the menu bar
		// must then hold the count for that mode, 5 or 7, and no duplicated menus.
		onEdt(new Runnable() { public void run() { console.setSingleAppMode(!mode); console.setSingleAppMode(mode); } });
		JMenuBar bar = console.getFrame().getJMenuBar();
		assertEquals(mode ? 5 : 7, bar.getMenuCount());
		assertNotNull(find(bar.getMenu(1).getPopupMenu(), "PreferencesMenuItem"));
	}

	@Test
	public void helpBeanFindsItsHelpSetAndTheDebugWindowShowsTheTrace() throws Exception
	{
		HelpSet helpSet = ((ConsoleHelpBean)console.getInstanceOf(ConsoleHelpBean.class)).getHelpBroker().getHelpSet();
		// The help set must resolve the id "top" and contain a TOC navigator view.
		assertTrue(helpSet.getCombinedMap().isValidID("top", helpSet));
		assertNotNull(helpSet.getNavigatorView("TOC"));

		console.setShowDebugWindow(true);
		// traceRecord writes only when the bean, the component and the type all trace, so all
		// three are switched on; the finally block turns tracing off again.
		UFTraceBean trace = ConsoleTraceLoader.loadTraceBean();
		trace.setTracing(true);
		trace.makeComponentTracing(ConsoleTraceLoader.COMP_CONSOLE, true);
		trace.makeTypeTracing(ConsoleTraceLoader.TYPE_INFORMATION, true);
		try
		{
			trace.traceRecord(UFTraceBean.PREFIX_BLANK, ConsoleTraceLoader.COMP_CONSOLE, ConsoleTraceLoader.TYPE_INFORMATION, "jobs trace");
			JTextArea text = (JTextArea)findType(waitFor("UFTraceWindow"), JTextArea.class);
			// The trace window may fill later, so its text is polled for up to 10 seconds.
			long end = System.currentTimeMillis() + 10000;
			while (!text.getText().contains("jobs trace") && System.currentTimeMillis() < end)
				Thread.sleep(100);
			assertTrue(text.getText(), text.getText().contains("jobs trace"));
		}
		finally
		{
			trace.setTracing(false);
			console.setShowDebugWindow(false);
		}
	}

	/**
	 * A fresh manager whose start list names only the preferences bean; loadBeans creates it, so
	 * getInstanceOf can find it.
	 */
	private static UFManager startPreferences()
	{
		UFManager manager = new UFManager();
		Vector start = new Vector();
		start.addElement("com.syrerio.console.GlobalPreferencesBean");
		manager.setStartList(start);
		manager.loadBeans();
		return manager;
	}

	/**
	 * Presses the button, whose page must refuse to go on with a message, and closes the message.
	 */
	private static void refused(final Container c, final String name) throws Exception
	{
		// invokeLater rather than invokeAndWait: the button opens a modal message, and waiting for
		// the click would block until that message closes.
		SwingUtilities.invokeLater(new Runnable() { public void run() { ((AbstractButton)find(c, name)).doClick(); } });
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			for (Window w : Window.getWindows())
			{
				// Any showing dialog that holds an option pane counts as the message; its first
				// button is pressed to close it.
				if (w instanceof JDialog && w.isShowing() && findType(w, JOptionPane.class) != null)
				{
					click(w, null);
					return;
				}
			}
			Thread.sleep(100);
		}
		// No message within 10 seconds means the page accepted the input.
		fail("no message");
	}

	private static void type(Container c, Class page, final String text) throws Exception
	{
		// The page is found by its class first, because several pages each hold a field named
		// textField.
		final JTextComponent field = (JTextComponent)find((Container)findType(c, page), "textField");
		onEdt(new Runnable() { public void run() { field.setText(text); } });
	}

	private static void click(final Container c, final String name) throws Exception
	{
		// With a null name the first button in the tree is pressed; this is how message dialogs
		// are closed.
		onEdt(new Runnable() {
			public void run()
			{
				((AbstractButton)(name == null ? findType(c, AbstractButton.class) : find(c, name))).doClick();
			}
		});
	}

	/**
	 * Runs the task on the event thread and waits for it, so the next step sees its result.
	 */
	private static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}
}

package com.syrerio.console;

import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.uif.controls.UFButton;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFFrameManager;
import com.syrerio.uif.core.UFBeanLoader;
import com.syrerio.uif.core.UFController;
import com.syrerio.uif.core.UFManager;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.dialogs.UFTraceWindow;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

/**
 * The console: the bean context that the console services and the application beans are loaded
 * into, and the controller of the console window (its view is a TivoliConsoleView). It keeps the
 * console settings that the customizers edit, fires property changes and TivoliConsoleEvents to
 * the beans, and arranges the windows from its Window menu.
 */
public class TivoliConsole extends UFController implements ActionListener
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	// Preference group of the console (in the console and in the user preferences)
	private static final String PREF_GROUP_NAME = "TivoliConsole";
	private static final String LOAD_LIST = "LoadList";
	/**
	 * Size and location are saved in the user group by savePrefs and read back by showConsole, not
	 * by loadPrefs.
	 */
	private static final String SIZE = "ConsoleSize";
	private static final String LOCATION = "ConsoleLocation";
	private static final String ICON_SIZE = "IconSize";
	private static final String SHOW_STATUS_PANEL = "ShowStatusPanel";
	private static final String MAIL_SENDER = "MailSender";
	private static final String MAIL_SERVER = "MailSMTPServer";
	private static final String LOG_SMTP = "LogSMTPText";
	private static final String HELP_BROWSER = "HelpBrowser";
	private static final String HELP_BROWSERS = "HelpBrowsers";
	private static final String HELP_DEFAULT = "HelpDefault";

	private static final String CONSOLE_BUNDLE = "com.syrerio.console.Resources.TivoliConsoleResources";
	private static final String APPEARANCE = "com.syrerio.console.AppearanceCustomizer";
	private static final String CONFIGURATION = "com.syrerio.console.ConfigurationCustomizer";

	/**
	 * The services the console itself needs for its menus and its preferences; the registry comes
	 * first, since Preferences looks it up when it is added.
	 */
	private static final String[] CONSOLE_SERVICES = {
		"com.syrerio.console.UFPreferencesRegistry",
		"com.syrerio.console.Preferences",
		"com.syrerio.console.ConsoleHelpBean",
		"com.syrerio.console.TraceOptionsDialog" };

	/**
	 * The preference pages of the console: a group class, then its pages, each with the prefix of
	 * its "...CustomizerName" key in the console bundle.
	 */
	private static final String[][] CUSTOMIZERS = {
		{ null, APPEARANCE, "Appearance" },
		{ APPEARANCE, "com.syrerio.console.ConsoleIconCustomizer", "Icon" },
		{ APPEARANCE, "com.syrerio.console.ConsoleLookCustomizer", "Look" },
		{ APPEARANCE, "com.syrerio.console.ConsoleLanguageCustomizer", "Language" },
		{ APPEARANCE, "com.syrerio.console.ConsoleStatusPanelCustomizer", "StatusPanel" },
		{ APPEARANCE, "com.syrerio.console.ConsoleTooltipCustomizer", "Tooltip" },
		{ null, CONFIGURATION, "Configuration" },
		{ CONFIGURATION, "com.syrerio.console.ApplicationBeansCustomizer", "Applications" },
		{ CONFIGURATION, "com.syrerio.console.ConsoleMailCustomizer", "Mail" },
		{ CONFIGURATION, "com.syrerio.console.ConsoleHelpCustomizer", "Help" },
		{ CONFIGURATION, "com.syrerio.console.ConsoleDebugWindowCustomizer", "Debug" } };

	private transient PropertyChangeSupport ivChanges = new PropertyChangeSupport(this);
	private transient Vector ivConsoleListeners = new Vector();
	private transient UFFrame ivFrame;
	private transient TivoliConsoleView ivConsoleView;
	private transient UFTraceWindow ivDebugWindow;
	/**
	 * Set by setCurrentManagementView; activateConsole asks for a view only while this is null.
	 */
	private transient Object ivCurrentView;
	// Application beans loaded by loadBeans, in load order
	private transient Vector ivAppBeans = new Vector();

	private boolean ivIsApplet = false;
	private boolean ivSingleAppMode = false;
	private boolean ivOkToUseGui = false;
	/**
	 * Null until getLoadList reads it from the console preferences or setLoadList sets it.
	 */
	private Vector ivLoadList;

	// Settings edited by the customizers
	private int ivIconSize = 24;
	private boolean ivShowStatusPanel = true;
	private String ivMailSender = "";
	private String ivMailSMTPServer = "";
	private boolean ivLogSMTPText = false;
	private String ivHelpBrowser = "";
	private Vector ivHelpBrowsers = new Vector();
	private boolean ivHelpDefault = true;

	public TivoliConsole()
	{
		super();
	}

	//////////// Bean context ////////////

	/**
	 * When the console is removed from its context, the console beans hear that it closes, the
	 * settings are saved, the beans are removed and the window goes.
	 */
	public void childStateChanged(ChildStateEvent event) throws ChildVetoException
	{
		// Only the removal of the console itself does anything here; other events go straight to
		// super. The closing event goes out while the beans are still in the context. savePrefs
		// runs before the frame is disposed because it reads the frame's size and place.
		if (event.getSource() == this && event.getTypeName().equals("Removed"))
		{
			TivoliConsoleEvent closing = new TivoliConsoleEvent(this);
			closing.setConsoleClosingEvent(this);
			fireTivoliConsoleEvent(closing);
			savePrefs();
			JcUserSession.close(this);
			try
			{
				removeChildren(getChildren());
			}
			catch (ChildVetoException e)
			{
				// A veto is reported, but the debug window and the frame are still disposed.
				UFExceptionHandler.GeneralExceptionHandler(e, true, "TivoliConsole::childStateChanged( ) caught: " + e);
			}
			if (ivDebugWindow != null)
				ivDebugWindow.dispose();
			if (ivFrame != null)
			{
				ivFrame.setVisible(false);
				ivFrame.dispose();
			}
		}
		super.childStateChanged(event);
	}

	/**
	 * Loads the console's own services, then the given ones, into this context, and registers the
	 * console's preference pages.
	 */
	public void loadServices(Vector services)
	{
		Vector all = new Vector();
		// The console services come first, in their fixed order. Given ones are appended and
		// duplicates dropped.
		for (int i = 0; i < CONSOLE_SERVICES.length; i++)
			all.addElement(CONSOLE_SERVICES[i]);
		if (services != null)
		{
			for (int i = 0; i < services.size(); i++)
			{
				if (!all.contains(services.elementAt(i)))
					all.addElement(services.elementAt(i));
			}
		}

		UFBeanLoader loader = new UFBeanLoader();
		loader.setContext(this);
		for (int i = 0; i < all.size(); i++)
		{
			try
			{
				// A failed service is logged and loading goes on, so getInstanceOf may later
				// return null for it.
				loader.loadBean((String)all.elementAt(i));
			}
			catch (Throwable e)
			{
				System.err.println("TivoliConsole::loadServices( ) could not load " + all.elementAt(i) + ": " + e);
			}
		}
		// Runs after loading, since it needs the registry in this context.
		registerCustomizers();
	}

	/**
	 * Loads the application beans of the load list into this context; an entry whose class is
	 * already loaded is skipped.
	 */
	public void loadBeans()
	{
		// Fills ivLoadList as a side effect; the loop below reads the field directly.
		if (getLoadList() == null)
			return;

		ResourceBundle consoleResources = UFResourceLoader.getBundle(CONSOLE_BUNDLE);
		UFBeanLoader loader = new UFBeanLoader();
		loader.setContext(this);
		// Class names already loaded. A second call, or a class listed twice, loads nothing twice.
		Vector loaded = new Vector();
		for (int i = 0; i < ivAppBeans.size(); i++)
			loaded.addElement(ivAppBeans.elementAt(i).getClass().getName());

		for (int i = 0; i < ivLoadList.size(); i++)
		{
			Object entry = ivLoadList.elementAt(i);
			// An entry is either an ApplicationBeanInfo or a plain class name, which then also
			// serves as the shown name.
			String className = (entry instanceof ApplicationBeanInfo) ? ((ApplicationBeanInfo)entry).getClassName() : (String)entry;
			String name = (entry instanceof ApplicationBeanInfo) ? ((ApplicationBeanInfo)entry).getName() : className;
			if (className == null || loaded.contains(className))
				continue;
			try
			{
				addStatus(UFResourceLoader.getString(consoleResources, "LoadingText") + name);
				ivAppBeans.addElement(loader.loadBean(className));
				loaded.addElement(className);
			}
			catch (Throwable e)
			{
				System.err.println("TivoliConsole::loadBeans( ) could not load " + className + ": " + e);
			}
		}
	}

	/**
	 * Returns a copy of the list of application beans (ApplicationBeanInfo) to load; it is read
	 * from the console preferences until one is set.
	 */
	public Vector getLoadList()
	{
		// Read only while unset. When the preferences have no list, it stays null and is read
		// again on the next call.
		if (ivLoadList == null)
		{
			GlobalPreferencesBean prefs = getGlobalPreferences();
			UFPrefGroup group = (prefs == null) ? null : prefs.loadConsolePrefGroup(PREF_GROUP_NAME);
			UFPreference pref = (group == null) ? null : group.getPreference(LOAD_LIST);
			if (pref instanceof UFListPreference && pref.getPref(null) != null)
				ivLoadList = ((UFListPreference)pref).getPref();
		}
		// A copy, so callers can't change the kept list.
		return (ivLoadList == null) ? null : (Vector)ivLoadList.clone();
	}

	/**
	 * Sets the list of application beans to load and keeps it in the console preferences.
	 */
	public void setLoadList(Vector loadList)
	{
		// Null clears the kept list and saves nothing, so the next getLoadList reads the
		// preferences again.
		ivLoadList = (loadList == null) ? null : (Vector)loadList.clone();

		GlobalPreferencesBean prefs = getGlobalPreferences();
		if (prefs == null || ivLoadList == null)
			return;
		UFPrefGroup group = prefs.loadConsolePrefGroup(PREF_GROUP_NAME);
		if (group == null)
			group = new UFPrefGroup(PREF_GROUP_NAME);
		// Another copy, so the saved preference does not share its Vector with ivLoadList.
		group.addPreference(new UFListPreference(LOAD_LIST, (Vector)ivLoadList.clone()));
		prefs.saveConsolePrefGroup(group);
	}

	//////////// Window ////////////

	public void showConsole()
	{
		showConsole(null);
	}

	/**
	 * Builds and shows the console window with the given title (the console's own when null),
	 * then tells the beans that they may use the GUI.
	 */
	public void showConsole(String title)
	{
		try
		{
			// Settings are read before the view is built from this console.
			loadPrefs();
			ResourceBundle consoleResources = UFResourceLoader.getBundle(CONSOLE_BUNDLE);

			ivFrame = new UFFrame();
			ivFrame.setName("TivoliConsole");
			ivFrame.setTitle(title != null ? title : UFResourceLoader.getString(consoleResources, "ConsoleTitle"));
			// Closing the window goes through Closer to closeConsole. The frame is disposed only
			// when childStateChanged sees the console removed.
			ivFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			ivFrame.addWindowListener(new StatusSplitSetter(this));
			ivFrame.addWindowListener(new Closer(this));

			// The menus are built first: buildMenus puts the bar in the content pane on its way to
			// the frame's menu bar, which would take the view's place.
			ivConsoleView = new TivoliConsoleView(this);
			ivConsoleView.buildMenus(ivFrame);
			ivFrame.getContentPane().add("Center", ivConsoleView);

			GlobalPreferencesBean prefs = getGlobalPreferences();
			// Read from the user group (loadPrefGroup), unlike the load list, which is in the
			// console group.
			UFPrefGroup group = (prefs == null) ? null : prefs.loadPrefGroup(PREF_GROUP_NAME);
			Object size = (group == null || group.getPreference(SIZE) == null) ? null : group.getPreference(SIZE).getPref("");
			Object location = (group == null || group.getPreference(LOCATION) == null) ? null : group.getPreference(LOCATION).getPref("");
			// 800 by 600 when no size was saved.
			ivFrame.setSize(size instanceof Dimension ? (Dimension)size : new Dimension(800, 600));
			if (location instanceof Point)
				ivFrame.setLocation((Point)location);
			else
				ivFrame.center();
			ivFrame.makeManaged();
			ivFrame.setVisible(true);
			// the view holds the focus, so the keys bound on the frame (F1 for help) reach it
			ivConsoleView.requestFocusInWindow();

			JcUserSession.open(this);
			// Last, once the frame shows; the "OkToUseGui" change tells the beans they may now use
			// the GUI. If anything above throws, it stays false.
			setOkToUseGui(true);
		}
		catch (Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "TivoliConsole::showConsole( ) caught: " + e);
		}
	}

	/**
	 * Brings the console to the front and asks the first application bean that listens to the
	 * console to show its view, unless a view is already showing.
	 */
	public void activateConsole()
	{
		if (ivFrame != null)
			ivFrame.toFront();
		// Only the first bean, in load order, that is also a console listener is named in the
		// event, and only while no view is showing. The event goes to every listener.
		for (int i = 0; ivCurrentView == null && i < ivAppBeans.size(); i++)
		{
			if (ivConsoleListeners.contains(ivAppBeans.elementAt(i)))
			{
				TivoliConsoleEvent event = new TivoliConsoleEvent(this);
				event.setActivateViewEvent(ivAppBeans.elementAt(i));
				fireTivoliConsoleEvent(event);
				break;
			}
		}
	}

	public JFrame getFrame()
	{
		return ivFrame;
	}

	public boolean isOkToUseGui()
	{
		return ivOkToUseGui;
	}

	private void setOkToUseGui(boolean ok)
	{
		boolean old = ivOkToUseGui;
		ivOkToUseGui = ok;
		// PropertyChangeSupport fires nothing when the old and new values are equal.
		ivChanges.firePropertyChange("OkToUseGui", Boolean.valueOf(old), Boolean.valueOf(ok));
	}

	public void setIsApplet(boolean isApplet)
	{
		ivIsApplet = isApplet;
	}

	public boolean singleAppMode()
	{
		return ivSingleAppMode;
	}

	public void setSingleAppMode(boolean singleAppMode)
	{
		boolean old = ivSingleAppMode;
		ivSingleAppMode = singleAppMode;
		ivChanges.firePropertyChange("SingleAppMode", Boolean.valueOf(old), Boolean.valueOf(singleAppMode));
	}

	//////////// View ////////////

	public void addStatus(String text)
	{
		if (ivConsoleView != null)
			ivConsoleView.addStatus(text);
	}

	public void clearStatus()
	{
		if (ivConsoleView != null)
			ivConsoleView.clearStatus();
	}

	public void addToViewBar(UFButton button)
	{
		if (ivConsoleView != null)
			ivConsoleView.addToViewBar(button);
	}

	public void removeFromViewBar(UFButton button)
	{
		if (ivConsoleView != null)
			ivConsoleView.removeFromViewBar(button);
	}

	public void addCustomToolbar(JToolBar toolbar)
	{
		if (ivConsoleView != null && toolbar != null)
			ivConsoleView.addToolbar(toolbar);
	}

	public void removeCustomToolbar(JToolBar toolbar)
	{
		if (ivConsoleView != null && toolbar != null)
			ivConsoleView.removeToolbar(toolbar);
	}

	/**
	 * Returns the bean whose management view is showing, or null.
	 */
	public Object getCurrentManagementView()
	{
		return ivCurrentView;
	}

	/**
	 * Shows the bean's view in the console; the bean showing before it hears that it is
	 * deactivated.
	 */
	public void setCurrentManagementView(Object bean, Component view)
	{
		Object old = ivCurrentView;
		ivCurrentView = bean;
		if (ivConsoleView != null)
			ivConsoleView.setManagementView(view);
		// Sent after the new view is in place, and only when a different bean took over.
		if (old != null && old != bean)
		{
			TivoliConsoleEvent event = new TivoliConsoleEvent(this);
			event.setDeactivateViewEvent(old);
			fireTivoliConsoleEvent(event);
		}
	}

	/**
	 * Shows the view again for the bean whose view is showing.
	 */
	public void updateCurrentManagementView(Object bean, Component view)
	{
		// Ignored for a bean whose view is not the one showing.
		if (bean == ivCurrentView && ivConsoleView != null)
			ivConsoleView.setManagementView(view);
	}

	//////////// Settings ////////////

	public int getIconSize()
	{
		return ivIconSize;
	}

	public void setIconSize(int size)
	{
		int old = ivIconSize;
		ivIconSize = size;
		ivChanges.firePropertyChange("IconSize", old, size);
	}

	public boolean getShowStatusPanel()
	{
		return ivShowStatusPanel;
	}

	/**
	 * Fires no property change; revalidate lays the view out again.
	 */
	public void showStatusPanel(boolean show)
	{
		ivShowStatusPanel = show;
		if (ivConsoleView != null)
		{
			ivConsoleView.showStatusPanel(show);
			ivConsoleView.revalidate();
		}
	}

	public String getMailSender()
	{
		return ivMailSender;
	}

	public void setMailSender(String sender)
	{
		ivMailSender = sender;
	}

	public String getMailSMTPServer()
	{
		return ivMailSMTPServer;
	}

	public void setMailSMTPServer(String server)
	{
		ivMailSMTPServer = server;
	}

	public boolean isLogSMTPText()
	{
		return ivLogSMTPText;
	}

	public void setLogSMTPText(boolean log)
	{
		ivLogSMTPText = log;
	}

	public String getHelpBrowser()
	{
		return ivHelpBrowser;
	}

	public void setHelpBrowser(String browser)
	{
		ivHelpBrowser = browser;
	}

	public Vector getHelpBrowsers()
	{
		return ivHelpBrowsers;
	}

	public void setHelpBrowsers(Vector browsers)
	{
		// Null becomes an empty list, so savePrefs never stores null. A non-null list is kept as
		// given.
		ivHelpBrowsers = (browsers == null) ? new Vector() : browsers;
	}

	public boolean getHelpDefault()
	{
		return ivHelpDefault;
	}

	public void setHelpDefault(boolean useDefault)
	{
		ivHelpDefault = useDefault;
	}

	public boolean getDebugWindowVisible()
	{
		return ivDebugWindow != null && ivDebugWindow.isVisible();
	}

	/**
	 * Shows or hides the debug window, where the trace output is shown.
	 */
	public void setShowDebugWindow(boolean show)
	{
		if (show && ivDebugWindow == null)
		{
			// Made on the first show and reused; hiding keeps it.
			ivDebugWindow = new UFTraceWindow("Console Debug Window");
			ivDebugWindow.setSize(700, 200);
		}
		if (ivDebugWindow != null)
			ivDebugWindow.setVisible(show);
		// the console's trace records go to the debug window while it shows
		ConsoleTraceLoader.loadTraceBean().setTraceOutputStream(show ? UFTraceWindow.getPrintStream() : System.out);
	}

	//////////// Preference pages ////////////

	public int addAppearanceCustomizer(UFFrame parent, String name, String className, String resourceBundle)
	{
		return addCustomizer(APPEARANCE, name, className, resourceBundle);
	}

	public int addConfigurationCustomizer(UFFrame parent, String name, String className, String resourceBundle)
	{
		return addCustomizer(CONFIGURATION, name, className, resourceBundle);
	}

	/**
	 * Adds a page of the given class under the group; returns 0 when it is added, 1 when the class
	 * or the given resource bundle can't be loaded or the registry is missing.
	 */
	private int addCustomizer(String group, String name, String className, String resourceBundle)
	{
		try
		{
			// A null className throws here, is caught below and gives 1. Unlike the helper's
			// check, this one runs the class's static initializers.
			Class.forName(className.trim());
			UFPreferencesRegistry registry = (UFPreferencesRegistry)getInstanceOf(UFPreferencesRegistry.class);
			if (registry == null)
				return 1;
			// A blank bundle name counts as none.
			if (resourceBundle != null && resourceBundle.trim().length() == 0)
				resourceBundle = null;
			if (resourceBundle != null && UFResourceLoader.getBundle(resourceBundle) == null)
				return 1;
			registry.addCustomizer(group, className.trim(), this, resourceBundle, name, UFResourceLoader.getLocale());
			Preferences preferences = (Preferences)getInstanceOf(Preferences.class);
			if (preferences != null)
				preferences.customizerAdded();
			return 0;
		}
		catch (Exception e)
		{
			return 1;
		}
	}

	private void registerCustomizers()
	{
		UFPreferencesRegistry registry = (UFPreferencesRegistry)getInstanceOf(UFPreferencesRegistry.class);
		if (registry == null)
			return;
		Locale locale = UFResourceLoader.getLocale();
		for (int i = 0; i < CUSTOMIZERS.length; i++)
			registry.addCustomizer(CUSTOMIZERS[i][0], CUSTOMIZERS[i][1], this, CONSOLE_BUNDLE, CUSTOMIZERS[i][2], locale);
	}

	//////////// Events ////////////

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		ivChanges.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		ivChanges.removePropertyChangeListener(listener);
	}

	/**
	 * Tells the beans that a console property changed. A new language is also told as "Locale",
	 * the name under which the beans reload their texts.
	 */
	public void fireConsolePropertyChange(String name, Object oldValue, Object newValue)
	{
		ivChanges.firePropertyChange(name, oldValue, newValue);
		if ("Language".equals(name))
			ivChanges.firePropertyChange("Locale", oldValue, newValue);
	}

	public void addTivoliConsoleListener(TivoliConsoleListener listener)
	{
		// A listener added twice is kept once.
		if (!ivConsoleListeners.contains(listener))
			ivConsoleListeners.addElement(listener);
	}

	private void fireTivoliConsoleEvent(TivoliConsoleEvent event)
	{
		// A snapshot, so listeners added during delivery don't disturb the loop.
		Object[] listeners = ivConsoleListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			event.deliver((TivoliConsoleListener)listeners[i]);
	}

	//////////// Menu actions ////////////

	/**
	 * Handles Close, Cascade, HTile and VTile from the File and Window menus.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		if ("Close".equals(command))
			closeConsole();
		else if ("Cascade".equals(command) || "HTile".equals(command) || "VTile".equals(command))
			arrangeWindows(command);
	}

	/**
	 * Takes the console out of its context; the launcher then ends the program.
	 */
	void closeConsole()
	{
		try
		{
			BeanContext context = getBeanContext();
			// Only a UFManager context can remove the console; in any other, closing does nothing.
			if (context instanceof UFManager)
				((UFManager)context).removeChildren(new Object[] { this });
		}
		catch (ChildVetoException e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "TivoliConsole::closeConsole( ) caught: " + e);
		}
	}

	/**
	 * Cascades or tiles the shown windows other than the console.
	 */
	private void arrangeWindows(String how)
	{
		Vector windows = new Vector();
		Vector list = UFFrameManager.getWindowList();
		for (int i = 0; list != null && i < list.size(); i++)
		{
			Object w = list.elementAt(i);
			// The console's own frame and hidden windows are left where they are.
			if (w instanceof Window && w != ivFrame && ((Window)w).isShowing())
				windows.addElement(w);
		}
		int count = windows.size();
		if (count == 0)
			return;
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		for (int i = 0; i < count; i++)
		{
			Window w = (Window)windows.elementAt(i);
			if ("Cascade".equals(how))
			{
				// Each window is 24 px further down and right: the third goes to (48, 48).
				w.setLocation(i * 24, i * 24);
				w.toFront();
			}
			else if ("HTile".equals(how))
				w.setBounds(0, i * screen.height / count, screen.width, screen.height / count);
			else
				w.setBounds(i * screen.width / count, 0, screen.width / count, screen.height);
		}
	}

	//////////// Preferences ////////////

	private GlobalPreferencesBean getGlobalPreferences()
	{
		return (GlobalPreferencesBean)getInstanceOf(GlobalPreferencesBean.class);
	}

	/**
	 * Reads the console settings from the user's preferences.
	 */
	private void loadPrefs()
	{
		GlobalPreferencesBean prefs = getGlobalPreferences();
		// Without a saved group the defaults stay. Each value is taken only when stored with the
		// expected type.
		UFPrefGroup group = (prefs == null) ? null : prefs.loadPrefGroup(PREF_GROUP_NAME);
		if (group == null)
			return;
		Object value = prefValue(group, ICON_SIZE);
		if (value instanceof Integer)
			ivIconSize = ((Integer)value).intValue();
		value = prefValue(group, SHOW_STATUS_PANEL);
		if (value instanceof Boolean)
			ivShowStatusPanel = ((Boolean)value).booleanValue();
		value = prefValue(group, MAIL_SENDER);
		if (value instanceof String)
			ivMailSender = (String)value;
		value = prefValue(group, MAIL_SERVER);
		if (value instanceof String)
			ivMailSMTPServer = (String)value;
		value = prefValue(group, LOG_SMTP);
		if (value instanceof Boolean)
			ivLogSMTPText = ((Boolean)value).booleanValue();
		value = prefValue(group, HELP_BROWSER);
		if (value instanceof String)
			ivHelpBrowser = (String)value;
		value = prefValue(group, HELP_BROWSERS);
		if (value instanceof Vector)
			ivHelpBrowsers = (Vector)value;
		value = prefValue(group, HELP_DEFAULT);
		if (value instanceof Boolean)
			ivHelpDefault = ((Boolean)value).booleanValue();
	}

	private static Object prefValue(UFPrefGroup group, String name)
	{
		UFPreference pref = group.getPreference(name);
		return (pref == null) ? null : pref.getPref("");
	}

	/**
	 * Keeps the console settings and the window's size and place in the user's preferences.
	 */
	private void savePrefs()
	{
		GlobalPreferencesBean prefs = getGlobalPreferences();
		if (prefs == null)
			return;
		// Built afresh from the current fields.
		UFPrefGroup group = new UFPrefGroup(PREF_GROUP_NAME);
		group.addPreference(new UFIntPreference(ICON_SIZE, ivIconSize));
		group.addPreference(new UFBooleanPreference(SHOW_STATUS_PANEL, ivShowStatusPanel));
		group.addPreference(new UFPreference(MAIL_SENDER, ivMailSender));
		group.addPreference(new UFPreference(MAIL_SERVER, ivMailSMTPServer));
		group.addPreference(new UFBooleanPreference(LOG_SMTP, ivLogSMTPText));
		group.addPreference(new UFPreference(HELP_BROWSER, ivHelpBrowser));
		group.addPreference(new UFPreference(HELP_BROWSERS, ivHelpBrowsers));
		group.addPreference(new UFBooleanPreference(HELP_DEFAULT, ivHelpDefault));
		if (ivFrame != null)
		{
			// A console whose window never showed saves no size or place.
			group.addPreference(new UFPreference(SIZE, ivFrame.getSize()));
			group.addPreference(new UFPreference(LOCATION, ivFrame.getLocation()));
		}
		group.setDirty(true);
		prefs.savePrefGroup(group);
	}

	/**
	 * A window listener bound to one console; its only use is to set the status panel split once the
	 * window first opens.
	 */
	private static final class StatusSplitSetter extends WindowAdapter
	{
		/**
		 * windowOpened( )
		 *
		 * Sets the status panel's split position once the window is shown.
		 */
		public void windowOpened( WindowEvent winEvt )
		{
			((TivoliConsoleView)console.getView()).getStatusPanel().initSplitPosition();
		}

		/**
		 * The console whose view is reached on windowOpened; it is assigned once in the constructor.
		 */
		private final TivoliConsole console;

		StatusSplitSetter( TivoliConsole console )
		{
			this.console = console;
		}
	}

	/**
	 * Closes the console when its window is closed.
	 */
	private static class Closer extends WindowAdapter
	{
		private final TivoliConsole console;

		Closer(TivoliConsole console)
		{
			this.console = console;
		}

		public void windowClosing(WindowEvent e)
		{
			console.closeConsole();
		}
	}
}

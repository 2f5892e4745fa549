package com.syrerio.jsc.tws;

import com.syrerio.console.ConsoleLogin;
import com.syrerio.console.GlobalPreferencesBean;
import com.syrerio.console.SingleAppLauncher;
import com.syrerio.console.TivoliConsole;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.views.JSEngineView;
import com.syrerio.jsc.views.JsBaseNavigator;

import java.util.Vector;

/**
 * Starts the console as the scheduling console: after the login, the engine and the scheduling
 * views are loaded as the console's application beans and set going.
 */
public class SchedulingConsoleLauncher extends SingleAppLauncher {
	/**
	 * The application beans, in load order: the engine first, then its view and the navigators.
	 * The job plug-ins are not among them: JSEnginePlugInRegistry makes them for the job stream
	 * editor they join, and each navigator makes its own table viewer.
	 */
	static final String[] APP_BEANS = {
		"com.syrerio.jsc.beans.JSEngine",
		"com.syrerio.jsc.views.JSEngineView",
		"com.syrerio.jsc.tws.views.JsFileInstanceNavigator" };

	public SchedulingConsoleLauncher() {
		super(null);
	}

	public static void main(String[] args) {
		new SchedulingConsoleLauncher().loadConsole();
	}

	/**
	 * Loads the console and its application beans, then opens the navigators' queries on the
	 * engine and shows the engine's view in the console.
	 */
	public void loadConsole() {
		// The console and its children are read only after this call, so it must come first.
		super.loadConsole();
		TivoliConsole console = getConsole();
		JSEngine engine = (JSEngine) console.contextServices().getInstanceOf(JSEngine.class);
		Object[] beans = console.getChildren();
		for (int i = 0; i < beans.length; i++) {
			// Navigators are tested first, so a bean that is both a navigator and an engine view
			// is only initialized, not shown.
			if (beans[i] instanceof JsBaseNavigator)
				((JsBaseNavigator) beans[i]).init(engine);
			else if (beans[i] instanceof JSEngineView)
				console.setCurrentManagementView(beans[i], (JSEngineView) beans[i]);
		}
	}

	/**
	 * Shows the console login; it succeeds when OK was pressed with a user name that is not blank,
	 * and the user becomes the console's user.
	 */
	protected boolean doLogin() {
		ConsoleLogin login = new ConsoleLogin();
		String user = login.getUser();
		// Cancel, or a name that is empty or all spaces, fails the login. The name is stored
		// untrimmed.
		if (login.getLastAction() != ConsoleLogin.OK_PRESSED || user == null || user.trim().equals(""))
			return false;
		GlobalPreferencesBean prefs = (GlobalPreferencesBean) getGlobalContext().getInstanceOf(GlobalPreferencesBean.class);
		// Without preferences the login still succeeds, but the user is not recorded.
		if (prefs != null)
			prefs.setUser(user);
		return true;
	}

	protected Vector getAppBeans() {
		Vector beans = new Vector();
		// A new Vector is made on each call, so a caller may change it without touching APP_BEANS.
		// The order is the load order.
		for (int i = 0; i < APP_BEANS.length; i++)
			beans.addElement(APP_BEANS[i]);
		return beans;
	}
}

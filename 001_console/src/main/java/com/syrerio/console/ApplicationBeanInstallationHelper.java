package com.syrerio.console;

import com.syrerio.uif.core.UFManager;
import com.syrerio.uif.core.beancontext.ChildVetoException;

import java.util.Vector;

/**
 * Installs and removes application beans outside a running console: each one is kept as an
 * ApplicationBeanInfo in the console preferences, in the list of available applications
 * ("ApplicationBeans") and in the list the console loads at start ("LoadList").
 */
public class ApplicationBeanInstallationHelper
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	private static final String PREF_GROUP_NAME = "TivoliConsole";
	private static final String APPLICATION_BEANS = "ApplicationBeans";
	private static final String LOAD_LIST = "LoadList";

	/**
	 * Adds the bean; returns 0 when it was added, 1 when the name is blank or already installed or
	 * the class can't be found.
	 */
	public static int addApplicationBean(String name, String className)
	{
		if (name == null || name.trim().length() == 0 || className == null)
			return 1;
		try
		{
			// Only checks that the class can be found: initialize is false, so its static
			// initializers don't run. Any Throwable, a linkage error included, counts as not
			// found.
			Class.forName(className, false, ApplicationBeanInstallationHelper.class.getClassLoader());
		}
		catch (Throwable e)
		{
			return 1;
		}
		return update(name, new ApplicationBeanInfo(name, className));
	}

	/**
	 * Removes the bean of that name and class; returns 0 when it was removed, 1 when it was not
	 * installed.
	 */
	public static int removeApplicationBean(String name, String className)
	{
		// update matches entries by name alone.
		return update(name, null);
	}

	/**
	 * Loads the console preferences, takes the entry of that name out of both lists and, when one
	 * is given, adds the new entry to both, then saves them.
	 */
	private static int update(String name, ApplicationBeanInfo added)
	{
		// A separate manager holding only GlobalPreferencesBean, so the preferences can be edited
		// without a running console. Its children are removed again once the preferences are
		// saved.
		UFManager manager = new UFManager();
		Vector start = new Vector();
		start.addElement("com.syrerio.console.GlobalPreferencesBean");
		manager.setStartList(start);
		manager.loadBeans();
		GlobalPreferencesBean prefs = (GlobalPreferencesBean)manager.getInstanceOf(GlobalPreferencesBean.class);
		if (prefs == null)
			return 1;

		UFPrefGroup group = prefs.loadConsolePrefGroup(PREF_GROUP_NAME);
		if (group == null)
			group = new UFPrefGroup(PREF_GROUP_NAME);
		Vector available = list(group, APPLICATION_BEANS);
		Vector loadList = list(group, LOAD_LIST);
		// The non-short-circuit | takes the name out of both lists even when the first list
		// already had it.
		boolean found = remove(available, name) | remove(loadList, name);

		// A removal that finds nothing, or an addition whose name is already in either list,
		// returns 1 and saves nothing.
		int rc = 0;
		if (added == null)
			rc = found ? 0 : 1;
		else if (found)
			rc = 1;
		if (rc != 0)
			return rc;
		if (added != null)
		{
			available.addElement(added);
			loadList.addElement(added);
		}
		group.addPreference(new UFListPreference(APPLICATION_BEANS, available));
		group.addPreference(new UFListPreference(LOAD_LIST, loadList));
		prefs.saveConsolePrefGroup(group);
		try
		{
			manager.removeChildren(manager.getChildren());
		}
		catch (ChildVetoException e)
		{
			return 1;
		}
		return 0;
	}

	private static Vector list(UFPrefGroup group, String prefName)
	{
		UFPreference pref = group.getPreference(prefName);
		// A list preference with no value is treated like a missing one.
		if (pref instanceof UFListPreference && pref.getPref(null) != null)
			return ((UFListPreference)pref).getPref();
		return new Vector();
	}

	private static boolean remove(Vector list, String name)
	{
		for (int i = 0; i < list.size(); i++)
		{
			// Entries that are not ApplicationBeanInfo, such as plain class names, are skipped.
			// Only the first match is removed, so a duplicate name stays in the list.
			if (list.elementAt(i) instanceof ApplicationBeanInfo && ((ApplicationBeanInfo)list.elementAt(i)).getName().equals(name))
			{
				list.removeElementAt(i);
				return true;
			}
		}
		return false;
	}
}

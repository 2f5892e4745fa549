package com.syrerio.console.sc.preference;

import com.syrerio.console.GlobalPreferencesBean;
import com.syrerio.console.UFPrefGroup;
import com.syrerio.console.UFPreference;
import com.syrerio.console.fmk.external.IFmkContext;
import com.syrerio.console.jc.session.JcUserSession;

/**
 * String preferences of the logged-in user, kept in the console's GlobalPreferencesBean: the
 * base names the preference group, the key names the preference in it.
 */
public class ScPreferenceService
{
	private final GlobalPreferencesBean preferences;

	public ScPreferenceService()
	{
		IFmkContext context = JcUserSession.getContext();
		Object bean = (context == null) ? null : context.getService(GlobalPreferencesBean.class);
		// With no session or no bean, reads and writes go to a bean of this service's own.
		preferences = (bean instanceof GlobalPreferencesBean) ? (GlobalPreferencesBean)bean : new GlobalPreferencesBean();
	}

	/**
	 * Returns the stored value, or the default when none is stored.
	 */
	public String getStringProperty(String base, String key, String defaultValue)
	{
		UFPrefGroup group = preferences.loadPrefGroup(base);
		UFPreference pref = (group == null) ? null : group.getPreference(key);
		Object value = (pref == null) ? null : pref.getPref(key);
		// A stored value that is not a String reads as the default.
		return (value instanceof String) ? (String)value : defaultValue;
	}

	/**
	 * The value comes first, then base and key.
	 */
	public void persistStringProperty(String value, String base, String key)
	{
		UFPrefGroup group = preferences.loadPrefGroup(base);
		if (group == null)
			group = new UFPrefGroup(base);
		group.addPreference(new UFPreference(key, value));
		// The whole group is saved back on each write.
		preferences.savePrefGroup(group);
	}
}

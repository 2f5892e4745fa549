package com.syrerio.console;

/**
 *  UFStringPreference provides type casting for the preference value
 * 
 */
public class UFStringPreference extends UFPreference
{
	/**
	 * The notice is held in a constant that nothing reads.
	 */
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Example Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	/**
	 * Constructor
	 * 
	 * @param key Key used to store this preference in the model
	 *
	 */
	public UFStringPreference(String key)
	{
		// Starts with no value.
		super(key);
	}

	/**
	 * Constructor
	 * 
	 * @param key Key used to store this preference in the model
	 * @param aValue Actual value of the preference
	 *
	 */
	public UFStringPreference(String key, String aValue)
	{
		// The value is stored through the superclass, which holds it as an Object.
		super(key, aValue);
	}

	/**
	 * Sets the preference value
	 * 
	 * @param someValue New preference value
	 *
	 */public void setPref(String someValue)
	{
		// The String overload narrows what callers can store, so getPref can cast safely when only
		// this setter is used.
		super.setPref(someValue);
	}

	/**
	 * Gets the preference value
	 * 
	 * @return The preference value
	 *
	 */
	public String getPref()
	{
		// Casts the stored Object to String. A non-String value stored through the superclass
		// would throw ClassCastException here.
		return((String)super.getPref(null));
	}
}

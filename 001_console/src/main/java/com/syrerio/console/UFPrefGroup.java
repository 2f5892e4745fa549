package com.syrerio.console;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Defines what a preference group is in the UIF.  A group is
 * just a list of preferences that have a common name.
**/
public class UFPrefGroup
implements  Serializable
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	private String ivName;
	/**
	 * Created lazily on the first add; null means the group has never held a preference.
	 */
	private Hashtable ivPrefs;

	// controls whether this group has been changed since last store
	private transient boolean ivDirty;

	/**
	 * constructor
	 *
	 * @param name the name of the preference group
	**/
	public UFPrefGroup( String name )
	{
		ivName = name; 

		// begin in the clean state
		setDirty( false );

		return;
	}

	/**
	 * getName( )
	 *
	 * returns the name of this preference group
	**/
	public String getName( )
	{
		return ivName;
	}

	/**
	 * addPreference( )
	 *
	 * add a preference to the group
	 *
	 * @param preference
	**/
	public void addPreference( UFPreference preference )
	{
		// create the group container if necessary
		if ( ivPrefs == null )
			ivPrefs = new Hashtable( );

		// add the preference
		ivPrefs.put( preference.getPrefName(), preference );

		// dirty
		setDirty( true );

		return;
	}

	/**
	 * removePreference( )
	 *
	 * remove the specified preference from the group
	 *
	 * @param preference
	**/
	public void removePreference( UFPreference preference )
	{
		// remove the preference
		if ( ivPrefs != null )
		{
			// remove the preference
			ivPrefs.remove( preference.getPrefName() );

			// dirty
			setDirty( true );
		}

		return;
	}

	/**
	 * removePreference( )
	 *
	 * remove the named preference from the group
	 *
	 * @param prefName
	**/
	public void removePreference( String prefName )
	{
		// remove the preference
		if ( ivPrefs != null )
		{
			// remove the preference
			ivPrefs.remove( prefName );

			// dirty
			setDirty( true );
		}

		return;
	}

	/**
	 * getPreference( )
	 *
	 * get the named preference
	 *
	 * @param prefName
	**/
	public UFPreference getPreference( String prefName )
	{
		UFPreference pref = null;

		// get the preference
		if ( ivPrefs != null )
			pref = (UFPreference)ivPrefs.get( prefName );

		return pref;
	}

	/**
	 * listPrefs( )
	 *
	 * returns an enumeration of the preferences names inside this group
	**/
	public Enumeration listPrefs( )
	{
		Enumeration prefList = null;

		// Returns null, not an empty enumeration, if nothing was ever added.
		if ( ivPrefs != null )
			prefList = ivPrefs.keys();

		return prefList;
	}

	/**
	 * setDirty( )
	 *
	 * set the dirty flag
	 *
	 * @param dirtyVal whether it is dirty or not
	**/
	public void setDirty( boolean dirtyVal )
	{
		ivDirty = dirtyVal;
		return;
	}

	/**
	 * isDirty( )
	 *
	 * return whether or not the group is dirty
	**/
	public boolean isDirty( )
	{
		return ivDirty;
	}
}

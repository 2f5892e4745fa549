/*
 * Holds a customizer's name, class name and optional resource bundle name as a serializable
 * record; the constructors set all three fields and the getters only read them, so an instance
 * never changes after construction.
 */
package com.syrerio.console;

import java.io.Serializable;

public class CustomizerInfo 
	implements Serializable
{
	// The customizer name.
	private String name;

	// The customizer class file name
	private String className;

	// The customizer resource bundle 
	// ( needed to translate its name, if it's customized )
	private String resourceBundle;

	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Example Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	public CustomizerInfo( String name, String className )
	{
		// Delegates to the three-argument constructor with a null bundle, so getResourceBundle
		// returns null for customizers built this way.
		this( name, className, null );
	}

	public CustomizerInfo( String name, String className, String resourceBundle )
	{
		this.name = name;
		this.className = className;
		this.resourceBundle = resourceBundle;
	}
	
	public String getName( )
	{
		return name;
	}

	public String getClassName( )
	{
		return className;
	}

	public String getResourceBundle( )
	{
		return resourceBundle;
	}
}

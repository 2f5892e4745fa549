package com.syrerio.console;

import com.syrerio.uif.util.UFResourceLoader;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The CustomizerGroup class contains information about 
 * a Tivoli Console customizer group.
 */
public class CustomizerGroup 
{
	// The resource file identifying the customizers
	private String resourceFile;

	// The label for the customizer
	private String label;

	// The locale
	private Locale locale;

	// A Vector containing all of the customizers in the group
	private Vector customizers;

	// The customizer context
	private Object context;

	/**
	 * Constructor
	 *
	 * @param className The customizer class name.
	 * @param context A reference to the customizer context.
	 * @param resourceFile The Resource file identifying the customizers.
	 * @param label	The customizer label.
	 * @param locale The locale.
	 */
	public CustomizerGroup( String className,
							Object context, 
							String resourceFile, 
							String label, 
							Locale locale ) 
	{
		// The label is translated when a resource file is given; otherwise, or when the key is
		// missing, the given label is used unchanged.
		this.className = className;
		this.context = context;
		this.resourceFile = resourceFile;
		
		try 
		{
			if( resourceFile != null ) 
			{
				ResourceBundle bundle = UFResourceLoader.getBundle( resourceFile );
				// The key is the label plus "CustomizerName", so a label of "Display" is looked up
				// as "DisplayCustomizerName".
				this.label = new String( bundle.getString( label + "CustomizerName" ) );
			} 
			else 
				this.label = label;
		} 
		
		catch (MissingResourceException e) 
		{
			this.label = label;
		}
		this.locale = locale;
		// Starts empty; addCustomizer adds duplicates, and removeCustomizer drops only the first
		// equal entry.
		customizers = new Vector( );
	}

	/**
	 * addCustomizer
	 *
	 * Adds a nested customizer.
	 *
	 * @param c The customizer to add.
	 */
	public void addCustomizer( CustomizerGroup c )
	{
		customizers.addElement( c );
	}

	/**
	 * removeCustomizer
	 *
	 * Removes a nested customizer.
	 *
	 * @param c The customizer to remove.
	 */
	public void removeCustomizer( CustomizerGroup c )
	{
		customizers.removeElement( c );
	}

	/**
	 * updateLocale
	 *
	 * Sets the locale, unless the new locale is null.
	 */
	public void updateLocale( Locale newLocale )
	{
		// A null locale is ignored; the label is not reloaded for the new locale.
		if ( newLocale != null )
			this.locale = newLocale;
	}

	/**
	 * getClassName
	 *
	 * Returns the customizer's className
	 *
	 * @return The className.
	 */
	public String getClassName( )
	{
		return className;
	}

	/**
	 * getCustomizerContext
	 *
	 * Returns the customizer context.
	 *
	 * @return The customizer context.
	 */
	public Object getCustomizerContext( )
	{
		return context;
	}
	
	/**
	 * getLabel
	 *
	 * Returns the customizer label.
	 *
	 * @return The customizer label.
	 */
	public String getLabel( )
	{
		return label;
	}

	/**
	 * getCustomizers
	 *
	 * Returns the nested customizers.
	 *
	 * @return The nested customizers.
	 */
	public Vector getCustomizers( )
	{
		// The live Vector is returned, so callers' changes alter this group directly.
		return customizers;
	}
	
	/**
	 * getContext
	 *
	 * Returns the customizer context.
	 *
	 * @return The customizer context.
	 */
	public Object getContext( )
	{
		// Returns the same object as getCustomizerContext.
		return context;
	}

	// The customizer className
	private String className;

	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Example Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";
}

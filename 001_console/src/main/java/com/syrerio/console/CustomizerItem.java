package com.syrerio.console;

import com.syrerio.uif.util.UFExceptionHandler;

import java.awt.Image;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** The CustomizerItem class holds a customizer
 *  together with its label, class name and icon.
 */
public class CustomizerItem
{
	// The customizer object
	private Object bean;

	// The resource file identifying the customizer.  
	// May be null if there are no resource files.
	private String resourceFile;

	// The resource file key identifying the customizer.
	// May be null if there are no resource files.
	private String key;

	// The customizer label.
	private String label;

	// The customizer icon.
	private Image image;

	// The locale
	private Locale locale;

	// The customizer's className
	private String className;

	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Example Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	public CustomizerItem( Object bean, 
						   String resourceFile, 
						   String key, 
						   Locale locale,
						   String className,
						   Image image ) 
	{
		this.bean = bean;
		this.resourceFile = resourceFile;
		this.key = key;
		this.locale = locale;
		this.className = className;
		this.image = image;

		// Without a resource file the label stays null; a missing bundle or key is reported and
		// likewise leaves the label unset.
		if( resourceFile != null ) 
		{
			try 
			{
				// The cast means a bundle that is not a ListResourceBundle throws
				// ClassCastException, which the catch below does not handle.
				ListResourceBundle bundle = (ListResourceBundle) 
						ResourceBundle.getBundle( resourceFile, locale );

				// without a key the label is left unset
				if ( key != null )
					label = bundle.getString( key );
			} 
			
			catch ( MissingResourceException e ) 
			{
				UFExceptionHandler.GeneralExceptionHandler( e, 
															true, 
															( "CustomizerItem( ) caught: " + e ) );
			}
		}
	}

	/**
	 * updateLocale
	 *
	 * Sets the locale and reloads the label for it.
	 */
	public void updateLocale( Locale newLocale )
	{
		if ( newLocale != null )
		{
			locale = newLocale;
			// The locale is stored even when there is no resource file or key, but the label is
			// then kept as is.
			if ( resourceFile == null || key == null )
				return;
			try
			{
				ListResourceBundle bundle = (ListResourceBundle) 
						ResourceBundle.getBundle( resourceFile, newLocale );

				// On a missing key the previous label is kept while the locale has already
				// changed.
				label = bundle.getString( key );
			}

			catch ( MissingResourceException e )
			{
				UFExceptionHandler.GeneralExceptionHandler( 
						e, 
						true, 
						( "CustomizerItem::updateLocale( ) caught: " + e ) );
			}
		}
	}

	/**
	 * getObject
	 *
	 * Return the Object that is identified by this CustomizerItem.
	 *
	 * @return The Object identified by this CustomizerItem.
	 */
	public Object getObject( )
	{
		return bean;
	}

	/**
	 * getLabel
	 *
	 * Return the label for this CustomizerItem.
	 *
	 * @return The label for this CustomizerItem.
	 */
	public String getLabel( )
	{
		return label;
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
	 * getImage
	 *
	 * Returns the customizer's icon.
	 *
	 * @return The icon
	 */
	public Image getImage( )
	{
		return image;
	}
}

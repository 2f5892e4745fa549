package com.syrerio.console;

import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.controls.UFViewObject;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogListener;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * This class acts as a customizer for users to set in the properties sheet.  It allows users
 * to change the language that the console is to be displayed in as well as the 
 * date and/or time format.
 * <P>
 *
 */

public class ConsoleLanguageCustomizer extends UFPropertySheet implements Customizer, PropertyChangeListener, ItemListener, UFPrefsDialogListener
{

	// Contains the Copyright text
	private static final String COPYRIGHT= "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	// Layout
	private UFPanel view;

	// Trace
	private int myComponent;
	/**
	 * Stays null until pInit succeeds; buildView, setObject and propertyChange call it without a
	 * null check, so a failure while loading the trace bean turns their first line into a
	 * NullPointerException.
	 */
	private UFTraceBean uftb;

	private JComboBox cbLanguage;
	private JComboBox cbLocale;

	/**
	 * Set only by setObject when it is handed a TivoliConsole; itemStateChanged uses it unchecked,
	 * so a combo event before then would throw.
	 */
	private TivoliConsole ivTarget;

	/**
	 * Resource bundles for the customizer
	 */
	private ListResourceBundle consoleResources;
	private ListResourceBundle generalResources;
	/**
	 * Loaded here but never read by this class.
	 */
	private ListResourceBundle localeResources;
	private ListResourceBundle tivLanguageResources;

	/**
	 * The ConsoleLanguageCustomizer default constructor.
	 */
	public ConsoleLanguageCustomizer()
	{
		super();
		// Runs before any target bean is set, so the trace bean and bundles exist before setObject
		// builds the view that reads them.
		pInit();
	}

	/**
	 * Sets up tracing, loads the resource bundles and sets the heading.
	 */
	private void pInit()
	{
		try
		{

			// Get our UFTraceBean
			myComponent = ConsoleTraceLoader.COMP_CONSOLE;
			// The entry, exit and elapsed records pair up; the elapsed figure is the exit id minus
			// the entry id, e.g. 1250 - 1200 gives 50 milliseconds.
			uftb = ConsoleTraceLoader.loadTraceBean();
			long id = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY,
					"ConsoleLanguageCustomizer::pInit( )");

			// Get the resource bundles
			consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
			generalResources = UFResourceLoader.getBundle("com.syrerio.uif.Resources.GeneralResources");
			localeResources = UFResourceLoader.getBundle("java.text.resources.LocaleElements");
			tivLanguageResources = UFResourceLoader.getBundle("com.syrerio.uif.Resources.LanguageResources");

			// Set up our header
			setHeading(UFResourceLoader.getString(consoleResources,"LanguageTabLabel"));

			long id1 = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,
					"ConsoleLanguageCustomizer::pInit( )");
			uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME,
					"for ConsoleLanguageCustomizer::pInit( ) was: " + (id1 - id) + " milliseconds");
		}
		catch(Exception exception)
		{
			// Any failure here leaves the remaining bundles and the heading unset, because the
			// handler does not retry.
			UFExceptionHandler.GeneralExceptionHandler(exception, true, "ConsoleLanguageCustomizer( ) caught: " + exception);
		}
	}

	/**
	 * Builds the view for the customizer
	 */
	private UFPanel buildView()
	{
		long entryId = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY,
				"ConsoleLanguageCustomizer::buildView( )");
		UFPanel returnPanel = null;

		int iLocale, iLanguage;
		try
		{
			// Set up our layout
			getContentPane().setLayout( new GridLayout( 1, 1 ) );

			// Main panel
			returnPanel = new UFPanel();
			returnPanel.setName("returnPanel");
			returnPanel.setBorder( new EmptyBorder( 10, 10, 10, 10 )  );
			// A 2 x 2 grid only ever receives two panels, one per cell in add order; the
			// BorderLayout constraints passed to add are ignored by GridLayout.
			returnPanel.setLayout( new GridLayout( 2, 2 ) );
		
			/**
			 * Set up for the language area
			 */
			UFPanel pnlLanguage = new UFPanel();
			pnlLanguage.setName("pnlLanguage");
			pnlLanguage.setBorder( new CompoundBorder( new TitledBorder( UFResourceLoader.getString( consoleResources, "LanguageLabel" ) ), new EmptyBorder( 10, 10, 10, 10 ) ) );
			pnlLanguage.setLayout( new BorderLayout( 10, 15 ) );

			// Get the current language
			Locale defaultLanguage = UFResourceLoader.getLanguage();
			// Stays 0 when the current language is not in the list, so the first entry is shown
			// selected.
			int index = 0;

			// Now the language combobox for locale stuff
			// Get the list of languages we have from our language properties file
			Locale [] supportedLanguages = (Locale [])tivLanguageResources.getObject("TivoliLanguages");
			Vector languages = new Vector();

			for (iLanguage = 0; iLanguage < supportedLanguages.length; iLanguage++)
			{
				if (supportedLanguages[iLanguage].equals(defaultLanguage))
					index = iLanguage;

				// Create a view object for that language
				UFViewObject language = new UFViewObject(supportedLanguages[iLanguage].getDisplayName()+" / "+supportedLanguages[iLanguage].getDisplayName(supportedLanguages[iLanguage]), null, false, supportedLanguages[iLanguage]);
				languages.addElement(language);
		}

			// Now create the combobox
			cbLanguage = new JComboBox(languages);
			cbLanguage.setName("cbLanguage");
			cbLanguage.setToolTipText(UFResourceLoader.getString(consoleResources, "LanguageToolTip"));
			// This runs before the listener is attached, so choosing the initial entry fires no
			// change event back to the console.
			cbLanguage.setSelectedIndex(index);
			cbLanguage.addItemListener(this);
			pnlLanguage.add( cbLanguage, BorderLayout.NORTH );

			// The language panel lands in the first grid cell because it is added first.
			returnPanel.add(pnlLanguage, BorderLayout.NORTH);

			/**
			 * Set up for the locale area
			 */
			UFPanel pnlLocale = new UFPanel();
			pnlLocale.setName("pnlLocale");
			pnlLocale.setBorder( new CompoundBorder( new TitledBorder( UFResourceLoader.getString( consoleResources, "LocaleLabel" ) ), new EmptyBorder( 10, 10, 10, 10 ) ) );
			pnlLocale.setLayout( new BorderLayout( 10, 15 ) );
		
			Locale defaultLocale = UFResourceLoader.getLocale();
			index = 0;

			// Now the locale combobox for locale stuff
			// Get the list of locales we have from the Java API by default
			Locale [] supportedLocales = NumberFormat.getAvailableLocales();
			Vector locales = new Vector();

			for (iLocale = 0; iLocale < supportedLocales.length; iLocale++)
			{
				if (supportedLocales[iLocale].equals(defaultLocale))
					index = iLocale;

				// Create a view object for that locale
				UFViewObject locale = new UFViewObject(
					supportedLocales[iLocale].getDisplayName()+
					" / "+
					supportedLocales[iLocale].getDisplayName(supportedLocales[iLocale]), null, false,
					supportedLocales[iLocale]);
				locales.addElement(locale);
			}

			// Now create the combobox
			cbLocale = new JComboBox(locales);
			cbLocale.setName("cbLocale");
			cbLocale.setToolTipText(UFResourceLoader.getString(consoleResources, "LocaleToolTip"));
			// As with the language box, this selection is set before the listener is added so no
			// event is fired.
			cbLocale.setSelectedIndex(index);
			cbLocale.addItemListener(this);
			pnlLocale.add( cbLocale, BorderLayout.NORTH );

			returnPanel.add(pnlLocale, BorderLayout.SOUTH);
		}
		catch(Exception exception)
		{
			UFExceptionHandler.GeneralExceptionHandler(exception, true, "ConsoleLanguageCustomizer::buildView() caught: "+exception);
		}
		long entryId1 = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"ConsoleLanguageCustomizer::buildView()");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME,
			"for ConsoleLanguageCustomizer::buildView( ) was: " + (entryId1 - entryId) + " milliseconds");
		// Null if the try block failed before the panel was created; setObject passes that value
		// straight to add.
		return returnPanel;
	}

	/**
	 * Set the bean that is to be customized.  This will build the bean and add 
	 * it to the PropertySheet.
	 * <P>
	 * @param theBean java.lang.Object
	 */
	public void setObject(Object theBean)
	{
		long entryId = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY,
				"ConsoleLanguageCustomizer::setObject()");
		try
		{
			if (theBean instanceof TivoliConsole)
			{
				ivTarget = (TivoliConsole)theBean;
				// Registered before the view is built, so a Language change fired during or after
				// the build refreshes this sheet's bundles.
				ivTarget.addPropertyChangeListener(this);

				view = buildView(); 

				// Each call adds another view without removing the earlier one, so calling this
				// twice stacks two views.
				getContentPane().add(view);
			}
		}
		catch(Exception exception)
		{
			UFExceptionHandler.GeneralExceptionHandler(exception, true, "ConsoleLanguageCustomizer::setObject() caught: "+exception);
		}
		long entryId1 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,
				"ConsoleLanguageCustomizer::setObject()");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleLanguageCustomizer::setObject() was: " + (entryId1 - entryId) + " milliseconds");
	}

	/**
	 * This method receives a combo box event when item is selected in the combo box. This
	 * gets the new language or locale depending on the combo box selected.
	 * @param event java.awt.event.ItemEvent The itemstate change event
	 */
	public void itemStateChanged(ItemEvent event)
	{
		Object source = event.getSource();

		/**
		 * If the language has changed, set the new language and
		 * fire off an event to let the console know of the change
		 */
		if (source == cbLanguage)
		{
			Locale oldValue = UFResourceLoader.getLanguage();
			// The item's user data is the Locale stored when the box was filled; the display label
			// is never parsed back.
			Locale value = (Locale)((UFViewObject)cbLanguage.getSelectedItem()).getUserData();

			// The loader is updated before the event fires, so listeners that reread bundles see
			// the new language.
			UFResourceLoader.setLanguage(value);
			ivTarget.fireConsolePropertyChange("Language", oldValue, value);
		}
		else
		{
			/**
			 * Otherwise, the locale has changed so just set it and
			 * and fire off an event to let the console know of the change
			 */
			if (source == cbLocale)
			{
				Locale oldValue = UFResourceLoader.getLocale();
				Locale value = (Locale)((UFViewObject)cbLocale.getSelectedItem()).getUserData();

				UFResourceLoader.setLocale(value);
				// A locale change is published under the name "DataFormat", not "Locale";
				// listeners must match that string.
				ivTarget.fireConsolePropertyChange("DataFormat", oldValue, value);
			}
		}
	}

	/**
	 * A property on the associated bean has changed.
	 * <P>
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		long entryId = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"ConsoleLanguageCustomizer::propertyChange()");
		try
		{
			// Get the property name
			// If the language has changed, refresh our resource bundles
			if (event.getPropertyName().equals("Language") && (event.getNewValue() != null))
			{
				generalResources = UFResourceLoader.getBundle("com.syrerio.uif.Resources.GeneralResources");
				consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
			}
		}
		catch(Exception exception)
		{
			UFExceptionHandler.GeneralExceptionHandler(exception, true, "ConsoleLanguageCustomizer::propertyChange( ) caught: "+exception);
		}
		long entryId1 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"ConsoleLanguageCustomizer::propertyChange()");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleLanguageCustomizer::propertyChange() was: " + (entryId1 - entryId) + " milliseconds");
	}

	/**
	 * Perform some action based on the event that occurs on any of the components
	 * on the preferences dialog.
	 * @param evt com.syrerio.uif.dialogs.UFPrefsDialog.UFPrefsDialogEvent
	 */
	public void prefsDialogEvent( UFPrefsDialogEvent evt )
	{
		try
		{
			// Trace the received event
			uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent, ConsoleTraceLoader.TYPE_EVENT_RECEIVED, evt.getDescription());

			// The type is read but not acted on; this listener only traces the event.
			evt.getType();
		}
		catch(Exception exception)
		{
			UFExceptionHandler.GeneralExceptionHandler(exception, true, "ConsoleLanguageCustomizer::prefsDialogEvent() caught: "+exception);
		}
	}

	/**
	 * Listener registration is not supported by this customizer.
	 */
	public void addPropertyChangeListener(PropertyChangeListener propertychangelistener) 
	{
	}
	/**
	 * Listener removal is not supported by this customizer.
	 */
	public void removePropertyChangeListener(PropertyChangeListener propertychangelistener) 
	{
	}
}

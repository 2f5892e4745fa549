/*
 * Shows a configuration-customizer panel with a localized heading, wrapped explanatory text and an
 * add button; pressing the button opens a ConfigurationCustomizerWizard that is handed this
 * customizer. The constructor loads the trace bean and the console resource bundle, then builds
 * the view. setObject attaches a TivoliConsole bean and registers this class for its property
 * changes, so a later "Locale" change reloads the bundle and rebuilds the view.
 * addConfigurationCustomizer passes its arguments to that bean, so setObject must have supplied
 * one first. Most handlers write entry, exit and elapsed-time trace records and send any exception
 * to UFExceptionHandler instead of throwing it.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFButton;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.core.UFEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogListener;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;

import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * The ConfigurationCustomizer class lets the user add 
 * configuration customizers.
 *
 * ConfigurationCustomizer extends UFPropertySheet
 * implements:
 *		<P>ActionListener
 *		<P>PropertyChangeListener
 *		<P>UFPrefsDialogListener
 */
public class ConfigurationCustomizer extends UFPropertySheet 
    implements Customizer, 
	       ActionListener,
	       PropertyChangeListener, 
	       UFPrefsDialogListener {

	private static final String COPYRIGHT = 
	"Licensed Materials-Property of Acme, 5697-B83\n\n"              +
	"(C)Copyright Acme 1997,1998,1999\n"                        +
	"(C)Copyright Northwind Labs, an Acme Co 1997,1998,1999\n\n"     +
	"All rights reserved\n\n"                                       +
	"US Government Users Restricted Rights:\n"                      +
	"\tUse, duplication, or disclosure restricted\n"                +
	"\tby GSA ADP Schedule Contract with Acme";

	/**
	* This Bean's view.
	*/
	private UFPanel view = null;
	/**
	 * actionPerformed matches clicks against this field by identity, and each buildView call
	 * replaces it with a new button.
	 */
	private UFButton addButton;
	/**
	 * Holds the localized explanatory text and is recreated, along with the rest of the view,
	 * whenever buildView runs.
	 */
	private JTextArea textArea;
	
	/**
	* The component identifier for the UFTraceBean.
	*/
	private int myComponent; 


	/**
	* Used for tracing.
	*
	* @see UFTraceBean 
	*/
	private UFTraceBean uftb = null;

	/**
	 * The TivoliConsole bean
	 */
	private TivoliConsole ivTarget;

        /**
	 * Our Console resources
	 */
	private ListResourceBundle consoleResources;  // for the misc resources.


	/**
	* Creates the customizer.
	*/
	public ConfigurationCustomizer() {

		super();
		// All setup happens inside pInit's try block, so a failure while loading the trace bean or
		// resources is reported through UFExceptionHandler rather than thrown out of the
		// constructor.
		pInit();
	}
		 
	/**
	 * The order of steps matters: buildView writes trace records through uftb and reads its
	 * strings from consoleResources, so both must be set before it is called.
	 */
	private void pInit() {

		try {

			// tracing
			myComponent = ConsoleTraceLoader.COMP_CONSOLE;
			uftb = ConsoleTraceLoader.loadTraceBean();
			// The value returned here is subtracted from the exit record to give the elapsed time;
			// for example, an entry of 1000 and an exit of 1040 produce the message "for
			// ConfigurationCustomizer::pInit( ) was: 40 milliseconds".
			long entryRecord = uftb.traceRecord(
				UFTraceBean.PREFIX_ENTRY,
				myComponent,
				ConsoleTraceLoader.TYPE_METHOD_ENTRY,
				"ConfigurationCustomizer::pInit( )");


			// The same bundle is loaded again in propertyChange when the locale changes, so the
			// texts follow the current language.
			consoleResources = 
 			 UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");

			setHeading(UFResourceLoader.getString(consoleResources, 
							      "ConfigurationCustomizerTabLabel"));


			// create the view as a UFPanel
			view = buildView();
			// The content pane already has the one-cell GridLayout that buildView set, so the view
			// fills the whole pane.
			getContentPane().add(view);

			// tracing
			long exitRecord = uftb.traceRecord(
				UFTraceBean.PREFIX_EXIT,
				myComponent,
				ConsoleTraceLoader.TYPE_METHOD_EXIT,
				"ConfigurationCustomizer::pInit( )");


			uftb.traceRecord(
					UFTraceBean.PREFIX_ELAPSED_TIME,
					myComponent,
					ConsoleTraceLoader.TYPE_ELAPSED_TIME,
					new StringBuffer("for ConfigurationCustomizer::pInit( ) was: ")
					.append(exitRecord - entryRecord)
					.append(" milliseconds")
					.toString());
		}

		catch (Exception e) {

			UFExceptionHandler.GeneralExceptionHandler(
				e, 
				true, 
				new StringBuffer("ConfigurationCustomizer( ) caught: ").append(e).toString());

		}

	}	
		


	/**
	 * Build the view (UFPanel) with the initial text field and the 
	 * add button.
	 * 
	 * @return view
	 */

	private UFPanel buildView( ) {

		// tracing
		long entryRecord = uftb.traceRecord(
			UFTraceBean.PREFIX_ENTRY,
			myComponent,
			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"ConfigurationCustomizer::buildView( )");


		// The panel is assigned right after it is created. If an exception occurs later in the try
		// block, the partly built panel is still returned. If it occurs before that assignment,
		// the method returns null.
		UFPanel returnPanel = null;

		try {


			// With a single 1x1 cell, the one view panel takes up all of the content pane's space.
			getContentPane().setLayout(new GridLayout(1,1));
    
			UFPanel customizerPanel = new UFPanel();

			returnPanel = customizerPanel;

			customizerPanel.setName("returnPanel");
			customizerPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
			// The BorderLayout gaps are 10 pixels horizontally and 25 vertically, which separates
			// the text from the button below it.
			customizerPanel.setLayout(new BorderLayout(10, 25));

			textArea = new JTextArea(
							UFResourceLoader.getString(consoleResources, 
										   "ConfigurationCustomizersText"));

			textArea.setName("textArea");
			textArea.setBorder(new EmptyBorder(10, 10, 10, 10));
			// Giving the text area the panel's background color makes the wrapped text look like a
			// label rather than an editable field.
			textArea.setBackground(customizerPanel.getBackground());
			// Lines wrap at word boundaries, so the resource text can be any length without
			// needing horizontal scrolling.
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);

			customizerPanel.add(textArea, BorderLayout.CENTER);

			addButton = 
				new UFButton(UFResourceLoader.getString(consoleResources, 
									"AddConfigurationCustomizerButton"));
			addButton.setName("addButton");
			// Clicks are routed to actionPerformed on this object, which then checks the event
			// source against addButton.
			addButton.addActionListener(this);
			customizerPanel.add(addButton, BorderLayout.SOUTH);

		}

		catch (Exception e)  {
			UFExceptionHandler.GeneralExceptionHandler(
				e, 
				true, 
				new StringBuffer("ConfigurationCustomizer::buildView( ) caught: ").append(e).toString());
		}

		// tracing
		long exitRecord = uftb.traceRecord(
			UFTraceBean.PREFIX_EXIT,
			myComponent,
			ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"ConfigurationCustomizer::buildView( )");


		uftb.traceRecord(
				UFTraceBean.PREFIX_ELAPSED_TIME,
				myComponent,
				ConsoleTraceLoader.TYPE_ELAPSED_TIME,
				new StringBuffer("for ConfigurationCustomizer::buildView( ) was: ")
				.append(exitRecord - entryRecord)
				.append(" milliseconds")
				.toString());

		return returnPanel;

       }

	public void addPropertyChangeListener(PropertyChangeListener lis) {

	}

	public void removePropertyChangeListener(PropertyChangeListener lis) {

	}

	/**
	* This is called to set up the Customizer with the Java Bean that it 
	* is supposed to be displaying.
	*
	* @param bean The bean that this customizer is supposed to be customizing.
	*/
	public void setObject(Object bean) {

		// tracing
		long entryRecord = uftb.traceRecord(
			UFTraceBean.PREFIX_ENTRY,
			myComponent, 
			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"ConfigurationCustomizer::setObject( )");


		try {
    
			// Any object that is not a TivoliConsole is ignored, and ivTarget keeps its previous
			// value, which is null if no TivoliConsole has been set.
			if(bean instanceof TivoliConsole){
				ivTarget = (TivoliConsole)bean;
				// Registering here is what causes propertyChange to be called, including for
				// "Locale" changes on the bean.
				ivTarget.addPropertyChangeListener( this );     
			}
    
		}
	    
		catch(Exception e) {

			UFExceptionHandler.GeneralExceptionHandler(
				e, 
				true, 
				new StringBuffer("ConfigurationCustomizer::setObject( ) caught: ").append(e).toString());
		}

		// tracing
		long exitRecord = uftb.traceRecord(
			UFTraceBean.PREFIX_EXIT,
			myComponent,
			ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"ConfigurationCustomizer::setObject( )");


		uftb.traceRecord(
				UFTraceBean.PREFIX_ELAPSED_TIME,
				myComponent,
				ConsoleTraceLoader.TYPE_ELAPSED_TIME,
				new StringBuffer("for ConfigurationCustomizer::setObject( ) was: ")
				.append(exitRecord - entryRecord)
				.append(" milliseconds")
				.toString());
	}


	/**
	* Handles any action event raised by this class.
	*
	* @param e The generated ActionEvent.
	*/
	public void actionPerformed(ActionEvent e){
		
		// tracing
		long entryRecord = uftb.traceRecord(
			UFTraceBean.PREFIX_ENTRY,
			myComponent, 
			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"ConfigurationCustomizer::actionPerformed( )");


		try {

			// Only an event whose source is the current addButton opens the wizard.
			if ( e.getSource() == addButton ) {
			   // The wizard receives this customizer as its parent, and the wizard instance itself
			   // is not kept.
			   new ConfigurationCustomizerWizard(this);
			}

		}

		catch (Exception ex) {

			UFExceptionHandler.GeneralExceptionHandler( 
				ex, 
				true, 
				new StringBuffer("ConfigurationCustomizer::actionPerformed( ) caught: ").append(ex).toString());

		}

		// tracing
		long exitRecord = uftb.traceRecord(
			UFTraceBean.PREFIX_EXIT,
			myComponent,
			ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"ConfigurationCustomizer::actionPerformed( )");


		uftb.traceRecord(
				UFTraceBean.PREFIX_ELAPSED_TIME,
				myComponent,
				ConsoleTraceLoader.TYPE_ELAPSED_TIME,
				new StringBuffer("for ConfigurationCustomizer::actionPerformed( ) was: ")
				.append(exitRecord - entryRecord)
				.append(" milliseconds")
				.toString());
	}
	

	/**
	 * Handles events from the preferences dialog; they are only traced.
	 *
	 * @param e the preferences dialog event
	 */
	public void prefsDialogEvent(UFPrefsDialogEvent e) {

		// tracing
		long entryRecord = uftb.traceRecord(
			UFTraceBean.PREFIX_ENTRY,
			myComponent,
			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"ConfigurationCustomizer::prefsDialogEvent( )");

		try {

			// The only thing done with the event is to record its description as an event-received
			// trace record.
			uftb.traceRecord(
				UFTraceBean.PREFIX_BLANK,
				myComponent,
				ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
				((UFEvent)e).getDescription() );

			// there are no values or data to store
			((UFEvent)e).getType();

		}

		catch (Exception ex) {

			UFExceptionHandler.GeneralExceptionHandler(
				ex, 
				true, 
				new StringBuffer("ConfigurationCustomizer::prefsDialogEvent( ) caught: ").append(ex).toString());

		}

		// tracing
		long exitRecord = uftb.traceRecord(
			UFTraceBean.PREFIX_EXIT,
			myComponent,
			ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"ConfigurationCustomizer::prefsDialogEvent( )");


		uftb.traceRecord(
				UFTraceBean.PREFIX_ELAPSED_TIME,
				myComponent,
				ConsoleTraceLoader.TYPE_ELAPSED_TIME,
				new StringBuffer("for ConfigurationCustomizer::prefsDialogEvent( ) was: ")
				.append(exitRecord - entryRecord)
				.append(" milliseconds")
				.toString());
	}


	public void propertyChange( PropertyChangeEvent evt )
	{
		// tracing
		long entryRecord = uftb.traceRecord(
			UFTraceBean.PREFIX_ENTRY,
			myComponent, 
			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"ConfigurationCustomizer::propertyChange( )");


		try
		{
			// Events whose new value is null are ignored completely.
			if (evt.getNewValue() != null)
			{
				// On a locale change, the method reloads the bundle and heading, removes the old
				// view and builds a new one. Removing the old view before adding the new one keeps
				// only one panel in the single grid cell.
				if (evt.getPropertyName().equals("Locale"))
				{
 
					consoleResources = 
						UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
					
					setHeading(UFResourceLoader.getString(consoleResources, "ConfigurationCustomizerTabLabel"));
					
			   
					// remove view
					getContentPane().remove(view);

					// build it again based on the new language
					view = buildView();
					// buildView also replaces addButton and textArea, so both fields refer to the
					// components of this new view.
					getContentPane().add(view);

					// repaint now that the new view panel has been added
					getContentPane().repaint();
				}

				else if (evt.getPropertyName().equals("Locale") ) 
				{
					textArea.setBackground(textArea.getParent().getBackground());
				}
			}
		}

		catch(Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(
				e, 
				true, 
				new StringBuffer("ConfigurationCustomizer::propertyChange( ) caught: ").append(e).toString());
		}
	    
		// tracing
		long exitRecord = uftb.traceRecord(
			UFTraceBean.PREFIX_EXIT,
			myComponent, 
			ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"ConfigurationCustomizer::propertyChange( )");


		uftb.traceRecord(
				UFTraceBean.PREFIX_ELAPSED_TIME,
				myComponent,
				ConsoleTraceLoader.TYPE_ELAPSED_TIME,
				new StringBuffer("for ConfigurationCustomizer::propertyChange( ) was: ")
				.append(exitRecord - entryRecord)
				.append(" milliseconds")
				.toString());

	}


	/**
	* Adds a configuration customizer through the TivoliConsole bean.
	* @param parent the parent frame.
	* @param n the tree node name.
	* @param c the class name.
	* @param desc the description.
	* @return the status returned by the TivoliConsole bean.
	*/
	public int addConfigurationCustomizer(UFFrame parent, String n, String c, String desc) {

		// This returns the bean's status unchanged. It requires that setObject was earlier given a
		// TivoliConsole; otherwise ivTarget is null and this call throws a NullPointerException.
		return ivTarget.addConfigurationCustomizer( parent, n, c, desc );
	}
}

package com.syrerio.console;

import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogListener;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;

/**
 * This customizer provides a means for the user to turn tooltips on or off for 
 * the Tivoli Console.
 */
public class ConsoleTooltipCustomizer
	extends UFPropertySheet
	implements Customizer, PropertyChangeListener, UFPrefsDialogListener
{
	/**
	 * Constructor
	 */
	public ConsoleTooltipCustomizer( )
	{
		// The trace bean, resources and view are set up here, so every other method relies on this
		// constructor having run pInit first.
		super( );
		pInit( );
	}

	/**
	 * prefsDialogEvent
	 *
	 * Responds to when the preferences dialog is closed with either an OK, Apply, 
	 * Cancel, or Close action performed.
	 *
	 * @param e - the event telling us which button was pushed
	 */
	public void prefsDialogEvent( UFPrefsDialogEvent e )
	{
		// Entry, exit and elapsed-time records wrap the try block, so they are written even when
		// the body fails and the handler reports it.
		long uftbStartTime = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, 
				  							   myComponent, 
								  			   ConsoleTraceLoader.TYPE_METHOD_ENTRY, 
				  							   "ConsoleTooltipCustomizer::prefsDialogEvent( )" );
		try
		{
			uftb.traceRecord( UFTraceBean.PREFIX_BLANK, 
							  myComponent, 
							  ConsoleTraceLoader.TYPE_EVENT_RECEIVED, 
							  e.getDescription( ) );

			// event type 1 applies and saves the tooltip preference
			if ( e.getType( ) == 1L )
			{
				// The live ToolTipManager is switched before saving, so the console follows the
				// choice even if no preferences bean is set to persist it.
				boolean show = tooltipCheckBox.isSelected( );
				javax.swing.ToolTipManager.sharedInstance( ).setEnabled( show );

				// A fresh group holds only the tooltip preference; it is marked dirty so the
				// preferences bean treats it as changed when saving.
				UFPrefGroup upg = new UFPrefGroup( PREF_GROUP_NAME );
				if ( upg != null )
				{
					UFBooleanPreference ufbp = new UFBooleanPreference( SHOW_TOOLTIPS, show );
					upg.addPreference( ufbp );
					upg.setDirty( true );

					// globalPrefs is only set by setObject, so before a TivoliConsole target is
					// given the choice applies to this session only.
					if ( globalPrefs != null )
						globalPrefs.savePrefGroup( upg );
				}
			}
		}
		
		catch ( Exception ex )
		{
			// Any failure is handed to the shared handler rather than thrown, so the dialog event
			// never propagates an exception to its caller.
			UFExceptionHandler.GeneralExceptionHandler( ex, 
														true, 
														( "ConsoleTooltipCustomizer::prefsDialogEvent( ) " +
														  "caught: " + ex ) );
		}

		long uftbStopTime = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, 
											  myComponent, 
											  ConsoleTraceLoader.TYPE_METHOD_EXIT, 
											  "ConsoleTooltipCustomizer::prefsDialogEvent( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, 
						  myComponent, 
					  	  ConsoleTraceLoader.TYPE_ELAPSED_TIME, 
					  	  "for ConsoleTooltipCustomizer::prefsDialogEvent( ) was: " + 
					  	  ( uftbStopTime - uftbStartTime ) + " milliseconds" );
	}

	/*
	 * pInit
	 *
	 * This method is called by the constructors, in case there are multiple constructors.
	 */
	private void pInit( )
	{
		try
		{
			// Load the Trace Bean
			myComponent = ConsoleTraceLoader.COMP_CONSOLE;
			// The trace bean must be loaded before anything else because the trace calls below and
			// in buildView use uftb and myComponent.
			uftb = ConsoleTraceLoader.loadTraceBean( );

			long uftbStartTime = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, 
						 						   myComponent, 
								  				   ConsoleTraceLoader.TYPE_METHOD_ENTRY, 
								  				   "ConsoleTooltipCustomizer::pInit( )" );
			// Load the properties based on the current locale.
			consoleResources = UFResourceLoader.getBundle( "com.syrerio.console.Resources." +
														   "TivoliConsoleResources" );

			// consoleResources must be loaded first, since buildView reads the check box label
			// from it.
			view = buildView( );

			Container c = this.getContentPane( );
			c.add( view );

			long uftbStopTime = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, 
												  myComponent, 
							 	 				  ConsoleTraceLoader.TYPE_METHOD_EXIT, 
							 	 				  "ConsoleTooltipCustomizer::pInit( )" );
			uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, 
							  myComponent, 
							  ConsoleTraceLoader.TYPE_ELAPSED_TIME, 
							  "for ConsoleTooltipCustomizer::pInit( ) was: " + 
							  ( uftbStopTime - uftbStartTime ) + " milliseconds" );
		}

		catch ( Exception e )
		{
			// If setup fails, view or tooltipCheckBox may stay null, and later methods that use
			// them end in their own exception handlers.
			UFExceptionHandler.GeneralExceptionHandler( e, 
														true, 
														( "ConsoleTooltipCustomizer( ) caught: " + e ) );
		}
	}

	/*
	 * buildView
	 *
	 * Builds the view.
	 */
	private UFPanel buildView( )
	{
		long uftbStartTime = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, 
						 					   myComponent, 
						 					   ConsoleTraceLoader.TYPE_METHOD_ENTRY, 
						 					   "ConsoleTooltipCustomizer::buildView( )" );

		UFPanel rtnPanel = null;

		// Build the panel displayed as the Custom Property Panel
		try
		{
			FlowLayout flow = new FlowLayout( FlowLayout.LEFT );
			Container c = this.getContentPane( );
			// This sets the layout of the whole content pane, not just the returned panel, so each
			// rebuild reapplies it.
			c.setLayout( flow );

			rtnPanel = new UFPanel( );
			rtnPanel.setName( "returnPanel" );
			rtnPanel.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
			rtnPanel.setLayout( new BorderLayout( ) );

			// The check box is recreated on every build, so any state on the old one is lost
			// unless the caller restores it.
			tooltipCheckBox = new JCheckBox( UFResourceLoader.getString( consoleResources, 
																		 "ShowToolTipsCheckBox" ) );
			tooltipCheckBox.setName( "ShowToolTipsCheckBox" );
			rtnPanel.add( tooltipCheckBox, BorderLayout.CENTER );
		}

		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, 
														true, 
														( "ConsoleTooltipCustomizer::buildView( ) " +
														  "caught: " + e ) );
		}

		long uftbStopTime = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, 
											  myComponent, 
									  		  ConsoleTraceLoader.TYPE_METHOD_EXIT, 
									  		  "ConsoleTooltipCustomizer::buildView( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, 
						  myComponent, 
						  ConsoleTraceLoader.TYPE_ELAPSED_TIME, 
						  "for ConsoleTooltipCustomizer::buildView( ) was: " + 
						  ( uftbStopTime - uftbStartTime ) + " milliseconds" );

		// Returns null if building failed, and pInit then adds null to the content pane.
		return rtnPanel;
	}

	/**
	 * setObject
	 *
	 * Sets the object to be customized.
	 *
	 * @param bean
	 */
	public void setObject( Object bean )
	{
		long uftbStartTime = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, 
											   myComponent, 
										  	   ConsoleTraceLoader.TYPE_METHOD_ENTRY, 
										  	   "ConsoleTooltipCustomizer::setObject( )" );
		try
		{
			// Beans of other types are ignored, leaving the target and preferences unset.
			if ( bean instanceof TivoliConsole )
			{
				ivTarget = (TivoliConsole) bean;
				ivTarget.addPropertyChangeListener( this );

				// The preferences bean is looked up by class name through the console, so a
				// ClassNotFoundException lands in the handler below.
				globalPrefs = (GlobalPreferencesBean) ivTarget.getInstanceOf( 
						Class.forName( "com.syrerio.console.GlobalPreferencesBean" ) );

				if ( globalPrefs != null )
				{
					UFPrefGroup upg = globalPrefs.loadPrefGroup( PREF_GROUP_NAME );
					if ( upg != null )
					{
						UFBooleanPreference ufbp = (UFBooleanPreference) 
								upg.getPreference( SHOW_TOOLTIPS );
						// If the group or preference is missing, ivShowTooltips keeps its last
						// value, which starts as true.
						if ( ufbp != null )
							ivShowTooltips = ufbp.getPref( );
					}
					// The check box and the shared ToolTipManager are brought in line with the
					// stored value, so the UI reflects it on open.
					tooltipCheckBox.setSelected( ivShowTooltips );

					javax.swing.ToolTipManager.sharedInstance( ).setEnabled( ivShowTooltips );
				}
			}
		}
		
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, 
														true, 
														( "ConsoleTooltipCustomizer::setObject( ) " +
														  "caught: " + e ) );
		}

		long uftbStopTime = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, 
											  myComponent, 
								  			  ConsoleTraceLoader.TYPE_METHOD_EXIT, 
								  			  "ConsoleTooltipCustomizer::setObject( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, 
						  myComponent, 
			 			  ConsoleTraceLoader.TYPE_ELAPSED_TIME, 
			 			  "for ConsoleTooltipCustomizer::setObject( ) was: " + 
			 			  ( uftbStopTime - uftbStartTime ) + " milliseconds" );
	}

	/** 
	 * propertyChange
	 *
	 * This method will be called if a bound property is changed.
	 *
	 * @param evt The PropertyChangeEvent object.
	 */
	public void propertyChange( PropertyChangeEvent evt )
	{
		long uftbStartTime = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, 
					 					   	   myComponent, 
					 					   	   ConsoleTraceLoader.TYPE_METHOD_ENTRY, 
					 					   	   "ConsoleTooltipCustomizer::propertyChange( )" );
		try
		{
			// Only a non-null Locale change rebuilds the view; all other property changes are
			// ignored.
			if ( evt.getPropertyName( ).equals( "Locale" ) && evt.getNewValue( ) != null )
			{
				consoleResources = 
						UFResourceLoader.getBundle( "com.syrerio.console.Resources." +
													"TivoliConsoleResources" );

				// preserve the check box state across the rebuild
				boolean preserve = tooltipCheckBox.isSelected( );

				// The old view is removed before adding the rebuilt one, so the pane never holds
				// two panels.
				Container c = this.getContentPane( );
				c.remove( view );
				view = buildView( );
				c.add( view );

				// reset the check box state
				tooltipCheckBox.setSelected( preserve );
			}
		}
		
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, 
														true, 
														( "ConsoleTooltipCustomizer::propertyChange( ) " +
														  "caught: " + e ) );
		}

		long uftbStopTime = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, 
											  myComponent, 
									 		  ConsoleTraceLoader.TYPE_METHOD_EXIT, 
									 		  "ConsoleTooltipCustomizer::propertyChange( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, 
						  myComponent, 
			 			  ConsoleTraceLoader.TYPE_ELAPSED_TIME, 
			 			  "for ConsoleTooltipCustomizer::propertyChange( ) was: " + 
			 			  ( uftbStopTime - uftbStartTime ) + " milliseconds" );
	}

	/**
	 * addPropertyChangeListener
	 *
	 * Not used by this Customizer.
	 *
	 * @param l The listener to be added.
	 */
	public void addPropertyChangeListener( PropertyChangeListener l )
	{
		// Listeners are not kept, so registering with this customizer has no effect.
		return; // for this Customizer, this is not used.
	}

	/**
	 * removePropertyChangeListener
	 *
	 * Not used by this Customizer.
	 *
	 * @param l The listener to be removed
	 */
	public void removePropertyChangeListener( PropertyChangeListener l )
	{
		return; // for this Customizer, this is not used.
	}

	// used to determine whether to show or not to show tooltips
	private boolean ivShowTooltips = true;

	// a Tivoli Console bean
	private TivoliConsole ivTarget;

	private static final String COPYRIGHT = 
		"Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Example Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	// The view for the customizer
	private UFPanel view;

	// which component the Tivoli Console is - used for tracing
	private int myComponent;

	// global preferences bean
	private GlobalPreferencesBean globalPrefs;

	/**
	 * Shared trace bean returned by ConsoleTraceLoader, used for every trace record in this class.
	 */
	private UFTraceBean uftb;

	// ResourceBundle with the console resources
	private ListResourceBundle consoleResources;

	// The constant group header for tooltip preferences
	private static final String PREF_GROUP_NAME = "ConsoleTooltipCustomizer";

	// The constant label for the show tooltip preference
	private static final String SHOW_TOOLTIPS = "ShowToolTips";

	// The checkbox component displayed
	private JCheckBox tooltipCheckBox;

	}

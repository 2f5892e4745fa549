/*
 * Builds a preferences page with one checkbox that controls whether a console bean shows its
 * status panel. The form is built in the constructor, so setObject only records the bean,
 * registers as its property listener and copies the bean's current setting into the checkbox. When
 * the dialog confirms, the checkbox value is stored in statusPanelDisplay and pushed to the bean.
 * A Locale change rebuilds the checkbox with reloaded text and keeps its state.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogListener;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.border.EmptyBorder;

public class ConsoleStatusPanelCustomizer extends UFPropertySheet implements Customizer, PropertyChangeListener, UFPrefsDialogListener
{

	private static final String COPYRIGHT = "Licensed Materials-Property of Acme, 5697-B83\n\n(C)Copyright Acme Inc 1997,1998,1999\n(C)Copyright Foobar Labs, an Acme Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Acme Inc";

	/**
	 * Null until setObject receives a matching object; prefsDialogEvent needs it to be set.
	 */
	private TivoliConsole ivTarget;
	private UFPanel view;

	private int  myComponent;
	private UFTraceBean     uftb;

    public ConsoleStatusPanelCustomizer( )
    {
        pInit( );
    }

	/**
	 * buildView runs here, before any bean is known, so the checkbox already exists when setObject
	 * selects it. Errors go to the general exception handler instead of leaving the constructor.
	 */
	private void pInit( )
	{
		try
		{
			myComponent = ConsoleTraceLoader.COMP_CONSOLE;
		
			uftb = ConsoleTraceLoader.loadTraceBean( );
			long time = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleStatusPanelCustomizer::pInit( )" );

			consoleResources = UFResourceLoader.getBundle ("com.syrerio.console.Resources.TivoliConsoleResources");

			// Set Heading
			setHeading(UFResourceLoader.getString (consoleResources, "StatusPanelTabLabel"));
			view = buildView( );
			getContentPane( ).add(view);
			
			long time2 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleStatusPanelCustomizer::pInit( )" );
			uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleStatusPanelCustomizer::pInit( ) was: "+(time2-time)+" milliseconds" ) ;
		}
		catch(Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleStatusPanelCustomizer( ) caught: "+e);
		}
	}

    /**
     * The new checkbox starts unchecked, so callers that need the bean's state or an earlier
     * selection set it afterwards, as setObject and propertyChange do.
     */
    private UFPanel buildView( )
    {
		long time = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleStatusPanelCustomizer::buildView( )" );
		UFPanel returnPanel = null;
		try
		{
			// A left-aligned flow keeps the panel at its preferred size at the top left instead of
			// stretching it.
			getContentPane( ).setLayout(new FlowLayout( FlowLayout.LEFT ) );
			returnPanel = new UFPanel( );
			returnPanel.setName("returnPanel");
			returnPanel.setLayout( new BorderLayout( ) );
			returnPanel.setBorder( new EmptyBorder(10,10,10,10) );
		
			// Show Status Bar Check Box
			statusPanelCheckBox = new JCheckBox( UFResourceLoader.getString (consoleResources, "ShowStatusBarCheckBox" ) );
			statusPanelCheckBox.setName("statusPanelCheckBox");

			returnPanel.add( statusPanelCheckBox, BorderLayout.CENTER );
		}
		catch(Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleStatusPanelCustomizer::buildView( ) caught: "+e);
		}
		long time2 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleStatusPanelCustomizer::buildView( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleStatusPanelCustomizer::buildView( ) was: "+(time2-time)+" milliseconds" ) ;

		return returnPanel;
    }

	public void prefsDialogEvent( UFPrefsDialogEvent pde )
	{
		long time = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleStatusPanelCustomizer::prefsDialogEvent( )" );
		try
		{
			uftb.traceRecord( UFTraceBean.PREFIX_BLANK, myComponent, ConsoleTraceLoader.TYPE_EVENT_RECEIVED, pde.getDescription( ) );

			// type 1: the dialog's OK button was pressed
			if( pde.getType( ) == 1L )
			{
				// The field is updated along with the bean, so it always equals the setting last
				// applied.
				statusPanelDisplay = statusPanelCheckBox.isSelected( );
				ivTarget.showStatusPanel( statusPanelDisplay );
			}
		}
		catch(Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleStatusPanelCustomizer::prefsDialogEvent( ) caught: "+e);
		}
		long time2 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleStatusPanelCustomizer::prefsDialogEvent( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleStatusPanelCustomizer::prefsDialogEvent( ) was: "+(time2-time)+" milliseconds" ) ;
	}

	/**
	 * Objects of other types are ignored, and the checkbox then keeps the unchecked state from
	 * buildView.
	 */
	public void setObject( Object bean )
	{
		long time = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleStatusPanelCustomizer::setObject( )" );
		try
		{
			if (bean instanceof TivoliConsole)
			{
				ivTarget = (TivoliConsole) bean;
				ivTarget.addPropertyChangeListener(this);
				// Reading the bean here makes the page open with the bean's current value instead
				// of the field's initial true.
				statusPanelDisplay = ivTarget.getShowStatusPanel( );
				statusPanelCheckBox.setSelected(statusPanelDisplay);
			}
		}
		catch(Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleStatusPanelCustomizer::setObject( ) caught: "+e);
		}
		long time2 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleStatusPanelCustomizer::setObject( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleStatusPanelCustomizer::setObject( ) was: "+(time2-time)+" milliseconds" ) ;
	}

	/**
	 * Only a non-null Locale change rebuilds the view; other property names are ignored.
	 */
	public void propertyChange( PropertyChangeEvent pce )
	{
		long time = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleStatusPanelCustomizer::propertyChange( )" );
		try
		{
		   	// Check type of change and see if it is a change to the locale, if so, update all strings
		  	if( pce.getPropertyName( ).equals("Locale") && pce.getNewValue() != null)
		   	{   
				// Reload resources
				consoleResources = UFResourceLoader.getBundle ("com.syrerio.console.Resources.TivoliConsoleResources");
				// Saved before rebuilding because buildView returns an unchecked box. Without
				// this, a box checked but not yet applied would come back unchecked after a locale
				// switch.
				boolean bval = statusPanelCheckBox.isSelected( );
				getContentPane( ).remove( view );
				view = buildView( );
				getContentPane( ).add(view);

				statusPanelCheckBox.setSelected( bval );
		   	}
		}
		catch(Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleStatusPanelCustomizer::propertyChange( ) caught: "+e);
		}
		long time2 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleStatusPanelCustomizer::propertyChange( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleStatusPanelCustomizer::propertyChange( ) was: "+(time2-time)+" milliseconds" ) ;
	}

	/**
	 * Keeps no listeners; the setting reaches the bean only through prefsDialogEvent.
	 */
	public void addPropertyChangeListener( PropertyChangeListener listener )
	{
	}
	public void removePropertyChangeListener( PropertyChangeListener listener )
	{
	}
	
	/**
	 * Field initializers run before the constructor body, so this true is already in place when
	 * pInit runs. The checkbox field below has no initializer, so the box created during pInit is
	 * not overwritten.
	 */
	private boolean statusPanelDisplay = true;
	private JCheckBox statusPanelCheckBox;

	/**
	 * Looked up in pInit and again on each locale change; buildView reads the checkbox label from
	 * it.
	 */
	private ListResourceBundle consoleResources;
	private GlobalPreferencesBean globalPrefs;

}

/*
 * Builds a preferences page for a console bean's mail settings and writes the user's edits back to
 * that bean when the dialog confirms. The constructor only loads tracing and resource bundles and
 * sets the heading. The form is built when setObject receives the console bean: the sender, SMTP
 * server and log checkbox take their starting values from the bean's getters, and the page
 * registers as the bean's property listener. A Locale change rebuilds the form with reloaded
 * strings and keeps the values typed so far.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogListener;
import com.syrerio.uif.util.GridBagHelper;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Acts both as the customizer and as a listener on the bean it customizes; the widget fields exist
 * only after setObject has built the view.
 */
public class ConsoleMailCustomizer extends UFPropertySheet implements Customizer, PropertyChangeListener, UFPrefsDialogListener
{

	private static final String COPYRIGHT = "Licensed Materials-Property of Acme, 5697-B83\n\n(C)Copyright Acme Inc 1997,1998,1999\n(C)Copyright Foobar Labs, an Acme Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Acme Inc";

	/**
	 * Current form panel, kept so a locale change can remove exactly this panel before adding its
	 * replacement.
	 */
	private UFPanel view;

	private int  myComponent;
	private UFTraceBean     uftb;

	private JTextField sender;
	private JTextField preferedMailServer;
	private JCheckBox  logServerDialog;

	/**
	 * Looked up in pInit and again on each locale change, so labels follow the new locale.
	 */
	private ListResourceBundle consoleResources;
	private ListResourceBundle generalResources;

	/**
	 * Stays null until setObject receives a matching object; buildView and prefsDialogEvent both
	 * read it.
	 */
	private TivoliConsole console;

    public ConsoleMailCustomizer( )
    {
        pInit( );
    }

	/**
	 * The trace bean is loaded first because every later trace call in the class goes through it;
	 * any failure goes to the general exception handler instead of escaping the constructor.
	 */
	private void pInit( )
	{
		try
		{
			myComponent = ConsoleTraceLoader.COMP_CONSOLE;
		
			uftb = ConsoleTraceLoader.loadTraceBean( );
			// The returned time is kept for the elapsed record, which logs time2 minus time, e.g.
			// 1050 minus 1000 logs 50 milliseconds.
			long time = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleMailCustomizer::pInit( )" );

			consoleResources = UFResourceLoader.getBundle ("com.syrerio.console.Resources.TivoliConsoleResources");
			generalResources = UFResourceLoader.getBundle ("com.syrerio.uif.Resources.GeneralResources");

			// Set Heading
			setHeading(UFResourceLoader.getString (consoleResources, "MailTabLabel"));
	
			long time2 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleMailCustomizer::pInit( )" );
			uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleMailCustomizer::pInit( ) was: "+(time2-time)+" milliseconds" ) ;
		}
		catch(Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleMailCustomizer( ) caught: "+e);
		}
	}

    /**
     * Fills a two-column grid: the sender label and field sit in row 0 at x 0 and x 1, the server
     * label and field in row 1, and the log checkbox in row 2 at x 0, with x reset and y advanced
     * between rows. The console must already be set, because each input is seeded from its
     * getters.
     */
    private UFPanel buildView( )
    {
		long time = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleMailCustomizer::buildView( )" );
		UFPanel returnPanel = null;
		try
		{
			// A 1 by 1 grid makes the single form panel fill the content pane.
			getContentPane( ).setLayout(new GridLayout( 1, 1 ) );
			returnPanel = new UFPanel( );
			returnPanel.setName("returnPanel");
			returnPanel.setBorder( new EmptyBorder(10,10,10,10) );
			returnPanel.setLayout(new FlowLayout( FlowLayout.LEFT ) );
	
			UFPanel  p = new UFPanel();
			p.setName("p"); 
			p.setLayout( new GridBagLayout( ) );
			p.setBorder( new EmptyBorder(10,10,10,10) );

			int x=0, y=0;

			Insets insets = new Insets( 5, 5, 5, 5 );

			GridBagHelper.addComponent( p, new JLabel(UFResourceLoader.getString (consoleResources, "SenderUserid")), x, y, 1, 1, 1.0, 0, insets, java.awt.GridBagConstraints.BOTH, java.awt.GridBagConstraints.WEST );

			x++;

			String senderV = console.getMailSender( );

			sender = new JTextField( senderV, 10 );
			sender.setName( "sender" );

			GridBagHelper.addComponent( p, sender, x, y, 1, 1, 1.0, 0, insets, java.awt.GridBagConstraints.BOTH, java.awt.GridBagConstraints.WEST );

			x=0;
			y++;

			GridBagHelper.addComponent( p, new JLabel(UFResourceLoader.getString (consoleResources, "MailServerName")), x, y, 1, 1, 1.0, 0, insets, java.awt.GridBagConstraints.BOTH, java.awt.GridBagConstraints.WEST );

			x++;
			
			preferedMailServer = new JTextField( console.getMailSMTPServer( ), 20 );
			preferedMailServer.setName( "preferedMailServer" );

			GridBagHelper.addComponent( p, preferedMailServer, x, y, 1, 1, 1.0, 0, insets, java.awt.GridBagConstraints.BOTH, java.awt.GridBagConstraints.WEST );

			x=0;
			y++;

			logServerDialog = new JCheckBox(UFResourceLoader.getString (consoleResources, "LogDialogLabel"), console.isLogSMTPText( ));

			GridBagHelper.addComponent( p, logServerDialog, x, y, 1, 1, 1.0, 0, insets, java.awt.GridBagConstraints.BOTH, java.awt.GridBagConstraints.WEST );

			returnPanel.add( p );
		}
		catch(Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleMailCustomizer::buildView( ) caught: "+e);
		}
		long time2 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleMailCustomizer::buildView( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleMailCustomizer::buildView( ) was: "+(time2-time)+" milliseconds" ) ;

		return returnPanel;
    }

	/**
	 * Needs setObject to have run first, because this reads the widgets and writes to the console.
	 * Events of any other type write nothing, so the typed edits stay only in the fields.
	 */
	public void prefsDialogEvent( UFPrefsDialogEvent pde )
	{
		long time = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleMailCustomizer::prefsDialogEvent( )" );
		try
		{
			uftb.traceRecord( UFTraceBean.PREFIX_BLANK, myComponent, ConsoleTraceLoader.TYPE_EVENT_RECEIVED, pde.getDescription( ) );

			// type 1: the dialog's OK button was pressed
			if( pde.getType( ) == 1L )
			{
				console.setMailSender( sender.getText( ) );
				console.setMailSMTPServer( preferedMailServer.getText( ) );
				console.setLogSMTPText( logServerDialog.isSelected( ) );
			}
		}
		catch(Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleMailCustomizer::prefsDialogEvent( ) caught: "+e);
		}
		long time2 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleMailCustomizer::prefsDialogEvent( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleMailCustomizer::prefsDialogEvent( ) was: "+(time2-time)+" milliseconds" ) ;
	}

	/**
	 * Objects of any other type are ignored and no form is built. The page registers as a listener
	 * before building, so later Locale changes from the bean reach propertyChange.
	 */
	public void setObject( Object bean )
	{
		if (bean instanceof TivoliConsole)
		{
			console =  (TivoliConsole) bean;
			console.addPropertyChangeListener(this);

			view = buildView( );
			getContentPane( ).add(view);
		}
	}

	/**
	 * Only a non-null Locale change does anything; other property names go straight to the exit
	 * trace.
	 */
	public void propertyChange( PropertyChangeEvent pce )
	{
		long time = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleMailCustomizer::propertyChange( )" );
		try
		{
		   	// Check type of change and see if it is a change to the locale, if so, update all strings
		  	if( pce.getPropertyName( ).equals("Locale") && pce.getNewValue( )!=null )
		   	{   
				// Reload resources
				consoleResources = UFResourceLoader.getBundle ("com.syrerio.console.Resources.TivoliConsoleResources");
				generalResources = UFResourceLoader.getBundle ("com.syrerio.uif.Resources.GeneralResources");

				// store current values
				String sval = sender.getText( );
				String sval2 = preferedMailServer.getText( );
				boolean bval = logServerDialog.isSelected( );

				// The old panel is removed before the new one is added, so the content pane holds
				// one view.
				getContentPane( ).remove( view );
				view = buildView( );
				getContentPane( ).add(view);

				sender.setText(  sval );
				preferedMailServer.setText(  sval2 );
				logServerDialog.setSelected( bval );
		   	}
		}
		catch(Exception e)
		{
			UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleMailCustomizer::propertyChange( ) caught: "+e);
		}
		long time2 = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleMailCustomizer::propertyChange( )" );
		uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleMailCustomizer::propertyChange( ) was: "+(time2-time)+" milliseconds" ) ;
	}

	/**
	 * Keeps no listeners; this page passes edits on only by writing to the console in
	 * prefsDialogEvent.
	 */
	public void addPropertyChangeListener( PropertyChangeListener listener )
	{
	}
	public void removePropertyChangeListener( PropertyChangeListener listener )
	{
	}
}

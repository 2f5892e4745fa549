/*
 * Builds one preferences-dialog page with a single check box that controls whether a TivoliConsole
 * shows its debug window. The constructor loads the trace bean and the resource bundle, sets the
 * page heading and builds the panel. setObject binds the page to a console, listens for that
 * console's property changes and copies its current debug-window state into the check box. A
 * preferences event of type 1 writes the check box state back through setShowDebugWindow, and a
 * Locale change rebuilds the panel without losing the selection. Each method records trace entry,
 * exit and elapsed time, and sends exceptions to UFExceptionHandler instead of throwing them.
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

/**
 * Serves as a java.beans Customizer for a console, listens to the console's property changes, and
 * takes events from the preferences dialog that hosts it.
 */
public class ConsoleDebugWindowCustomizer extends UFPropertySheet
    implements Customizer,
        PropertyChangeListener,
        UFPrefsDialogListener
{
    private final static String COPYRIGHT = 
       "Licensed Materials-Property of Example Corp, 5697-B83\n\n" +
       "(C)Copyright Example Corp 1997,1998,1999\n" +
       "(C)Copyright Example Systems, an Example Corp Co 1997,1998,1999\n\n" +
       "All rights reserved\n\nUS Government Users " +
       "Restricted Rights:\n\tUse, duplication, or disclosure " +
       "restricted\n\tby GSA ADP Schedule Contract with Example Corp";

    /**
     * Holds the panel now in the content pane, so that propertyChange can remove it before it adds
     * a rebuilt one.
     */
    private  UFPanel             view;
    /**
     * Trace component id passed to every trace record; pInit sets it.
     */
    private  int                 myComponent;
    /**
     * Shared by every method for its entry, exit and elapsed-time trace records; pInit loads it.
     */
    private  UFTraceBean         uftb;
    /**
     * The console being customized; it stays null until setObject receives a TivoliConsole.
     */
    private  TivoliConsole       ivTarget;

    /**
     * Each buildView call replaces this with a new check box, so any reference to an earlier
     * instance goes stale after a rebuild.
     */
    private  JCheckBox           debugWindowCheckBox;

    /**
     * Supplies the heading and check box labels; propertyChange reloads it on a Locale change.
     */
    private ListResourceBundle   consoleResources;

    /**
     * Constructs a new ConsoleDebugWindowCustomizer object with no target.
     */
    public ConsoleDebugWindowCustomizer( )
    {
        // Does all setup here; the target is supplied later through setObject.
        pInit( );
    }

    private void pInit( )
    {
        try
        {
            // Must be set before buildView runs, because buildView's trace records use it.
            myComponent   = ConsoleTraceLoader.COMP_CONSOLE;
            // Loaded before the first traceRecord call, including the calls inside buildView.
            uftb = ConsoleTraceLoader.loadTraceBean( );
            // The value traceRecord returns is kept so that the elapsed-time record can report end
            // minus start.
            long start = uftb.traceRecord( 
                        UFTraceBean.PREFIX_ENTRY,
                        myComponent,
                        ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                        "ConsoleDebugWindowCustomizer::pInit( )");

            // Loaded before setHeading and buildView, because both read labels from this bundle.
            consoleResources  = UFResourceLoader.
                                getBundle("com.syrerio.console.Resources.TivoliConsoleResources");

            setHeading(UFResourceLoader.getString(consoleResources, "DebugWindowTabLabel"));
            //---------------------------------------------------------------
            // Construct the view.
            //---------------------------------------------------------------
            view = buildView( );
            // buildView has already set the content pane to a left-aligned FlowLayout, so the
            // panel sits at the top left.
            getContentPane( ).add( view );
            //---------------------------------------------------------------

            long end = uftb.traceRecord( 
                        UFTraceBean.PREFIX_EXIT,
                        myComponent,
                        ConsoleTraceLoader.TYPE_METHOD_EXIT,
                        "ConsoleDebugWindowCustomizer::pInit( )" );
            // For example, a start of 1000 and an end of 1025 are logged as "was: 25
            // milliseconds".
            uftb.traceRecord( 
                        UFTraceBean.PREFIX_ELAPSED_TIME,
                        myComponent,
                        ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                        "for ConsoleDebugWindowCustomizer::pInit( ) was: " + 
                        (end - start) + " milliseconds");
        }
        catch( Exception e )
        {
            // A failure at any step ends up here, and the object is still constructed, possibly
            // without a view or heading.
            UFExceptionHandler.
                GeneralExceptionHandler( e, true,
                        "ConsoleDebugWindowCustomizer( ) caught: " + e );
        }
    }

    /**
     * Creates a new panel and a new check box on each call and assigns the check box to
     * debugWindowCheckBox; it returns the panel even when an exception stopped the build partway.
     */
    private UFPanel buildView( )
    {
        long start = uftb.traceRecord( 
                UFTraceBean.PREFIX_ENTRY,
                myComponent,
                ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                "ConsoleDebugWindowCustomizer::buildView( )" );

        UFPanel       returnPanel;

        // Stays null, and is returned as null, if an exception is thrown before the panel is
        // created.
        returnPanel = null;

        try
        {
            // The content pane layout is set again on each rebuild, with the same result each
            // time.
            getContentPane( ).setLayout( new FlowLayout( FlowLayout.LEFT ) );

            // create returnPanel
            returnPanel = new UFPanel( );
            returnPanel.setName( "returnPanel" );
            // Leaves a 10-pixel margin on all four sides of the check box.
            returnPanel.setBorder( new EmptyBorder(10,10,10,10) );
            returnPanel.setLayout( new BorderLayout( ) );

            // create debugWindowCheckBox
            debugWindowCheckBox  = new JCheckBox( 
                      UFResourceLoader.getString(consoleResources, "DebugWindowCheckBox"));
            debugWindowCheckBox.setName("debugWindowCheckBox");
            // In the CENTER region the check box takes all the panel space inside the border.
            returnPanel.add( debugWindowCheckBox, BorderLayout.CENTER );
        }
        catch( Exception e )
        {
            UFExceptionHandler.
                GeneralExceptionHandler( e, true,
                    "ConsoleDebugWindowCustomizer::buildView( ) caught: " + e );
        }

        long end = uftb.traceRecord( 
                UFTraceBean.PREFIX_EXIT,
                myComponent,
                ConsoleTraceLoader.TYPE_METHOD_EXIT,
                "ConsoleDebugWindowCustomizer::buildView( )" );
        uftb.traceRecord( 
                UFTraceBean.PREFIX_ELAPSED_TIME,
                myComponent,
                ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                "for ConsoleDebugWindowCustomizer::buildView( ) was: " + 
                (end - start) + " milliseconds");

        return returnPanel;
    }


    /**
     * Sets the object to be customized.
     * 
     * @param   target The object to be customized.
     */
    public void setObject( Object target )
    {
        long start = uftb.traceRecord( 
            UFTraceBean.PREFIX_ENTRY,
            myComponent,
            ConsoleTraceLoader.TYPE_METHOD_ENTRY,
            "ConsoleDebugWindowCustomizer::setObject( )" );

        try
        {
            // A target that is not a TivoliConsole, null included, is ignored, and the previous
            // target and check box state stay as they were.
            if( target instanceof TivoliConsole )
            {
                ivTarget = (TivoliConsole)target;
                // Registering here is what lets later Locale changes on the console reach
                // propertyChange.
                ivTarget.addPropertyChangeListener( this );

                // Starts the check box from the console's current setting, so the dialog shows
                // what is already in effect.
                debugWindowCheckBox.setSelected( ivTarget.getDebugWindowVisible() );
            }
        }
        catch( Exception e )
        {
            UFExceptionHandler.
                GeneralExceptionHandler( e, true,
                    "ConsoleDebugWindowCustomizer::setObject( ) caught: " + e );
        }

        long end = uftb.traceRecord( 
            UFTraceBean.PREFIX_EXIT,
            myComponent,
            ConsoleTraceLoader.TYPE_METHOD_EXIT,
            "ConsoleDebugWindowCustomizer::setObject( )" );
        uftb.traceRecord( 
            UFTraceBean.PREFIX_ELAPSED_TIME,
            myComponent,
            ConsoleTraceLoader.TYPE_ELAPSED_TIME,
            "for ConsoleDebugWindowCustomizer::setObject( ) was: " + 
            (end - start) + " milliseconds");
    }

    /**
     * Handles an event from the preferences dialog hosting this customizer.
     * 
     * @param   event The preferences dialog event.
     */
    public void prefsDialogEvent( UFPrefsDialogEvent event )
    {
        long start = uftb.traceRecord( 
                UFTraceBean.PREFIX_ENTRY,
                myComponent,
                ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                "ConsoleDebugWindowCustomizer::prefsDialogEvent( )" );
        try
        {
            // Logs the event's description before it is acted on.
            uftb.traceRecord( 
                UFTraceBean.PREFIX_BLANK,
                myComponent,
                ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
                 event.getDescription() );

            // Only an event of type 1 applies the setting. Events of other types are traced and
            // change nothing, so the box state is not passed to the console by them.
            if( event.getType() == 1L )
            {
                // Pass the check box setting on to the console.
                // ---------------------------------------------
                ivTarget.setShowDebugWindow( debugWindowCheckBox.isSelected() );
            }
        }
        catch( Exception e )
        {
            UFExceptionHandler.
                GeneralExceptionHandler( e, true,
                "ConsoleDebugWindowCustomizer::prefsDialogEvent( ) caught: " + e );
        }

        long end = uftb.traceRecord( 
                UFTraceBean.PREFIX_EXIT,
                myComponent,
                ConsoleTraceLoader.TYPE_METHOD_EXIT,
                "ConsoleDebugWindowCustomizer::prefsDialogEvent( )" );
        uftb.traceRecord( 
                UFTraceBean.PREFIX_ELAPSED_TIME,
                myComponent,
                ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                "for ConsoleDebugWindowCustomizer::prefsDialogEvent( ) was: " + 
                (end - start) + " milliseconds");
    }

    /**
     * Rebuilds the view when the Locale property of the object being
     * customized changes.
     * 
     * @param   pce Describes the property which has just been changed.
     */
    public void propertyChange( PropertyChangeEvent pce )
    {
        long start = uftb.traceRecord( 
                UFTraceBean.PREFIX_ENTRY,
                myComponent,
                ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                "ConsoleDebugWindowCustomizer::propertyChange( )" );

        try
        {
            // Every other property name is ignored.
            if( pce.getPropertyName().equals( "Locale" ) )
            {
                // The new value is checked only for null; it is not passed on, and the bundle is
                // fetched again by the same name.
                if( pce.getNewValue( ) != null )
                {
                    consoleResources = UFResourceLoader.
                        getBundle( "com.syrerio.console.Resources.TivoliConsoleResources" );
                    // Taken before the rebuild, because buildView puts a new, unselected check box
                    // in place and a choice not yet applied would otherwise be lost.
                    boolean selected = debugWindowCheckBox.isSelected( );
                    // The old panel is removed first so that the content pane does not hold both
                    // panels.
                    getContentPane( ).remove( view );
                    view = buildView( );
                    getContentPane( ).add( view );
                    // Puts the saved selection onto the newly built check box.
                    debugWindowCheckBox.setSelected( selected );
                }
            }

        }
        catch( Exception e )
        {
            UFExceptionHandler.
                GeneralExceptionHandler( e, true,
                    "ConsoleDebugWindowCustomizer::propertyChange( ) caught: " + e );
        }

        long end = uftb.traceRecord( 
                UFTraceBean.PREFIX_EXIT,
                myComponent,
                ConsoleTraceLoader.TYPE_METHOD_EXIT,
                "ConsoleDebugWindowCustomizer::propertyChange( )" );
        uftb.traceRecord( 
                UFTraceBean.PREFIX_ELAPSED_TIME,
                myComponent,
                ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                "for ConsoleDebugWindowCustomizer::propertyChange( ) was: " + 
                (end - start) + " milliseconds");
    }

    /*
     * Required by the Customizer interface; does nothing.
     */
    public void addPropertyChangeListener( PropertyChangeListener listener )
    {
    }

    /*
     * Required by the Customizer interface; does nothing.
     */
    public void removePropertyChangeListener( PropertyChangeListener listener )
    {
    }
}

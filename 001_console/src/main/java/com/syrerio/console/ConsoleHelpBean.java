package com.syrerio.console;

import com.syrerio.uif.core.UFController;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFTraceBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JRootPane;

/**
 * Bean that supports context sensitive help.
 */
public class ConsoleHelpBean extends UFController
    implements BeanContextChild,
        PropertyChangeListener
{
    /**
     * Legal notice held as a constant. It is not referenced anywhere in the code shown.
     */
    private final static String COPYRIGHT = 
       "Licensed Materials-Property of Example Corp, 5697-B83\n\n" +
       "(C)Copyright Example Corp 1997,1998,1999\n" +
       "(C)Copyright Example Systems, an Example Corp Co 1997,1998,1999\n\n" +
       "All rights reserved\n\nUS Government Users " +
       "Restricted Rights:\n\tUse, duplication, or disclosure " +
       "restricted\n\tby GSA ADP Schedule Contract with Example Corp";

    /**
     * Resource path of the JavaHelp help set. HelpSet.findHelpSet resolves it through this class's
     * loader.
     */
    static final String             helpsetName = "com/syrerio/console/Resources/StubHelp";

    private  int                    myComponent;
    private  HelpBroker             mainHelpBroker;
    private  UFTraceBean            uftb;
    /**
     * Console this bean has been added to. It is set when the bean is added to a context.
     */
    private  TivoliConsole          ivContext;

    /**
     * Constructor for the ConsoleHelpBean object
     */
    public ConsoleHelpBean() 
    {
        pInit( );
    }

    /**
     * Sent when a child is added, about to be removed, or otherwise 
     * alters its relationship with a BeanContext.
     *
     * @param  event  Contains information about the state change
     * @exception  ChildVetoException  If this bean is added to a context
     *    that is not a TivoliConsole.
     */
    public void childStateChanged( ChildStateEvent event ) 
        throws ChildVetoException
    {
        long start = uftb.traceRecord( 
                UFTraceBean.PREFIX_ENTRY,
                myComponent,
                ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                "ConsoleHelpBean::childStateChanged( )" );
        try
        {
            // Events for other children of the context are ignored. Only this bean's own add or
            // remove is acted on.
            if( event.getSource( ) == (Object)this )
            {
                uftb.traceRecord( 
                    UFTraceBean.PREFIX_BLANK,
                    myComponent,
                    ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
                        event.getTypeName( ) );

                // This child has been added to a context
                // -------------------------------------------
                if( event.getTypeName( ).equals( "Added" ))
                {
                    // Adding the bean to any other kind of context is vetoed. The exception is
                    // rethrown below so the context can refuse the add.
                    if( event.getBeanContext( ) instanceof TivoliConsole )
                    {
                        ivContext = (TivoliConsole)event.getBeanContext( );
                        // Listens for OkToUseGui so that help can be enabled on the console frame.
                        ivContext.addPropertyChangeListener( this );
                    }
                    else
                    {
                        throw new ChildVetoException("Context must be TivoliConsole");
                    }
                }
                // This child has been removed from a context
                // -------------------------------------------
                else if( event.getTypeName( ).equals( "Removed" ))
                {
                    // The cast throws ClassCastException if the context is not a TivoliConsole.
                    // The generic catch below handles that.
                    ivContext = (TivoliConsole)event.getBeanContext( );
                }
            }
        }
        catch( ChildVetoException cve) 
        {
            // Rethrown separately so the generic Exception handler below does not swallow the
            // veto.
            throw (cve);
        }
        catch (Exception e)
        {
            UFExceptionHandler.
                GeneralExceptionHandler( e, true,
                    "ConsoleHelpBean::childStateChanged( ) caught: " + e );
        }

        long end = uftb.traceRecord( 
                UFTraceBean.PREFIX_EXIT,
                myComponent,
                ConsoleTraceLoader.TYPE_METHOD_EXIT,
                "ConsoleHelpBean::childStateChanged( )" );
        uftb.traceRecord( 
                UFTraceBean.PREFIX_ELAPSED_TIME,
                myComponent,
                ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                "for ConsoleHelpBean::childStateChanged( ) was: " + 
                (end - start) + " milliseconds");
    }

    /**
     * Method getBeanContext returns the BeanContext associated with this object.
     *
     * @return BeanContext The beanContext value
     */
    public BeanContext getBeanContext()
    {
        return ivContext;
    }

    /**
     * Method getHelpBroker returns a property called "HelpBroker" which is
     * a JavaHelp HelpBroker object.
     *
     * @return HelpBroker
     */
    public HelpBroker getHelpBroker()
    {
        return mainHelpBroker;
    }

    /**
     * Loads the trace bean and creates the help broker from the help set.
     */
    private void pInit() 
    {
        // Stays null if the help set cannot be located or loaded. In that case no broker is
        // created.
        HelpSet mainHS = null;

        try
        {
            myComponent   = ConsoleTraceLoader.COMP_CONSOLE;
            uftb = ConsoleTraceLoader.loadTraceBean( );
            long start = uftb.traceRecord( 
                    UFTraceBean.PREFIX_ENTRY,
                    myComponent,
                    ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                    "ConsoleHelpBean::pInit( )" );

            // Help loading has its own try block, so a missing help set only logs a message and
            // the rest of initialization still completes.
            try 
            {
                // Get the class loader
                // ---------------------
                ClassLoader cl = this.getClass().getClassLoader();

                URL helpURL;
                
               // Locate the help set.
               // --------------------
               helpURL = HelpSet.findHelpSet( cl, helpsetName );
               
               // Attempt to create the HelpSet.
               // ------------------------------
               mainHS = new HelpSet( cl, helpURL );
            }
           catch( Exception e )
           {
               // Error - not found.
               // ------------------
               System.out.println("Help Set " + helpsetName + " not found" );
            }
           catch( ExceptionInInitializerError e)
           {
               // The ExceptionInInitializerError branch reports the error from static
               // initialization and then continues.
               System.err.println("initialization error:");
               e.getException().printStackTrace();
           }

            // Create the HelpBroker.
            // ----------------------

            if (mainHS != null)
            {
                // mainHelpBroker stays null when no help set was loaded. propertyChange then fails
                // with an exception, which its catch handles.
                mainHelpBroker = mainHS.createHelpBroker();
            }

            long end = uftb.traceRecord( 
                    UFTraceBean.PREFIX_EXIT,
                    myComponent,
                    ConsoleTraceLoader.TYPE_METHOD_EXIT,
                    "ConsoleHelpBean::pInit( )" );
            uftb.traceRecord( 
                    UFTraceBean.PREFIX_ELAPSED_TIME,
                    myComponent,
                    ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                    "for ConsoleHelpBean::pInit( ) was: " + 
                    (end - start) + " milliseconds");
        }
        catch( Exception e )
        {
            UFExceptionHandler.
                GeneralExceptionHandler( e, true,
                    "ConsoleHelpBean( ) caught: " + e );
        }
    }


    /**
     * Enables the help key on the console frame once the console may
     * use its GUI.
     */
    public void propertyChange( PropertyChangeEvent pce )
    {
        long start = uftb.traceRecord( 
                UFTraceBean.PREFIX_ENTRY,
                myComponent,
                ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                "ConsoleHelpBean::propertyChange( )" );
        try
        {
            // OkToUseGui signals that the console frame exists. The help key cannot be attached
            // before that point.
            if( pce.getPropertyName().equals( "OkToUseGui" ) )
            {
                // Enable help for the console frame.
                // --------------------------------------------------------------------------
                JRootPane rp = ivContext.getFrame().getRootPane();
                // Binds the JavaHelp help key on the frame's root pane to the help-set id "top".
                mainHelpBroker.enableHelpKey( rp, "top", null );
           }
        }
        catch( Exception e )
        {
            UFExceptionHandler.
                GeneralExceptionHandler( e, true,
                    "ConsoleHelpBean::propertyChange( ) caught: " + e );
        }
        long end = uftb.traceRecord( 
                UFTraceBean.PREFIX_EXIT,
                myComponent,
                ConsoleTraceLoader.TYPE_METHOD_EXIT,
                "ConsoleHelpBean::propertyChange( )" );
        uftb.traceRecord( 
                UFTraceBean.PREFIX_ELAPSED_TIME,
                myComponent,
                ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                "for ConsoleHelpBean::propertyChange( ) was: " + 
                (end - start) + " milliseconds");
    }

    /**
     * Sets the help broker; a null broker is ignored.
     *
     * @param helpBroker HelpBroker
     */
    public void setHelpBroker(javax.help.HelpBroker helpBroker)
    {
        // A null broker is ignored, so a broker that is already set is never cleared by this
        // method.
        if (helpBroker != null)
        {
            // If the new broker has no help set, keep the help set
            // of the current broker.
            // ---------------------------------------------------
            if ((mainHelpBroker != null) && 
                (helpBroker.getHelpSet( ) == null) &&
                (mainHelpBroker.getHelpSet( ) != null))
            {
                // A new broker without a help set takes over the current one, so help stays
                // available after the swap.
                helpBroker.setHelpSet( mainHelpBroker.getHelpSet( ) );
            }

            mainHelpBroker = helpBroker;
        }
    }
}

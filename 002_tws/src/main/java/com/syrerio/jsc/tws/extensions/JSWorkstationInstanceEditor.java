/*
 * Opens a properties frame for a workstation instance, or brings an existing frame for the same
 * engine and resource to the front. realLaunch creates a model from the engine's factory, then
 * either builds and initializes a new header or loads an existing one, and shows it in a generic
 * customizer tab. An inner ActionHandler is attached both to the Apply button and as the frame's
 * close callback. It rolls back edits on cancel, and on OK or Apply it saves, reloads and
 * announces the header. Listeners on ivPropChange receive "Load Aborted" when launch stops early
 * and "JssAResourceInstanceHeader" after a load or save.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.editors.JSAWorkstationInstanceAvailEditorModel;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.editors.JSResourceInstanceEditorArguments;
import com.syrerio.jsc.editors.JSWsInstanceAvailEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.core.UFManager;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Vector;

import javax.swing.JButton;

/**
 * Editor that shows the properties window of a workstation instance.
 * 
 */
public class JSWorkstationInstanceEditor extends JSWsInstanceAvailEditor
{

    /**
     * Static, so the bundle is loaded once for the class and shared by all editors.
     */
    private static ListResourceBundle maestroResources = UFResourceLoader.getBundle( "com.syrerio.jsc.tws.resources.JSMaestroResources" );

    /**
     * The inner ActionHandler reads the last dialog action from this field, so a later launch on
     * the same editor replaces the frame it sees.
     */
    protected JSPropFrame    propDlg;

    /**
     * Opens the properties window for the workstation instance given in the arguments.
     */
    public void realLaunch(  JSResourceInstanceEditorArguments args, 
                             UFManager manager, 
                             Vector additionalInfo, 
                             boolean construct, 
                             UFFrame uifFrame  )
    {
        // The key joins engine name, resource id and editor name, e.g. engine "E1" and resource
        // "WS1" give "E1WS1JSWorkstationInstanceEditor".
        String instName = getNames( args );
        proDlg = JSPropFrame.getActiveInstances( instName );
        // When a frame with the same key is already open, no second frame is built.
        if ( proDlg != null )
        {
            // Tell the user this properties window is already open and
            // bring it to the front
            proDlg.toFront();
            // Listeners learn that no new frame was created.
            ivPropChange.firePropertyChange( "Load Aborted", null, null );
            return;
        }

        // The wait cursor is restored on a load failure and before the window is shown.
        uifFrame.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

        // Setup the properties view
        propDlg = new JSPropFrame( uifFrame, false, "WorkstationInstance", instName );
        // The frame is created non-modal and then given simulated modality.
        propDlg.setSimulatedModality();

        propDlg.addCancelButton();

        // Add an Apply button
        JButton applyButton = new JButton( nlsResources.getString( "ApplyButton" ) );
        // This command is how ActionHandler tells an Apply click apart from the close callback.
        applyButton.setActionCommand( "APPLY" );
        propDlg.addButton( applyButton );

        JSGenericCustomizer cust = null;

        // The launch arguments are copied into inherited fields before the model is built.
        toOpenNew = args.openNew;
        ivEngine = args.schedulingEngine;
        useTME = !args.ivNoTme;

        // The model comes from the engine's editor factory and is bound to the same engine.
        model = args.schedulingEngine.getEditorsComponentFactory().createWorkstationInstanceModel();
        model.setJSEngine( args.schedulingEngine );
        args.schedulingEngine.getExtension();
        JssWorkstationInstanceHeader header = null;

        // A new workstation gets a fresh header created and initialized locally; otherwise the
        // model loads the one named by resourceToOpen.
        if ( toOpenNew )
        {
            header = (JssWorkstationInstanceHeader) args.schedulingEngine.getComponentFactory().createWorkstation( false );
            header.init();
            model.setWorkstationInstance( header );
        }
        else
        {
            model.setWorkstationId( args.resourceToOpen );
            try
            {
                model.load();
                header = (JssWorkstationInstanceHeader) model.getWorkstationInstance();
                // Listeners get two separate clones as old and new values, so later edits to the
                // header do not reach them.
                ivPropChange.firePropertyChange( "JssAResourceInstanceHeader",
                                                 (JssWorkstationInstanceHeader) header.clone(),
                                                 (JssWorkstationInstanceHeader) header.clone() );

            }
            catch ( JSException e )
            {
                // On a load failure the editor announces the abort, restores the cursor, shows
                // GJS0055E with the exception message, and returns before any frame is shown.
                ivPropChange.firePropertyChange( "Load Aborted", null, null );
                uifFrame.setCursor( Cursor.getDefaultCursor() );
                new JSMessageDialog( uifFrame, "GJS0055E", new String[] 
                { ((Throwable)e).getMessage() } );
                return;
            }
        }
        String propertiesTitle = "";
        String disname;
        if ( header.getName() != null && !header.getName().equals( "" ) )
        {
            disname = header.getName();
        }
        else
        {
            disname = nlsResources.getString( "Unknown" );
        }
        // The header's settings are saved before editing starts; the handler calls
        // rollbackSettings on cancel and saveSettings again after a save.
        header.saveSettings();
        cust = new JSGenericCustomizer();
        cust.setObject( header );
        propDlg.addSingleTab( nlsResources.getString( "GeneralTab" ), cust );
        // Create the title for the properties view
        // Use JSEngine from current context
        JSEngine schedulingEngine = JSEngine.getCurrentEngine();
        // Argument 0 of the title pattern is empty, and argument 1 is the name of the current
        // engine, not of args.schedulingEngine.
        Object[] titleBlockObjs = new Object[2];
        titleBlockObjs[0] = "";
        titleBlockObjs[1] = schedulingEngine.getName();

        String propertiesTitle1 = MessageFormat.format( maestroResources.getString( "WSInstancePropDialog.TITLE" ),
                                                        titleBlockObjs );
        //CHANGE THE TITLE FOR THE PROPERTIES
        propDlg.setTitle( propertiesTitle1 );

        // The help key comes from the runtime class's simple name, e.g.
        // "JSWorkstationInstanceEditorProperties" here; a subclass gets its own key.
        String className = ( this.getClass().getName() );

        int index = className.lastIndexOf( "." );

        String cname = className.substring( index + 1 );

        String helpKey = cname + "Properties";

        propDlg.addHelpButton( helpKey );

        // Packed after all tabs and buttons are added, so the size covers them.
        propDlg.pack();

        /* Add the Action Listener for the Apply button and the closeActionCallback */
        ActionHandler actionHandler = new ActionHandler( header,
                                                         (JssWorkstationInstanceHeader) header.clone(),
                                                         ivPropChange,
                                                         model,
                                                         uifFrame );

        // The same handler serves Apply and the frame's close, and reads the frame's last action
        // to choose the path.
        applyButton.addActionListener( actionHandler );
        propDlg.setCloseActionCallback( actionHandler );
        // The cursor is restored before the frame is shown.
        uifFrame.setCursor( Cursor.getDefaultCursor() );
        propDlg.setVisible( true );
    }

    /**
     * An inner (non-static) class, so it can read the enclosing editor's propDlg.
     */
    class ActionHandler
            implements
                ActionListener
    {

        private JssWorkstationInstanceHeader                   wsHeader;
        /**
         * Never updated after construction, so every Apply or OK event reports the launch-time
         * copy as the old value.
         */
        private JssWorkstationInstanceHeader                   wsHeaderOld;
        private JSAWorkstationInstanceAvailEditorModel         model;
        private PropertyChangeSupport                          ivPropChange;
        private UFFrame                                        ufFrame;

        public ActionHandler( JssWorkstationInstanceHeader h,
                              JssWorkstationInstanceHeader h1,
                              PropertyChangeSupport pcs,
                              JSAWorkstationInstanceAvailEditorModel jsm,
                              UFFrame uff )
        {
            wsHeader = h;

            wsHeaderOld = h1;
            ivPropChange = pcs;
            model = jsm;
            ufFrame = uff;
        }

        public void actionPerformed( ActionEvent ev )
        {
            // 2 = cancel pressed, 1 = OK pressed
            if ( propDlg.getLastAction() == 2 )
            {
                wsHeader.rollbackSettings();
            }
            else if ( propDlg.getLastAction() == 1
                      || ev.getActionCommand() == "APPLY" )
            {

                try
                {
                    // Save, then reload, so wsHeader holds what the model reads back after the
                    // save.
                    model.save();
                    try
                    {
                        model.load();
                        wsHeader = (JssWorkstationInstanceHeader) model.getWorkstationInstance();
                        // Apply fires a clone, because the frame stays open and keeps editing
                        // wsHeader; OK fires the header itself.
                        if ( ev.getActionCommand() == "APPLY" )
                        {
                            ivPropChange.firePropertyChange( "JssAResourceInstanceHeader", wsHeaderOld, wsHeader.clone() );
                        }
                        else
                        {
                            ivPropChange.firePropertyChange( "JssAResourceInstanceHeader", wsHeaderOld, wsHeader );
                        }
                    }
                    catch ( Exception e )
                    {
                    }
                    // Runs after the inner try whether or not the reload threw, and records the
                    // current settings as the new rollback point.
                    wsHeader.saveSettings();

                }
                catch ( Exception ev1 )
                {
                    // A save failure shows GJS0026E with the workstation name and the error
                    // message, and leaves the frame open.
                    new JSMessageDialog( ufFrame,
                                         "GJS0026E",
                                         new String[] 
                                         { model.getWorkstationInstance().getName(), ev1.getMessage() } );

                }
            }

        }

    }

    /**
     * Takes Object and casts it to the launch arguments.
     */
    private String getNames( Object args )
    {
        // A null engine adds the text "null" as the prefix.
        String engineName = new String( "null" );
        if ( ( (JSResourceInstanceEditorArguments) args ).schedulingEngine != null )
        {
            engineName = ( (JSResourceInstanceEditorArguments) args ).schedulingEngine.getName();
        }

        String resourceName;
        if ( ( (JSResourceInstanceEditorArguments) args ).resourceToOpen == null )
        {
            // A null resource adds "null", e.g. both null give
            // "nullnullJSWorkstationInstanceEditor".
            resourceName = engineName + new String( "null" );
        }
        else
        {
            resourceName = engineName + ( (JSResourceInstanceEditorArguments) args ).resourceToOpen;
        }
        // The editor name suffix keeps these keys apart from other editors' keys for the same
        // resource.
        return resourceName + "JSWorkstationInstanceEditor";
    }

}

/*
 * Loads and saves a workstation instance through the engine's services. load picks an id from the
 * explicit workstation id or, failing that, from the current header. It then creates a fresh
 * header and has the services fill it. save delegates to the parent and then clears the loaded
 * flag. Both methods are synchronized on the model.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAWorkstation;
import com.syrerio.jsc.editors.JSWorkstationInstanceAvailEditorModel;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 *   This class contains the save and load of a workstation instance.
 * 
 */
public class JSWorkstationInstanceModel extends JSWorkstationInstanceAvailEditorModel
{
    String bundle_name = "com.syrerio.jsc.resources.JSBaseMessages"; //$NON-NLS-1$
    /**
     * Loaded for each model instance when it is constructed; its GJS3003E text formats load
     * errors.
     */
    ListResourceBundle errorBundle = (ListResourceBundle) ResourceBundle.getBundle( bundle_name );

    /**
     *   Saves the workstation instance and marks the data as not loaded.
     * @throws JSException
     */
    synchronized public void save() throws JSException
    {
        super.save();
        // After a save, the data counts as not loaded until the next load succeeds.
        setDataLoaded( false );
    }


    private static final String className = "com.syrerio.jsc.tws.extensions.JSWorkstationInstanceModel";

    /**
     * Load a workstation instance.
     * @throws JSException
     */
    synchronized public void load() throws JSException
    {
        if ( JSCTwsExtensionsLogger.TraceLog.isLogging() )
        {
            JSCTwsExtensionsLogger.TraceLog.entering( "com.syrerio.jsc.tws.extensions.JSWorkstationInstanceModel", "::load()" );
        }
        String newId = "";
        // An explicit id wins even when the header holds a different one.
        if ( this.getWorkstationId().length() > 0 )
        {
            newId = this.getWorkstationId();
        }
        else if ( ivHeader != null && ( (JssAWorkstation) ivHeader ).getId() != null && !( (JssAWorkstation) ivHeader ).getId().equals( "" ) )
        {
            newId = ( (JssAWorkstation) ivHeader ).getId();
        }
        else
        {
            // With neither id available, load returns without reading and leaves the loaded flag
            // unchanged.
            this.getWorkstationId();
            return;
        }

        JSEngine engine = this.getJSEngine();
        com.syrerio.jsc.beans.EngineServices services = (EngineServices) engine.getServices();
        Object[] paramObj = new Object[2];
        try
        {

            // A new header replaces ivHeader before the read, so a failed read still leaves this
            // new header in place.
            ivHeader = (JssWorkstationInstanceHeader) engine.getComponentFactory().createWorkstation( true );
            // The services take an array of id and header, and fill the header in place.
            paramObj[0] = newId;
            paramObj[1] = ivHeader;
            services.readResourceInstanceForWorkstation( paramObj );
            this.setDataLoaded( true );

            // The saved id is taken from the header that the services filled.
            savedWorkstationId = ( (JssWorkstationInstanceHeader) paramObj[1] ).getId();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            // newId is reused to hold the formatted message, which joins the id and the exception
            // text.
            newId = MessageFormat.format( errorBundle.getString( "GJS3003E" ), new String[] 
            { newId, e.toString() } );
            // Any exception from the read is rethrown as a JSException, so the exit trace is
            // skipped on failure.
            throw new JSException( newId );
        }

        if ( JSCTwsExtensionsLogger.TraceLog.isLogging() )
        {
            JSCTwsExtensionsLogger.TraceLog.exiting( "com.syrerio.jsc.tws.extensions.JSWorkstationInstanceModel", "::load()" );
        }
    }

}

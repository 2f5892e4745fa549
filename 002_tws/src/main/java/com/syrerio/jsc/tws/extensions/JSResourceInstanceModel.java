/*
 * Loads one resource instance header from the engine's services for this extension's editor model.
 * load picks an id, asks the service to fill a header, then installs it and records the saved id.
 * Any failure becomes a JSException carrying a localized message.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAResource;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JssAResourceEditorModel;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class JSResourceInstanceModel extends com.syrerio.jsc.editors.JSResourceInstanceModel
    implements JssAResourceEditorModel{

  String bundleName = "com.syrerio.jsc.resources.JSBaseMessages";
  ListResourceBundle errorBundle = (
          ListResourceBundle)ResourceBundle.getBundle(bundleName);

   private static final String className =
        "com.syrerio.jsc.tws.extensions.JSResourceInstanceModel";
		
	/**
	 * The new header is bound to this model's engine before it is returned.
	 */
	public com.syrerio.jsc.beans.JssResourceInstanceHeader instantiateResourceHeader() {
		JssResourceInstanceHeader ivModel=new JssResourceInstanceHeader();  
		((JssModelComp) ivModel).setJSEngine(getJSEngine()); 
		return ivModel;
	}
		
	public synchronized void load() throws JSException{
		if(JSCTwsExtensionsLogger.TraceLog.isLogging())
			JSCTwsExtensionsLogger.TraceLog.entering( className, "::load()" );  
			
		String resInstanceId = "";

		// getResourceId must not be null; an id set on the model wins, then the current header's
		// id, and with neither load returns without reading.
		if( getResourceId().length() > 0 ){
			resInstanceId = getResourceId();
		}else if( (super.ivHeader != null) && ( (JssAResource)super.ivHeader ).getId() != null && !( (JssAResource)super.ivHeader ).getId().equals( "" ) )
			resInstanceId = ( (JssAResource)super.ivHeader ).getId();
		else
			return;

		EngineServices service = (EngineServices)getJSEngine().getServices();		
		try {
		     JssResourceInstanceHeader resourceInstanceHeader = new JssResourceInstanceHeader();
		     String resourceInstanceId = resInstanceId;
		     Object[] arrayOfArgs = new Object[2]; 
		     arrayOfArgs[0] = resourceInstanceId;
		     arrayOfArgs[1] = resourceInstanceHeader;
		     // The service gets the id in slot 0 and a header in slot 1, and the result is read
		     // back from slot 1, so the service may put a different object there.
		     service.readResourceInstance(arrayOfArgs);
		     resourceInstanceHeader = (JssResourceInstanceHeader)arrayOfArgs[1];
  	        setResourceHeader( resourceInstanceHeader );
			// The model is marked loaded and the stored id recorded only after a successful read.
			setDataLoaded(true);
			 super.savedResourceId = ((JssResourceInstanceHeader)arrayOfArgs[1]).getId();
		}catch ( Exception e) {
			e.printStackTrace();
			
		// GJS3012E is filled with the requested id and the exception text; the exiting trace is
		// not written on this path.
		String messageId  = "GJS3012E";	
        String message = errorBundle.getString(messageId);
        String [] resArgs = new String[2];
        resArgs[0]= resInstanceId;
        resArgs[1]= e.toString();
        String finalMessage = MessageFormat.format(message, resArgs);        
        JSException je = new JSException(finalMessage);
        
	    throw je;
		}

		if( JSCTwsExtensionsLogger.TraceLog.isLogging() )
			JSCTwsExtensionsLogger.TraceLog.exiting( className, "::load()" );
	}	
	
}

/*
 * Fetches a job instance's output from the engine and writes it line by line into the text area.
 * run requests the output by numberID and iomKey. On failure it hides and disposes the frame and
 * shows an out-of-memory message if closeiom has set the flag, otherwise a general message with
 * the error text. closeiom drains outputChannel until receive returns null, splits the bytes on
 * CR, LF or CRLF, and decodes each line as UTF-8.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelComp;

import java.awt.Color;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

public class JSLogFrame extends com.syrerio.jsc.editors.JSLogFrame   {
	
	private static final char N_PARAMETER  = '\n';
	private static final char R_PARAMETER  = '\r';
	private static final String CLASS_NAME = "com.syrerio.jsc.tws.extensions.JSLogFrame";
	private static ListResourceBundle nlsMaestro = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	/**
	 * Set when appending a line runs out of memory; run uses it to choose the message, and
	 * closeiom uses it to avoid a second error dialog.
	 */
	private boolean outOfMemory=false;
	
	public void run() {	      
	  
	  if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
	  	JSCTwsExtensionsLogger.TraceLog.entering(CLASS_NAME, "::run");
	  }

	  try {
			((EngineServices)((JssModelComp)super.ivJssJobInstance).getJSEngine().getServices()).getJobInstanceOutput(numberID,iomKey);
			setEnabledLoading(false);
	  } catch (JSException e) {
	  	
		 	if (JSCTwsExtensionsLogger.TraceLog.isLogging()){
                		JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR, CLASS_NAME, "::run", e.toString());
				JSCTwsExtensionsLogger.TraceLog.throwing(CLASS_NAME, "::run", e);
             	}
		 	if (ivFrame != null) {
				ivFrame.setVisible(false);
				ivFrame.dispose();
		 	}
			
			if(outOfMemory)
				new JcMessageService().showMessage("GJS5059E", "com.syrerio.jsc.tws.resources.JSMaestroMessages", true);
			else
		 		new JcMessageService().showMessage("GJS0085I", "com.syrerio.jsc.resources.JSBaseMessages", true,e.getMessage());
		}
	  if (JSCTwsExtensionsLogger.TraceLog.isLogging()){
		JSCTwsExtensionsLogger.TraceLog.exiting(CLASS_NAME, "::run");
	  }
	}

	protected void closeiom() {
		try {
            Vector byteData = new Vector();
            // Bytes of a line that spans two chunks build up in byteData across iterations until a
            // line break arrives.
            do {
                fileBuffer= outputChannel.receive();
                if(fileBuffer!=null)
				for(int conta=0;conta<fileBuffer.length;conta++){
					// Given bytes "ab\r\ncd" in one chunk, '\r' appends "ab" and the following
					// '\n' is skipped, which leaves one line and not a blank one. A CR at the end
					// of one chunk followed by LF at the start of the next still produces an empty
					// line.
					if (fileBuffer[conta]==R_PARAMETER || fileBuffer[conta]==N_PARAMETER){
                        byte buff[] = new byte[byteData.size()];
                        for(int i=0; i<byteData.size(); i++) 
							buff[i]=((Byte)byteData.elementAt(i)).byteValue();
                     
						try {
							textArea.append((new String(buff,"UTF8")) + "\n");
						} catch(OutOfMemoryError e) {
							outOfMemory=true;
							outputChannel.close();
							ivStatus.stopAnimation();
							ivStatus.setCaption(nlsMaestro.getString("JobInstanceJobOutput.ERROR"));
						}
						byteData.removeAllElements();
						if((fileBuffer[conta]==R_PARAMETER)&&((conta+1)<fileBuffer.length && fileBuffer[conta+1]==N_PARAMETER))
							conta=conta+1;
					}else
                     		byteData.addElement(new Byte(fileBuffer[conta]));
				}
            } while (fileBuffer!=null);

			// Trailing bytes with no final line break are added as the last line.
			if(!byteData.isEmpty()) {
				byte buff[] = new byte[byteData.size()];
				for(int i=0; i<byteData.size(); i++) 
					buff[i]=((Byte)byteData.elementAt(i)).byteValue();
				textArea.append((new String(buff,"UTF8")) + "\n");
				byteData.removeAllElements();
			}
			textArea.setBackground(Color.white);
			outputChannel.close();
			ivStatus.setCaption(BASE_RES.getString("Completed.STATUS"));
			ivStatus.stopAnimation();
			if (JSCTwsExtensionsLogger.TraceLog.isLogging())
				JSCTwsExtensionsLogger.TraceLog.exiting(CLASS_NAME, "::closeiom");
		}catch( Exception e) {
            JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR, CLASS_NAME, "::closeiom()", e.toString());
            if(ivMainPanel.isVisible() && !outOfMemory) {
			outputChannel.close();
            ivStatus.stopAnimation();
            ivStatus.setCaption(nlsMaestro.getString("JobInstanceJobOutput.ERROR"));
            new JcMessageService().showMessage("GJS2133E","com.syrerio.jsc.tws.resources.JSMaestroMessages", true);
			}
		}
	}
}

package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.tws.constraints.FilePathTextConstraints;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

/**
 * Text editor whose popup button opens a file chooser and stores the chosen file's canonical path
 * as the text value.
 */
public class FilePathEditor extends TextPropertyPopupEditor {
	
	/**
    * An instance of the <code>javax.swing.JFileChooser</code>.
    */
	private JFileChooser ivFileChooser = null;
    
	private static final int DEFAULT_COLUMN_WIDTH = 30;
    
    
    public FilePathEditor () {
       // Do not accept any constraints
       super.setConstraints (new FilePathTextConstraints(false, false));
       // Set a larger number of columns than the default
       super.setColumns (DEFAULT_COLUMN_WIDTH);
       
    }
    
    
    /**
    * This is invoked after the user clicks on the popup button
    * to select a valid file path.
    */
    protected void popupButtonActivated (ActionEvent ae) {
    	String approveString =
    	   NLS_RESOURCES.getString("FileChooserApproveButton.LABEL");
    	   
    	File selFile = null;
    	String filePath = null;
    	
 		// The chooser is created lazily on first use and then reused, so the dialog keeps its last
 		// directory between popups.
 		if (getFileChooser() == null)
           setFileChooser (new JFileChooser());
 		
 		if (getFileChooser().showDialog (this, approveString) == JFileChooser.APPROVE_OPTION) {
 			// User pressed OK
 			selFile = getFileChooser().getSelectedFile();
 			
 			if (selFile != null) {
 				
 				try {
 					// If canonicalisation fails, filePath stays null and setAsText below receives
 					// null.
 					filePath = selFile.getCanonicalPath();
 					
 				} catch (IOException ioe) {
 					ioe.printStackTrace();
 				}
 				
 			
 				// Only reached when the user approved and a file was selected; cancelling leaves
 				// the value and listeners untouched.
 				setAsText (filePath);
 			    // Notify the listeners of the new value
 			    fire (null, ft.getValue());
 			}
 		}
    	
    }
    
    
    /**
    * Return the file chooser
    */
    protected JFileChooser getFileChooser () {
       return ivFileChooser;
    }
    
    
    /**
    * Set the file chooser to use for the popup component
    */
    protected synchronized void setFileChooser (JFileChooser fileChooser) {
       
       // A null chooser is ignored, so getFileChooser never returns null once one has been set.
       if (fileChooser == null)
          return;
       
       if (fileChooser == ivFileChooser)
          return;
       
       ivFileChooser = fileChooser;
       
    }
    
   
    
}

package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.JobDefDialogHeader;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

import javax.swing.JList;

/**
 * Frame hosting the job definition dialog header, used to pick
 * the task type of a new job definition.
 */
public class JSJobDefFrame extends JSPropFrame
                           implements ActionListener, MouseListener {

    private ResourceBundle nlsResources;

    private JSEngine ivEngine = null;
    private Dimension dimDialog = null;
    private JobDefDialogHeader ivJobDefDialogHeader = null;
    private JSJobDefEditor jobDefEditor;
	private Object ivCaller;
        
    /**
     * JSJobDefFrame constructor.
     * @param ivJSPropFrame the parent frame
     * @param engine the job scheduling engine
     *
     */
    public JSJobDefFrame(JSPropFrame ivJSPropFrame, JSEngine engine) {
        // Not modal; the string names this frame to the base class.
        super(ivJSPropFrame, false, "JobDefDialog");


        nlsResources = ResourceBundle.getBundle(
            "com.syrerio.jsc.tws.resources.JSMaestroResources");
        ivEngine = engine;

        JSGenericCustomizer head = new JSGenericCustomizer();

        ivJobDefDialogHeader = new JobDefDialogHeader();
        ((JssModelComp)ivJobDefDialogHeader).setJSEngine(ivEngine);
        head.setObject(ivJobDefDialogHeader);
        addSingleTab(nlsResources.getString("General.TAB"), head);
        setTitle(nlsResources.getString("JobDefDialog.TITLE"));
        addCancelButton();
		String cName = this.getClass().getName();
		final int pos = cName.lastIndexOf(".");
		addHelpButton(cName.substring(pos+1) + "PropertiesNew");
        setCloseActionCallback(this);
        // Shown before the list lookup below, so the frame is visible even if no list is found.
        setVisible(true);
  
        // a double click on the list inside the header acts as Ok
        JList jsList;
        // Packing realizes the customizer's children so the JList search can reach them.
        pack();
        try {
            // Only the first JList found in the header gets the double click handler; if none
            // exists, a double click does nothing.
            jsList = (JList)JSUtil.findComponentOfClass(head, Class.forName("javax.swing.JList"));
            if (jsList != null) {
                jsList.addMouseListener(this);
            }
        } catch (ClassNotFoundException e) {
            System.err.println(e);
        }

    }
    
    /**
     * Set the editor to be initialized on Ok.
     */
    public void setJobDefEditor(JSJobDefEditor editor) {
        jobDefEditor = editor;

    }


    /**
     * Set the object to be removed from the open frames
     * when the frame is cancelled.
     */
    public void setCaller(Object caller) {
        ivCaller = caller;
    }

    /**
     * Capture the user action and manage it.
     * @param evt the action event that really happened
     *
     */
    public void actionPerformed(ActionEvent evt) {
     // events not coming from a frame get the default handling
     if (!(evt.getSource() instanceof JSPropFrame)) {
        // Button presses from this frame's own buttons arrive with a non-frame source and are
        // passed up here.
        super.actionPerformed(evt);
        return;
     }

     final String ACTION = evt.getActionCommand();

        // Ok only initializes the editor; closing is left to the caller or to the base class.
        if (ACTION.equals("Ok")) {
            doOk();
        } 
        else if (ACTION.equals("Cancel")) {
           // With no caller set, cancelling closes the frame without touching the open frames
           // list.
           if (ivCaller != null) {
                com.syrerio.jsc.editors.JSPropFrame.getInstance().remove(ivCaller);
            }
            super.actionPerformed(evt);
        }
    }

    /**
     * Initialize the job definition editor with the selected task type.
     */
    public void doOk() {
        if (jobDefEditor != null) {
           // Does nothing if no editor was set, so a double click then only closes the frame.
           jobDefEditor.initialize(ivJobDefDialogHeader.getTaskType());
        }
 

    }

    public void mouseClicked(MouseEvent event) {
        // Single clicks only select in the list; the second click of a double click confirms and
        // closes.
        if (event.getClickCount() == 2) {
            doOk();
            confirmClose();
        }

    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    public void mousePressed(MouseEvent event) {
    }

    public void mouseReleased(MouseEvent event) {
    }

}

package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.plugins.JSJobPlugIn;
import com.syrerio.jsc.tws.plugins.JSDefaultJobDefinitionPlugIn;
import com.syrerio.jsc.util.widgets.JSPropertyEditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanInfo;
import java.beans.PropertyEditorSupport;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This property editor class allows the selection of a task type among the
 * task types of an engine.
 * 
 */
public class TaskTypePropertyEditor extends PropertyEditorSupport 
    implements ActionListener, ListSelectionListener, JSPropertyEditor{

    private ResourceBundle nlsResources = null;
    private JSEngine engine = null;
    private Vector taskBeans = new Vector();
    private Vector taskBeansElement = new Vector();
    private boolean listClasses = true;

    /**
     * Constructor
     */
    public TaskTypePropertyEditor() {
        super();
        nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    }

    /**
     * @see JSPropertyEditor#setJSEngine(JSEngine)
     */
    public void setJSEngine(JSEngine engine) {
        this.engine = engine;
    }
    
    /**
     * An empty value gives an empty string; an unknown task type with no BeanInfo also gives an
     * empty string.
     */
    public String getAsText(){
        BeanInfo task = null;
        if(!getValue().equals("")){
            task = JSEnginePlugInRegistry.getTaskOptionsBeanInfo((String)getValue());
        }
        return (task != null) ? task.getBeanDescriptor().getShortDescription():"";
    }
    
    /**
     * Matches by presentation name or by the name the list shows for the plugin, and stores the
     * plugin's task type as value; with no match the value is unchanged. A null name throws NullPointerException on equals.
     */
    public void setAsText(String requestedTask){
        if(taskBeans != null){
            Enumeration enumBeans = taskBeans.elements();
            JSJobPlugIn plugIn;
            while(enumBeans.hasMoreElements()){
                plugIn = (JSJobPlugIn)enumBeans.nextElement();
                if(requestedTask.equals(plugIn.getPresentationName())
                        || requestedTask.equals(taskBeansElement.elementAt(taskBeans.indexOf(plugIn)))){
                    setValue(new String(plugIn.getSupportedTaskType()));
                    break;
                }
            }
        }else
            throw new IllegalArgumentException(requestedTask);
    }
    
    public void valueChanged(ListSelectionEvent e) {
        // Selection changes are converted to a task type before listeners are notified.
        setAsText((String)(((JList)e.getSource()).getSelectedValue()));
        firePropertyChange();
    }
    
    /*
     * Check if a JSJobPlugIn must be added to the list of job definition plugins
     * to add in the list choice
     */
    private boolean OkToAdd(JSJobPlugIn job){
        // When classes are hidden, the two class task types are filtered out; every other plugin
        // is accepted.
        if(!listClasses && 
                 (job.getSupportedTaskType().equals("WSCLASSSCRIPT") || job.getSupportedTaskType().equals("WSCLASSCOMMAND")))
                    return false;
        return true;

    }
    
    /**
     * Create the custom editor
     * @return the custom editor
     */
    public java.awt.Component getCustomEditor(){
        // retrieve the list of plugins and store them into a vector
        Enumeration plugins =
            JSEnginePlugInRegistry.getInstance(engine).loadPlugIns(null, "jobPlugIn").elements();
        // Each call appends to the same vectors, so calling this twice lists every plugin twice.
        while(plugins.hasMoreElements()){
            JSJobPlugIn job;
            try{
                job = (JSJobPlugIn)plugins.nextElement();
                if(job instanceof JSDefaultJobDefinitionPlugIn){
                    if(OkToAdd(job)){
                        // fill the vectors (available beans and beans names)
                        taskBeans.addElement(job);
                        String taskType = job.getPresentationName();
                        // When the presentation name equals the task type it is a resource key and
                        // is translated; otherwise it is shown as is.
                        if(job.getSupportedTaskType().equals(taskType))
                            taskBeansElement.addElement(nlsResources.getString(job.getPresentationName()));
                        else
                            taskBeansElement.addElement(job.getPresentationName());
                    }
                }
            }
            catch(Exception e){e.printStackTrace();}
        }
        // add list
        JList taskTypes = new JList(taskBeansElement);
        taskTypes.addListSelectionListener(this);
        taskTypes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        taskTypes.setVisibleRowCount(6);
        // Selecting index 0 fires valueChanged, so the first entry becomes the value as soon as
        // the list is built.
        taskTypes.setSelectedIndex(0);   
        taskTypes.invalidate();
        JScrollPane pane = new JScrollPane(taskTypes);
        pane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        // This bevel border replaces the empty border set on the line above.
        pane.setBorder(BorderFactory.createLoweredBevelBorder());
        pane.setMinimumSize(new Dimension(100,100));
        pane.invalidate();
        return pane;
    }
    
    /**
     * @return true
     */
    public boolean supportsCustomEditor(){
        return true;
    }
    /**
    * @return String[] EMPTY
    */
    public String[] getTags(){
        
        return new String[0];
    }
    
    public void actionPerformed(ActionEvent e) {
        // Same conversion as valueChanged, for combo box sources.
        setAsText((String)((JComboBox)e.getSource()).getSelectedItem());
        firePropertyChange();
    }

    /**
     * @see JSPropertyEditor#isInError()
     */
    public boolean isInError() {
        return false;
    }
    
    /**
     * @see JSPropertyEditor#setListenVetoableChenge(boolean)
     */
    public void setListenVetoableChenge(boolean listenVetoableChange) {
        
    }
    
    /**
     * @return EMPTY
     */
    public String getErrorMessage(){
        return new String("");
    }
    
    /**
     * Set a flag to allow or not the listing of job definition plugins for classes.
     * @param listClasses set the flag to list or not job definition plugins for classes.
     */
    public void setDisplayClasses(boolean listClasses){
		this.listClasses = listClasses;
	}
}

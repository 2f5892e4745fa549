package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.beans.JssAStreamHeader;
import com.syrerio.jsc.tws.beans.PredefinedPromptDependencyInstance;
import com.syrerio.jsc.tws.beans.PredefinedPromptDependencyInstanceForSubmit;
import com.syrerio.jsc.tws.beans.PromptDependencyInstance;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;
import com.syrerio.jsc.util.ITableCustomizer;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;

import java.awt.Component;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

/**
 * Table editor for the prompt dependencies of a job or a job stream instance.
 * The parent-class JSGenericTableEditor provides the table functionality.
 * The object-set method supports not only
 * Instance Dependencies but also non-Instance dependencies (Database editing).
 */
public class PromptDependencyEditorDialog extends JSGenericTableEditor 
    implements ITableCustomizer
{
    
    public static final String COPYRIGHT =
        "\n" +
        "Licensed Materials - Property of Example Corp\n" +
        "\n" +
        "5698-TKS\n" +
        "\n" + 
        "Copyright Example Corp. 1999, 2001 All Rights Reserved\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Example Corp.\n";

    /**
     * Revision identification string; it is not read by this class.
     */
    private static final String CLASS_REVISION =
        "@(#)33 1.8 twsgui/src/com/syrerio/jsc/tws/editors/PromptDependencyEditorDialog.java, twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:16:44";
    
    private static final String CLASSNAME = "PromptDependencyEditorDialog";

    /** Holds a reference to the Job in case this is a standard object */
    private JssAJob ivAJob  ;
    /**
     * Only one of ivAJob and ivAStreamHeader is set by setObject(Object), and tableChanged writes
     * back to that one.
     */
    private JssAStreamHeader ivAStreamHeader ;

    /** flag: true if this is an Instance Dependency Editor */
    private boolean isInstanceEditor = false ;
    /**
     * Submit mode replaces predefined prompt instances with their submit variants in setObject.
     */
    private boolean ivIsSubmitting = false;

    /** NLS Resources this app */
    private static final ResourceBundle
        NLS_TWS_RESOURCES =
        ResourceBundle.getBundle(
            "com.syrerio.jsc.tws.resources.JSMaestroResources");

    /**
     * The default constructor edits in normal, non-submit mode.
     */
    public PromptDependencyEditorDialog() {
    	this(false);
    }
    
    public PromptDependencyEditorDialog(boolean isSubmitting) {
    	super();
    	ivIsSubmitting = isSubmitting;
    }
    
    /**
      * @param o either a JssAJob or a JssJobStreamInstanceHeader
      */
    public void setObject(Object o){
        // A job is editable as an instance or as a definition depending on isInstance(). A job
        // stream header is always treated as an instance.
        if (o instanceof JssAJob) {
            ivAJob = (JssAJob) o ;    
            setObject(  ((JssAJob) o).getRuleDependencies()   ,
                        ((JssAJob) o).getJSEngine()           ,
                        ((JssAJob) o).isInstance() 
            );
        // The read-only check applies only to job instances that are cancelled or external. Plain
        // job definitions stay editable.
        if (o instanceof JssJobInstance)
    		if ( ((JssJobInstance) o ).isCancelled() ||
    		((JssJobInstance) o ).isExternal()){
    		// if the job instance is cancelled or external then we make the editor read-only
    			setReadOnly();
    		}
          
        } else if (o instanceof JssJobStreamInstanceHeader) {
            // Any other object type is ignored and leaves the editor without data.
            ivAJob = null ;
            ivAStreamHeader = (JssJobStreamInstanceHeader) o ;
            setObject(  ((JssJobStreamInstanceHeader) o).getRuleDependencies()   , 
            			((JssJobStreamInstanceHeader) o).getJSEngine(), true
            );
            if (((JssJobStreamInstanceHeader) o).isCancelled() ||
            		((JssJobStreamInstanceHeader) o).getExternal()){
            		//make the editor read-only
            		setReadOnly();
            	}
        }
    }
    
    /**
     * Sets the dependency list and selects the matching table of dependency
     * types, depending on instance and submit mode.
     */
    public void setObject(Vector dList, JSEngine jsEngine, boolean isInstance) {
        // This flag decides whether tableChanged writes dependency changes back to the bean.
        isInstanceEditor = isInstance;

        Hashtable defaultTable;
        if (isInstance) {
        	if(ivIsSubmitting){
        	    // Replace predefined prompt instances with their submit versions
        		defaultTable = ((EngineExtendedInfo) jsEngine.getExtension()).getPromptDependencyInstanceTypeListForSubmit();
        		// The list is rebuilt first and then copied back into dList. Callers holding dList
        		// therefore see the submit variants, because the vector is changed in place.
        		Vector updatedDList = new Vector();
        		for (int i = 0; i < dList.size(); i++) {
        			if(dList.elementAt(i) instanceof PredefinedPromptDependencyInstance){
                    	PredefinedPromptDependencyInstance temp = (PredefinedPromptDependencyInstance)dList.elementAt(i);
        				
                    	// Each submit variant is initialised from the predefined instance it
                    	// replaces. Other entries are added unchanged and keep their order.
                    	PromptDependencyInstance tmp = new PredefinedPromptDependencyInstanceForSubmit();
                		tmp.init(temp);
                        updatedDList.addElement(tmp);
                        }else{
                            updatedDList.addElement(dList.elementAt(i));
                        }
        		}
        		dList.clear();
        		dList.addAll(updatedDList);
        	}
        	else
        		defaultTable = ((EngineExtendedInfo) jsEngine.getExtension()).getPromptDependencyInstanceTypeList();
        } else {
            // Database, non-instance editing uses the plain prompt type list.
            defaultTable = ((EngineExtendedInfo) jsEngine.getExtension()).getPromptDependencyTypeList(); 
        }       
        // The parent receives the list that may have been rewritten above.
        super.setObject(dList, defaultTable, jsEngine);
    }

    /**
     * Writes the dependencies back to the edited instance after rows are
     * deleted or inserted.
     */
    public void tableChanged(TableModelEvent  e) {
        // The parent processes the event first, so getDependencies reflects the change before the
        // write-back.
        super.tableChanged(e);
        // Only row inserts and deletes are written back; cell updates are not handled here.
        if (e.getType() == TableModelEvent.DELETE || e.getType() == TableModelEvent.INSERT) {
            if (isInstanceEditor){ 
                // A job takes precedence when both beans are set.
                if (ivAJob != null)
                    ivAJob.setRuleDependencies(getDependencies());
            	else if (ivAStreamHeader != null)
                    ivAStreamHeader.setRuleDependencies(getDependencies());
            }
        }
    }
    
    /**
      * Return the name of the current customizer.
      *
      * @return  The presentation name for this custom panel.
      */
    public String getCustomizerPresName() {
        // Tab label for this customizer, read from the Maestro resource bundle.
        return NLS_TWS_RESOURCES.getString("Prompts.TAB");
    }
    
    /**
     * Help map key for this panel.
     */
    public String getCustomizerHelpMapId() {
        return "Prompts";
    }
    
    /**
     * The editor is its own table component.
     */
    public Component getTableEditor() {
        return this;
        
    }

    /**
     * References to the edited beans are cleared so that later table events write nothing back.
     */
    public void removeWidget(){
        super.removeWidget();
        ivAJob = null;
        ivAStreamHeader = null; 
    }
}

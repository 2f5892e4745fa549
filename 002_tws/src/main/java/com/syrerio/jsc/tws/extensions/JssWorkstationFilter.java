package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.MaeResourceFilterJSCVersion;
import com.syrerio.Maestro.MaeResourceFilterJSCVersionHelper;
import com.syrerio.console.sc.preference.ScPreferenceService;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.util.JSUtil;

import java.awt.Component;
import java.io.IOException;
import java.util.Vector;

import org.omg.CORBA.Any;

/**
 * This class is the extension class for workstation filter.
 *
 */
public class JssWorkstationFilter extends com.syrerio.jsc.beans.JssWorkstationFilter
{
	//=========================================================================================
	// Private class constants
	//-----------------------------------------------------------------------------------------
        	
	// The semantics associated to the * on the string attributes.
    private final static String STRING_ANY = "*";   
    
    // The version for data checking.
    private transient MaeResourceFilterJSCVersion ivVersionFilter = new MaeResourceFilterJSCVersion();
    
    /**
     * This holds the version value restored on rollback. saveSettings replaces this reference with
     * the live filter itself, so after a save both fields point to one object until a new one is
     * assigned.
     */
    private transient MaeResourceFilterJSCVersion ivSaveVersionFilter = new MaeResourceFilterJSCVersion();
        	
	//-----------------------------------------------------------------------------------------

    //============================================================================
    /**
     * default constructor
     */
    public JssWorkstationFilter()
    {
        // The resource type is fixed to "CPU" and the name defaults to "*", because this filter
        // shows only workstations.
        super();
        // we don't allow filtering by resource type in the dialog
        this.filterOnType.resourceType("CPU");
        // we  allow filtering by workstation only
        this.setWorkstationNameFilter(STRING_ANY);
        
        // The version sent with the filter is the console's own version number.
        this.ivVersionFilter.JSCVersionType(JSUtil.getVersionAsInt());
    }
    
	//-----------------------------------------------------------------------------------------
    /**
     * method to copy the object attributes to a newly created object.
     *
     * @param onCopy
     *            The new object.
     */
    protected void init(com.syrerio.jsc.beans.JssWorkstationFilter onCopy)
    {
        super.init(onCopy);
        
        // A copy re-stamps the current console version rather than keeping the version of the
        // source.
        this.ivVersionFilter.JSCVersionType(JSUtil.getVersionAsInt());
    }    
    
	//-----------------------------------------------------------------------------------------
    /**
     * Returns whether the extending class supports the Workstation Name.
     */
    public boolean supportsWorkstationName() 
    {
        return true;
    }

	//-----------------------------------------------------------------------------------------
    /**
     * Returns whether the extending class supports the Resource Type.
     */
    public boolean supportsResourceType() 
    {
        return false;
    }

	//-----------------------------------------------------------------------------------------
    /**
     * Returns whether the extending class supports the Jobstream Name.
     */
    public boolean supportsJobStreamName() 
    {
        return false;
    }



	//-----------------------------------------------------------------------------------------
    /**
     * Set the correct values in the property editor for this jss filter.
     */
    public void resetPropertyEditor() {
        if (this.ivFilterEditor != null){
            ((JssWorkstationFilterEditor)this.ivFilterEditor).setObject(this);
        }
    }  

	//-----------------------------------------------------------------------------------------
    /**
     * Returns the number of filter instructions, depending on the predefined number.
     *
     * @return int The number of filter items.
     */
    public int countFilterItems()
    {
        int c = super.countFilterItems();

        // The version filter counts as one extra item only when the engine is at least 8.1.1. This
        // test must stay the same as the one in listFilterItems, or the array size will not match.
        if (this.containsResVersionFilter())
        {
        	c++;
        }

        return c;
    }

	//-----------------------------------------------------------------------------------------
    /**
     * Returns the array of filter items.
     */
    public synchronized Any[] listFilterItems()
    {
    	/*
    	 * The string filter cannot be empty string so map it to *
    	 */
		if (super.getWorkstationNameFilter().equals("")) {
			// The name filter may not be sent as an empty string, so an empty value is widened to
			// "*", which matches any name.
			super.setWorkstationNameFilter("*");
		}
    	
        // The array is sized after the empty-name fix above, in case that change alters what the
        // superclass counts.
        Any rv[] = new AnyImpl[this.countFilterItems()];
        Any a[] = super.listFilterItems();
        int k = 0;

        // The superclass items are copied first, and the version item, when present, always comes
        // last.
        for(int i = 0; i < super.countFilterItems(); i++)
        {
            rv[k++] = a[i];
        }

        if (this.containsResVersionFilter())
        {
            rv[k] = new AnyImpl();
            MaeResourceFilterJSCVersionHelper.insert(rv[k], this.ivVersionFilter);
            k++;
        }

        return rv;
    }

	//-----------------------------------------------------------------------------------------
    /**
     * Return true if the version of the engine is at least 8.1.1.
     * @return if the version of the engine is at least 8.1.1.
     */
    private boolean containsResVersionFilter()
    {
        JSEngine engine = getJSEngine();
		
		if ( engine == null)
		{
			// Without an engine of its own, the filter falls back to the current engine. If there
			// is still no engine, the version item is left out.
			engine = JSEngine.getCurrentEngine();
		}

        return engine != null && engine.compareVersionTo(8, 1, 1) >= 0;
    }

	//-----------------------------------------------------------------------------------------
    /**
     * This method compiles and returns a vector of String arrays (labels), a vector of
     * Components to be used as customizers, and a vector of link id strings.
     *
     * @param labels Vector
     * @param components Vector
     * @param helpIds Vector
     */
    public void getEditorPanels(Vector labels, Vector components, Vector helpIds) {

        // A new editor is built on each call and stored as the filter's editor.
        JssWorkstationFilterEditor filterEditor = (JssWorkstationFilterEditor)getPropertyEditor();

        // Setup the general panel.
        labels.addElement(NLS_RESOURCES.getString("GeneralTab"));
        components.addElement(filterEditor);
        helpIds.addElement("TWSJSConsoleWorkstationQueryProperties.HELP");

        // Setup the panel with the column definitions
        labels.addElement("");
        // The column definition tab has an empty label and a null component. Only its help id is
        // given.
        components.addElement(null);
        helpIds.addElement("TWSJSConsoleWorkstationQueryColDefTab.HELP");
    }
    
    //-----------------------------------------------------------------------------------------
    /*
     *  This method gets an editor for this object.
     *  @return An editable component.
     */
    public Component getPropertyEditor() {

        // Each call replaces the editor that resetPropertyEditor will later refresh.
        JssWorkstationFilterEditor editor = new JssWorkstationFilterEditor();

        editor.setObject(this);
        this.ivFilterEditor = editor;

        return editor;
    }

	//-----------------------------------------------------------------------------------------
    /*
     *  This method gets an editor for this object.
     *  @param full false for the reduced version
     *  @return An editable component.
     */
    public Component getPropertyEditor(boolean full) {

        JssWorkstationFilterEditor editor = new JssWorkstationFilterEditor(full);
        editor.setObject(this);
        this.ivFilterEditor = editor;
        return editor;
    }

	//-----------------------------------------------------------------------------------------
    /**
     *   Saves the current status data.
     */
    public void saveSettings() {
    	super.saveSettings();
    	
        // Save the version filter.
        this.ivSaveVersionFilter = this.ivVersionFilter;
    }

	//-----------------------------------------------------------------------------------------
    /*
     * Restores the last permanent status data.
 	*/
    public void rollbackSettings() {
    	// Only the version number is copied back, into the live filter object. The save object
    	// itself is not swapped in.
    	super.rollbackSettings();
    	
        // Restore the version filter.
 		this.ivVersionFilter.JSCVersionType(this.ivSaveVersionFilter.JSCVersionType());
    }

	//-----------------------------------------------------------------------------------------
    /**
     * Commits the settings to a permanent state.
     */    
	public void commitSettings(){
		super.commitSettings();
        // A commit stores the current console version as the value that a later rollback will
        // restore.
        this.ivSaveVersionFilter.JSCVersionType(JSUtil.getVersionAsInt());
	}

	//-----------------------------------------------------------------------------------------
    /**
     * Rebuild object from external storage.
     */
    public void readExternal(ScPreferenceService psService, String key)
                                throws IOException, ClassNotFoundException {

         super.readExternal(psService, key);
         
            String rType;

            // The resource type defaults to "CPU" when no value is stored under the key.
            rType = psService.getStringProperty(key, "ResourceType", "CPU");
            this.setResourceTypeFilter(rType);

    }
	
	//-----------------------------------------------------------------------------------------

}

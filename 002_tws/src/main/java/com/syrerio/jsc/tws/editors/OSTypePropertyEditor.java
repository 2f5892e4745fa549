package com.syrerio.jsc.tws.editors;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * <code>OSTypePropertyEditor</code> provides a default editor for editing operating 
 * system type properties. It allows the user to select from 
 * the supported operating system types. The editor provides an optional 
 * "any operating system type" value.
 * <p>
 * Editors must be registered with a <code>PropertyEditorManager</code> object or the 
 * <code>BeanDescriptor</code> object for the associated bean.
 *
 * @see java.beans.PropertyEditorManager
 * @see java.beans.BeanDescriptor
 */
public class OSTypePropertyEditor extends PropertyEditorSupport implements ItemListener
{
   public static final String COPYRIGHT = "\nLicensed Materials - Property of IBM\n\n5698-TKS\n\nCopyright IBM Corp. 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n";
   private static final String CLASS_REVISION = "@(#)28 1.9 twsgui/src/com/syrerio/jsc/tws/editors/OSTypePropertyEditor.java, twsconsole_tws, jsc_1.3, dev20050218 5/6/03 15:38:53";
   private static final String CLASS_NAME = "OSTypePropertyEditor";
   /**
    * This is the base tag count (Unix, WNT, Other) before the optional MPE and "any" entries are
    * added.
    */
   private static int TAGS_SIZE = 3;// see tags array    
   private static ResourceBundle cvNLSResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources"); //$NON-NLS-1$
   /** Whether the 8.2 set of operating system types is offered. */
   private boolean ivIs82Version = true;// default
   /**
    * When this is on, a null value means "any type" rather than "unset".
    */
   private boolean ivAllowsAnyOSType = false;
   private String[] ivTags = null;
   private JComboBox ivCustomEditor = new JComboBox();
    
   /**
    * Constructor
    */
   public OSTypePropertyEditor()
   {
      super();
      // default value is not selected
      setValue(null);
      // The tags must be built before the combo model is created from getTags().
      buildTagsArray();
      ivCustomEditor.setModel(new DefaultComboBoxModel(getTags()));
      ivCustomEditor.setSelectedItem(getAsText());
      ivCustomEditor.addItemListener(this);
   }
   
   /** 
    * The constructor.
    * 
    * When not in 8.2 mode the MPE operating system types are offered as well.
    *
    * @param anIs82 flag determines what should be displayed
    */
   public OSTypePropertyEditor(boolean anIs82)
   {
      super();
      // default value is not selected
      setValue(null);
      // The flag is set before buildTagsArray, because the tag count and the MPE entries depend on
      // it.
      ivIs82Version = anIs82;
      buildTagsArray();
      ivCustomEditor.setModel(new DefaultComboBoxModel(getTags()));
      ivCustomEditor.setSelectedItem(getAsText());
      ivCustomEditor.addItemListener(this);
   }
    
   /**
     * Indicates whether or not the workstation can be associated with Any 
     * operating system type. If no operating type is selected in the editor the 
     * property will be null and that will imply any type. 
     * @return <code>true</code> if the any operating system type option has been
     * enabled; otherwise <code>false</code>.
     */
    public boolean allowsAnyOSType() 
    {
       return ivAllowsAnyOSType;
    }
    
    /**
     * Specifies whether or not any operating system type should be allowed as 
     * an option for associating a workstation with an operating system type. This 
     * option is disabled by default. 
     * @param aValue If set to <code>true</code> allows any operating system type. 
     * If set to <code>false</code> disables the any operating system type option.
     */
    public synchronized void setAllowsAnyOSType(boolean aValue) 
    {
       // Returning early avoids replacing the combo model, and so its selection, when nothing
       // changes.
       if(aValue == ivAllowsAnyOSType)
    	   return;
       ivAllowsAnyOSType = aValue;
       buildTagsArray();
       // A new model drops the current selection, so the shown item may no longer match
       // getValue().
       ivCustomEditor.setModel(new DefaultComboBoxModel(getTags()));
    }
    
    /**
    * Returns a value as an <code>int</code> value. If the value is 
    * <code>null</code>, 5 is returned when any operating system type is 
    * allowed, otherwise -1.
    * @return The operating system type as an<code>int</code> value.
    */
    public int getValuAsInt()
    {
        int    nResult = -1;
        
        if (getValue() == null)
        {
            if(allowsAnyOSType())
            {
        	    // 5 is the code used for "any type"; only 0 to 4 are ever stored as a value.
        	    nResult =  5;	// any operating system type
	        }
            else 
	        {		
	        	nResult = -1;		
	        }	
	    }
        else
        {
		    // A non-Integer value makes this cast throw ClassCastException.
		    Integer value = (Integer)getValue();
		    if (value.intValue() == 0)
		    {
		        nResult = 0;
		    } else if (value.intValue() == 1)
		    {
		        nResult = 1;
		    } else if (value.intValue() == 2)
		    {
		        nResult = 2;
		    } else if (value.intValue() == 3)
		    {
		    	nResult = 3;
		    } else if (value.intValue() == 4)
		    {
		    	nResult = 4;
		    } else
			{
		        nResult = -1;
			}
        }
        
		return nResult;
    }
    
    /**
     * If <code>getValue()</code> returns <code>null</code> then this method will
     * return the text for any operating system type if that option is enabled, 
     * otherwise <code>null</code>.
     * @return A String representing the selected operating system type.
     */
    public String getAsText()
    {
        String result = null;
        
        if (getValue() == null)
        {
            if(allowsAnyOSType())
            {
                return cvNLSResources.getString("AnyOSType"); //$NON-NLS-1$
            }
            // With no value and no "any" option, the result is null, which clears the combo
            // selection in setValue(Object).
            return null;
        }
		// The codes map as 0 Unix, 1 MpeIX, 2 MpeV, 3 WNT, 4 Other; any other code returns null.
		Integer	value = (Integer)getValue();
		if (value.intValue() == 0)
		{
			result = cvNLSResources.getString("Unix"); //$NON-NLS-1$
		} else if (value.intValue() == 1)
		{
			result = cvNLSResources.getString("MpeIX"); //$NON-NLS-1$
		} else if (value.intValue() == 2)
		{
			result = cvNLSResources.getString("MpeV"); //$NON-NLS-1$
		} else if (value.intValue() == 3)
		{
			result = cvNLSResources.getString("WNT"); //$NON-NLS-1$
		} else if (value.intValue() == 4)
		{
			result = cvNLSResources.getString("Other"); //$NON-NLS-1$
		} 
		return result;
    }
    
    /**
     * Sets a workstation operating system type from its display text.
     * @param aValue The operating system type as a <code>String</code>. 
     * @exception IllegalArgumentException If <code>aValue</code> is not recognized
     * as a valid operating system type.
     */
    public void setAsText(String aValue) throws IllegalArgumentException
    {
        if (aValue == null) 
            throw new IllegalArgumentException();
        // The "any" text is only accepted while the option is enabled; otherwise it falls through
        // to the IllegalArgumentException.
        if(allowsAnyOSType() && aValue.equals(cvNLSResources.getString("AnyOSType"))) //$NON-NLS-1$ 
        {
            setValue(null);
        }
        else if (aValue.equals(cvNLSResources.getString("Unix"))) //$NON-NLS-1$ 
    		setValue(new Integer(0));
    	else if (aValue.equals(cvNLSResources.getString("MpeIX"))) //$NON-NLS-1$ 
    		setValue(new Integer(1));
    	else if (aValue.equals(cvNLSResources.getString("MpeV"))) //$NON-NLS-1$ 
    		setValue(new Integer(2));
    	else if (aValue.equals(cvNLSResources.getString("WNT"))) //$NON-NLS-1$ 
    		setValue(new Integer(3));
    	else if (aValue.equals(cvNLSResources.getString("Other"))) //$NON-NLS-1$ 
    		setValue(new Integer(4));
    	else 
    		throw new IllegalArgumentException();    
    }
    
    /**
	 * This method is a setter for the operating system type. Unrecognized 
	 * values are ignored.
	 * @param aValue Operating system type as an <code>int</code>. 
	 */
	public void setValue(int aValue) throws IllegalArgumentException
	{
		
		// Values outside 0 to 4 are silently ignored, so no property change is fired for them.
		if (aValue == 0)
		{
			setValue(new Integer(0));
		} else if (aValue == 1)
		{
			setValue(new Integer(1));
		} else if (aValue == 2)
		{
			setValue(new Integer(2));
		} else if (aValue == 3)
		{
			setValue(new Integer(3));
		} else if (aValue == 4)
		{
			setValue(new Integer(4));		
		} 
	}
    
    /** 
     * Get the current operating system type value for this property. The value passed in 
     * the setValue() method determines what was set previously.
     * @return the current operating system type value for this property.
     * @see setValue
     */
    public Object getValue()
    {
        return super.getValue();
    }
    
    /**
     * Sets the 8.2 version flag. Default is 8.2
     * @param aVersion value for the 8.2 version flag
     */
    public void setIs82Version(boolean aVersion) 
    {
        ivIs82Version = aVersion;
        buildTagsArray();
        ivCustomEditor.setModel(new DefaultComboBoxModel(getTags()));
    }
    
    /** 
     * Set the property value, select the matching item and notify listeners.
     */
    public void setValue(Object aValue)
    {
       super.setValue(aValue);
       // The combo is kept in step with the value; this selection can trigger itemStateChanged.
       ivCustomEditor.setSelectedItem(getAsText());
       firePropertyChange();
    }
    
    /**
     * Returns an instance of the bean, which supplies the custom editor.
     * @return Instance of a bean used to display the custom editor.
     */
    public Component getCustomEditor()
    {
        return ivCustomEditor;
    }


    /**
     * Returns whether it has a custom editor.
     * @return <code>true</code>
     */
    public boolean supportsCustomEditor()
    {
        return true;
    }

    /**
     * Returns the tags array that lists selections that can be made.
     * @return Tags array
     */
    public String[] getTags()
    {
        return ivTags;
    }

    /**
     * ItemListener interface method.
     */
    public void itemStateChanged(ItemEvent ev)
    {
        Object item = ev.getItem();
        
        // Only a newly selected item whose text differs from the current value is applied.
        if (ev.getItemSelectable() == ivCustomEditor && ev.getStateChange() == ItemEvent.SELECTED
            && item != null && !item.equals(getAsText()))
            setAsText((String)item);
    }
    
    /**
     * Builds the tags array based on the any operating system type and 
     * version flags.
     */
    private synchronized void buildTagsArray()
    {
        int tagsSize = TAGS_SIZE;
    	if(!ivIs82Version)
    	{
    	   tagsSize = 5;
    	}
        // In 8.2 mode with "any" enabled there are 4 tags; outside 8.2 mode with "any" there are
        // 6.
        int mtSize = ivAllowsAnyOSType ? tagsSize + 1: tagsSize;
        int curry = 0;
        ivTags = new String[ mtSize ];
        // "Any", when present, is always the first entry, at index 0.
        if(allowsAnyOSType())
        {
            ivTags[ curry ] = cvNLSResources.getString("AnyOSType"); //$NON-NLS-1$
            curry++;
        }
        
        ivTags[ curry ] = cvNLSResources.getString("Unix"); //$NON-NLS-1$
        curry++;
        ivTags[ curry ] = cvNLSResources.getString("WNT"); //$NON-NLS-1$
        curry++;
        ivTags[ curry ] = cvNLSResources.getString("Other"); //$NON-NLS-1$
        curry++;
        // MPE types are only offered when not in 8.2 mode
    	if(!ivIs82Version)
    	{
           ivTags[ curry ] = cvNLSResources.getString("MpeIX"); //$NON-NLS-1$
           curry++;
            
           ivTags[ curry ] = cvNLSResources.getString("MpeV"); //$NON-NLS-1$
    	   curry++;
    	}
     }
}

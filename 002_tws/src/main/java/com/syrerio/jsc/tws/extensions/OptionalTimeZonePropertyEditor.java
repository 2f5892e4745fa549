/*
 * Edits a time zone through a combo box of three-character zone IDs headed by a blank entry that
 * maps to a zero-offset zone with ID " ". The combo box is the custom editor and holds the current
 * choice, which getValue reads back. setValue and setAsText update both the inherited tz and the
 * selection, then fire a "Value" change through this class's own PropertyChangeSupport, to which
 * listener registration is routed.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.editors.TimeZonePropertyEditor;
import com.syrerio.jsc.util.JSUtil;
import com.syrerio.jsc.util.widgets.PropertySelector;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.JComboBox;

public class OptionalTimeZonePropertyEditor extends
		TimeZonePropertyEditor
{
	public static final String COPYRIGHT
			= "\nLicensed Materials - Property of Example Vendor\n"
			+ "\n5698-TKS\n"
			+ "\nCopyright Example Vendor 1999, 2001 All Rights Reserved\n"
			+ "\nUS Government Users Restricted Rights"
			+ " - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor\n";

	private static final String CLASS_REVISION = "@(#)70 1.3 twsgui/src/com/syrerio/jsc/tws/extensions/OptionalTimeZonePropertyEditor.java, twsconsole_tws, jsc_1.3 10/22/02 17:18:00"; //$NON-NLS-1$

	private static final String CLASS_NAME =
    "OptionalTimeZonePropertyEditor"; //$NON-NLS-1$

	
	private PropertySelector	         	view			= null;


    PropertyChangeSupport pcs = new PropertyChangeSupport(this); 

	
	private boolean	ivStartEnabled	= false;
	private boolean	ivEndEnabled	= false;
	
	public OptionalTimeZonePropertyEditor() {
		
		super();
		
		// The selector starts disabled, so no zone can be picked until it is enabled.
		view = new PropertySelector(this);
		((JComboBox)view).setEnabled(false);
	}
	

	public void setValue( Object o_tz ) {

		// The copy is taken before super.setValue so the change event can carry the zone held
		// beforehand.
		TimeZone old_tz = (TimeZone)tz.clone();
	
		super.setValue( o_tz );
		
        // Values that are not TimeZone instances still reach super.setValue but move no selection
        // and fire no event.
        if (o_tz instanceof TimeZone ) {
            ((JComboBox)view).setSelectedItem( ((TimeZone)o_tz).getID());  
        	pcs.firePropertyChange("Value",old_tz,tz);
        }
        
		


	}

	
	public void setAsText(String s)
	{
		TimeZone oldTZ= (TimeZone)tz.clone();
			
		// A blank or all-space string maps to a zero-offset SimpleTimeZone with ID " ", matching
		// the blank first tag; a null string throws NullPointerException at trim.
		if ( s.trim().length() == 0 ) 
			
		    {
		    	
		    	tz = new SimpleTimeZone(0," ");
		    	((JComboBox)view).setSelectedItem(" ");
		      
		    }
		else  {
			
			tz = TimeZone.getTimeZone(s);
		
		    // When findTimeZoneID returns a blank ID, the raw text is selected as typed.
		    String tzID  = JSUtil.findTimeZoneID(s, getTags());
		    if ( tzID.trim().length() == 0 ) ((JComboBox)view).setSelectedItem(s);
		    else ((JComboBox)view).setSelectedItem(tzID);
		    
		    }
	
		pcs.firePropertyChange("Value",oldTZ,tz);

	}
	
	public Object getValue()
	{
    
	    // The result is built from the combo selection rather than from tz, so a zone picked in
	    // the selector is what callers get.
	    if ( (((String)((JComboBox)view).getSelectedItem()).trim()).length() == 0)
	    {
	        return (new SimpleTimeZone(0," "));
	    } 
	    else
	    {
	        return( TimeZone.getTimeZone((String)((JComboBox)view).getSelectedItem()));
	    } 
	}	

	public void addPropertyChangeListener(PropertyChangeListener x) {
		pcs.addPropertyChangeListener(x);
	}

	public void removePropertyChangeListener(PropertyChangeListener x) {
		pcs.removePropertyChangeListener(x);
	}
	
	
	public String[] getTags()
	{
		String[] s3CharTag = JSUtil.getAvailableTimeZoneAs3CharID();
		String[] retTags   = new String[s3CharTag.length + 1 ];

		 // With n zone IDs the array has n + 1 entries and index 0 is the blank choice; for
		 // example, 3 IDs give 4 tags.
		 retTags[0] = " ";
		 System.arraycopy(s3CharTag, 0, retTags, 1, s3CharTag.length);
		
		 return(retTags);
	}
	
    public boolean supportsCustomEditor() {return true;}
    public Component getCustomEditor(){return view;}
	
}

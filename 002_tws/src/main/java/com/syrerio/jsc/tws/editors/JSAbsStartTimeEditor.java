package com.syrerio.jsc.tws.editors;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilStatusContainer;
import com.syrerio.jsc.beans.EngineExtendedInfo;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.GenericTimeTextConstraints;
import com.syrerio.jsc.util.CustomDateFormat;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.JSCalendarField;
import com.syrerio.jsc.util.widgets.JSPropertyEditor;
import com.syrerio.jsc.util.widgets.JSSimpleCustomEditor;
import com.syrerio.jsc.util.widgets.WarningTimeArea;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * JSAbsStartTimeEditor makes it possible to select an absolute date and time
 * for the selected object.
 * 
 * @see JSPropertyEditor
 */
public class JSAbsStartTimeEditor 
			extends UilStatusContainer
			implements FocusListener, ActionListener, JSPropertyEditor, JSSimpleCustomEditor, PropertyChangeListener	
{
	public static final String COPYRIGHT =
	"\nLicensed Materials - Property of IBM\n"
	+ "\n5698-TKS\n"
	+ "\nCopyright IBM Corp. 1999, 2001 All Rights Reserved\n"
	+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure\n"
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n";
	
	/**
	 * This is a class id string which uniquely defines the version of this class.
	 * It has the source module name, release and source file name.
	 */
	private static final String CLASS_REVISION = "@(#)05 1.20 twsgui/src/com/syrerio/jsc/tws/editors/JSAbsStartTimeEditor.java, twsconsole_tws, jsc_1.3, dev20050218 6/18/04 15:24:02";
	
	private static final String CLASS_NAME = "JSAbsStartTimeEditor";
	
    private static final TimeZone GMT_TIMEZONE = TimeZone.getTimeZone("GMT");
    
    private static final TimeZone DEFAULT_TIMEZONE = TimeZone.getDefault();
	
	private static final String VALUE_STRING = "Value";
	private static final String EMPTY_STRING = "";
	
	private JCheckBox		    ivDeadExistsCheck	    = null;
	private String				ivErrorMessage		    = null;
	private JSCalendarField		ivDayField			    = null;
	private TextPropertyEditor	ivTimeField			    = null;
	private GenericTimeTextConstraints ivTimeConstraints = null;
	private WarningTimeArea		ivWarningArea		    = null;
	/**
	 * Defaults to GMT until setTimeZoneFor is called; all time text is read and written in this
	 * zone.
	 */
	private TimeZone			ivTimeZone				= GMT_TIMEZONE;
	private GregorianCalendar	cal						= null;
	private boolean			    error				    = false;
	private boolean				ivListenVetoableChenge	= true;
	private boolean				ivIsStartTime			= false;
	/**
	 * Holds milliseconds, or -1 when no date and time is set; null only after removeWidget.
	 */
	private Long				ivCurrentValue			= null;
	private PropertyChangeSupport pcs 					= new PropertyChangeSupport(this);
	
	/**
	 * Guards against re-entrant value events when a listener writes back into this editor while it
	 * is firing.
	 */
	private boolean				ivDoNotRecurse			= false;
	
	private static final ResourceBundle NLS_RESOURCES  = (ListResourceBundle) ResourceBundle.getBundle
															("com.syrerio.jsc.resources.JSBaseResources");
	private static final ResourceBundle NLS_MAESTRO    = (ListResourceBundle) ResourceBundle.getBundle
															("com.syrerio.jsc.tws.resources.JSMaestroResources");
	private static final ListResourceBundle MAESTRO_MESSAGES  =(ListResourceBundle) ResourceBundle.getBundle
															("com.syrerio.jsc.tws.resources.JSMaestroMessages");
    private JSEngine ivEngine = null;
    
    public void setEngine(JSEngine aEngine)
    {
    	ivEngine = aEngine;
    }
    
	/**
	 * Default constructor.
	 */
	public JSAbsStartTimeEditor()
	{
		super();
		
		ivWarningArea = new WarningTimeArea(this);
		
		setLayout(new GridBagLayout());	
		
		UilGridBagHelper helper = new UilGridBagHelper(this);
		helper.setDefaultFill(GridBagConstraints.NONE);
		
		// Register a listener for the checkboxes
		ivDeadExistsCheck = new JCheckBox(NLS_MAESTRO.getString("SpecifyDateTime.LABEL"));
		ivDeadExistsCheck.addActionListener(this);
		helper.addItem(ivDeadExistsCheck, IUilConstants.LEFT_ITEM_BORDER);	
		helper.nextRow();
		
		// create a new calendar field for the day
		ivDayField = new JSCalendarField();
		ivDayField.addPropertyChangeListener(this);
		ivWarningArea.setCalendarToBeValidated(ivDayField);
		helper.addItem(new UilLabelledComponentBean(NLS_RESOURCES.getString("dayText"), ivDayField)
					   , IUilConstants.LEFT_ITEM_BORDER);
		
		// Create a new field editor to manage the starting time
		ivTimeField = new TextPropertyEditor();
		((BaseTextPropertyEditor) ivTimeField).addFocusListener(this);
		// Minimum length is switched between 0 and 1 later, depending on whether a date and time
		// is required.
		ivTimeConstraints = new GenericTimeTextConstraints(true, true);
		ivTimeField.setConstraints(ivTimeConstraints);
		((JComponent) ivTimeField).setPreferredSize(new Dimension(85, 20));
		((BaseTextPropertyEditor) ivTimeField).addPropertyChangeListener(this);
		ivWarningArea.setTimeToBeValidated(ivTimeField);
		helper.addItem(new UilLabelledComponentBean(NLS_RESOURCES.getString("TimeText"), ivTimeField)
					   , IUilConstants.LEFT_ITEM_BORDER);
		
		ivErrorMessage = MAESTRO_MESSAGES.getString("GJS2110E");
  	}
	
    
	/**
	 * Get the minimum size of this property editor.
	 * @return the minimum size
	 */
	public Dimension getMinimumSize()
	{	
		return new Dimension(250, 85);
	}
    
	/**
	 * Set the TimeZone this field belongs to, since the value set in DB/JOBTABLE
	 * are stored in GMT, but the user can request that these value are presented
	 * and editable in a different TimeZone. Also supporting that a value stored
	 * in a different TimeZone is presented in the field has GMT which is the DB/JOBTABLE
	 * way.
	 * @param	aTimeZone	the interested TimeZone
	 */
	public void setTimeZoneFor(TimeZone aTimeZone)
	{
		ivTimeZone = aTimeZone;
	}

	/**
	 * Assign a value to the property being edited. The standard Java wrappers
	 * are sufficient for presenting the property value. 
	 * 
	 * @param aValue the new property value
	 */
	public void setValue(Object aValue)
	{
		// Any value of zero or less is treated as "not set" and stored as -1; a null argument
		// throws NullPointerException.
		if (((Long) aValue).longValue() <= 0)
		{
			// no valid value assigned, then disable all
			ivDeadExistsCheck.setSelected(false);
			ivDayField.setEnabled(false);
			ivDayField.setMandatory(false);
			((BaseTextPropertyEditor) ivTimeField).setEnabled(false);
			
			ivTimeConstraints.min_length = 0;
			ivTimeField.setConstraints(ivTimeConstraints);
			ivCurrentValue = new Long(-1); // -1 dead_never
			setRequired(false);
		}
		else
		{
			ivDeadExistsCheck.setSelected(true);
			ivDayField.setEnabled(true);
			ivDayField.setMandatory(true);
			((BaseTextPropertyEditor) ivTimeField).setEnabled(true);
			
			ivTimeConstraints.min_length = 1;
			ivTimeField.setConstraints(ivTimeConstraints);
			setRequired(true);
			
			ivCurrentValue = (Long) aValue;
			
			// The day shown may differ from the stored value, but the time text always uses the
			// stored value in ivTimeZone.
			long theTimeToShow = ivCurrentValue.longValue();
			// convert the shown day in case of engine not supporting time zone
			if (
					(ivEngine != null) && 
					(!(ivEngine.getExtension().supportsTimeZone()))
				)
			{
				// Only when an engine is set and it lacks time zone support is the shown day
				// shifted to GMT.
				theTimeToShow = EngineExtendedInfo.convertToGMT(ivCurrentValue.longValue(), DEFAULT_TIMEZONE);
			}
			
			
			ivDayField.setDate(new Date(theTimeToShow));
			CustomDateFormat dateFormat = new CustomDateFormat();
			((BaseTextPropertyEditor) ivTimeField).setValue(dateFormat.getTimeAsText(ivCurrentValue.longValue(), ivTimeZone));
		}

	}
	
	/**
	 * Get a java.lang.Long that represents the date/time information for this StartTimeEditor.
	 * @return the current value represented as a java.lang.Long
	 */
	public Object getValue()
	{
	  return ivCurrentValue;
	}

	/**
	 * As it is now this editor is using PropertyEditor interface to gathering/setting
	 * the property value and it is not using this method ever.
	 */
	public boolean isPaintable()
	{
		return false;
	}

	/**
	 * As it is now this editor is using PropertyEditor interface to gathering/setting
	 * the property value and it is not using this method ever.
	 */
	public void paintValue(Graphics gfx, Rectangle box)
	{
	    
	}

	/**
	 * As it is now this editor is using PropertyEditor interface to gathering/setting
	 * the property value and it is not using this method ever.
	 */
	public String getJavaInitializationString()
	{
		return EMPTY_STRING;
	}

	/**
	 * Returns the property value as a human-editable string.
	 * @return a string representation of the value
	 */
	public String getAsText()
	{
		String returnValue = null;
		
		// Needs a prior setValue, clear or setEnabled(false); before that ivCurrentValue is null
		// and this throws.
		if (ivCurrentValue.longValue() == -1)
			returnValue = NLS_MAESTRO.getString("TimeNotSpecified");
		else
		{
			// NLS work for date/time fields
			CustomDateFormat dateFormat = new CustomDateFormat();
		
			returnValue = dateFormat.getFormattedString(ivCurrentValue
								.longValue(), ivTimeZone, ivTimeZone, 3,
								3);
		}
			
		return returnValue;
	}

	/**
	 * As it is now this editor is using PropertyEditor interface to gathering/setting
	 * the property value and it is not using this method ever.
	 */
	public void setAsText(java.lang.String aText) 
	{
		return;
	}

	/**
	 * Returns the text tags identifying the legal values.
	 */
	public String[] getTags()
	{
 		return new String[] { };
	}

	/**
	 * This JSPropertyEditor support a customized editor to gather/show property value.
	 */
	public boolean supportsCustomEditor()
	{
		return true;
	}
	
    /**
     * Adds a PropertyChangeListener that is notified of the value changes.
     *
     * @param listener  The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) 
    {
    	pcs.addPropertyChangeListener(listener);
    }

    /**
     * Removes a PropertyChangeListener.
     *
     * @param listener  The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
    	pcs.removePropertyChangeListener(listener);
    }

	/**
	 * Get the widget where the user can select the value for this editor.
	 * @return	the custom widget
	 */
	public java.awt.Component getCustomEditor()
	{
		return this;
	}

	/**
	 * This method is called when the TextField receives the input focus.
	 * @param focusEvent	event that identifies which component received the focus
	 */
	public void focusGained(FocusEvent focusEvent) 
	{
	}

	/**
	 * This method is called when the TextField lost the input focus.
	 * @param focusEvent	event that identifies which component lost the focus
	 */
	public void focusLost(FocusEvent focusEvent)
	{
		if ((focusEvent.getComponent() == ivTimeField)
			|| (focusEvent.getComponent() == ivDayField))
		{
			// An invalid time or an empty day is an error; then no new value is computed and no
			// event is fired.
			error = (!((BaseTextPropertyEditor) ivTimeField).getFormattedText().validateText()
					|| (ivDayField.getDate() == null));
			
			if (error)
			{
				Component source = focusEvent.getComponent();
				if (source == ivTimeField)
				{
					((TextPropertyEditor) source).setValue(((BaseTextPropertyEditor) ivTimeField)
														.getValue());
				}
			}
			else
			{
				CustomDateFormat dateFormat = new CustomDateFormat();
				
				Long oldValue = ivCurrentValue;
				
				long dayInMillis = ivDayField.getDate().getTime();
				
				// the date time value comes from GUI which is in GMT, but the DB/JOBTABLE
				// is storing in the local machine, hence after this conversion we have
				// the correct value on the date to be used.
				if (ivEngine != null)
				{
					dayInMillis = ivEngine.getExtension().convertFromGMT(dayInMillis, DEFAULT_TIMEZONE);
				}
								
				// The time text is parsed from the component that lost focus and added to the
				// day's milliseconds.
				ivCurrentValue = new Long(dateFormat.getTextAsTime(((JTextField) focusEvent.getComponent()).getText(),
				                                                    ivTimeZone).longValue()
										  + dayInMillis);
										  
				((BaseTextPropertyEditor) ivTimeField).setValue(dateFormat.getTimeAsText(ivCurrentValue
																	.longValue(), ivTimeZone));
				
				// Skip firing while an earlier event from this editor is still being delivered, to
				// avoid an endless loop.
				if (ivDoNotRecurse)
				{
					return;
				}
				else
				{
					setDoNotRecurse(true);
					pcs.firePropertyChange(VALUE_STRING, oldValue, ivCurrentValue);
					setDoNotRecurse(false);
				}
			}
		}
	}
	
	
	private synchronized void setDoNotRecurse(boolean aFlag)
	{
		ivDoNotRecurse = aFlag;
	}
	
    /**
     * Enables or clears the date and time fields when the check box is
     * toggled, then fires a PropertyChangeEvent with the current value.
     *
     * @param aEvent    the ActionEvent
     */
	public void actionPerformed(ActionEvent aEvent) 
	{
		Long oldValue = ivCurrentValue;
		
		if (aEvent.getSource() == ivDeadExistsCheck)
		{
			// the user has selected the possibility to define
			// absolute date in time
			if (ivDeadExistsCheck.isSelected())
			{
				ivDayField.setEnabled(true);
				ivDayField.setMandatory(true);
				((BaseTextPropertyEditor) ivTimeField).setEnabled(true);
				
				ivTimeConstraints.min_length = 1;
				ivTimeField.setConstraints(ivTimeConstraints);
				setRequired(true);
				// The error flag is raised until the fields are validated on focus loss.
				setError(true);
				
				// Analize already set values
				setDateAndTime(ivCurrentValue);
			}
			else
			{
				// the user is not interested to define the
				// start time in absolute manner, then disable
				// all related fields
				clear();
			}
		}
		
		// Fired for any action event, even from other sources; PropertyChangeSupport drops it when
		// old and new are equal.
		pcs.firePropertyChange(VALUE_STRING, oldValue, ivCurrentValue);
	}
	
	/**
	 * Set the date time into the fields. The date and the time will be set in 
	 * the correct fields.
	 * 
	 * @param aDateToSet the date to set into the calendar and time fields
	 */
	public void setDateAndTime(Object aDateToSet)
	{
		CustomDateFormat dateFormat = new CustomDateFormat();

		ivCurrentValue = (Long) aDateToSet;
		// Compares only the low 32 bits with -1; the display path handles any other value as a
		// real date.
		if (ivCurrentValue.intValue() != -1)
		{
			// since in the DB the date values are stored in the
			// time of the default timezone of the local machine, 
			// but the GUI is converting this time considering
			// GMT time zone, we have to readjust this difference
			// to have it displayed as user expects, considering
			// the displayed date is not the same day in the local
			// machine and GMT
			cal = new GregorianCalendar(DEFAULT_TIMEZONE);
			cal.setTime(new Date(ivCurrentValue.longValue()));
			long timeInGMT = EngineExtendedInfo.convertToGMT(ivCurrentValue.longValue(), DEFAULT_TIMEZONE);
			ivDayField.setDate(new Date(timeInGMT));
			
			// fill the field with the set time
			((BaseTextPropertyEditor) ivTimeField).setValue(dateFormat.getTimeAsText(ivCurrentValue.longValue(), ivTimeZone));
		}
		else
		{
			// no date in time previously set, then present the current day
			cal = new GregorianCalendar(DEFAULT_TIMEZONE);
			
			// reset the hour 
			ivCurrentValue = new Long((cal.getTime().getTime() 
				- (cal.getTime().getTime() % 86400000)));
						
			// since in the DB the date values are stored in the
			// time of the default timezone of the local machine, 
			// but the GUI is converting this time considering
			// GMT time zone, we have to readjust this difference
			// to have it displayed as user expects, considering
			// the displayed date is not the same day in the local
			// machine and GMT
			long timeInGMT = EngineExtendedInfo.convertToGMT(ivCurrentValue.longValue(), DEFAULT_TIMEZONE);
			ivDayField.setDate(new Date(timeInGMT));
		
			((BaseTextPropertyEditor) ivTimeField).setValue(dateFormat.getTimeAsText(ivCurrentValue
		 													        .longValue(), GMT_TIMEZONE));
		}
	}

    /**
     * Recomputes the current value when the day or time field changes and,
     * if the fields are valid, fires a PropertyChangeEvent.
     *
     * @param aEvent    the PropertyChangeEvent
     */
	public void propertyChange(PropertyChangeEvent aEvent)
	{	
		// No value is computed or fired while either field is invalid, so listeners never see a
		// partial value.
		if (isInError())
		{
			return;
		}
		
		Component source = (Component) aEvent.getSource();
				
		boolean fireEvent = ((source == ivTimeField)
								|| (source == ivDayField));
		
		if (fireEvent)
		{
			CustomDateFormat dateFormat = new CustomDateFormat();
			
			Long oldValue = ivCurrentValue;
			
			if ((ivDayField != null) && (ivDayField.getDate() != null))
			{
				long dayInMillis = ivDayField.getDate().getTime();
				// the date time value comes from GUI which is in GMT, but the DB/JOBTABLE
				// is storing in the local machine, hence after this conversion we have
				// the correct value on the date to be used.
				if (ivEngine != null)
				{
					dayInMillis = ivEngine.getExtension().convertFromGMT(dayInMillis, DEFAULT_TIMEZONE);
				}
				
				// An empty time keeps the previous value but an event is still fired below.
				if (((String) ((BaseTextPropertyEditor) ivTimeField).getValue()).length() > 0)
				{
					long value = dateFormat
								.getTextAsTime((String) ((BaseTextPropertyEditor) ivTimeField).getValue(), ivTimeZone)
								.longValue()+ dayInMillis;
					
					// Takes one hour off when the result falls in daylight time in ivTimeZone; for
					// example, 3600000 + 86400000 becomes 86400000.
					if (ivTimeZone.inDaylightTime(new Date(value)))
					{
					    value -= 3600000;
					}
					ivCurrentValue = new Long(value);
				}
				
				if (ivDoNotRecurse)
				{
					return;
				}
				else
				{
					setDoNotRecurse(true);				
					pcs.firePropertyChange(VALUE_STRING, oldValue, ivCurrentValue);
					setDoNotRecurse(false);
				}
			}
		}
	}
	    	
	/**
	 * Type	setEnabled: boolean param
	 * Return Value	: void 
	 * Parameter Description : 
	 * Description	: makes all component enable or disable as with specify date and time
	 * 	check box	 
	 */
	public void setEnabled(boolean aValue) 
	{
		// Enabling only re-enables the check box; the day and time fields stay as they were until
		// it is ticked.
		if (aValue == true)
		{
			ivDeadExistsCheck.setEnabled(aValue);
		}
		else
		{
			// the validations has been disabled, then all
			// fields has to be disabled also
			ivDeadExistsCheck.setEnabled(aValue);
			ivDeadExistsCheck.setSelected(aValue);
			ivDayField.setMandatory(aValue);
			
			// aValue is always false in this branch, so min_length always becomes 0 here.
			if (aValue)
			{
				ivTimeConstraints.min_length = 1;
			}
			else
			{
				ivTimeConstraints.min_length = 0;
			}
			ivTimeField.setConstraints(ivTimeConstraints);
			ivDayField.setEnabled(aValue);
			((BaseTextPropertyEditor) ivTimeField).setEnabled(aValue);
			
			// Disabling also drops any set value, resetting it to "not set".
			ivCurrentValue = new Long(-1);
		}
		setRequired(aValue);
	}
	
	/**
	 * Informs what kind of StartTimeEditor this is: start time or deadline time
	 * editor.
	 * 
	 * @param aValue boolean true in case of start time editor false in case of
	 * 			deadline editor 
	 */
	public void setIsStartTime(boolean aValue)
	{
		ivIsStartTime = aValue;
	}
	
	/**
	 * Returns information about what kind of StartTimeEditor this is: start time or 
	 * deadline time editor.
	 * 
	 * @return boolean true in case of start time editor false in case of
	 * 			deadline editor
	 */
	public boolean isStartTime()
	{
		return ivIsStartTime;
	}

	public boolean isTimeZoneEnabled()
	{
		return ivDeadExistsCheck.isSelected();
	}
	
	/**
	 * Informs if the sub-editors has some error inside. This way we do not have 
	 * incorrect PropertyChangeEvent fired.
	 * 
	 * @return boolean true only if any of the fields show a incorrect arguments;
	 * 				   false otherwise		
	 */
	public boolean isInError()
	{
		// Fields are validated only while the check box is ticked; an unticked editor is never in
		// error.
		if (ivDeadExistsCheck.isSelected())
		{
			if (ivDayField.isInError())
			{
				ivErrorMessage = ivDayField.getErrorMessage();
				return true;
			}
			else if (!((BaseTextPropertyEditor) ivTimeField).getFormattedText().validateText())
			{
				ivErrorMessage = ((BaseTextPropertyEditor) ivTimeField).getErrorMessage();
				return true;
			}
		}
		
		return false;
	}
	
	public void setListenVetoableChenge(boolean aValue)
	{
		ivListenVetoableChenge = aValue;
	}
	
	/**
	 * Returns an unique error message that represents the current error on this component
	 * @return	the error message
	 */
	public String getErrorMessage()
	{
		return ivErrorMessage;
	}
	
	/**
	 * Clear all the information of this editor, setting all fields to non valid
	 * states.
	 */
	public void clear()
	{		
		ivDeadExistsCheck.setSelected(false);
		((BaseTextPropertyEditor) ivTimeField).setValue(EMPTY_STRING);
		((BaseTextPropertyEditor) ivTimeField).setEnabled(false);		
		
		ivTimeConstraints.min_length = 0;
		ivTimeField.setConstraints(ivTimeConstraints);
		
		ivDayField.setClear();
		ivDayField.setEnabled(false);
		ivDayField.setMandatory(false);
		setRequired(false);
		
		// -1 marks "no date and time", the same marker setValue and getAsText use.
		ivCurrentValue = new Long(-1); // -1 dead_never
	}
	
	/**
	 * Remove the widget and release the resources associated with this editor.
	 */
	public void removeWidget()
	{
		// Listeners are detached before the fields are released so that no late event reaches a
		// half-cleared editor.
		removeAll();
		
		ivDeadExistsCheck.removeActionListener(this);
		
		ivDayField.removePropertyChangeListener(this);
		
		((BaseTextPropertyEditor) ivTimeField).removeFocusListener(this);
		((BaseTextPropertyEditor) ivTimeField).removePropertyChangeListener(this);	
		ivTimeField.removeWidget();
		
		ivDayField.removeWidget();
		ivWarningArea.removeWidget();
		
		ivDeadExistsCheck = null;
		ivErrorMessage = null;
		ivDayField = null;
		ivTimeField = null;
		ivTimeConstraints = null;
		ivWarningArea = null;
		ivTimeZone = null;
		cal = null;
		ivCurrentValue = null;
		// After this the editor cannot be used again; most methods would throw
		// NullPointerException.
		pcs = null;
	}
}

/*
 * Describes the properties a job stream header adds to its base bean info: a static block builds
 * ten property descriptors, gives six of them localized display names and gives nine of them
 * property editor classes. getExtraPropertyDescriptors exposes that array, and
 * customizePropertyDescriptors later hides two properties and swaps three editors in a descriptor
 * array indexed by the same INDEX_ constants.
 */
package com.syrerio.jsc.tws.extensions;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class JssJobStreamHeaderBeanInfo 
extends com.syrerio.jsc.beans.JssJobStreamHeaderBeanInfo
{
	private static ResourceBundle nlsResources = null;
	static PropertyDescriptor[] extraProperties = null;
	/**
	 * Static fields initialize in textual order, so beanClass is resolved before the static block
	 * uses it; a missing class makes this initializer throw NoClassDefFoundError.
	 */
	static Class beanClass  = loadClass("com.syrerio.jsc.tws.extensions.JssJobStreamHeader");
	
  	// Index do properties
	protected static final int INDEX_WORKSTATION = 0;
	protected static final int INDEX_LIMIT = 1;
	protected static final int INDEX_ONREQUEST = 2;
	protected static final int INDEX_CARRYFWD = 3;
	protected static final int INDEX_USEDEFAULT = 4;
	protected static final int INDEX_CALENDAR = 5;
	protected static final int INDEX_SATURDAY = 6;
	protected static final int INDEX_SUNDAY = 7;
	protected static final int INDEX_MONITORED = 8;
	protected static final int INDEX_MONITORED_RD = 9;
	/**
	 * Equals the number of slots, 0 through 9; the static block sizes the array with the literal
	 * 10 instead of this constant, so the two must be kept equal when a property is added.
	 */
	protected static final int INDEX_TOTAL = 10;
	
	static {

		try {
	        nlsResources = ResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
			
			// Slots are filled by index, not in statement order (slots 8 and 9 are set before 4
			// through 7), so each descriptor lands at its INDEX_ constant.
			extraProperties = new PropertyDescriptor[10];
			
			// Add workstation
			extraProperties[INDEX_WORKSTATION] = 
	      		new PropertyDescriptor("Workstation", beanClass,
	  										   "getWorkstation", "setWorkstation");
			
			// Add limit property
			extraProperties[INDEX_LIMIT] = 
	      		new PropertyDescriptor("Limit", beanClass,
	  										   "getLimit", "setLimit");
			
			// Add onRequest property
			extraProperties[INDEX_ONREQUEST] = 
	      		new PropertyDescriptor("OnRequest", beanClass,
	  										   "getOnRequest", "setOnRequest");
			
			// Add carryFwd property
			extraProperties[INDEX_CARRYFWD] = 
	      		new PropertyDescriptor("CarryFwd", beanClass,
	  										   "getCarryFwd", "setCarryFwd");
			
			// Add isMonitored property
			extraProperties[INDEX_MONITORED] = 
	      		new PropertyDescriptor("IsMonitored", beanClass,
	  										   "getIsMonitored", "setIsMonitored");
			//add monitoring attribute (read-only)
			extraProperties[INDEX_MONITORED_RD] = 
	      		new PropertyDescriptor("Monitoring", beanClass,
	  										   "getContainsMonitoredJobAsText", null);
								
			// Add useDefault property
			extraProperties[INDEX_USEDEFAULT] = 
	      		new PropertyDescriptor("UseDefault", beanClass,
	  										   "getIsDefault", "setIsDefault");
			
			// Add calendar property
			extraProperties[INDEX_CALENDAR] = 
	      		new PropertyDescriptor("CalendarName", beanClass,
	  										   "getCalendarName", "setCalendarName");
			
			// Add saturday property
			extraProperties[INDEX_SATURDAY] = 
	      		new PropertyDescriptor("IsSatFreeDay", beanClass,
	  										   "getIsSatFreeDay", "setIsSatFreeDay");
			
			// Add sunday property
			extraProperties[INDEX_SUNDAY] = 
	      		new PropertyDescriptor("IsSunFreeDay", beanClass,
	  										   "getIsSunFreeDay", "setIsSunFreeDay");
		    
			
			
			////////////////////////////////////////////////////////////////////////////
			// SET DISPLAY NAME TO JOB STREAM PROPERTIES
			///////////////////////////////////////////////////////////////////////////
			extraProperties[INDEX_WORKSTATION].setDisplayName(nlsResources.getString("Workstation.LABEL"));
			// Only six slots get a display name here; OnRequest, CarryFwd, UseDefault and
			// IsSunFreeDay keep their programmatic name as display name.
			extraProperties[INDEX_LIMIT].setDisplayName(nlsResources.getString("Limit.LABEL"));
			extraProperties[INDEX_CALENDAR].setDisplayName(nlsResources.getString("Calendar.LABEL"));
			// The Saturday flag carries the free-day label; the Sunday flag gets no display name
			// of its own.
			extraProperties[INDEX_SATURDAY].setDisplayName(nlsResources.getString("ConsiderFreeDay.LABEL"));
			extraProperties[INDEX_MONITORED].setDisplayName(nlsResources.getString("IsMonitored"));
			extraProperties[INDEX_MONITORED_RD].setDisplayName(nlsResources.getString("MonitoringForJs"));
			
			
			
			
			////////////////////////////////////////////////////////////////////////////
			// SET THE PROPERTY EDITOR FOR JOB STREAM PROPERTIES
			// The read-only monitoring property gets no property editor.
			///////////////////////////////////////////////////////////////////////////
			extraProperties[INDEX_WORKSTATION].setPropertyEditorClass(
				loadClass("com.syrerio.jsc.tws.editors.WorkstationNameEditor")
			);
			
			extraProperties[INDEX_LIMIT].setPropertyEditorClass(
				loadClass("com.syrerio.jsc.tws.editors.JSLimitPropertyEditor")
			);
			
			extraProperties[INDEX_ONREQUEST].setPropertyEditorClass(
				loadClass("com.syrerio.jsc.tws.extensions.JSOnRequestPropertyEditor")
			);
			
			extraProperties[INDEX_CARRYFWD].setPropertyEditorClass(
				loadClass("com.syrerio.jsc.tws.extensions.JssCarryFwdPropertyEditor")
			);
			
			extraProperties[INDEX_MONITORED].setPropertyEditorClass(
				loadClass("com.syrerio.jsc.tws.extensions.IsMonitoringJobPropertyEditor")
			);
			
			extraProperties[INDEX_USEDEFAULT].setPropertyEditorClass(
				loadClass("com.syrerio.jsc.tws.extensions.UseDefaultCalendarPropertyEditor")
			);
			
			extraProperties[INDEX_CALENDAR].setPropertyEditorClass(
				loadClass("com.syrerio.jsc.tws.editors.CalendarNameEditor")
			);
						
			extraProperties[INDEX_SATURDAY].setPropertyEditorClass(
				loadClass("com.syrerio.jsc.tws.extensions.JSSaturdayCheckBooleanPropertyEditor")
			);
			
			extraProperties[INDEX_SUNDAY].setPropertyEditorClass(
				loadClass("com.syrerio.jsc.tws.extensions.JSSundayCheckBooleanPropertyEditor")
			);
			 	
		} 
		catch (Exception e) {
			// Catches IntrospectionException from the descriptor constructors and
			// MissingResourceException from the bundle; class initialization then continues with
			// slots not yet filled left null. NoClassDefFoundError from loadClass is an Error and
			// is not caught here.
			e.printStackTrace();
		}
	} 
	
	
	/**
	 * Returns the extension properties of the JssJobStreamHeader.
	 */
	protected PropertyDescriptor[] getExtraPropertyDescriptors() {
		// Returns the shared static array itself; it is null if the static block failed before
		// allocating it.
		return extraProperties;
	}
  
	/**
	 * Relies on propies being ordered like extraProperties, since it indexes it with the same
	 * INDEX_ constants; an array shorter than five entries throws ArrayIndexOutOfBoundsException.
	 * It hides OnRequest and CarryFwd and replaces the editors for workstation, limit and
	 * use-default.
	 */
	protected void customizePropertyDescriptors(PropertyDescriptor[] propies)
	{  	
		propies[INDEX_ONREQUEST].setHidden(true);
		propies[INDEX_CARRYFWD].setHidden(true);		
		propies[INDEX_WORKSTATION].setPropertyEditorClass(
		        loadClass("com.syrerio.jsc.tws.editors.TextPropertyEditor")
		);
		propies[INDEX_LIMIT].setPropertyEditorClass(
		        loadClass("com.syrerio.jsc.util.widgets.PropertyTextAreaEditor")
		);
		propies[INDEX_USEDEFAULT].setPropertyEditorClass(
		        loadClass("com.syrerio.jsc.tws.extensions.JobPriorityPropertyEditor")
		);
	}
    
	/**
	 * WORKSTATION matches the name given to the descriptor at INDEX_WORKSTATION.
	 */
	public final static String WORKSTATION = "Workstation";
	public final static String RESOURCE = "Resource";
	
	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError with the same message,
	 * so static initializers can call this without a try block, and a missing class fails class
	 * initialization instead of being caught by the catch in the static block.
	 */
	static Class loadClass(String name){
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());	
		}
	}
}

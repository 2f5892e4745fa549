package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.util.JSUtil;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * PickListFilter is a filter for a pick list. It is also a bean,
 * has a property editor PickListFilterEditor and a set/get for user 
 * filter.
 *
 */
public class PickListFilter extends JssModelFilter implements Externalizable{
	/**
	 * Class name used for tracing
	 */
	private final static String className = "com.syrerio.jsc.tws.beans.PickListFilter";
	
	/**
	* the type of pick list that needs to be retrieved
	*/
	public int typeList = 0;
	

	/**
	 * default constructor
	 */
	public PickListFilter() {
		super();
		// Trace calls are guarded so the message strings are built only while tracing is on.
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog.entering(className, "::PickListFilter()");
		}
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog.exiting(className, "::PickListFilter()");
		}
	}

	
	/**
	 * @return the user name filter string
	 */
	public String getUserFilter() {
		return ivUserFilter;
	}

	/**
	 * set the user name filter string; null is treated as "*"
	 * @param filter the filter string
	 */
	public synchronized void setUserFilter(String filter) {
		// Null means no restriction and is stored as the wildcard "*", so getUserFilter never
		// returns null.
		if (filter == null) {
			filter = "*";
		}
		// An equal value returns early; no property change event is fired either way.
		if (filter.equals(ivUserFilter)) {
			return;
		}

		ivUserFilter = filter;		
	}
	
	/**
	 * Get the JSEngine for this filter.
	 * @return JSEngine
	 */
	public JSEngine getJSEngine() {
		return ivEngine;
	}

	/**
	 * Set the JSEngine for this filter.
	 * @param engine
	 */
	public synchronized void setJSEngine(JSEngine engine) {
		// Compared by reference, not equals, so a different but equal engine still replaces the
		// stored one.
		if (engine == ivEngine) {
			return;
		}		
		
		ivEngine = engine;
	}

	
	/**
	 * Get the reduced editor of this filter. 
	 * @return the filter editor of this filter
	 */
	public Component getPropertyEditor() {
		// Delegates with true, which the editor takes as reduced mode, so the advanced panel is
		// hidden.
		return getPropertyEditor(true);
	}
	
	/**
	 * Create a property editor where users can modify a filter.
	 * The editor is created once and then attached to this filter.
	 * 
	 * @param advance passed to the editor as its reduced mode flag
	 * @return Component which can be placed inside a form
	 * @see PickListFilterEditor
	 */
	public Component getPropertyEditor(boolean advance) {
		
		// The editor is built once and cached; the mode flag of later calls is ignored after the
		// first one.
		if (ivFilterEditor == null) {
			ivFilterEditor = new PickListFilterEditor(advance);
		}
		// Rebinding on every call lets the editor pick up the current pick list type, but layout
		// is built only the first time.
		ivFilterEditor.setObject(this);
			
		return ivFilterEditor;
	}


	/**
	 * Method addPropertyChangeListener.
	 * @param listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog.entering(className, "::addPropertyChangeListener(PropertyChangeListener)");
		}
		// Support is created lazily on the first listener and is transient, so it is not rebuilt
		// after deserialization until a listener is added again.
		if (ivPropChangeSupport == null) {
			ivPropChangeSupport = new PropertyChangeSupport(this);
		}
		ivPropChangeSupport.addPropertyChangeListener(listener);
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog.exiting(className, "::addPropertyChangeListener(PropertyChangeListener)");
		}
	}

	/**
	 * Method removePropertyChangeListener.
	 * @param listener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog.entering(className, "::removePropertyChangeListener(PropertyChangeListene)");
		}
		// Removing before any listener was added is a no-op.
		if (ivPropChangeSupport != null)
			ivPropChangeSupport.removePropertyChangeListener(listener);
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog.exiting(className, "::removePropertyChangeListener(PropertyChangeListene)");
		}
	}

	/**
	 * This method is used to make a copy of the given filter.
	 */
	public static PickListFilter makeClone(PickListFilter f) {
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog
					.entering(className,
							"::makeClone(PickListFilter)");
		}
		PickListFilter newFilter = new PickListFilter();
		// init copies the type, the user filter, the SAP bean and the engine.
		newFilter.init(f);
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog
					.exiting(className,
							"::makeClone(PickListFilter)");
		}
		return newFilter;
	}


	/**
	 * This method is used when a pickList Type is set 
	 * 
	 */
	public void setTypePickList(int type){
		typeList = type;
	}

	public int getTypePickList() {
		return typeList;
	}


	/**
	 * Method writeExternal.
	 * @param out
	 * @throws IOException
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog
					.entering(className,
							"::writeExternal(ObjectOutput)");
		}
		JSUtil.debug("PickListFilter::serialize", "entered");

		// The version, the user filter and the list type are written; readExternal must read
		// exactly the same items in the same order.
		out.writeUTF(ivVersion);
		out.writeUTF(ivUserFilter);
		out.writeInt(typeList);

		/** !!!! ONLY VARIABLE THAT can be serialized can follow */
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog.exiting(className,
					"::writeExternal(ObjectOutput)");
		}
	}

	/**
	 * Method readExternal.
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog.entering(className,
					"::readExternal(ObjectInput)");
		}

		JSUtil.debug("PickListFilter::deserialize", "entered");

		// Restores the version, the user filter and the type; the SAP bean keeps its constructor
		// default after deserialization.
		ivVersion = in.readUTF();
		ivUserFilter = in.readUTF();
		typeList = in.readInt();

		/** READ ALL serialized variable that should be read */
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog.exiting(className,
					"::readExternal(ObjectInput)");
		}
	}

	/**
	 * This method attaches the bean that has this object as property.
	 */
	public void setSAPBean(R3BATCH sapBean){
			ivSAPBean = sapBean;
	}
	
	/**
	 * This method gets the bean that has this object as property.
	 * @return R3BATCH
	 */
	public R3BATCH getSAPBean() {
		return(ivSAPBean);
	}

	
	/**
	 * Gets the cpuId of the workstation.
	 * @return the WSId
	 */
	public String getCpuId(){
		// Returns null when no bean has been attached.
		if (getSAPBean() != null) {
			return getSAPBean().getCpuId();
		} else {
			return null;
		}
	}
	
	/**
	 * Method getCpuName.
	 * @return String
	 */
	public String getCpuName(){
		String name = null;
		if (getSAPBean() == null) {
			return name;
		}
		// The context object may be neither type, in which case the name stays null.
		JssModelComp jmc = (JssModelComp)getSAPBean().getJssContextObject();
		if (jmc != null && jmc instanceof JssJobDefHeader) {
			name = ((JssJobDefHeader)jmc).getWorkstation();
		} else if (jmc != null && jmc instanceof JssJobInstance) {
			name = ((JssJobInstance)jmc).getJobCpuName();
		}
		return name;
	}
	
	/**
	 * Copies the settings of the given filter into this one.
	 *
	 * @param other object of the same class
	 */
	protected void init(PickListFilter other) {
		typeList = other.typeList;
		ivUserFilter = other.ivUserFilter;
		ivSAPBean = other.ivSAPBean;
		ivEngine = other.ivEngine;
	}

	/**
	 * The property change support
	 */
	protected transient PropertyChangeSupport ivPropChangeSupport = null;

	/**
	 * OBJ_VERSION for serialization
	 */
	private static final String OBJ_VERSION = "1.0";

	/**
	 * instance variable containing the serialization version number
	 */
	private String ivVersion = OBJ_VERSION;

	/**
	 * String containing a user name filter for list
	 */
	private String ivUserFilter = "*";

	/**
	 * String containing the cpuId of the workstation
	 */
	private String ivCpuId = "";

	/**
	 * String containing the cpuName of the workstation
	 */
	private String ivCpuName = "";

	/**
	 * The associated editor to dis-/enable the filter properties
	 */
	private transient PickListFilterEditor ivFilterEditor = null;

	/**
	 * The JSEngine to be used for this filter
	 */
	private transient JSEngine ivEngine = null;


	/**
	 * the bean that has this object as property. The cpu id and the
	 * cpu name are retrieved from this bean
	 */
	private R3BATCH ivSAPBean = null;
	
}

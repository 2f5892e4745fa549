package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.MaeJobStreamInstanceFilter;
import com.syrerio.Maestro.MaeJobStreamInstanceFilterHelper;
import com.syrerio.console.sc.preference.ScPreferenceService;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssPlanFilter;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;

import org.omg.CORBA.Any;

/**
 * JobStream Instance filter for the engine level 2.x.
 * 
 * A filter object for job stream instance selection criteria.
 * 
 */

public class JssJobStreamInstanceFilter2 extends JssPlanFilter {

	/**
	 * Written to and read from preferences under "Version", with "1.0" used when nothing is
	 * stored.
	 */
	protected String ivVersion = "1.0";
	/**
	 * The CPU name criterion is kept apart from the base filter's criteria and is appended after
	 * them in listFilterItems.
	 */
	protected transient MaeJobStreamInstanceFilter filterOnCpuName = new MaeJobStreamInstanceFilter();
	protected transient MaeJobStreamInstanceFilter saveFilterOnCpuName = new MaeJobStreamInstanceFilter();
	private static final String STRING_ANY = "*";
	private transient PropertyChangeSupport pcs = null;
	protected transient JSEngine ivEngine;

	/**
	 * constructors: builds a filter object for jobstream instances.
	 */

	public JssJobStreamInstanceFilter2() {
		super();
		setJobNameCriteria(STRING_ANY);
		setJobStreamNameCriteria(STRING_ANY);
		// The range 0 to 101 means no priority restriction; containsJobPriority treats exactly
		// this range as unset.
		setJobPriorityCriteria((short) 0, (short) 101);
		setJobStreamPriorityCriteria((short) 0, (short) 101);
		// Zero dates mean no date restriction.
		setJobStreamDateCriteria(0, 0);
		setJobDateCriteria(0, 0);
		setCpuNameFilter(STRING_ANY);
		// Listing mode 1 is set by both constructors.
		ivListingMode = 1;
	}

	/**
	 * constructors: builds an empty filter object for jobstream instances,
	 * to be initialized by <code>init</code>.
	 * 
	 * @param b
	 *            unused marker argument
	 */

	protected JssJobStreamInstanceFilter2(boolean b) {
		super();
		ivListingMode = 1;
	}

	/**
	 * sets the JSEngine
	 * 
	 * @param engine
	 *            the *JSEngine* to set
	 */
	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/**
	 * gets the JSEngine
	 * 
	 * @return JSEngine
	 */
	public JSEngine getJSEngine() {
		return ivEngine;
	}

	/**
	 * adds a listener to get notified property change events that occur on
	 * parameters and searching commands.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// The support object is created lazily, so no event is fired before a first listener is
		// added.
		if (pcs == null)
			pcs = new PropertyChangeSupport(this);
		pcs.addPropertyChangeListener(listener);
	}

	/**
	 * removes a previously registered listener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (pcs != null)
			pcs.removePropertyChangeListener(listener);
	}

	/**
	 * makes a clone object by initializing the new one from the
	 * <code>JssJobStreamInstanceFilter2</code>
	 * 
	 * @param filter
	 *            the filter to initialize
	 */

	static public JssJobStreamInstanceFilter2 makeClone(
			JssJobStreamInstanceFilter2 filter) {
		JssJobStreamInstanceFilter2 clone = new JssJobStreamInstanceFilter2(
				true);
		clone.init(filter);
		return clone;
	}

	/**
	 * initializes a clone object from another
	 * <code>JssJobStreamInstanceFilter2</code>
	 * 
	 * @param filter
	 *            the filter to initialize
	 */
	protected void init(JssJobStreamInstanceFilter2 filter) {
		super.init(filter);
		// Only the CPU name is copied here; the engine, listeners and saved backup are not.
		this.filterOnCpuName.cpuName(filter.filterOnCpuName.cpuName());
	}

	/**
	 * store the state of the Filter to the preference service
	 * 
	 */
	public void writeExternal(ScPreferenceService scpreferenceservice,
			String prefix) throws IOException {
		super.writeExternal(scpreferenceservice, prefix);
		scpreferenceservice.persistStringProperty(ivVersion, prefix, "Version");
		scpreferenceservice.persistStringProperty(getCpuNameFilter(), prefix,
				"CpuName");
	}

	/**
	 * load the state of the Filter from the preference service
	 * 
	 */
	public void readExternal(ScPreferenceService scpreferenceservice,
			String prefix) throws IOException, ClassNotFoundException {
		super.readExternal(scpreferenceservice, prefix);
		ivVersion = scpreferenceservice.getStringProperty(prefix, "Version",
				"1.0");
		// A missing stored value becomes "", which containsCpuName later turns into "*".
		setCpuNameFilter(scpreferenceservice.getStringProperty(prefix, "CpuName", ""));
	}

	/**
	 * evaluates the number of criteria added to this filter.
	 * 
	 * @return the number of filter items setted for this filter
	 */
	public int countFilterItems() {
		int size = super.countFilterItems();
		if (containsCpuName())
			size++;
		return size;
	}

	/**
	 * returns the whole filter settings as a CORBA object sequence.
	 * 
	 * @return the filter as a CORBA object sequence
	 */
	synchronized public Any[] listFilterItems() {

		// Sized from the base criteria plus one slot when a CPU name criterion is present; base
		// items fill the first slots in order.
		AnyImpl list[] = new AnyImpl[countFilterItems()];

		AnyImpl valueList[] = (AnyImpl[]) super.listFilterItems();
		for (int cc = 0; cc < super.countFilterItems(); cc++)
			list[cc] = valueList[cc];

		int idx = super.countFilterItems();

		if (containsCpuName()) {
			list[idx] = new AnyImpl();
			// The CPU name criterion, when present, always takes the last slot.
			MaeJobStreamInstanceFilterHelper.insert(list[idx++],
					filterOnCpuName);
		}

		return list;
	}

	/**
	 * implements the model part of the component editor including the filter
	 * field parameters and searching. It affects the Job Stream instance.
	 * 
	 */
	public Component getPropertyEditor() {
		JssJobStreamInstanceFilterEditor2 editor = new JssJobStreamInstanceFilterEditor2(
				false);
		editor.setObject(this);
		return editor;
	}

	/**
	 * implements the model part of the component editor including the filter
	 * field parameters and searching. It affects the Job Stream instance.
	 * 
	 * @param searchMode
	 *            specifies whether to return the VIEW or SEARCH bean editor.
	 * 
	 */
	public Component getPropertyEditor(boolean searchMode) {
		JssJobStreamInstanceFilterEditor2 editor = new JssJobStreamInstanceFilterEditor2(
				searchMode);
		editor.setObject(this);
		return editor;
	}

	/**
	 * gets a representation of the accepted cpu name filter.
	 * 
	 * @return the cpuName filter setting, or "" when no filter exists
	 */
	public String getCpuNameFilter() {
		if (filterOnCpuName == null)
			return "";
		return filterOnCpuName.cpuName();
	}

	/**
	 * handles the workstation name filter setting and notifies the
	 * registered listeners.
	 * 
	 * @param cpuName
	 *            the workstation name or wild char settings
	 */
	public void setCpuNameFilter(String cpuName) {
		if (filterOnCpuName == null)
			filterOnCpuName = new MaeJobStreamInstanceFilter();
		filterOnCpuName.cpuName(cpuName);
		// fire property change event
		if (pcs != null)
			pcs.firePropertyChange("cpuName", null, cpuName);
	}

	/**
	 * indicates if the filter contains a criteria on jobstream name; an empty
	 * criteria is replaced by "*".
	 * 
	 * @return always true
	 */
	public boolean containsJobStreamName() {
		// Calling this changes state: an empty name criterion becomes "*".
		if (getJobStreamNameCriteria().equals(""))
			setJobStreamNameCriteria("*");
		return true;
	}

	/**
	 * indicates if the filter contains at least one criteria on workstation
	 * name.
	 * 
	 * @return true if the filter contains at least one criteria on workstation
	 *         name; false otherwise
	 */
	public boolean containsCpuName() {
		// if we can get a discriminator then a cpu name criteria is set;
		// an empty cpuName is replaced by STRING_ANY
		try {
			// Reading the discriminator of a union with no branch set throws, which is how an
			// unset criterion is detected; a set but empty name is widened to "*".
			short discriminator = filterOnCpuName.discriminator();
			if (filterOnCpuName.cpuName().equals("")) {
				filterOnCpuName.cpuName(STRING_ANY);
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * indicates if the filter contains at least one criteria on priority.
	 * 
	 * @return true if the filter contains at least one criteria on priority;
	 *         false otherwise
	 */
	public boolean containsJobPriority() {
		short min = 0;
		short max = 101;
		// A priority criterion counts only when the range differs from the default 0 to 101.
		return (getJobPriorityCriteria().min != min || getJobPriorityCriteria().max != max);
	}

	/**
	 * This method must be called before the filter object is presented on input
	 * to one of the Customizer fields, in order to support the
	 * <em>CancelChanges</em> and <em>CommitChanges</em> functions.
	 */
	public void saveSettings() {
		super.saveSettings();
		saveFilterOnCpuName.cpuName(filterOnCpuName.cpuName());
	}

	/**
	 * Roll-back the filter object with the state saved by method
	 * <code>saveSettings</code>.
	 */
	public void rollbackSettings() {
		super.rollbackSettings();
		filterOnCpuName.cpuName(saveFilterOnCpuName.cpuName());
	}

	/**
	 * Clears the backup copy saved by method <code>saveSettings</code>.
	 */
	public void commitSettings() {
		super.commitSettings();
		// A fresh empty filter replaces the backup, so a later rollback without a new save copies
		// from an unset criterion.
		saveFilterOnCpuName = new MaeJobStreamInstanceFilter();
	}

	/**
	 * @return job scheduling engine listing mode
	 */
	public int getListingMode() {
		return ivListingMode;
	}

}

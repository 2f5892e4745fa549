package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssJobDependency;

/**
 * A dependency of a job or job stream of the plan on a job or job stream of the plan: the
 * predecessor's job stream (its instance id, name and workstation), its job (id and name; none
 * for a dependency on the whole job stream) and its status.
 */
public class JssJobDependencyInstance extends JssJobDependency {

	/**
	 * Every string setter turns null into an empty string, so no getter returns null.
	 */
	private String ivJobStreamInstanceId = "";

	private String ivJobStreamName = "";

	private String ivWorkstation = "";

	private String ivJobInstanceId = "";

	private String ivJobName = "";

	/**
	 * A new dependency holds its job back until it is released. setStatus turns null into
	 * NOT_RELEASED too, so getStatus never returns null.
	 */
	private Integer ivStatus = new Integer(NOT_RELEASED);

	private String ivInternalStatus = "";

	/** The status of a released dependency, which can then no longer be changed. */
	public static final int RELEASED = 0;

	/** The status of a dependency that still holds the job back. */
	public static final int NOT_RELEASED = 1;

	public String getJobStreamInstanceId() {
		return ivJobStreamInstanceId;
	}

	public void setJobStreamInstanceId(String id) {
		ivJobStreamInstanceId = id == null ? "" : id;
	}

	public String getJobStreamName() {
		return ivJobStreamName;
	}

	public void setJobStreamName(String name) {
		ivJobStreamName = name == null ? "" : name;
	}

	public String getWorkstation() {
		return ivWorkstation;
	}

	public void setWorkstation(String workstation) {
		ivWorkstation = workstation == null ? "" : workstation;
	}

	public String getJobInstanceId() {
		return ivJobInstanceId;
	}

	public void setJobInstanceId(String id) {
		ivJobInstanceId = id == null ? "" : id;
	}

	public String getJobName() {
		return ivJobName;
	}

	public void setJobName(String name) {
		ivJobName = name == null ? "" : name;
	}

	/**
	 * @return the status of the dependency: RELEASED or NOT_RELEASED
	 */
	public Integer getStatus() {
		return ivStatus;
	}

	public void setStatus(Integer status) {
		Integer old = ivStatus;
		ivStatus = status == null ? new Integer(NOT_RELEASED) : status;
		// The event carries the stored value, so a null argument shows as NOT_RELEASED to
		// listeners.
		changeListeners.firePropertyChange("Status", old, ivStatus);
	}

	/** The status as its editor shows it: released or not released. */
	public String getStatusAsString() {
		// Any status other than RELEASED shows as not released.
		return NLS.getString(ivStatus.intValue() == RELEASED ? "Released.STATUS" : "NotReleased.STATUS");
	}

	/** Takes the status as its editor shows it; a text other than released means not released. */
	public void setStatusAsString(String text) {
		// The text is compared with the localized label, so null or an unknown text means
		// NOT_RELEASED. It goes through setStatus, so listeners hear of the change.
		setStatus(new Integer(NLS.getString("Released.STATUS").equals(text) ? RELEASED : NOT_RELEASED));
	}

	/** The status of the predecessor itself, as the plan reports it. */
	public String getInternalStatus() {
		return ivInternalStatus;
	}

	public void setInternalStatus(String status) {
		ivInternalStatus = status == null ? "" : status;
	}

	/**
	 * The bundle loads with the class. If the bundle is missing, the class fails to initialize.
	 */
	private static final java.util.ResourceBundle NLS =
		java.util.ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
}

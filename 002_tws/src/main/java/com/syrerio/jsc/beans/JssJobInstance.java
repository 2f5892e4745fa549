package com.syrerio.jsc.beans;

import javax.swing.ImageIcon;

/**
 * A job of the plan: the job with its instance id and its status.
 */
public class JssJobInstance extends JssJob implements JssScheduledInstance {
	private String ivId = "";
	private String ivStatus = "";

	public boolean isInstance() {
		return true;
	}

	public String getId() {
		return ivId;
	}

	public void setId(String id) {
		// Changing the id fires no property change event.
		ivId = id;
	}

	public String getStatus() {
		return ivStatus;
	}

	public void setStatus(String status) {
		String old = ivStatus;
		ivStatus = status;
		changeListeners.firePropertyChange("status", old, status);
	}

	/**
	 * The icon of the status, from the image resources named after it (status/NAME.gif), or none.
	 */
	public ImageIcon getStatusAsIcon() {
		// With no status there is no icon, and no resource is looked up.
		if (ivStatus == null || ivStatus.length() == 0)
			return null;
		// Example: status X looks up /com/syrerio/jsc/resources/status/X.gif on the class path.
		java.net.URL url = JssJobInstance.class.getResource("/com/syrerio/jsc/resources/status/" + ivStatus + ".gif");
		// A status without an image gives null rather than an error.
		return url == null ? null : new ImageIcon(url);
	}
}

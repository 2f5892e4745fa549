package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssDepSource;

import java.beans.PropertyVetoException;

/**
 * A prompt that a job or job stream of the plan waits for: the prompt's name, text and number,
 * the status of the dependency (released or not), the prompt's own status (not asked, asked,
 * answered yes or no) and the reply.
 */
public class PromptDependencyInstance extends MaeBaseHeader implements JssDepSource {

	/** The text of the dependency in the trees of the views. */
	protected String strLabel = "PromptDependency";

	/** Whether the prompt was written for this job alone (ad hoc) or is a predefined one. */
	protected boolean bAdHoc = false;

	private String ivPromptText = EMPTY;

	private short ivPromptNum = 0;

	private DependencyStatus ivStatus = new DependencyStatus(DependencyStatus.NOT_RELEASED);

	private String ivInternalStatus = EMPTY;

	private String ivReply = EMPTY;

	private String ivWorkstation = EMPTY;

	/**
	 * Takes the values of another prompt dependency.
	 */
	public void init(PredefinedPromptDependencyInstance predefined) {
		// Read through a PromptDependencyInstance reference, because private fields are not
		// reachable through the subclass type. The label and ad hoc flag stay this object's own.
		// No change events are fired.
		PromptDependencyInstance other = predefined;
		ivId = other.ivId;
		ivName = other.ivName;
		ivPromptText = other.ivPromptText;
		ivPromptNum = other.ivPromptNum;
		// The status object is shared; its value is final and cannot change.
		ivStatus = other.ivStatus;
		ivInternalStatus = other.ivInternalStatus;
		ivReply = other.ivReply;
		ivWorkstation = other.ivWorkstation;
		setJSEngine(other.getJSEngine());
	}

	/**
	 * A prompt dependency is never external.
	 */
	public boolean isExternal() {
		return false;
	}

	public boolean isAdHoc() {
		return bAdHoc;
	}

	public String toString() {
		return strLabel;
	}

	public String getPromptName() {
		return getName();
	}

	public void setPromptName(String name) throws PropertyVetoException {
		setName(name);
	}

	public String getPromptText() {
		return ivPromptText;
	}

	public void setPromptText(String text) throws PropertyVetoException {
		String old = ivPromptText;
		// A veto throws before anything changes. A null is stored as EMPTY, and the event carries
		// the stored value.
		vetoListeners.fireVetoableChange("PromptText", old, text);
		ivPromptText = text == null ? EMPTY : text;
		changeListeners.firePropertyChange("PromptText", old, ivPromptText);
	}

	public short getPromptNum() {
		return ivPromptNum;
	}

	public void setPromptNum(short num) {
		// Unlike the text, the number fires no events.
		ivPromptNum = num;
	}

	public String getPromptNumAsString() {
		return Short.toString(ivPromptNum);
	}

	public DependencyStatus getStatus() {
		return ivStatus;
	}

	public void setStatus(DependencyStatus status) {
		DependencyStatus old = ivStatus;
		// No veto step: a status change cannot be refused.
		ivStatus = status;
		changeListeners.firePropertyChange("Status", old, status);
	}

	public String getStatusAsString() {
		return ivStatus.toString();
	}

	/**
	 * Takes a status as its shown text; a text other than released means not released.
	 */
	public void setStatusAsString(String text) {
		// Compared with the released text in the current locale. Any other text, null included,
		// gives not released.
		setStatus(new DependencyStatus(new DependencyStatus(DependencyStatus.RELEASED).toString().equals(text)
				? DependencyStatus.RELEASED : DependencyStatus.NOT_RELEASED));
	}

	public String getInternalStatusAsString() {
		return getInternalStatus();
	}

	public String getInternalStatus() {
		return ivInternalStatus;
	}

	public void setInternalStatus(String status) {
		// Stored without events.
		ivInternalStatus = status == null ? EMPTY : status;
	}

	public String getReply() {
		return ivReply;
	}

	public void setReply(String reply) {
		String old = ivReply;
		// A null reply is stored and reported as EMPTY.
		ivReply = reply == null ? EMPTY : reply;
		changeListeners.firePropertyChange("Reply", old, ivReply);
	}

	public String getReplyAsString() {
		return getReply();
	}

	public void setReplyAsString(String reply) {
		setReply(reply);
	}

	public String getWorkstation() {
		return ivWorkstation;
	}

	public void setWorkstation(String workstation) {
		// Stored without events; a null is stored as EMPTY.
		ivWorkstation = workstation == null ? EMPTY : workstation;
	}

	/**
	 * The status of the dependency: 0 released (the job no longer waits for the prompt, which
	 * can then be neither changed nor answered), 1 not released.
	 */
	public static class DependencyStatus implements java.io.Serializable {
		public static final int RELEASED = 0;

		public static final int NOT_RELEASED = 1;

		private final int ivValue;

		public DependencyStatus(int value) {
			// Any int is accepted; toString shows every value but RELEASED as not released.
			ivValue = value;
		}

		public int value() {
			return ivValue;
		}

		public String toString() {
			// The bundle is looked up on each call, so the text follows the current default
			// locale.
			return java.util.ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources")
					.getString(ivValue == RELEASED ? "Released.STATUS" : "NotReleased.STATUS");
		}
	}
}

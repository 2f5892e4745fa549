package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.console.PresInfo;
import com.syrerio.jsc.beans.JssModelComp;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Base of the beans that stand for an object of the engine's database or plan (a calendar, a
 * domain, a parameter...): the engine id and the name, and the name saved by saveSettings, that
 * checkRename compares against.
 */
public class MaeBaseHeader extends JssModelComp implements Cloneable {

	private static final String CLASS_NAME = "com.syrerio.jsc.tws.beans.MaeBaseHeader";

	protected static final String EMPTY = "";

	/** The engine id; empty for an object not stored yet. */
	protected String ivId = EMPTY;

	protected String ivName = EMPTY;

	/** The name when saveSettings was last called. */
	protected String ivSaveName = EMPTY;

	/** What the console's views show of the object: its menus, texts and image. */
	protected PresInfo ivPresInfo = null;

	/** The kind of object, as the console's views name it, and its icon. */
	private String ivPOType = EMPTY;

	private transient ImageIcon ivPOIcon = null;

	public MaeBaseHeader() {
		super();
	}

	/**
	 * Names the kind of object that the views show this as.
	 */
	protected void initPO(String type) {
		ivPOType = type;
	}

	protected void initPO(String type, ImageIcon icon) {
		ivPOType = type;
		ivPOIcon = icon;
	}

	/**
	 * @return what the views show of the object; subclasses add their menus
	 */
	public PresInfo getPresInfo() {
		if (ivPresInfo == null) {
			ivPresInfo = new PresInfo();
		}
		return ivPresInfo;
	}

	/**
	 * Clears the id and the name.
	 */
	public void init() {
		ivId = EMPTY;
		ivName = EMPTY;
		ivSaveName = EMPTY;
	}

	public String getId() {
		return ivId;
	}

	public void setId(String id) throws PropertyVetoException {
		String old = ivId;
		// A veto stops the change here, before the field is set, so the old id stays.
		vetoListeners.fireVetoableChange("Id", old, id);
		ivId = id;
		changeListeners.firePropertyChange("Id", old, id);
	}

	public String getName() {
		return ivName;
	}

	public void setName(String name) throws PropertyVetoException {
		String old = ivName;
		vetoListeners.fireVetoableChange("Name", old, name);
		ivName = name;
		changeListeners.firePropertyChange("Name", old, name);
	}

	/**
	 * Remembers the name, so that a rollback restores it and checkRename sees a rename.
	 */
	public void saveSettings() {
		super.saveSettings();
		// A null name is saved as empty, which checkRename treats as never stored.
		ivSaveName = ivName == null ? EMPTY : ivName;
	}

	public void rollbackSettings() {
		super.rollbackSettings();
		// Goes back to the name of the last saveSettings. After commitSettings that is empty.
		ivName = ivSaveName;
	}

	public void commitSettings() {
		super.commitSettings();
		// Emptying the saved name means no rename is reported until the next saveSettings.
		ivSaveName = EMPTY;
	}

	/**
	 * A stored object that got a new name is reported as a rename, with the property "name".
	 */
	public void checkRename() throws PropertyVetoException {
		// An empty saved name means the object was never stored, so a new name is no rename. For
		// example, saved "CAL1" and now "CAL2" gives the message "CAL1 -> CAL2".
		if (!ivName.equals(ivSaveName) && ivSaveName.trim().length() > 0) {
			throw new PropertyVetoException(ivSaveName + " -> " + ivName,
					new PropertyChangeEvent(this, "name", ivSaveName, ivName));
		}
	}

	/**
	 * Vetoes a blank name, with the message of the key in the messages.
	 */
	protected void checkNameSet(ResourceBundle messages, String key) throws PropertyVetoException {
		if (ivName == null || ivName.trim().length() == 0) {
			// Old and new values are the same: the event only names the property in error.
			throw new PropertyVetoException(messages.getString(key),
					new PropertyChangeEvent(this, "Name", ivName, ivName));
		}
	}

	public void trace() {
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			JSCTwsBeansLogger.TraceLog.logp(Level.DEBUG_MID, CLASS_NAME, "::trace()",
					getClass().getName() + " id = " + ivId + ", name = " + ivName);
		}
	}

	/**
	 * A copy of the fields; subclasses that hold objects copy those themselves.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * Offers a change of the object (such as its removal) to the veto listeners, then tells the
	 * listeners of it.
	 */
	public void firePropertyChange(String name, Object oldValue, Object newValue) throws PropertyVetoException {
		// A veto stops the change before any change listener hears of it.
		vetoListeners.fireVetoableChange(name, oldValue, newValue);
		changeListeners.firePropertyChange(name, oldValue, newValue);
	}

	public String toString() {
		return ivName;
	}
}

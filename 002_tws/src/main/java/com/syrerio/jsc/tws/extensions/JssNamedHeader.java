package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssModelComp;

/**
 * Base of the objects of the database that have an id, a name and a description: a null value
 * is kept as "", and a new name is told to the listeners as "Name".
 */
public abstract class JssNamedHeader extends JssModelComp {

	private String ivId = "";

	private String ivName = "";

	private String ivDescription = "";

	public String getId() {
		return ivId;
	}

	public void setId(String id) {
		// Null becomes "". Unlike the name, the id and description change without telling the
		// listeners.
		ivId = id == null ? "" : id;
	}

	public String getName() {
		return ivName;
	}

	public void setName(String name) {
		String old = ivName;
		ivName = name == null ? "" : name;
		changeListeners.firePropertyChange("Name", old, ivName);
	}

	public String getDescription() {
		return ivDescription;
	}

	public void setDescription(String description) {
		ivDescription = description == null ? "" : description;
	}
}

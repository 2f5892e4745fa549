package com.syrerio.jsc.beans;

/**
 * The header of a resource instance of the plan: its id, name and resource type.
 */
public class JssResourceInstanceHeader extends JssModelComp implements JssAResourceInstanceHeader {
	private String ivId = "";
	private String ivName = "";
	private String ivType = "";

	/** A new, empty instance. */
	public void init() {
		ivId = "";
		ivName = "";
	}

	public String getId() {
		return ivId;
	}

	/**
	 * The setters store null as given, so the getters may return null after a set.
	 */
	public void setId(String id) {
		ivId = id;
	}

	public String getName() {
		return ivName;
	}

	public void setName(String name) {
		ivName = name;
	}

	public String getType() {
		return ivType;
	}

	public void setType(String type) {
		ivType = type;
	}
}

package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssAResource;
import com.syrerio.jsc.beans.JssModelComp;

import java.util.TimeZone;

/**
 * A resource of the database: its name, type and description, the workstation it belongs to,
 * and the time zone of that workstation.
 */
public class JssResourceHeader extends JssModelComp implements JssAResource {

	private String ivId = "";

	private String ivName = "";

	private String ivType = "";

	private String ivDescription = "";

	private String ivWorkstation = "";

	private TimeZone ivTimeZone = null;

	public String getId() {
		return ivId;
	}

	public void setId(String id) {
		ivId = id == null ? "" : id;
	}

	public String getName() {
		return ivName;
	}

	public void setName(String name) {
		ivName = name == null ? "" : name;
	}

	public String getType() {
		return ivType;
	}

	public void setType(String type) {
		ivType = type == null ? "" : type;
	}

	public String getDescription() {
		return ivDescription;
	}

	public void setDescription(String description) {
		ivDescription = description == null ? "" : description;
	}

	public String getWorkstation() {
		return ivWorkstation;
	}

	public void setWorkstation(String workstation) {
		ivWorkstation = workstation == null ? "" : workstation;
	}

	public TimeZone getTimeZone() {
		return ivTimeZone;
	}

	public void setTimeZone(TimeZone zone) {
		ivTimeZone = zone;
	}
}

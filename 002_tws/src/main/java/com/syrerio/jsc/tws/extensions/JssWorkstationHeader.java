package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.CpuType;
import com.syrerio.Maestro.OSType;
import com.syrerio.Maestro.SupportedTaskType;
import com.syrerio.jsc.beans.JssAWorkstation;
import com.syrerio.jsc.beans.JssModelComp;

/**
 * A workstation of the database: its name and description, operating system, kind, the task
 * types it runs, and how its links are secured (the SSL constants).
 */
public class JssWorkstationHeader extends JssModelComp implements JssAWorkstation {

	public static final Integer NO_SSL = new Integer(0);

	public static final Integer YES_SSL = new Integer(1);

	public static final Integer FORCE_SSL = new Integer(2);

	public static final Integer NOT_APPLICABLE = new Integer(-1);

	/** The task types the workstation runs. */
	public SupportedTaskType[] ivSupportedTypes = new SupportedTaskType[0];

	private String ivId = "";

	private String ivName = "";

	private String ivDescription = "";

	private int ivOSType = OSType._OS_UNIX;

	private int ivCpuType = CpuType._CPU_FTA;

	private Integer ivSecure = NO_SSL;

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

	public int getOSType() {
		return ivOSType;
	}

	public void setOSType(int type) {
		ivOSType = type;
	}

	public int getCpuType() {
		return ivCpuType;
	}

	public void setCpuType(int type) {
		ivCpuType = type;
	}

	public Integer getSecure() {
		return ivSecure;
	}

	public void setSecure(Integer secure) {
		ivSecure = secure == null ? NOT_APPLICABLE : secure;
	}
}

package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.CpuType;
import com.syrerio.Maestro.OSType;
import com.syrerio.Maestro.SupportedTaskType;
import com.syrerio.jsc.beans.JssAWorkstation;

/**
 * A workstation of the database: its name and description, operating system, kind, the task
 * types it runs, and how its links are secured (the SSL constants).
 */
public class JssWorkstationHeader extends JssNamedHeader implements JssAWorkstation {

	public static final Integer NO_SSL = new Integer(0);

	public static final Integer YES_SSL = new Integer(1);

	public static final Integer FORCE_SSL = new Integer(2);

	public static final Integer NOT_APPLICABLE = new Integer(-1);

	/** The task types the workstation runs. */
	public SupportedTaskType[] ivSupportedTypes = new SupportedTaskType[0];

	private int ivOSType = OSType._OS_UNIX;

	private int ivCpuType = CpuType._CPU_FTA;

	private Integer ivSecure = NO_SSL;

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

package com.syrerio.jsc.tws.beans;

/**
 * An info package of the R/3 business warehouse, as the R/3 system lists it in a line
 * infopackage "PACKAGE NAME" "JOB NAME" JOBID
 */
public class PickListInfoPackages {

	String infoPackagesName = "";

	String jobName = "";

	String jobID = "";

	private boolean ivValid = false;

	public PickListInfoPackages(String row) {
		String[] f = PickListProcessChain.splitRow(row, "infopackage", 3);
		if (f != null) {
			infoPackagesName = f[0];
			jobName = f[1];
			jobID = f[2];
			ivValid = infoPackagesName.length() > 0;
		}
	}

	public boolean isValid() {
		return ivValid;
	}

	public String getInfoPackagesName() {
		return infoPackagesName;
	}

	public String getJobName() {
		return jobName;
	}

	public String getJobID() {
		return jobID;
	}
}

package com.syrerio.jsc.tws.beans;

/**
 * A row of the info package pick list: an R/3 job, as a PickList reads its line
 * job "JOB NAME" USER JOBID DATE TIME
 * or an info package of the R/3 business warehouse with the job that loads it, in a line
 * infopackage "PACKAGE NAME" "JOB NAME" JOBID
 * Either way, choosing the row gives the job name and id.
 */
public class PickListInfoPackages extends PickList {

	String infoPackagesName = "";

	private final boolean ivValid;

	public PickListInfoPackages(String row) {
		// PickList parses the row first; for an info package row its job name and id are
		// overwritten below.
		super(row);
		// Null unless the row starts with "infopackage" and holds three values; otherwise the row
		// is taken as a job row.
		String[] f = PickListProcessChain.splitRow(row, "infopackage", 3);
		if (f != null) {
			infoPackagesName = f[0];
			jobName = f[1];
			jobID = f[2];
			// An info package row needs a package name; its job name and id may be empty.
			ivValid = infoPackagesName.length() > 0;
		} else {
			ivValid = row != null && row.startsWith("job") && super.isValid() && jobName != null && jobName.length() > 0;
		}
	}

	public boolean isValid() {
		return ivValid;
	}

	public String getInfoPackagesName() {
		return infoPackagesName;
	}

	public String getJobID() {
		return jobID;
	}
}

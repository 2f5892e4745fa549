package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.util.AbstractParser;
import com.syrerio.jsc.tws.util.ElementException;

import java.util.Vector;

/**
 * The status of an R/3 job as the R/3 system reports it in its "jobstat" structure: the job
 * name, its id and its status.
 */
public class R3JobStatus {

	/**
	 * The fields start as empty strings, so the getters give "" until init sets them.
	 */
	private String ivJobName = "";

	private String ivJobId = "";

	private String ivStatus = "";

	public R3JobStatus() {
	}

	/**
	 * Takes the values in the order of the jobstat structure; a vector of another size is
	 * ignored.
	 */
	public void init(Vector values) {
		// Only the first three elements are read and any further ones are left unused. With fewer
		// than three, all three fields keep their values. Each element must be a String.
		if (values.size() >= 3) {
			ivJobName = (String) values.elementAt(0);
			ivJobId = (String) values.elementAt(1);
			ivStatus = (String) values.elementAt(2);
		}
	}

	/**
	 * @return the fields of a "jobstat" structure, or none when the text is not one
	 */
	public Vector jobStatKeyword(String jobstat) {
		Vector values = new Vector();
		// No text gives an empty vector, not null.
		if (jobstat == null) {
			return values;
		}
		// The anonymous parser can only reach a final local, so the result vector is aliased here.
		final Vector target = values;
		try {
			// A missing leading "%" is added, so "jobstat..." and "%jobstat..." read alike. The
			// fields of every jobstat structure in the text are appended in turn, and other
			// structures are skipped.
			new AbstractParser() {
				protected void handleStructure(String name, String fields) throws ElementException {
					if ("jobstat".equals(name)) {
						String[] f = parseFields(fields);
						for (int i = 0; i < f.length; i++) {
							target.addElement(f[i]);
						}
					}
				}
			}.parse(jobstat.startsWith("%") ? jobstat : "%" + jobstat);
		} catch (ElementException e) {
			// not a well-formed structure: the fields read so far stand
		}
		// After a parse error this holds whatever was appended before it.
		return values;
	}

	public String getJobName() {
		return ivJobName;
	}

	public String getJobId() {
		return ivJobId;
	}

	public String getStatus() {
		return ivStatus;
	}
}

package com.syrerio.jsc.beans;

/**
 * Filter of the database's job streams, by job stream name.
 */
public class JssJStreamFilter extends JssModelFilter {
	private String ivJobStreamName = "";

	public String getJobStreamNameCriterium() {
		return ivJobStreamName;
	}

	public void setJobStreamNameCriterium(String name) {
		// Null becomes "", so the criterion is never null.
		ivJobStreamName = name == null ? "" : name;
	}
}

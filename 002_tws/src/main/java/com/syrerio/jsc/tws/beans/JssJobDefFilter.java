/*
 * Holds two patterns for the engine's job definition query, a job name and a workstation name,
 * each reset to "*" when cleared. The NamePattern methods and the editor from getPropertyEditor
 * work on the job name alone. The workstation pattern is set through its own setter, and
 * listFilterItems sends both patterns.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JssModelFilter;

import java.awt.Component;

import org.omg.CORBA.Any;

/**
 * Selects the job definitions of the database by name and workstation patterns ("*" for all).
 * The engine takes each pattern as a plain string, the name first.
 */
public class JssJobDefFilter extends JssModelFilter implements NameFilterCustomizer.NamePattern {

	private String ivJobName = "*";

	private String ivWorkstationName = "*";

	/**
	 * Both patterns and the engine are copied, so the copy can be narrowed without touching the
	 * original.
	 */
	public static JssJobDefFilter makeClone(JssJobDefFilter filter) {
		JssJobDefFilter clone = new JssJobDefFilter();
		clone.ivJobName = filter.ivJobName;
		clone.ivWorkstationName = filter.ivWorkstationName;
		clone.setJSEngine(filter.getJSEngine());
		return clone;
	}

	public String getJobNameFilter() {
		return ivJobName;
	}

	public void setJobNameFilter(String name) {
		String old = ivJobName;
		ivJobName = isSet(name) ? name : "*";
		changeListeners.firePropertyChange("JobNameFilter", old, ivJobName);
	}

	public String getWorkstationNameFilter() {
		return ivWorkstationName;
	}

	public void setWorkstationNameFilter(String name) {
		String old = ivWorkstationName;
		// As with the job name, a value that isSet rejects becomes "*", so clearing the
		// workstation widens the query to all workstations.
		ivWorkstationName = isSet(name) ? name : "*";
		changeListeners.firePropertyChange("WorkstationNameFilter", old, ivWorkstationName);
	}

	public String getNamePattern() {
		return getJobNameFilter();
	}

	public void setNamePattern(String pattern) {
		setJobNameFilter(pattern);
	}

	/**
	 * Matches the two items that listFilterItems returns.
	 */
	public int countFilterItems() {
		return 2;
	}

	public synchronized Any[] listFilterItems() {
		AnyImpl[] items = new AnyImpl[] { new AnyImpl(), new AnyImpl() };
		items[0].insert_string(ivJobName);
		items[1].insert_string(ivWorkstationName);
		return items;
	}

	public Component getPropertyEditor(boolean readOnly) {
		ivFilterEditor = new NameFilterCustomizer(this, "JOBNAME.LABEL", readOnly);
		return ivFilterEditor;
	}
}

/*
 * Holds one workstation-class name pattern, "*" by default, and hands it to the engine as the
 * single string item of listFilterItems. The name-filter customizer reads and writes the same
 * pattern through getNamePattern and setNamePattern. saveSettings keeps a copy that
 * rollbackSettings restores, so an edit can be undone.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JssModelFilter;

import java.awt.Component;

import org.omg.CORBA.Any;

/**
 * Selects the workstation classes of the database by a name pattern ("*" for all); the engine takes the
 * pattern as a plain string.
 */
public class WkstClassFilter extends JssModelFilter implements NameFilterCustomizer.NamePattern {

	private String ivCpuClassName = "*";

	/**
	 * Written only by saveSettings; rollbackSettings restores it without firing a change event.
	 */
	private String ivSaveCpuClassName = "*";

	public static WkstClassFilter makeClone(WkstClassFilter filter) {
		WkstClassFilter clone = new WkstClassFilter();
		// The saved copy is not carried over, so the clone rolls back to "*" until saveSettings is
		// called on it.
		clone.ivCpuClassName = filter.ivCpuClassName;
		clone.setJSEngine(filter.getJSEngine());
		return clone;
	}

	public String getCpuClassNameFilter() {
		return ivCpuClassName;
	}

	public void setCpuClassNameFilter(String name) {
		String old = ivCpuClassName;
		// A name that isSet does not accept becomes "*", so the pattern is never left empty.
		ivCpuClassName = isSet(name) ? name : "*";
		changeListeners.firePropertyChange("CpuClassNameFilter", old, ivCpuClassName);
	}

	public String getNamePattern() {
		return getCpuClassNameFilter();
	}

	public void setNamePattern(String pattern) {
		setCpuClassNameFilter(pattern);
	}

	public int countFilterItems() {
		return 1;
	}

	public synchronized Any[] listFilterItems() {
		// The engine gets exactly one item, matching countFilterItems.
		AnyImpl[] items = new AnyImpl[] { new AnyImpl() };
		items[0].insert_string(ivCpuClassName);
		return items;
	}

	/**
	 * The classes can be looked up by name.
	 */
	public boolean supportsCpuClassName() {
		return true;
	}

	public Component getPropertyEditor(boolean readOnly) {
		WkstClassFilterCustomiser editor = new WkstClassFilterCustomiser(!readOnly);
		editor.setObject(this);
		ivFilterEditor = editor;
		return editor;
	}

	public void saveSettings() {
		ivSaveCpuClassName = ivCpuClassName;
	}

	public void rollbackSettings() {
		ivCpuClassName = ivSaveCpuClassName;
	}
}

/*
 * Holds one domain name pattern, reset to "*" when cleared, and hands it to the engine wrapped in
 * a MaeDomainFilter record rather than as a plain string. The NamePattern methods and the
 * NameFilterCustomizer from getPropertyEditor let the pattern be edited. saveSettings and
 * rollbackSettings keep a copy of the pattern to return to.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.MaeDomainFilter;
import com.syrerio.Maestro.MaeDomainFilterHelper;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JssModelFilter;

import java.awt.Component;

import org.omg.CORBA.Any;

/**
 * Selects the domains of the database by a name pattern ("*" for all).
 */
public class DomainFilter extends JssModelFilter implements NameFilterCustomizer.NamePattern {

	private String ivDomainName = "*";

	private String ivSaveDomainName = "*";

	public static DomainFilter makeClone(DomainFilter filter) {
		DomainFilter clone = new DomainFilter();
		clone.ivDomainName = filter.ivDomainName;
		clone.setJSEngine(filter.getJSEngine());
		return clone;
	}

	public String getDomainNameFilter() {
		return ivDomainName;
	}

	public void setDomainNameFilter(String name) {
		String old = ivDomainName;
		ivDomainName = isSet(name) ? name : "*";
		changeListeners.firePropertyChange("DomainNameFilter", old, ivDomainName);
	}

	public String getNamePattern() {
		return getDomainNameFilter();
	}

	public void setNamePattern(String pattern) {
		setDomainNameFilter(pattern);
	}

	public int countFilterItems() {
		return 1;
	}

	/**
	 * The single item holds a MaeDomainFilter whose domain name is the current pattern, inserted
	 * by its helper, so countFilterItems stays 1.
	 */
	public synchronized Any[] listFilterItems() {
		AnyImpl[] items = new AnyImpl[] { new AnyImpl() };
		MaeDomainFilter f = new MaeDomainFilter();
		f.domainName(ivDomainName);
		MaeDomainFilterHelper.insert(items[0], f);
		return items;
	}

	/**
	 * Each call builds a new editor and replaces the one kept in ivFilterEditor.
	 */
	public Component getPropertyEditor(boolean readOnly) {
		ivFilterEditor = new NameFilterCustomizer(this, "DomainName.LABEL", readOnly);
		return ivFilterEditor;
	}

	public void saveSettings() {
		ivSaveDomainName = ivDomainName;
	}

	public void rollbackSettings() {
		ivDomainName = ivSaveDomainName;
	}
}

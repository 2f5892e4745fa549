package com.syrerio.jsc.tws.editors;

/**
 * Text editor of the id of an SAP R/3 job; its rules come from the R3JobIdTextConstraints its
 * panel sets.
 */
public class R3JobIdPropertyEditor extends TextPropertyEditor {

	/**
	 * Sets no rules of its own; the panel's constraints give them.
	 */
	public R3JobIdPropertyEditor() {
		super();
	}
}

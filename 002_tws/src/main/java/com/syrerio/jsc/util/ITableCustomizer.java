package com.syrerio.jsc.util;

import java.awt.Component;

/**
 * A table page of a property sheet: its tab title, help id and component.
 */
public interface ITableCustomizer {

	String getCustomizerPresName();

	String getCustomizerHelpMapId();

	/**
	 * The component shown on the page.
	 */
	Component getTableEditor();

	void setObject(Object object);
}

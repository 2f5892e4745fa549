package com.syrerio.jsc.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

/**
 * The page-specific behaviour of a {@link JSGenericCustomizer}: how each property editor is
 * set up, which properties are hidden or read only, and what follows a change.
 * A bean class X gets the handler named XHandler when there is one.
 */
public class JSGenericCustomizerHandler implements PropertyChangeListener {

	/** The customizer this handler works for. */
	protected JSGenericCustomizer ivCustomizer;
	/**
	 * Set by the first change and kept until setModified(false).
	 */
	private boolean ivModified = false;

	public JSGenericCustomizerHandler() {
		super();
	}

	public JSGenericCustomizerHandler(JSGenericCustomizer customizer) {
		this();
		ivCustomizer = customizer;
	}

	/**
	 * Used when a handler is made with the no-argument constructor.
	 */
	public void setCustomizer(JSGenericCustomizer customizer) {
		ivCustomizer = customizer;
	}

	public JSGenericCustomizer getCustomizer() {
		return ivCustomizer;
	}

	/** Sets up the editor of a property before it gets its value. */
	public void initPropertyEditor(String propertyName, PropertyEditor editor) {
	}

	/** Whether the property is left off the page. */
	public boolean isHidden(String propertyName) {
		return false;
	}

	/** Whether the property is shown but cannot be edited. */
	public boolean isReadOnly(String propertyName) {
		return false;
	}

	/** Called once all the editors of the page are made and filled. */
	public void afterSetObject() {
	}

	/** Called after an editor changed its property in the bean. */
	public void wasModified(PropertyChangeEvent event) {
		// Subclasses that override this must call it to keep isModified true after a change.
		ivModified = true;
	}

	public boolean isModified() {
		return ivModified;
	}

	public void setModified(boolean modified) {
		ivModified = modified;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Any change event this handler listens to counts as a modification of the page.
		wasModified(event);
	}
}

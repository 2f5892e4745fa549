package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.search.JSLookInAreaInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The "look in" part of a search that shows the editor of one filter, which is what the search
 * engine gets. Each subclass names the kind of filter it makes and copies.
 */
public abstract class FilterLookInArea<F extends JssModelFilter> extends JPanel
		implements JSLookInAreaInterface, PropertyChangeListener {

	private JSEngine ivEngine = null;

	private F ivFilter;

	/** The editor of the filter, shown in this panel. */
	protected Component ivFilterEditor;

	private String ivHelpMapId;

	protected FilterLookInArea(String name, String helpMapId) {
		ivHelpMapId = helpMapId;
		setName(name);
	}

	/** A new filter of the kind this area edits. */
	protected abstract F newFilter();

	/** A copy of the given filter. */
	protected abstract F copyFilter(F filter);

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
		ivFilter = newFilter();
		ivFilter.setJSEngine(engine);
		// The area listens to its filter so that every edit is passed on as a "Where" change.
		ivFilter.addPropertyChangeListener(this);
		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(new EmptyBorder(3, 3, 3, 3));
		setLayout(new BorderLayout());
		ivFilterEditor = ivFilter.getPropertyEditor();
		p.add(ivFilterEditor, BorderLayout.CENTER);
		// Runs after the editor is in the inner panel, here and in setWhereToLookIn alike.
		ivFilter.customizeForLookInArea(this);
		add(p, BorderLayout.CENTER);
	}

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	public void setHelpMapIdOption(String helpMapId) {
		ivHelpMapId = helpMapId;
	}

	public String getHelpMapIdOption() {
		return ivHelpMapId;
	}

	public Object getWhereToLookIn() {
		return ivFilter;
	}

	public JComponent getGraphicalAppearance() {
		return this;
	}

	@SuppressWarnings("unchecked")
	public void setWhereToLookIn(Object lookIn) {
		// Works on a copy, so edits made here never change the filter the caller passed.
		ivFilter = copyFilter((F) lookIn);
		ivFilter.addPropertyChangeListener(this);
		// The editor is only swapped once setJSEngine has placed it. Before that, only the filter
		// is replaced.
		if (ivFilterEditor != null && ivFilterEditor.getParent() != null) {
			Container p = ivFilterEditor.getParent();
			p.remove(ivFilterEditor);
			ivFilterEditor = ivFilter.getPropertyEditor();
			p.add(ivFilterEditor, BorderLayout.CENTER);
			ivFilter.customizeForLookInArea(this);
			p.validate();
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// The old value "" never equals the filter, so the event is never dropped as unchanged.
		firePropertyChange("Where", "", ivFilter);
	}
}

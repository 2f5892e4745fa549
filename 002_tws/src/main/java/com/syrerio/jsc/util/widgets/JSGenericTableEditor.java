package com.syrerio.jsc.util.widgets;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.util.JSGenericPropertyTable;
import com.syrerio.jsc.util.JSUtil;

/**
 * The page of a list of dependencies: a table per kind of dependency (the kinds map a title
 * to the class name of their beans), with buttons to add and delete rows. The changes of the
 * tables are handed to {@link #tableChanged}.
 */
public class JSGenericTableEditor extends JPanel implements TableModelListener {

	private static final ResourceBundle RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	protected JSEngine ivEngine;
	/** The kinds of dependency: title to bean class name. */
	protected Hashtable ivTypes = new Hashtable();
	/** The tables, by title. */
	protected Hashtable ivTables = new Hashtable();
	protected JButton ivAddButton = new JButton(RESOURCES.getString("Add.BUTTON"));
	protected JButton ivDeleteButton = new JButton(RESOURCES.getString("Delete.BUTTON"));
	private Vector ivTitles = new Vector();
	private JTabbedPane ivTabs;
	private boolean ivReadOnly = false;

	public JSGenericTableEditor() {
		super(new BorderLayout());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ivAddButton);
		buttons.add(ivDeleteButton);
		add(buttons, BorderLayout.SOUTH);
		ivAddButton.addActionListener(e -> addRow());
		ivDeleteButton.addActionListener(e -> deleteRow());
	}

	/**
	 * Shows the dependencies, each in the table of its kind.
	 */
	public void setObject(Vector dependencies, Hashtable types, JSEngine engine) {
		ivEngine = engine;
		// A null table of kinds is read as no kinds.
		ivTypes = types == null ? new Hashtable() : types;
		// The old tables are unhooked and taken off before the new ones are built.
		removeTables();
		ivTitles = new Vector();
		for (Enumeration e = ivTypes.keys(); e.hasMoreElements();)
			ivTitles.addElement(e.nextElement());
		// The titles are sorted, which fixes the order of the tabs and of getDependencies. They
		// must be mutually comparable; getCurrentType casts them to String.
		java.util.Collections.sort(ivTitles);
		Hashtable rows = new Hashtable();
		for (int i = 0; i < ivTitles.size(); i++)
			rows.put(ivTitles.elementAt(i), new Vector());
		for (int i = 0; dependencies != null && i < dependencies.size(); i++) {
			Object dependency = dependencies.elementAt(i);
			// A dependency of no listed kind goes to the first title; the title is null only when
			// there are no kinds.
			Object title = titleOf(dependency);
			if (title != null)
				((Vector) rows.get(title)).addElement(dependency);
		}
		// Tabs are used only for more than one kind; a single table is placed directly on the
		// panel.
		if (ivTitles.size() > 1)
			ivTabs = new JTabbedPane();
		for (int i = 0; i < ivTitles.size(); i++) {
			Object title = ivTitles.elementAt(i);
			Class beanClass = beanClass(title);
			// A kind whose class cannot be loaded gets no table.
			if (beanClass == null)
				continue;
			JSGenericPropertyTable table = new JSGenericPropertyTable();
			// The engine is given to the table before its rows are set.
			table.setUserData(engine);
			table.setObject((Vector) rows.get(title), beanClass);
			table.setReadOnly(ivReadOnly);
			table.getModel().addTableModelListener(this);
			ivTables.put(title, table);
			if (ivTabs != null)
				ivTabs.addTab(title.toString(), table);
			else
				add(table, BorderLayout.CENTER);
		}
		if (ivTabs != null)
			add(ivTabs, BorderLayout.CENTER);
		revalidate();
	}

	private Class beanClass(Object title) {
		try {
			return Class.forName((String) ivTypes.get(title));
		} catch (Exception e) {
			JSUtil.debug("JSGenericTableEditor::beanClass " + title, e);
			return null;
		}
	}

	/** The kind of the dependency: the first whose class it is an instance of. */
	private Object titleOf(Object dependency) {
		for (int i = 0; i < ivTitles.size(); i++) {
			Class c = beanClass(ivTitles.elementAt(i));
			if (c != null && c.isInstance(dependency))
				return ivTitles.elementAt(i);
		}
		return ivTitles.isEmpty() ? null : ivTitles.elementAt(0);
	}

	/** The table shown. */
	protected JSGenericPropertyTable getCurrentTable() {
		if (ivTitles.isEmpty())
			return null;
		int index = ivTabs == null ? 0 : ivTabs.getSelectedIndex();
		// The index of the selected tab is taken as the index of its title; -1, when no tab is
		// selected, is read as 0.
		return (JSGenericPropertyTable) ivTables.get(ivTitles.elementAt(Math.max(index, 0)));
	}

	/** The title of the table shown. */
	protected String getCurrentType() {
		if (ivTitles.isEmpty())
			return null;
		return (String) ivTitles.elementAt(ivTabs == null ? 0 : Math.max(ivTabs.getSelectedIndex(), 0));
	}

	/** Adds a new bean of the kind shown. */
	protected void addRow() {
		String type = getCurrentType();
		JSGenericPropertyTable table = getCurrentTable();
		if (type == null || table == null)
			return;
		try {
			Object bean = beanClass(type).newInstance();
			if (bean instanceof JssModelComp)
				((JssModelComp) bean).setJSEngine(ivEngine);
			// The cell being edited is committed before the row is added.
			table.stopEditing();
			table.addNewRow(bean, -1);
		} catch (Exception e) {
			JSUtil.debug("JSGenericTableEditor::addRow", e);
		}
	}

	/** Deletes the selected row of the table shown. */
	protected void deleteRow() {
		JSGenericPropertyTable table = getCurrentTable();
		if (table != null)
			table.removeSelectedRow();
	}

	/** All the dependencies, kind after kind. */
	public Vector getDependencies() {
		// The beans are gathered in the sorted order of the titles.
		Vector all = new Vector();
		for (int i = 0; i < ivTitles.size(); i++) {
			JSGenericPropertyTable table = (JSGenericPropertyTable) ivTables.get(ivTitles.elementAt(i));
			if (table != null)
				all.addAll(table.getBeans());
		}
		return all;
	}

	/** Ends the editing of a cell, keeping what was typed. */
	public void stopEditing() {
		for (Enumeration e = ivTables.elements(); e.hasMoreElements();)
			((JSGenericPropertyTable) e.nextElement()).stopEditing();
	}

	/** Makes the page read only. */
	public void setReadOnly() {
		// The flag is kept, so tables built by a later setObject are read only too.
		ivReadOnly = true;
		ivAddButton.setEnabled(false);
		ivDeleteButton.setEnabled(false);
		for (Enumeration e = ivTables.elements(); e.hasMoreElements();)
			((JSGenericPropertyTable) e.nextElement()).setReadOnly(true);
	}

	public boolean isReadOnly() {
		return ivReadOnly;
	}

	/** A table changed; subclasses hand the dependencies back to their object. */
	public void tableChanged(TableModelEvent e) {
	}

	private void removeTables() {
		for (Enumeration e = ivTables.elements(); e.hasMoreElements();) {
			JSGenericPropertyTable table = (JSGenericPropertyTable) e.nextElement();
			// Old models are unhooked so that they no longer call tableChanged.
			table.getModel().removeTableModelListener(this);
			remove(table);
		}
		ivTables.clear();
		if (ivTabs != null) {
			remove(ivTabs);
			ivTabs = null;
		}
	}

	/** Drops the tables. */
	public void removeWidget() {
		removeTables();
	}
}

package com.syrerio.jsc.editors;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.search.JSSearchToolGUI;

/**
 * The list of workstations of a workstation class: a table of names, an Add button that opens
 * the search tool (whose result subclasses add as a row) and a Remove button. Each change of
 * the list is fired as a "WorkstationList" property change with the Vector of names.
 */
public class JssWorkstationsEditor extends JPanel implements PropertyChangeListener {

	private static final ResourceBundle RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	/** The names of the workstations, one per row. */
	public static class WorkstationsModel extends DefaultTableModel {

		WorkstationsModel(String title) {
			// The model has one column, titled as given, and no rows at first.
			super(new Object[] { title }, 0);
		}

		/** Adds the name at the row (at the end for -1), unless it is there already. */
		public void addRow(String name, int index) {
			// A null or duplicate name is dropped, so each name is in the list at most once.
			if (name == null || getNames().contains(name))
				return;
			// An index of -1 or past the end appends. An index equal to the row count inserts at
			// the end, which comes to the same.
			if (index < 0 || index > getRowCount())
				addRow(new Object[] { name });
			else
				insertRow(index, new Object[] { name });
		}

		/**
		 * Returns a new Vector on each call, so a list kept by a caller does not change with the
		 * table.
		 */
		public Vector getNames() {
			Vector names = new Vector();
			for (int i = 0; i < getRowCount(); i++)
				names.addElement(getValueAt(i, 0));
			return names;
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/** The table of the names; it fires "WorkstationList" when the names change. */
	protected class WorkstationsTable extends JTable {

		WorkstationsTable(WorkstationsModel model) {
			super(model);
		}

		void listChanged(Vector oldNames, Vector newNames) {
			firePropertyChange("WorkstationList", oldNames, newNames);
		}
	}

	protected WorkstationsTable ivWorkstationsTable;
	private WorkstationsModel ivModel;
	private JSSearchToolGUI ivSearchTool;
	private JSEngine ivEngine;
	private Vector ivNames = new Vector();

	public JssWorkstationsEditor() {
		super(new BorderLayout());
		ivModel = new WorkstationsModel(RESOURCES.getString("WorkstationName.COLUMN"));
		ivWorkstationsTable = new WorkstationsTable(ivModel);
		// The editor hears the table's list changes here and the search tool's events through
		// setSearchTool. Both reach propertyChange, which the base leaves empty.
		ivWorkstationsTable.addPropertyChangeListener("WorkstationList", this);
		add(new JScrollPane(ivWorkstationsTable), BorderLayout.CENTER);
		JButton add = new JButton(RESOURCES.getString("Add.BUTTON"));
		add.addActionListener(e -> {
			// With no search tool set, Add does nothing; the engine is passed on only when one is
			// set.
			if (ivSearchTool != null) {
				if (ivEngine != null)
					ivSearchTool.setEngine(ivEngine);
				ivSearchTool.show(this, null);
			}
		});
		JButton remove = new JButton(RESOURCES.getString("Delete.BUTTON"));
		remove.addActionListener(e -> {
			int[] rows = ivWorkstationsTable.getSelectedRows();
			// Rows go from the last selected back, so the indexes not yet removed stay valid. With
			// rows 1 and 3 selected, 3 is removed before 1.
			for (int i = rows.length - 1; i >= 0; i--)
				ivModel.removeRow(rows[i]);
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(add);
		buttons.add(remove);
		// the south is left to subclasses
		add(buttons, BorderLayout.NORTH);
		// Every model change fires the old and the new lists. ivNames is replaced, not changed, so
		// the old Vector still holds the former names.
		ivModel.addTableModelListener(e -> {
			Vector old = ivNames;
			ivNames = ivModel.getNames();
			ivWorkstationsTable.listChanged(old, ivNames);
			// This is fired on the panel too, so listeners added through addPropertyChangeListener
			// hear it.
			firePropertyChange("WorkstationList", old, ivNames);
		});
	}

	/** A listener of the editor hears the changes of its list only, not those of the panel. */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Even a listener added without a property name hears only "WorkstationList".
		addPropertyChangeListener("WorkstationList", listener);
	}

	public WorkstationsModel getModel() {
		return ivModel;
	}

	public JSSearchToolGUI getSearchTool() {
		return ivSearchTool;
	}

	public void setSearchTool(JSSearchToolGUI searchTool) {
		// The listener moves from the old tool to the new one, so a tool no longer set no longer
		// reaches this editor.
		if (ivSearchTool != null)
			ivSearchTool.removePropertyChangeListener(this);
		ivSearchTool = searchTool;
		if (searchTool != null)
			searchTool.addPropertyChangeListener(this);
	}

	public void setTitle(String title) {
		setBorder(BorderFactory.createTitledBorder(title));
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/** Shows the names. */
	public void setObject(String[] names) {
		// The rows are cleared first. Null names give an empty list, and null or duplicate entries
		// are dropped. Each removal and each added name fires a list change.
		ivModel.setRowCount(0);
		for (int i = 0; names != null && i < names.length; i++)
			ivModel.addRow(names[i], -1);
	}

	/** The search tool's result (a workstation) is added by name in subclasses. */
	public void propertyChange(PropertyChangeEvent event) {
	}
}

package com.syrerio.jsc.views;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.syrerio.console.jc.external.JcMenuContribution;
import com.syrerio.jsc.beans.JssModelComp;

/**
 * The table of the objects a query found. A right click on a row shows the popup menu that
 * {@link #getPopupMenuContribution} gives for the object of the row; a double click chooses its
 * first item. When an object of the table tells of a change (a removal), the query runs again.
 */
public abstract class JsBaseTableViewer extends JPanel {

	private JsBaseNavigator ivNavigator;
	private JTable ivTable = new JTable();
	private Vector ivObjects = new Vector();
	private PropertyChangeListener ivChangeListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
			// Any object of the table reporting "EventPOUpdate" reruns the query without stopping
			// a run already going on.
			if ("EventPOUpdate".equals(e.getPropertyName()) && ivNavigator != null)
				ivNavigator.runQuery(false);
		}
	};

	public JsBaseTableViewer() {
		super(new BorderLayout());
		add(new JScrollPane(ivTable), BorderLayout.CENTER);
		ivTable.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}

			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
					// A click below the last row gives row -1 and no popup. Only an enabled first
					// item is run.
					JPopupMenu popup = popupAt(ivTable.rowAtPoint(e.getPoint()));
					if (popup != null && ((JMenuItem) popup.getComponent(0)).isEnabled())
						((JMenuItem) popup.getComponent(0)).doClick();
				}
			}
		});
	}

	public JsBaseNavigator getNavigator() {
		return ivNavigator;
	}

	public void setNavigator(JsBaseNavigator navigator) {
		ivNavigator = navigator;
	}

	/** Shows the objects (one per row) under the column titles. */
	public void setObjects(Vector objects, String[] headers) {
		// Listeners come off the old objects before they go on the new ones, so an object that
		// left the list no longer reruns the query, and an object in both lists ends with a single
		// listener.
		for (int i = 0; i < ivObjects.size(); i++)
			if (ivObjects.elementAt(i) instanceof JssModelComp)
				((JssModelComp) ivObjects.elementAt(i)).removePropertyChangeListener(ivChangeListener);
		// A null vector shows an empty table. The vector passed is kept as it is, not copied.
		ivObjects = objects == null ? new Vector() : objects;
		for (int i = 0; i < ivObjects.size(); i++)
			if (ivObjects.elementAt(i) instanceof JssModelComp)
				((JssModelComp) ivObjects.elementAt(i)).addPropertyChangeListener(ivChangeListener);
		DefaultTableModel model = new DefaultTableModel(headers, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		for (int i = 0; i < ivObjects.size(); i++)
			model.addRow(cells(ivObjects.elementAt(i)));
		ivTable.setModel(model);
		java.util.List columns = ivNavigator == null ? null : ivNavigator.tableList;
		// Renderers go only to the first columns that both the navigator's list and the table
		// have; any other column keeps the default renderer.
		for (int i = 0; columns != null && i < columns.size() && i < ivTable.getColumnCount(); i++)
			ivTable.getColumnModel().getColumn(i).setCellRenderer(
					((com.syrerio.console.ful.navigation.viewer.layout.FulTableColumnInfo) columns.get(i)).getRenderer());
	}

	/**
	 * The cells of an object's row: the attributes of the navigator's columns, for an object that
	 * answers them; else its name.
	 */
	private Object[] cells(Object object) {
		java.util.List columns = ivNavigator == null ? null : ivNavigator.tableList;
		// Without a column list, or for an object that is not a presentation object, the row has a
		// single cell: the name.
		if (columns == null || !(object instanceof com.syrerio.console.ns.external.INsPresentationObject))
			return new Object[] { nameOf(object) };
		Object[] cells = new Object[columns.size()];
		for (int i = 0; i < cells.length; i++)
			cells[i] = ((com.syrerio.console.ns.external.INsPresentationObject) object).getAttributeValue(null,
					((com.syrerio.console.ful.navigation.viewer.layout.FulTableColumnInfo) columns.get(i)).getAttribute());
		return cells;
	}

	/** What the name column shows of an object: the value of its name getter, else the object. */
	private static Object nameOf(Object object) {
		try {
			// Any object with a public getName that takes no arguments gives its name; if that
			// method is missing or the call fails, the object itself is shown.
			Object name = object.getClass().getMethod("getName").invoke(object);
			return name == null ? object : name;
		} catch (Exception e) {
			return object;
		}
	}

	/** The table of the rows. */
	public JTable getTable() {
		return ivTable;
	}

	private void showPopup(MouseEvent e) {
		// Both the press and the release come here because, depending on the platform, the popup
		// trigger comes with one or the other.
		if (!e.isPopupTrigger())
			return;
		int row = ivTable.rowAtPoint(e.getPoint());
		JPopupMenu popup = popupAt(row);
		if (popup == null)
			return;
		// The row under the pointer is selected, so the row the menu acts on is the one shown
		// selected.
		ivTable.setRowSelectionInterval(row, row);
		popup.show(ivTable, e.getX(), e.getY());
	}

	/** The popup menu of the object of the row, or null if it has no items. */
	public JPopupMenu popupAt(int row) {
		// Rows outside the list of objects, such as -1 for a point below the table, and objects
		// that are not model components get no menu.
		if (row < 0 || row >= ivObjects.size() || !(ivObjects.elementAt(row) instanceof JssModelComp))
			return null;
		JcMenuContribution contribution = getPopupMenuContribution((JssModelComp) ivObjects.elementAt(row), false);
		// A null contribution counts as one with no items.
		Vector items = contribution == null ? new Vector() : contribution.getMenuItems();
		if (items.isEmpty())
			return null;
		JPopupMenu popup = new JPopupMenu();
		for (int i = 0; i < items.size(); i++)
			popup.add((JMenuItem) items.elementAt(i));
		return popup;
	}

	/** The items of the popup menu of the object; none by default. */
	protected JcMenuContribution getPopupMenuContribution(JssModelComp object, boolean readOnly) {
		return new JcMenuContribution();
	}

	/** The help id of the viewer. */
	protected abstract String getViewerHelpID();
}

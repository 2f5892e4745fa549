/*
 * Dialog that edits the include and exclude values of a selection element on copies and writes
 * them back only on OK. The constructor copies the element's two lists into two ValueTableModels,
 * one with sign "I" and one with sign "E". initDialog must then be called: it puts the two tables
 * side by side, each with its own "+" and "-" buttons, and shows the dialog. actionPerformed ends
 * it: OK hands both copied lists to the element, and Cancel drops them.
 */
package com.syrerio.jsc.tws.util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

/**
 * Dialog that edits the further values of a selection element: the values it includes and the
 * ones it excludes, each with its operation and LOW and HIGH operands. OK hands both lists back
 * to the element.
 */
public class MultipleSelectionPanel extends JDialog implements ActionListener {

	/**
	 * The only entries of the combo box that edits column 0, the operation, in both tables.
	 */
	private static final String[] OPERATIONS = { "EQ", "NE", "GT", "GE", "LT", "LE", "CP", "NP", "BT", "NB" };

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private final SelectionElement ivElement;

	private final ValueTableModel ivIncludes;

	private final ValueTableModel ivExcludes;

	private final JButton ivOkButton = new JButton("OK");

	private final JButton ivCancelButton = new JButton("Cancel");

	public MultipleSelectionPanel(JFrame parent, SelectionElement element) {
		// The dialog is modal, so setVisible(true) in initDialog returns only once OK or Cancel
		// has hidden it.
		super(parent, true);
		ivElement = element;
		// Each value is copied, so edits never reach the element's own lists before OK.
		ivIncludes = new ValueTableModel(element.getIncludesValues(), "I", element.isUsingIntervals());
		ivExcludes = new ValueTableModel(element.getExcludesValues(), "E", element.isUsingIntervals());
	}

	/**
	 * Builds the dialog and shows it.
	 */
	public void initDialog() {
		// Falls back to the technical field name when the element has no localized text.
		setTitle(ivElement.getLocalizedText() == null ? ivElement.getTechnicalFieldName()
				: ivElement.getLocalizedText());
		JPanel tables = new JPanel(new GridLayout(1, 2, 5, 5));
		tables.add(makeTablePanel(NLS.getString("select"), ivIncludes));
		tables.add(makeTablePanel(NLS.getString("excludeFromSelection"), ivExcludes));
		getContentPane().add(tables, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		ivOkButton.addActionListener(this);
		ivCancelButton.addActionListener(this);
		// A read-only element can only be closed with Cancel, so nothing is written back to it.
		ivOkButton.setEnabled(ivElement.isEditable());
		buttons.add(ivOkButton);
		buttons.add(ivCancelButton);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getParent());
		setVisible(true);
	}

	private JPanel makeTablePanel(String title, final ValueTableModel model) {
		final JTable table = new JTable(model);
		// Commits a cell that is still being edited when focus leaves the table, for example on a
		// click on OK, so the typed text reaches the model before getValues reads it.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JComboBox(OPERATIONS)));
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new TitledBorder(title));
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel rowButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton add = new JButton("+");
		JButton remove = new JButton("-");
		add.setEnabled(ivElement.isEditable());
		remove.setEnabled(ivElement.isEditable());
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				model.addRow();
			}
		});
		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow gives -1 when no row is selected, and removeRow then does
				// nothing.
				model.removeRow(table.getSelectedRow());
			}
		});
		rowButtons.add(add);
		rowButtons.add(remove);
		panel.add(rowButtons, BorderLayout.SOUTH);
		return panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == ivOkButton) {
			// The element receives the models' own lists, holding the copied and edited values.
			ivElement.setIncludesValues(ivIncludes.getValues());
			ivElement.setExcludesValues(ivExcludes.getValues());
		}
		// Both buttons close the dialog and release it.
		setVisible(false);
		dispose();
	}

	/**
	 * The values of one sign, edited on a copy until OK.
	 */
	static class ValueTableModel extends AbstractTableModel {
		private final ArrayList ivValues = new ArrayList();

		private final String ivSign;

		private final boolean ivUseIntervals;

		ValueTableModel(ArrayList values, String sign, boolean useIntervals) {
			ivSign = sign;
			ivUseIntervals = useIntervals;
			for (int i = 0; i < values.size(); i++) {
				AbstractValue v = (AbstractValue) values.get(i);
				ivValues.add(new AbstractValue(v.getKind(), v.getSign(), v.getOperation(), v.getLowValue(),
						v.getHighValue()));
			}
		}

		ArrayList getValues() {
			return ivValues;
		}

		void addRow() {
			// A new row has kind "S", this table's sign, operation "EQ" and empty operands.
			ivValues.add(new AbstractValue("S", ivSign, "EQ", "", ""));
			fireTableRowsInserted(ivValues.size() - 1, ivValues.size() - 1);
		}

		void removeRow(int row) {
			if (row >= 0 && row < ivValues.size()) {
				ivValues.remove(row);
				fireTableRowsDeleted(row, row);
			}
		}

		public int getRowCount() {
			return ivValues.size();
		}

		public int getColumnCount() {
			// The HIGH column exists only when the element uses intervals; with two columns,
			// indexes 0 and 1 are the only ones asked for.
			return ivUseIntervals ? 3 : 2;
		}

		public String getColumnName(int column) {
			// Column 0 holds the operation and has no heading.
			return column == 0 ? "" : column == 1 ? "LOW" : "HIGH";
		}

		public boolean isCellEditable(int row, int column) {
			return true;
		}

		public Object getValueAt(int row, int column) {
			AbstractValue v = (AbstractValue) ivValues.get(row);
			return column == 0 ? v.getOperation() : column == 1 ? v.getLowValue() : v.getHighValue();
		}

		public void setValueAt(Object value, int row, int column) {
			AbstractValue v = (AbstractValue) ivValues.get(row);
			// A null from the editor is stored as an empty string.
			String s = value == null ? "" : value.toString();
			if (column == 0) {
				v.setOperation(s);
			} else if (column == 1) {
				v.setLowValue(s);
			} else {
				// Every column other than 0 and 1 is column 2, HIGH.
				v.setHighValue(s);
			}
		}
	}
}

/*
 * Shows a read-only table of InfoCubes, with one row per string in the vector handed to
 * buildEditor: a name column and two check-box columns for load cube and delete-all-before.
 * buildEditor stores the vector. initEditors then splits each string into three fields with
 * StringVariantUtility.getField, keeps them flat in rowData and wraps them in an anonymous
 * DefaultTableModel. buildLayout then places the table in a scroll pane on this panel. initEditors
 * must run before buildLayout because the layout adds ivTable. removeWidget empties the vectors
 * and sets every instance field to null.
 */
package com.syrerio.jsc.tws.editors;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.StringVariantUtility;

import java.awt.GridBagLayout;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class R3JobInfoCubesLayoutPanel extends AbstractLayoutPanel {

  /**
	 * JSEngine
	 */
  private JSEngine ivEngine = null;
  /**
	 * R3BATCH
	 */
  private R3BATCH ivR3BATCH = null;
  /**
	 * Vector
	 */
  private Vector ivVector = null;
  /**
	 * Vector
	 */
  private Vector ivVectorData = null;
  /**
	 * Table
	 */
  private UilMCSFTableBean ivTable = null;
  /**
   * The bean table model rowData
   */
  Vector rowData = new Vector();
  /**
   * The bean table model columnName
   */
  Vector columnName = new Vector();
  /**
	 * Scroll Pane
	 */
  private JScrollPane ivJScrollPane = null;

	public static final String COPYRIGHT =
	"\nLicensed Materials - Property of Example Vendor\n" +
	"\n5698-TKS\n" +
	"\nCopyright Example Vendor 1999, 2001 All Rights Reserved\n" +
	"\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Vendor.\n";
	private static final String CLASS_REVISION = "@(#)36"+" 1.6"+" twsgui/src/com/syrerio/jsc/tws/editors/R3JobInfoCubesLayoutPanel.java, twsconsole_tws, jsc_1.3, dev20050218"+" 6/14/04"+" 17:16:52";
	private static final String CLASS_NAME = "R3JobInfoCubesLayoutPanel";
	/**
	 * Supplies the three column titles and the InfoCubes tab title.
	 */
	private static final ResourceBundle NLS_TWS_RESOURCES =
		ListResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	/**
	 * Class Constructor.
	 *
	 * @param pEngine   An <code>JSEngine</code> for communicating with the
	 *                  engine.
	 */
	public R3JobInfoCubesLayoutPanel(JSEngine pEngine) {
		this.ivEngine = pEngine;
	}


/**
	 * Construct all the newly created fields.
	 */
  public void buildEditor(Vector pVector) {
	// Stored first because initEditors reads it to fill the table rows, so a null vector would
	// fail there.
	this.ivVector = pVector;
    initEditors();
    buildLayout();
    initValue();
  }

	/**
	 * Initialize the field values
	 */
  private void initValue() {
  }

/**
	 * Set bean
	 * @param pR3BATCH
	 *            R3BATCH
	 */
  public void setBean(R3BATCH pR3BATCH) {
    this.ivR3BATCH = pR3BATCH;
  }

/**
	 * Instantiate all the fields
	 */
  private void initEditors() {

    String aVariableLabel1 	= NLS_TWS_RESOURCES.getString("Name.Column");
    String aVariableLabel2 	= NLS_TWS_RESOURCES.getString("LoadCube.Column");
    String aVariableLabel3	= NLS_TWS_RESOURCES.getString("DeleteAllBefore.Column");


    columnName.addElement(aVariableLabel1);
    columnName.addElement(aVariableLabel2);
    columnName.addElement(aVariableLabel3);


    String aStringItem = null;

    // Each string yields three consecutive entries in rowData, so rowData is one flat list of rows
    // with three fields each.
    for (int i = 0; i < ivVector.size(); i++) {
			aStringItem = (String) (ivVector.elementAt(i));
			rowData.addElement(StringVariantUtility.getField(aStringItem, 0)); // name
			rowData.addElement(StringVariantUtility.getField(aStringItem, 1)); // load cube
			rowData.addElement(StringVariantUtility.getField(aStringItem, 2)); // delete all before
		}
      
    	final int columnCount = columnName.size();
      	// Fixed when the model is built: for two strings rowData holds 6 entries, and 6 / 3 gives
      	// 2 rows. Entries added to rowData later do not change this count.
      	final int rowCount = rowData.size()/columnCount;
      	DefaultTableModel aDta = new DefaultTableModel() {
			public int getColumnCount() {
				return columnCount;
			}

			public int getRowCount() {
				return rowCount;
			}

			public String getColumnName(int col) {
				return (String) columnName.elementAt(col);
			}

			public Object getValueAt(int row, int column) {
				// Maps the cell onto the flat list. Row 1, column 2 gives 1 * 3 + 2 = 5, the
				// delete-all-before field of the second string.
				int anIndex = row * columnCount + column;
				String aString = null;
				Object anObject = null;
				aString = (String) rowData.elementAt(anIndex);
				// A single space means false and "x" or "X" means true. Any other text is returned
				// as a String in the name column and as false in the check-box columns.
				if (aString.equals(" ")) {
					anObject = Boolean.FALSE;
				} else if (aString.equals("x") || aString.equals("X"))
					anObject = Boolean.TRUE;
				else {
					anObject = (column == 0) ? (Object) aString : Boolean.FALSE;
				}
				return anObject;
			}

			// Column 0 is text and the others are Boolean, which lets the JTable draw the flag
			// columns as check boxes.
			public Class getColumnClass(int columnIndex) {
				if (columnIndex == 0)
					return String.class;
				else {
					return Boolean.class;
				}
			}

			// With no cell editable, table edits never reach the empty setValueAt below, so the
			// model stays read-only.
			public boolean isCellEditable(int row, int col) {
				return false;
			}

			public void setValueAt(Object value, int row, int col) {

			}
		};
      

    // Built here so that buildLayout can place it. The column loop below relies on setModel having
    // created one table column per model column.
    ivTable = new UilMCSFTableBean();
    ivTable.setModel(aDta);
    
    ((JTable) ivTable).getTableHeader().setResizingAllowed(true);
    for (int i = 0; i < columnCount; i++) {
			((JTable) ivTable).getColumnModel().getColumn(i).setResizable(true);
		}
    ((JTable) ivTable).getTableHeader().setVisible(true);
    ((JTable) ivTable).getTableHeader().resizeAndRepaint();
		((JTable) ivTable).setCellSelectionEnabled(false);
    ((JTable) ivTable).setDoubleBuffered(true);
    ((JTable) ivTable).setEnabled(true);
    ((JTable) ivTable).setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
}


  /**
   * Build the layout for the non optional part of the panel
   */
  private void buildLayout() {

    setLayout(new GridBagLayout());
	JScrollPane aJScrollPane = new JScrollPane();
	UilGridBagHelper aHelper;
	aJScrollPane.getViewport().add(ivTable);
    aHelper = new UilGridBagHelper(this, 500, 600);
    
    UilTitledPanelBean aTableTititePanelBean
		= new UilTitledPanelBean(NLS_TWS_RESOURCES.getString("InfoCubes.Tab"), 0);
	UilGridBagHelper aXHelper = new UilGridBagHelper(aTableTititePanelBean);

    // first row XHelper
    aXHelper.nextRow();
	// second row
    aHelper.nextRow();
    // Matching the viewport to the table background keeps the empty area below the last row the
    // same colour as the rows.
    aJScrollPane.getViewport().setBackground(((JTable) ivTable).getBackground());
    aHelper.addItem(aJScrollPane);
 
  }

  /**
   * Always returns an empty string, as the table offers no editable input.
   */
  public String validateFields() {
  	return "";
  }

	public boolean getError() {
	  return false;
	}

	/**
	 * Needs buildEditor to have run, since ivVector is emptied without a null check. It also
	 * empties the caller's vector, because only the reference was stored.
	 */
	public void removeWidget() {
		
		// make sure all references are set to null.
		this.removeAll();
		this.ivVector.removeAllElements();
		if (this.ivVectorData != null) {
			this.ivVectorData.removeAllElements();
		}
		this.rowData.removeAllElements();
		this.columnName.removeAllElements();
		this.ivEngine = null;
		this.ivR3BATCH = null;
		this.ivVector = null;
		this.ivVectorData = null;
		this.ivTable = null;
		this.rowData = null;
		this.columnName = null;
		this.ivJScrollPane = null;
	}

}

/*
 * Shows a read-only four-column table (name, data entry, RFC user, password) built from a vector
 * of strings, each split into four fields. After construction, buildEditor must be called: it
 * stores the vector, fills the column titles and a flat cell list, wraps them in a table model,
 * then places the table in a scroll pane. removeWidget empties and nulls every structure,
 * including the caller's vector, so the panel cannot be rebuilt afterwards.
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
import javax.swing.table.AbstractTableModel;

public class R3JobThirdPartyLayoutPanel extends AbstractLayoutPanel{
	public R3JobThirdPartyLayoutPanel(JSEngine aEngine){
			ivEngine = aEngine;
		}

		/**
		 * initEditors creates ivTable, which buildLayout adds to the scroll pane, so this order is
		 * required.
		 */
		public void buildEditor( Vector aVector){
			ivVector = aVector;
			initEditors();
			buildLayout();
			initValue();
		}

		private void initValue()
		{}

		public void setBean(R3BATCH aBean){
			ivR3BATCH = aBean;
		}
		
	public static final String COPYRIGHT = "\nLicensed Materials - Property of Examplesoft\n\n5698-TKS\n\nCopyright Examplesoft Corp. 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.\n";
	private static final String CLASS_REVISION = "@(#)42 1.6 twsgui/src/com/syrerio/jsc/tws/editors/R3JobThirdPartyLayoutPanel.java, twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:17:05";
	private static final String CLASS_NAME = "R3JobSelectionLayoutPanel";
	
	private JSEngine 	ivEngine 	= null;
	private R3BATCH ivR3BATCH 	= null;
    private Vector ivVector = null;
    private Vector ivVectorData = null;
    /**
     * Cells are stored flat, row by row, four per input string.
     */
    Vector rowData = new Vector(); //données (les lignes)
    Vector columnName = new Vector(); //les titres des colonnes
	
	private UilMCSFTableBean ivTable = null;
	
	// Localized string constants:
	private static final ResourceBundle NLS_TWS_RESOURCES = 
		(ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private void initEditors() {
		
		
		String nameColumn 		= NLS_TWS_RESOURCES.getString("Name.Column");
		String dataEntryColumn 	= NLS_TWS_RESOURCES.getString("DataEntry.Column");
		String rfcUserColumn 	= NLS_TWS_RESOURCES.getString("RFCUser.Column");
		String passwordColumn 	= NLS_TWS_RESOURCES.getString("Password.Column");
		
		//Nom des colonnes
		columnName.addElement(nameColumn);
		columnName.addElement(dataEntryColumn);
		columnName.addElement(rfcUserColumn);
		columnName.addElement(passwordColumn);

		String currentRow = null;
		
		for (int i = 0; i < ivVector.size(); i++) {
			currentRow = (String)ivVector.elementAt(i);
			
			// Field indexes 0 to 3 fill the four columns in the order of columnName.
			rowData.addElement(StringVariantUtility.getField(currentRow,0));
			rowData.addElement(StringVariantUtility.getField(currentRow,1));
			rowData.addElement(StringVariantUtility.getField(currentRow,2));
			rowData.addElement(StringVariantUtility.getField(currentRow,3));
		}	
		
		
		//Classe définissant le model de la table
		AbstractTableModel model = new AbstractTableModel() {
			int cols = columnName.size(); //Nbre de colonnes
			// Rows are fixed when the model is created: two input strings give 8 cells, so 8/4 = 2
			// rows, and later additions to rowData are not counted.
			int rows = rowData.size()/cols; //Nbre de lignes
			
			public int getColumnCount() { return cols; }
			public int getRowCount() { return rows;}
			public String getColumnName(int col) { return (String)columnName.elementAt(col); }
			// Cell (row, col) sits at row*cols+col, so row 1, column 2 reads element 6.
			public Object getValueAt(int row, int col) { return (String)rowData.elementAt(row*cols+col); }
			public Class getColumnClass(int c) { return String.class; }
			// No cell is editable, and setValueAt ignores writes, so the table only displays the
			// input.
			public boolean isCellEditable(int row, int col) { return false;}
			public void setValueAt(Object value,int row,int col) { }
		};
	
		
		//Table
		ivTable = new UilMCSFTableBean();
		ivTable.setModel(model);
		ivTable.getTableHeader().setResizingAllowed(true);
		// Every column is made resizable, matching the resizable header set just above.
		for (int i=0;i<model.getColumnCount();i++)
			ivTable.getColumnModel().getColumn(i).setResizable(true);
		
		ivTable.getTableHeader().setVisible(true);
		ivTable.getTableHeader().resizeAndRepaint();
		ivTable.setCellSelectionEnabled(false);
		ivTable.setDoubleBuffered(true);
		ivTable.setEnabled(true);
		ivTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		
	} // end initEditors

	private void buildLayout() {
		this.setLayout(new GridBagLayout());
		//JScrollPane pour gérer le scrolling des lignes du tableau
		JScrollPane scrollPane = new JScrollPane();
		
		scrollPane.getViewport().add(ivTable);
		
		UilGridBagHelper helper = new UilGridBagHelper(this, 500, 600);
		UilTitledPanelBean dataPanel = 
			new UilTitledPanelBean(NLS_TWS_RESOURCES.getString("ThirdParty.Tab"),
									0);
		UilGridBagHelper dataHelper = new UilGridBagHelper(dataPanel);
		//Couleur de la table
		scrollPane.getViewport().setBackground(ivTable.getBackground());
		 helper.nextRow();
		 helper.addItem(scrollPane);
	}
	/**
	 * Always reports no validation problem, since the table cannot be edited.
	 */
	public String validateFields() {
		return "";
	}

	public boolean getError() {
		return false;
	}
	
	public void removeWidget() {
		removeAll();
		// ivVector is the caller's own vector, so it is emptied too; buildEditor must have run
		// first or this dereference fails.
		ivVector.removeAllElements();
		if (ivVectorData != null)
			ivVectorData.removeAllElements();
		ivTable.removeAll();

		rowData.removeAllElements();
		columnName.removeAllElements();
		
		ivEngine = null;
		ivR3BATCH = null;
		ivVector = null;
		ivVectorData = null;
		ivTable = null;
		
		rowData = null;
		columnName = null;
	}

}

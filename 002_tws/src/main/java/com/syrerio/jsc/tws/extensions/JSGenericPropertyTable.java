/*
 * Shows a list of beans as table rows, with one column per bean property found by introspection.
 * setObject stores the list and class and reads only the properties the class itself declares,
 * ordering them through the columnizer when that is enabled. It then builds one property editor
 * and one cell editor per column, installs a new grid model and column model, and fires a data
 * change. getSelectedRow maps the table selection back to the bean list, and clearData empties the
 * grid model. setRenedererForColumn forwards to the nested column model, which stays null until
 * setObject has run, so setObject must be called first.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.jsc.util.JSUtil;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class JSGenericPropertyTable extends com.syrerio.jsc.util.JSGenericPropertyTable {
	public JSGenericPropertyTable()
	{
		super();
	}

	private Object ivRowToAdd=null;
          private static final String className = "com.syrerio.jsc.tws.extensions.JSGenericPropertyTable";

	     /**
	      * Fires an INSERT TableModEventRow for the given index only when the index is below the
	      * current bean list size; for any larger index nothing happens.
	      */
	     public void addNewRow( Object row, int index) {
 if (index < (super.ivBeanList.size()))
 {
   TableModEventRow tel=new TableModEventRow(this, ((com.syrerio.jsc.util.JSGenericPropertyTable)this).getModel(), index, TableModelEvent.INSERT);
  ((AbstractTableModel)	super.ivGridModel).fireTableChanged(tel);
 }
	}
	
	/**
	 * Removes rows from the last one down and re-reads the count after each removal, so the loop
	 * stops when the model reports zero rows; an empty model is left as it is.
	 */
	public void clearData() {
		int rowCount = super.ivGridModel.getRowCount();
		while(rowCount>0) {
			super.ivGridModel.removeRow(rowCount-1);
			rowCount = super.ivGridModel.getRowCount();
		}
	}
	
      /**
       * The view's selected row index is used directly as an index into the bean list; -1, meaning
       * no selection, gives null.
       */
      public Object getSelectedRow() {
		int id=super.ivTableView.getTable().getSelectedRow();
        if(id!=-1)
            return super.ivBeanList.elementAt(id);
        else
            return null;
	}	
 
/**
 * Created by setObject; until then it is null.
 */
private GridColumnModel columnModel=null;

    public void setObject(Vector beanList, Class modelClass) {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.entering(className, "::setObject");
        }
		this.ivBeanClass = modelClass;
		this.ivBeanList=beanList;
		
		try {
		
			// Passing the superclass as stop class makes the Introspector return only the
			// properties declared in modelClass itself, not inherited ones.
			Class stopClass = modelClass.getSuperclass();
			BeanInfo	ivBeanInfo = Introspector.getBeanInfo(modelClass, 
				stopClass);
			loadClassSpecificHandler(modelClass);
			PropertyDescriptor[] properties=ivBeanInfo.getPropertyDescriptors();
			
			// With the custom columnizer, each descriptor is stored in the slot the columnizer
			// returns, so the column order comes from the columnizer and not from introspection
			// order; hidden properties are also counted.
			if (properties!=null && super.ivUseCustomColumnizer) {
				super.ivPDs = new PropertyDescriptor[properties.length];
			
				for (int i=0; i< properties.length; i++) {
					// Get the next column index
					int index= super.ivColumnizer.getColumnIndex(properties[i]);
					super.ivPDs[index]=properties[i];
					if(properties[i].isHidden())
						hiddenPDs++;
				}
			} else
				super.ivPDs=properties;
			// The preferred getter is the read method of the descriptor at ivPreferredGetterIndex;
			// an index outside the array throws and ends up in the catch below.
			super.ivPreferredGetter = 
				super.ivPDs[ivPreferredGetterIndex].getReadMethod();

		} catch (Exception e) {
            // On any failure the method returns early, after the bean class and bean list have
            // already been replaced, so the old editors, model and columns stay in place.
            if (JSCTwsExtensionsLogger.TraceLog.isLogging())
                JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR,  className, "::setObject(Vector,Class)", e.toString());
			JSUtil.debug("JSGenericPropertyTable::setObject()", e);

			e.printStackTrace();
			return;
		}
		
        	// The editor arrays are indexed like ivPDs, so entry i serves column i.
        	super.propEditors = new PropertyEditor[super.ivPDs.length];
        	super.cellEditors = new TableCellEditor[super.ivPDs.length];

        	for (int i=0; i< super.ivPDs.length; i++) {
	   	 	super.propEditors[i] =
			    super.ivHandler.findPropertyEditor(super.ivPDs[i]);
	   	 	super.cellEditors[i] =
			    super.ivHandler.getCellEditor(super.ivPDs[i]);

		}
		
		/**
		 *  Calculate all the disabled cells of the bean list at once,
		 *  when the handler asks for it.
		 */
		if (super.ivHandler.shouldCalculateDisabled()) {
			// The disabled-cell vector is created once and reused by later calls.
			if (super.disableCell==null)
				super.disableCell = new Vector();
			super.ivHandler.calculateAllDisabledCells(ivBeanList, disableCell);
		}
		/**
	 	 * Here we create and associate the Data Model and 
		 * the Column Model objects for the Table
	 	*/	


        super.ivGridModel = new GridTableModel( this);
        super.ivTableView.getTable().setModel( super.ivGridModel);

	// We add the Listener that will handle all 
	// the Table Actions
	   ((AbstractTableModel)super.ivGridModel).addTableModelListener(super.ivTableView);

	JTable table = super.ivTableView.getTable();
	// Built after the grid model has been installed; setRenedererForColumn depends on this field.
	columnModel = new GridColumnModel( this);

	super.ivTableView.setColumnModel(columnModel, true);
	
	// Only columns that have a non-null cell editor get one installed; the others keep the default
	// editor.
	for (int i=0; i<table.getColumnModel().getColumnCount(); i++) {
		if(super.cellEditors[i]!=null)
			table.getColumnModel().getColumn(i).
				setCellEditor(super.cellEditors[i]);
	}
	
	
    //Trigger a DataChange Event :
	((AbstractTableModel)super.ivGridModel).fireTableDataChanged();

        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {

            
        JSCTwsExtensionsLogger.TraceLog.exiting(className, "::setObject");
    
        }




	
    }

        public void setRenedererForColumn(DefaultTableCellRenderer cellRenderer , int index) {
         columnModel.setRenedererForColumn(cellRenderer, index);
    }

/**
 * Column model that keeps an optional renderer for each column. All entries start null, so
 * getRender falls back to the base renderer until a renderer is set.
 */
static public class GridColumnModel extends com.syrerio.jsc.util.JSGenericPropertyTable.GridColumnModel {

	private   JSGenericPropertyTable table;
   private DefaultTableCellRenderer[] cellRendererArray;

      public GridColumnModel ( JSGenericPropertyTable table) {
        super(table);
        this.table = table;
        cellRendererArray = new DefaultTableCellRenderer[0];
        cellRendererArray = new DefaultTableCellRenderer[countColumns()];
        for (int i=0; i < cellRendererArray.length; i++) {
            cellRendererArray[i] = null;
        }
       }


      /**
       * Uses the override only when i is within the array and a renderer has been stored for it;
       * otherwise it defers to the base class.
       */
      public DefaultTableCellRenderer getRender(int i)
    { // Returns the specific render we want to use for each column
        if ((i < cellRendererArray.length)
             && (cellRendererArray[i]!= null)) {
            return cellRendererArray[i];
        }
        else {
        return super.getRender(i);
        }
      }

    /**
     * Indices past the array are ignored. The renderer is forced to right alignment and is also
     * installed directly on the JTable column, so a null renderer throws here.
     */
    public void setRenedererForColumn(DefaultTableCellRenderer cellRenderer , int index) {
         if (index < cellRendererArray.length) {
            cellRendererArray[index] = cellRenderer;
            cellRenderer.setHorizontalAlignment( SwingConstants.RIGHT);
            ((com.syrerio.jsc.util.JSGenericPropertyTable)table).getTableView().getTable().getColumnModel().getColumn(index).setCellRenderer(cellRenderer);
        }
      }

}

	/**
	 * Event for a single row whose type is chosen by the caller. The two-argument TableModelEvent
	 * constructor sets the type to UPDATE, so the inherited type field is overwritten after the
	 * super call.
	 */
	static class TableModEventRow extends TableModelEvent
	{
		private final JSGenericPropertyTable 
			table;

		public TableModEventRow(
			JSGenericPropertyTable table,
			TableModel	model,
			int		row,
			int		type)
		{
			super(model,row);
			this.table = table;
			this.type = type;
		}

	}

}

/*
 * Backs a two-column search result table of job stream instances, showing the name and the
 * workstation. engineSearch fills the inherited ivData rows through the engine's services, and
 * getValueAt and getResultAt then read those rows by index. setJSEngine must be called before
 * engineSearch, because getJSEngine() is dereferenced without a null check.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAStreamHeader;
import com.syrerio.jsc.beans.JssPlanFilter;
import com.syrerio.jsc.search.AbstractFindModel;
import com.syrerio.jsc.search.JSAbstractFindModel;

import java.util.ResourceBundle;
import java.util.Vector;

public class JobStreamInstanceSearchEngine
	extends JSAbstractFindModel
{
	private static ResourceBundle nlsResources =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	/**
	 * Column headers are resolved once when the class loads, so a change of locale after that
	 * point does not relabel them.
	 */
	private static String[] columns = new String[] {
		nlsResources.getString("JobInstanceJStream.COLUMN"),
		nlsResources.getString("JobStreamInstanceWorkstation.COLUMN") };

	private String ivWhere;
	private JSEngine ivEngine;
	
	public JobStreamInstanceSearchEngine() {
		ivWhere = "";
		ivEngine = null;
	}
   
	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}
   
	public JSEngine getJSEngine() {
		return ivEngine;
	}
   
    protected String[] getColumns() {
        return columns;
    }
   
    public Object getValueAt(int row, int column) {
        Object value = "";
        JssJobStreamInstanceHeader node;
        
        try {
			// An out-of-range row or a row that is not a JssJobStreamInstanceHeader lands in the
			// empty catch, so the cell shows "" instead of throwing.
			node = (JssJobStreamInstanceHeader) ((AbstractFindModel) this).ivData.elementAt(row);
			switch(column) {
				case 0: {value = ((JssAStreamHeader) node).getName();}
						break;
						
				// A null workstation name leaves the empty-string default, so the cell never holds
				// null.
				case 1: {if(node.getJSWorkstationName() != null)
								value = node.getJSWorkstationName();
						}
						break;
			}
        }
        catch(Exception e) {
        }
        return value;
    }
   
    public void engineSearch(String where, Object ext) throws JSException {
    	JssPlanFilter filter = null;
   
		Vector instances = new Vector();
		// A caller-supplied JssPlanFilter is reused and changed in place by the next call, so its
		// name criteria stay set after the search returns.
		if(ext instanceof JssPlanFilter) {
			filter = (JssPlanFilter) ext;
		} else {
			filter = new JssPlanFilter();
		}
	
		filter.setJobStreamNameCriteria(where);
    	// The table is cleared before the service call, so if listJobStreamInstances throws, the
    	// table is left empty.
    	clearTable();
		instances = new Vector(0);
		getJSEngine().getServices().listJobStreamInstances(filter, instances);
    	addRows(instances);
	}
  
	public Object getResultAt(int i) {
		try {
			return ((AbstractFindModel) this).ivData.elementAt(i);
		}
		catch(ArrayIndexOutOfBoundsException ex) {
			return null;
		}
	}
   
	// Result cells are not editable
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}
}

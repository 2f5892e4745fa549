/*
 * Drives a property table of JssInetJobDependencyInstance rows with four fixed columns: net agent,
 * dependency, status and internal status. getColumnIndex maps a property name to its column, the
 * width methods size that column, and getCellEditor builds its editor from the JSEngine held as
 * user data. The disabled-cell methods list the read-only cells. On a new row these are only the
 * two status columns. On existing rows they are net agent, dependency and internal status, plus
 * status when its value is 0.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.InetTextConstraints;
import com.syrerio.jsc.tws.editors.WorkstationInstanceNameEditor;
import com.syrerio.jsc.util.CellPosition;
import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.widgets.JSPropertyTableHandler;
import com.syrerio.jsc.util.widgets.PropertyTableUpdateListener;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Vector;

import javax.swing.table.TableCellEditor;

public class JssInetJobDependencyInstanceHandler extends JSPropertyTableHandler{
	private final static String className = "com.syrerio.jsc.tws.extensions.JssInetJobDependencyInstanceHandler";
	/**
	 * Created on the first add, so it stays null until a listener is registered.
	 */
	private Vector listeners = null;

	/**
	 * Column positions shared by getColumnIndex and the disabled-cell methods, so both must agree
	 * on them.
	 */
	private final static  int NETAGENT_COLUMN = 0;
	private final static  int DEPENDENCY_COLUMN = 1;
	private final static  int STATUS_COLUMN = 2;
	private final static  int INTERNAL_STATUS_COLUMN = 3;

	public JssInetJobDependencyInstanceHandler() {
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.entering(className,"::JssInetJobDependencyInstanceHandler()");}
		if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {JSCTwsExtensionsLogger.TraceLog.exiting(className,"::JssInetJobDependencyInstanceHandler()");}
	}

	/**
	 * Returns a cell editor built from the property editor of the
	 * given descriptor; requires a JSEngine as user data.
	 **/
	public TableCellEditor getCellEditor(PropertyDescriptor aPropDescriptor){
		// Checked before the cast so that missing or wrong user data fails with
		// IllegalArgumentException rather than ClassCastException.
		if ((getUserData() == null) || 
				!(getUserData() instanceof JSEngine))
			throw new IllegalArgumentException("A JSEngine instance is needed in ivUserData");

		JSEngine aJSEngine = (JSEngine)getUserData();
		PropertyEditor aPropertyEditor = null;
		// The plan-expanded flag feeds both the dependency text constraints and the workstation
		// editor's expanded mode below.
		boolean bPlanOnly = EngineInfo.isPlanExpanded(aJSEngine);

		// An editor class set on the descriptor wins; otherwise the editor registered for the
		// property type is looked up.
		Class classObj = aPropDescriptor.getPropertyEditorClass();
		if (classObj != null) {
			try {
				aPropertyEditor = (PropertyEditor)classObj.newInstance();
			}
			catch (Exception e) {
				// If instantiation fails, the error is logged and printed, and the editor stays
				// null when it is handed to createCellEditor.
				if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
					JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR,className,"::getCellEditor(PropertyDescriptor)",e.toString());
					JSCTwsExtensionsLogger.TraceLog.throwing(className,"::getCellEditor(PropertyDescriptor)",e);
				}
				e.printStackTrace();
			}
		} else {
			aPropertyEditor = PropertyEditorManager.findEditor(aPropDescriptor.getPropertyType());
		}

		// Configure the editors of the dependency and net agent columns
		if ((aPropDescriptor.getName().equals("Dependency"))&&
				((aPropertyEditor != null) &&
						(aPropertyEditor  instanceof TextPropertyEditor))) {
			((TextPropertyEditor)aPropertyEditor).setEditable(true);					
			((TextPropertyEditor)aPropertyEditor).setConstraints
			(new InetTextConstraints (bPlanOnly, true));
		}
		// Applies only when the created editor really is a WorkstationInstanceNameEditor. It is
		// tied to the engine, searches with the X agent flag, is required and is set non-editable.
		if ((aPropDescriptor.getName().equals("NetAgent"))&&
				((aPropertyEditor != null) &&
						(aPropertyEditor  instanceof WorkstationInstanceNameEditor))) {
			WorkstationInstanceNameEditor lWorkstationEditor = (WorkstationInstanceNameEditor)aPropertyEditor;
			lWorkstationEditor.setJobSchedulingEngine(aJSEngine);
			lWorkstationEditor.setXAgentSearch(true);
			lWorkstationEditor.setExpandedMode(bPlanOnly);
			lWorkstationEditor.setRequiredField(true);
			lWorkstationEditor.setEditable(false);		
		}

		return JSCellEditorHelper.createCellEditor(aPropertyEditor);

	}

	/**
	 * Casts without a check, so any other object type throws ClassCastException. An empty string
	 * counts like null: a row with dependency "" and net agent "A" is rejected.
	 */
	public boolean shouldAddRow(Object inNewObject){
		String lDependencyValue = ((JssInetJobDependencyInstance)inNewObject).getDependency();
		String lNetAgentValue = ((JssInetJobDependencyInstance)inNewObject).getNetAgent();
		if (lDependencyValue == null || lDependencyValue.length() <= 0) return(false);
		if (lNetAgentValue == null || lNetAgentValue.length() <= 0) return(false);
		return(true);
	}

	public int getColumnIndex(PropertyDescriptor aPropDescriptor){
		// A name matching none of the four properties yields -1.
		int aColPosition = -1;
		if (aPropDescriptor.getName().equals("NetAgent")) {
			aColPosition = NETAGENT_COLUMN;
		} else
			if (aPropDescriptor.getName().equals("Dependency")) {
				aColPosition = DEPENDENCY_COLUMN;
			} else
				if (aPropDescriptor.getName().equals("Status")) {
					aColPosition = STATUS_COLUMN;
				} else
					if (aPropDescriptor.getName().equals("InternalStatus")) {
						aColPosition = INTERNAL_STATUS_COLUMN;
					}
		return(aColPosition);
	}
	public int getColumnMinWidth(PropertyDescriptor aPropDescriptor){
		// Every branch and the default give 40, so each column has the same minimum.
		int aMinWidth = 40;

		if (aPropDescriptor.getName().equals("NetAgent")) {
			aMinWidth = 40;
		} else
			if (aPropDescriptor.getName().equals("Dependency")) {
				aMinWidth = 40;
			} else
				if (aPropDescriptor.getName().equals("Status")) {
					aMinWidth = 40;
				} else
					if (aPropDescriptor.getName().equals("InternalStatus")) {
						aMinWidth = 40;
					}
		return(aMinWidth);
	}
	public int getColumnMaxWidth(PropertyDescriptor aPropDescriptor){
		// Net agent and dependency may grow to 200, the two status columns to 100, and any other
		// name falls back to 40. For example, "Status" gives 100.
		int aMaxWidth = 40;

		if (aPropDescriptor.getName().equals("NetAgent")) {
			aMaxWidth = 200;
		} else
			if (aPropDescriptor.getName().equals("Dependency")) {
				aMaxWidth = 200;
			} else
				if (aPropDescriptor.getName().equals("Status")) {
					aMaxWidth = 100;
				} else
					if (aPropDescriptor.getName().equals("InternalStatus")) {
						aMaxWidth = 100;
					}
		return(aMaxWidth);
	}

	public void calculateDisabledCell(Object inObject, int inRow, int inCol, Vector outDisabledCells) {
		if (outDisabledCells == null) return;
	}

	public void calculateNewRowDisabledCells(int inRow, Vector outDisabledCells) {
		CellPosition aPropertyPos;
		if (outDisabledCells == null) return;
		aPropertyPos = new CellPosition(inRow,STATUS_COLUMN);
		outDisabledCells.addElement(aPropertyPos);				
		aPropertyPos = new CellPosition(inRow,INTERNAL_STATUS_COLUMN);
		outDisabledCells.addElement(aPropertyPos);						
	}

	public void calculateAllDisabledCells( Vector inRows,Vector outDisabledCells) {
		if (outDisabledCells == null) return;
		CellPosition aPropertyPos;
		// Row numbers follow the order of inRows, and getStatus must be non-null since intValue is
		// called on it. Example: two rows with status 0 and 1 add 4 and then 3 positions, 7 in
		// all.
		for (int aRow=0;aRow<inRows.size();aRow++) {
			aPropertyPos = new CellPosition(aRow,DEPENDENCY_COLUMN);
			outDisabledCells.addElement(aPropertyPos);
			aPropertyPos = new CellPosition(aRow,NETAGENT_COLUMN);
			outDisabledCells.addElement(aPropertyPos);
			if (((JssInetJobDependencyInstance)inRows.elementAt(aRow)).getStatus().intValue() == 0) {
				aPropertyPos = new CellPosition(aRow,STATUS_COLUMN);
				outDisabledCells.addElement(aPropertyPos);				
			}
			aPropertyPos = new CellPosition(aRow,INTERNAL_STATUS_COLUMN);
			outDisabledCells.addElement(aPropertyPos);						
		}
	}
	public boolean shouldCalculateDisabled() {
		return(true);
	}

	public void addPropertyTableUpdateListener(PropertyTableUpdateListener listener){
		if ( listeners==null ) {
			listeners = new Vector();
		}
		listeners.addElement(listener);
	}
	public void removePropertyTableUpdateListener(PropertyTableUpdateListener listener){
		// Removing before any add does nothing, because the list was never created.
		if ( listeners==null ) return;
		listeners.removeElement(listener);
	}
}

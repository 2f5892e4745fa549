/*
 * Tells the property table how to show successor rows: which column each property goes in, how
 * wide each column may be, which editor renders it, and which cells are disabled. Columns are
 * picked by comparing a descriptor's name with the constants of SuccessorInstanceHeaderBeanInfo,
 * giving job stream 0, job 1, workstation 2, status 3 and internal status 4. The disabled-cell
 * methods append a CellPosition for each of those five columns, so every column of each row they
 * handle is listed as disabled.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.CellPosition;
import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.widgets.JSPropertyTableHandler;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Vector;

import javax.swing.table.TableCellEditor;

public class SuccessorInstanceHeaderHandler extends JSPropertyTableHandler {
    private static final String className = "com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderHandler";

    /**
     * Instantiates the editor class set on the descriptor, which for these properties is
     * StringLabelPropertyEditor; only when none is set does it look one up by property type. If
     * instantiation throws, the stack trace is printed and a null editor is passed on to
     * JSCellEditorHelper.
     */
    public TableCellEditor getCellEditor(PropertyDescriptor desc) {
        PropertyEditor editor = null;
        Class editorCl = desc.getPropertyEditorClass();
        if (editorCl != null) {
            try {
                editor = (PropertyEditor)editorCl.newInstance();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editor = PropertyEditorManager.findEditor(desc.getPropertyType());
        }
        return JSCellEditorHelper.createCellEditor(editor);
    }

    public int getColumnIndex(PropertyDescriptor desc) {
        // The order must agree with the PDINDEX constants of the BeanInfo; a name matching none of
        // them returns -1.
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.JOBSTREAM)) {
            return 0;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.JOB)) {
            return 1;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.WORKSTATION)) {
            return 2;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.STATUS)) {
            return 3;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.INTERNAL_STATUS)) {
            return 4;
        }
        return -1;
    }

    public int getColumnMinWidth(PropertyDescriptor desc) {
        // Job stream, job and workstation columns allow a width of 40 to 200, the two status
        // columns 20 to 100; an unknown name falls back to 40 here and 200 in the maximum.
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.JOBSTREAM)) {
            return 40;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.JOB)) {
            return 40;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.WORKSTATION)) {
            return 40;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.STATUS)) {
            return 20;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.INTERNAL_STATUS)) {
            return 20;
        }
        return 40;
    }

    public int getColumnMaxWidth(PropertyDescriptor desc) {
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.JOBSTREAM)) {
            return 200;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.JOB)) {
            return 200;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.WORKSTATION)) {
            return 200;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.STATUS)) {
            return 100;
        }
        if (desc.getName().equals(SuccessorInstanceHeaderBeanInfo.INTERNAL_STATUS)) {
            return 100;
        }
        return 200;
    }

    /**
     * Adds no positions on either path, whatever the bean, index or row; the null check only
     * decides which exit is traced.
     */
    public void calculateDisabledCell(Object bean, int index, int row, Vector propdesc) {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderHandler", "::calculateDisabledCell(Object, int row, int, Vector)");
        if (propdesc == null) {
            if (JSCTwsBeansLogger.TraceLog.isLogging())
                JSCTwsBeansLogger.TraceLog.exiting("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderHandler", "::calculateDisabledCell(Object, int row, int, Vector)");
            return;
        }
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderHandler", "::calculateDisabledCell(Object, int row, int, Vector)");
    }

    public void calculateNewRowDisabledCells(int row, Vector propdesc) {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderHandler", "::calculateNewRowDisabledCells(int, Vector)");
        if (propdesc == null) {
            if (JSCTwsBeansLogger.TraceLog.isLogging())
                JSCTwsBeansLogger.TraceLog.exiting("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderHandler", "::calculateNewRowDisabledCells(int, Vector)");
            return;
        }
        // Lists all five columns of the new row; for row 3 this appends (3,0) through (3,4).
        propdesc.addElement(new CellPosition(row, 0));
        propdesc.addElement(new CellPosition(row, 1));
        propdesc.addElement(new CellPosition(row, 2));
        propdesc.addElement(new CellPosition(row, 3));
        propdesc.addElement(new CellPosition(row, 4));
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderHandler", "::calculateNewRowDisabledCells(int, Vector)");
    }

    public void calculateAllDisabledCells(Vector pdvec, Vector propdesc) {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderHandler", "::calculateAllDisabledCells(Vector, Vector)");
        if (propdesc == null) {
            if (JSCTwsBeansLogger.TraceLog.isLogging())
                JSCTwsBeansLogger.TraceLog.exiting("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderHandler", "::calculateAllDisabledCells(Vector, Vector))");
            return;
        }
        // Appends to propdesc without clearing it, five positions per entry of pdvec, using the
        // entry's index as the row; three entries give fifteen positions for rows 0 to 2.
        for (int i = 0; i < pdvec.size(); ++i) {
            propdesc.addElement(new CellPosition(i, 0));
            propdesc.addElement(new CellPosition(i, 1));
            propdesc.addElement(new CellPosition(i, 2));
            propdesc.addElement(new CellPosition(i, 3));
            propdesc.addElement(new CellPosition(i, 4));
        }
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting("com.syrerio.jsc.tws.beans.SuccessorInstanceHeaderHandler", "::calculateAllDisabledCells(Vector, Vector))");
    }

    /**
     * Returns true unconditionally, opting this handler in to disabled-cell calculation.
     */
    public boolean shouldCalculateDisabled() {
        return true;
    }
}

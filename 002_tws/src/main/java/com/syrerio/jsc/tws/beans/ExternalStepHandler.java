/*
 * Supplies the property table for ExternalStep with cell editors and column layout. getCellEditor
 * needs a JSEngine stored first through setUserData. It then takes a PropertyEditor from the
 * descriptor's editor class or, failing that, from the property type, adds input constraints for
 * the job and user names, and wraps the editor with JSCellEditorHelper. The column methods map the
 * five property names to fixed positions and widths. The disabled-cell and update-listener hooks
 * do nothing.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.R3JobNameTextConstraints;
import com.syrerio.jsc.tws.constraints.R3UserNameTextConstraints;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.JSGenericPropertyTable;
import com.syrerio.jsc.util.widgets.PropertyTableUpdateListener;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.TableCellEditor;

public class ExternalStepHandler implements JSGenericPropertyTable.JSPropertyTableHandler,
        JSGenericPropertyTable.JSPropertyTableColumnizer {
    
    /**
     * Kept untyped for the table interface; getCellEditor requires it to be a JSEngine.
     */
    private Object ivUserData;
    private static ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");     
    
    private final static String className = "com.syrerio.jsc.tws.beans.ExternalStepHandler";
    
    public ExternalStepHandler() {
        super();
    }
    
    public void setUserData( Object data ) {
        ivUserData = data;
    }
    
    public Object getUserData() {
        return ivUserData;
    }
    
    public TableCellEditor getCellEditor( PropertyDescriptor pd ) {
        if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
            JSCTwsBeansLogger.TraceLog.entering(className, "::getCellEditor(PropertyDescriptor)");
        }
        PropertyEditor pe = null;
        JSEngine ivEngine = null;
        Object path = null;
        Object fromDate = null;
        Object toDate = null;
        
        // This check runs before any editor is built, so calling getCellEditor without
        // setUserData(engine) throws IllegalArgumentException for every property.
        if ( ( getUserData() == null ) || !(getUserData() instanceof JSEngine) ) 
            throw new IllegalArgumentException("A JSEngine instance is needed in ivUserData");
        
        ivEngine = (JSEngine)getUserData();
        
        
        // ExternalStepBeanInfo sets TextPropertyEditor for every property except Wait, so only
        // Wait takes the PropertyEditorManager branch below.
        Class proeditor = pd.getPropertyEditorClass();
        if ( proeditor != null ) {
            try {
                // This needs a public no-argument constructor. If it fails, the error is logged,
                // pe stays null, and that null is what reaches createCellEditor.
                pe = (PropertyEditor)proeditor.newInstance();
            } catch ( Exception e ) {
                if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
                    JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, className, "::getCellEditor(PropertyDescriptor)", e.toString());
                    JSCTwsBeansLogger.TraceLog.throwing(className, "::getCellEditor(PropertyDescriptor)", e);
                }
                e.printStackTrace();
            }
        } else {
            // For Wait the type is boolean, so pe is whatever editor is registered for that type,
            // possibly null. The JobName and UserName constraints below apply only when pe is a
            // TextPropertyEditor, so any other editor skips them.
            pe = PropertyEditorManager.findEditor( pd.getPropertyType() );
        }
        //only for the JobName property.
        if ( pd.getName().equals("JobName") && pe instanceof TextPropertyEditor ) {
                   ((TextPropertyEditor)pe).setConstraints ( new R3JobNameTextConstraints (false, false));
            ((TextPropertyEditor)pe).setRequiredField(true);    
        }
        //only for the UserName property.
        if ( pd.getName().equals("UserName") && pe instanceof TextPropertyEditor ) {
                 ((TextPropertyEditor)pe).setConstraints ( new R3UserNameTextConstraints (false, false));
            ((TextPropertyEditor)pe).setRequiredField(true);    
        }
        
        //only for the Parameter property.
        if ( pd.getName().equals("Parameter") && pe instanceof TextPropertyEditor ) {
                   
        }
        
        //only for the Wait property.
        if ( pd.getName().equals("Wait") && pe instanceof TextPropertyEditor ) {
                   
        }
        
        //only for the Target property.
        if ( pd.getName().equals("Target") && pe instanceof TextPropertyEditor ) {
                   
        }
        if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
            JSCTwsBeansLogger.TraceLog.exiting(className, "::getCellEditor(PropertyDescriptor)");
        }
        return JSCellEditorHelper.createCellEditor( pe );
    }
    
    public PropertyEditor findPropertyEditor(PropertyDescriptor pd) {
        // Returns null, so editors come only from getCellEditor.
        return null;
    }
    
    public boolean shouldAddRow(Object data) {
        return true;
    }
    
    public int getColumnIndex(PropertyDescriptor pd) {
        // Positions 0 to 4 match the PDINDEX constants in ExternalStepBeanInfo. An unlisted or
        // renamed property gets -1.
        if (pd.getName().equals("JobName"))
            return 0;
                    
        if (pd.getName().equals("UserName"))
            return 1;
        
        if (pd.getName().equals("Parameter"))
            return 2;

        if (pd.getName().equals("Wait"))
            return 3;
            
        if (pd.getName().equals("Target"))
            return 4;
        
        return -1;
    }
    
    public int getColumnMinWidth(PropertyDescriptor pd) {
        // JobName gets 80. Every other name, listed or not, gets 40, so the later checks do not
        // change the result.
        if (pd.getName().equals("JobName"))
            return 80;
                    
        if (pd.getName().equals("UserName"))
            return 40;

        if (pd.getName().equals("Parameter"))
            return 40;
        
        if (pd.getName().equals("Wait"))
            return 40;
        
        if (pd.getName().equals("Target"))
            return 40;
            
        return 40;
    }
    
    public int getColumnMaxWidth(PropertyDescriptor pd) {
        // Every branch and the fallback return 100, so all columns share one maximum.
        if (pd.getName().equals("JobName"))
            return 100;
                    
        if (pd.getName().equals("UserName"))
            return 100;

        if (pd.getName().equals("Parameter"))
            return 100;
            
        if (pd.getName().equals("Wait"))
            return 100;
        
        if (pd.getName().equals("Target"))
            return 100;
        return 100;
    }
    public Class getColumnTypeFor(PropertyDescriptor pd) {
        // Returns String for every column, including the boolean Wait property.
        return String.class;
    }
    
    public void calculateDisabledCell(Object data, int row, int col, Vector disabledColumns) {
    }
    
    public void calculateNewRowDisabledCells(int row, Vector disabledColumns) {
    }
    
    public void calculateAllDisabledCells(Vector disabledCells, Vector disabledColumns) {
    }
    
    public boolean shouldCalculateDisabled() 
    {
        // false tells the table to skip disabled-cell calculation, which matches the empty
        // calculate methods above.
        return false;
    }
    
    public void addPropertyTableUpdateListener( PropertyTableUpdateListener ptul )
    {
        // Listeners are neither stored nor notified, so registering one has no effect.
        ;
    }
    
    public void removePropertyTableUpdateListener( PropertyTableUpdateListener ptul )
    {
        ;
    }
}

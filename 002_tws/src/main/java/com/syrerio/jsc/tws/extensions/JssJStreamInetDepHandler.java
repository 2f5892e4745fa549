/*
 * Sets up table cell editors for the rows of internetwork dependencies. getCellEditor needs a
 * JSEngine in the user data. It makes a property editor for each descriptor and adjusts the
 * Dependency text editor and the NetAgent workstation picker, then wraps the editor through
 * JSCellEditorHelper. The other methods put NetAgent in column 0 and Dependency in column 1, set
 * fixed column widths, and reject rows that lack an agent or a dependency.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.Maestro.CpuType;
import com.syrerio.Maestro.OSType;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.InetTextConstraints;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.WorkstationNameEditor;
import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.widgets.JSPropertyTableHandler;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.swing.table.TableCellEditor;

public class JssJStreamInetDepHandler extends JSPropertyTableHandler {
    public static final String COPYRIGHT =
        "\n"
            + "Licensed Materials - Property of Acme Software\n\n"
            + "5698-TKS\n\n"
            + "Copyright Acme Software 1999, 2001 All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Acme Software\n";

    private static final String CLASS_REVISION =
        "@(#)08 1.6 twsgui/src/com/syrerio/jsc/tws/extensions/JssJStreamInetDepHandler.java, twsconsole_tws, jsc_1.3, dev20050218 8/25/04 14:16:07";

    private static final String CLASS_NAME = "JssJStreamInetDepHandler";    

    /**
     * This is the default constructor.
     */
    public JssJStreamInetDepHandler() {
        // Only traces entry and exit; no state is set here.
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.entering(CLASS_NAME, "JssJStreamInetDepHandler()");

        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.exiting(CLASS_NAME, "JssJStreamInetDepHandler()");
    }

    public TableCellEditor getCellEditor(PropertyDescriptor pd) {
        String name = pd.getName();
        
        PropertyEditor pe = null;

        // Fails before any editor is made, because the NetAgent editor below needs the engine.
        if (getUserData() == null || !(getUserData() instanceof JSEngine)) {
            throw  new IllegalArgumentException(
                "A JSEngine instance is needed in ivUserData");
        }
        
        JSEngine targetEngine = (JSEngine) getUserData();
        // Throws ClassCastException if the engine's extension is of another type.
        EngineExtendedInfo engineExtendedInfo =
            (EngineExtendedInfo) targetEngine.getExtension();        
        
        // The descriptor's own editor class is used first; only without one does
        // PropertyEditorManager look up an editor by property type.
        Class editorClass = pd.getPropertyEditorClass();
        
        if ( editorClass != null ) {
            try {
                pe = (PropertyEditor)editorClass.newInstance();
            } 
            catch ( Exception e ) {
                // A failed instantiation is logged and printed, not thrown, and pe stays null, so
                // both instanceof branches below are skipped and null goes to createCellEditor.
                if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
                    JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR,
                            CLASS_NAME,
                            "::getCellEditor(PropertyDecriptor)",
                            e.toString());
                    JSCTwsExtensionsLogger.TraceLog.throwing(CLASS_NAME, 
                            "getCellEditor(PropertyDecriptor)", e);
                }
                e.printStackTrace();
            }
        } 
        else {
            pe = PropertyEditorManager.findEditor ( pd.getPropertyType() );
        }

        if ( name.equals( "Dependency" ) &&
             pe instanceof TextPropertyEditor) {
            // The Dependency field is made required, gets the internetwork text constraints and is
            // 16 columns wide.
            InetTextConstraints depConstraint = new InetTextConstraints(true, true);
            TextPropertyEditor tpe = (TextPropertyEditor) pe;
            tpe.setConstraints(depConstraint);
            tpe.setColumns(16);
            tpe.setRequiredField(true);
        }

        if ( pd.getName().equals( "NetAgent" ) &&
                pe instanceof WorkstationNameEditor ) {
               // The engine's expanded-database flag sets the editor's expanded mode.
               boolean classic = engineExtendedInfo.isDatabaseExpanded();
                WorkstationNameEditor jse = (WorkstationNameEditor) pe;
                jse.setJobSchedulingEngine(targetEngine);
                jse.setExpandedMode(classic);
                // Not editable, so the agent is chosen through the editor's search, which is
                // narrowed by CPU type, OS type and aggregation type.
                jse.setEditable(false);
                jse.setRequiredField(true);
                jse.setCpuTypeSearchFilter(CpuType.CPU_XAGENT, false, true);
                jse.setOSTypeSearchFilter(OSType.OS_OTHER.value(), false, true);
                jse.setAggregationTypeSearchFilter(1, false, true);
            }            

        return  JSCellEditorHelper.createCellEditor(pe);
    }

    /**
     * Throws ClassCastException for anything other than JssJStreamInetDep; a null or empty agent
     * or dependency rejects the row, e.g. agent "A" with dependency "" returns false.
     */
    public boolean shouldAddRow(Object newIssueable) {
    	String netAgent = ((JssJStreamInetDep)newIssueable).getNetAgent();
    	String dependency = ((JssJStreamInetDep)newIssueable).getDependency();
    	if (netAgent == null || netAgent.length() <= 0 ||
    		dependency == null || dependency.length() <= 0)
    			return false;
    	return true;    	
    }
    
    /**
     * Any property other than NetAgent and Dependency gets -1.
     */
    public int getColumnIndex(PropertyDescriptor pd) {
        if (pd.getName().equals("Dependency")) {
            return 1;
        }
        else if (pd.getName().equals("NetAgent")) {
            return 0;
        }
        else
            return -1;
    }
    
    /**
     * Every column gets the same bounds, 40 minimum and 200 maximum, whatever the property.
     */
    public int getColumnMinWidth(PropertyDescriptor pd) {
        return 40;
    }
    
    public int getColumnMaxWidth(PropertyDescriptor pd) {
        return 200;
    }
 }

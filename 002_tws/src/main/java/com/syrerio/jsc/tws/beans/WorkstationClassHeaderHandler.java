/*
 * Tunes the customizer's property editors for the workstation class header bean and decides which
 * properties to hide. initPropertyEditor is called per property: the name editor gets text
 * constraints that depend on whether the engine reports an expanded database, the creator and
 * last-updated editors become read-only, and anything else goes to the generic handler. isHidden
 * hides creator and last-updated while the bean's name is empty. Both methods read the bean
 * through the inherited ivCustomizer.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.WorkstationClassNameTextConstraints;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.beans.PropertyEditor;
import java.util.ResourceBundle;

public class WorkstationClassHeaderHandler extends JSGenericCustomizerHandler {

    // NLS constants & variables
    private static ResourceBundle nlsResources = null;

    private static final String className = "com.syrerio.jsc.tws.beans.WorkstationClassHeaderHandler";

    /**
     * Class constructor.
     */
    public WorkstationClassHeaderHandler() {
        // trace entering method
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.entering(className,
                    "::WorkstationClassHeaderHandler()");
        }
        // retrieve nls resources
        nlsResources = ResourceBundle
                .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
        // trace exiting method
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.exiting(className,
                    "::WorkstationClassHeaderHandler()");
        }
    } // End of WorkstationClassHeaderHandler constructor

    public WorkstationClassHeaderHandler(JSGenericCustomizer jsgc) {
        super(jsgc);
        // trace entering method
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.entering(className,
                    "::WorkstationClassHeaderHandler(JSGenericCustomizer)");
        }
        // trace exiting method
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.exiting(className,
                    "::WorkstationClassHeaderHandler(JSGenericCustomizer)");
        }
    } // End of WorkstationClassHeaderHandler constructor

    /**
     * Method called on all property editors to allow their initialization
     * 
     * @param propName
     *            The property descriptor name
     * 
     * @param pe
     *            The corresponding property editor
     */
    public void initPropertyEditor(String propName, PropertyEditor pe) {
        // tracing...
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.entering(className,
                    "::initPropertyEditor(String, PropertyEditor)");
        }

        // check whether the database is expanded
        EngineExtendedInfo engineEInfo = (EngineExtendedInfo) ((JssModelComp) ivCustomizer
                .bean()).getJSEngine().getExtension();
        boolean expandedDatabase = engineEInfo.isDatabaseExpanded();

        TextPropertyEditor textPE = null;
        // Each branch also requires a TextPropertyEditor; a matching name with another editor type
        // falls through to the superclass.
        if (propName.equals(WorkstationClassHeaderBeanInfo.NAME)
                && (pe instanceof TextPropertyEditor)) {
            // initialize the name field
            WorkstationClassNameTextConstraints c = new WorkstationClassNameTextConstraints(
                    expandedDatabase, true);
            ((TextPropertyEditor) pe).setConstraints(c);
        } else if (propName.equals(WorkstationClassHeaderBeanInfo.CREATOR_USER)
                && (pe instanceof TextPropertyEditor)) {
            // These two properties have no setter in the bean info, so their editors are locked
            // too to stop edits in the view.
            textPE = (TextPropertyEditor) pe;
            textPE.setEditable(false);
        } else if (propName
                .equals(WorkstationClassHeaderBeanInfo.LAST_UPDATED)
                && (pe instanceof TextPropertyEditor)) {
            textPE = (TextPropertyEditor) pe;
            textPE.setEditable(false);
        } else {
            super.initPropertyEditor(propName, pe);
        }

        // tracing...
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.exiting(className,
                    "::initPropertyEditor(String, PropertyEditor)");
        }
    } // End of initPropertyEditor method

    public boolean isHidden(String propName) {
        // For example, a header whose getName() returns "" hides both creator and last-updated;
        // once it has a name such as "CLS1", visibility is left to the superclass. The name
        // property itself always goes to the superclass.
        if ((propName.equals(WorkstationClassHeaderBeanInfo.CREATOR_USER) || propName
                .equals(WorkstationClassHeaderBeanInfo.LAST_UPDATED))
                && ((WorkstationClassHeader) ivCustomizer.bean()).getName()
                        .equals(""))
            return true;
        else
            return super.isHidden(propName);
    }

} // End WorkstationClassHeaderHandler

/*
 * Supplies a fixed layout table for the three workstation class header properties, one entry each,
 * keyed by the property-name constants from the bean info; getLayout returns that table.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ListResourceBundle;

public class WorkstationClassHeaderLayout extends JSCustomizerLayoutManager {

    private ListResourceBundle nlsResources;

    /**
     * Entries name properties through the bean info constants, so they stay in step if a constant
     * changes; the leading numbers rise by one per entry, 1 to 3, in the same order as the
     * descriptor indices.
     */
    private static final JSCustomizerLayoutInfo[] layout = {
            JSCustomizerLayoutManager.LAYOUT(WorkstationClassHeaderBeanInfo.NAME, 1,
                    1, 1, 2, null),
            JSCustomizerLayoutManager.LAYOUT(
                    WorkstationClassHeaderBeanInfo.CREATOR_USER, 2, 1, 2, 2, null),
            JSCustomizerLayoutManager.LAYOUT(
                    WorkstationClassHeaderBeanInfo.LAST_UPDATED, 3, 1, 3, 2, null) };

    private static final String className = "com.syrerio.jsc.tws.beans.WorkstationClassHeaderLayout";

    public WorkstationClassHeaderLayout() {
        // trace entering method
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.entering(className,
                    "::WorkstationClassHeaderLayout()");
        }

        // trace exiting method
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.exiting(className,
                    "::WorkstationClassHeaderLayout()");
        }
    } // End of WorkstationClassHeaderLayout class constructor

    /**
     * Gets the JSCustomizerLayout array.
     * 
     * @return the JSCustomizerLayout array.
     */
    public JSCustomizerLayoutInfo[] getLayout() {
        // Returns the static array itself, so every instance shares the same entries.
        return layout;
    }

} // End of WorkstationClassHeaderLayout class

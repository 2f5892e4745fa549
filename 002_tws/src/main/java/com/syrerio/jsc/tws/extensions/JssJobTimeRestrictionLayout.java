/*
 * Describes how the job time restriction customizer arranges its fields: the start, deadline,
 * repeat and duration fields each sit in a titled box, and the time zone field stands on its own.
 * The table is built once when the class loads, with box titles read from the resource bundle at
 * that time. getLayout returns that same array on every call.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

public class JssJobTimeRestrictionLayout extends JSCustomizerLayoutManager
{

    private static final String className = "com.syrerio.jsc.tws.extensions.JssJobTimeRestrictionLayout";
    private static ListResourceBundle nlsMaestro = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    protected static final int LAST_POS = 5;

    /**
     * An entry whose last argument is a box name places that property inside the box declared just
     * above it; TimeZone passes null here instead of a box name.
     */
    private static final JSCustomizerLayoutInfo[] layout = {
        LAYOUT("StartTimeBox", 1, 1, 3, 1, UFResourceLoader.getString(nlsMaestro, "StartTimeText")),
        LAYOUT("StartTime", 1, 0, 1, 1, "StartTimeBox"),
        LAYOUT("DeadlineBox", 2, 1, 3, 1, UFResourceLoader.getString(nlsMaestro, "DeadlineTimeText")),
        LAYOUT("DeadlineTime", 1, 0, 1, 1, "DeadlineBox"),
        LAYOUT("TimeZone", 3, 1, 3, 2, null),
        LAYOUT("EveryTimeBox", 4, 1, 4, 1, UFResourceLoader.getString(nlsMaestro, "RepeatRange.TITLE")),
        LAYOUT("Every", 1, 0, 1, 1, "EveryTimeBox"),
        LAYOUT("DurationBox", 5, 1, 5, 1, UFResourceLoader.getString(nlsMaestro, "JSEstDuration.LABEL")),
        LAYOUT("Duration", 1, 1, 1, 2, "DurationBox")
    };

    public JssJobTimeRestrictionLayout()
    {
        if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            JSCTwsExtensionsLogger.TraceLog.entering(className, "::JssJobTimeRestrictionLayout()");
            JSCTwsExtensionsLogger.TraceLog.exiting(className, "::JssJobTimeRestrictionLayout()");
        }
    }

    /**
     * Returns an array of <code>JSCustomizerLayoutInfo</code> objects.
     */
    public JSCustomizerLayoutInfo[] getLayout()
    {

        return layout;
    }
}

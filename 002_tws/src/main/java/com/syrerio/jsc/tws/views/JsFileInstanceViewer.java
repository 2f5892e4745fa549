/*
 * Table viewer that the file-instance navigator registers as its default. It only supplies its
 * help context ID, and every other behaviour comes from JsBaseTableViewer.
 */
package com.syrerio.jsc.tws.views;

import com.syrerio.jsc.views.JsBaseTableViewer;

public class JsFileInstanceViewer extends JsBaseTableViewer
{

    public static final String COPYRIGHT = "\n" + "Licensed Materials - Property of IBM\n\n" + "5698-TKS\n\n"
            + "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n\n" + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n";

    /**
     * Versioning information.
     */
    private static final String CLASS_REVISION = "@(#)38 1.8 twsgui/src/com/syrerio/jsc/tws/views/JsFileInstanceViewer.java, twsconsole_tws, jsc_1.3 6/24/04 10:53:37";

    /**
     * The class name.
     */
    private static final String CLASS_NAME = "JsFileInstanceViewer";

    /**
     * The base help ID.
     */
    private static final String BASE_HELP_ID = "TWSJSConsoleFilePlanQueryProperties.HELP";

    /**
     * Gets the help context ID.
     * 
     * @return the help context ID
     */
    protected String getViewerHelpID()
    {
        // Every instance returns the same fixed help ID, no matter which engine or query it shows.
        return BASE_HELP_ID;
    }
}

package com.syrerio.jsc.tws.editors;

import com.syrerio.tws.util.Logger;

/**
 * This class holds the static trace logger of this package.
 */
public final class JSCTwsEditorsLogger {
    /**
     * A single static logger for the package; the static block sets its component name once, when
     * the class is first used.
     */
    public final static Logger TraceLog = Logger.getLogger("com.syrerio.jsc.tws.editors");
    static{
        // Runs once, when the class is initialized, before any use of TraceLog.
        JSCTwsEditorsLogger.TraceLog.setComponent("com.syrerio.jsc.tws.editors");
    }
}

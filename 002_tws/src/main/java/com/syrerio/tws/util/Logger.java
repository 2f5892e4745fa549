package com.syrerio.tws.util;

import com.ibm.log.Level;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Trace logger of a package, one per name. Tracing is off unless the system property
 * <code>com.syrerio.tws.trace</code> names the level to trace (ERROR, DEBUG_MID or DEBUG_MAX);
 * entries go to standard error.
 */
public class Logger {
	private static final Map ivLoggers = new HashMap();

	private final String ivName;
	private String ivComponent;
	private final int ivLevel;
	private PrintStream ivOut = System.err;

	protected Logger(String name) {
		ivName = name;
		ivComponent = name;
		// The property is read once per logger, when the logger is made; a later change affects
		// only loggers made afterwards.
		ivLevel = levelOf(System.getProperty("com.syrerio.tws.trace"));
	}

	/**
	 * Returns the logger of the given name, created on first use.
	 */
	public static synchronized Logger getLogger(String name) {
		// The method is synchronized, so threads asking for the same name share one logger.
		Logger logger = (Logger) ivLoggers.get(name);
		if (logger == null) {
			logger = new Logger(name);
			ivLoggers.put(name, logger);
		}
		return logger;
	}

	private static int levelOf(String name) {
		if (name == null)
			return 0;
		Level[] levels = { Level.ERROR, Level.DEBUG_MID, Level.DEBUG_MAX };
		for (int i = 0; i < levels.length; i++)
			if (levels[i].getName().equalsIgnoreCase(name.trim()))
				return levels[i].intValue();
		return 0;
	}

	public void setComponent(String component) {
		ivComponent = component;
	}

	/**
	 * True when any tracing is on for this logger.
	 */
	public boolean isLogging() {
		return ivLevel > 0;
	}

	public void entering(String className, String method) {
		write(Level.DEBUG_MAX, className, method, "ENTRY");
	}

	public void exiting(String className, String method) {
		write(Level.DEBUG_MAX, className, method, "RETURN");
	}

	public void logp(Level level, String className, String method, String text) {
		write(level, className, method, text);
	}

	public void throwing(String className, String method, Throwable t) {
		write(Level.ERROR, className, method, "THROW " + t);
	}

	private void write(Level level, String className, String method, String text) {
		// The chosen level also writes every level of lower value; with tracing off (0), nothing
		// is written.
		if (level.intValue() <= ivLevel)
			ivOut.println("[" + ivComponent + "] " + level + " " + className + method + " " + text);
	}
}

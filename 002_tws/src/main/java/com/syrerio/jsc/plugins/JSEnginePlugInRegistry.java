package com.syrerio.jsc.plugins;

import com.syrerio.jsc.beans.JSEngine;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The plug-ins of each engine. Plug-ins are registered by class name, or made, under a kind (such as
 * "jobPlugIn"), and made when asked for. The task options class of a task type is the engine
 * plug-in's class named after the type, if there is one.
 * An engine's registry starts with the plug-ins registered for all engines.
 */
public class JSEnginePlugInRegistry {
	/** Package of the engine plug-in's task options classes, each named after its task type. */
	static final String TASKS_PACKAGE = "com.syrerio.jsc.tws.tasks.";
	/** Kind of the job plug-ins. */
	public static final String JOB_PLUGIN = "jobPlugIn";

	/** The task types a new job definition can be given, the first one chosen at first. */
	static final String[] TASK_TYPES = { "UNIXSCRIPT", "UNIXCOMMAND", "WNTSCRIPT", "WNTCOMMAND", "WSCLASSSCRIPT",
			"WSCLASSCOMMAND", "MPEJOB", "MPEUSERJOB", "MAESTROGEN", "R3BATCH" };

	private static final Map ivRegistries = new HashMap();
	private static final Map ivDefaultPlugIns = new HashMap();

	static {
		// Registered by name, so loadPlugIns makes a new instance of it on each call.
		registerDefault(JOB_PLUGIN, "com.syrerio.jsc.tws.plugins.MaestroJobPlugIn");
		registerDefault(JOB_PLUGIN, "com.syrerio.jsc.tws.plugins.MaestroINetDepPlugIn");
		for (int i = 0; i < TASK_TYPES.length; i++)
			registerDefault(JOB_PLUGIN, new com.syrerio.jsc.tws.plugins.JSDefaultJobDefinitionPlugIn(TASK_TYPES[i]));
	}

	private final Map ivPlugIns = new HashMap();

	private JSEnginePlugInRegistry() {
		for (java.util.Iterator it = ivDefaultPlugIns.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			// Each registry copies the lists, so a later registerDefault does not reach a registry
			// already made. The entries themselves are shared.
			ivPlugIns.put(e.getKey(), new Vector((Vector) e.getValue()));
		}
	}

	/** The registry of the given engine, made on first use. */
	public static synchronized JSEnginePlugInRegistry getInstance(JSEngine engine) {
		// Registries are keyed by engine name. Engines of one name share a registry, and a null
		// engine has its own.
		String key = engine == null ? "" : engine.getName();
		JSEnginePlugInRegistry registry = (JSEnginePlugInRegistry) ivRegistries.get(key);
		if (registry == null) {
			registry = new JSEnginePlugInRegistry();
			ivRegistries.put(key, registry);
		}
		return registry;
	}

	/** Registers a plug-in class of the given kind for every engine registry made later. */
	public static synchronized void registerDefault(String kind, String className) {
		registerDefault(kind, (Object) className);
	}

	/** Registers a plug-in, or the name of its class, of the given kind for every engine registry made later. */
	public static synchronized void registerDefault(String kind, Object className) {
		Vector names = (Vector) ivDefaultPlugIns.get(kind);
		if (names == null)
			ivDefaultPlugIns.put(kind, names = new Vector());
		// A name or plug-in already registered under the kind, by equals, is not added again.
		if (!names.contains(className))
			names.addElement(className);
	}

	/**
	 * Makes the plug-ins of the given kind; a job plug-in is made only if it handles the given
	 * task type, or any when the task type is null. Classes that cannot be made are left out.
	 */
	public synchronized Vector loadPlugIns(String taskType, String kind) {
		Vector plugIns = new Vector();
		Vector names = (Vector) ivPlugIns.get(kind);
		for (int i = 0; names != null && i < names.size(); i++) {
			Object plugIn = names.elementAt(i);
			try {
				if (plugIn instanceof String)
					plugIn = Class.forName((String) plugIn).getDeclaredConstructor().newInstance();
			} catch (Throwable e) {
				continue;
			}
			// A plug-in that is not a job plug-in is kept whatever the task type.
			if (taskType == null || !(plugIn instanceof JSJobPlugIn)
					|| taskType.equals(((JSJobPlugIn) plugIn).getSupportedTaskType()))
				plugIns.addElement(plugIn);
		}
		return plugIns;
	}

	/**
	 * The bean info of the task options class of the task type, or null when there is none or it
	 * cannot be introspected.
	 */
	public static BeanInfo getTaskOptionsBeanInfo(String taskType) {
		if (taskType == null || taskType.length() == 0)
			return null;
		// For "UNIXSCRIPT" this is com.syrerio.jsc.tws.tasks.UNIXSCRIPT.
		String className = TASKS_PACKAGE + taskType;
		try {
			// The one-argument Class.forName also initialises the class it finds.
			return Introspector.getBeanInfo(Class.forName(className));
		} catch (ClassNotFoundException e) {
			return null;
		} catch (IntrospectionException e) {
			return null;
		}
	}
}

package com.syrerio.jsc.plugins;

import com.syrerio.jsc.beans.JSEngine;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The plug-ins of each engine. Plug-ins are registered by class name under a kind (such as
 * "jobPlugIn"), and made when asked for; the task options class of each task type is registered by
 * class name too. An engine's registry starts with the plug-ins registered for all engines.
 */
public class JSEnginePlugInRegistry {
	/** Kind of the job plug-ins. */
	public static final String JOB_PLUGIN = "jobPlugIn";

	private static final Map ivRegistries = new HashMap();
	private static final Map ivDefaultPlugIns = new HashMap();
	private static final Map ivTaskOptionsClasses = new HashMap();

	static {
		registerDefault(JOB_PLUGIN, "com.syrerio.jsc.tws.plugins.MaestroJobPlugIn");
		registerDefault(JOB_PLUGIN, "com.syrerio.jsc.tws.plugins.MaestroINetDepPlugIn");
		registerTaskOptions("R3BATCH", "com.syrerio.jsc.tws.tasks.R3BATCH");
	}

	private final Map ivPlugIns = new HashMap();

	private JSEnginePlugInRegistry() {
		for (java.util.Iterator it = ivDefaultPlugIns.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			ivPlugIns.put(e.getKey(), new Vector((Vector) e.getValue()));
		}
	}

	/** The registry of the given engine, made on first use. */
	public static synchronized JSEnginePlugInRegistry getInstance(JSEngine engine) {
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
		Vector names = (Vector) ivDefaultPlugIns.get(kind);
		if (names == null)
			ivDefaultPlugIns.put(kind, names = new Vector());
		if (!names.contains(className))
			names.addElement(className);
	}

	/** Registers the task options class of a task type. */
	public static synchronized void registerTaskOptions(String taskType, String className) {
		ivTaskOptionsClasses.put(taskType, className);
	}

	/**
	 * Makes the plug-ins of the given kind; a job plug-in is made only if it handles the given
	 * task type, or any when the task type is null. Classes that cannot be made are left out.
	 */
	public synchronized Vector loadPlugIns(String taskType, String kind) {
		Vector plugIns = new Vector();
		Vector names = (Vector) ivPlugIns.get(kind);
		for (int i = 0; names != null && i < names.size(); i++) {
			Object plugIn;
			try {
				plugIn = Class.forName((String) names.elementAt(i)).getDeclaredConstructor().newInstance();
			} catch (Throwable e) {
				continue;
			}
			if (taskType == null || !(plugIn instanceof JSJobPlugIn)
					|| taskType.equals(((JSJobPlugIn) plugIn).getSupportedTaskType()))
				plugIns.addElement(plugIn);
		}
		return plugIns;
	}

	/**
	 * The bean info of the task options class registered for the task type, or null when none is
	 * or it cannot be introspected.
	 */
	public static BeanInfo getTaskOptionsBeanInfo(String taskType) {
		String className;
		synchronized (JSEnginePlugInRegistry.class) {
			className = (String) ivTaskOptionsClasses.get(taskType);
		}
		if (className == null)
			return null;
		try {
			return Introspector.getBeanInfo(Class.forName(className));
		} catch (ClassNotFoundException e) {
			return null;
		} catch (IntrospectionException e) {
			return null;
		}
	}
}

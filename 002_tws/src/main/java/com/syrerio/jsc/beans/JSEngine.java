package com.syrerio.jsc.beans;

import com.syrerio.Maestro.EngineHelper;
import com.syrerio.Maestro.EngineInformationHolder;

import java.lang.reflect.Constructor;
import java.util.StringTokenizer;

/**
 * A scheduling engine the console works with: its name, its services and the engine specific
 * extension. The services and the extension are the engine plug-in's classes, made by name.
 * The first engine made is the current engine.
 */
public class JSEngine {
	/** Name of the engine when none is given. */
	public static final String DEFAULT_NAME = "TWS";
	/** The engine plug-in's services class. */
	static final String SERVICES_CLASS = "com.syrerio.jsc.tws.extensions.EngineServices";
	/** The engine plug-in's extension class. */
	static final String EXTENSION_CLASS = "com.syrerio.jsc.tws.extensions.EngineExtendedInfo";
	/** Number of objects a list request returns at most. */
	public static final int DEFAULT_ITERATOR_SIZE = 100;

	/**
	 * Holds the first JSEngine constructed, whatever its name. Later engines never replace it.
	 */
	private static JSEngine ivCurrentEngine;

	private final String ivName;
	private EngineServices ivServices;
	private EngineExtendedInfo ivExtension;
	private JSComponentFactory ivFactory;
	private final int ivIteratorSize = DEFAULT_ITERATOR_SIZE;

	public JSEngine() {
		this(DEFAULT_NAME);
	}

	public JSEngine(String name) {
		ivName = name;
		// The class lock is the same one the static synchronized getCurrentEngine holds, so two
		// engines made at once cannot both become current.
		synchronized (JSEngine.class) {
			if (ivCurrentEngine == null)
				ivCurrentEngine = this;
		}
	}

	/**
	 * The engine the console works with now; one is created when there is none yet.
	 */
	public static synchronized JSEngine getCurrentEngine() {
		if (ivCurrentEngine == null)
			new JSEngine();
		return ivCurrentEngine;
	}

	public String getName() {
		return ivName;
	}

	public String toString() {
		return ivName;
	}

	/**
	 * The engine's services, made on first use.
	 */
	public synchronized EngineServices getServices() {
		// Made once per engine under the instance lock. If create throws, the field stays null and
		// the next call tries again.
		if (ivServices == null)
			ivServices = (EngineServices) create(SERVICES_CLASS);
		return ivServices;
	}

	/**
	 * The engine specific information and conversions, made on first use.
	 */
	public synchronized EngineExtendedInfo getExtension() {
		if (ivExtension == null)
			ivExtension = (EngineExtendedInfo) create(EXTENSION_CLASS);
		return ivExtension;
	}

	/** The maker of the engine plug-in's model objects. */
	public synchronized JSComponentFactory getComponentFactory() {
		if (ivFactory == null)
			ivFactory = new JSComponentFactory(this);
		return ivFactory;
	}

	/** The maker of the engine plug-in's editors. */
	public JSComponentFactory getEditorsComponentFactory() {
		// Editors and model objects come from the one factory.
		return getComponentFactory();
	}

	/**
	 * Makes the named plug-in class, handing it this engine when it has a constructor for it.
	 */
	private Object create(String className) {
		try {
			Class c = Class.forName(className);
			try {
				// A constructor taking a JSEngine is preferred. Only when there is none is the
				// no-argument constructor used and the engine set afterwards. Any other failure
				// becomes an IllegalStateException.
				Constructor withEngine = c.getConstructor(new Class[] { JSEngine.class });
				return withEngine.newInstance(new Object[] { this });
			} catch (NoSuchMethodException e) {
				Object o = c.getDeclaredConstructor().newInstance();
				if (o instanceof JSEngineServices)
					((JSEngineServices) o).setJSEngine(this);
				else if (o instanceof EngineExtendedInfo)
					((EngineExtendedInfo) o).setJSEngine(this);
				return o;
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create " + className + ": " + e);
		}
	}

	public int getIteratorSize() {
		return ivIteratorSize;
	}

	/**
	 * The engine's version as it reports it, such as "8.2.0".
	 */
	public String getVersion() {
		EngineInformationHolder holder = new EngineInformationHolder();
		EngineHelper.narrow(getServices().getSchedulerRep()).getEngineInformation(holder);
		// null when the engine reports no information.
		return holder.value == null ? null : holder.value.maeVersion;
	}

	/**
	 * Compares the engine's version with the given one: negative if the engine is older, 0 if
	 * equal, positive if newer. Missing parts of the engine's version count as 0.
	 */
	public int compareVersionTo(int version, int release, int modification) {
		return compareVersions(getVersion(), new int[] { version, release, modification });
	}

	/**
	 * Only the leading digits of each dot-separated part count: "1a" gives 1, "x" gives 0. Parts
	 * beyond other.length are ignored, and a null version counts as all zeros. Example:
	 * "8.2.0-fp1" against {8, 2, 1} reads as 8, 2, 0 and gives -1.
	 */
	static int compareVersions(String engineVersion, int[] other) {
		int[] parts = new int[other.length];
		if (engineVersion != null) {
			StringTokenizer st = new StringTokenizer(engineVersion, ".");
			for (int i = 0; i < parts.length && st.hasMoreTokens(); i++) {
				String t = st.nextToken().trim();
				int n = 0;
				while (n < t.length() && Character.isDigit(t.charAt(n)))
					n++;
				parts[i] = n == 0 ? 0 : Integer.parseInt(t.substring(0, n));
			}
		}
		for (int i = 0; i < parts.length; i++)
			if (parts[i] != other[i])
				return parts[i] < other[i] ? -1 : 1;
		return 0;
	}
}

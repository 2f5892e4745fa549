package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * What the console knows of a scheduling engine of this kind beyond the generic part: whether
 * its database and plan take the expanded (longer) names, whether it has secure workstations,
 * and the kinds of prompt and resource dependencies its jobs may have, each by its shown name
 * and the class of its objects.
 */
public class EngineExtendedInfo extends com.syrerio.jsc.beans.EngineExtendedInfo {

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private static final String BEANS = "com.syrerio.jsc.tws.beans.";

	private static final String EXTENSIONS = "com.syrerio.jsc.tws.extensions.";

	private Hashtable ivResourceDependencyTypes = new Hashtable();

	/** The archived plan the plan views show, or null for the current plan. */
	private PlanArchive ivCurrentSymphony = null;

	public EngineExtendedInfo() {
		super();
	}

	public EngineExtendedInfo(JSEngine engine) {
		super(engine);
	}

	public boolean isDatabaseExpanded() {
		return EngineInfo.isDbExpanded(getJSEngine());
	}

	public boolean isPlanExpanded() {
		return EngineInfo.isPlanExpanded(getJSEngine());
	}

	/**
	 * Secure (SSL) workstations came with the engines of version 8.2.
	 */
	public boolean supportsSecureWorkstation() {
		// Version 8.2.0 and later; for example, 8.2.0 gives true and 8.1.x false.
		return getJSEngine().compareVersionTo(8, 2, 0) >= 0;
	}

	/**
	 * The job streams of this engine may name a calendar of their own for their free days.
	 */
	public boolean supportsCustomFreeDaysCalendar() {
		return true;
	}

	/**
	 * @return the names of the classes that can be loaded, by their shown names
	 */
	private static Hashtable types(String[][] namesAndClasses) {
		// Keys are shown names from the bundle, values class names; a key missing from the bundle
		// throws, and a repeated shown name keeps the last class.
		Hashtable table = new Hashtable();
		for (int i = 0; i < namesAndClasses.length; i++) {
			try {
				// Class.forName loads and initializes the class; a class not on the classpath
				// leaves its kind out.
				table.put(NLS.getString(namesAndClasses[i][0]), Class.forName(namesAndClasses[i][1]).getName());
			} catch (ClassNotFoundException e) {
				// a kind this console does not have is not offered
			}
		}
		return table;
	}

	public Hashtable getPromptDependencyTypeList() {
		return types(new String[][] { { "PredefinedPrompt", BEANS + "PromptHeader" },
				{ "AdHocPrompt", BEANS + "AdHocPromptDependency" } });
	}

	public Hashtable getPromptDependencyInstanceTypeList() {
		return types(new String[][] { { "PredefinedPrompt", BEANS + "PredefinedPromptDependencyInstance" },
				{ "AdHocPrompt", BEANS + "AdHocPromptDependencyInstance" } });
	}

	public Hashtable getPromptDependencyInstanceTypeListForSubmit() {
		// For submit, the predefined prompt has its own class, while the ad hoc prompt uses the
		// same class as for instances.
		return types(new String[][] { { "PredefinedPrompt", BEANS + "PredefinedPromptDependencyInstanceForSubmit" },
				{ "AdHocPrompt", BEANS + "AdHocPromptDependencyInstance" } });
	}

	/**
	 * Fills the resource dependency kinds of the database: files and logical resources.
	 */
	public void setupResourceDependencyTypeList() {
		ivResourceDependencyTypes = types(new String[][] { { "FileDependency", EXTENSIONS + "JssFileResDep" },
				{ "LogicalResources", EXTENSIONS + "JssLogicalResDep" } });
	}

	public Hashtable getResourceDependencyTypeList() {
		// Filled on first use; if no class loads, the table stays empty and each call tries again.
		if (ivResourceDependencyTypes.isEmpty()) {
			setupResourceDependencyTypeList();
		}
		// The same table is returned every time, so changes a caller makes remain in it.
		return ivResourceDependencyTypes;
	}

	public Hashtable getResourceDependencyInstanceTypeList() {
		return types(new String[][] { { "LogicalResources", EXTENSIONS + "JssLogicalResDepInstance" } });
	}

	public Hashtable getLogicalDependencyInstanceTypeForSubmitList() {
		return types(new String[][] { { "LogicalResources", EXTENSIONS + "JssLogicalResDepInstanceForSubmit" } });
	}

	/**
	 * @return the archived plan that the plan queries read, or null for the current plan
	 */
	public PlanArchive getCurrentSymphony() {
		return ivCurrentSymphony;
	}

	/**
	 * An archived plan of the engine: the file that holds it.
	 */
	public static class PlanArchive {
		private final String ivFileName;

		public PlanArchive(String fileName) {
			ivFileName = fileName;
		}

		public String getFile_name() {
			return ivFileName;
		}
	}
}

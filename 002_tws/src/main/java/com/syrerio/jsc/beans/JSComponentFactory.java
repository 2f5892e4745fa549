package com.syrerio.jsc.beans;

import com.syrerio.jsc.editors.JSAWorkstationInstanceAvailEditorModel;

/**
 * Makes the engine plug-in's model objects and editors for the generic console: the plug-in's
 * classes are found by name in its packages, and the model objects are bound to the engine.
 */
public class JSComponentFactory {
	/** Package of the engine plug-in's model classes. */
	static final String MODEL_PACKAGE = "com.syrerio.jsc.tws.extensions.";
	/** Package of the engine plug-in's editors. */
	static final String EDITORS_PACKAGE = "com.syrerio.jsc.tws.extensions.editors.";

	private final JSEngine ivEngine;

	public JSComponentFactory(JSEngine engine) {
		ivEngine = engine;
	}

	public Object createJobInstance() {
		return create(MODEL_PACKAGE + "JssJobInstance");
	}

	public Object createJobStreamInstance() {
		return create(MODEL_PACKAGE + "JssJobStreamInstanceHeader");
	}

	/** The model of the resource instance editor. */
	public Object createResourceModel() {
		return create(MODEL_PACKAGE + "JSResourceInstanceModel");
	}

	/** The model of the workstation instance editor. */
	public JSAWorkstationInstanceAvailEditorModel createWorkstationInstanceModel() {
		// If the plug-in's class is not this model, the cast throws ClassCastException, outside
		// create's wrapping.
		return (JSAWorkstationInstanceAvailEditorModel) create(MODEL_PACKAGE + "JSWorkstationInstanceModel");
	}

	/** A resource instance of the given resource type. */
	public Object createResourceInstance(String type) {
		Object header = create(MODEL_PACKAGE + "JssResourceInstanceHeader");
		// The type is set only on a JssResourceInstanceHeader and only when it is non-empty.
		// Otherwise the header keeps the type it was made with.
		if (header instanceof JssResourceInstanceHeader && type != null && type.length() > 0)
			((JssResourceInstanceHeader) header).setType(type);
		return header;
	}

	/**
	 * A workstation instance of the plan; toLoad tells that it is to be filled from the engine
	 * rather than edited new. Both are made the same way.
	 */
	public Object createWorkstation(boolean toLoad) {
		return create(MODEL_PACKAGE + "JssWorkstationInstanceHeader");
	}

	/** The properties editor of a job definition. */
	public Object createJobPropEditor() {
		return create(EDITORS_PACKAGE + "JssJobPropertiesEditor");
	}

	/** The properties editor of a job instance. */
	public Object createJobInstancePropEditor() {
		return create(EDITORS_PACKAGE + "JssJobInstancePropertiesEditor");
	}

	/**
	 * Uses the class's no-argument constructor. Model components are bound to this factory's
	 * engine. Any failure, a missing class included, becomes an IllegalStateException naming the
	 * class.
	 */
	private Object create(String className) {
		try {
			Object o = Class.forName(className).getDeclaredConstructor().newInstance();
			if (o instanceof JssModelComp)
				((JssModelComp) o).setJSEngine(ivEngine);
			return o;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create " + className + ": " + e);
		}
	}
}

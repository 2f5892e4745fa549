package com.syrerio.jsc.editors;

import java.util.Vector;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.core.UFManager;

/**
 * The editor of a resource of the plan, opened in its own window. Listeners are told when the
 * resource is loaded ("JssAResourceInstanceHeader") or when the load is given up.
 */
public abstract class JSResourceInstanceEditor extends JSInstanceEditor {

	/**
	 * Holds the id and the header of the resource edited, as read from the engine.
	 */
	protected JSResourceInstanceModel model;

	/** Opens the window on the resource of the arguments. */
	public abstract void realLaunch(JSResourceInstanceEditorArguments arguments, UFManager manager,
			Vector existingPropertyTabs, boolean modal, UFFrame owner);
}

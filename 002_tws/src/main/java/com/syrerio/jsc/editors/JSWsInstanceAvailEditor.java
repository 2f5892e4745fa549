package com.syrerio.jsc.editors;

import java.util.Vector;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.core.UFManager;

/**
 * The availability editor of a workstation of the plan, opened in its own window. Listeners
 * are told when the workstation is loaded or when the load is given up.
 */
public abstract class JSWsInstanceAvailEditor extends JSInstanceEditor {

	/**
	 * Typed by the interface, so any implementation of the availability model can be held.
	 */
	protected JSAWorkstationInstanceAvailEditorModel model;

	/** Opens the window on the workstation of the arguments. */
	public abstract void realLaunch(JSResourceInstanceEditorArguments arguments, UFManager manager,
			Vector additionalInfo, boolean construct, UFFrame owner);
}

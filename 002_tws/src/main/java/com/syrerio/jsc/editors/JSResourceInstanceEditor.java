package com.syrerio.jsc.editors;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;
import java.util.Vector;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.core.UFManager;

/**
 * The editor of a resource of the plan, opened in its own window. Listeners are told when the
 * resource is loaded ("JssAResourceInstanceHeader") or when the load is given up.
 */
public abstract class JSResourceInstanceEditor {

	protected static final ResourceBundle nlsResources =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	protected PropertyChangeSupport ivPropChange = new PropertyChangeSupport(this);
	/** The window open on the same resource, if any. */
	protected JSPropFrame proDlg;
	protected JSResourceInstanceModel model;
	protected JSEngine ivEngine;
	/** Whether a new resource is made. */
	protected boolean toOpenNew = false;
	/** Whether the management framework is used. */
	protected boolean useTME = true;

	/** Opens the window on the resource of the arguments. */
	public abstract void realLaunch(JSResourceInstanceEditorArguments arguments, UFManager manager,
			Vector existingPropertyTabs, boolean modal, UFFrame owner);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		ivPropChange.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		ivPropChange.removePropertyChangeListener(l);
	}
}

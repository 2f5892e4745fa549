package com.syrerio.jsc.editors;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;
import java.util.Vector;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.core.UFManager;

/**
 * The availability editor of a workstation of the plan, opened in its own window. Listeners
 * are told when the workstation is loaded or when the load is given up.
 */
public abstract class JSWsInstanceAvailEditor {

	protected static final ResourceBundle nlsResources =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	protected PropertyChangeSupport ivPropChange = new PropertyChangeSupport(this);
	/** The window open on the same workstation, if any. */
	protected JSPropFrame proDlg;
	protected JSAWorkstationInstanceAvailEditorModel model;
	protected JSEngine ivEngine;
	/** Whether a new workstation is made. */
	protected boolean toOpenNew = false;
	/** Whether the management framework is used. */
	protected boolean useTME = true;

	/** Opens the window on the workstation of the arguments. */
	public abstract void realLaunch(JSResourceInstanceEditorArguments arguments, UFManager manager,
			Vector additionalInfo, boolean construct, UFFrame owner);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		ivPropChange.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		ivPropChange.removePropertyChangeListener(l);
	}
}

package com.syrerio.jsc.editors;

import java.awt.Component;
import java.util.Vector;

import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssModelValidator;
import com.syrerio.jsc.plugins.JSEditorPlugInEvent;
import com.syrerio.jsc.plugins.JSJobPlugIn;
import com.syrerio.uif.core.UFEventListener;
import com.syrerio.uif.core.beancontext.Aggregate;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;

/**
 * The job stream editor as the context of its job plug-ins: the plug-ins join it (and are
 * told so with an "Added" child state event), get its model and view, and are handed the
 * editor's requests (add a job, open a job...) as {@link JSEditorPlugInEvent}s. The jobs
 * added are checked by the editor's validator.
 */
public class JSEditorConsole implements BeanContext {

	private JSJobStreamEditorModel ivModel;
	private Component ivView;
	/**
	 * Each console starts with its own validator. setValidator only affects jobs registered after
	 * it is called.
	 */
	private JssModelValidator ivValidator = new JssModelValidator();
	private Vector ivListeners = new Vector();
	private BeanContext ivParent;

	public JSEditorConsole(JSJobStreamEditorModel model, Component view) {
		ivModel = model;
		ivView = view;
	}

	public JSJobStreamEditorModel getModel() {
		return ivModel;
	}

	public Component getView() {
		return ivView;
	}

	/** Shows the model's changes in the view. */
	public void updateCurrentView() {
		if (ivView != null) {
			ivView.invalidate();
			ivView.repaint();
		}
	}

	public void setValidator(JssModelValidator validator) {
		ivValidator = validator;
	}

	/** Makes the editor's validator check the job. */
	public void registerValidator(Object job) {
		if (job instanceof JssModelComp)
			((JssModelComp) job).setValidator(ivValidator);
	}

	/** Stops the editor's validator checking the job. */
	public void unregisterValidator(Object job) {
		if (job instanceof JssModelComp)
			((JssModelComp) job).removeVetoableChangeListener(ivValidator);
	}

	public void addJSEditorPlugInEventListener(JSJobPlugIn plugIn) {
		// A plug-in is listed once, so it gets each event once.
		if (!ivListeners.contains(plugIn))
			ivListeners.add(plugIn);
	}

	public void removeJSEditorPlugInEventListener(JSJobPlugIn plugIn) {
		ivListeners.remove(plugIn);
	}

	/**
	 * Hands the request to the plug-ins: the event delivers itself to each one, which does what
	 * its type asks (add a job of the plug-in's task type, open a job...).
	 */
	public void firePlugInEvent(JSEditorPlugInEvent event) {
		// The event is handed round over a copy of the list, so a plug-in may add or remove
		// listeners while it handles the event.
		Object[] listeners = ivListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			// Listeners that are not UFEventListeners are skipped.
			if (listeners[i] instanceof UFEventListener)
				event.deliver((UFEventListener) listeners[i]);
		}
	}

	public Aggregate contextServices() {
		// Services come from the parent context. Before the console is added to one, there are
		// none and this returns null.
		return ivParent == null ? null : ivParent.contextServices();
	}

	public void childStateChanged(ChildStateEvent event) throws ChildVetoException {
		// Only events about this console count. "Added" records the new parent; any other type
		// detaches the console.
		if (event.getSource() == this)
			ivParent = "Added".equals(event.getTypeName()) ? event.getBeanContext() : null;
	}

	public BeanContext getBeanContext() {
		return ivParent;
	}
}

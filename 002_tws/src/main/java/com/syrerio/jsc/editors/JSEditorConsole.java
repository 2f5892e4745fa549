package com.syrerio.jsc.editors;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.Vector;

import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssModelValidator;
import com.syrerio.jsc.plugins.JSEditorPlugInEvent;
import com.syrerio.jsc.plugins.JSJobPlugIn;
import com.syrerio.jsc.util.JSUtil;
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
		if (!ivListeners.contains(plugIn))
			ivListeners.add(plugIn);
	}

	public void removeJSEditorPlugInEventListener(JSJobPlugIn plugIn) {
		ivListeners.remove(plugIn);
	}

	/**
	 * Hands the request to the plug-ins: each one's method of the request's name (addJob,
	 * openJob, createAnotherJob...) is called with the event.
	 */
	public void firePlugInEvent(String request, JSEditorPlugInEvent event) {
		Object[] listeners = ivListeners.toArray();
		for (int i = 0; i < listeners.length; i++) {
			Method method = findMethod(listeners[i].getClass(), request);
			if (method == null)
				continue;
			try {
				method.setAccessible(true);
				method.invoke(listeners[i], event);
			} catch (Exception e) {
				JSUtil.debug("JSEditorConsole::firePlugInEvent " + request, e);
			}
		}
	}

	private static Method findMethod(Class cls, String name) {
		for (Class c = cls; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(name, JSEditorPlugInEvent.class);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		return null;
	}

	public Aggregate contextServices() {
		return ivParent == null ? null : ivParent.contextServices();
	}

	public void childStateChanged(ChildStateEvent event) throws ChildVetoException {
		if (event.getSource() == this)
			ivParent = "Added".equals(event.getTypeName()) ? event.getBeanContext() : null;
	}

	public BeanContext getBeanContext() {
		return ivParent;
	}
}

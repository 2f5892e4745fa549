package com.syrerio.jsc.util.widgets;

import java.awt.Color;
import java.util.Vector;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssScheduledInstance;

/**
 * A graph node that stands for a scheduled instance of the plan, with its fill and line
 * colours and its selection.
 */
public class JSGraphDataNode extends JSGraphNode {

	private Color ivFillColor;
	private Color ivLineColor;
	private boolean ivSelected;
	private JssModelComp ivModel;
	private JssScheduledInstance ivScheduledInstance;

	public JSGraphDataNode(String id, String label, Color fillColor, Color lineColor,
			boolean isSelected) {
		super(id, label);
		ivFillColor = fillColor;
		ivLineColor = lineColor;
		ivSelected = isSelected;
		// The fill colour is also the node colour. No listener can be attached yet, so this change
		// reaches no one.
		setNodeColor(fillColor);
	}

	public Color getFillColor() {
		return ivFillColor;
	}

	public Color getLineColor() {
		return ivLineColor;
	}

	public boolean isSelected() {
		return ivSelected;
	}

	public void setSelected(boolean selected) {
		ivSelected = selected;
	}

	/** Sets the model shown; a scheduled instance becomes the node's instance. */
	public void setModel(JssModelComp model) throws JSException {
		ivModel = model;
		setUserData(model);
		// A model that is not a scheduled instance leaves the previous instance in place.
		if (model instanceof JssScheduledInstance)
			ivScheduledInstance = (JssScheduledInstance) model;
	}

	public JssModelComp getModel() {
		return ivModel;
	}

	public JssScheduledInstance getScheduledInstance() {
		return ivScheduledInstance;
	}

	public void setScheduledInstance(JssScheduledInstance instance) {
		ivScheduledInstance = instance;
		// An instance that is also a model replaces the model; the user data becomes the instance
		// either way.
		if (instance instanceof JssModelComp)
			ivModel = (JssModelComp) instance;
		setUserData(instance);
	}

	/** The engine of the model shown, or null. */
	public JSEngine getEngine() {
		return ivModel == null ? null : ivModel.getJSEngine();
	}

	/** The nodes that follow this one; none unless a subclass looks them up. */
	public Vector getSuccessors() {
		// A new empty Vector is returned on each call.
		return new Vector();
	}
}

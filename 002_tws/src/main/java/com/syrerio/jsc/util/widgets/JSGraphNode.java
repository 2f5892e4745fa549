package com.syrerio.jsc.util.widgets;

import java.awt.Color;
import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import com.syrerio.jsc.graph.GraphObject;

/**
 * A node of a job stream graph: the object it stands for (its user data), its label, image,
 * colour and overlay image. Listeners are told when it is added to the graph and when its
 * look changes.
 */
public class JSGraphNode implements GraphObject {

	/** The property fired when the node is added to its graph. */
	public static final String ADDED_TO_GRAPH = "addedToGraph";

	private String ivId;
	private String ivLabel;
	private Object ivUserData;
	private Image ivImage;
	private Image ivOverlapedImage;
	private Color ivNodeColor;
	/**
	 * Once the node is in its graph, this is never reset.
	 */
	private boolean ivInGraph = false;
	private PropertyChangeSupport ivChanges = new PropertyChangeSupport(this);

	public JSGraphNode(String id, String label) {
		ivId = id;
		ivLabel = label;
	}

	public String getId() {
		return ivId;
	}

	public String getLabel() {
		return ivLabel;
	}

	public Object getUserData() {
		return ivUserData;
	}

	public void setUserData(Object data) {
		ivUserData = data;
	}

	/** Puts the node in its graph, once. */
	public void addToGraph() {
		if (!ivInGraph) {
			ivInGraph = true;
			// The event fires only the first time, from false to true.
			ivChanges.firePropertyChange(ADDED_TO_GRAPH, false, true);
		}
	}

	public boolean isInGraph() {
		return ivInGraph;
	}

	public Image getImage() {
		return ivImage;
	}

	public void setImage(Image image) {
		Image old = ivImage;
		ivImage = image;
		// PropertyChangeSupport fires nothing when the old and new values are equal and not null,
		// so setting the same image again is silent.
		ivChanges.firePropertyChange("image", old, image);
	}

	public Image getOverlapedImage() {
		return ivOverlapedImage;
	}

	public void setOverlapedImage(Image image) {
		Image old = ivOverlapedImage;
		ivOverlapedImage = image;
		ivChanges.firePropertyChange("overlapedImage", old, image);
	}

	public Color getNodeColor() {
		return ivNodeColor;
	}

	public void setNodeColor(Color color) {
		Color old = ivNodeColor;
		ivNodeColor = color;
		ivChanges.firePropertyChange("nodeColor", old, color);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		ivChanges.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		ivChanges.removePropertyChangeListener(l);
	}
}

package com.syrerio.jsc.graph;

/**
 * An object drawn in a graph: it carries the model object it stands for.
 */
public interface GraphObject {
	/** The model object the graph object stands for. */
	Object getUserData();
}

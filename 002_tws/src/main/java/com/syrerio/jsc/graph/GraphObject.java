package com.syrerio.jsc.graph;

/**
 * TODO
 */
public interface GraphObject {
}

package com.syrerio.jsc.beans;

/**
 * TODO
 */
public interface JssAWorkstation extends JssAResource {
}

package com.syrerio.jsc.beans;

/**
 * A workstation: the resource jobs run on.
 */
public interface JssAWorkstation extends JssAResource {
}

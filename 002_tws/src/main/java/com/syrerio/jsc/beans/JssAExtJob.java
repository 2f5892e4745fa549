package com.syrerio.jsc.beans;

/**
 * TODO
 */
public interface JssAExtJob extends JssAJob {
}

package com.syrerio.jsc.beans;

/**
 * TODO
 */
public interface JssAStreamHeader {
}

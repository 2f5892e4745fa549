package com.syrerio.jsc.plugins;

/**
 * TODO
 */
public interface JSJobPlugIn {
}

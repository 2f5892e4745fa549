package com.syrerio.jsc.plugins;

/**
 * TODO
 */
public class JSDefaultJobPlugIn implements JSJobPlugIn {
}

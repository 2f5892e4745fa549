package com.syrerio.jsc.plugins;

/**
 * TODO
 */
public class JSExternalJobPlugIn extends JSDefaultJobPlugIn {
}

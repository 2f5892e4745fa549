package com.syrerio.jsc.plugins;

/**
 * TODO
 */
public class JSEnginePlugInRegistry {
}

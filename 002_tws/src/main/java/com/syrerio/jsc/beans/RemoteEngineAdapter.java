package com.syrerio.jsc.beans;

/**
 * Base of the adapters between the console and an engine on another machine.
 */
public class RemoteEngineAdapter {
}

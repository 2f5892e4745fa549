package com.syrerio.jsc.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the static access to per-engine data: the data of each engine, by engine name.
 */
public class EngineInfo {
	/** EngineInfoData of each engine, keyed by the engine's name. */
	protected static final Map ivData = new HashMap();

}

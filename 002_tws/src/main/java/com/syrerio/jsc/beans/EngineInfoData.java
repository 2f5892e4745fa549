package com.syrerio.jsc.beans;

/**
 * Base of the data an engine reports about itself; it is bound to the engine it describes.
 */
public class EngineInfoData {
	private JSEngine ivEngine;

	public EngineInfoData(JSEngine engine) {
		// The engine is bound through the setter, so a subclass overriding setEngine also sees the
		// constructor's engine.
		setEngine(engine);
	}

	public JSEngine getEngine() {
		return ivEngine;
	}

	public void setEngine(JSEngine engine) {
		ivEngine = engine;
	}
}

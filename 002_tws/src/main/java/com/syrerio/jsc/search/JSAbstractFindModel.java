package com.syrerio.jsc.search;

import com.syrerio.jsc.beans.JSEngine;

/**
 * A find model that searches the objects of a scheduling engine.
 */
public abstract class JSAbstractFindModel extends AbstractFindModel {

	public abstract void setJSEngine(JSEngine engine);

	public abstract JSEngine getJSEngine();
}

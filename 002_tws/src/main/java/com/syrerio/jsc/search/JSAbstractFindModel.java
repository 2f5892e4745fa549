package com.syrerio.jsc.search;

import com.syrerio.jsc.beans.JSEngine;

/**
 * A find model that searches the objects of a scheduling engine.
 */
public abstract class JSAbstractFindModel extends AbstractFindModel {

	public abstract void setJSEngine(JSEngine engine);

	public abstract JSEngine getJSEngine();

	/** The name pattern of the text typed: the text trimmed, or "*" for all when it is blank. */
	protected static String namePattern(String text) {
		// For example, "  ab " gives "ab", while null, "" and "   " all give "*".
		return text == null || text.trim().length() == 0 ? "*" : text.trim();
	}
}

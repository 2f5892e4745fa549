package com.syrerio.jsc.editors;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssResourceInstanceHeader;

/**
 * The model of a resource editor: it makes, loads and holds the resource edited.
 */
public interface JssAResourceEditorModel {

	/** A new blank resource of the engine. */
	JssResourceInstanceHeader instantiateResourceHeader();

	/** Reads the resource of the id set from the engine. */
	void load() throws JSException;
}

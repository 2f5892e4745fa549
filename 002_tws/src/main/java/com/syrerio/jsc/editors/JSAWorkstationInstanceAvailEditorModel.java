package com.syrerio.jsc.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAWorkstation;

/**
 * The model of the availability editor of a workstation of the plan.
 */
public interface JSAWorkstationInstanceAvailEditorModel {

	void setJSEngine(JSEngine engine);

	JSEngine getJSEngine();

	String getWorkstationId();

	void setWorkstationId(String id);

	JssAWorkstation getWorkstationInstance();

	/**
	 * The header is taken as any object, while getWorkstationInstance returns a JssAWorkstation.
	 */
	void setWorkstationInstance(Object header);

	void load() throws JSException;

	void save() throws JSException;
}

package com.syrerio.jsc.editors;

import java.util.Vector;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssJobInstance;
import com.syrerio.jsc.beans.JssJobStreamInstanceHeader;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;

/**
 * The page of the dependencies of a job or job stream of the plan.
 */
public abstract class JssAJobDependencyInstanceEditor extends JSGenericTableEditor {

	/**
	 * There is one overload for each kind of plan object: a job instance or a job stream instance
	 * header.
	 */
	public abstract void setObject(JssJobInstance model);

	public abstract void setObject(JssJobStreamInstanceHeader model);

	/** Shows the dependencies. */
	public abstract void setObject(Vector models, JSEngine engine, boolean reset);
}

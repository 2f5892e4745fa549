package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.tws.editors.TaskTypePropertyEditor;

import java.beans.PropertyEditor;

/**
 * Hands the engine of the task type choice to its editor, which lists that engine's task types.
 */
public class JobDefDialogHeaderHandler extends JSGenericCustomizerHandler {

	public JobDefDialogHeaderHandler(JSGenericCustomizer customizer) {
		super(customizer);
	}

	/**
	 * Only the task type editor needs the engine, to list its task types. The cast takes the bean
	 * to be a JssModelComp. Other editors are left untouched.
	 */
	public void initPropertyEditor(String name, PropertyEditor editor) {
		if (editor instanceof TaskTypePropertyEditor)
			((TaskTypePropertyEditor) editor).setJSEngine(((JssModelComp) ivCustomizer.bean()).getJSEngine());
	}
}

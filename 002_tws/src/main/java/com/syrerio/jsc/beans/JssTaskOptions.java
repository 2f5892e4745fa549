package com.syrerio.jsc.beans;

import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;

import java.awt.Image;
import java.beans.BeanInfo;

import org.omg.CORBA.Any;

/**
 * The task of a job: its type, and the data of the type as the engine keeps it.
 */
public class JssTaskOptions extends JssModelComp implements TaskOptions {
	private String ivTaskType = "";
	private Any ivData;

	/** Sets the task's type and data. */
	public void init(String taskType, Any data) {
		// Stored as given; a null type or null data is not replaced.
		ivTaskType = taskType;
		ivData = data;
	}

	public String getTaskType() {
		return ivTaskType;
	}

	/** The data of the task type, as the engine keeps it. */
	public Any getTaskData() {
		return ivData;
	}

	/** The icon of the task type's bean info, or none. */
	public Image getIcon(int kind) {
		// Looked up by task type on every call. A type with no registered bean info gives no icon.
		BeanInfo info = JSEnginePlugInRegistry.getTaskOptionsBeanInfo(ivTaskType);
		return info == null ? null : info.getIcon(kind);
	}
}

package com.syrerio.jsc.beans;

import java.awt.Image;

import org.omg.CORBA.Any;

/**
 * The task of a job: its type and what the type needs.
 */
public interface TaskOptions {
	/**
	 * The key under which the plug-in registry looks up the type's bean info.
	 */
	String getTaskType();

	/** The data of the task type, as the engine keeps it. */
	Any getTaskData();

	/** The task type's icon, of the given java.beans.BeanInfo icon kind. */
	Image getIcon(int kind);
}

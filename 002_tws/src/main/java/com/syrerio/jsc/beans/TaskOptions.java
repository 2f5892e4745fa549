package com.syrerio.jsc.beans;

import java.awt.Image;

/**
 * The task of a job: its type and what the type needs.
 */
public interface TaskOptions {
	String getTaskType();

	/** The task type's icon, of the given java.beans.BeanInfo icon kind. */
	Image getIcon(int kind);
}

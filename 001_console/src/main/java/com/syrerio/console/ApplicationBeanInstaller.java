package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;

/**
 * Takes the application bean that the ApplicationBeanWizard's last page describes.
 */
public interface ApplicationBeanInstaller
{
	/**
	 * Adds the bean; returns 0 when it was added, any other value when it was not.
	 */
	int beanAdded(UFFrame parent, String name, String className);
}

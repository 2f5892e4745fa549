/*
 * Drives an ApplicationBeanWizard on the event thread with a stub installer that records every
 * name=class pair it receives and returns a result the test can change. It then checks the state
 * of the Finish button and whether the wizard stays open. Components are found by name or by class
 * through recursive searches of the container tree.
 */
package com.syrerio.console;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Walks the application bean wizard: Next and Finish go through the pages' validation, and the
 * last page's validation hands the bean to the installer.
 */
public class ApplicationBeanWizardTest
{
	/**
	 * Each beanAdded call appends "name=className" here, so the size counts the calls and toString
	 * shows their order.
	 */
	private final List<String> added = new ArrayList<String>();
	/**
	 * The stub installer's return value: with 1 the wizard must stay open, and after the switch to
	 * 0 it must close.
	 */
	private int result = 1;

	@Test
	public void finishAddsTheBeanAndClosesOnlyWhenTheInstallerTakesIt() throws Exception
	{
		final ApplicationBeanInstaller installer = new ApplicationBeanInstaller() {
			public int beanAdded(com.syrerio.uif.controls.UFFrame parent, String name, String className)
			{
				added.add(name + "=" + className);
				return result;
			}
		};
		// A one-element array lets the anonymous Runnable hand the wizard built on the event
		// thread back to the test thread.
		final ApplicationBeanWizard[] wizard = new ApplicationBeanWizard[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				wizard[0] = new ApplicationBeanWizard(installer);
			}
		});
		try {
			assertFalse(button(wizard[0], "finishButton").isEnabled());
			click(wizard[0], "nextButton");
			type(findType(wizard[0], ApplicationPage2.class), "MyApp");
			click(wizard[0], "nextButton");
			// On the last page Next is disabled, so Finish is the only way forward.
			assertFalse(button(wizard[0], "nextButton").isEnabled());
			type(findType(wizard[0], ApplicationPage3.class), "com.example.MyApp");

			click(wizard[0], "finishButton");
			assertEquals("[MyApp=com.example.MyApp]", added.toString());
			assertTrue("a refused bean keeps the wizard open", wizard[0].isVisible());

			result = 0;
			click(wizard[0], "finishButton");
			assertEquals(2, added.size());
			assertFalse(wizard[0].isVisible());
		} finally {
			wizard[0].dispose();
		}
	}

	private static void type(Component page, String text)
	{
		((JTextField)find((Container)page, "textField")).setText(text);
	}

	private static AbstractButton button(Container c, String name)
	{
		return (AbstractButton)find(c, name);
	}

	private static void click(final Container c, final String name) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				button(c, name).doClick();
			}
		});
	}

	/**
	 * Depth-first search that returns the first component that is an instance of the class, or
	 * null.
	 */
	private static Component findType(Container c, Class type)
	{
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return child;
			if (child instanceof Container) {
				Component found = findType((Container)child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Depth-first search by component name; name must not be null, since equals is called on it.
	 */
	static Component find(Container c, String name)
	{
		for (Component child : c.getComponents()) {
			if (name.equals(child.getName()))
				return child;
			if (child instanceof Container) {
				Component found = find((Container)child, name);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}

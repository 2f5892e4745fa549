/*
 * Builds a UFManager the way launch does: it is loaded through UFBeanLoader, made the loader's
 * context, given a start list of class names and told to load them. A listener records each nested
 * event as "type:SimpleClassName" in told, so the tests can check the order of events. The tests
 * look beans up through contextServices and remove them. They also check that a vetoed removal
 * leaves every child in place and records no event.
 */
package com.syrerio.uif.core;

import static org.junit.Assert.*;

import com.syrerio.console.GlobalPreferencesBean;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.core.beancontext.NestedStateEvent;
import com.syrerio.uif.core.beancontext.NestedStateListener;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The global bean tree as ConsoleLauncher builds and tears it down.
 */
public class UFManagerTest
{
	/** A child that refuses to be removed while it is held. */
	public static class Holder implements BeanContextChild
	{
		/**
		 * Starts held, so the first removal is refused; the test clears it to let the second one
		 * pass.
		 */
		boolean held = true;
		BeanContext context;

		public void childStateChanged(ChildStateEvent e) throws ChildVetoException
		{
			// Remembers the context it was added to, which getBeanContext then reports.
			if (e.getSource() == this && e.getTypeName().equals("Added"))
				context = e.getBeanContext();
			// Throwing here is what vetoes the removal.
			if (e.getSource() == this && e.getTypeName().equals("Removed") && held)
				throw new ChildVetoException("held");
		}

		public BeanContext getBeanContext()
		{
			return context;
		}
	}

	/**
	 * Filled by the listener and read by the assertions; JUnit makes a new test object for each
	 * method, so each test starts with it empty.
	 */
	private final Vector told = new Vector();
	private final NestedStateListener listener = new NestedStateListener()
	{
		public void nestedStateChanged(NestedStateEvent e)
		{
			// Records only the first child of each event; adding the preferences bean, for
			// example, gives "Added:GlobalPreferencesBean".
			told.addElement(((ChildStateEvent)e).getTypeName() + ":" + e.getChildren()[0].getClass().getSimpleName());
		}
	};

	private UFManager launch(String[] startList) throws Exception
	{
		UFBeanLoader beanloader = new UFBeanLoader();
		UFManager parentBean = (UFManager)beanloader.loadBean("com.syrerio.uif.core.UFManager");
		// Registered before loadBeans so the Added events of the start list are caught.
		parentBean.addNestedStateListener(listener);
		beanloader.setContext(parentBean);
		parentBean.setStartList(new Vector(Arrays.asList(startList)));
		parentBean.loadBeans();
		return parentBean;
	}

	@Test
	public void loadsFindsAndRemovesTheGlobalBeans() throws Exception
	{
		File home = Files.createTempDirectory("uifhome").toFile();
		String oldHome = System.getProperty("user.home");
		// Points user.home at a temporary directory so the saved preferences file lands there and
		// can be checked; it is restored in finally.
		System.setProperty("user.home", home.getPath());
		try
		{
			UFManager parentBean = launch(new String[] { "com.syrerio.console.GlobalPreferencesBean", "com.syrerio.uif.core.UFController" });

			GlobalPreferencesBean prefs = (GlobalPreferencesBean)parentBean.contextServices().getInstanceOf(GlobalPreferencesBean.class);
			assertNotNull(prefs);
			assertSame(parentBean, prefs.getBeanContext());
			// A nested context (as the console is) finds the global services through its parent.
			UFController nested = (UFController)parentBean.contextServices().getInstanceOf(UFController.class);
			assertSame(prefs, nested.contextServices().getInstanceOf(GlobalPreferencesBean.class));
			assertEquals(Arrays.asList("Added:GlobalPreferencesBean", "Added:UFController"), told);

			parentBean.removeChildren(parentBean.getChildren());
			assertEquals(0, parentBean.getChildren().length);
			assertNull(parentBean.contextServices().getInstanceOf(GlobalPreferencesBean.class));
			// Only the last event is checked here.
			assertEquals("Removed:UFController", told.lastElement());
			// The preferences bean saves on its removal.
			assertTrue(new File(home, ".tmeconsole/TivoliConsole/GlobalPreferences.ser").exists());
		}
		finally
		{
			System.setProperty("user.home", oldHome);
		}
	}

	@Test
	public void aVetoedRemovalKeepsTheChildAndStops() throws Exception
	{
		// Holder is first in the start list and the cast below relies on it being the first child.
		UFManager parentBean = launch(new String[] { "com.syrerio.uif.core.UFManagerTest$Holder", "com.syrerio.uif.core.UFModel" });
		Object[] children = parentBean.getChildren();
		// Drops the Added events of launch so that only removal events can appear.
		told.clear();
		try
		{
			parentBean.removeChildren(children);
			fail("the removal was not vetoed");
		}
		catch (ChildVetoException e)
		{
		}
		assertEquals(2, parentBean.getChildren().length);
		// The veto is expected to stop the whole removal before any Removed event, so UFModel
		// stays as well.
		assertTrue(told.isEmpty());

		((Holder)children[0]).held = false;
		parentBean.removeChildren(children);
		assertEquals(0, parentBean.getChildren().length);
		assertEquals(Arrays.asList("Removed:Holder", "Removed:UFModel"), told);
	}
}

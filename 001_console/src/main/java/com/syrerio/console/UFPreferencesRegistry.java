package com.syrerio.console;

import com.syrerio.uif.core.UFModel;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFTraceBean;
import com.syrerio.uif.util.UIFTraceLoader;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;
import java.util.Vector;

/**
 * UFPreferencesRegistry - Allows Customizers to be added to the program
 * 
 */
public class UFPreferencesRegistry extends UFModel implements	
	BeanContextChild
{
	/**
	 * The notice is held in a constant that nothing reads, so the text is carried inside the
	 * compiled class.
	 */
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Example Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";
	
	/**
	 * The trace component ID passed to every trace record written by this class.
	 */
	private int myComponent = UIFTraceLoader.COMP_UIF;

	/* *
	 * Trace bean instance variable
	 * 
	 */
	private UFTraceBean uftb = UIFTraceLoader.loadTraceBean();
	
	/* *
	 * Stores the BeanContext instance for this BeanContext child
	 * 
	 */
	private transient BeanContext ivContext;
	/* *
	 * Stores the vector of top level Customizers in the
	 * registry
	 * 
	 */
	private transient Vector ivCustomizers;
	/* *
	 * Instance variable to allow property changes
	 * to be fired
	 * 
	 */
	private transient PropertyChangeSupport ivChanges =
										new PropertyChangeSupport(this);
	/**
	 * Constructor
	 * 
	 */
	public UFPreferencesRegistry()
	{
		// Empty
	}

	/**
	 * Adds a property change listener to this object
	 * 
	 * @param listener The PropertyChangeListener to add
	 *
	 */
	void addPropertyChangeListener(PropertyChangeListener listener)
	{
		ivChanges.addPropertyChangeListener(listener);
	}

	/**
	 * Removes a property change listener from this object
	 * 
	 * @param listener The PropertyChangeListener to remove
	 * 
	 */
	void removePropertyChangeListener(PropertyChangeListener listener)
	{
		ivChanges.removePropertyChangeListener(listener);
	}

	/**
	 * ChildStateChanged event. If this object (child) is added
	 * to a context we save whatever we need from the context.
	 * If this object is removed from the context we release whatever
	 * we saved from the context when we were added.
	 * 
	 * @param cse The ChildStateEvent which is being fired
	 * 
	 * @throws ChildVetoException if our request to be added
	 * 	to a context is vetoed by said context
	 */
	public void childStateChanged(ChildStateEvent cse)throws ChildVetoException
	{
	    // The timestamp returned here is subtracted from the exit record's value below to give the
	    // elapsed time reported in milliseconds.
	    long trace1 = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, UIFTraceLoader.TYPE_METHOD_ENTRY,
            "UFPreferencesRegistry::childStateChanged( )");

		// Events about other children of the context are ignored, so only this registry's own add
		// or remove changes its state.
		if(cse.getSource()==this)
			if(cse.getTypeName().equals("Added"))
			{
			    uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent, UIFTraceLoader.TYPE_EVENT_RECEIVED,
                    "BeanContext.ADDED");
					
				// The customizer list exists only after an "Added" event. Until then,
				// addCustomizer and removeCustomizer hit a null list, and the exception goes to
				// their catch blocks. A second "Added" event replaces the list and discards every
				// customizer registered before it.
				ivCustomizers = new Vector();
				ivContext = cse.getBeanContext();
			}
			else if(cse.getTypeName().equals("Removed"))
			{
			    uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent, UIFTraceLoader.TYPE_EVENT_RECEIVED,
                    "BeanContext.REMOVED");
	
				// Only the context is released. The customizer list survives removal, so
				// getCustomizers still returns the old entries afterwards.
				ivContext = null;
			}

      long trace2 = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, UIFTraceLoader.TYPE_METHOD_EXIT,
          "UFPreferencesRegistry::childStateChanged( )");
      
      // This is logged even when the event was not for this registry.
      uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
            UIFTraceLoader.TYPE_ELAPSED_TIME,
            "for UFPreferencesRegistry::childStateChanged( ) was: "
        		+ (trace2 - trace1)
            + " milliseconds");
	}

	/**
	 * Accessor for the <code>BeanContext</code> that we were added to. 
	 * Returns null if this object is not currently part of a 
	 * <code>BeanContext</code>.
	 * 
	 * @return The <code>BeanContext</code> that we were added to
	 *
	 * @see com.syrerio.uif.core.beancontext.BeanContext
	 */
	public BeanContext getBeanContext()
	{
		// Null before the first "Added" event and after a "Removed" event.
		return(ivContext);
	}

	/**
	 * Adds a customizer to the registration
	 * 
	 * @param parentName Parent name
	 * @param className Name of the class
	 * @param customizer Customizer
	 * @param displayName Display name
	 * @param description Description
	 * @param locale Locale
	 *
	 * @see com.syrerio.uif.core.beancontext.BeanContext
	 */
	public void addCustomizer(String parentName, String className,
		Object customizer, String displayName, String description,
		Locale locale)
	{
        long trace1 = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, UIFTraceLoader.TYPE_METHOD_ENTRY,
            "UFPreferencesRegistry::addCustomizer( )");

		try
		{
			// A null parent means top level. Class names are unique only within one level, so the
			// same class name may appear under different parents.
			if (parentName == null)
			{
				/*
				 * customizer is being added to the top level of the user
				 * interface. Continue on from here.
				 * */
				boolean found = false;

				// A linear scan by class name. A second registration with the same class name is
				// silently ignored and fires no event.
				for (int x = 0; x < ivCustomizers.size(); x++)
				{
					if(((CustomizerGroup)ivCustomizers.elementAt(x)).
						getClassName().equals(className))
					{
						found = true;
						break;
					}
				}
				if(!found)
				{
					ivCustomizers.addElement(new CustomizerGroup(className,
						customizer, displayName, description, locale));
					// Both old and new values are null. PropertyChangeSupport still fires when
					// both are null, so listeners are told that something changed without being
					// told what.
					ivChanges.firePropertyChange("RegistryModified", null, null);
				}
			}
			else
			{

				/*
				 * There is a parentName sent through. Find the group that
				 * parentName is referring to, wherever it is in the
				 * registry, then add this new customizer as the new last
				 * element of that group, unless it is already there.
				 * findCustomizerGroup() is what makes this possible.
				 * */
				CustomizerGroup foundGroup = findCustomizerGroup(null, parentName);
				// An unknown parent name is silently ignored. Nothing is added and no event fires.
				if (foundGroup != null)
				{
					// The duplicate check applies only to the parent's direct children, not to the
					// whole tree.
					if (foundGroup.getCustomizers() != null)
					{
						boolean found = false;
						Vector tempCustomizers = foundGroup.getCustomizers();

						for (int i = 0; i < tempCustomizers.size(); i++)
						{
							if ( ( (CustomizerGroup)tempCustomizers.elementAt(i))
								.getClassName().equals(className))
							{
								found = true;
								break;
							}
						}

						if (!found)
						{
							foundGroup.addCustomizer(new CustomizerGroup
								(className, customizer, displayName, description,
								locale));
							ivChanges.firePropertyChange("RegistryModified", null, null);
						}
					}
					else
					{
						// this group does not have a list of customizers
						// yet, so just add the customizer to it

						foundGroup.addCustomizer(new CustomizerGroup(className,
							customizer, displayName, description, locale));
						ivChanges.firePropertyChange("RegistryModified", null, null);
					}

				}
			}
		}
		catch (Exception e)
		{
			// Every failure, including a call made before the list exists, is reported here
			// instead of reaching the caller. Tracing below still runs afterwards.
			UFExceptionHandler.GeneralExceptionHandler(e, true,
        "UFPreferencesRegistry::addCustomizer( ) caught: "+e);
		}

	    long trace2 = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, UIFTraceLoader.TYPE_METHOD_EXIT,
	        "UFPreferencesRegistry::addCustomizer( )");
	    
	    uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
	            UIFTraceLoader.TYPE_ELAPSED_TIME,
	            "for UFPreferencesRegistry::addCustomizer( ) was: "
	        		+ (trace2 - trace1)
	            + " milliseconds");
	}
	/**
	 * Removes a customizer from the registration
	 * 
	 * @param parentName Parent name
	 * @param className Class name
	 *
	 */
	public void removeCustomizer(String parentName, String className)
	{
		try
		{
			if (parentName == null)
			{
	    		// Only the first entry with a matching class name is removed. break stops the loop
	    		// before removal shifts the indices.
	    		for (int x = 0; x < ivCustomizers.size(); x++)//Search for ClassName from base
			    {
				    if((((CustomizerGroup)ivCustomizers.elementAt(x)).getClassName().
									equals(className)))
				    {
					    ivCustomizers.removeElementAt(x);
						ivChanges.firePropertyChange("RegistryModified", null, null);
					    break;
				    }
			    }
			}
			else
			{
				// got a parent name, so find that group and remove this customizer
				CustomizerGroup foundGroup = findCustomizerGroup(null, parentName);
				if(foundGroup != null)
				{
					Vector tempCustomizers = foundGroup.getCustomizers();

					if(tempCustomizers != null)
					{
						for(int i=0; i<tempCustomizers.size(); i++)
						{
							if(((CustomizerGroup)tempCustomizers.elementAt(i)).getClassName().
							   										  equals(className))
							{
								tempCustomizers.removeElementAt(i);
								ivChanges.firePropertyChange("RegistryModified", null, null);
								break;
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			// This method writes no trace records, unlike addCustomizer.
			UFExceptionHandler.GeneralExceptionHandler(e, true,
				"UFPreferencesRegistry::removeCustomizer( ) caught: "+e);
		}
	}

	/**
	 * Find a customizer group in the registry
	 * 
	 * @param parentGroup Parent customizer group
	 * @param className Name of the class
	 * 
	 * @return Customizer group
	 *
	 */
	private CustomizerGroup findCustomizerGroup(CustomizerGroup parentGroup,
											    String className)
	{
	// The search is depth-first, and the first group whose class name matches wins. With a
	// duplicate name under two parents, the earlier branch is returned.
	CustomizerGroup foundGroup = null;

		// A null parentGroup starts the search at the top-level list. A non-null one searches only
		// that group's subtree.
		if (parentGroup == null)
		{
			// search the top level list, going into each group that
			// has customizers of its own

			for (int x=0; x<ivCustomizers.size(); x++)
			{
				if(((CustomizerGroup)ivCustomizers.elementAt(x)).getClassName().
												equals(className))
				{
					return((CustomizerGroup)ivCustomizers.elementAt(x));// FOUND IT!
				}
				else if(((CustomizerGroup)ivCustomizers.elementAt(x)).getCustomizers().
												size() > 0)  // go in another level
				{
					// A miss in a subtree falls through, and the scan continues with the next
					// sibling.
					foundGroup = findCustomizerGroup((CustomizerGroup)
				    							ivCustomizers.elementAt(x), className);
					if(foundGroup != null)
					{
						return(foundGroup);
					}
				}
			}
		}
		else // parentGroup  != null
		{
			if(parentGroup.getCustomizers() != null)
			{
				Vector tempCustomizers = parentGroup.getCustomizers();

				for (int i=0; i<tempCustomizers.size();i++)
				{
					if(((CustomizerGroup)tempCustomizers.elementAt(i)).getClassName().
													equals(className))
					{
						return((CustomizerGroup)tempCustomizers.elementAt(i));
						//FOUND IT!
					}
					else if(((CustomizerGroup)tempCustomizers.elementAt(i)).getCustomizers()
							 								 		!= null)
					{
						foundGroup = findCustomizerGroup((CustomizerGroup)
						tempCustomizers.elementAt(i), className);
						if(foundGroup != null)
						{
							return(foundGroup);
						}
					}
				}  // exit FOR loop less one level.
			}
			else // parentGroup does not have any customizer elements in it
			{
				// Returns null: a group without a customizer list cannot contain the target.
				return(foundGroup);
			}

		} // end ELSE (parentGroup != null)

	// the foundGroup below is for the case when a group has a Vector
	// of customizers and the parentName for this group was not found in the
	// current list of customizers being searched
		return(foundGroup);
	}

	/** Get all of the customizers
	 * 
	 * @return Vector of customizer groups
	 *
	 */
	public Vector getCustomizers()
	{
		// The live list is returned, so a caller's edits bypass the duplicate check and fire no
		// "RegistryModified" event.
		return(ivCustomizers);
	}

	/**
	 * Updates the locale for the registered customizers
	 * 
	 * @param l Locale
	 *
	 */
	public void updateLocale(Locale l)
	{
		// Not guarded by a catch, so calling this before the "Added" event throws to the caller.
		// Each top-level group is told the new locale, and then a single event fires for all of
		// them.
		for (int i = 0; i < ivCustomizers.size(); i++)
		{
			((CustomizerGroup)ivCustomizers.elementAt(i)).updateLocale(l);
		}
		ivChanges.firePropertyChange("RegistryModified", null, null);
	}
}

package com.syrerio.console.ful.navigation.viewmodelmapper;

import java.util.Collection;
import java.util.Vector;

/**
 * The objects a list viewer shows (NsViewObjects), added as a query returns them.
 */
public class FulListViewModel
{
	private final Vector objects = new Vector();

	public FulListViewModel()
	{
	}

	public void add(Collection viewObjects)
	{
		// Appends in the order the collection gives; an object that comes twice is kept twice.
		objects.addAll(viewObjects);
	}
}

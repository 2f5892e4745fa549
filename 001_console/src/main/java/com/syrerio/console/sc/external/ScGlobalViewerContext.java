package com.syrerio.console.sc.external;

/**
 * What all the viewers of a navigation share: the name of the view they show.
 */
public class ScGlobalViewerContext
{
	private final String viewName;

	public ScGlobalViewerContext(String viewName)
	{
		// The view name is fixed once the context is built.
		this.viewName = viewName;
	}
}

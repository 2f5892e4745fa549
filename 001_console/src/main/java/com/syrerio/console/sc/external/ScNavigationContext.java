package com.syrerio.console.sc.external;

import com.syrerio.console.fmk.external.IFmkContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The navigation of an application's view in a user's context: the viewers registered for it
 * with their contexts, the one shown first, and whether it may be refreshed.
 */
public class ScNavigationContext
{
	private final IFmkContext context;
	/**
	 * Keeps registration order; registering a viewer again replaces its context but keeps its
	 * place.
	 */
	private final Map viewers = new LinkedHashMap();
	private Object key;
	private ScGlobalViewerContext globalViewerContext;
	private boolean refreshEnabled;
	private Object defaultViewer;

	public ScNavigationContext(IFmkContext context)
	{
		this.context = context;
	}

	public void setKey(Object key)
	{
		this.key = key;
	}

	public void setGlobalViewerContext(ScGlobalViewerContext globalViewerContext)
	{
		this.globalViewerContext = globalViewerContext;
	}

	public void setRefreshEnabled(boolean refreshEnabled)
	{
		this.refreshEnabled = refreshEnabled;
	}

	public void registerViewer(Object viewer, ScViewerContext viewerContext)
	{
		// Keyed by the viewer object itself, so its equals decides what counts as a repeat.
		viewers.put(viewer, viewerContext);
	}

	public void setDefaultViewerID(Object viewer)
	{
		// Nothing here checks this viewer against the registered ones.
		defaultViewer = viewer;
	}
}

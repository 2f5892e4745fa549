package com.syrerio.uif.controls;

import java.util.Vector;

/**
 * Keeps the list of the frames that are managed (see UFFrame.makeManaged), so that a change of
 * look and feel reaches every open frame of the console.
 */
public class UFFrameManager
{
	private static Vector ivWindows = null;

	/**
	 * Starts the frame manager; frames made managed before it is started are not listed.
	 */
	public static synchronized void startFrameManager()
	{
		if (ivWindows == null)
			ivWindows = new Vector();
	}

	/**
	 * Returns a copy of the list of the managed frames (empty if the manager is not started).
	 */
	public static synchronized Vector getWindowList()
	{
		// This is a copy, so callers can walk it while frames are added or removed.
		return (ivWindows == null) ? new Vector() : (Vector)ivWindows.clone();
	}

	static synchronized void addWindow(UFFrame frame)
	{
		// A frame is listed at most once, and before the manager starts this does nothing.
		if (ivWindows != null && !ivWindows.contains(frame))
			ivWindows.addElement(frame);
	}

	static synchronized void removeWindow(UFFrame frame)
	{
		if (ivWindows != null)
			ivWindows.removeElement(frame);
	}
}

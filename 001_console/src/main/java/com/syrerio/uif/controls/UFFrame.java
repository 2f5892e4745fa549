package com.syrerio.uif.controls;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The frame of the framework. It listens to its own window events (subclasses override
 * windowClosing and the like), can be managed by the UFFrameManager and centered on the screen.
 */
public class UFFrame extends JFrame implements WindowListener
{
	public UFFrame()
	{
		super();
		// Registering itself makes the empty handlers below the hooks a subclass overrides.
		addWindowListener(this);
	}

	/**
	 * Adds this frame to the frame manager's list.
	 */
	public void makeManaged()
	{
		UFFrameManager.addWindow(this);
	}

	/**
	 * Removes this frame from the frame manager's list.
	 */
	public void makeUnmanaged()
	{
		UFFrameManager.removeWindow(this);
	}

	/**
	 * Places this frame in the middle of the screen at its current size.
	 */
	public void center()
	{
		UFWindow.center(this);
	}

	/**
	 * Gives this frame the given size and places it in the middle of the screen.
	 */
	public void center(int width, int height)
	{
		setSize(width, height);
		// The size is set first, because center uses the current size.
		center();
	}

	/**
	 * Returns the window that holds the component (the component itself if it is a window), or
	 * null if it is in none yet.
	 */
	public static Window getParentWindow(Component c)
	{
		// A null component gives null, and a window is its own parent window.
		if (c == null || c instanceof Window)
			return (Window)c;
		return SwingUtilities.getWindowAncestor(c);
	}

	/**
	 * Returns the top window of the component: the window that holds it, or, for a window owned
	 * by a shown window, that owner's top window.
	 */
	public static Window getTopLevelParent(Component c)
	{
		Window w = getParentWindow(c);
		// A hidden owner ends the climb, so the result is the highest shown window in the chain.
		while (w != null && w.getOwner() != null && w.getOwner().isShowing())
			w = w.getOwner();
		return w;
	}

	public void windowOpened(WindowEvent e)
	{
	}

	public void windowClosing(WindowEvent e)
	{
	}

	/**
	 * A closed frame is no longer managed.
	 */
	public void windowClosed(WindowEvent e)
	{
		// This is sent only after dispose, so a frame that is only hidden stays in the manager's
		// list.
		makeUnmanaged();
	}

	public void windowIconified(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowDeactivated(WindowEvent e)
	{
	}
}

package com.syrerio.console.jc.wam;

import com.syrerio.console.TivoliConsole;

import java.awt.Frame;

import javax.swing.JFrame;

/**
 * Opens the property dialogs and frames of the applications over the console window.
 */
public class JcFrameManager
{
	private final TivoliConsole console;

	public JcFrameManager(TivoliConsole console)
	{
		this.console = console;
	}

	/**
	 * Returns the console window.
	 */
	public JFrame getJFrame()
	{
		return console.getFrame();
	}

	/**
	 * Returns a new properties dialog owned by the given frame (the console window when null).
	 */
	public PropertiesDialog getPropertiesDialog(Frame owner, String title)
	{
		// A dialog given a null owner is owned by the console window.
		return new PropertiesDialog(owner != null ? owner : getJFrame(), title);
	}

	/**
	 * Returns a new properties frame, managed with the console's other windows.
	 */
	public PropertiesFrame getPropertiesFrame()
	{
		PropertiesFrame frame = new PropertiesFrame();
		JFrame consoleFrame = getJFrame();
		// Without a console window the frame keeps its default icon and place.
		if (consoleFrame != null)
		{
			frame.setIconImage(consoleFrame.getIconImage());
			frame.setLocationRelativeTo(consoleFrame);
		}
		return frame;
	}
}

package com.syrerio.uif.core;

import javax.swing.JPanel;

/**
 * The panel that shows a controller. Building it makes it the controller's view.
 */
public class UFView extends JPanel
{
	public UFView(UFController controller)
	{
		// With a null controller the panel is built but attached to nothing.
		if (controller != null)
			controller.ivView = this;
	}
}

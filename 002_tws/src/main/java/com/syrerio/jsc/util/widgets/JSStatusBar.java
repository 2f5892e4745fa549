/*
 * Shows a caption in the centre of a border layout and a progress bar at its east edge. The bar
 * stays hidden until startAnimation makes it visible and indeterminate, and stopAnimation hides it
 * again.
 */
package com.syrerio.jsc.util.widgets;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A status line: a caption and a busy indicator that runs while work goes on.
 */
public class JSStatusBar extends JPanel {

	private JLabel ivCaption;
	private JProgressBar ivBusy = new JProgressBar();

	public JSStatusBar(String caption) {
		super(new BorderLayout());
		ivCaption = new JLabel(caption);
		add(ivCaption, BorderLayout.CENTER);
		// Hidden from the start because BorderLayout gives no space to invisible components, so
		// the caption uses the full width while idle.
		ivBusy.setVisible(false);
		add(ivBusy, BorderLayout.EAST);
	}

	public void setCaption(String caption) {
		ivCaption.setText(caption);
	}

	public String getCaption() {
		return ivCaption.getText();
	}

	public void startAnimation() {
		ivBusy.setIndeterminate(true);
		ivBusy.setVisible(true);
	}

	public void stopAnimation() {
		ivBusy.setIndeterminate(false);
		ivBusy.setVisible(false);
	}
}

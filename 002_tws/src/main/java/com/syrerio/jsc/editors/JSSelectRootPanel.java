package com.syrerio.jsc.editors;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel where the root of a plan view (a job stream, or a job of a job stream) is chosen;
 * subclasses add the fields beside these labels.
 */
public class JSSelectRootPanel extends JPanel {

	/**
	 * The labels' texts come from this bundle. A missing key throws MissingResourceException when
	 * the panel is made.
	 */
	private static final ResourceBundle RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	protected JLabel ivCurrentRootLabel = new JLabel(RESOURCES.getString("CurrentRoot.LABEL"));
	protected JLabel ivJobStreamNameLabel = new JLabel(RESOURCES.getString("JobStreamName.LABEL"));
	protected JLabel ivJobNameLabel = new JLabel(RESOURCES.getString("JobName.LABEL"));

	public JSSelectRootPanel() {
		super();
	}

	/** Empties the panel. */
	public void removeWidget() {
		// The labels leave the panel but stay in their fields.
		removeAll();
	}
}

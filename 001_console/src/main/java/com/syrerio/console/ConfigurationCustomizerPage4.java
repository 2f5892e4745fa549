package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFValidatableWizardPage;
import com.syrerio.uif.util.JOptionPaneHelper;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ListResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Final wizard page. Its validation is what actually registers the customizer, using the name from
 * page 3 and the class name from page 2.
 */
class ConfigurationCustomizerPage4 extends UFPanel implements UFValidatableWizardPage {

	// ivars
	private ConfigurationCustomizerPage2 page2;
	private ConfigurationCustomizerPage3 page3;

	private com.syrerio.console.ConfigurationCustomizer parent;
	private ListResourceBundle consoleResources, generalResources;

	private JTextField textField;

	/**
	 * Constructs this wizard page.
	 *
	 * @param page2 - the second page.
	 * @param page3 - the third page.
	 * @param parent - the parent customizer.
	 * @param consoleResources - the Console resources.
	 * @param generalResources - the general resources.
	 */
	public ConfigurationCustomizerPage4(ConfigurationCustomizerPage2 page2, ConfigurationCustomizerPage3 page3,
		com.syrerio.console.ConfigurationCustomizer parent, ListResourceBundle consoleResources,
		ListResourceBundle generalResources) {
		//
		// Set instance variables.
		//
		this.page2 = page2;
		this.page3 = page3;
		this.parent = parent;
		this.consoleResources = consoleResources;
		this.generalResources = generalResources;

		//
		// Configure panel.
		//
		setName("page4");
		// The 20-pixel vertical gap separates the explanatory text in CENTER from the entry row in
		// SOUTH.
		setLayout(new BorderLayout(0, 20));
		setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(10, 10, 10, 10)));

		//
		// Add text area.
		//
		JTextArea textArea = new JTextArea(UFResourceLoader.getString(UFFrame.getParentWindow(this), consoleResources, "CustomizerResourcesText"));
		textArea.setName("textArea");
		// Matching the panel background makes the text area read as a label rather than an
		// editable box.
		textArea.setBackground(getBackground());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		add(textArea, BorderLayout.CENTER);

		//
		// Add text field panel.
		//
		UFPanel p = new UFPanel();
		p.setName("p");
		p.setLayout(new FlowLayout(FlowLayout.LEFT));
		Component label = new JLabel(UFResourceLoader.getString(UFFrame.getParentWindow(this), consoleResources, "ResourceBundleLabel"));
		label.setName("label");
		p.add(label);
		// The 30 sets the preferred width in columns, not a limit on input length.
		textField = new JTextField(30);
		textField.setName("textField");
		p.add(textField);
		add(p, BorderLayout.SOUTH);
	}

	/**
	 * Get the resource bundle that was entered.
	 *
	 * @return a string containing the resource bundle, null if none.
	 */
	public String getResourceBundle() {
		// Blank or whitespace-only input is treated as no bundle, so callers see null rather than
		// an empty string.
		String resource = null;
		if (textField.getText() != null) {
			resource = textField.getText().trim();
			if (resource.equals("")) {
				resource = null;
			}
		}
		return resource;
	}

	//
	// Implementation of UFValidatableWizardPage interface
	//

	public boolean isPageValid() {
		//
		// Add the customizer by calling the 'addConfigurationCustomizer()' method on the
		// parent 'ConfigurationCustomizer' class, passing in the name, class name, and resource
		// bundle.
		//
		if (parent.addConfigurationCustomizer((UFFrame)UFFrame.getParentWindow(this), page3.getName(), page2.getClassName(), getResourceBundle())==0) {
			// A return of 0 from addConfigurationCustomizer is the only result treated as success.
			// Any other value keeps the user on this page.
			return true;
		} else {
			//
			// The customizer was not added; inform the user by displaying an error message.
			//
			JOptionPaneHelper.showMessageDialog(UFFrame.getParentWindow(this), UFResourceLoader.getString(UFFrame.getParentWindow(this), consoleResources, "CustomizerNotAddedError"), UFResourceLoader.getString(UFFrame.getParentWindow(this), consoleResources, "ErrorText"), JOptionPane.ERROR_MESSAGE, new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));

			//
			// Repaint the wizard.
			//
			((UFFrame)UFFrame.getParentWindow(this)).repaint();

			// Returning false stops the wizard from advancing, so the user can correct the entries
			// and retry.
			return false;
		}
	}
}

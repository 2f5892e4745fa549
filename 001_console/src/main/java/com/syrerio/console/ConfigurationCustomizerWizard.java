/*
 * Builds a frame around a UFWizard with an intro page and three further pages, then packs, centers
 * and shows it from the constructor. The last page is given the second and third pages and the
 * parent so that its own validation can read their values and call addConfigurationCustomizer on
 * the parent. The wizard's "finish" and "cancel" actions and closing the window all end in
 * onCancel. That method hides the frame, brings the parent's window forward and disposes the
 * frame.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.controls.UFWizard;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ListResourceBundle;

import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ConfigurationCustomizerWizard extends UFFrame implements ActionListener {

	// ivars
	private ConfigurationCustomizer parent;
	private ListResourceBundle consoleResources;
	private ListResourceBundle generalResources;

	private UFWizard wizard;

	private ConfigurationCustomizerPage2 page2;
	private ConfigurationCustomizerPage3 page3;
	private ConfigurationCustomizerPage4 page4;
	private Image bitmap;

    /**
     * Never read in this class.
     */
    private static final String	COPYRIGHT			= "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	/**
	 * Constructs this ConfigurationCustomizerWizard.
	 *
	 * @param parent - the parent customizer bean.
	 */
	public ConfigurationCustomizerWizard(ConfigurationCustomizer parent) {
		super();
		//
		// Set instance variables.
		//
		this.parent = parent;

		//
		// Configure frame.
		//
		setName("ConfigurationCustomizerWizard");
		addWindowListener(this);

		//
		// Load resources.
		//
		consoleResources = UFResourceLoader.getBundle(this,"com.syrerio.console.Resources.TivoliConsoleResources");
		generalResources = UFResourceLoader.getBundle(this, "com.syrerio.uif.Resources.GeneralResources");

		//
		// Set title.
		//
		setTitle(UFResourceLoader.getString(this,consoleResources, "ConfigurationCustomizerWizardTitle"));

		//
		// Construct and add UFWizard. listen for ActionEvents fired by the wizard.
		//
		wizard = new UFWizard();
		wizard.setName("wizard");
		// Page navigation stays inside UFWizard; this listener only reacts to the action commands
		// checked in actionPerformed.
		wizard.addActionListener(this);

		bitmap = UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/splash.gif", true);
		// The splash image is placed on the wizard's west side, beside the pages.
		wizard.addWest(bitmap);

		// Create pages. note that subsequent pages will use information from previous pages
		// when the user presses the 'Next' button, so page must be created BEFORE their dependents.
		createPage1();
		createPage2(consoleResources, generalResources);
		createPage3(consoleResources, generalResources);
		// Page 4 holds references to page2 and page3 and reads them when it validates, so those
		// two fields must be set before this call; each page is added with addPage in this same
		// sequence.
		createPage4(page2, page3, parent, consoleResources, generalResources);

		// content pane
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(wizard, BorderLayout.CENTER);

		// show ourself
		pack();
		center();
		// The frame is shown before the constructor returns, so creating the object is enough to
		// open the wizard.
		show();
	}

	// ***** ACTION LISTENER
	public void actionPerformed (ActionEvent action) {
		Object object = action.getSource();
		String command = action.getActionCommand();
		// Events with a null command are ignored.
		if (command != null) {
			// Finish and cancel take the same path; this class adds nothing on finish, since
			// adding the customizer happens in page 4's isPageValid.
			if ("finish".equals(command) || "cancel".equals(command)) {
				onCancel();
			}
		}
	}

	// ***** WINDOW LISTENER
	public void windowClosing(WindowEvent e) {
		onCancel();
	}

	/**
	 * parent must also be a UFPropertySheet, or the casts below throw ClassCastException. The
	 * frame is hidden first and disposed only after the parent's window has been brought forward.
	 */
	private void onCancel() {
		setVisible(false);
		//
		//Set parent frame to be active.
		//
		if(UFFrame.getParentWindow(((UFPropertySheet)parent).getContentPane()) instanceof Window)
		{
	    	UFFrame.getParentWindow(((UFPropertySheet)parent).getContentPane()).requestFocus();
			UFFrame.getParentWindow(((UFPropertySheet)parent).getContentPane()).show();
		}
		dispose();
	}

	// *****
	// privates
	// *****
	private void createPage1() {
		// The intro page only shows wrapped text from consoleResources and collects no input.
		UFPanel page = new UFPanel();

		page.setName("page1");
		page.setLayout(new GridLayout(1,1));
		page.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(10, 10, 10, 10)));

		JTextArea textArea = new JTextArea(UFResourceLoader.getString(this, consoleResources,"ConfigurationCustomizerText"));
		textArea.setName("textArea");
		// The text area takes the page background so that it reads as plain text rather than an
		// edit box.
		textArea.setBackground(page.getBackground());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);

		// create top panel.
		UFPanel p = new UFPanel();
		p.setName("p");
		p.setLayout(new BorderLayout());
		p.add(textArea, BorderLayout.CENTER);

		// add to page
		page.add(p);

		// add page
		wizard.addPage(page);
	}

	private void createPage2(ListResourceBundle consoleResources, ListResourceBundle generalResources) {
		page2 = new ConfigurationCustomizerPage2(consoleResources, generalResources);
		wizard.addPage(page2);
	}

	private void createPage3(ListResourceBundle consoleResources, ListResourceBundle generalResources) {
		// Page 3 is constructed with the resources only; page 4 reads its name.
		page3 = new ConfigurationCustomizerPage3(consoleResources, generalResources);
		wizard.addPage(page3);
	}

	private void createPage4(ConfigurationCustomizerPage2 page2, ConfigurationCustomizerPage3 page3, ConfigurationCustomizer parent, ListResourceBundle consoleResources, ListResourceBundle generalResources) {
		page4 = new ConfigurationCustomizerPage4(page2, page3, parent, consoleResources, generalResources);
		wizard.addPage(page4);
	}
}	// end public class ConfigurationCustomizerWizard extends UFFrame

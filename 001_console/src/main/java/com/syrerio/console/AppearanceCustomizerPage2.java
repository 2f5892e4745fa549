package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFValidatableWizardPage;
import com.syrerio.uif.util.JOptionPaneHelper;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ListResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * This class is the page of the Appearance Customizer Wizard that
 * allows the user to specify the class name for the customizer they are
 * defining.
 */
class AppearanceCustomizerPage2 extends UFPanel implements UFValidatableWizardPage {

  // Instance Variables
  private JTextField textField;
  private ListResourceBundle consoleResources;
  private ListResourceBundle generalResources;

  /**
   * Class constructor.
   */
  public AppearanceCustomizerPage2(ListResourceBundle cr, ListResourceBundle gr) {

    // These bundles come from the wizard and are used for every label and error message on this
    // page.
    consoleResources = cr;
    generalResources = gr;
    setName("page2");
    setLayout(new BorderLayout(0, 20));
    setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(10, 10, 10, 10)));

    // Construct a label for the top
    JLabel nameLbl = new JLabel(UFResourceLoader.getString(UFFrame.getParentWindow(this),
							   consoleResources,
							   "ClassNameLabel"));
    nameLbl.setName("label1");
    add(nameLbl, BorderLayout.NORTH);

    // Construct the main panel
    UFPanel p = new UFPanel();
    p.setName("p");
    // A left-aligned flow keeps the label and the 30-column field together on a single row.
    p.setLayout(new FlowLayout(FlowLayout.LEFT));
    JLabel l2Lbl = new JLabel(UFResourceLoader.getString(UFFrame.getParentWindow(this),
							 consoleResources,
							 "ClassLabel"));
    l2Lbl.setName("label2");
    p.add(l2Lbl);
    textField = new JTextField(30);
    textField.setName("textField");
    p.add(textField);
    add(p, BorderLayout.CENTER);

  } // AppearanceCustomizerPage2( )

  /**
   * Returns the text in the text field.
   *
   * @return String The text.
   */
  public String getClassName() {

    // Blank or whitespace-only input comes back as null, never as an empty string.
    String s = null;
    if (textField.getText() != null) {

      s = textField.getText().trim();
      if (s.equals("")) {

	s = null;

      }

    }
    return s;

  } // getClassName( )

  /**
   * Requires that the user enter a class name into the text field before
   * the wizard will proceed.
   */
  public boolean isPageValid() {

    boolean ok = true;
    // Only an empty document is rejected here; input made entirely of spaces passes, though
    // getClassName() will then return null.
    if (textField.getDocument().getLength() == 0) {

      ok = false;
      // The error dialog is shown from inside the check, so every call with an empty field shows
      // the message once more.
      JOptionPaneHelper.showMessageDialog(UFFrame.getParentWindow(this),
					  UFResourceLoader.getString(UFFrame.getParentWindow(this),
								     consoleResources,
								     "NeedClassError"),
					  UFResourceLoader.getString(UFFrame.getParentWindow(this),
								     consoleResources,
								     "ErrorText"),
					  JOptionPane.ERROR_MESSAGE,
					  new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif",
									     true)));

    }
    return ok;

  } // isPageValid( )

} // AppearanceCustomizerPage2

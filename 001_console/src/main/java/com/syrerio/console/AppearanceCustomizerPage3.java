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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * This class is the page of the Appearance Customizer Wizard that
 * allows the user to specify the name for the customizer they are
 * defining.
 */
class AppearanceCustomizerPage3 extends UFPanel implements UFValidatableWizardPage {

  // Instance Variables
  private JTextField textField;
  private ListResourceBundle consoleResources;
  private ListResourceBundle generalResources;

  /**
   * Class constructor.
   */
  public AppearanceCustomizerPage3(ListResourceBundle cr, ListResourceBundle gr) {

    consoleResources = cr;
    generalResources = gr;
    setName("page3");
    setLayout(new BorderLayout(0, 20));
    setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(10, 10, 10, 10)));

    // The text area
    JTextArea ta = new JTextArea(UFResourceLoader.getString(UFFrame.getParentWindow(this),
							    consoleResources,
							    "NameLabel"));
    ta.setName("textArea");
    // The text area copies the page background so the instruction reads as plain text, not as an
    // editable field.
    ta.setBackground(getBackground());
    ta.setLineWrap(true);
    ta.setWrapStyleWord(true);
    add(ta, BorderLayout.NORTH);

    // Construct the main panel
    UFPanel p = new UFPanel();
    p.setName("p");
    p.setLayout(new FlowLayout(FlowLayout.LEFT));
    // This label comes from generalResources, unlike the other strings on this page, which use
    // consoleResources.
    JLabel nameLbl = new JLabel(UFResourceLoader.getString(UFFrame.getParentWindow(this),
							   generalResources,
							   "NameLabel"));
    nameLbl.setName("label2");
    p.add(nameLbl);
    textField = new JTextField(30);
    textField.setName("textField");
    p.add(textField);
    add(p, BorderLayout.CENTER);

  } // AppearanceCustomizerPage3( )

  /**
   * Returns the text in the text field.
   *
   * @return String The text.
   */
  public String getName() {

    // Whitespace-only input is returned as null, the same as an empty field.
    String s = null;
    if (textField.getText() != null) {

      s = textField.getText().trim();
      if (s.equals("")) {

	s = null;

      }

    }
    return s;

  } // getName( )

  /**
   * Called when the user presses the Next button. This implementation requires
   * that the user enter a name into the text field before the wizard
   * will proceed.
   */
  public boolean isPageValid() {

    boolean ok = true;
    // Whitespace-only input is accepted here, yet getName() returns null for it, and that null is
    // what Page4 passes on.
    if (textField.getDocument().getLength() == 0) {

      ok = false;
      // The message is built from the page's own bundles on every failed check.
      JOptionPaneHelper.showMessageDialog(UFFrame.getParentWindow(this),
					  UFResourceLoader.getString(UFFrame.getParentWindow(this),
								     consoleResources,
								     "NeedNameError"),
					  UFResourceLoader.getString(UFFrame.getParentWindow(this),
								     consoleResources,
								     "ErrorText"),
					  JOptionPane.ERROR_MESSAGE,
					  new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));


    }
    return ok;

  } // isPageValid( )

} // AppearanceCustomizerPage3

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
 * allows the user to specify the resource bundle for the customizer they are
 * defining, and then adds the customizer.
 */
class AppearanceCustomizerPage4 extends UFPanel implements UFValidatableWizardPage {

  // Instance Variables
  private JTextField textField;
  /**
   * Pages 2 and 3 are held so that Finish can read the class name and name they collected.
   */
  private AppearanceCustomizerPage2 page2;
  private AppearanceCustomizerPage3 page3;
  private AppearanceCustomizer parent;
  private ListResourceBundle consoleResources;
  private ListResourceBundle generalResources;

  /**
   * Class constructor.
   */
  public AppearanceCustomizerPage4(AppearanceCustomizerPage2 ap2,
				   AppearanceCustomizerPage3 ap3,
				   AppearanceCustomizer p,
				   ListResourceBundle cr,
				   ListResourceBundle gr) {

    page2 = ap2;
    page3 = ap3;
    parent = p;
    consoleResources = cr;
    generalResources = gr;
    setName("page4");
    setLayout(new BorderLayout(0, 20));
    setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(10, 10, 10, 10)));

    // The text area
    JTextArea ta = new JTextArea(UFResourceLoader.getString(UFFrame.getParentWindow(this),
							    cr,
							    "CustomizerResourcesText"));
    ta.setName("textArea");
    ta.setBackground(getBackground());
    ta.setLineWrap(true);
    ta.setWrapStyleWord(true);
    add(ta, BorderLayout.CENTER);

    // The main panel
    UFPanel p2 = new UFPanel();
    p2.setName("p");
    p2.setLayout(new FlowLayout(FlowLayout.LEFT));
    JLabel rbLbl = new JLabel(UFResourceLoader.getString(UFFrame.getParentWindow(this),
							 cr,
							 "ResourceBundleLabel"));
    rbLbl.setName("label");
    p2.add(rbLbl);
    textField = new JTextField(30);
    textField.setName("textField");
    p2.add(textField);
    add(p2, BorderLayout.SOUTH);

  } // AppearanceCustomizerPage4( )

  /**
   * Returns the text in the text field.
   *
   * @return String The text.
   */
  public String getResourceBundle() {

    // Empty or blank input gives null, so a customizer can be added with no resource bundle.
    String s = null;
    if (textField.getText() != null) {

      s = textField.getText().trim();
      if (s.equals("")) {

	s = null;

      }

    }
    return s;

  } // getResourceBundle( )

  /**
   * Called when the user presses the Finish button.
   */
  public boolean isPageValid() {

    // No field on this page is checked; validity depends only on the console's result code.
    boolean ok = true;

    // Add the customizer
    int rc = parent.addAppearanceCustomizer((UFFrame)UFFrame.getParentWindow(this),
					    page3.getName(), page2.getClassName(), getResourceBundle());

    // Was there an error? If so, give an error message
    if (rc != 0) {

      // A nonzero code keeps the wizard on this page so the user can change the values and try
      // again.
      ok = false;
      JOptionPaneHelper.showMessageDialog(UFFrame.getParentWindow(this),
					  UFResourceLoader.getString(UFFrame.getParentWindow(this),
								     consoleResources,
								     "CustomizerNotAddedError"),
					  UFResourceLoader.getString(UFFrame.getParentWindow(this),
								     consoleResources,
								     "ErrorText"),
					  JOptionPane.ERROR_MESSAGE,
					  new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));

      // Repaint the parent
      UFFrame f = (UFFrame)UFFrame.getParentWindow(this);
      f.repaint();

    }

    return ok;

  } // isPageValid( )

} // AppearanceCustomizerPage4

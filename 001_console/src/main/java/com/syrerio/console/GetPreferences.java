/*
 * Modal dialog that loads preferences into a GlobalPreferencesBean from a file the user picks,
 * with a URL field as a second source. The constructor builds the view and restores size and
 * location from the bean's "GetPreferences" group, packing and centering where nothing is stored,
 * then shows itself. Because the dialog is modal, construction returns only after it is hidden.
 * Button presses and ENTER go to actionPerformed, and keystrokes in the URL field toggle the URL
 * button in keyTyped. Each way of closing runs through onClose, which writes the current size and
 * location back to the bean and disposes. Entry, exit and elapsed-time trace records bracket the
 * constructor and the handlers.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFButton;
import com.syrerio.uif.controls.UFButtonGroup;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFWindow;
import com.syrerio.uif.util.JOptionPaneHelper;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Dialog used to populate the preferences system from a file or a URL
 * before the rest of the console is launched.
 * <br><br>
 * If a GlobalPreferencesBean is passed in, the preferences are loaded
 * into it and the dialog's size and location are saved to it.
 */

public class GetPreferences extends javax.swing.JDialog implements ActionListener, KeyListener
{
  private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

  /**
   * Preference group and keys for the dialog geometry; onClose writes a Dimension and a Point
   * under them, and the constructor casts them back.
   */
  private static final String PREF_GROUP_NAME = "GetPreferences";
  private static final String GETPREFERENCES_SIZE = "GetPreferencesSize";
  private static final String GETPREFERENCES_LOCATION = "GetPreferencesLocation";

  // class specific variables

  private GlobalPreferencesBean globalPrefs;
  private UFPanel view;
  /**
   * Trace component id passed with every trace record made by this dialog.
   */
  private int myComponent;
  /**
   * Trace bean; it must be set before buildView runs, because buildView traces its own entry and
   * exit.
   */
  private UFTraceBean uftb;

  // first tier classes
  private JTextField textField;
  /**
   * Buttons are kept as fields so actionPerformed can route events by comparing the event source
   * by identity.
   */
  private UFButton getFromFileButton;
  private UFButton loadFromURLButton;
  private UFButton cancelButton;
  private UFButton helpButton;

  /**
   * Bundles are loaded in the constructor before buildView, which reads all labels from them.
   */
  private ResourceBundle consoleResources;
  private ResourceBundle generalResources;

  /**
   * globalPrefs may be null: nothing is loaded or saved, and the dialog is packed and centered.
   */
  public GetPreferences(GlobalPreferencesBean globalPrefs) {
    // A new frame serves as owner, and modal true makes show() below block until the dialog is
    // hidden.
    super(new UFFrame(), true);
    // Routes closing from the window control through onClose, so that path also saves geometry and
    // disposes.
    addWindowListener( new WindowAdapter() {
      public void windowClosing( WindowEvent event ) {
        GetPreferences.this.windowClosing( event );
      }
    } );

    try {
      myComponent = ConsoleTraceLoader.COMP_CONSOLE;
      uftb = ConsoleTraceLoader.loadTraceBean();
      long stopTime = 0;
      // traceRecord returns a time value; the elapsed time is stop minus start, reported in
      // milliseconds.
      long startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY,myComponent,ConsoleTraceLoader.TYPE_CONSTRUCTOR,"GetPreferences");
      
      this.globalPrefs = globalPrefs;
      this.setResizable(false);

      consoleResources = UFResourceLoader.getBundle(this,"com.syrerio.console.Resources.TivoliConsoleResources");
      generalResources = UFResourceLoader.getBundle(this,"com.syrerio.uif.Resources.GeneralResources");

      this.setName("GetPreferences");
      this.setTitle(UFResourceLoader.getString(this, consoleResources,"OpenTitle"));
      // Must follow the bundle loading and trace setup above, since buildView uses both.
      view = buildView();
      this.getContentPane().add(view);
      // Gives the dialog its natural size; a stored size, if present, replaces it below.
      pack();
      Dimension size = null;
      Point location = null;
      // if globalPrefs is not null, load up the contents already stored...
      if (globalPrefs == null) {
        pack();
        UFWindow.center(this);
      } else {
        UFPrefGroup prefGroup = globalPrefs.loadPrefGroup(PREF_GROUP_NAME);
        if (prefGroup != null) {
          UFPreference pref = prefGroup.getPreference(GETPREFERENCES_SIZE);
          if (pref != null) {
            // A stored size is applied only when non-null; otherwise the packed size stays.
            size = (Dimension)pref.getPref("");
            if (size != null) {
              this.setSize(size);
            }
          } else {
            // No stored size: keep the packed size, which any centering below relies on.
            pack();
          }
          pref = prefGroup.getPreference(GETPREFERENCES_LOCATION);
          if (pref != null) {
            location = (Point)pref.getPref("");
            if (location != null) {
              this.setLocation(location);
            }
          } else {
            // No stored location: center using the size chosen above.
            UFWindow.center(this);
          }
        } else {
          pack();
          UFWindow.center(this);
        }
      }
      // Blocks until onClose hides the dialog, so the exit trace and elapsed time include the time
      // the user spent in it.
      show();
        
      stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT,myComponent,ConsoleTraceLoader.TYPE_CONSTRUCTOR,"GetPreferences");
      uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME,myComponent,ConsoleTraceLoader.TYPE_ELAPSED_TIME,"for GetPreferences was: " + (stopTime - startTime) + " milliseconds");
    } catch(Exception exc) {
      UFExceptionHandler.GeneralExceptionHandler(exc, true,"GetPreferences( ) caught: "+exc);
    }
  }

  /**
   * Dispatches on the event source: the file, URL and cancel buttons, or ENTER in the text field.
   * Exceptions go to the general handler, so the exit and elapsed-time trace records still run.
   */
  public void actionPerformed(ActionEvent ev) {
    long startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY,myComponent,ConsoleTraceLoader.TYPE_METHOD_ENTRY,"GetPreferences::actionPerformed( )");
    try {
     Object o = ev.getSource();
      if (o instanceof UFButton) {
        uftb.traceRecord(UFTraceBean.PREFIX_BLANK,myComponent,ConsoleTraceLoader.TYPE_EVENT_RECEIVED,((UFButton)o).getText());
        // which one?
        if (o == getFromFileButton) {
          FileDialog fd = new FileDialog(new UFFrame(), UFResourceLoader.getString(this, consoleResources,"SelectFileText"));
          fd.setName("fd");
          fd.setMode(FileDialog.LOAD);
          // default file name
          fd.setFile("GlobalPreferences.ser");
          fd.show();
          String file = null;
          // getFile returns null when the user cancels the file dialog; then nothing happens and
          // this dialog stays open.
          file = fd.getFile();
          String directory = null;
          if (file != null) {
            directory = fd.getDirectory();
            File aFile = new File(directory,file);
            // Only an existing file closes the dialog. A missing one shows an error with the path
            // appended and leaves the dialog open for another try.
            if (aFile.exists()) {
              if (globalPrefs != null) {
                globalPrefs.loadPreferences(aFile);
              } else {
                System.err.println("GREP -- You need to load GlobalPrefs!");
              }
              fd.setVisible(false);
              fd.dispose();
              onClose();
            } else {
              JOptionPaneHelper.showMessageDialog( this, (UFResourceLoader.getString(this,consoleResources,"FileNotFoundError") + aFile), UFResourceLoader.getString(this, consoleResources,"ErrorText") , 0, new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));
            }
          }
        } else if (o == loadFromURLButton) {
          // A malformed URL or an I/O failure shows an error and keeps the dialog open. The dialog
          // closes only when the server reports a content length above zero, so a length of 0 or
          // -1 (unknown) leaves it open with no message.
          if (textField.getText() != null) {
            try {
              URL myURL = new URL(textField.getText());
              URLConnection rul = myURL.openConnection();
              rul.setAllowUserInteraction(true);
              if (rul.getContentLength() > 0)
              {
                InputStream bult = rul.getInputStream();
                JOptionPaneHelper.showMessageDialog( this, "We don't handle this correctly, yet...", "GREP! -- Error" , 0, new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));
                bult.close();
                onClose();
              }
            } catch (java.net.MalformedURLException mue) {
              JOptionPaneHelper.showMessageDialog( this, UFResourceLoader.getString(this,consoleResources,"BadURLError"), UFResourceLoader.getString(this,consoleResources,"ErrorText") , 0, new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));
            } catch (IOException ioe) {
              JOptionPaneHelper.showMessageDialog( this, UFResourceLoader.getString(this,consoleResources,"IOError"), UFResourceLoader.getString(this,consoleResources,"ErrorText") , 0, new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));
            }
          }
        } else if (o == cancelButton) {
          onClose();
        }
      } else {
        // ENTER in a JTextField fires an ActionEvent whose source is the field, not a button.
        if (ev.getSource() == textField) {
          // ENTER was pressed...
          // just pretend that loadFromURLButton was pushed, if it's enabled...
          uftb.traceRecord(UFTraceBean.PREFIX_BLANK,myComponent,ConsoleTraceLoader.TYPE_EVENT_RECEIVED,"LoadFromURLButton via ENTER on textfield");
          // doClick feeds back into actionPerformed with the button as source; a disabled button
          // fires no action, so ENTER on a blank field does nothing.
          loadFromURLButton.doClick();
        }
      }
    } catch (Exception e) {
      UFExceptionHandler.GeneralExceptionHandler(e, true,"GetPreferences::actionPerformed( ) caught: "+e);
    }
    long stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT,myComponent,ConsoleTraceLoader.TYPE_METHOD_EXIT,"GetPreferences::actionPerformed( )");
    uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME,myComponent,ConsoleTraceLoader.TYPE_ELAPSED_TIME,"for GetPreferences::actionPerformed( ) was: " + (stopTime - startTime) + " milliseconds");
  }


  /**
   * Builds the URL label and a 36-column text field in a left-aligned flow panel at the center,
   * with the three buttons along the bottom. On an exception, whatever was built so far is
   * returned, or null if the outer panel was never created.
   */
  private UFPanel buildView() {
    long startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY,myComponent,ConsoleTraceLoader.TYPE_METHOD_ENTRY,"GetPreferences::buildView( )");
    UFPanel returnPanel = null;
    try {
      returnPanel = new UFPanel();
      returnPanel.setName("returnPanel");
      returnPanel.setLayout(new java.awt.BorderLayout());
      returnPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10)));
      UFPanel panel = new UFPanel();
      panel.setName("panel");
      panel.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.EtchedBorder(), new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10))));
      java.awt.FlowLayout flowLayout = new java.awt.FlowLayout();
      flowLayout.setAlignment(java.awt.FlowLayout.LEFT);
      panel.setLayout(flowLayout);
      JLabel label = new JLabel(UFResourceLoader.getString(this, consoleResources,"URLLabel"));
      label.setName("label");
      panel.add(label);
      // The field registers both an action listener (ENTER) and a key listener (enabling the URL
      // button).
      textField = new JTextField("", 36);
      textField.setName("textField");
      textField.addActionListener(this);
      textField.addKeyListener(this);
      textField.setEditable(true);
      panel.add(textField);
      returnPanel.add(panel, "Center");
      UFButtonGroup buttons = new UFButtonGroup(0);
      buttons.setName("buttonGroup");
      loadFromURLButton = new UFButton(UFResourceLoader.getString(this, consoleResources,"LoadFromURLButton"));
      loadFromURLButton.setName("loadFromURLButton");
      loadFromURLButton.addActionListener(this);
      // Starts disabled because the field starts empty; keyTyped enables it once there is text.
      loadFromURLButton.setEnabled(false);
      buttons.add(loadFromURLButton);
      getFromFileButton = new UFButton(UFResourceLoader.getString(this, consoleResources,"GetFromFileButton"));
      getFromFileButton.setName("getFromFileButton");
      getFromFileButton.addActionListener(this);
      buttons.add(getFromFileButton);
      // The cancel label comes from the general bundle, while the other labels come from the
      // console bundle.
      cancelButton = new UFButton(UFResourceLoader.getString(this, generalResources,"CancelButton"));
      cancelButton.setName("cancelButton");
      cancelButton.addActionListener(this);
      buttons.add(cancelButton);
      returnPanel.add(buttons, "South");
    } catch(Exception ex) {
      UFExceptionHandler.GeneralExceptionHandler(ex, true,"GetPreferences::buildView( ) caught: "+ex);
    }
    long stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT,myComponent,ConsoleTraceLoader.TYPE_METHOD_EXIT,"GetPreferences::buildView( )");
    uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME,myComponent,ConsoleTraceLoader.TYPE_ELAPSED_TIME,"for GetPreferences::buildView( ) was: " + (stopTime - startTime) + " milliseconds");
    return returnPanel;
  }
  /**
   * Only keyTyped does any work; the other KeyListener methods are left empty.
   */
  public void keyPressed(KeyEvent e)
  {
  }
  public void keyReleased(KeyEvent e)
  {
  }
  /**
   * Enables the URL button only when the trimmed text is non-empty; for example, "  " keeps it
   * disabled, and "h" enables it.
   */
  public void keyTyped(KeyEvent ev) {
    long startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY,myComponent,ConsoleTraceLoader.TYPE_METHOD_ENTRY,"GetPreferences::keyTyped( )");
    try {
      Object o = ev.getSource();
      if (o instanceof JTextField) {
        if ((JTextField)o == textField) {

          // disable/enable the button based on what is in the field
          if (textField.getText() != null) {
            if (!textField.getText().trim().equals("")) {
              loadFromURLButton.setEnabled(true);
            } else {
              loadFromURLButton.setEnabled(false);
            }
          } else {
            loadFromURLButton.setEnabled(false);
          }
        }
      }
    } catch (Exception e) {
      UFExceptionHandler.GeneralExceptionHandler(e, true,"GetPreferences::keyTyped( ) caught: "+e);
    }
    long stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT,myComponent,ConsoleTraceLoader.TYPE_METHOD_EXIT,"GetPreferences::keyTyped( )");
    uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME,myComponent,ConsoleTraceLoader.TYPE_ELAPSED_TIME,"for GetPreferences::keyTyped( ) was: " + (stopTime - startTime) + " milliseconds [" + ev.getKeyText(ev.getKeyCode()) + "]");
  }
  /**
   * Hiding first ends the modal show() in the constructor. A new group holding only size and
   * location is then saved when a bean exists.
   */
  private void onClose() {
    try {
      this.setVisible(false);
      // save off size/location information (if globalPrefs != null)
      if (globalPrefs != null) {
        UFPrefGroup prefGroup = new UFPrefGroup(PREF_GROUP_NAME);
        prefGroup.addPreference(new UFPreference(GETPREFERENCES_SIZE,this.getSize()));
        prefGroup.addPreference(new UFPreference(GETPREFERENCES_LOCATION,this.getLocation()));
        prefGroup.setDirty(true);
        globalPrefs.savePrefGroup(prefGroup);
      }
    } catch(Exception exc) {
      UFExceptionHandler.GeneralExceptionHandler(exc, true,"GetPreferences::onClose( ) caught: "+exc);
    }
    // Outside the try, so the dialog is released even when saving the geometry throws.
    dispose();
  }
  /**
   * Reached from the WindowAdapter registered in the constructor.
   */
  public void windowClosing(WindowEvent e) {
    onClose();
  } 
}

/*
 * Shows a modal login dialog that asks for a user ID and a password. It records whether the dialog
 * was dismissed with OK or Cancel, and keeps the typed user ID. The constructor loads the resource
 * bundles, builds the view, then centres and shows the dialog. Because the dialog is modal, the
 * constructor returns only after the dialog has been hidden, so callers read getLastAction and
 * getUser afterwards. Every keystroke in the two fields passes through keyTyped, which filters
 * characters and enables OK. OK, Cancel, Enter and closing the window all end in onCancel, which
 * hides and disposes the dialog.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFButton;
import com.syrerio.uif.controls.UFButtonGroup;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFWindow;
import com.syrerio.uif.util.GridBagHelper;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ListResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Registers itself as the action, key and window listener for its own components, so every event
 * from the fields, buttons and frame is routed through the handler methods below.
 */
public class ConsoleLogin
  extends JDialog
  implements ActionListener, KeyListener, WindowListener
{
  private static final String COPYRIGHT = "Licensed Materials-Property of Northwind, 5697-B83\n\n" +
    "(C)Copyright Northwind Ltd 1997,1998,1999\n" +
    "(C)Copyright Bluefield Labs, a Northwind company 1997,1998,1999\n\n" +
    "All rights reserved\n\n" +
    "US Government Users Restricted Rights:\n" +
    "\tUse, duplication, or disclosure restricted\n" +
    "\tby GSA ADP Schedule Contract with Northwind Ltd";

  /**
   * Used when fetching the result from this dialog:  OK was pressed.
   */
  public static final int   OK_PRESSED                  = 1;
  /**
   * Used when fetching the result from this dialog:  Cancel was pressed.
   */
  public static final int   CANCEL_PRESSED              = 2;

  /**
   * Root panel holding all of this class's components.
   */
  private UFPanel           view;
  /**
   * Field used for output of logged in user.
   */
  private String            ivUser;

  /**
   * Resource bundle holding "General" locale-sensitive Strings.
   */
  private ListResourceBundle generalResources;
  /**
   * Resource bundle holding locale-sensitive Strings.
   */
  private ListResourceBundle consoleResources;

  /**
   * The four component fields are assigned inside buildView and read later by the event handlers
   * to identify the event source.
   */
  private JTextField        userID;
  private JPasswordField    password;
  private UFButton          okButton;
  private UFButton          cancelButton;
  /**
   * Starts at 0 and is set to OK_PRESSED or CANCEL_PRESSED only in actionPerformed, just before
   * the dialog is closed.
   */
  private int               ivLastAction;

  /**
   * Creates a dialog.
   */
  public ConsoleLogin( )
  {
    // modal dialog
    super( new UFFrame( ), "", true );
    // pInit must run before the title is set, because it loads consoleResources, which the title
    // lookup reads.
    pInit( );
    this.setTitle( UFResourceLoader.getString( consoleResources, "ConsoleLoginTitle" ) );
    this.userID.setRequestFocusEnabled( true );
    this.userID.requestFocus( );
    // On a modal dialog this call blocks until the dialog is hidden by onCancel, so code that
    // follows the constructor sees the final user and action.
    show( );
  }

  /**
   * Initializes this ConsoleLogin.
   */
  private void pInit( )
  {
    try
    {
      // Both bundles are loaded before buildView runs, because buildView reads its label and
      // button texts from them.
      this.generalResources = UFResourceLoader.getBundle( this, "com.syrerio.uif.Resources.GeneralResources" );
      this.consoleResources = UFResourceLoader.getBundle( this, "com.syrerio.console.Resources.TivoliConsoleResources" );
      view = buildView( );
      if ( view != null )
        getContentPane( ).add( buildView( ) );
      // set up the window to allow the closure of just this dialog
      this.addWindowListener( this );
      // pack sizes the dialog to its components' preferred sizes, and the dialog must be sized
      // before it is centred on screen.
      this.setResizable( true );
      this.pack( );
      UFWindow.center( this );
    }
    catch ( Exception ex )
    {
      // Any failure during setup is reported here, and the constructor still goes on to show the
      // dialog.
      UFExceptionHandler.GeneralExceptionHandler( ex, true, "ConsoleLogin::pInit( ) caught: " + ex );
    }
  }

  
  /**
   * Builds the GUI components.
   *
   * @return UFPanel in which this "ConsoleLogin" dialog will be presented.
   */
  private UFPanel buildView( )
  {
    // Stays null if building fails early, so callers must check the result before using it.
    UFPanel returnPanel = null;

    try
    {
      // build our GUI
      returnPanel = new UFPanel( );
      returnPanel.setName( "returnPanel" );
      returnPanel.setLayout( new BorderLayout( ) );
      returnPanel.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );

      // construct panel for dialog
      UFPanel panel = new UFPanel( );
      panel.setName( "panel" );
      panel.setBorder( new CompoundBorder( new EtchedBorder( ), new EmptyBorder( 10, 10, 10, 10 ) ) );

      GridBagLayout gridBag = new GridBagLayout( );
      panel.setLayout( gridBag );
      // Every grid cell gets a 5-pixel gap on each side.
      Insets insets = new Insets( 5, 5, 5, 5 );

      JLabel label1 = new JLabel( UFResourceLoader.getString( this, consoleResources, "UserIDHeader" ) );
      label1.setName( "label1" );
      this.userID = new JTextField( );
      this.userID.setName( "userID" );
      this.userID.addActionListener( this );
      this.userID.addKeyListener( this );

      JLabel label2 = new JLabel( UFResourceLoader.getString( this, consoleResources, "PasswordHeader" ) );
      label2.setName( "label2" );
      // The 20 columns give the password field its preferred width, while the user ID field has no
      // column count and takes its width from the grid cell.
      this.password = new JPasswordField( "", 20 );
      this.password.setName( "password" );
      this.password.addKeyListener( this );
      this.password.addActionListener( this );

      // Labels sit in column 0 and fields in column 2, one row per pair. The fields carry weight
      // 1.0 and horizontal fill, so on resize only they widen.
      GridBagHelper.addComponent( panel, label1, 0, 0, 1, 1, 0.0, 0.0, insets, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST );
      GridBagHelper.addComponent( panel, userID, 2, 0, 1, 1, 1.0, 1.0, insets, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST );
      GridBagHelper.addComponent( panel, label2, 0, 1, 1, 1, 0.0, 0.0, insets, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST );
      GridBagHelper.addComponent( panel, password, 2, 1, 1, 1, 1.0, 1.0, insets, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST );

      returnPanel.add( panel, BorderLayout.CENTER );

      // construct buttons for OK/Cancel panel
      UFButtonGroup buttonGroup = new UFButtonGroup( SwingConstants.HORIZONTAL );
      buttonGroup.setName( "buttonGroup" );
      okButton = new UFButton( UFResourceLoader.getString( this.generalResources, "OKButton" ) );
      okButton.setName( "okButton" );
      // OK starts disabled. Only keyTyped enables it, once both fields hold non-blank text.
      okButton.setEnabled( false );
      okButton.addActionListener( this );
      cancelButton = new UFButton( UFResourceLoader.getString( this.generalResources, "CancelButton" ) );
      cancelButton.setName( "cancelButton" );
      cancelButton.addActionListener( this );

      // make the OK & Cancel buttons the same size
      Dimension okSize = okButton.getPreferredSize( );
      Dimension cancelSize = cancelButton.getPreferredSize( );
      Dimension commonSize;
      // The wider preferred size wins. For example, OK at 60 pixels and Cancel at 75 gives both
      // buttons Cancel's full 75-wide dimension; on a tie, Cancel's size is used.
      if ( okSize.width > cancelSize.width )
        commonSize = okSize;
      else
        commonSize = cancelSize;

      // force the preferred size of the OK & Cancel buttons to be the same
      okButton.setPreferredSize( commonSize );
      cancelButton.setPreferredSize( commonSize );

      // add OK/Cancel buttons to the panel
      buttonGroup.add( okButton );
      buttonGroup.add( cancelButton );
      returnPanel.add( buttonGroup, BorderLayout.SOUTH );
    }
    catch ( Exception ex )
    {
      UFExceptionHandler.GeneralExceptionHandler( ex, true, "ConsoleLogin::buildView( ) caught: " + ex );
    }

    return returnPanel;
  }

  /**
   * Action handler method for events associated with the OK/Cancel buttons
   *
   * @param e - event to be handled
   */
  public void actionPerformed( ActionEvent e )
  {
    try
    {
      Object src = e.getSource( );

      // The source is checked against each component by reference, and each branch returns so that
      // only one action runs per event.
      if ( src == okButton )
      {
        ivLastAction = OK_PRESSED;
        onOK( );
        return;
      }
      if ( src == cancelButton )
      {
        ivLastAction = CANCEL_PRESSED;
        onCancel( );
        return;
      }
      // Pressing Enter in either field fires an action event, which acts like OK but only while
      // the OK button is enabled.
      if ( src == userID || src == password )
      {
        if ( this.okButton.isEnabled( ) == true )
        {
          ivLastAction = OK_PRESSED;
          onOK( );
        }
        return;
      }
    }
    catch ( Exception ex )
    {
      UFExceptionHandler.GeneralExceptionHandler( ex, true, "ConsoleLogin::actionPerformed( ) caught: " +
                                                                                      ex );
    }
  }

  /**
   * Closing from the window frame dismisses the dialog without setting ivLastAction, so it keeps
   * its earlier value, 0 if no button was used.
   */
  public void windowClosing( WindowEvent e )
  {
    onCancel( );
  }

  public void windowOpened( WindowEvent e )
  {}

  public void windowClosed( WindowEvent e )
  {}

  public void windowActivated( WindowEvent e )
  {}

  public void windowDeactivated( WindowEvent e )
  {}

  public void windowDeiconified( WindowEvent e )
  {}

  public void windowIconified( WindowEvent e )
  {}

  /**
   * Called when the Cancel button is pressed.
   */
  private void onCancel( )
  {
    // Hiding the dialog releases the blocked show call in the constructor, and dispose then frees
    // the native window resources.
    setVisible( false );
    dispose( );
  }

  /**
   * Called when the OK button is pressed.
   */
  private void onOK( )
  {
    // Only the user ID text is stored; the password field's content is not copied out of the
    // dialog.
    setUser( this.userID.getText( ) );
    onCancel( );
  }

  /**
   * Returns the most recent action used to dismiss this dialog.
   *
   * @return either CANCEL_PRESSED or OK_PRESSED.
   */
  public int getLastAction( )
  {
    // Meaningful only after the dialog has closed; a value of 0 means it was closed without a
    // button or Enter.
    return ivLastAction;
  }

  /**
   * Setter for the field holding the user
   * 
   * @param user user to be set.
   */
  public void setUser( String user )
  {
    this.ivUser = user;
  }

  /**
   * Getter for the field containing the user.
   *
   * @return user.
   */
  public String getUser( )
  {
    return ivUser;
  }


  public void keyPressed( KeyEvent e )
  {}

  public void keyReleased( KeyEvent e )
  {}

  public void keyTyped( KeyEvent e )
  {
    try
    {
      // Accepts only ASCII letters, digits and the four symbols listed; backspace is let through
      // untouched, and any other typed character is swallowed with a beep.
      if ( e.getKeyChar( ) == 'A' || e.getKeyChar( ) == 'B' || e.getKeyChar( ) == 'C' ||
           e.getKeyChar( ) == 'D' || e.getKeyChar( ) == 'E' || e.getKeyChar( ) == 'F' ||
           e.getKeyChar( ) == 'G' || e.getKeyChar( ) == 'H' || e.getKeyChar( ) == 'I' ||
           e.getKeyChar( ) == 'J' || e.getKeyChar( ) == 'K' || e.getKeyChar( ) == 'L' ||
           e.getKeyChar( ) == 'M' || e.getKeyChar( ) == 'N' || e.getKeyChar( ) == 'O' ||
           e.getKeyChar( ) == 'P' || e.getKeyChar( ) == 'Q' || e.getKeyChar( ) == 'R' ||
           e.getKeyChar( ) == 'S' || e.getKeyChar( ) == 'T' || e.getKeyChar( ) == 'U' ||
           e.getKeyChar( ) == 'V' || e.getKeyChar( ) == 'W' || e.getKeyChar( ) == 'X' ||
           e.getKeyChar( ) == 'Y' || e.getKeyChar( ) == 'Z' || e.getKeyChar( ) == 'a' ||
           e.getKeyChar( ) == 'b' || e.getKeyChar( ) == 'c' || e.getKeyChar( ) == 'd' ||
           e.getKeyChar( ) == 'e' || e.getKeyChar( ) == 'f' || e.getKeyChar( ) == 'g' ||
           e.getKeyChar( ) == 'h' || e.getKeyChar( ) == 'i' || e.getKeyChar( ) == 'j' ||
           e.getKeyChar( ) == 'k' || e.getKeyChar( ) == 'l' || e.getKeyChar( ) == 'm' ||
           e.getKeyChar( ) == 'n' || e.getKeyChar( ) == 'o' || e.getKeyChar( ) == 'p' ||
           e.getKeyChar( ) == 'q' || e.getKeyChar( ) == 'r' || e.getKeyChar( ) == 's' ||
           e.getKeyChar( ) == 't' || e.getKeyChar( ) == 'u' || e.getKeyChar( ) == 'v' ||
           e.getKeyChar( ) == 'w' || e.getKeyChar( ) == 'x' || e.getKeyChar( ) == 'y' ||
           e.getKeyChar( ) == 'z' || e.getKeyChar( ) == '1' || e.getKeyChar( ) == '2' ||
           e.getKeyChar( ) == '3' || e.getKeyChar( ) == '4' || e.getKeyChar( ) == '5' ||
           e.getKeyChar( ) == '6' || e.getKeyChar( ) == '7' || e.getKeyChar( ) == '8' ||
           e.getKeyChar( ) == '9' || e.getKeyChar( ) == '0' || e.getKeyChar( ) == '!' || e.getKeyChar( ) == '@' || 
           e.getKeyChar( ) == '#' || e.getKeyChar( ) == '$' )
      {
        // The typed character has not yet been inserted when this handler runs, so each branch
        // tests only the other field's current content.
        Object src = e.getSource( );
  
        if ( src == this.userID )
        {
          // For example, typing 'a' into the user ID while the password is blank leaves OK
          // disabled, while the same key with password "x" enables it. Once enabled, OK is never
          // disabled here again, even if a field is later cleared.
          if ( password.getPassword( ) == null || new String( password.getPassword( ) ).trim( ).equals( "" ) == true )
            return;
          okButton.setEnabled( true );
        }
        else if ( src == this.password )
        {
          if ( userID.getText( ) == null || userID.getText( ).trim( ).equals( "" ) == true )
            return;
          okButton.setEnabled( true );
        }
      }
      else if ( e.getKeyChar( ) == '\b' )
        return;
      else
      {
        // Consuming the event stops the rejected character from being inserted into the field.
        e.consume( );
        Toolkit.getDefaultToolkit( ).beep( );
      }
    }
    catch ( Exception ex )
    {
      // Errors are reported through the shared handler rather than thrown back into the key
      // dispatch.
      UFExceptionHandler.GeneralExceptionHandler( ex, true, "ConsoleLogin::keyTyped( ) caught: " + ex );
    }
  }
}

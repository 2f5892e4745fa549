package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFViewObject;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.util.GridBagHelper;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * This class will display a full panel in an UIF frame with a message giving the
 * copyright information associated with any UIF based program.  Its labels are language
 * sensitive.
 * Since it is a full panel, it maintains its own trace bean.
 */
public class AboutCopyrightDialog extends UFFrame implements ActionListener, PropertyChangeListener {
  /**
   * Trace Variables
   */   
  private UFTraceBean uftb = null;    


  /**
   * Kept so that propertyChange can remove exactly this panel from the content pane before adding
   * its rebuilt replacement.
   */
  private UFPanel view              = null;
  private JTextArea copyrightText   = null;
  private JButton   dismissButton   = null;

  /**
   * Appended after the localized heading prefix in buildView, separated by one space.
   */
  private String productName;
  private BeanContext myContext = null;


  private static final String COPYRIGHT =
      "Licensed Materials-Property of Acme, 5697-B83\n\n" +
      "(C)Copyright Acme Corp 1997,1998,1999\n" +
      "(C)Copyright Sample Systems, an Acme Co 1997,1998,1999\n\n" +
      "All rights reserved\n\n" +

      "US Government Users Restricted Rights:\n" +
      "\tUse, duplication, or disclosure restricted\n" +
      "\tby GSA ADP Schedule Contract with Acme Corp";
  
  
  /**
   * Preference variables.
   */
  private final static String PREF_GROUP_NAME = "AboutCopyrightDialog";
  /**
   * The same two keys are written in onClose and read in pInit, so renaming one of them in only
   * one place loses the stored geometry.
   */
  private final static String ABOUT_COPYRIGHT_DIALOG_SIZE = "AboutCopyrightDialogSize";
  private final static String ABOUT_COPYRIGHT_DIALOG_LOCATION = "AboutCopyrightDialogLocation";

  /**
   * Component id passed to every traceRecord call in this class.
   */
  private int myComponent;

 
  /**
   * Set once from the view object and never reassigned; propertyChange reloads only the console
   * and general bundles, so the body text keeps coming from this bundle.
   */
  private ResourceBundle itemResources;
  private ResourceBundle generalResources;
  private ResourceBundle consoleResources;
  
  /**
   * The context must be the console context class and vo's user data a ResourceBundle; otherwise
   * the cast fails and is reported by the handler below rather than thrown.
   */
  public AboutCopyrightDialog(UFViewObject vo, BeanContext context)
  {
    try {
      myComponent = ConsoleTraceLoader.COMP_CONSOLE;
      // Loaded first because buildView and every event handler call uftb without a null check.
      uftb = ConsoleTraceLoader.loadTraceBean();
      // traceRecord returns a time used for the elapsed trace; for example, t1 = 1000 and t2 =
      // 1042 give "42 milliseconds".
      long t1=uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_CONSTRUCTOR,"AboutCopyrightDialog");

      setResizable(true);

      Image bitmap = UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/root.gif", true);
      // A missing image leaves the frame's default icon.
      if (null != bitmap)
      {
        this.setIconImage(bitmap);
      }

      consoleResources = UFResourceLoader.getBundle(this, "com.syrerio.console.Resources.TivoliConsoleResources");
      generalResources = UFResourceLoader.getBundle(this, "com.syrerio.uif.Resources.GeneralResources");

      setName("AboutCopyrightDialogTitle");
      this.myContext = context;  
      ((TivoliConsole)myContext).addPropertyChangeListener(this);

      productName = vo.getCaption();
      // Must be set before pInit, since buildView builds the text area from this bundle.
      itemResources = (ResourceBundle)vo.getUserData();

      // Do initial GUI definition
      pInit();
      long t2=uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_CONSTRUCTOR,"AboutCopyrightDialog");
      uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,ConsoleTraceLoader.TYPE_ELAPSED_TIME,"for AboutCopyrightDialog was: " + (t2-t1) + " milliseconds");
    }
    catch (Exception e)
    {
      // Any exception, including a failed cast, is handed to the handler, so construction always
      // returns normally.
      UFExceptionHandler.GeneralExceptionHandler(e, true, "AboutCopyrightDialog( ) caught: " + e);
    }
  }

  /**
   * Builds and adds the view, applies saved geometry when present, then shows the frame.
   */
  private void pInit()
  {
    try {

      view = buildView();
      this.getContentPane().add(view);

      makeManaged();

      Point p = null;
      Dimension d = null;

      // get the preferences
      //
      // if they don't exist, we'll just leave the dialog box in the default
      // size
      //
      // if they do exist, resize the box to the size recorded in the prefs
      // db and set the location to the location recorded in the prefs db.
    
      GlobalPreferencesBean prefs = (GlobalPreferencesBean)((TivoliConsole)myContext).getInstanceOf(Class.forName("com.syrerio.console.GlobalPreferencesBean"));
      // Without the preferences bean or a stored group, d and p stay null and the defaults below
      // apply.
      if (prefs != null)
      {
        // load the preferences
        UFPrefGroup g;
        g = prefs.loadPrefGroup(PREF_GROUP_NAME);     
  
        if (g != null)
        {
          UFPreference pref;

          pref = g.getPreference(ABOUT_COPYRIGHT_DIALOG_SIZE);
          if (pref != null)
          {
            // The stored value is cast to Dimension, so a value of another type throws
            // ClassCastException, which the outer catch reports.
            d = (Dimension)pref.getPref("" );
            if (d != null)
            {
              setSize(d);
            }
          }
  
          pref = g.getPreference(ABOUT_COPYRIGHT_DIALOG_LOCATION);
          if (pref != null)
          {
            p = (Point)pref.getPref("");
    
            if (p != null)
            {
              setLocation(p);
            }
          }
        }
      }
      // Size and location are decided separately: with a stored size but no stored location the
      // frame keeps the stored size and is centred.
      if (d == null)
      {
        pack();
      }
      if (p == null)
      {
        this.center();
      }
      show();
    }
    catch (Exception e)
    {
      UFExceptionHandler.GeneralExceptionHandler(e, true, "AboutCopyrightDialog( ) caught: " + e);
    }   
  }


  /**
   * Also sets the frame title, so a rebuild after a locale change refreshes it; on an exception
   * the panel built so far is returned, or null if construction failed first.
   */
  private UFPanel buildView()
  {
    long t1=uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY,"AboutCopyrightDialog::buildView( )");

    UFPanel returnPanel = null;
    try {

      returnPanel = new UFPanel();
      returnPanel.setName("returnPanel");
      returnPanel.setBorder(new EmptyBorder(0,0,0,0));

  
      returnPanel.setLayout(new GridBagLayout());

      setTitle(UFResourceLoader.getString(consoleResources, "AboutCopyrightDialogTitle"));
  


      UFPanel p1 = new UFPanel();
      p1.setBorder(new EtchedBorder());
      p1.setLayout(new FlowLayout(FlowLayout.CENTER));
      p1.setName("p1");
      // Heading text is the "AboutCopyrightFor" resource, a space, then the caption taken from the
      // view object.
      JLabel l = new JLabel(UFResourceLoader.getString(consoleResources, "AboutCopyrightFor") + " " + productName, JLabel.CENTER);
      l.setName("label1");
      p1.add(l);


  
      Insets insets = new Insets(5,5,5,5);

      copyrightText = new JTextArea(UFResourceLoader.getString(itemResources, "AboutCopyrightDialogText"));
      // Fifteen rows gives the text area the preferred height that pack uses when no size is
      // stored.
      copyrightText.setRows(15);
      copyrightText.setEditable(false);
      copyrightText.setBackground(Color.lightGray);

      JScrollPane scrollPane = new JScrollPane(copyrightText);
      // Both scrollbars are always shown, even when the text fits.
      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      
            

      scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());

      dismissButton = new JButton(UFResourceLoader.getString(consoleResources, "DismissButton"));
      dismissButton.addActionListener(this);

      // Now add everything to the panel.

      GridBagHelper.addComponent(returnPanel, p1, 0, 0, 1, 1, 1, 0, insets, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER);
      // The heading and scroll pane use HORIZONTAL fill, so they stretch with the frame's width;
      // the button uses NONE and stays at its preferred size, centred.
      GridBagHelper.addComponent(returnPanel, scrollPane, 0, 1, 1, 1, 1, 0, insets, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
      GridBagHelper.addComponent(returnPanel, dismissButton, 0, 2, 1, 1, 0, 0, insets, GridBagConstraints.NONE, GridBagConstraints.CENTER);
    }
    catch (Exception e)
    {
      UFExceptionHandler.GeneralExceptionHandler(e, true, "AboutCopyrightDialog::buildView( ) caught: " + e);
    }
    // Placed outside the try, so the exit and elapsed-time records are written even when building
    // failed.
    long t2=uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,"AboutCopyrightDialog::buildView( )");
    uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,ConsoleTraceLoader.TYPE_ELAPSED_TIME,"for AboutCopyrightDialog::buildView( ) was: " + (t2-t1) + " milliseconds");

    return returnPanel;
  }  


  /**
   * This method will implement the UIF close method used when the enclosing window
   * gets closed.  Those components doing work should override.
   * @param e WindowEvent -- the window actually getting closed.
   */
  public void windowClosing(WindowEvent e)
  {
    // Takes the same close path as the dismiss button, so geometry is saved however the frame is
    // closed.
    onClose();
  }

  /**
   * This method will cleanly dispose of the dialog resources.
   */
  private void onClose() {
    // Hidden before the preferences are written, so a slow save does not leave the frame on
    // screen.
    setVisible(false);
    makeUnmanaged();

    // save the dialog size and location

    try
    {
      // get our preference group
      UFPrefGroup g = new UFPrefGroup(PREF_GROUP_NAME);
    
      UFPreference pref;

      // record the dialog size and location
      pref = new UFPreference(ABOUT_COPYRIGHT_DIALOG_SIZE, this.getSize());
      g.addPreference(pref);
      pref = new UFPreference(ABOUT_COPYRIGHT_DIALOG_LOCATION, this.getLocation());
      g.addPreference(pref);
    
      // The group is marked dirty before it is handed to savePrefGroup.
      g.setDirty(true);
    
      // save the preferences
      GlobalPreferencesBean prefs = (GlobalPreferencesBean)((TivoliConsole)myContext).getInstanceOf(Class.forName("com.syrerio.console.GlobalPreferencesBean"));
      if (prefs != null)
      {
        prefs.savePrefGroup(g);     
      }
    }
    catch (ClassNotFoundException e)
    {
      // Only ClassNotFoundException is caught here; other exceptions leave onClose before dispose
      // and reach its caller.
      UFExceptionHandler.GeneralExceptionHandler(e, true, "AboutCopyrightDialog::onClose( ) caught: " + e);
    }

    // It should be safe to dispose of this panel.
    dispose();
  }
  
  /**
   * Only the dismiss button is acted on; events from any other source fall through and are only
   * traced.
   */
  public void actionPerformed( ActionEvent e )
  {
    long t1=uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY,"AboutCopyrightDialog::actionPerformed( )");

    try
    {
      Object src = e.getSource();
      if (src instanceof JButton)
      {
        if (src == dismissButton)
        {
          uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent, ConsoleTraceLoader.TYPE_EVENT_RECEIVED,"Dismiss Button");
          onClose();
        }
      }
    }
    catch (Exception ex)
    {
      UFExceptionHandler.GeneralExceptionHandler(ex, true, "AboutCopyrightDialog::actionPerformed( ) caught: " + ex);
    }
    long t2=uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,"AboutCopyrightDialog::actionPerformed( )");
    uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,ConsoleTraceLoader.TYPE_ELAPSED_TIME,"for AboutCopyrightDialog::actionPerformed( ) was: " + (t2-t1) + " milliseconds");
  }
    


  /**
   * This method is called by the console context to notify
   * the dialog of locale changes.
   */
  public void propertyChange( PropertyChangeEvent evt )
  {
    long t1=uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY,"AboutCopyrightDialog::propertyChange( )");

    try
    {
      String eventName = evt.getPropertyName();
      // Only an exact "Locale" name with a non-null new value triggers a rebuild; a null property
      // name throws and is reported by the catch.
      if (eventName.equals( "Locale" ) && evt.getNewValue() != null)
      {

        consoleResources = UFResourceLoader.getBundle(this, "com.syrerio.console.Resources.TivoliConsoleResources");
        generalResources = UFResourceLoader.getBundle(this, "com.syrerio.uif.Resources.GeneralResources");

        // Locale has changed, update the display
        this.getContentPane().remove(view);
        // Removing the old view first keeps a single view in the content pane, and the new one
        // picks up the reloaded bundle strings.
        view = buildView();
        this.getContentPane().add(view);
        // Resizes the frame to the rebuilt view's preferred size, replacing any size restored from
        // preferences.
        pack();
      }
    }
    catch (Exception e)
    {
      UFExceptionHandler.GeneralExceptionHandler(e, true, "AboutCopyrightDialog::propertyChange( ) caught: " + e);
    }
    long t2=uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,"AboutCopyrightDialog::propertyChange( )");
    uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME,"for AboutCopyrightDialog::propertyChange( ) was: " + (t2-t1) + " milliseconds");
  }  
  
}

/*
 * Shows a resizable window listing the credits of one product. The constructor reads the product
 * caption and a per-item resource bundle from the view object. pInit then builds the panel through
 * buildView, restores the saved size and location from the global preferences bean, and shows the
 * frame. The dismiss button and the window-closing handler both reach onClose, which hides the
 * frame, saves its size and location as a preference group, and disposes it. A "Locale" property
 * change on the bean context reloads the console bundles and relabels the title and button. Each
 * method reports its exceptions to the shared exception handler rather than throwing them, and
 * most wrap their work in trace records.
 */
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Handles actions from its own dismiss button and property changes from the bean context it
 * registers with.
 */
public class AboutCreditsDialog extends UFFrame implements ActionListener, PropertyChangeListener
{
   private final static String COPYRIGHT =
        "Licensed Materials-Property of Example, 5697-B83\n\n" +
        "(C)Copyright Example Corp 1997,1998,1999\n" +
        "(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\n" +
        "All rights reserved\n\n" +
        "US Government Users Restricted Rights:\n" +
        "\tUse, duplication, or disclosure restricted\n" +
        "\tby GSA ADP Schedule Contract with Example Corp";

    /**
     * Used both as the preference group key and as the label in every trace and error message, so
     * changing it also changes where saved size and location are looked up.
     */
    private final static String PREF_GROUP_NAME       = "AboutCreditsDialog";
    /**
     * Keys inside the group; pInit casts their stored values back to Dimension and Point, so
     * onClose must keep saving those types under them.
     */
    private final static String ABOUT_CREDITS_DIALOG_SIZE       = "AboutCreditsDialogSize";
    private final static String ABOUT_CREDITS_DIALOG_LOCATION   = "AboutCreditsDialogLocation";

    private int myComponent;
    private UFTraceBean uftb;
    private UFPanel view;
    private BeanContext myContext;

   // Dialog components
    private JTextArea creditsText;
    private JButton dismissButton;

   // Other variables
    private String productName;
    /**
     * Supplies the team name and member text; it is read once at construction and is not reloaded
     * on a locale change.
     */
    private ResourceBundle itemResources;

    private ResourceBundle generalResources;
    private ResourceBundle consoleResources;

    public AboutCreditsDialog( UFViewObject oi, BeanContext bc )
    {
       try
       {
          // Trace setup comes first because every later trace call, and the elapsed-time
          // arithmetic, needs uftb to be set.
          myComponent = ConsoleTraceLoader.COMP_CONSOLE;
          uftb = ConsoleTraceLoader.loadTraceBean();
          // traceRecord returns a time value: an entry value of 1200 and an exit value of 1450 are
          // logged below as "was: 250 milliseconds".
          long startTime = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY,
                                             myComponent,
                                             ConsoleTraceLoader.TYPE_CONSTRUCTOR,
                                             PREF_GROUP_NAME );

          setResizable( true );

          Image iconImage;
          iconImage = UFImageLoader.getImage( "/dat/com/syrerio/uif/Bitmaps/root.gif",
                                               true );
          // The icon is optional; when loading returns null the frame keeps its default icon.
          if( iconImage != null ) setIconImage( iconImage );

          // Loaded before pInit because buildView takes the title and the button label from
          // consoleResources.
          consoleResources = UFResourceLoader.getBundle( this, "com.syrerio.console.Resources.TivoliConsoleResources" );
          generalResources = UFResourceLoader.getBundle( this, "com.syrerio.uif.Resources.GeneralResources" );

          setName( "AboutCreditsDialogTitle" );

          // If the context cannot be cast to the console class, the exception skips pInit
          // entirely, so no window is built or shown and the failure goes to the handler below.
          myContext = bc;
          ((TivoliConsole)myContext).addPropertyChangeListener( this );

          productName = oi.getCaption();
          // The user data must be a ResourceBundle; otherwise the cast throws and construction
          // ends in the catch below without showing anything.
          itemResources = (ResourceBundle)oi.getUserData();

          // pInit also shows the frame, so the exit trace below times construction, layout and
          // display together.
          pInit();

          long stopTime = uftb.traceRecord( UFTraceBean.PREFIX_EXIT,
                                            myComponent,
                                            ConsoleTraceLoader.TYPE_CONSTRUCTOR,
                                            PREF_GROUP_NAME );
          uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
                            myComponent,
                            ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                            "for " + PREF_GROUP_NAME + " was: " +
                            (stopTime - startTime) +
                            " milliseconds" );
       }
       catch( Exception e )
       {
           UFExceptionHandler.GeneralExceptionHandler( e,
                                                       true,
                                                       PREF_GROUP_NAME + "( ) caught: " + e );
       }
    }

    private void pInit()
    {
       try
       {
          // Build our main view
          view = buildView();
          getContentPane().add( view );

          // Balanced by makeUnmanaged in onClose.
          makeManaged();

          // Set our size and position; we use pack if the size does not
          // exist in the preferences file.
          Point            pt = null;
          Dimension        sz = null;
          // The preferences bean is looked up by class from the bean context; when it is null the
          // restore step is skipped and the frame falls back to pack and center.
          GlobalPreferencesBean gpb = (GlobalPreferencesBean)((TivoliConsole)myContext).getInstanceOf( Class.forName( "com.syrerio.console.GlobalPreferencesBean" ) );
          if( gpb != null )
          {
             UFPrefGroup pg = gpb.loadPrefGroup(PREF_GROUP_NAME);
             if( pg != null )
             {
                // Pull out our pref objects
                UFPreference pref = pg.getPreference(ABOUT_CREDITS_DIALOG_SIZE);
                if( pref != null)
                {
                   // A stored value of another type makes this cast throw; the catch below then
                   // reports it and show() is never reached.
                   sz = (Dimension)pref.getPref("");
                }
                // Size and location are applied independently, so a group holding only a location
                // still gets a packed size.
                if(null!=sz) setSize(sz);

                pref = pg.getPreference(ABOUT_CREDITS_DIALOG_LOCATION);
                if( pref != null)
                {
                   pt = (Point)pref.getPref("");
                }
                if(null!=pt) setLocation(pt);
             }
          }

          // sz and pt stay null whenever the bean, the group or the single preference is absent,
          // as on a first run, giving the preferred size and a centered position.
          if(null==sz) pack();
          if(null==pt) center();

          show();
       }
       catch( Exception e )
       {
           UFExceptionHandler.GeneralExceptionHandler( e,
                                                       true,
                                                       PREF_GROUP_NAME + "( ) caught: " + e );
       }
    }

    private UFPanel buildView()
    {
       long startTime = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY,
                                          myComponent,
                                          ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                                          PREF_GROUP_NAME + "::buildView( )" );

       UFPanel returnPanel = null;
       try
       {
          // Build our top-level container, a JPanel
          returnPanel = new UFPanel();
          returnPanel.setName( "returnPanel" );
          returnPanel.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
          returnPanel.setLayout( new GridBagLayout() );

          // Set our title
          setTitle( UFResourceLoader.getString( this, consoleResources, "AboutCreditsDialogTitle" ) );

          // Product/Team name
          UFPanel p1       = new UFPanel();
          p1.setBorder( new EtchedBorder() );
          p1.setLayout( new FlowLayout( FlowLayout.CENTER ) );
          p1.setName( "p1" );

          JLabel label1;
          // Prefers the item bundle's team name; if the key is missing it builds caption plus the
          // localized "Team" word, e.g. caption "Inventory" gives "Inventory Team".
          try
          {
             label1 = new JLabel( itemResources.getString("AboutCreditsDialogTeamName"),
                                    SwingConstants.CENTER );
          }
          catch( MissingResourceException mre )
          {
             label1 = new JLabel( productName + " " + UFResourceLoader.getString( this, consoleResources, "Team" ),
                                    SwingConstants.CENTER );
          }
          label1.setName( "label1" );
          p1.add( label1 );

          // Credits text
          Insets insets = new Insets( 5, 5, 5, 5 );

          creditsText = new JTextArea( UFResourceLoader.getString( this, itemResources, "AboutCreditsDialogTeamMembers" ) );
          // Ten rows fix the preferred height, so pack() sizes the window to show ten lines of
          // credits.
          creditsText.setRows( 10 );
          creditsText.setEditable( false );

          // Give the read-only text a light gray background
          creditsText.setBackground( Color.lightGray );

          JScrollPane sp = new JScrollPane( creditsText );
          // Both scroll bars are always shown, so the layout does not shift between short and long
          // credit lists.
          sp.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
          sp.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS );
          sp.setBorder( BorderFactory.createLoweredBevelBorder() );

          // Dismiss button
          dismissButton = new JButton( UFResourceLoader.getString( this, consoleResources, "DismissButton" ) );
          dismissButton.addActionListener( this );

          // Add our components
          GridBagHelper.addComponent( returnPanel, p1, 0, 0, 1, 1, 1.0, 0.0, insets,
                                      GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER );

          GridBagHelper.addComponent( returnPanel, sp, 0, 1, 1, 1, 1.0, 0.0, insets,
                                      GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST );

          GridBagHelper.addComponent( returnPanel, dismissButton, 0, 2, 1, 1, 0.0, 0.0, insets,
                                      GridBagConstraints.NONE, GridBagConstraints.CENTER );
       }
       catch( Exception e )
       {
           // On failure the partly built panel is still returned, or null if the panel itself was
           // never created.
           UFExceptionHandler.GeneralExceptionHandler( e,
                                                       true,
                                                       PREF_GROUP_NAME + "::buildView( ) caught: " + e );
       }
       // Traced outside the try, so the exit and elapsed time are recorded even when building
       // failed.
       long stopTime = uftb.traceRecord( UFTraceBean.PREFIX_EXIT,
                                         myComponent,
                                         ConsoleTraceLoader.TYPE_METHOD_EXIT,
                                         PREF_GROUP_NAME + "::buildView( )" );
       uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
                         myComponent,
                         ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                         "for " + PREF_GROUP_NAME + "::buildView( ) was: " +
                         (stopTime - startTime) +
                         " milliseconds" );
       return(returnPanel);
    }

    /*
     * Handle the window closing event
     */
    public void windowClosing(WindowEvent e)
    {
       // Closing from the window frame takes the same save-and-dispose path as the dismiss button.
       onClose();
    }

    private void onClose()
    {
       // Hiding does not change the bounds, so getSize and getLocation below still report where
       // the window last was.
       setVisible(false);
       makeUnmanaged();

       try
       {
          // Save off our pref group
          UFPrefGroup pg = new UFPrefGroup(PREF_GROUP_NAME);
          pg.addPreference(new UFPreference(ABOUT_CREDITS_DIALOG_SIZE,getSize()));
          pg.addPreference(new UFPreference(ABOUT_CREDITS_DIALOG_LOCATION,getLocation()));
          pg.setDirty(true);
          GlobalPreferencesBean gpb = (GlobalPreferencesBean)((TivoliConsole)myContext).getInstanceOf( Class.forName( "com.syrerio.console.GlobalPreferencesBean" ) );
          if( gpb != null ) gpb.savePrefGroup(pg);
       }
       catch( ClassNotFoundException e )
       {
           // Only ClassNotFoundException is caught here, so dispose still runs after it; any other
           // exception leaves onClose before dispose, and actionPerformed catches it while
           // windowClosing does not.
           UFExceptionHandler.GeneralExceptionHandler( e,
                                                       true,
                                                       "AboutSupportDialog::onCancel( ) caught: " + e );
       }

       // Runs last so the frame's size and location can still be read for the saved preferences.
       dispose();
    }

    public void actionPerformed(ActionEvent e)
    {
        long startTime = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY,
                                           myComponent,
                                           ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                                           PREF_GROUP_NAME + "::actionPerformed( )" );
        try
        {
           Object source = e.getSource();
           // Only button events are traced, with the button label; the identity check means any
           // other button is ignored.
           if( source instanceof JButton )
           {
              uftb.traceRecord( UFTraceBean.PREFIX_BLANK,
                                myComponent,
                                ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
                                ((JButton)e.getSource()).getText() );

              if( source == dismissButton ) onClose();
           }
        }
        catch( Exception ee )
        {
            UFExceptionHandler.GeneralExceptionHandler( ee,
                                                        true,
                                                        PREF_GROUP_NAME + "::actionPerformed( ) caught: " + ee );
        }
        // Recorded after the try so the elapsed time is logged even when handling failed.
        long stopTime = uftb.traceRecord( UFTraceBean.PREFIX_EXIT,
                                          myComponent,
                                          ConsoleTraceLoader.TYPE_METHOD_EXIT,
                                          PREF_GROUP_NAME + "::actionPerformed( )" );
        uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
                          myComponent,
                          ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                          "for " + PREF_GROUP_NAME + "::actionPerformed( ) was: " +
                          (stopTime - startTime) +
                          " milliseconds" );
    }

    public void propertyChange(PropertyChangeEvent pce)
    {
       long startTime = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY,
                                          myComponent,
                                          ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                                          PREF_GROUP_NAME + "::propertyChange( )" );
       try
       {
          String propertyName = pce.getPropertyName();           // property name
          // Only a "Locale" change whose new value is not null triggers a refresh; a null property
          // name throws here and is reported by the handler.
          if( propertyName.equals( "Locale" ) )                  // locale was changed
          {
             Object o = pce.getNewValue();
             if( o != null )
             {
                // The bundles are reloaded so the strings below come from the bundles as loaded
                // after the change; the team label and credits text keep their earlier strings.
                consoleResources = UFResourceLoader.getBundle( this, "com.syrerio.console.Resources.TivoliConsoleResources" );
                generalResources = UFResourceLoader.getBundle( this, "com.syrerio.uif.Resources.GeneralResources" );

                setTitle( UFResourceLoader.getString( this, consoleResources, "AboutCreditsDialogTitle" ) );
                dismissButton.setText( UFResourceLoader.getString( this, consoleResources, "DismissButton" ) );

                // pack() resets the frame to its preferred size for the new strings, replacing any
                // size restored from preferences.
                pack(); // re-layout with the new strings
             }
          }
       }
       catch( Exception e )
       {
            UFExceptionHandler.GeneralExceptionHandler( e,
                                                        true,
                                                        PREF_GROUP_NAME + "::propertyChange( ) caught: " + e );
       }
       long stopTime = uftb.traceRecord( UFTraceBean.PREFIX_EXIT,
                                         myComponent,
                                         ConsoleTraceLoader.TYPE_METHOD_EXIT,
                                         PREF_GROUP_NAME + "::propertyChange( )" );
       uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
                         myComponent,
                         ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                         "for " + PREF_GROUP_NAME + "::propertyChange( ) was: " +
                         (stopTime - startTime) +
                         " milliseconds" );
    }
}

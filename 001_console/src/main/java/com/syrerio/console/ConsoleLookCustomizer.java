package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFFrameManager;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogListener;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * ConsoleLookCustomizer is a Customizer that lets the user choose the Look and Feel of the TivoliConsole.
 */
public class ConsoleLookCustomizer
  extends UFPropertySheet
  implements Customizer, ActionListener, UFPrefsDialogListener
{
  private static final String COPYRIGHT = "Licensed Materials-Property of Northwind, 5697-B83\n\n" +
    "(C)Copyright Northwind Ltd 1997,1998,1999\n" +
    "(C)Copyright Bluefield Labs, a Northwind company 1997,1998,1999\n\n" +
    "All rights reserved\n\n" +
    "US Government Users Restricted Rights:\n" +
    "\tUse, duplication, or disclosure restricted\n" +
    "\tby GSA ADP Schedule Contract with Northwind Ltd";

  /**
   * Contains the Panel that presents the components used by this ConsoleLookCustomizer.
   */
  private UFPanel           view;
  /**
   * Remembers the numeric identifier assigned to this class by the trace string tables.
   */
  private int               myComponent;
  /**
   * Reference to the trace capability for this application.
   */
  private UFTraceBean       uftb;
  /**
   * Remembers the TivoliConsole that is being Customized by this instance of ConsoleLookCustomizer.
   */
  private TivoliConsole     ivTarget;
  /**
   * Stores the currently available Look and Feel variants.
   */
  private UIManager.LookAndFeelInfo[] infos;

  /**
   * This field is static, so every instance shares the look and feel that Cancel returns to. Each
   * new instance resets it to whatever is current.
   */
  private static LookAndFeel lookAndFeel = null;

  /**
   * Resource bundle holding locale-sensitive Strings.
   */
  private ListResourceBundle consoleResources;


  /**
   * Create a Customizer for a TivoliConsole's Look and Feel.
   */
  public ConsoleLookCustomizer( )
  {
    pInit( );
  }


  /**
   * Initialize a ConsoleLookCustomizer.
   *
   */
  private void pInit( )
  {
    try
    {
      myComponent = ConsoleTraceLoader.COMP_CONSOLE;
      uftb = ConsoleTraceLoader.loadTraceBean( );
      // The entry and exit trace records return times that are subtracted to report elapsed
      // milliseconds.
      long entryTrace = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, 
                                          "ConsoleLookCustomizer::pInit( )" );

      consoleResources = UFResourceLoader.getBundle( "com.syrerio.console.Resources.TivoliConsoleResources" );
      this.setHeading( UFResourceLoader.getString( consoleResources, "L&FTabLabel" ) );

      infos = UIManager.getInstalledLookAndFeels( );
      view = buildView( );
      this.getContentPane( ).add( view );

      // Set this to the currently installed look and feel in order to maintain it if there are no
      //   changes.
      this.lookAndFeel = UIManager.getLookAndFeel( );

      long exitTrace = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, 
                                         "ConsoleLookCustomizer::pInit( )" );
      uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, 
                        "for ConsoleLookCustomizer::pInit( ) was: " + ( exitTrace - entryTrace ) + " milliseconds" );
    }
    catch ( Exception ex )
    {
      UFExceptionHandler.GeneralExceptionHandler( ex, true, "ConsoleLookCustomizer( ) caught: " + ex );
    }
  }


  /**
   * Builds the GUI components.
   *
   * @return UFPanel containing the GUI elements for this Customizer
   */
  private UFPanel buildView( )
  {
    long entryTrace = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                                        "ConsoleLookCustomizer::buildView( )" );
    UFPanel returnPanel = null;

    try
    {
      // This replaces the content pane's own layout so the single panel sits flush left.
      this.getContentPane( ).setLayout( new FlowLayout( FlowLayout.LEFT ) );

      // build our GUI
      returnPanel = new UFPanel( );
      returnPanel.setName( "returnPanel" );
      returnPanel.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
      // Zero rows with one column gives a single column that grows by one row per installed look
      // and feel.
      returnPanel.setLayout( new GridLayout( 0, 1 ) );

      // The ButtonGroup makes the check boxes behave like radio buttons, so only one can be
      // selected.
      final ButtonGroup group = new ButtonGroup( );

      for ( int i = 0; i < infos.length; i++ )
      {
        final JCheckBox box = new JCheckBox( infos[ i ].getName( ) );
        box.setName( "checkBox" );
        box.setActionCommand( infos[ i ].getName( ) );
        // The current look and feel is matched against the installed entry's name by ID, name, or
        // description. Any one match selects the box; if none match, no box starts selected.
        box.setSelected( UIManager.getLookAndFeel( ).getID( ).equals( infos[ i ].getName( ) ) ||
                         UIManager.getLookAndFeel( ).getName( ).equals( infos[ i ].getName( ) ) ||
                         UIManager.getLookAndFeel( ).getDescription( ).equals( infos[ i ].getName( ) ) );
        box.addActionListener( this );
        returnPanel.add( box );
        group.add( box );
      }
    }
    catch ( Exception ex )
    {
      UFExceptionHandler.GeneralExceptionHandler( ex, true, "ConsoleLookCustomizer::buildView( ) caught: " + ex );
    }

    long exitTrace = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,
                                       "ConsoleLookCustomizer::buildView( )" );
    uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                      "for ConsoleLookCustomizer::buildView( ) was: " + ( exitTrace - entryTrace ) + " milliseconds" );

    return returnPanel;
  }


  /**
   * Sets the bean to be customized; only a TivoliConsole is kept as the target.
   *
   * @param obj Bean object for which is to be used as the Target for input/output.
   */
  public void setObject( Object obj )
  {
    long entryTrace = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                                        "ConsoleLookCustomizer::setObject( )" );
    try
    {
      if ( obj instanceof TivoliConsole )
        this.ivTarget = ( TivoliConsole )obj;
    }
    catch ( Exception ex )
    {
      UFExceptionHandler.GeneralExceptionHandler( ex, true, "ConsoleLookCustomizer::setObject( ) caught: " + ex );
    }

    long exitTrace = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,
                                       "ConsoleLookCustomizer::setObject( )" );
    uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                      "for ConsoleLookCustomizer::setObject( ) was: " + ( exitTrace - entryTrace ) + " milliseconds" );
  }


  /**
   * Action handler method for events associated with the JCheckBox's
   *
   * @param e - event to be handled
   */
  public void actionPerformed( ActionEvent e )
  {
    long entryTrace = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                                        "ConsoleLookCustomizer::actionPerformed( )" );
    try
    {
      Object src = e.getSource( );
      if ( src instanceof JCheckBox )
      {
        JCheckBox box = ( JCheckBox )src;
        uftb.traceRecord( UFTraceBean.PREFIX_BLANK, myComponent, ConsoleTraceLoader.TYPE_EVENT_RECEIVED, 
                          box.getText( ) );

        // The choice is looked up by display name. If two installed entries share a name, the
        // first one wins. If no entry matches, the look and feel stays the same, but the windows
        // are still refreshed.
        for ( int i = 0; i < infos.length; i++ )
        {
          if ( box.getActionCommand( ).equals( infos[ i ].getName( ) ) )
          {
            UIManager.setLookAndFeel( infos[ i ].getClassName( ) );
            break;
          }
        }

        // Only windows registered with UFFrameManager are refreshed. Any other window keeps its
        // old UI delegates until it is updated by some other path.
        Vector windowList = UFFrameManager.getWindowList( );
        for ( int i = 0; i < windowList.size( ); i++ )
        {
          SwingUtilities.updateComponentTreeUI( ( UFFrame )windowList.elementAt( i ) );
          ( ( UFFrame )windowList.elementAt( i ) ).validate( );
          ( ( UFFrame )windowList.elementAt( i ) ).repaint( );
        }
      }
    }
    catch ( Exception ex )
    {
      UFExceptionHandler.GeneralExceptionHandler( ex, true, "ConsoleLookCustomizer::actionPerformed( ) caught: " +
                                                                                                             ex );
    }
    long exitTrace = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,
                                       "ConsoleLookCustomizer::actionPerformed( )" );
    uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                      "for ConsoleLookCustomizer::actionPerformed( ) was: " + ( exitTrace - entryTrace ) +
                                                                                                 " milliseconds" );
  }


  /**
   * User has pushed OK or Cancel in the preferences dialog.
   *
   * @param e - event in question
   */
  public void prefsDialogEvent( UFPrefsDialogEvent e )
  {
    long entryTrace = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
                                        ConsoleTraceLoader.TYPE_METHOD_ENTRY,
                                        "ConsoleLookCustomizer::prefsDialogEvent( )" );
    try
    {
      uftb.traceRecord( UFTraceBean.PREFIX_BLANK, myComponent, ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
                        e.getDescription( ) );
      // Type 1 is treated as commit. Any other type is treated as cancel and restores the look and
      // feel saved when the sheet was opened or last committed.
      if ( e.getType( ) == 1L )
      {
        if ( this.ivTarget != null )
          this.ivTarget.fireConsolePropertyChange( "NewLookAndFeel", this.lookAndFeel, UIManager.getLookAndFeel( ) );
        // Saving the current look and feel here makes it the baseline for a later cancel.
        this.lookAndFeel = UIManager.getLookAndFeel( );
      }
      else if ( this.lookAndFeel != UIManager.getLookAndFeel( ) )
      {
        // Every registered frame is refreshed after the restore, the same way actionPerformed()
        // does after a preview.
        UIManager.setLookAndFeel( this.lookAndFeel );
        Vector windowList = UFFrameManager.getWindowList( );
        for ( int i = 0; i < windowList.size( ); i++ )
        {
          SwingUtilities.updateComponentTreeUI( ( UFFrame )windowList.elementAt( i ) );
          ( ( UFFrame )windowList.elementAt( i ) ).validate( );
          ( ( UFFrame )windowList.elementAt( i ) ).repaint( );
        }
      }
    }
    catch ( Exception ex )
    {
      UFExceptionHandler.GeneralExceptionHandler( ex, true, "ConsoleLookCustomizer::prefsDialogEvent( ) caught: " + ex );
    }
    long exitTrace = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,
                                       "ConsoleLookCustomizer::prefsDialogEvent( )" );
    uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                      "for ConsoleLookCustomizer::prefsDialogEvent( ) was: " + ( exitTrace - entryTrace ) + " milliseconds" );
  }


  /**
   * Required by the java.beans.Customizer interface.  Does not do anything for our class.
   *
   * @param l - PropertyChangeListener
   */
  public void addPropertyChangeListener( PropertyChangeListener l )
  {}


  /**
   * Required by the java.beans.Customizer interface.  Does not do anything for our class.
   *
   * @param l - PropertyChangeListener
   */
  public void removePropertyChangeListener( PropertyChangeListener l )
  {}
}

/*
 * Shows a frame holding a four-page UFWizard in which the user customizes the console's
 * appearance, with a splash image down its west side. The constructor loads the console and
 * general resource bundles and builds the pages in order. It gives the fourth page the second and
 * third pages plus the owning AppearanceCustomizer, so those two pages must exist before it is
 * built. The frame listens to both the wizard's actions and its own window events. Finish, cancel
 * and closing the window all go through onCancel, which hides this frame, brings the parent
 * customizer's window forward and disposes of the frame.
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

/*---------------------------------------------------------------------------*/
/*                                                                           */
/* Class:       AppearanceCustomizerWizard.java                              */
/* Description:                                                              */
/* This class uses a UFWizard to walk the user through the process of        */
/* customizing the console's appearance.                                     */
/*                                                                           */
/*---------------------------------------------------------------------------*/
public class AppearanceCustomizerWizard extends UFFrame implements ActionListener
{
    private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

    /**
     * Loaded once in the constructor; both bundles are handed to pages 2 to 4, while the title and
     * page 1 read their text from the console bundle.
     */
    private ListResourceBundle consoleResources;
    private ListResourceBundle generalResources;

    /**
     * The customizer that opened this wizard; onCancel finds its window to give focus back to, and
     * page 4 receives it when built.
     */
    private AppearanceCustomizer parent;
    private AppearanceCustomizerPage2 page2;
    private AppearanceCustomizerPage3 page3;
    private AppearanceCustomizerPage4 page4;
    private Image bitmap;
    
    // Wizard Widget
    private UFWizard wizard;
    
    //
    // Constructor
    //
    public AppearanceCustomizerWizard( AppearanceCustomizer parent )
    {
        this.parent = parent;
        setName( "AppearanceCustomizerWizard" );
        // Registering the frame as its own window listener is what sends a window-close to
        // windowClosing and so to onCancel.
        addWindowListener( this );

        // Get our NLS resources...
        consoleResources = UFResourceLoader.getBundle( this, "com.syrerio.console.Resources.TivoliConsoleResources" );
        generalResources = UFResourceLoader.getBundle( this, "com.syrerio.uif.Resources.GeneralResources" );

        // Set the title...
        setTitle( UFResourceLoader.getString( this, consoleResources, "AppearanceCustomizerWizardTitle" ) );

        // Create the wizard...
        wizard = new UFWizard();
        wizard.setName( "wizard" );
        wizard.addActionListener( this );
        bitmap = UFImageLoader.getImage( "/dat/com/syrerio/uif/Bitmaps/splash.gif", true );
        wizard.addWest( bitmap );

        // Create the wizard pages...
        createPage1();
        createPage2( consoleResources, generalResources );
        createPage3( consoleResources, generalResources );
        createPage4( page2, page3, parent, consoleResources, generalResources );

        // Display the wizard...
        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( wizard, BorderLayout.CENTER );
        // pack sizes the frame to the wizard's preferred size before center and show are called,
        // so the frame is placed and shown at its final size.
        pack();
        center();
        show();
    }

    //
    // Handle ActionEvents...
    //
    public void actionPerformed( ActionEvent e )
    {
        Object source = e.getSource();
        String command = e.getActionCommand();
        // Events without a command are ignored; finish and cancel are handled alike and only close
        // the frame, and every other command is left to the wizard itself.
        if ( command != null )
        {
            if ( "finish".equals( command ) || "cancel".equals( command ) )
                onCancel();
        }
    }

    //
    // Override UFFrame's windowAdapter...
    //
    public void windowClosing( WindowEvent e )
    {
        // Closing from the title bar takes the same path as the cancel button.
        onCancel();
    }

    //
    // Close the wizard...
    //
    private void onCancel()
    {
        // Hiding comes first so this frame does not cover the parent window brought forward below;
        // dispose runs last whether or not a parent window was found.
        setVisible( false );
        
        // The parent is reached through its content pane after a cast to UFPropertySheet; the
        // local variable declared below hides the field, which is why the field is written as
        // this.parent.
        if ( UFFrame.getParentWindow( ((UFPropertySheet)parent).getContentPane() ) instanceof Window )
        {
            Window parent = UFFrame.getParentWindow( ((UFPropertySheet)this.parent).getContentPane() );
            parent.requestFocus();
            parent.show();
        }
        
        dispose();
    }

    // Create the first page...
    private void createPage1()
    {
        UFPanel panel = new UFPanel();
        panel.setName( "page1" );
        panel.setLayout( new GridLayout( 1, 1 ) );
        panel.setBorder( new CompoundBorder( new EtchedBorder(), new EmptyBorder( 10, 10, 10, 10 ) ) );

        JTextArea textArea = new JTextArea( UFResourceLoader.getString( this, consoleResources, "AppearanceCustomizerText" ) );
        textArea.setName( "textArea" );
        // Matching the panel's background and wrapping at word boundaries makes the text area read
        // as a wrapped label.
        textArea.setBackground( panel.getBackground() );
        textArea.setLineWrap( true );
        textArea.setWrapStyleWord( true );

        // Nesting in a BorderLayout panel inside the 1x1 grid lets the text fill the page within
        // the etched border and its 10-pixel padding.
        UFPanel p = new UFPanel();
        p.setName( "p" );
        p.setLayout( new BorderLayout() );
        p.add( textArea, BorderLayout.CENTER );
        panel.add( p );
        
        wizard.addPage( panel );
    }

    // Create the second page...
    private void createPage2( ListResourceBundle consoleResources, ListResourceBundle generalResources )
    {
        page2 = new AppearanceCustomizerPage2( consoleResources, generalResources );
        wizard.addPage( page2 );
    }

    // Create the third page...
    private void createPage3( ListResourceBundle consoleResources, ListResourceBundle generalResources )
    {
        page3 = new AppearanceCustomizerPage3( consoleResources, generalResources );
        wizard.addPage( page3 );
    }

    // Create the fourth page...
    private void createPage4( AppearanceCustomizerPage2 page2, AppearanceCustomizerPage3 page3, AppearanceCustomizer parent, ListResourceBundle consoleResources, ListResourceBundle generalResources )
    {
        page4 = new AppearanceCustomizerPage4( page2, page3, parent, consoleResources, generalResources );
        wizard.addPage( page4 );
    }

}

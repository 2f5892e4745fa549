/*
 * Shows a frame holding a three-page UFWizard that walks the user through adding an application
 * bean to the console, with a splash image on its west side. Page 1 is a fixed introduction and
 * page 2 an ApplicationPage2. Page 3, an ApplicationPage3, is given page 2 and the
 * ApplicationBeanInstaller that opened the wizard, so page 2 must be built first. Finish, cancel
 * and closing the window all end in onCancel. onCancel hides the frame, brings the installer
 * forward when it is itself a Window, and disposes of the frame.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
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
/* This class uses a UFWizard to walk the user through adding an             */
/* application java bean to the console.                                     */
/*---------------------------------------------------------------------------*/

public class ApplicationBeanWizard extends UFFrame implements ActionListener
{
    private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

    private ListResourceBundle consoleResources;

    /**
     * The installer that opened the wizard; page 3 receives it, and onCancel gives it focus back
     * only when it is a Window.
     */
    private ApplicationBeanInstaller parent;
    private ApplicationPage2 page2;
    private ApplicationPage3 page3;
    private Image bitmap;
    
    // Wizard Widget
    private UFWizard wizard;
    
    //
    // Constructor
    //
    public ApplicationBeanWizard( ApplicationBeanInstaller parent )
    {
        this.parent = parent;
        setName( "ApplicationBeanWizard" );
        // Registering the frame as its own window listener sends a window-close to windowClosing,
        // so closing acts like cancel.
        addWindowListener( this );

        // Get our NLS resources...
        consoleResources = UFResourceLoader.getBundle( this, "com.syrerio.console.Resources.TivoliConsoleResources" );

        // Set the title...
        setTitle( UFResourceLoader.getString( this, consoleResources, "ApplicationBeansWizardTitle" ) );

        // Create the wizard...
        wizard = new UFWizard();
        wizard.setName( "wizard" );
        wizard.addActionListener( this );
        bitmap = UFImageLoader.getImage( "/dat/com/syrerio/uif/Bitmaps/splash.gif", true );
        wizard.addWest( bitmap );

        // Create the wizard pages...
        createPage1();
        // createPage3 is passed page2, so page2 must already exist when it runs.
        createPage2();
        createPage3( page2, parent );

        // Display the wizard...
        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( wizard, BorderLayout.CENTER );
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
        if ( command != null )
        {
            // Finish closes the frame exactly as cancel does; this frame takes no other action on
            // finish, and commands that are null or different are ignored.
            if ( "finish".equals( command ) || "cancel".equals( command ) )
                onCancel();
        }
    }

    //
    // Override UFFrame's windowAdapter...
    //
    public void windowClosing( WindowEvent e )
    {
        onCancel();
    }

    //
    // Close the wizard...
    //
    private void onCancel()
    {
        setVisible( false );
        
        // When the installer is not itself a Window, no window gets focus, but the frame is still
        // hidden and disposed.
        if ( parent instanceof Window )
        {
            ((Window)parent).requestFocus();
            ((Window)parent).show();
        }
        
        dispose();
    }

    // Create the first page...
    private void createPage1()
    {
        UFPanel panel = new UFPanel();
        panel.setLayout( new GridLayout( 1, 1 ) );
        panel.setName( "page1" );
        panel.setBorder( new CompoundBorder( new EtchedBorder(), new EmptyBorder( 10, 10, 10, 10 ) ) );

        // The intro text is given inline here; only the frame title comes from consoleResources.
        JTextArea textArea = new JTextArea( "This wizard will guide you through adding an Application Bean to the Console." );
        textArea.setName( "textArea" );
        textArea.setBackground( panel.getBackground() );
        textArea.setLineWrap( true );
        textArea.setWrapStyleWord( true );

        // Nesting in a BorderLayout panel inside the 1x1 grid lets the text fill the page within
        // the padded etched border.
        UFPanel p = new UFPanel();
        p.setName( "p" );
        p.setLayout( new BorderLayout() );
        p.add( textArea, BorderLayout.CENTER );
        panel.add( p );
        
        wizard.addPage( panel );
    }

    // Create the second page...
    private void createPage2()
    {
        page2 = new ApplicationPage2();
        wizard.addPage( page2 );
    }

    // Create the third page...
    private void createPage3( ApplicationPage2 page2,
        ApplicationBeanInstaller parent )
    {
        page3 = new ApplicationPage3( page2, parent );
        wizard.addPage( page3 );
    }
}

package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFValidatableWizardPage;
import com.syrerio.uif.util.JOptionPaneHelper;
import com.syrerio.uif.util.UFImageLoader;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The ApplicationPage3 class implements the third page in the Application Wizard:
 * prompts the user for the application class.
 *
 * @see ApplicationPage2
 */
class ApplicationPage3 extends UFPanel implements UFValidatableWizardPage {

    /**
     * Creates the page.
     *
     * @param page2 the page holding the application name.
     * @param parent the installer the bean is added to.
     */
    public ApplicationPage3(ApplicationPage2 page2, ApplicationBeanInstaller parent) {

        super();

        this.page2 = page2;
        this.parent = parent;

	setName("page3");
        setLayout( new BorderLayout( 0, 20 ) );
	setBorder( new CompoundBorder( new EtchedBorder(),
				       new EmptyBorder(10,10,10,10) ) );

	JLabel label = new JLabel("Enter the class to use for your application -- include classpath.");
	label.setName("label1");
        add( label , BorderLayout.NORTH);

	UFPanel panel = new UFPanel();
	panel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

	panel.add( new JLabel( "Class:" ) );

        textField = new JTextField( 30 );
	textField.setName("textField");
	panel.add( textField );
	
	add( panel, BorderLayout.CENTER );
    }

    /**
     * Get the class entered on this page.
     *
     * @return a String containing the application class.
     */
    public  String getClassName() {

        // A blank or whitespace-only entry comes back as null, never as an empty string.
        String s = null;

	if( textField.getText() != null )  {
            s = textField.getText().trim();
	    if( s.equals("") ) {
              s = null;
	    }
	}
        return s;
    }

    /**
     * Determine whether the content of the page is valid.
     *
     * @return true if the page is valid and false otherwise.
     */
    public boolean isPageValid() {

	boolean retval = true;

	// Only an empty document fails; whitespace alone passes and reaches beanAdded with a null
	// class name.
	if( textField.getDocument().getLength() == 0 )  {

	    JOptionPaneHelper.showMessageDialog(
                 UFFrame.getParentWindow(this),
                 new String("You need to enter a class."),
		 new String("Error"),
                 JOptionPane.ERROR_MESSAGE,
		 new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));
            retval = false;
	}
        // add the bean through the parent; a non-zero status means it could
        // not be added, so the next page may not be navigated to.
        else if ( parent.beanAdded( (UFFrame) UFFrame.getParentWindow(this),
				    page2.getName(), 
				    getClassName() ) != 0 ) {

            // The frame is repainted because the installer may have shown a dialog over it.
            retval = false;
	    ((UFFrame) UFFrame.getParentWindow(this)).repaint();
	}

	return retval;

    }

    /**
     * A TextField in which the user types the class name.
     */
    JTextField  textField;
    ApplicationPage2 page2;
    ApplicationBeanInstaller parent;
}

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
 * The ApplicationPage2 class implements the second page in the Application Wizard:
 * prompts the user for the application name.
 *
 * @see ApplicationPage3
 */
class ApplicationPage2 extends UFPanel implements  UFValidatableWizardPage {


    /**
     * A Blank constructor.
     */
    public ApplicationPage2() {

        super();

	setName("page2");
        setLayout( new BorderLayout( 0, 20 ) );
	setBorder( new CompoundBorder( new EtchedBorder(),
				       new EmptyBorder(10,10,10,10) ) );

	JLabel label = new JLabel("Type the name you wish to use for your application");
	label.setName("label1");
        add( label , BorderLayout.NORTH);

	UFPanel panel = new UFPanel();
	panel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

	panel.add( new JLabel("Name:" ) );

        textField = new JTextField( 30 );
	textField.setName("textField");
	panel.add( textField );
	
	add( panel, BorderLayout.CENTER );

    }

    /**
     * Get the name entered on this page.
     *
     * @return a String containing application name.
     */
    public  String getName() {

        // Returns null rather than an empty string when the field holds only whitespace, so
        // callers test one case for "no name".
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

	// Validity checks the raw document length, so a name of only spaces passes here yet getName
	// still returns null for it.
	if( textField.getDocument().getLength() == 0 ) {

	    JOptionPaneHelper.showMessageDialog(
                 UFFrame.getParentWindow(this),
                 new String("You need to type a name."),
		 new String("Error"),
                 JOptionPane.ERROR_MESSAGE,
		 new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));
            // Returning false keeps the wizard on this page after the error dialog is dismissed.
            retval = false;

	}

	return retval;

    }

    /**
     * A TextField in which the user types the name.
     */
    JTextField  textField;

}

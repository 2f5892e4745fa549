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
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The ConfigurationCustomizerPage2 class implements the second page in the wizard
 * which prompts the user for the class of the customizer.
 *
 * ConfigurationCustomizerPage2 extends UFPanel
 * implements:
 *		<P>UFValidatableWizardPage
 */

class ConfigurationCustomizerPage2 extends UFPanel 
    implements  UFValidatableWizardPage {

	/**
	 * A TextField in which the user types the class name.
	 */
	private JTextField textField;

        /**
	 * Our Console resources
	 */
	private ListResourceBundle consoleResources;  // for the misc resources.

        private ListResourceBundle generalResources;  // for the general resources.
        /**
         * Creates the page with the given resources.
         */
	public ConfigurationCustomizerPage2(ListResourceBundle cr, ListResourceBundle gr) {

		super();

		// The bundles are stored before any text is looked up, since isPageValid reads
		// consoleResources for its dialog texts.
		this.consoleResources = cr;
		this.generalResources = gr;

		setName("page2");
		setLayout( new BorderLayout( 0, 20 ) );
		setBorder( new CompoundBorder( new EtchedBorder(),
					       new EmptyBorder(10,10,10,10) ) );

		// The page has no parent window yet while it is being built, so this lookup gets a null
		// window.
		JLabel label = new JLabel(
			UFResourceLoader.getString(UFFrame.getParentWindow(this), cr, "ClassNameLabel"));
		label.setName("label1");
		add( label , BorderLayout.NORTH);

		UFPanel p = new UFPanel();
		p.setName("p");
		p.setLayout( new FlowLayout( FlowLayout.LEFT ) );

		JLabel label2 = 
			new JLabel(UFResourceLoader.getString(UFFrame.getParentWindow(this), cr, "ClassLabel"));
		label2.setName("label2");
		p.add(label2);

		textField = new JTextField( 30 );
		textField.setName("textField");
		p.add( textField );
	
		add( p, BorderLayout.CENTER );
	}

	/**
	 * Get the class entered on this page.
	 *
	 * @return a String containing the customizer class.
	 */
	public  String getClassName() {

		String s = null;

		// Whitespace-only input is reported as null so callers need test only one case.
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

		// Only an empty document fails; a class name of only spaces passes, and getClassName then
		// returns null.
		if( textField.getDocument().getLength() == 0 )  {

			JOptionPaneHelper.showMessageDialog(
				UFFrame.getParentWindow(this),
				UFResourceLoader.getString(UFFrame.getParentWindow(this), 
							   consoleResources, 
							   "NeedClassError"), 
				UFResourceLoader.getString(UFFrame.getParentWindow(this),
							   consoleResources,
							   "ErrorText"),
				JOptionPane.ERROR_MESSAGE,
				new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));
			
			// Returning false keeps the wizard on this page after the dialog closes.
			retval = false;
		}

		return retval;
	}

}

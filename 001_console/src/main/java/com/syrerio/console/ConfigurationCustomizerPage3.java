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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The ConfigurationCustomizerPage3 class implements the third page in the 
 * wizard which prompts the user for the 
 * name of the Customizer.
 *
 * ConfigurationCustomizerPage3 extends UFPanel
 * implements 
 *		<P>UFValidatableWizardPage
 *
 * @see ConfigurationCustomizerPage2
 */
class ConfigurationCustomizerPage3 extends UFPanel 
    implements UFValidatableWizardPage {

	/**
	 * A TextField in which the user types the name.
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
	public ConfigurationCustomizerPage3(ListResourceBundle cr, ListResourceBundle gr) {

		super();

		// The bundles are kept for isPageValid, which looks up its error texts when the page is
		// validated.
		this.consoleResources = cr;
		this.generalResources = gr;

		setName("page3");
		setLayout( new BorderLayout( 0, 20 ) );
		setBorder( new CompoundBorder( new EtchedBorder(),
					       new EmptyBorder(10,10,10,10) ) );

		// The prompt goes in a wrapping text area because it may be longer than one line.
		JTextArea textArea = new JTextArea(
			UFResourceLoader.getString(UFFrame.getParentWindow(this),
						   cr,
						   "NameLabel"));
    
		textArea.setName("textArea");
		// Matching the page background makes the text area look like a label.
		textArea.setBackground(getBackground());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);

		add( textArea, BorderLayout.NORTH );

		UFPanel p = new UFPanel();
		p.setName("p");
		p.setLayout( new FlowLayout( FlowLayout.LEFT ) );

		JLabel label = 
			new JLabel(UFResourceLoader.getString(UFFrame.getParentWindow(this), gr, "NameLabel"));
		label.setName("label2");
		p.add(label);

		textField = new JTextField( 30 );
		textField.setName("textField");
		p.add( textField );
	
		add( p, BorderLayout.CENTER );

	}

	/**
	 * Get the name entered on this page.
	 *
	 * @return a String containing name for the Customizer.
	 */
	public String getName() {
		// A blank or whitespace-only name is returned as null.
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

		// Only an empty document fails; whitespace alone passes here.
		if( textField.getDocument().getLength() == 0 ) {

			JOptionPaneHelper.showMessageDialog(
				UFFrame.getParentWindow(this),
				UFResourceLoader.getString(UFFrame.getParentWindow(this), 
							   consoleResources, 
							   "NeedNameError"), 
				UFResourceLoader.getString(UFFrame.getParentWindow(this),
							   consoleResources,
							   "ErrorText"),
				JOptionPane.ERROR_MESSAGE,
				new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/error.gif", true)));

			retval = false;
		}

		return retval;

	}

}

package com.syrerio.jsc.tws.extensions;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.jsc.editors.JssFilterEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EventListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * this class is in charge of realizing the gui related to the
 * workstation filter panel.
 *
 */
class JssWorkstationFilterEditor extends JssFilterEditor implements FocusListener, EventListener, ItemListener {

    public final static String COPYRIGHT = "\nLicensed Materials - Property of Example Corp\n\n5698-TKS\n"
            + "\nCopyright Example Corp. 1999, 2001 All Rights Reserved\n"
            + "\nUS Government Users Restricted Rights - Use, duplication or disclosure"
            + "\nrestricted by GSA ADP Schedule Contract with Example Corp.\n";
    
	//=========================================================================================
	// Private class constants
	//-----------------------------------------------------------------------------------------
    
    private static final String CLASS_REVISION = "@(#)44 1.10 twsgui/src/com/syrerio/jsc/tws/extensions/JssWorkstationFilterEditor.java, twsconsole_tws, jsc_1.3, dev20050218 6/23/04 15:54:01";

	private static final String CLASS_NAME = "JssWorkstationFilterEditor";	
	
    private final static ListResourceBundle NLS_TWS_RESOURCES = (ListResourceBundle)ResourceBundle.getBundle(
            "com.syrerio.jsc.tws.resources.JSMaestroResources");
   
	//-----------------------------------------------------------------------------------------
	private TextPropertyEditor nameField = null;
        
 	//-----------------------------------------------------------------------------------------
    private JssWorkstationFilter ivFilter;
    private boolean reduced = false;
    private boolean isFirstTime = true; 
        
	//-----------------------------------------------------------------------------------------
    //Default builder
    public JssWorkstationFilterEditor() {
        // The default editor is the full one. The flow layout, size and font are set after the
        // boolean constructor has run.
        this(true);
        
		this.setLayout(new java.awt.FlowLayout(1, 5, 5));
		this.setSize(20, 40);
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
        
    }

	//-----------------------------------------------------------------------------------------
    public JssWorkstationFilterEditor(boolean full) {
        // The stored flag is the opposite of the argument, so passing false builds the reduced
        // editor.
        this.reduced = !full;
    }

	//-----------------------------------------------------------------------------------------
    public void layoutCustomizer() {
    	
        super.layoutCustomizer(this.reduced);

        // parameters for Name/Type box
        UilTitledPanelBean NameBox = new UilTitledPanelBean(nlsResources.getString("TypeText"), 0);
        UilGridBagHelper gbh = new UilGridBagHelper(NameBox);
        gbh.setDefaultFill(0);

        TextConstraints cons = new TextConstraints();

		//The first character must be a letter.
		cons.firstCharMask	= 1;
		
		//The character set to be used is the alphanumeric characters set.
		cons.charMask 		= 2;
		
		//No minimum length is required for the filter.
		cons.min_length = 0;
		
		// The maximum length allowed for the field is 16 characters.
		cons.max_length 	= 16;
		
		//The filter cannot contain any space character.
		cons.allowsSpaces 	= false;
		
		// The only other characters allowed are '-', '_', '?' and '*', so patterns can use
		// wildcards. A name still may not start with '-' or '_'.
		cons.includeExtraChars = "-_?*";
		
		cons.excludeStartExtraChars = "-_";
		
        nameField = new TextPropertyEditor();
        nameField.addPropertyChangeListener(this);
        nameField.addFocusListener(this);
        nameField.setConstraints(cons);
        // Sixteen columns match the sixteen-character limit set above.
        nameField.setColumns(16);

        gbh.addItem(new UilLabelledComponentBean(
            this.NLS_TWS_RESOURCES.getString("WorkstationName.LABEL"), nameField),
            IUilConstants.LEFT_ITEM_BORDER);        

        // add the Name/Type box to grid
        super.gridBagHelper.addItem(NameBox, 
            IUilConstants.LEFT_ITEM_BORDER);

    }

	//-----------------------------------------------------------------------------------------
    public void itemStateChanged(ItemEvent evt) {
        super.itemStateChanged(evt);

}
 
	//-----------------------------------------------------------------------------------------
    void setObject(JssWorkstationFilter newObject) {
        this.ivFilter = newObject;
        
        // The widgets are built only on the first call after construction or removeWidget. Later
        // calls just load the new filter's name into the field.
        if (isFirstTime)
        	this.layoutCustomizer();
        this.nameField.setValue(this.ivFilter.getWorkstationNameFilter());
        isFirstTime = false;
    }

	//-----------------------------------------------------------------------------------------
    public void focusGained(FocusEvent e) {
    	
    }

	//-----------------------------------------------------------------------------------------
    public void focusLost(FocusEvent e){

        // The name is copied back to the filter only when the field loses focus, so a value typed
        // without leaving the field is not saved.
        if( e.getSource() == this.nameField.getFormattedText()) {
            this.ivFilter.setWorkstationNameFilter((String)this.nameField.getValue());
        }
        
    }

	//-----------------------------------------------------------------------------------------
    /**
     * This method validates the content of the widgets and returns an error message.
     *
     * @return java.lang.String
     */
    public String validateFields() {

        String msg = super.validateFields();

        // A field error takes the place of any message from the superclass.
        if ((this.nameField != null) && (this.nameField.isInError()))
        {
            msg = this.nameField.getErrorMessage();
        }

        return msg;
    }
    

	//-----------------------------------------------------------------------------------------
    /** 
     * Method removeWidget
     * <p>
     */
    public void removeWidget()
    {
        // Listeners are removed before the field is cleared; the next setObject builds it again.
        super.removeWidget();
        // Remove Property Listeners
        this.nameField.removePropertyChangeListener(this);
        this.nameField.removeFocusListener(this);
        this.nameField.removeWidget();
        this.nameField = null;
 
        this.ivFilter = null;
        isFirstTime = true;
	}

}

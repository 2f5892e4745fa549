/*
 * Panel editor for a file instance filter, with a file name field and a workstation name field in
 * a titled group. setObject binds the filter, lays out the panel on its first call and loads both
 * fields from the filter. focusLost copies each field back into the filter, validateFields reports
 * field errors, and removeWidget detaches the listeners and drops the fields. isFirstTime ties
 * these together: it allows only one layout per lifecycle, so the listeners are registered once,
 * and removeWidget sets it back to true.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.jsc.editors.JssFilterEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EventListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JLabel;

/**
 * Both constructors create the two text fields; the no-argument one makes a full editor.
 */
class JssFileInstanceFilterEditor extends JssFilterEditor implements FocusListener, EventListener, ItemListener {
    
    public static final String COPYRIGHT
    = "\nLicensed Materials - Property of Example Vendor\n\n5698-TKS\n\nCopyright Example Vendor Corp. 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.\n";

    private static final String CLASS_REVISION = "@(#)43 1.9 twsgui/src/com/syrerio/jsc/tws/extensions/JssFileInstanceFilterEditor.java, twsconsole_tws, jsc_1.3, dev20050218 6/23/04 15:53:49";

    private static final String CLASS_NAME = "JssFileInstanceFilterEditor";
    
    /**
     * Bundle for the two field labels; the group title comes from nlsResources instead.
     */
    private static final ListResourceBundle NLS_TWS_RESOURCES =
        (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    /**
     * true until the customizer has been laid out for the first time.
     */
    private boolean isFirstTime = true;
    /**
     * Both fields are created in the constructor but are laid out and given listeners only in
     * layoutCustomizer.
     */
    private TextPropertyEditor wsNameField = null;
    private TextPropertyEditor fileNameField = null;
    /**
     * Filter being edited; setObject sets it and focusLost writes into it.
     */
    private JssResourceInstanceFilter ivFilter = null;
    
    private boolean reduced = false;
    private JLabel label = null;

    

    
    /**
     * Builds a full editor through this(true), then sets a centred FlowLayout, a 20 by 40 size and
     * a plain 12-point Dialog font.
     */
    public JssFileInstanceFilterEditor() 
    {
        this(true);
        setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        setSize(20,40);
        setFont(new Font("Dialog", Font.PLAIN, 12));
    }
    
    /**
     * Package-private; reduced stores the inverse of full, and no layout happens until setObject
     * is called.
     */
    JssFileInstanceFilterEditor(boolean full)
    {
        reduced = !full;
        wsNameField = new TextPropertyEditor();
        fileNameField = new TextPropertyEditor();
    }

    public void layoutCustomizer() {
        // The superclass layout runs first, and the group built here is added to its gridBagHelper
        // last.
        super.layoutCustomizer();
        UilTitledPanelBean typeGroup = new UilTitledPanelBean(nlsResources.getString("TypeText"),0);
        UilGridBagHelper typePanel= new UilGridBagHelper(typeGroup);
        typePanel.setDefaultFill(GridBagConstraints.NONE);
        TextConstraints constraints1 = new TextConstraints();
        constraints1.firstCharMask = 0;
        constraints1.charMask = 0;
        constraints1.min_length = 0;
        // File name constraints: both masks are 0 and the length ranges from 0 to 148.
        constraints1.max_length = 148;
        
        // This editor listens to each field for property changes and focus. layoutCustomizer runs
        // once per lifecycle, so each listener is added only once.
        fileNameField.addPropertyChangeListener(this);
        fileNameField.addFocusListener(this);
        fileNameField.setColumns(16);
        fileNameField.setConstraints(constraints1);
        UilLabelledComponentBean nameComponent = new UilLabelledComponentBean(
                   NLS_TWS_RESOURCES.getString("FileInstanceFilename.LABEL"),
                   fileNameField);
        typePanel.addItem(nameComponent,IUilConstants.LEFT_ITEM_BORDER);
            
        TextConstraints constraints = new TextConstraints();
        // Workstation name constraints: at most 16 characters and no spaces, with "-_?*" as extra
        // characters and "-_" in the start exclusion set.
        constraints.firstCharMask = 1;
        constraints.charMask = 2;
        constraints.min_length = 0;
        constraints.max_length = 16;
        constraints.allowsSpaces = false;
        constraints.includeExtraChars = "-_?*";
        constraints.excludeStartExtraChars = "-_";
        wsNameField.addPropertyChangeListener(this);
        wsNameField.addFocusListener(this);
        wsNameField.setColumns(16);
        wsNameField.setConstraints(constraints);
        UilLabelledComponentBean wsNameComponent = new UilLabelledComponentBean(
                NLS_TWS_RESOURCES.getString("WorkstationName.LABEL"),
                wsNameField);
        typePanel.addItem(wsNameComponent,IUilConstants.LEFT_ITEM_BORDER);
        
        gridBagHelper.addItem(typeGroup,IUilConstants.LEFT_ITEM_BORDER);
    }
    
    public String validateFields()
    {
        // Field errors take precedence over the superclass result. With both fields in error, the
        // file name message is returned; the superclass error is returned only when neither field
        // is in error.
        String error = super.validateFields();
        if (fileNameField!=null && fileNameField.isInError()) return fileNameField.getErrorMessage();
        if (wsNameField!= null && wsNameField.isInError()) return wsNameField.getErrorMessage();
        return error;
    }

    
    public void itemStateChanged(ItemEvent ev)
    {
        // Only delegates to the superclass.
        super.itemStateChanged(ev);
    }


    void setObject(JssResourceInstanceFilter filter) 
    {
        // filter must be non-null, since both of its getters are called below.
        this.ivFilter = filter;
        // The layout is built only on the first setObject after construction or removeWidget; later
        // calls just reload field values from the filter.
        if (isFirstTime) 
        {
            layoutCustomizer();
            isFirstTime = false;
        }
        // Values are reloaded on every call, so binding another filter refreshes both fields.
        wsNameField.setValue(this.ivFilter.getWorkstationNameFilter());
        fileNameField.setValue(this.ivFilter.getResourceNameFilter());    
    }

    /**
     * Required by FocusListener; edits are copied into the filter only when focus is lost.
     */
    public void focusGained(FocusEvent e) {
        // DO NOTHING
    }


    /**
     * Copies the edited field value into the filter when a field loses focus.
     */
    public void focusLost(FocusEvent event) {
        // Events are matched against each field's formatted text component; losing focus anywhere
        // else leaves the filter unchanged.
        if (event.getSource() == wsNameField.getFormattedText()) {
            ivFilter.setWorkstationNameFilter((String)wsNameField.getValue());
        }
        if (event.getSource() == fileNameField.getFormattedText()) {
            ivFilter.setResourceNameFilter((String)fileNameField.getValue());
        }
    }

    public void hideNameField() {
        // Only the file name field and its label are hidden; the workstation field stays visible.
        if (label != null) {
            label.setVisible(false);
        }
        fileNameField.setVisible(false);
    }

	public void disableWSField(boolean disable) {
		// true makes the workstation field read-only, and false makes it editable again.
		wsNameField.setEditable(!disable);
	}
	
    /**
     * Clears the field and filter references; validateFields handles the null fields through its
     * own checks.
     */
    public void removeWidget()
    {
        super.removeWidget();
        fileNameField.removePropertyChangeListener(this);
        fileNameField.removeFocusListener(this);
        
        wsNameField.removePropertyChangeListener(this);
        wsNameField.removeFocusListener(this);
        
        // Listeners are removed before the fields are torn down and the references cleared; the
        // next setObject builds them again.
        wsNameField.removeWidget();
        fileNameField.removeWidget();
        
        wsNameField = null;
        fileNameField = null;
        
        ivFilter = null;
        label = null;
        isFirstTime = true;
    }
    
}

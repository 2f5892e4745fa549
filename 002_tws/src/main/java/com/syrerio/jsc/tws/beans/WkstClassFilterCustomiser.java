package com.syrerio.jsc.tws.beans;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.jsc.editors.JssFilterEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Editor for a workstation class filter. The class name field exists only when the editor is full
 * and the filter supports class names, so every use of the field first checks it for null.
 */
class WkstClassFilterCustomiser
extends JssFilterEditor implements FocusListener {
    private ListResourceBundle nlsMaeResources;
    private boolean reduced = false;
    private TextPropertyEditor nameField = null;
    private WkstClassFilter wkstClassFilter;
    private boolean isFirstTime = true;


    /**
     * Constructor for the WkstClassFilterCustomiser object
     */
    public WkstClassFilterCustomiser () {
        // This chains to the full editor, which loads the bundle that holds the class name label.
        this (true);
    }


    /**
     * Constructor for the WkstClassFilterCustomiser object
     *
     * @param isFullEditor  boolean value that defines if the editor shows
     *                      the workstation class name field
     */
    public WkstClassFilterCustomiser (boolean isFullEditor) {
        reduced = !isFullEditor;
        nlsMaeResources = (ListResourceBundle) ResourceBundle.getBundle (
        "com.syrerio.jsc.tws.resources.JSMaestroResources");
    }


    /**
     * Lays out the editor, adding the class name field when the editor
     * is not reduced and the filter supports it
     */
    public void layoutCustomizer () {
        super.layoutCustomizer ();
        // A reduced editor never builds the name field, so nameField stays null.
        if (reduced == false) {
            // wkstClassFilter must be set before layout runs, which is why setObject assigns it
            // before calling this method.
            if (wkstClassFilter.supportsCpuClassName()) {
                UilTitledPanelBean typePanel = new UilTitledPanelBean (nlsResources.getString ("TypeText"), 0);
                UilGridBagHelper typePanelHelper = new UilGridBagHelper (typePanel);
                typePanelHelper.setDefaultFill (0);
                nameField = new TextPropertyEditor();
                ((BaseTextPropertyEditor)nameField).addPropertyChangeListener (this);
                ((BaseTextPropertyEditor)nameField).addFocusListener (this);
                ((BaseTextPropertyEditor)nameField).setColumns (16);
                // class name
                TextConstraints constraints = new TextConstraints();
                // The two masks and the extra characters work together. A name may hold "-", "_",
                // "?" and "*", but "-" and "_" may not start it. The length is at most 16,
                // matching the column width set above.
                constraints.firstCharMask  = 1;
                constraints.charMask = 2;
                // A minimum of zero lets the field stay empty.
                constraints.min_length = 0;
                constraints.max_length = 16;
                constraints.allowsSpaces = false;
                constraints.includeExtraChars = "-_?*";
                constraints.excludeStartExtraChars = "-_";
                ((BaseTextPropertyEditor)nameField).setConstraints (constraints);
                typePanelHelper.addItem (new UilLabelledComponentBean (nlsMaeResources.getString (
                "JSWorkstationClassName.LABEL"), nameField), IUilConstants.LEFT_ITEM_BORDER);
                super.gridBagHelper.addItem (typePanel, IUilConstants.LEFT_ITEM_BORDER);
            }
        }
    }


    /**
     * Validates the fields of the editor
     *
     * @return    The error message of the name field if it is in error,
     *            otherwise the result of the superclass validation
     */
    public String validateFields () {
        String result = super.validateFields ();
        // With no name field, the superclass result is returned unchanged.
        if (nameField != null) {
            // An error in the name field takes precedence over the superclass message.
            if (((BaseTextPropertyEditor)nameField).isInError()) {
                result = ((BaseTextPropertyEditor)nameField).getErrorMessage();
                return result;
            }
        }
        return result;
    }


    /**
     * Sets the object attribute of the WkstClassFilterCustomiser object
     *
     * @param o  The new object value
     */
    public void setObject (WkstClassFilter o) {
        wkstClassFilter = o;
        // Layout runs only once. Later calls only refresh the field value, so a filter given later
        // cannot add or remove the name field.
        if (isFirstTime) {
            layoutCustomizer();
        }
        if (nameField != null) {
            ((BaseTextPropertyEditor)nameField).setValue (wkstClassFilter.getCpuClassNameFilter());
        }
        isFirstTime = false;
    }


    public void focusGained (FocusEvent fe) {
    }


    /**
     * Stores the class name field value into the filter when the field
     * loses the focus
     *
     * @param fe  The focus event
     */
    public void focusLost (FocusEvent fe) {
        // The value is written back only on focus loss from the inner formatted text. This assumes
        // nameField exists, so it relies on the listener being registered only where the field is
        // built.
        if (fe.getSource() == ((BaseTextPropertyEditor)nameField).getFormattedText()) {
            wkstClassFilter.setCpuClassNameFilter ((String)((BaseTextPropertyEditor)nameField).getValue());
        }
    }
}

/*
 * Extends the shared text property editor so that the required-field and expanded-mode flags are
 * read and written through the TWSTextConstraints held by the inner field ft. It also gives every
 * new editor a default width of 16 columns. Both setters compare against the current flag and
 * return early when nothing changes, so the constraints object is only written on a real change.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.TWSTextConstraints;
import com.syrerio.jsc.tws.util.MutableExpandedMode;
import com.syrerio.jsc.tws.util.MutableRequiredField;

import java.util.ResourceBundle;

public class TextPropertyEditor extends com.syrerio.jsc.util.widgets.TextPropertyEditor implements MutableExpandedMode, MutableRequiredField {
    //NLS constant
    protected static final ResourceBundle NLS_RESOURCES = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
    private static final int DEFAULT_COLUMN_WIDTH = 16;
    
    /**
     * Constructor.
     */
    public TextPropertyEditor() {
        super();
        // Runs after super() has built the field, so each new editor starts at 16 columns.
        setColumns(DEFAULT_COLUMN_WIDTH);
    }
    
    public boolean isRequiredField() {
        return getConstraints().isRequiredField();
        
    }
    
    /* (non-Javadoc)
     * @see MutableRequiredField#setRequiredField(boolean)
     */
    public synchronized void setRequiredField(boolean requiredField) {
        if (requiredField == isRequiredField())
            return;
        
        getConstraints().setRequiredField(requiredField);
        
    }
    
    public boolean isExpandedMode() {
        return getConstraints().isExpandedMode();
    }

    /**
     * The engine argument is not used; the answer comes from the same constraints as the
     * no-argument form.
     */
    public boolean isExpandedMode(JSEngine engine){
        return getConstraints().isExpandedMode();
    }
    
    /* (non-Javadoc)
     * @see MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean expandedMode) {
        if (expandedMode == isExpandedMode())
            return;
        
        getConstraints().setExpandedMode(expandedMode);

    }

    
    public boolean isEditable() {
        return ft.isEditable();
    }
    
    /**
     * Describe widget's constraints
     * @return the constraints of the text field
     */
    public TWSTextConstraints getConstraints(){
        // The cast means ft must hold a TWSTextConstraints; any other constraints type set on ft
        // makes this throw ClassCastException.
        return (TWSTextConstraints)(ft.getConstraints());
    }
    
    /**
     * Set widget's constraints.
     * @param constraints
     */
    public synchronized void setConstraints(TWSTextConstraints constraints){
        super.setConstraints(constraints);
    }

    

}

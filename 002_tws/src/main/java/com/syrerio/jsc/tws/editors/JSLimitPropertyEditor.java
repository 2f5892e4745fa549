package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.tws.constraints.WorkstationLimitTextConstraints;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditorSupport;

/**
 * A property editor for a workstation limit. An empty text
 * stands for the value -1.
 */
public class JSLimitPropertyEditor extends PropertyEditorSupport
        implements PropertyChangeListener {

    protected TextPropertyEditor editor = null;
    /**
     * Tracks the last valid value seen in propertyChange; -1 means no limit was entered.
     */
    Short limit = new Short((short) 0);
    /**
     * Build the editor
     */
    public JSLimitPropertyEditor() {
        super();
        init();
    }

    /**
     * Perform the initialization
     */
    protected void init() {
        editor = new TextPropertyEditor();
        editor.setColumns(16);
        editor.getFormattedText().addPropertyChangeListener(this);
        // Built as not required; setRequired replaces these constraints.
        editor.setConstraints(new WorkstationLimitTextConstraints(true, false));
    }

    /**
     * Set the enabled/disabled status of the text field.
     */
    public void setEnabled(boolean b) {
        editor.setEnabled(b);
    }

    /**
     * Set the editable/readonly status of the text field.
     */
    public void setEditable(boolean b) {
        // Also toggles enabled state, so a read only field is greyed out as well.
        editor.setEnabled(b);
    }

    /**
     * Get the textual representation of this value.
     */
    public String getAsText() {
        return (String) editor.getValue();
    }

    /**
     * Set the textual representation of this value.
     */
    public void setAsText(String s) throws IllegalArgumentException {

        editor.setValue(s);
    }

    /*
     * Set the value of this property as a Short; -1 is shown
     * as an empty text.
     */
    public void setValue(Object value) {
        // Throws ClassCastException unless the value is a Short, and NullPointerException on null.
        if (((Short) value).equals(new Short((short) -1))) {
            editor.setValue("");
        } else {
            editor.setValue(value.toString());
        }

    }

    /**
     * Get the value of this property as an Object.
     */
    public Object getValue() {
        String aux = (String) editor.getValue();

        // Empty text maps back to -1, the inverse of setValue.
        if (aux.equals("")) {
            return new Short((short) -1);
        }

        // Relies on the constraints to keep the text a valid short; other text throws
        // NumberFormatException.
        return new Short(aux);

    }

    public boolean supportsCustomEditor() {
        return true;
    }

    public java.awt.Component getCustomEditor() {
        return editor;
    }

    public void setRequired(boolean isRequired) {
        editor.setConstraints(
                new WorkstationLimitTextConstraints(true, isRequired));
    }

    public void setConstraints(TextConstraints c) {
        editor.setConstraints(c);
    }

    public void propertyChange(PropertyChangeEvent event) {

        String s = (String) editor.getValue();
        // Reacts only to status changes of this editor's own field while it holds valid text.
        if (event.getSource() == editor.getFormattedText()
                && event.getPropertyName().equals(
                "FormattedTextStatus")
                && s != null
                && !editor.isInError()) {
            Short x = null;
            if (!s.equals("")) {
                x = new Short(s);
                if (!limit.equals(x)) {
                    limit = x;
                }
            } else {
                limit = new Short((short) -1);
            }
            // Fired even when the limit did not change.
            firePropertyChange();
        }
    }

    public String limitGetErrorMessage() {
        String s = null;
        return editor.getErrorMessage();
    }
    
    public String limitSetErrorMessage( ) {
        String s = "";
        Object t = editor.getValue();
        s = null;
        // Setting the current value again revalidates it, so the returned message matches the
        // present text.
        editor.setValue(t);
        return editor.getErrorMessage();
    }
}

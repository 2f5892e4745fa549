/*
 * Fills a combo box with the rule display strings held in JssRunCycle.STRINGS_FOR_RULES and
 * converts between those strings and their Integer keys. setValue looks up the string for a key
 * and selects it. getValue scans the map back from the remembered string to its key. Choosing an
 * item in the box updates the string and fires a property change.
 */
package com.syrerio.jsc.tws.extensions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditorSupport;
import java.util.Enumeration;

import javax.swing.JComboBox;

/**
 * <p>
 * Property editor for rules.
 * 
 */
public class RuleForFreeDaysPropertyEditor extends PropertyEditorSupport implements ActionListener {
    
    /**
     * Shared by setValue, getCustomEditor and actionPerformed, so whatever is selected here is
     * what getValue reports.
     */
    private JComboBox editor;
    /**
     * Holds the display string, not the key; getValue maps it back to a key on every call.
     */
    private String rule;
    
    public RuleForFreeDaysPropertyEditor() {
        String[] types = new String[JssRunCycle.STRINGS_FOR_RULES.size()];
        Enumeration keys = JssRunCycle.STRINGS_FOR_RULES.keys();
        int i=0;
        // Items appear in the map's key enumeration order, which is not necessarily numeric order.
        while (keys.hasMoreElements()) {
            types[i++] = (String) JssRunCycle.STRINGS_FOR_RULES.get(keys.nextElement());
        }
        
        editor = new JComboBox(types);
        editor.addActionListener(this);
    }

    /* (non-Javadoc)
     * @see java.beans.PropertyEditor#setValue(java.lang.Object)
     */
    public void setValue(Object value) {
        String stringValue = value + "";
        // A value whose text is not an integer, including null (which becomes "null"), makes the
        // Integer constructor throw NumberFormatException.
        Integer key = new Integer(stringValue);
        if (!JssRunCycle.STRINGS_FOR_RULES.containsKey(key)) {
            // unknown rule: fall back to rule 1
            key = new Integer(1);
        }
        
        rule = (String) JssRunCycle.STRINGS_FOR_RULES.get(key);
        editor.setSelectedItem(rule);        
    }
    
    /* (non-Javadoc)
     * @see java.beans.PropertyEditor#getValue()
     */
    public Object getValue() {
        // A string that is not among the map's values yields key 1, the same fallback that
        // setValue uses.
        if (JssRunCycle.STRINGS_FOR_RULES.contains(rule)) {
            Integer r = null;
            boolean search = true;
            Enumeration keys = JssRunCycle.STRINGS_FOR_RULES.keys();
            // The scan stops at the first key whose string matches. If two keys share a string,
            // the result depends on enumeration order.
            while (search && keys.hasMoreElements()) {
                r = (Integer) keys.nextElement();
                if (rule.equals(JssRunCycle.STRINGS_FOR_RULES.get(r))) {
                    search = false;
                }
            }
            return r;
        }
        else {
            return new Integer(1);
        }
    }
    
    /* (non-Javadoc)
     * @see java.beans.PropertyEditor#getCustomEditor()
     */
    public Component getCustomEditor() {
        return editor;
    }
    
    /* (non-Javadoc)
     * @see java.beans.PropertyEditor#supportsCustomEditor()
     */
    public boolean supportsCustomEditor() {
        return true;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent event) {
        // The selected item is taken from the event's source, which is the box built in the
        // constructor.
        rule = (String) ((JComboBox) event.getSource()).getSelectedItem();
        firePropertyChange();
    }
}

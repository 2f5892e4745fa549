package com.syrerio.jsc.tws.extensions;

import java.util.ResourceBundle;

/**
 * <p>
 * Property editor to join a job with its parent's calendar.
 * 
 */
public class UseDefaultCalendarPropertyEditor extends TwoStateRadioButtonPropertyEditor {

    static {
        // The labels are assigned to static fields inherited from the superclass, so they are set
        // once when the class loads.
        ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
        label1 = nlsResources.getString("UseDefault.LABEL");
        label2 = nlsResources.getString("SpecifyCalendar.LABEL");
    }

    /** The job stream's flag: true (the default calendar) is option 1, false option 2. */
    public void setValue(Object value) {
        super.setValue(value instanceof Boolean ? (((Boolean) value).booleanValue() ? "1" : "2") : value);
    }

    public Object getValue() {
        return Boolean.valueOf("1".equals(getAsText()));
    }
}

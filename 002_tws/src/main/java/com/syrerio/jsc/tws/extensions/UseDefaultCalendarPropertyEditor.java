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
}

/*
 * A text editor that fills in the default qualifier string "-f %p" when it gains focus while
 * empty.
 */
package com.syrerio.jsc.tws.editors;

import java.awt.event.FocusEvent;

public class QualifiersInstanceNameEditor extends  TextPropertyEditor {
    public void focusGained(FocusEvent e) {
        super.focusGained(e);
        if (getAsText().equals(""))
            setAsText("-f %p");
    }
}

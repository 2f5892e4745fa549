package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.tws.constraints.JobLoginTextConstraints;
import com.syrerio.jsc.util.widgets.TextConstraints;

/**
 * Job login ("Run as") property/parameter editor for job definition.
 * 
 * @see TextPropertyPopupEditor
 */
public class JobLoginEditor extends AddParameterEditor {

    /**
     * Default constructor of the job "Run as" editor.
     */
    public JobLoginEditor() {
        TextConstraints constr = null;

        // set default constraints for job login text field
        constr = new JobLoginTextConstraints(false, false);
        // A minimum length of 1 makes an empty "Run as" value fail the constraints.
        constr.min_length = 1;
        setConstraints(constr);
    }

}

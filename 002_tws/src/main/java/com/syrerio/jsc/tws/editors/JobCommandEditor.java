package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.tws.constraints.JobCommandTextConstraints;
import com.syrerio.jsc.util.widgets.TextConstraints;

/**
 * A concrete implementation of TextPropertyPopupEditor for
 * adding the command line to the job definitions.
 */
public
  class JobCommandEditor
extends
  AddParameterEditor
{

    /**
     * Build the editor with some adequate containts.
     */
    public JobCommandEditor() {
        super();
        TextConstraints tc = new JobCommandTextConstraints(false, false);
        // An empty command line is rejected even though the constraint is built as not required.
        tc.min_length = 1;
        this.setConstraints(tc);
    }

}

package com.syrerio.jsc.tws.constraints;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.util.MutableExpandedMode;
import com.syrerio.jsc.tws.util.MutableRequiredField;
import com.syrerio.jsc.util.widgets.TextConstraints;

/**
 * Base abstract class to represent the several TWS constraints.
 */
public abstract class TWSTextConstraints
        extends TextConstraints
        implements MutableExpandedMode, MutableRequiredField {

    /**
     * Constructor.
     *
     * @param anExpandedMode A flag indicating if the expanded mode is used or
     * not
     * @param anRequiredField A flag indicating if the field is required or
     * not
     */
    public TWSTextConstraints(boolean anExpandedMode, 
            boolean anRequiredField) {
        // Order matters: the mode is set before the required flag, and subclass constructors run
        // only after all three steps and may replace the defaults.
        super();
        // This is an overridable call, so subclasses run their setExpandedMode before their own
        // constructor bodies and field initialisers.
        setExpandedMode(anExpandedMode);
        // This sets min_length to 1 or 0.
        setRequiredField(anRequiredField);
        // The encoding is fixed to UTF8 for every TWS constraint.
        super.encoding = "UTF8";
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public abstract boolean isExpandedMode();

    /*
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode(com.syrerio.jsc.beans.JSEngine)
     */
    public boolean isExpandedMode(JSEngine anEngine) {
        // always false, whatever the engine
        return false;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public abstract void setExpandedMode(boolean anExpandedMode);

    /*
     * (non-Javadoc)
     *
     * @see com.syrerio.jsc.tws.util.MutableRequiredField#isRequiredField()
     */
    public boolean isRequiredField() {
        // Required means at least one character; any non-zero min_length counts as required.
        return super.min_length != 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.syrerio.jsc.tws.util.MutableRequiredField#setRequiredField(boolean)
     */
    public synchronized void setRequiredField(boolean anRequiredField) {
        // 1 forces a non-empty value, while 0 lets an empty field pass.
        super.min_length = anRequiredField ? 1 // it is required field
                : 0; // it is an optional field.
    }
}

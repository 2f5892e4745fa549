package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents a resource (virtual) description constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling
 * a resource description.
 */
public class ResourceDescriptionTextConstraints
        extends TWSTextConstraints {

    /**
     * Constructor.
     *
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public ResourceDescriptionTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // The superclass calls setExpandedMode here, which only records the flag in
        // ivIsExpandedMode and leaves max_length untouched.
        super(anExpandedMode, anRequired);
        // The length is fixed at 64 whatever the mode, and it is set after super() so that it is
        // not overwritten.
        max_length = MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // The mode is tracked apart from max_length because the length does not change with it.
        return ivIsExpandedMode;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#setExpandedMode(boolean)
     */
    public synchronized void setExpandedMode(boolean anExpandedMode) {
        ivIsExpandedMode = anExpandedMode;
    }

    /**
     * flag used to keep the current expanded mode; no initializer, so the
     * value set by the superclass constructor is kept.
     */
    private boolean ivIsExpandedMode;

    /** Resource description max length. */
    private static final int MAX_LENGTH = 64;
}

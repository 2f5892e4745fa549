package com.syrerio.jsc.tws.constraints;

/**
 * Class that represents a resource (virtual) name constraints.
 * <p/>
 * This constraints should be used to avoid errors when filling
 * a resource name.
 */
public class ResourceNameTextConstraints
        extends TWSTextConstraints {

    /**
     * Constructor.
     *
     * @param anExpandedMode Expanded mode flag
     * @param anRequired Required field flag
     */
    public ResourceNameTextConstraints(boolean anExpandedMode,
            boolean anRequired) {
        // setExpandedMode, called from the superclass, records only the flag, so max_length is set
        // explicitly below.
        super(anExpandedMode, anRequired);
        firstCharMask = 1;
        // The first character uses mask 1 and the rest mask 2.
        charMask = 2;
        allowsSpaces = false;
        includeExtraChars = "-_";
        // '-' and '_' are accepted after the first character but rejected as the first one.
        excludeStartExtraChars = "-_";
        // The length is 8 in both modes; changing the mode later does not alter it.
        max_length = MAX_LENGTH;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.tws.util.MutableExpandedMode#isExpandedMode()
     */
    public boolean isExpandedMode() {
        // The flag is kept apart from max_length because the length is independent of the mode.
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

    /** Resource name max length. */
    private static final int MAX_LENGTH = 8;
}

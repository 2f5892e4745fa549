/*
 * A prompt description field sets both masks to 0, allows spaces, and has a length range of 0 to
 * 200, with an expanded flag kept apart from the limit.
 */
package com.syrerio.jsc.tws.constraints;

public class PromptDescriptionTextConstraints extends TWSTextConstraints {

    /**
     * The copyright string of this class.
     */
    public static final String COPYRIGHT = "\nLicensed Materials - Property of IBM\n\n"
            + "5698-TKS\n\n"
            + "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

    /**
     * String containing this implementation's version and date information.
     */
    private static final String CLASS_REVISION = "@(#)39 1.3 twsgui/src/com/syrerio/jsc/tws/constraints/PromptDescriptionTextConstraints.java, twsconsole_tws, jsc_1.3, dev20050218 2/26/04 16:56:58";

    /** This class's name. */
    private final static String CLASS_NAME = "PromptDescriptionTextConstraints";

    // the maximum allowed length for a prompt description field
    private static final int MAX_LENGTH = 200;

    /**
     * Defaults to false and is read back by isExpandedMode.
     */
    private boolean ivIsExpandedMode = false;

    public PromptDescriptionTextConstraints(boolean readOnly, boolean required) {
        super(readOnly, required);
        charMask = 0;
        firstCharMask = 0;
        allowsSpaces = true;
        max_length = MAX_LENGTH;
        // Sets the lower length bound explicitly to 0; the required flag given to super is a
        // separate setting.
        min_length = 0;
    }

    public boolean isExpandedMode() {
        return ivIsExpandedMode;
    }

    /**
     * Only records the flag, so the limit stays at 200 in both modes.
     */
    public synchronized void setExpandedMode(boolean expandedMode) {
        ivIsExpandedMode = expandedMode;
    }
}

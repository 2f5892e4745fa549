package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.extensions.GraphicService;

/**
 * Plan instance of a prompt dependency flagged as ad hoc, with its own type id and icon.
 */
public class AdHocPromptDependencyInstance extends PromptDependencyInstance
{
    public static final String COPYRIGHT =
        "\nLicensed Materials - Property of Example Corp\n\n" +
        "5698-TKS\n\n" +
        "Copyright Example Corp. 1999, 2001 All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Example Corp.\n";

    /**
     * RCS revision ID. "@(#)" on all lines other than the next will confuse
     * SCCSWHAT (sccs what) and make it less effective.
     */
    private static final String CLASS_REVISION =
        "@(#) 1.7 04/04/29 20:32:33 twsgui/src/com/syrerio/jsc/tws/beans/AdHocPromptDependencyInstance.java, twsconsole_tws, jsc_1.3, dev20050218 @(#)";

    /**
     * Class name as described by RCS revision ID. Used when tracing
     */
    private static final String CLASS_NAME = "AdHocPromptDependencyInstance";

    public static final String APROMPT_TYPE_DEP = "AdHocPromptDependencyType";
    

    public AdHocPromptDependencyInstance()
    {
       if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, CLASS_NAME + "()");

       //identify this object AND provide custom treelabel
       super.strLabel = "AdHocPromptDependency";
       // The ad hoc flag is set before initPO so the object is fully identified when it is
       // registered with its type and icon.
       super.bAdHoc = true;

       this.initPO(APROMPT_TYPE_DEP, GraphicService.getImageIcon(GraphicService.ICON_PROMPTPLANQ_SMALL_P));

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, CLASS_NAME + "()");
    }

    /**
     * The label and ad hoc flag are copied again after super.clone(), so the copy keeps them even
     * if the superclass clone does not.
     */
    public Object clone()
    {
        AdHocPromptDependencyInstance pdi = (AdHocPromptDependencyInstance) super.clone();
        pdi.strLabel = super.strLabel;
        pdi.bAdHoc = super.bAdHoc;
        return pdi;
    }
}

/*
 * Places the NT user customizer's fields: name, domain and workstation entries come first, then a
 * group that holds the password and confirmation entries. The table is static and shared, and the
 * constructor fills in the group's localized title before getLayout hands the table out.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ResourceBundle;

/**
 * Layout specification for the Maeastro NTUser Customizer.
 */
public class NTUserLayout
extends JSCustomizerLayoutManager
{
    private static final ResourceBundle NLS_RESOURCES =
    ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    private static final String CLASS_NAME = "com.syrerio.jsc.tws.beans.NTUserLayout";

    /**
     * The GROUP entry and both password LAYOUT entries use this same key, which ties the two
     * password fields to that group.
     */
    private static final String SET_PASSWORD_GROUP = "SetPasswordGroup";


    /**
     * Index 3 must stay the GROUP entry, because the constructor writes the group label by
     * position; adding or moving entries ahead of it would put the label on a field entry instead.
     */
    private static final JSCustomizerLayoutInfo[] LAYOUT_INFO =
    {
        // Maestro User Property fields.
        JSCustomizerLayoutManager.LAYOUT(MaestroWrapper.getNamePropertyName(),1,1,1,2,null),
        JSCustomizerLayoutManager.LAYOUT(NTUserBase.getDomainPropertyName(),2,1,2,2,null),        
        JSCustomizerLayoutManager.LAYOUT(NTUserBase.getWorkstationPropertyName(),3,1,3,2,null),
        // Group Panel 
        JSCustomizerLayoutManager.GROUP(SET_PASSWORD_GROUP,1,6),
        // Password group
        JSCustomizerLayoutManager.LAYOUT(NTUserBase.getPasswordPropertyName(),4,1,4,2,SET_PASSWORD_GROUP),
        JSCustomizerLayoutManager.LAYOUT(NTUserBase.getConfirmationPasswordPropertyName(),5,1,5,2,SET_PASSWORD_GROUP),
    };

    /**
     * Class contructor.
     */
    public NTUserLayout()
    {
        super();
        if ( JSCTwsBeansLogger.TraceLog.isLogging() )
            JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,"::NTUserLayout()");

        // The label is written into the static array, so every instance sees it, as does any table
        // returned earlier.
        LAYOUT_INFO[3].group_name = NLS_RESOURCES.getString("NTUserSetPasswordGroup.LABEL");

        if ( JSCTwsBeansLogger.TraceLog.isLogging() )
            JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,"::NTUserLayout()");
    }

    /**
     * Return the layout information for the customizer.
     *
     * @return JSCustomizerLayoutInfo[] Array of layout information objects.
     */
    public JSCustomizerLayoutInfo[] getLayout()
    {
        return LAYOUT_INFO;
    }

}

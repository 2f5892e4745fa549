/*
 * Supplies the customizer's arrangement of the five NT user properties and places the password and
 * confirmation password inside a titled group. The layout table is static, so every instance
 * returns the same array, and each constructor call writes the group's localized title into it.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ResourceBundle;

public class NTUserInstancePasswordLayout
	extends JSCustomizerLayoutManager
{
	// Constants
    
	private static final String CLASS_NAME = "com.syrerio.jsc.tws.beans.NTUserInstancePasswordLayout";
	private static final ResourceBundle NLS_RESOURCES = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
	/**
	 * This key is passed both to GROUP and as the last argument of the two password entries, which
	 * ties those entries to the group.
	 */
	private static final String SET_PASSWORD_GROUP = "SetPasswordGroup";

	/* define the customizer layout */
    
	private static final JSCustomizerLayoutInfo[] LAYOUT_INFO = 
		{ LAYOUT(MaestroWrapper.getNamePropertyName(),                        1,                                           1, 1,  2,  null),
		  LAYOUT(NTUserBase.getDomainPropertyName(),                        2,                                           1, 2,  2,  null),
		  LAYOUT(NTUserBase.getWorkstationPropertyName(), 3, 1, 3,  2,  null),
		  GROUP(SET_PASSWORD_GROUP,                         								   1,                                           6),
		  LAYOUT(NTUserBase.getPasswordPropertyName(),                      4,                                           1, 4,  2,  SET_PASSWORD_GROUP),
		  LAYOUT(NTUserBase.getConfirmationPasswordPropertyName(),          5,                                           1, 5,  2,  SET_PASSWORD_GROUP)
		    };

	// Constructors
    
	public NTUserInstancePasswordLayout()
	{
		if (JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.entering(
				CLASS_NAME,
				"::NTUserInstancePasswordLayout()");
        
		// Index 3 is the GROUP entry in LAYOUT_INFO, so inserting or reordering entries means
		// changing this index. The title is written into the shared static array.
		LAYOUT_INFO[3].group_name = NLS_RESOURCES.getString(
			"NTUserInstancePasswordSetPasswordGroup.LABEL");

		if (JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.exiting(
				CLASS_NAME,
				"::NTUserInstancePasswordLayout()");
	}
    
	// public methods
	public JSCustomizerLayoutInfo[] getLayout()
	{
		// The shared array itself is returned, so any change a caller makes affects every
		// instance.
		return LAYOUT_INFO;
	}
    
} // end class

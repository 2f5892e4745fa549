/*
 * Subclasses the base remote engine adapter and adds getEngine over a private ivEngine field.
 * Nothing in this class assigns that field after its null initializer, and no other class can
 * reach it, so getEngine returns null.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;

public class RemoteEngineAdapter extends com.syrerio.jsc.beans.RemoteEngineAdapter
{
	public static final String COPYRIGHT
			= "\nLicensed Materials - Property of Example Vendor\n"
			+ "\n5698-TKS\n"
			+ "\nCopyright Example Vendor 1999, 2001 All Rights Reserved\n"
			+ "\nUS Government Users Restricted Rights"
			+ " - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor\n";
	private static final String CLASS_REVISION = "@(#)58 1.4 twsgui/src/com/syrerio/jsc/tws/extensions/RemoteEngineAdapter.java, twsconsole_tws, jsc_1.3, dev20050218 10/22/02 10:31:01";
	
	private static final String CLASS_NAME = "RemoteEngineAdapter";

	private JSEngine ivEngine = null;
	
	public JSEngine getEngine()
	{
		return ivEngine;
	}

}

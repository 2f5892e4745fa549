package com.syrerio.jsc.tws.resources;

import com.syrerio.jsc.resources.JSBaseResources;

import java.util.ListResourceBundle;

/**
 * Messages of the scheduling part. The code reads this bundle as a ListResourceBundle; its texts
 * stand in JSMaestroMessages.properties beside this class.
 */
public class JSMaestroMessages extends ListResourceBundle {

	protected Object[][] getContents() {
		// The texts are read from the properties file that JSBaseResources finds for this class.
		return JSBaseResources.load(JSMaestroMessages.class);
	}
}

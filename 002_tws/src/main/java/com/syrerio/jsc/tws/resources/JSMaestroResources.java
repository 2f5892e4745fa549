package com.syrerio.jsc.tws.resources;

import com.syrerio.jsc.resources.JSBaseResources;

import java.util.ListResourceBundle;

/**
 * Labels, titles and column names of the scheduling part. The code reads this bundle as a
 * ListResourceBundle; its texts stand in JSMaestroResources.properties beside this class.
 */
public class JSMaestroResources extends ListResourceBundle {

	protected Object[][] getContents() {
		// The texts are read from the properties file that JSBaseResources finds for this class.
		return JSBaseResources.load(JSMaestroResources.class);
	}
}

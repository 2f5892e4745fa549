package com.syrerio.jsc.resources;

import java.util.ListResourceBundle;

/**
 * Messages of the generic scheduling console. The code reads this bundle as a ListResourceBundle;
 * its texts stand in JSBaseMessages.properties beside this class.
 */
public class JSBaseMessages extends ListResourceBundle {
	protected Object[][] getContents() {
		// The class passed names the file, so the texts come from JSBaseMessages.properties.
		return JSBaseResources.load(JSBaseMessages.class);
	}
}

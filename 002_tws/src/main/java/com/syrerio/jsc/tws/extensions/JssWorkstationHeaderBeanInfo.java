/*
 * Builds the property descriptors of the workstation header from the PROPS table and caches them
 * for the generic customizer. Each row gives a property name, an optional key for its label in the
 * Maestro resource bundle, and the name of its editor class, which is loaded by name. The table's
 * order is the order of the descriptors, so moving a row changes which editor sits at each index.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Describes the workstation header for the generic customizer: the properties under the names
 * that JssWorkstationHeaderLayout places and JssWorkstationHeaderHandler sets up, with their
 * editors. The handler takes the twelfth editor as the CPU type's.
 */
public class JssWorkstationHeaderBeanInfo extends JssGenericBeanInfo {

	/**
	 * Package prefix shared by most editor class names in the table.
	 */
	private static final String ED = "com.syrerio.jsc.tws.editors.";

	/** Name, label key (none: the label is the name), editor class. */
	private static final String[][] PROPS = {
		{ "Name", "WorkstationName.LABEL", ED + "TextPropertyEditor" },
		{ "NodeName", "WSInstanceNodeName.COLUMN", ED + "TextPropertyEditor" },
		{ "TCPAddress", "WSInstanceNodeAddress.COLUMN", ED + "TextPropertyEditor" },
		{ "OSType", "WorkstationSearchOSType.COLUMN", ED + "OSTypePropertyEditor" },
		{ "Domain", "DomainName.LABEL", ED + "DomainNameEditor" },
		{ "TimeZone", "TimeZoneName", "com.syrerio.jsc.tws.extensions.OptionalTimeZonePropertyEditor" },
		{ "Description", "WorkstationSearchDescription.COLUMN", ED + "TextPropertyEditor" },
		{ "Encryption", "WorkstationEncryption", "com.syrerio.jsc.tws.extensions.SecureWorkstationPropertyEditor" },
		{ "Firewall", "WorkstationFirewall", "com.syrerio.jsc.tws.extensions.SecureWorkstationFirewallPropertyEditor" },
		{ "SSLPort", "SSLPort", ED + "TextPropertyEditor" },
		{ "Server", null, ED + "ServerPropertyEditor" },
		{ "CpuType", "WorkstationSearchType.COLUMN", ED + "CPUTypePropertyEditor" },
		{ "AutoLink", "AutoLinkName", ED + "AutoLinkEditor" },
		{ "Ignore", "IgnoreName", ED + "IgnoreEditor" },
		{ "FullStatus", "FullStatusName", ED + "FullStatusEditor" },
		{ "ResolveDep", "ResolveDependenciesName", ED + "ResolveDepEditor" },
		{ "AccessMethod", "WSInstanceMethod.COLUMN", ED + "TextPropertyEditor" },
		{ "HostCPU", "WSInstanceHost.COLUMN", ED + "WorkstationNameEditor" } };

	/**
	 * Filled on the first call and then shared by every instance; the method is synchronized so
	 * that two threads cannot both build the array.
	 */
	private static PropertyDescriptor[] props;

	protected synchronized PropertyDescriptor[] getBasePropertyDescriptors() {
		if (props == null) {
			ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
			PropertyDescriptor[] pd = new PropertyDescriptor[PROPS.length];
			try {
				for (int i = 0; i < PROPS.length; i++) {
					// The accessor names are given explicitly as "get" and "set" plus the name, so
					// boolean properties such as AutoLink are read through getAutoLink and not
					// isAutoLink; a row whose methods are missing on JssWorkstationHeader raises
					// IntrospectionException.
					pd[i] = new PropertyDescriptor(PROPS[i][0], JssWorkstationHeader.class, "get" + PROPS[i][0],
							"set" + PROPS[i][0]);
					// A null key, as in the Server row, leaves the java.beans default display
					// name, which is the property name itself.
					if (PROPS[i][1] != null)
						pd[i].setDisplayName(nls.getString(PROPS[i][1]));
					// A class name that cannot be found raises ClassNotFoundException here.
					pd[i].setPropertyEditorClass(Class.forName(PROPS[i][2]));
				}
			} catch (IntrospectionException | ClassNotFoundException e) {
				// Wrapped so that callers see an unchecked error; props stays null, so a later
				// call builds the array again.
				throw new IllegalStateException(e);
			}
			// Assigned only after every row has succeeded, so a partly filled array is never
			// cached.
			props = pd;
		}
		return props;
	}
}

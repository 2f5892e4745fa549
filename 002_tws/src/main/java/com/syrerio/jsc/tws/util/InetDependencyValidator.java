package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.tws.constraints.InetTextConstraints;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

/**
 * The checks shared by the job and the job stream network dependencies: the dependency
 * ("workstation#job stream.job" on the remote network) is required, and together with its
 * network agent, as "agent::dependency", it must fit the length of a network dependency.
 */
public class InetDependencyValidator {

	private static final String SEPARATOR = "::";

	private InetDependencyValidator() {
	}

	/**
	 * @param source the dependency that is checked, the source of the veto
	 * @exception PropertyVetoException on the property "Dependency" when a rule is broken
	 */
	public static void validate(Object source, String netAgent, String dependency)
			throws PropertyVetoException {
		ResourceBundle messages = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
		// A null or blank dependency is vetoed with GJS2116E; the event carries the dependency as
		// both its old and new value.
		if (dependency == null || dependency.trim().length() == 0) {
			throw new PropertyVetoException(messages.getString("GJS2116E"),
					new PropertyChangeEvent(source, "Dependency", dependency, dependency));
		}
		// A null agent counts as empty, so the length checked is that of "::" plus the dependency.
		// Example: "NA" and "WS#JS.J" give "NA::WS#JS.J", 11 characters.
		String full = (netAgent == null ? "" : netAgent) + SEPARATOR + dependency;
		InetTextConstraints constraints = new InetTextConstraints(true, false);
		// the longest form that any engine takes
		constraints.setExpandedMode(true);
		// The limit is read after expanded mode is set, and the message reports that limit.
		if (full.length() > constraints.max_length) {
			throw new PropertyVetoException(java.text.MessageFormat.format(messages.getString("GJS2117E"),
					new Object[] { Integer.valueOf(constraints.max_length) }),
					new PropertyChangeEvent(source, "Dependency", dependency, dependency));
		}
	}
}

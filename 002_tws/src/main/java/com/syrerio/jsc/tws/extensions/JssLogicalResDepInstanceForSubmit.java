package com.syrerio.jsc.tws.extensions;

import java.beans.PropertyVetoException;

/**
 * A dependency on a logical resource given to a job or job stream being submitted into the
 * plan.
 */
public class JssLogicalResDepInstanceForSubmit extends JssLogicalResDepInstance {

	/**
	 * Takes the resource, workstation and quantity of a dependency of the plan.
	 */
	public void init(JssLogicalResDepInstance other) {
		setJSEngine(other.getJSEngine());
		setWorkstation(other.getWorkstation());
		try {
			// If the resource is vetoed, this throws after the engine and workstation have already
			// been copied, and the quantity is left unset.
			setResource(other.getResource());
		} catch (PropertyVetoException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
		setQuantit(other.getQuantit());
	}
}

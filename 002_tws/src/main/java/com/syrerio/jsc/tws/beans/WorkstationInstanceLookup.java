package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAResource;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceFilter;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Tells whether a workstation is in the engine's plan. The names of the plan's workstations are
 * read once, on the first question.
 */
public class WorkstationInstanceLookup {

	private final JSEngine ivEngine;

	private Set ivNames = null;

	public WorkstationInstanceLookup(JSEngine engine) {
		ivEngine = engine;
	}

	/**
	 * @return whether the plan holds a workstation of that name (case is not significant)
	 */
	public boolean matchByName(String workstationName) throws JSException {
		// The plan is read on the first call only. Workstations added to or removed from the plan
		// later are not seen.
		if (ivNames == null) {
			Set names = new HashSet();
			Vector found = new Vector();
			// If this throws, ivNames stays null and the next call reads again.
			ivEngine.getServices().listResourceInstancesForWS(new JssWorkstationInstanceFilter(), "CPU", found);
			for (int i = 0; i < found.size(); i++) {
				Object ws = found.elementAt(i);
				if (ws instanceof JssAResource) {
					// Names are stored in upper case and the question is upper-cased too, so case
					// does not matter. Entries that are not JssAResource are skipped.
					names.add(((JssAResource) ws).getName().toUpperCase());
				}
			}
			ivNames = names;
		}
		// null answers false, though the plan is still read first.
		return workstationName != null && ivNames.contains(workstationName.toUpperCase());
	}
}

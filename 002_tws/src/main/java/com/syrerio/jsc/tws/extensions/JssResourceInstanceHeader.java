package com.syrerio.jsc.tws.extensions;

import com.syrerio.console.fmk.external.IFmkContext;
import com.syrerio.console.ns.external.INsPresentationObject;
import com.syrerio.jsc.beans.JssAResource;
import com.syrerio.jsc.beans.JssAResourceInstanceHeader;

import java.util.Vector;

/**
 * A resource of the plan: the workstation it belongs to, how many units it has in all, how many
 * are used and by whom.
 */
public class JssResourceInstanceHeader extends com.syrerio.jsc.beans.JssResourceInstanceHeader implements JssAResource,
		INsPresentationObject {

	private String ivWorkstationName = "";

	private int ivActualQuantity = 0;

	private int ivNumUsed = 0;

	private Vector ivHolders = new Vector();

	public String getWorkstationName() {
		return ivWorkstationName;
	}

	public void setWorkstationName(String name) {
		ivWorkstationName = name == null ? "" : name;
	}

	public int getActualQuantity() {
		return ivActualQuantity;
	}

	public void setActualQuantity(int quantity) {
		int old = ivActualQuantity;
		ivActualQuantity = quantity;
		changeListeners.firePropertyChange("ActualQuantity", old, quantity);
	}

	public int getNumUsed() {
		return ivNumUsed;
	}

	public void setNumUsed(int used) {
		ivNumUsed = used;
	}

	public int getUnitsAvailable() {
		return Math.max(0, ivActualQuantity - ivNumUsed);
	}

	/**
	 * @return the jobs and job streams holding units, one a line
	 */
	public String getHoldersAsList() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ivHolders.size(); i++) {
			if (i > 0) {
				sb.append('\n');
			}
			sb.append(ivHolders.elementAt(i));
		}
		return sb.toString();
	}

	/**
	 * Takes the holders as the list shows them, one a line.
	 */
	public void setHoldersAsList(String holders) {
		Vector v = new Vector();
		java.util.StringTokenizer st = new java.util.StringTokenizer(holders == null ? "" : holders, "\n");
		while (st.hasMoreTokens()) {
			v.addElement(st.nextToken());
		}
		ivHolders = v;
	}

	public void setHolders(Vector holders) {
		ivHolders = holders == null ? new Vector() : holders;
	}

	public String getStatusAsString() {
		return getUnitsAvailable() > 0 ? "" : "0";
	}

	/**
	 * Tells the listeners only that the header changed, without the veto step.
	 */
	/**
	 * The value of a column of the plan's file list: the file's name or its workstation; the
	 * plan keeps no qualifiers or state of a file, so those columns are empty.
	 */
	public Object getAttributeValue(IFmkContext context, String attribute) {
		if ("COLUMN_FILENAME".equals(attribute)) {
			return getName();
		}
		return "COLUMN_WORKSTATION".equals(attribute) ? getWorkstationName() : null;
	}

	public void fireOnlyPropertyChange(String name, JssAResourceInstanceHeader oldValue, JssAResourceInstanceHeader newValue) {
		changeListeners.firePropertyChange(name, oldValue, newValue);
	}
}

package com.syrerio.jsc.tws.extensions;

import com.syrerio.console.fmk.external.IFmkContext;
import com.syrerio.console.ns.external.INsPresentationObject;
import com.syrerio.jsc.beans.JssAResource;
import com.syrerio.jsc.beans.JssAResourceInstanceHeader;

import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.jsc.editors.JSResourceInstanceEditorArguments;
import com.syrerio.jsc.util.IconData;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;
import com.syrerio.uif.controls.UFFrame;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * A resource of the plan: the workstation it belongs to, how many units it has in all, how many
 * are used and by whom.
 */
public class JssResourceInstanceHeader extends com.syrerio.jsc.beans.JssResourceInstanceHeader implements JssAResource,
		INsPresentationObject {

	private String ivWorkstationName = "";

	private String ivActualQuantity = "0";

	private int ivNumUsed = 0;

	private Vector ivHolders = new Vector();

	private String ivQualifiers = "";

	/** Whether a file of the plan is there, as the engine reports it; null where it tells nothing. */
	private Boolean ivExists = null;

	/**
	 * Never null: the setter stores null as "".
	 */
	public String getWorkstationName() {
		return ivWorkstationName;
	}

	public void setWorkstationName(String name) {
		// A null name is stored as "", so the getter never returns null.
		ivWorkstationName = name == null ? "" : name;
	}

	/** The units of the resource, as typed. */
	public String getActualQuantity() {
		return ivActualQuantity;
	}

	public void setActualQuantity(String quantity) {
		String old = ivActualQuantity;
		// Null is stored as "" and other text is trimmed, so " 5 " is kept as "5" and getQuantity
		// can parse it.
		ivActualQuantity = quantity == null ? "" : quantity.trim();
		changeListeners.firePropertyChange("ActualQuantity", old, quantity);
	}

	/** The units as a number; 0 if they are no number. */
	public int getQuantity() {
		try {
			// "" or "abc" give 0 through the catch; "-3" parses to -3 and is not clamped here.
			return Integer.parseInt(ivActualQuantity);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getNumUsed() {
		return ivNumUsed;
	}

	public void setNumUsed(int used) {
		ivNumUsed = used;
	}

	public int getUnitsAvailable() {
		// Never negative: 5 units with 7 used gives 0, not -2; 5 units with 2 used gives 3.
		return Math.max(0, getQuantity() - ivNumUsed);
	}

	/**
	 * @return the jobs and job streams holding units, one a line
	 */
	public String getHoldersAsList() {
		// Holders are joined in list order, with a newline only between two of them, so an empty
		// list gives "" and there is no trailing newline.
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
		// StringTokenizer skips empty tokens, so "a\n\nb" gives two holders and null or "" gives
		// an empty list.
		java.util.StringTokenizer st = new java.util.StringTokenizer(holders == null ? "" : holders, "\n");
		while (st.hasMoreTokens()) {
			v.addElement(st.nextToken());
		}
		// A new Vector replaces the old one; the old Vector is left unchanged.
		ivHolders = v;
	}

	public void setHolders(Vector holders) {
		// The caller's Vector is kept by reference, so the caller's later changes to it show here.
		ivHolders = holders == null ? new Vector() : holders;
	}

	/** The qualifiers of a file of the plan. */
	public String getQualifiers() {
		return ivQualifiers;
	}

	public void setQualifiers(String qualifiers) {
		ivQualifiers = qualifiers == null ? "" : qualifiers;
	}

	public void setExists(boolean exists) {
		ivExists = Boolean.valueOf(exists);
	}

	public String getStatusAsString() {
		// "0" when no unit is available, "" otherwise.
		return getUnitsAvailable() > 0 ? "" : "0";
	}

	/**
	 * Tells the listeners only that the header changed, without the veto step.
	 */
	/**
	 * The value of a column of the plan's file list: the file's name, its workstation, its
	 * qualifiers or, where the engine reports it, whether the file exists.
	 */
	public Object getAttributeValue(IFmkContext context, String attribute) {
		if ("COLUMN_FILENAME".equals(attribute)) {
			return getName();
		}
		if ("COLUMN_QUALIFIERS".equals(attribute)) {
			return getQualifiers();
		}
		if ("COLUMN_EXISTS".equals(attribute)) {
			// Null leaves the cell empty when the engine told nothing; otherwise the icon and the
			// Yes or No text follow ivExists.
			return ivExists == null ? null : new IconData(GraphicService.getImageIcon(ivExists.booleanValue()
					? GraphicService.ICON_STATUS_EXISTS_P : GraphicService.ICON_STATUS_NOT_EXISTS_P),
					java.util.ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources")
							.getString(ivExists.booleanValue() ? "Yes" : "No"));
		}
		// Any column name not handled above gives null.
		return "COLUMN_WORKSTATION".equals(attribute) ? getWorkstationName() : null;
	}

	public void fireOnlyPropertyChange(String name, JssAResourceInstanceHeader oldValue, JssAResourceInstanceHeader newValue) {
		changeListeners.firePropertyChange(name, oldValue, newValue);
	}

	/** What the views show of the resource: its Properties menu item. */
	public PresInfo getPresInfo() {
		JSMenuItemInfo properties = new JSMenuItemInfo("Properties.MENU_ITEM");
		properties.setEnabled(true);
		properties.setEnabledInMultipleCase(false);
		return new PresInfo(null, null, null, "com.syrerio.jsc.resources.JSBaseResources", new byte[0],
				new MenuItemInfo[] { properties });
	}

	/**
	 * Properties opens the resource's window; when it is saved with other units, they are sent to
	 * the plan as a resource instance action.
	 */
	public ActionListener getActionListener() {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The editor opens over the source's top-level window; when that window is no
				// UFFrame, a new UFFrame is the parent.
				Window w = e.getSource() instanceof Component ? UFFrame.getTopLevelParent((Component) e.getSource()) : null;
				JSResourceInstanceEditor editor = new JSResourceInstanceEditor();
				editor.addPropertyChangeListener(new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent event) {
						// Events that carry no resource header are ignored.
						if (!(event.getNewValue() instanceof JssResourceInstanceHeader))
							return;
						JssResourceInstanceHeader saved = (JssResourceInstanceHeader) event.getNewValue();
						// The same units as now send nothing to the plan.
						if (saved.getActualQuantity().equals(getActualQuantity()))
							return;
						JssResourceInstanceLongRunningAction action = new JssResourceInstanceLongRunningAction(
								JssResourceInstanceLongRunningAction.ACTION_CHANGE_UNITS, saved, null);
						action.setEngine(getJSEngine());
						action.run();
						// The local units change only after run returns, so the header shows the
						// new value only once the action has run.
						setActualQuantity(saved.getActualQuantity());
					}
				});
				editor.realLaunch(new JSResourceInstanceEditorArguments(getJSEngine(), getId(), false), null, null,
						false, w instanceof UFFrame ? (UFFrame) w : new UFFrame());
			}
		};
	}
}

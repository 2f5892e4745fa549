/*
 * Holds one workstation class of the engine's database: its id, name, description, creator, last
 * update time and workstation names. init and toData copy these from and to a CpuClass record.
 * saveSettings and rollbackSettings snapshot and restore the workstation list along with what the
 * base class keeps. getPresInfo and getActionListener supply the Properties menu item and the
 * window that edits the class. clone goes through a CpuClass record, so the copy gets its own
 * workstation list.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.CpuClass;
import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.console.jc.external.IJcWorkAreaManager;
import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.jc.wam.IJcWorkAreaManagerServices;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.editors.WorkstationClassEditor;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import java.beans.PropertyVetoException;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A workstation class of the engine's database: a name, a description and the workstations it
 * groups.
 */
public class WorkstationClassHeader extends MaeBaseHeader implements Cloneable {

	private static final ResourceBundle MESSAGES =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	private String ivDescription = EMPTY;

	private String ivCreator = EMPTY;

	private long ivLastUpdate = 0;

	private Vector ivWorkstationList = new Vector();

	private Vector ivSaveWorkstationList = new Vector();

	public void init(CpuClass c) {
		ivId = c.id == null ? EMPTY : c.id;
		ivName = c.name == null ? EMPTY : c.name;
		ivDescription = c.description == null ? EMPTY : c.description;
		ivCreator = c.creator == null ? EMPTY : c.creator;
		ivLastUpdate = c.lastUpdate;
		// The cpus array is copied into a new Vector, so later edits to the list leave the
		// record's array alone; a null array gives an empty list.
		ivWorkstationList = c.cpus == null ? new Vector() : new Vector(Arrays.asList(c.cpus));
	}

	public void toData(CpuClass c) {
		c.id = ivId;
		c.name = ivName;
		c.description = ivDescription;
		c.creator = ivCreator;
		c.lastUpdate = ivLastUpdate;
		// The list goes back into a new String array sized to match, so the record never shares
		// the Vector.
		c.cpus = (String[]) ivWorkstationList.toArray(new String[ivWorkstationList.size()]);
	}

	public String getDescription() {
		return ivDescription;
	}

	public void setDescription(String value) throws PropertyVetoException {
		String old = ivDescription;
		vetoListeners.fireVetoableChange("Description", old, value);
		// The vetoable event fires before the field is set, so a veto leaves the old description
		// in place and sends no change event.
		ivDescription = value;
		changeListeners.firePropertyChange("Description", old, value);
	}

	public String getCreator() {
		return ivCreator;
	}

	public String getCreatorUser() {
		return ivCreator;
	}

	public String getLastUpdatedAsText() {
		// A zero or negative time shows as empty text. Any other value is read as milliseconds and
		// formatted in the default locale's date-time style.
		return ivLastUpdate <= 0 ? "" : java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(ivLastUpdate));
	}

	public long getLastUpdate() {
		return ivLastUpdate;
	}

	public Vector getWorkstationList() {
		// The live Vector is returned, so a caller that changes it changes this class without any
		// change event.
		return ivWorkstationList;
	}

	public void setWorkstationList(Vector list) {
		Vector old = ivWorkstationList;
		// A null list becomes an empty one, so getWorkstationList does not return null after this
		// call.
		ivWorkstationList = list == null ? new Vector() : list;
		changeListeners.firePropertyChange("WorkstationList", old, ivWorkstationList);
	}

	/**
	 * A workstation class needs a name.
	 */
	public void validate() throws PropertyVetoException {
		checkNameSet(MESSAGES, "GJS2027E");
	}

	public void saveSettings() {
		super.saveSettings();
		// A copy is stored rather than the live list, so later edits do not alter the snapshot.
		// Rollback copies it again, so the snapshot survives repeated rollbacks.
		ivSaveWorkstationList = new Vector(ivWorkstationList);
	}

	public void rollbackSettings() {
		super.rollbackSettings();
		ivWorkstationList = new Vector(ivSaveWorkstationList);
	}

	/**
	 * What the views show of the class: its Properties menu item.
	 */
	public PresInfo getPresInfo() {
		JSMenuItemInfo properties = new JSMenuItemInfo("Properties.MENU_ITEM");
		properties.setEnabled(true);
		properties.setEnabledInMultipleCase(false);
		// The presentation info is built again on each call and also stored in ivPresInfo; it
		// holds the single Properties item.
		ivPresInfo = new PresInfo(null, null, null, "com.syrerio.jsc.resources.JSBaseResources", new byte[0],
				new MenuItemInfo[] { properties });
		return ivPresInfo;
	}

	/**
	 * Properties opens the class's editor in a properties window over the console; OK saves it.
	 */
	public ActionListener getActionListener() {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The frame is parented on the console's main JFrame, which is looked up through
				// the work area manager service of the current session.
				JSPropFrame frame = new JSPropFrame(((IJcWorkAreaManagerServices) JcUserSession.getContext()
						.getService(IJcWorkAreaManager.class)).getJcFrameManager().getJFrame(), false,
						"WorkstationClassEditor");
				final WorkstationClassEditor editor = new WorkstationClassEditor(getJSEngine(), WorkstationClassHeader.this);
				frame.addCancelButton();
				frame.addSingleTab(getName(), editor);
				frame.setCloseActionVetoer(editor);
				// OK saves only a class that the editor's check lets pass
				frame.setCloseActionCallback(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {
							// On OK the editor's vetoableChange runs with a null event before the
							// editor's own action; a veto skips that action and leaves the frame
							// open. Cancel and other commands go straight to the editor.
							if ("Ok".equals(e.getActionCommand()))
								editor.vetoableChange(null);
							editor.actionPerformed(e);
						} catch (PropertyVetoException refused) {
							// the frame has shown the refusal and stays open
						}
					}
				});
				frame.setTitle(getName());
				frame.pack();
				frame.setVisible(true);
			}
		};
	}

	public Object clone() {
		// The copy shares this object's engine but none of its listeners or saved settings.
		// Round-tripping through a new CpuClass gives it its own workstation Vector.
		WorkstationClassHeader c = new WorkstationClassHeader();
		c.setJSEngine(getJSEngine());
		CpuClass data = new CpuClass();
		toData(data);
		c.init(data);
		return c;
	}
}

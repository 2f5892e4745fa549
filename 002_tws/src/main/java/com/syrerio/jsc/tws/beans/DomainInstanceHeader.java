package com.syrerio.jsc.tws.beans;

import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.jsc.tws.editors.DomainSwitchMgrEditor;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A domain of the plan: its name, parent and the workstation that manages it now.
 */
public class DomainInstanceHeader extends MaeBaseHeader {

	private String ivDomainParent = EMPTY;

	private String ivDomainManager = EMPTY;

	/**
	 * Null arguments become empty strings.
	 */
	public void init(String id, String name, String parent, String manager) {
		ivId = id == null ? EMPTY : id;
		ivName = name == null ? EMPTY : name;
		ivDomainParent = parent == null ? EMPTY : parent;
		ivDomainManager = manager == null ? EMPTY : manager;
	}

	public String getDomainParent() {
		return ivDomainParent;
	}

	public String getDomainManager() {
		return ivDomainManager;
	}

	/**
	 * Records a switch of the manager, once the engine did it.
	 */
	public void setDomainManager(String manager) {
		// No veto here: the engine has already switched the manager, so the change is only
		// recorded and announced.
		String old = ivDomainManager;
		ivDomainManager = manager;
		changeListeners.firePropertyChange("DomainManager", old, manager);
	}

	/** What the views show of the domain: the item that switches its manager. */
	public PresInfo getPresInfo() {
		// Rebuilt on every call. The item is off when several rows are selected, because the
		// switch editor takes a single domain.
		JSMenuItemInfo item = new JSMenuItemInfo("SwitchingMgr.TITLE");
		item.setEnabled(true);
		item.setEnabledInMultipleCase(false);
		ivPresInfo = new PresInfo(null, null, null, "com.syrerio.jsc.tws.resources.JSMaestroResources", new byte[0],
				new MenuItemInfo[] { item });
		return ivPresInfo;
	}

	/** The item opens the window that switches the domain's manager. */
	public ActionListener getActionListener() {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new editor for each click, bound to this header, so it shows and updates this
				// domain.
				DomainSwitchMgrEditor editor = new DomainSwitchMgrEditor();
				editor.setEngine(getJSEngine());
				editor.init(DomainInstanceHeader.this);
				editor.realLaunch();
			}
		};
	}
}

/*
 * Holds the plan's state of one workstation in plain fields set through its setters, and turns
 * several of them into text for the views. The OS code becomes a localized name, the link and
 * process flags become fixed words, and the start time and time zone become strings. Of the
 * setters here, only those for the limit and the fence notify the property change listeners.
 * getPresInfo enables Link or Unlink according to the current link state, and getActionListener
 * maps the chosen item's text back to the properties window or to a link or unlink action run
 * against the engine.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.CpuType;
import com.syrerio.Maestro.OSType;
import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.jsc.beans.JssAResourceInstanceHeader;
import com.syrerio.jsc.tws.extensions.editors.JssWorkstationInstanceHeaderPropertiesEditor;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;
import com.syrerio.jsc.beans.JssAWorkstation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * A workstation of the plan: where it is (host, node name and port, domain), how it runs
 * (operating system, kind, access method), its limit and fence, and the state of its links and
 * processes.
 */
public class JssWorkstationInstanceHeader extends com.syrerio.jsc.beans.JssResourceInstanceHeader implements JssAWorkstation {

	/**
	 * Loaded once when the class is initialized; getCpuOSTypeAsText reads its OS names from it.
	 */
	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private String ivHost = "";

	private String ivNodeName = "";

	/**
	 * A value of 0 or below means no port, and getNodeAddressAsText then shows empty text.
	 */
	private int ivNodePort = 0;

	private String ivDomain = "";

	private String ivAccessMethod = "";

	private int ivOSType = OSType._OS_UNIX;

	private CpuType ivCpuType = CpuType.CPU_FTA;

	private int ivCpuLimit = 0;

	private int ivJobFence = 0;

	private boolean ivLinked = false;

	private boolean ivJobmanUp = false;

	private boolean ivWriterUp = false;

	/**
	 * Milliseconds as java.util.Date takes them; 0 or below shows as empty text.
	 */
	private long ivTimeStarted = 0;

	private int ivRunNumber = 0;

	private String ivMaeVersion = "";

	private String ivUserInfo = "";

	private boolean ivEncryption = false;

	private TimeZone ivTimeZone = null;

	private boolean ivInited = false;

	private boolean ivFirewall = false;

	private int ivSSLPort = 0;

	public String getHost() {
		return ivHost;
	}

	public void setHost(String v) {
		ivHost = v == null ? "" : v;
	}

	public String getNodeName() {
		return ivNodeName;
	}

	public void setNodeName(String v) {
		ivNodeName = v == null ? "" : v;
	}

	public String getNodeAddressAsText() {
		// For example, 31111 gives "31111", while 0 and -1 both give "".
		return ivNodePort <= 0 ? "" : Integer.toString(ivNodePort);
	}

	public void setNodePort(int port) {
		ivNodePort = port;
	}

	public String getDomain() {
		return ivDomain;
	}

	public void setDomain(String v) {
		ivDomain = v == null ? "" : v;
	}

	public String getAccessMethod() {
		return ivAccessMethod;
	}

	public void setAccessMethod(String v) {
		ivAccessMethod = v == null ? "" : v;
	}

	public int getOSType() {
		return ivOSType;
	}

	public void setOSType(int v) {
		ivOSType = v;
	}

	public String getCpuOSTypeAsText() {
		// Any OS code not listed in the cases falls to the localized "Other".
		switch (ivOSType) {
		case OSType._OS_UNIX:
			return NLS.getString("Unix");
		case OSType._OS_WNT:
			return NLS.getString("WNT");
		case OSType._OS_MPEIX:
			return NLS.getString("MpeIX");
		case OSType._OS_MPEV:
			return NLS.getString("MpeV");
		default:
			return NLS.getString("Other");
		}
	}

	public CpuType getCpuType() {
		return ivCpuType;
	}

	public void setCpuType(CpuType v) {
		ivCpuType = v;
	}

	public int getCpuLimit() {
		return ivCpuLimit;
	}

	public void setCpuLimit(int v) {
		int old = ivCpuLimit;
		ivCpuLimit = v;
		// Listeners receive the old and new limit; most other setters in this class fire nothing.
		changeListeners.firePropertyChange("CpuLimit", old, v);
	}

	public int getJobFence() {
		return ivJobFence;
	}

	public void setJobFence(int v) {
		int old = ivJobFence;
		ivJobFence = v;
		changeListeners.firePropertyChange("JobFence", old, v);
	}

	public boolean isLinked() {
		return ivLinked;
	}

	public void setLinked(boolean v) {
		ivLinked = v;
	}

	public String getLinkedAsText() {
		// These fixed words are not looked up in a bundle.
		return ivLinked ? "LINKED" : "UNLINKED";
	}

	public void setJobmanUp(boolean v) {
		ivJobmanUp = v;
	}

	public String getCpuJobmanUpAsText() {
		return ivJobmanUp ? "RUNNING" : "DOWN";
	}

	public void setWriterUp(boolean v) {
		ivWriterUp = v;
	}

	public String getCpuWriterUpAsText() {
		return ivWriterUp ? "RUNNING" : "DOWN";
	}

	public String getTimeStartedAsText() {
		// Formatted in the default locale's date-time style.
		return ivTimeStarted <= 0 ? "" : java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(ivTimeStarted));
	}

	/**
	 * @return whether the workstation got its part of the plan
	 */
	public boolean getCpuIsInited() {
		return ivInited;
	}

	public void setCpuIsInited(boolean inited) {
		ivInited = inited;
	}

	/**
	 * @return whether the workstation is reached across a firewall, through its domain manager
	 */
	public boolean getWorkAcrossFirewall() {
		return ivFirewall;
	}

	public void setWorkAcrossFirewall(boolean firewall) {
		ivFirewall = firewall;
	}

	/**
	 * @return the port of its secure links, 0 for none
	 */
	public int getSSLPort() {
		return ivSSLPort;
	}

	public void setSSLPort(int port) {
		ivSSLPort = port;
	}

	public long getTimeStarted() {
		return ivTimeStarted;
	}

	public void setTimeStarted(long v) {
		ivTimeStarted = v;
	}

	public int getRunNumber() {
		return ivRunNumber;
	}

	public void setRunNumber(int v) {
		ivRunNumber = v;
	}

	public String getMaeVersion() {
		return ivMaeVersion;
	}

	public void setMaeVersion(String v) {
		ivMaeVersion = v == null ? "" : v;
	}

	public String getUserInfo() {
		return ivUserInfo;
	}

	public void setUserInfo(String v) {
		ivUserInfo = v == null ? "" : v;
	}

	public boolean getEncryption() {
		return ivEncryption;
	}

	public void setEncryption(boolean v) {
		ivEncryption = v;
	}

	public TimeZone getTimeZone() {
		return ivTimeZone;
	}

	public void setTimeZone(TimeZone zone) {
		ivTimeZone = zone;
	}

	public String getTimeZoneAsText() {
		return ivTimeZone == null ? "" : ivTimeZone.getID();
	}

	public void fireOnlyPropertyChange(String name, JssAResourceInstanceHeader oldValue, JssAResourceInstanceHeader newValue) {
		changeListeners.firePropertyChange(name, oldValue, newValue);
	}

	/**
	 * The indexes matter: 0 is Properties, 1 is Link and 2 is Unlink, and both getPresInfo and the
	 * action listener rely on this order.
	 */
	private static final String[] MENU = { "Properties.MENU_ITEM", "Link.MENU_ITEM", "Unlink.MENU_ITEM" };

	/** What the views show of the workstation: Properties (its limit and fence), Link and Unlink. */
	public PresInfo getPresInfo() {
		MenuItemInfo[] items = new MenuItemInfo[MENU.length];
		for (int i = 0; i < MENU.length; i++) {
			JSMenuItemInfo item = new JSMenuItemInfo(MENU[i]);
			// Properties is always enabled, and Link is enabled only when the workstation is
			// unlinked. For example, when it is linked, Link gives (true) != true, which is false,
			// and Unlink gives (false) != true, which is true.
			item.setEnabled(i == 0 || (i == 1) != isLinked());
			item.setEnabledInMultipleCase(false);
			items[i] = item;
		}
		return new PresInfo(null, null, null, BASE, new byte[0], items);
	}

	private static final String BASE = "com.syrerio.jsc.resources.JSBaseResources";

	/**
	 * Properties opens the workstation's properties window; Link and Unlink are run on the plan
	 * as a resource instance action. The command is the item's text.
	 */
	public ActionListener getActionListener() {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The command is compared with the localized text of each key, so this works only
				// while the event's action command is the item's displayed text.
				ResourceBundle base = ResourceBundle.getBundle(BASE);
				String command = e.getActionCommand();
				if (base.getString(MENU[0]).equals(command)) {
					JssWorkstationInstanceHeaderPropertiesEditor editor = new JssWorkstationInstanceHeaderPropertiesEditor();
					editor.setEngine(getJSEngine());
					// The editor gets the engine and this header before it is launched.
					editor.init(JssWorkstationInstanceHeader.this);
					editor.realLaunch();
					return;
				}
				// Any command that is neither the Properties text nor the Link text is treated as
				// Unlink.
				JssResourceInstanceLongRunningAction action = new JssResourceInstanceLongRunningAction(
						base.getString(MENU[1]).equals(command) ? JssResourceInstanceLongRunningAction.ACTION_LINK
								: JssResourceInstanceLongRunningAction.ACTION_UNLINK, JssWorkstationInstanceHeader.this, null);
				action.setEngine(getJSEngine());
				action.run();
			}
		};
	}
}

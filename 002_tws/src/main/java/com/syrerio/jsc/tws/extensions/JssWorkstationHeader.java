package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.CpuType;
import com.syrerio.Maestro.OSType;
import com.syrerio.Maestro.SupportedTaskType;
import com.syrerio.Maestro.Workstation;
import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.jsc.beans.JssAWorkstation;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * A workstation of the database: its name and description, where it is (node, port, domain, time
 * zone), operating system, kind, the task types it runs, how its links are secured (the SSL
 * constants), its options, and for an extended agent its access method and host.
 */
public class JssWorkstationHeader extends JssNamedHeader implements JssAWorkstation {

	/**
	 * The SSL constants: 0 none, 1 secure, 2 forced; NOT_APPLICABLE (-1) is what a null setting
	 * becomes.
	 */
	public static final Integer NO_SSL = new Integer(0);

	public static final Integer YES_SSL = new Integer(1);

	public static final Integer FORCE_SSL = new Integer(2);

	public static final Integer NOT_APPLICABLE = new Integer(-1);

	/** The task types the workstation runs. */
	public SupportedTaskType[] ivSupportedTypes = new SupportedTaskType[0];

	private int ivOSType = OSType._OS_UNIX;

	private int ivCpuType = CpuType._CPU_FTA;

	private Integer ivSecure = NO_SSL;

	public int getOSType() {
		return ivOSType;
	}

	public void setOSType(int type) {
		ivOSType = type;
	}

	public int getCpuType() {
		return ivCpuType;
	}

	public void setCpuType(int type) {
		ivCpuType = type;
	}

	public Integer getSecure() {
		return ivSecure;
	}

	public void setSecure(Integer secure) {
		// Null becomes NOT_APPLICABLE (-1), not NO_SSL.
		ivSecure = secure == null ? NOT_APPLICABLE : secure;
	}

	private String ivNodeName = "";

	private String ivTCPAddress = "";

	private String ivDomain = "";

	private TimeZone ivTimeZone = null;

	private boolean ivFirewall = false;

	/**
	 * An Object, so it holds "" or the typed text; toData reads it through number().
	 */
	private Object ivSSLPort = "";

	private String ivServer = "";

	private boolean ivAutoLink = true;

	private boolean ivIgnore = false;

	private boolean ivFullStatus = false;

	private boolean ivResolveDep = false;

	private String ivAccessMethod = "";

	private String ivHostCPU = "";

	public String getNodeName() {
		return ivNodeName;
	}

	public void setNodeName(String v) {
		ivNodeName = v == null ? "" : v;
	}

	/** The TCP port, as typed. */
	public String getTCPAddress() {
		return ivTCPAddress;
	}

	public void setTCPAddress(String v) {
		ivTCPAddress = v == null ? "" : v;
	}

	public String getDomain() {
		return ivDomain;
	}

	public void setDomain(String v) {
		ivDomain = v == null ? "" : v;
	}

	public TimeZone getTimeZone() {
		return ivTimeZone;
	}

	public void setTimeZone(TimeZone v) {
		ivTimeZone = v;
	}

	/** The SSL constant of the workstation, as its encryption field shows it. */
	public Integer getEncryption() {
		return getSecure();
	}

	public void setEncryption(Integer v) {
		setSecure(v);
	}

	public boolean getFirewall() {
		return ivFirewall;
	}

	public void setFirewall(boolean v) {
		ivFirewall = v;
	}

	/** The SSL port, as typed or as a number. */
	public Object getSSLPort() {
		return ivSSLPort;
	}

	public void setSSLPort(Object v) {
		ivSSLPort = v == null ? "" : v;
	}

	public String getServer() {
		return ivServer;
	}

	public void setServer(String v) {
		ivServer = v == null ? "" : v;
	}

	public boolean getAutoLink() {
		return ivAutoLink;
	}

	public void setAutoLink(boolean v) {
		ivAutoLink = v;
	}

	public boolean getIgnore() {
		return ivIgnore;
	}

	public void setIgnore(boolean v) {
		ivIgnore = v;
	}

	public boolean getFullStatus() {
		return ivFullStatus;
	}

	public void setFullStatus(boolean v) {
		ivFullStatus = v;
	}

	public boolean getResolveDep() {
		return ivResolveDep;
	}

	public void setResolveDep(boolean v) {
		ivResolveDep = v;
	}

	public String getAccessMethod() {
		return ivAccessMethod;
	}

	public void setAccessMethod(String v) {
		ivAccessMethod = v == null ? "" : v;
	}

	public String getHostCPU() {
		return ivHostCPU;
	}

	public void setHostCPU(String v) {
		ivHostCPU = v == null ? "" : v;
	}

	/** Takes the workstation as the engine sends it. */
	public void init(Workstation w) {
		// w must not be null; its null strings are stored as "".
		setId(w.id);
		setName(w.name);
		setDescription(w.description);
		ivNodeName = w.node == null ? "" : w.node;
		// Port 0 is shown as empty text, and toData turns "" back into 0, so 0 survives a round
		// trip.
		ivTCPAddress = w.port == 0 ? "" : Integer.toString(w.port);
		ivOSType = w.os;
		ivCpuType = w.cpuType;
		ivDomain = w.domain == null ? "" : w.domain;
		// A null or empty zone leaves ivTimeZone null; TimeZone.getTimeZone gives GMT for an ID it
		// does not know.
		ivTimeZone = w.timeZone == null || w.timeZone.length() == 0 ? null : TimeZone.getTimeZone(w.timeZone);
		// The engine's value is kept as it comes, whether or not it is one of the SSL constants.
		ivSecure = new Integer(w.secure);
		ivFirewall = w.firewall;
		ivSSLPort = w.sslPort == 0 ? "" : Integer.toString(w.sslPort);
		ivAutoLink = w.autoLink;
		ivIgnore = w.ignore;
		ivFullStatus = w.fullStatus;
		ivResolveDep = w.resolveDep;
		ivServer = w.server == null ? "" : w.server;
		ivAccessMethod = w.accessMethod == null ? "" : w.accessMethod;
		ivHostCPU = w.hostCpu == null ? "" : w.hostCpu;
		// A null list becomes an empty array.
		ivSupportedTypes = w.supportedTaskTypes == null ? new SupportedTaskType[0] : w.supportedTaskTypes;
	}

	/** The workstation as the engine takes it; a port that is no number is 0. */
	public Workstation toData() {
		Workstation w = new Workstation();
		w.id = getId();
		w.name = getName();
		w.description = getDescription();
		w.node = ivNodeName;
		w.port = number(ivTCPAddress);
		w.os = ivOSType;
		w.cpuType = ivCpuType;
		w.domain = ivDomain;
		// No zone is sent as "".
		w.timeZone = ivTimeZone == null ? "" : ivTimeZone.getID();
		// A null setting is sent as NOT_APPLICABLE (-1).
		w.secure = ivSecure == null ? NOT_APPLICABLE.intValue() : ivSecure.intValue();
		w.firewall = ivFirewall;
		// "8443 " is sent as 8443; "" or "abc" as 0.
		w.sslPort = number(ivSSLPort);
		w.autoLink = ivAutoLink;
		w.ignore = ivIgnore;
		w.fullStatus = ivFullStatus;
		w.resolveDep = ivResolveDep;
		w.server = ivServer;
		w.accessMethod = ivAccessMethod;
		w.hostCpu = ivHostCPU;
		w.supportedTaskTypes = ivSupportedTypes;
		return w;
	}

	/** What the views show of the workstation: its Properties menu item. */
	public PresInfo getPresInfo() {
		JSMenuItemInfo properties = new JSMenuItemInfo("Properties.MENU_ITEM");
		properties.setEnabled(true);
		properties.setEnabledInMultipleCase(false);
		return new PresInfo(null, null, null, "com.syrerio.jsc.resources.JSBaseResources", new byte[0],
				new MenuItemInfo[] { properties });
	}

	/** Properties reads the workstation again and opens its properties window. */
	public ActionListener getActionListener() {
		// The first step reads the workstation from the engine again; the second opens the window
		// with no owner.
		return HeaderProperties.action(() -> ((EngineServices) getJSEngine().getServices()).readWorkstation(this),
				() -> edit(null));
	}

	/**
	 * Opens the properties window of the workstation over the owner: OK stores it, as a new one if
	 * it has no id yet; a refusal of the engine is shown and keeps the window open.
	 */
	public void edit(Window owner) {
		// An empty id marks a new workstation; getId must not return null.
		HeaderProperties.edit(owner, "JssWorkstationHeader", this, NLS.getString("WorkstationName") + " " + getName(),
				() -> ((EngineServices) getJSEngine().getServices()).saveWorkstation(this, getId().length() == 0));
	}

	/**
	 * Static, so it is set when the class loads, before edit can run.
	 */
	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private static int number(Object value) {
		try {
			// Trimmed first; a null value reads as the text "null" and so gives 0.
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

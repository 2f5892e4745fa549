package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.Resource;
import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.jsc.beans.JssAResource;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * A resource of the database: its name, type and description, the workstation it belongs to,
 * the time zone of that workstation, and the units it has (its default quantity, as typed).
 */
public class JssResourceHeader extends JssModelComp implements JssAResource {

	private String ivId = "";

	private String ivName = "";

	private String ivType = "";

	private String ivDescription = "";

	private String ivWorkstation = "";

	private TimeZone ivTimeZone = null;

	/**
	 * The quantity is kept as typed text and is "1" until init or setDefaultQuantity changes it.
	 */
	private String ivDefaultQuantity = "1";

	public String getId() {
		return ivId;
	}

	public void setId(String id) {
		ivId = id == null ? "" : id;
	}

	public String getName() {
		return ivName;
	}

	public void setName(String name) {
		ivName = name == null ? "" : name;
	}

	public String getType() {
		return ivType;
	}

	public void setType(String type) {
		ivType = type == null ? "" : type;
	}

	public String getDescription() {
		return ivDescription;
	}

	public void setDescription(String description) {
		ivDescription = description == null ? "" : description;
	}

	public String getWorkstation() {
		return ivWorkstation;
	}

	public void setWorkstation(String workstation) {
		ivWorkstation = workstation == null ? "" : workstation;
	}

	public TimeZone getTimeZone() {
		return ivTimeZone;
	}

	public void setTimeZone(TimeZone zone) {
		ivTimeZone = zone;
	}

	public String getDefaultQuantity() {
		return ivDefaultQuantity;
	}

	public void setDefaultQuantity(String quantity) {
		// Trimmed so that " 5 " still parses in toData. Null becomes "", which toData sends as 0.
		ivDefaultQuantity = quantity == null ? "" : quantity.trim();
	}

	/** Takes the resource as the engine sends it. */
	public void init(Resource r) {
		setId(r.id);
		setName(r.name);
		// A resource read from the engine is always of type "RESOURCE".
		setType("RESOURCE");
		setWorkstation(r.cpu);
		setDescription(r.description);
		// Set directly, skipping the trim in setDefaultQuantity.
		ivDefaultQuantity = Integer.toString(r.quantity);
	}

	/** The resource as the engine takes it; a quantity that is no number is 0. */
	public Resource toData() {
		Resource r = new Resource();
		r.id = getId();
		r.name = getName();
		r.cpu = getWorkstation();
		r.description = getDescription();
		try {
			// "12" gives 12. "", "abc" or a number beyond the range of int throws here and is sent
			// as 0.
			r.quantity = Integer.parseInt(ivDefaultQuantity);
		} catch (NumberFormatException e) {
			r.quantity = 0;
		}
		return r;
	}

	/** What the views show of the resource: its Properties menu item. */
	public PresInfo getPresInfo() {
		JSMenuItemInfo properties = new JSMenuItemInfo("Properties.MENU_ITEM");
		properties.setEnabled(true);
		properties.setEnabledInMultipleCase(false);
		return new PresInfo(null, null, null, "com.syrerio.jsc.resources.JSBaseResources", new byte[0],
				new MenuItemInfo[] { properties });
	}

	/** Properties reads the resource again and opens its properties window. */
	public ActionListener getActionListener() {
		// The window opened from the menu has no owner window.
		return HeaderProperties.action(() -> ((EngineServices) getJSEngine().getServices()).readResource(this),
				() -> edit(null));
	}

	/**
	 * Opens the properties window of the resource over the owner: OK stores it, as a new one if it
	 * has no id yet; a refusal of the engine is shown and keeps the window open.
	 */
	public void edit(Window owner) {
		HeaderProperties.edit(owner, "JssResourceHeader", this, NLS.getString("Resource.COLUMN") + " " + getName(),
				() -> ((EngineServices) getJSEngine().getServices()).saveResource(this, getId().length() == 0));
	}

	/**
	 * Loaded once when the class is first used, and read by edit for the window title.
	 */
	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
}

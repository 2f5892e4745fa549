package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.Resource;
import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAResource;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;

import java.awt.Window;
import java.awt.event.ActionEvent;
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
		ivDefaultQuantity = quantity == null ? "" : quantity.trim();
	}

	/** Takes the resource as the engine sends it. */
	public void init(Resource r) {
		setId(r.id);
		setName(r.name);
		setType("RESOURCE");
		setWorkstation(r.cpu);
		setDescription(r.description);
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
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					((EngineServices) getJSEngine().getServices()).readResource(JssResourceHeader.this);
				} catch (JSException x) {
					new JSMessageDialog(null, x.getMessage(), JSMessageDialog.OK, JSMessageDialog.ERROR, null);
					return;
				}
				edit(null);
			}
		};
	}

	/**
	 * Opens the properties window of the resource over the owner: OK stores it, as a new one if it
	 * has no id yet; a refusal of the engine is shown and keeps the window open.
	 */
	public void edit(Window owner) {
		final JSPropDialog dialog = JSPropDialog.over(owner, "JssResourceHeader");
		JSGenericCustomizer customizer = new JSGenericCustomizer();
		customizer.setObject(this);
		dialog.addCancelButton();
		dialog.addSingleTab(NLS.getString("General.TAB"), customizer);
		dialog.setCloseActionCallback(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!"Ok".equals(e.getActionCommand()))
					return;
				try {
					((EngineServices) getJSEngine().getServices()).saveResource(JssResourceHeader.this, getId().length() == 0);
				} catch (JSException x) {
					dialog.setError(true);
					new JSMessageDialog(dialog, x.getMessage(), JSMessageDialog.OK, JSMessageDialog.ERROR, null);
				}
			}
		});
		dialog.setTitle(NLS.getString("Resource.COLUMN") + " " + getName());
		dialog.pack();
		dialog.setVisible(true);
	}

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
}

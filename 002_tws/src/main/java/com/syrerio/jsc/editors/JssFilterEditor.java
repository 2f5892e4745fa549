package com.syrerio.jsc.editors;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import com.ibm.ps.uil.util.UilGridBagHelper;

/**
 * The panel that edits a filter of a query or search. Subclasses lay out their fields with
 * {@link #gridBagHelper} in {@link #layoutCustomizer()} and check them in
 * {@link #validateFields()}.
 */
public class JssFilterEditor extends JPanel implements PropertyChangeListener, ItemListener {

	protected static final ResourceBundle nlsResources =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	protected UilGridBagHelper gridBagHelper;
	/** Whether only the reduced set of fields is shown. */
	protected boolean ivReduced = false;

	public JssFilterEditor() {
		super();
	}

	/** Lays out the full editor. */
	public void layoutCustomizer() {
		layoutCustomizer(false);
	}

	/** Starts the layout of the panel; subclasses add their fields after it. */
	public void layoutCustomizer(boolean reduced) {
		// The panel is cleared and given a fresh helper, so a second layout does not stack fields
		// on the first. Subclasses call this before adding theirs.
		ivReduced = reduced;
		removeAll();
		gridBagHelper = new UilGridBagHelper(this);
	}

	/** The message of the first field in error, or null when all are right. */
	public String validateFields() {
		// The base has no fields, so it finds no error.
		return null;
	}

	/** Empties the panel. */
	public void removeWidget() {
		removeAll();
		// gridBagHelper stays null until layoutCustomizer runs again.
		gridBagHelper = null;
	}

	public void propertyChange(PropertyChangeEvent event) {
	}

	public void itemStateChanged(ItemEvent event) {
	}
}

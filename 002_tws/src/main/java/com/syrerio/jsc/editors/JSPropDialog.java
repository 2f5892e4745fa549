package com.syrerio.jsc.editors;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.JButton;
import javax.swing.JTabbedPane;

import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.util.JSUtil;
import com.syrerio.jsc.util.widgets.FormattedText;

/**
 * The property dialog of the scheduling console: a {@link PropertiesDialog} named after the
 * kind of object it edits, whose closing on OK can be vetoed by the listeners set with
 * {@link #setCloseActionVetoer}.
 */
public class JSPropDialog extends PropertiesDialog implements ActionListener {

	/** A callback of the dialog's closing, carrying its arguments. */
	public abstract static class ActionCallback extends com.syrerio.jsc.util.ActionCallback {

		public ActionCallback(Object[] arguments) {
			super(arguments);
		}
	}

	private String ivWindowName;
	private String ivHelpId;
	private boolean ivButtons = false;
	private VetoableChangeSupport ivVetoers = new VetoableChangeSupport(this);

	public JSPropDialog(Frame owner, boolean modal, String windowName) {
		super(owner, null);
		init(modal, windowName);
	}

	/** A dialog opened for the given object (its handler, customizer or caller). */
	public JSPropDialog(Frame owner, boolean modal, String windowName, Object context) {
		this(owner, modal, windowName);
	}

	public JSPropDialog(Dialog owner, boolean modal, String windowName) {
		super(owner, null);
		init(modal, windowName);
	}

	/** A modeless dialog over the owner window, which may be a frame, a dialog or null. */
	public static JSPropDialog over(Window owner, String windowName) {
		// Any other owner, or null, gives a dialog with no owner.
		return owner instanceof Dialog ? new JSPropDialog((Dialog) owner, false, windowName)
				: new JSPropDialog((Frame) (owner instanceof Frame ? owner : null), false, windowName);
	}

	private void init(boolean modal, String windowName) {
		setModal(modal);
		ivWindowName = windowName;
		setName(windowName);
	}

	public String getWindowName() {
		return ivWindowName;
	}

	/** Adds the page as the only content of the dialog. */
	public void addSingleTab(String title, Component page) {
		if (page != null)
			addSingleTab(title, page, ivHelpId);
	}

	/** A page added to the dialog is its only content; the dialog takes the page's size. */
	public Component add(Component page) {
		// The single tab takes the dialog's own title as its title.
		addSingleTab(getTitle(), page);
		pack();
		return page;
	}

	/** Adds the page as one more tab. */
	public void addTab(String title, Component page) {
		addTabs(title, page, ivHelpId);
	}

	/** Adds the page as one more tab, with its help id. */
	public void addTab(String title, Component page, String helpId) {
		addTabs(title, page, helpId);
	}

	/** Adds the page as one more tab; the flag is whether the page is shown first. */
	public void addTab(String title, Component page, String helpId, boolean selected) {
		addTabs(title, page, helpId);
		if (selected)
			setSelectionIndex(-1);
	}

	/** Shows the tab at the index (the last one for -1). */
	public void setSelectionIndex(int index) {
		selectTab(getContentPane(), index);
	}

	/** Shows the tab at the index (the last one for -1) of the window's tabs. */
	static void selectTab(Container root, int index) {
		JTabbedPane tabs = (JTabbedPane) JSUtil.findComponentOfClass(root, JTabbedPane.class);
		if (tabs != null && tabs.getTabCount() > 0)
			tabs.setSelectedIndex(index < 0 || index >= tabs.getTabCount() ? tabs.getTabCount() - 1 : index);
	}

	/** Adds a button beside the OK and Cancel buttons. */
	public void addButton(JButton button) {
		// The buttons must exist first, because the new button is placed next to the OK button.
		addCancelButton();
		addBesideOk(getContentPane(), button);
	}

	/** Adds the button beside the OK button of the window's buttons, if there is one. */
	static void addBesideOk(Container root, JButton button) {
		Component ok = findOkButton(root);
		if (ok != null) {
			// The new button goes into the OK button's own panel, so it lines up with OK and
			// Cancel.
			ok.getParent().add(button);
			// The panel is laid out again so the new button shows.
			ok.getParent().validate();
		}
	}

	/** Adds the OK and Cancel buttons, once. */
	public void addCancelButton() {
		if (!ivButtons) {
			// The flag is set before the panel is created, so a second call never makes a second
			// panel.
			ivButtons = true;
			createButtonPanel(0);
		}
	}

	/** The OK button of the window's buttons, or null. */
	static Component findOkButton(Container root) {
		Component[] children = root.getComponents();
		for (int i = 0; i < children.length; i++) {
			// The OK button is found by its component name "OkButton", searching depth first; the
			// first match wins.
			if (children[i] instanceof JButton && "OkButton".equals(children[i].getName()))
				return children[i];
			if (children[i] instanceof Container) {
				Component found = findOkButton((Container) children[i]);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Enables the OK button. */
	public void enableOKButton() {
		Component ok = findOkButton(getContentPane());
		if (ok != null)
			ok.setEnabled(true);
	}

	/** Sets the help id of the pages; the window has its buttons (OK and Cancel) at least. */
	public void addHelpButton(String helpId) {
		ivHelpId = helpId;
		addCancelButton();
	}

	public String getHelpId() {
		return ivHelpId;
	}

	/** Makes the dialog block its owner while it is shown. */
	public void setSimulatedModality() {
		setSimulatedModality(true);
	}

	public void setCloseActionVetoer(VetoableChangeListener vetoer) {
		// Removed first, so a listener that is set twice is still asked only once.
		ivVetoers.removeVetoableChangeListener(vetoer);
		ivVetoers.addVetoableChangeListener(vetoer);
	}

	public void removeCloseActionVetoer(VetoableChangeListener vetoer) {
		ivVetoers.removeVetoableChangeListener(vetoer);
	}

	/** Asks the vetoers whether the dialog may close, then whether a field of it is in error. */
	public void fireVetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		ivVetoers.fireVetoableChange(event);
		// Reached only when no vetoer objected, since a veto throws before this line.
		FormattedText.vetoFieldInError(getContentPane(), event);
	}

	/**
	 * On OK the vetoers are asked first; a veto shows its message and keeps the window open.
	 */
	public void actionPerformed(ActionEvent event) {
		// Only the "Ok" command fired by the dialog itself is checked.
		if (event.getSource() == this && "Ok".equals(event.getActionCommand())) {
			try {
				fireVetoableChange(new PropertyChangeEvent(this, "Ok", null, null));
			} catch (PropertyVetoException veto) {
				setError(true);
				// The message dialog is modal, so this returns only once the message is dismissed.
				new JSMessageDialog(this, veto.getMessage(), JSMessageDialog.OK,
						JSMessageDialog.ERROR, null);
			}
		}
	}
}

package com.syrerio.jsc.editors;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import com.syrerio.console.jc.wam.PropertiesFrame;
import com.syrerio.jsc.util.JSUtil;
import com.syrerio.jsc.util.widgets.FormattedText;

/**
 * The property window of the scheduling console: a {@link PropertiesFrame} named after the
 * kind of object it edits (and the object's name), whose closing on OK can be vetoed by the
 * listeners set with {@link #setCloseActionVetoer}.
 */
public class JSPropFrame extends PropertiesFrame implements ActionListener {

	/** The open windows, by unique name. */
	private static final Hashtable ACTIVE_INSTANCES = new Hashtable();
	/** The window opened last. */
	private static JSPropFrame cvLastInstance;

	private Window ivOwner;
	private String ivWindowName;
	private String ivHelpId;
	private boolean ivButtons = false;
	private VetoableChangeSupport ivVetoers = new VetoableChangeSupport(this);

	public JSPropFrame(Window owner, boolean modal, String windowName) {
		this(owner, modal, windowName, (String) null);
	}

	/** A window opened for the given object (its handler, customizer or caller). */
	public JSPropFrame(Window owner, boolean modal, String windowName, Object context) {
		this(owner, modal, windowName, (String) null);
	}

	public JSPropFrame(Window owner, boolean modal, String windowName, String uniqueName) {
		super();
		ivOwner = owner;
		ivWindowName = windowName;
		// For example, window name Job with unique name A1 gives the component name "Job.A1".
		setName(uniqueName == null ? windowName : windowName + "." + uniqueName);
		if (uniqueName != null)
			ACTIVE_INSTANCES.put(uniqueName, this);
		// Every new window becomes the last instance, even one without a unique name.
		cvLastInstance = this;
	}

	/** The open window of the unique name, or null. */
	public static JSPropFrame getActiveInstances(String uniqueName) {
		return uniqueName == null ? null : (JSPropFrame) ACTIVE_INSTANCES.get(uniqueName);
	}

	/** The window opened last, or null. */
	public static JSPropFrame getInstance() {
		return cvLastInstance;
	}

	/** Drops the window from the open windows. */
	public void remove(Object frame) {
		// Removed by value, so this works under whichever unique name the window was kept. A
		// window without a unique name is simply not in the table.
		ACTIVE_INSTANCES.values().remove(frame);
		if (cvLastInstance == frame)
			cvLastInstance = null;
	}

	public void dispose() {
		// Forgotten before it is disposed, so lookups stop returning this window.
		remove((Object) this);
		super.dispose();
	}

	/** Replaces the pages by this one. */
	public void refreshSingleTab(String title, Component page, String helpId) {
		removeAllTabs();
		addSingleTab(title, page, helpId);
		validate();
		repaint();
	}

	/** Removes the tabs of the window. */
	public void removeAllTabs() {
		JTabbedPane tabs = (JTabbedPane) JSUtil.findComponentOfClass(getContentPane(), JTabbedPane.class);
		if (tabs != null)
			tabs.removeAll();
	}

	public String getWindowName() {
		return ivWindowName;
	}

	/** Adds the page as the only content of the window. */
	public void addSingleTab(String title, Component page) {
		if (page != null)
			addSingleTab(title, page, ivHelpId);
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
		JSPropDialog.selectTab(getContentPane(), index);
	}

	/** Adds a button beside the OK and Cancel buttons; its command goes where theirs go. */
	public void addButton(JButton button) {
		addCancelButton();
		Component ok = JSPropDialog.findOkButton(getContentPane());
		// The new button gets each of the OK button's listeners, so its command reaches the same
		// handlers. The OK button exists here because addCancelButton ran first.
		for (int i = 0; ok instanceof JButton && i < ((JButton) ok).getActionListeners().length; i++)
			button.addActionListener(((JButton) ok).getActionListeners()[i]);
		JSPropDialog.addBesideOk(getContentPane(), button);
	}

	/** Sets the text of the OK button, once the buttons are there. */
	public void setOkButtonText(String text) {
		Component ok = JSPropDialog.findOkButton(getContentPane());
		if (ok instanceof JButton)
			((JButton) ok).setText(text);
	}

	/** Acts as the OK button pushed. */
	public void onOK() {
		Component ok = JSPropDialog.findOkButton(getContentPane());
		if (ok instanceof JButton)
			((JButton) ok).doClick();
	}

	/** This window, as the frame of the messages it shows. */
	public JFrame getJFrame() {
		return this;
	}

	/** Adds the OK and Cancel buttons, once. */
	public void addCancelButton() {
		if (!ivButtons) {
			ivButtons = true;
			createButtonPanel(0);
		}
	}

	/** Sets the help id of the pages. */
	public void addHelpButton(String helpId) {
		ivHelpId = helpId;
	}

	public String getHelpId() {
		return ivHelpId;
	}

	/** Keeps the window over its owner, which stays usable. */
	public void setSimulatedModality() {
		// Nothing is blocked, unlike in JSPropDialog. With no owner, the window's position is left
		// as it is.
		if (ivOwner != null)
			setLocationRelativeTo(ivOwner);
	}

	public void setCloseActionVetoer(VetoableChangeListener vetoer) {
		// Removed first, so a listener that is set twice is still asked only once.
		ivVetoers.removeVetoableChangeListener(vetoer);
		ivVetoers.addVetoableChangeListener(vetoer);
	}

	public void removeCloseActionVetoer(VetoableChangeListener vetoer) {
		ivVetoers.removeVetoableChangeListener(vetoer);
	}

	/** Asks the vetoers whether the window may close, then whether a field of it is in error. */
	public void fireVetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		ivVetoers.fireVetoableChange(event);
		// Reached only when no vetoer objected, since a veto throws before this line.
		FormattedText.vetoFieldInError(getContentPane(), event);
	}

	/** The last button as the plan's instance editors read it: 1 for OK, 2 for Cancel. */
	public int getLastAction() {
		int action = super.getLastAction();
		// 4 becomes 1 and 5 becomes 2; any other value passes through unchanged.
		return action == 4 ? 1 : action == 5 ? 2 : action;
	}

	/**
	 * On OK the vetoers are asked first; a veto shows its message and keeps the window open.
	 */
	public void actionPerformed(ActionEvent event) {
		// Only the "Ok" command fired by the window itself is checked.
		if (event.getSource() == this && "Ok".equals(event.getActionCommand())) {
			try {
				fireVetoableChange(new PropertyChangeEvent(this, "Ok", null, null));
			} catch (PropertyVetoException veto) {
				cannotClose(veto);
			}
		}
	}

	/** The closing was vetoed: the window stays open and shows why. */
	protected void cannotClose(PropertyVetoException veto) {
		setError(true);
		// The message dialog is modal, so this returns only once the message is dismissed.
		new JSMessageDialog(this, veto.getMessage(), JSMessageDialog.OK,
				JSMessageDialog.ERROR, null);
	}
}

package com.syrerio.jsc.util.widgets;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * A property editor whose custom editor is this panel holding a {@link FormattedText} and its
 * {@link WarningArea}.
 * The value is the text of the field as typed, refused or not ({@link #isInError} tells); a
 * "value" property change is fired when it changes.
 */
public class BaseTextPropertyEditor extends com.ibm.ps.uil.util.UilStatusContainer
		implements JSPropertyEditor, PropertyChangeListener {

	protected GridBagLayout gbl = new GridBagLayout();
	protected GridBagConstraints gbConstr = new GridBagConstraints();
	protected FormattedText ft = null;
	protected WarningArea ivWarningArea = null;
	/**
	 * The value is never null: it starts empty and setValue turns null into "".
	 */
	private Object ivValue = "";
	private boolean ivListenVetoableChange = true;
	/**
	 * This is true while setValue writes the field, so the status events that setText causes fire
	 * no second "value" change; setValue fires once itself.
	 */
	private boolean ivSettingText = false;

	/** The name of the property changes the editor fires. */
	public static final String GENERIC_PROPERTY_NAME = "value";

	/** Tells the listeners that the value went from the old one to the new one. */
	protected void fire(Object oldValue, Object newValue) {
		firePropertyChange(GENERIC_PROPERTY_NAME, oldValue, newValue);
	}

	/** Hands the event to the listeners as it is. */
	protected void fire(PropertyChangeEvent event) {
		PropertyChangeListener[] listeners = getPropertyChangeListeners();
		for (int i = 0; i < listeners.length; i++)
			listeners[i].propertyChange(event);
	}

	/** The field took the focus; nothing to do here. */
	public void focusGained(java.awt.event.FocusEvent event) {
	}

	/** The field lost the focus; nothing to do here. */
	public void focusLost(java.awt.event.FocusEvent event) {
	}

	/**
	 * An editor with a text field in column 0 and its warning area in column 1.
	 */
	public BaseTextPropertyEditor() {
		super();
		setLayout(gbl);
		gbConstr.gridy = 0;
		gbConstr.anchor = GridBagConstraints.WEST;
		FormattedText text = new FormattedText();
		// The warning area does not exist yet, so nothing is unhooked on this first call.
		setFormattedText(text);
		ivWarningArea = new WarningArea(this);
		text.addValidationListener(ivWarningArea);
		text.addPropertyChangeListener(this);

		gbConstr.gridx = 0;
		gbConstr.weightx = 1.0;
		gbConstr.fill = GridBagConstraints.HORIZONTAL;
		// Only the field takes the extra width; the warning area keeps its own size.
		gbl.setConstraints(text, gbConstr);
		add(text);

		gbConstr.gridx = 1;
		gbConstr.weightx = 0.0;
		gbConstr.fill = GridBagConstraints.NONE;
		gbl.setConstraints(ivWarningArea, gbConstr);
		add(ivWarningArea);
	}

	public FormattedText getFormattedText() {
		return ft;
	}

	/**
	 * Sets the field this editor works through, in place of the one it had (which is taken off
	 * the panel with its warning area); the caller adds the new one to the panel.
	 */
	public void setFormattedText(FormattedText text) {
		// Setting the same field again does nothing. Only the old field is unhooked; hooking the
		// new one to this editor and to the warning area is left to the caller.
		if (ft != null && ft != text) {
			ft.removePropertyChangeListener(this);
			remove(ft);
			if (ivWarningArea != null) {
				ft.removeValidationListener(ivWarningArea);
				remove(ivWarningArea);
			}
		}
		ft = text;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Only status events of the current field count, and never while setValue writes it. A
		// password field never publishes its text as the value.
		if (!ivSettingText && event.getSource() == ft && FormattedText.STATUS_PROPERTY.equals(event.getPropertyName())
				&& !(ft instanceof FormattedPassword)) {
			Object old = ivValue;
			ivValue = ft.getText();
			// Component fires nothing when the old and new values are equal and not null, so
			// retyping the same text fires no change.
			firePropertyChange("value", old, ivValue);
		}
	}

	public void setValue(Object value) {
		Object old = ivValue;
		ivValue = value == null ? "" : value;
		if (ft != null) {
			ivSettingText = true;
			try {
				// setText is skipped when the text is unchanged; the else branch still runs the
				// check.
				if (!ivValue.toString().equals(ft.getText()))
					ft.setText(ivValue.toString());
				else
					// the same text is checked again: the constraints may have changed since
					ft.validateText();
			} finally {
				ivSettingText = false;
			}
		}
		firePropertyChange("value", old, ivValue);
	}

	/** Sets the value and the width of the field in columns. */
	public void setValue(Object value, int columns) {
		// The width is set before the value, so the field has its width when it is validated.
		setColumns(columns);
		setValue(value);
	}

	public Object getValue() {
		return ivValue;
	}

	public void setAsText(String text) {
		setValue(text);
	}

	public String getAsText() {
		return ivValue == null ? null : ivValue.toString();
	}

	public String getJavaInitializationString() {
		return null;
	}

	public String[] getTags() {
		return null;
	}

	public boolean isPaintable() {
		return false;
	}

	public void paintValue(Graphics gfx, Rectangle box) {
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	public Component getCustomEditor() {
		return this;
	}

	public void setColumns(int columns) {
		ft.setColumns(columns);
	}

	public TextConstraints getConstraints() {
		return ft.getConstraints();
	}

	public synchronized void setConstraints(TextConstraints constraints) {
		ft.setConstraints(constraints);
	}

	public boolean isEditable() {
		return ft.isEditable();
	}

	public void setEditable(boolean editable) {
		ft.setEditable(editable);
	}

	/** A disabled field shows no error mark. */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (ft != null) {
			ft.setEnabled(enabled);
			// The warning area is told again so that it sees the field's new enabled state.
			if (ivWarningArea != null)
				ivWarningArea.validationChanged(ft);
		}
	}

	/** Focus listeners are put on the field, which is what takes the focus. */
	public synchronized void addFocusListener(FocusListener listener) {
		// A listener added before there is a field stays on the panel.
		if (ft != null)
			ft.addFocusListener(listener);
		else
			super.addFocusListener(listener);
	}

	public synchronized void removeFocusListener(FocusListener listener) {
		if (ft != null)
			ft.removeFocusListener(listener);
		// The listener is removed from both the field and the panel, since it may have been added
		// to either.
		super.removeFocusListener(listener);
	}

	/**
	 * Whether the enabled field holds text its constraints (as they are now) refuse. No
	 * event is fired.
	 */
	public boolean isInError() {
		// The text is checked against the constraints as they are now, not against the last
		// validation. A disabled field is never in error.
		return ft != null && ft.isEnabled() && getErrorMessage() != null;
	}

	/** Why the constraints refuse the text of the field, or null. */
	public String getErrorMessage() {
		return ft == null ? null : ft.getConstraints().validate(ft.getText());
	}

	/**
	 * The flag is only stored here.
	 */
	public void setListenVetoableChenge(boolean listen) {
		ivListenVetoableChange = listen;
	}

	public boolean isListenVetoableChenge() {
		return ivListenVetoableChange;
	}

	/** Unhooks the field and the warning area. */
	public void removeWidget() {
		// The widgets are unhooked but stay on the panel.
		if (ft != null) {
			ft.removePropertyChangeListener(this);
			if (ivWarningArea != null)
				ft.removeValidationListener(ivWarningArea);
		}
		if (ivWarningArea != null)
			ivWarningArea.removeWidget();
	}
}

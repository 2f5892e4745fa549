package com.syrerio.jsc.util.widgets;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditorSupport;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.syrerio.jsc.util.CustomDateFormat;

/**
 * A property editor of a date and time, held as a Long of milliseconds: a day field and a
 * time field (HH:MM) side by side, or one above the other.
 */
public class JssCalAndTimeEditor extends PropertyEditorSupport implements PropertyChangeListener {

	protected JSCalendarField ivDayField = new JSCalendarField();
	protected JTextField ivTimeField = new JTextField(5);
	/**
	 * Starts at 0, so getValue does not return null before setValue is called.
	 */
	protected Long ivCurrentValue = new Long(0);
	/** The zone of the time shown, or null for GMT. */
	protected TimeZone ivTimeZone = null;
	private JPanel ivPanel = new JPanel();

	/**
	 * @param paneltype true to put the fields one above the other
	 */
	public JssCalAndTimeEditor(boolean paneltype) {
		if (paneltype)
			ivPanel.setLayout(new BoxLayout(ivPanel, BoxLayout.Y_AXIS));
		else
			ivPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		ivPanel.add(ivDayField);
		ivPanel.add(ivTimeField);
		// Only the "date" property of the day field moves the value. The time field is read when
		// it loses focus, so typing alone changes nothing.
		ivDayField.addPropertyChangeListener("date", this);
		ivTimeField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				update();
			}
		});
	}

	public void setTimeZone(TimeZone zone) {
		ivTimeZone = zone;
	}

	public void propertyChange(PropertyChangeEvent event) {
		update();
	}

	/** Reads the day and time fields back into the value. */
	private void update() {
		// Without a day, the value stays as it was.
		Date day = ivDayField.getDate();
		if (day == null)
			return;
		TimeZone zone = ivTimeZone != null ? ivTimeZone : TimeZone.getTimeZone("GMT");
		long time = new CustomDateFormat().getTextAsTime(ivTimeField.getText(), zone).longValue();
		// The time text is read as an offset in the zone and added to the day's milliseconds.
		Long value = new Long(day.getTime() + time);
		// Listeners are told only when the sum differs from the held value.
		if (!value.equals(ivCurrentValue)) {
			ivCurrentValue = value;
			firePropertyChange();
		}
	}

	public void setValue(Object value) {
		// The value must be a Long or null; any other class throws ClassCastException here.
		ivCurrentValue = (Long) value;
		super.setValue(value);
	}

	public Object getValue() {
		return ivCurrentValue;
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	public Component getCustomEditor() {
		return ivPanel;
	}
}

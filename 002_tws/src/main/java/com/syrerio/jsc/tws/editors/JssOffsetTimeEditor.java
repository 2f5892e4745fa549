package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.GenericTimeTextConstraints;
import com.syrerio.jsc.util.CustomDateFormat;
import com.syrerio.jsc.util.widgets.JSPropertyEditor;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Editor of a time of a job inside its job stream: a clock time (HH:MM) and the number of days
 * after the day of the job stream it falls on. The value is a Long, the milliseconds from the
 * midnight of the job stream's day (days * 24h + the clock time), or -1 when no time is set.
 * A "value" property change, with this editor as source, tells of each new value.
 */
public class JssOffsetTimeEditor extends JPanel implements JSPropertyEditor, ActionListener, PropertyChangeListener {

	/** The value when no time is set. */
	public static final long NO_TIME = -1;

	/** Milliseconds in a day. */
	public static final long DAY = 24L * 60 * 60 * 1000;

	private static final String VALUE = "value";

	protected static final ResourceBundle NLS_BASE = ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
	protected static final ResourceBundle NLS_MAESTRO = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	private static final ResourceBundle MAESTRO_MESSAGES = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	private final JCheckBox ivSpecifyCheck;
	private final TextPropertyEditor ivTimeField;
	private final JSpinner ivDaysField;
	private PropertyChangeSupport ivPcs;
	private Long ivValue = new Long(NO_TIME);
	private boolean ivUpdating = false;
	private JSEngine ivEngine = null;

	public JssOffsetTimeEditor() {
		super(new FlowLayout(FlowLayout.LEFT));
		ivSpecifyCheck = new JCheckBox(NLS_MAESTRO.getString("SpecifyTime.LABEL"));
		ivSpecifyCheck.addActionListener(this);
		add(ivSpecifyCheck);
		add(new JLabel(NLS_BASE.getString("TimeText")));
		ivTimeField = new TextPropertyEditor();
		ivTimeField.setConstraints(new GenericTimeTextConstraints(true, true));
		ivTimeField.setColumns(5);
		ivTimeField.addPropertyChangeListener(this);
		add(ivTimeField);
		add(new JLabel(NLS_MAESTRO.getString("Offset")));
		ivDaysField = new JSpinner(new SpinnerNumberModel(new Integer(0), new Integer(0), null, new Integer(1)));
		ivDaysField.addChangeListener(e -> update());
		add(ivDaysField);
		add(new JLabel(NLS_MAESTRO.getString("Days.LABEL")));
		showValue();
	}

	/** The engine of the job, for its time zone settings. */
	public void setEngine(JSEngine engine) {
		ivEngine = engine;
	}

	public JSEngine getEngine() {
		return ivEngine;
	}

	/** A time is set, so a time zone may be given with it. */
	public boolean isTimeZoneEnabled() {
		return ivSpecifyCheck.isSelected();
	}

	/**
	 * The offset of the clock time ("H:MM", "HH:MM" or "HHMM", hours below 24, minutes below 60)
	 * on the given day, or -1.
	 */
	public static long toOffset(String time, int days) {
		if (time == null || days < 0)
			return NO_TIME;
		String trimmed = time.trim();
		int colon = trimmed.indexOf(':');
		// Without a colon the last two characters are the minutes and the rest the hours: "930"
		// gives "9" and "30", "0930" gives "09" and "30". Text of two characters or less leaves
		// the hours empty, and the check below refuses it.
		String hours = colon >= 0 ? trimmed.substring(0, colon) : trimmed.substring(0, Math.max(0, trimmed.length() - 2));
		String minutes = colon >= 0 ? trimmed.substring(colon + 1) : trimmed.substring(Math.max(0, trimmed.length() - 2));
		if (!hours.matches("[0-9]{1,2}") || !minutes.matches("[0-9]{2}"))
			return NO_TIME;
		int h = Integer.parseInt(hours);
		int m = Integer.parseInt(minutes);
		if (h > 23 || m > 59)
			return NO_TIME;
		// "09:30" on day 1 gives 86,400,000 + 570 * 60,000 = 120,600,000.
		return days * DAY + (h * 60L + m) * 60000L;
	}

	/** The offset as text: "HH:MM", then " +N" for N days after the job stream's day. */
	public static String toText(long offset) {
		// 120,600,000 gives 34,200 seconds into the day and 1 day, shown as " +1". Day 0 adds
		// nothing.
		String time = new CustomDateFormat().getTimeAsText((offset % DAY) / 1000);
		long days = offset / DAY;
		return days > 0 ? time + " +" + days : time;
	}

	/** A Long of milliseconds, -1 or null for no time. */
	public void setValue(Object value) {
		Long old = ivValue;
		// Any negative Long becomes NO_TIME. A value of another type fails the cast with a
		// ClassCastException.
		ivValue = (value == null || ((Long) value).longValue() < 0) ? new Long(NO_TIME) : (Long) value;
		showValue();
		// PropertyChangeSupport fires nothing when the old and new Long are equal, so setting the
		// same value again tells no listener.
		getPcs().firePropertyChange(VALUE, old, ivValue);
	}

	public Object getValue() {
		return ivValue;
	}

	public String getAsText() {
		return ivValue.longValue() == NO_TIME ? NLS_MAESTRO.getString("TimeNotSpecified") : toText(ivValue.longValue());
	}

	/** Reads "HH:MM" or "HH:MM +N"; empty text is no time. Other text is refused. */
	public void setAsText(String text) {
		if (text == null || text.trim().length() == 0) {
			setValue(null);
			return;
		}
		String time = text.trim();
		int days = 0;
		int plus = time.indexOf('+');
		try {
			if (plus >= 0) {
				// A negative count such as "+-1" parses, but toOffset then refuses it, so the text
				// is still refused.
				days = Integer.parseInt(time.substring(plus + 1).trim());
				time = time.substring(0, plus);
			}
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(text);
		}
		long offset = toOffset(time, days);
		if (offset == NO_TIME)
			throw new IllegalArgumentException(text);
		setValue(new Long(offset));
	}

	/** Puts the value in the fields. */
	private void showValue() {
		// Setting the fields below fires the spinner's and the time field's listeners. The flag
		// makes update() ignore them; otherwise half-set fields would be read back into the value.
		ivUpdating = true;
		try {
			boolean set = ivValue.longValue() != NO_TIME;
			ivSpecifyCheck.setSelected(set);
			ivTimeField.setValue(set ? new CustomDateFormat().getTimeAsText((ivValue.longValue() % DAY) / 1000) : "");
			// The spinner's minimum is 0, and a set value is never negative, so the day count fits
			// the model.
			ivDaysField.setValue(new Integer(set ? (int) (ivValue.longValue() / DAY) : 0));
			enableFields();
		} finally {
			ivUpdating = false;
		}
	}

	private void enableFields() {
		// The fields take input only while the check box is both selected and enabled, that is,
		// while the whole editor is enabled.
		boolean set = ivSpecifyCheck.isSelected() && ivSpecifyCheck.isEnabled();
		ivTimeField.setEnabled(set);
		ivDaysField.setEnabled(set);
	}

	/** Takes the value from the fields; while the time is in error the value stays. */
	private void update() {
		if (ivUpdating)
			return;
		enableFields();
		Long old = ivValue;
		// Clearing the check box drops the time. A time in error keeps the last good value.
		if (!ivSpecifyCheck.isSelected())
			ivValue = new Long(NO_TIME);
		else if (!isInError())
			ivValue = new Long(toOffset(ivTimeField.getAsText(), ((Integer) ivDaysField.getValue()).intValue()));
		getPcs().firePropertyChange(VALUE, old, ivValue);
	}

	/** The check box was switched. */
	public void actionPerformed(ActionEvent event) {
		update();
	}

	/** The time field changed. */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() == ivTimeField)
			update();
	}

	/** A set time must be a clock time of the day, typed as its field's rules allow. */
	public boolean isInError() {
		// Text the field itself accepts can still fail here, e.g. "24:00" or "12:60".
		return ivSpecifyCheck.isSelected() && (ivTimeField.isInError()
				|| toOffset(ivTimeField.getAsText(), ((Integer) ivDaysField.getValue()).intValue()) == NO_TIME);
	}

	public String getErrorMessage() {
		return isInError() ? MAESTRO_MESSAGES.getString("GJS2110E") : null;
	}

	public void setListenVetoableChenge(boolean listen) {
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		ivSpecifyCheck.setEnabled(enabled);
		enableFields();
	}

	/**
	 * Created on first use rather than in a field initializer. An initializer runs after the
	 * JPanel constructor and could replace a support that already holds listeners.
	 */
	private PropertyChangeSupport getPcs() {
		if (ivPcs == null)
			ivPcs = new PropertyChangeSupport(this);
		return ivPcs;
	}

	/** Listeners hear only of the value. */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		// Listeners go to this support, not to the component's own, so they hear only the "value"
		// events fired here.
		getPcs().addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		getPcs().removePropertyChangeListener(listener);
	}

	public boolean isPaintable() {
		return false;
	}

	public void paintValue(Graphics gfx, Rectangle box) {
	}

	public String getJavaInitializationString() {
		return null;
	}

	public String[] getTags() {
		return null;
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	public Component getCustomEditor() {
		return this;
	}
}

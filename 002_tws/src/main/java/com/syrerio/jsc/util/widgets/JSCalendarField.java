package com.syrerio.jsc.util.widgets;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A field holding a day, typed in the short date form of the locale (shown in GMT).
 * Fires a "date" property change when the day changes.
 */
public class JSCalendarField extends JPanel {

	private JTextField ivText = new JTextField(10);
	private DateFormat ivFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	private Date ivDate = null;
	private boolean ivMandatory = false;
	private String ivErrorMessage = null;

	public JSCalendarField() {
		super(new BorderLayout());
		// Days are formatted and parsed in GMT, so a parsed day is its midnight in GMT whatever
		// the local zone.
		ivFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		// Dates that do not exist are refused instead of being rolled over into the next month.
		ivFormat.setLenient(false);
		add(ivText, BorderLayout.CENTER);
		ivText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				parse();
			}
		});
		// Enter and the loss of focus both parse. An unchanged day that is not null fires no
		// second event.
		ivText.addActionListener(e -> parse());
	}

	private void parse() {
		Date old = ivDate;
		String text = ivText.getText().trim();
		ivErrorMessage = null;
		// Empty text means no date and no parse error; whether that is an error then depends on
		// the mandatory flag.
		if (text.length() == 0) {
			ivDate = null;
		} else {
			try {
				ivDate = ivFormat.parse(text);
			} catch (ParseException e) {
				ivDate = null;
				ivErrorMessage = "The date " + text + " is not valid.";
			}
		}
		firePropertyChange("date", old, ivDate);
	}

	public Date getDate() {
		return ivDate;
	}

	public void setDate(Date date) {
		Date old = ivDate;
		ivErrorMessage = null;
		// Formatting and parsing back drop the time of day.
		ivText.setText(date == null ? "" : ivFormat.format(date));
		try {
			// the field holds the day: the start of the day (GMT) of the date
			ivDate = date == null ? null : ivFormat.parse(ivText.getText());
		} catch (ParseException e) {
			// If the formatted text does not parse back, the date is kept as it was given.
			ivDate = date;
		}
		firePropertyChange("date", old, date);
	}

	/** Empties the field. */
	public void setClear() {
		setDate(null);
	}

	public void setMandatory(boolean mandatory) {
		ivMandatory = mandatory;
	}

	public boolean isMandatory() {
		return ivMandatory;
	}

	public boolean isInError() {
		// A parse error takes precedence over the message for a missing mandatory date.
		if (ivErrorMessage == null && ivMandatory && ivDate == null)
			return true;
		return ivErrorMessage != null;
	}

	public String getErrorMessage() {
		if (ivErrorMessage == null && ivMandatory && ivDate == null)
			return "A date is required.";
		return ivErrorMessage;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		ivText.setEnabled(enabled);
	}

	/** Removes the inner widgets. */
	public void removeWidget() {
		removeAll();
	}
}

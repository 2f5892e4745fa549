/*
 * Shows one warning for a day field and a time field together. It listens to the calendar's
 * property changes and to the time editor's validation events, and on each one it rechecks both
 * fields. The calendar's error wins over the time's, and a disabled field counts as not in error.
 * removeWidget detaches both listeners before dropping the links.
 */
package com.syrerio.jsc.util.widgets;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A {@link WarningArea} that watches a day field and a time field together.
 */
public class WarningTimeArea extends WarningArea implements PropertyChangeListener {

	private JSCalendarField ivCalendar;
	private BaseTextPropertyEditor ivTime;

	public WarningTimeArea(Component owner) {
		super(owner);
	}

	public void setCalendarToBeValidated(JSCalendarField calendar) {
		ivCalendar = calendar;
		calendar.addPropertyChangeListener(this);
	}

	public void setTimeToBeValidated(BaseTextPropertyEditor time) {
		ivTime = time;
		// The editor may have no formatted text yet; then no validation listener is added, and
		// only calendar changes trigger a check.
		if (time.getFormattedText() != null)
			time.getFormattedText().addValidationListener(this);
	}

	/**
	 * Replaces the single-field check: the field passed in is ignored and both watched widgets are
	 * checked again.
	 */
	public void validationChanged(FormattedText field) {
		check();
	}

	public void propertyChange(PropertyChangeEvent event) {
		check();
	}

	private void check() {
		String message = null;
		if (ivCalendar != null && ivCalendar.isEnabled() && ivCalendar.isInError())
			message = ivCalendar.getErrorMessage();
		else if (ivTime != null && ivTime.isEnabled() && ivTime.isInError())
			message = ivTime.getErrorMessage();
		showError(message);
	}

	public void removeWidget() {
		if (ivCalendar != null)
			ivCalendar.removePropertyChangeListener(this);
		if (ivTime != null && ivTime.getFormattedText() != null)
			ivTime.getFormattedText().removeValidationListener(this);
		ivCalendar = null;
		ivTime = null;
		super.removeWidget();
	}
}

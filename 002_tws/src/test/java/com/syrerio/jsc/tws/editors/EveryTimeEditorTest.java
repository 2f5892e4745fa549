/*
 * Checks the editor for a repeat interval held in seconds and shown as HH:MM. A value set in
 * seconds is formatted into the field. Text typed in the field is read when the field loses focus,
 * then normalised and stored. Text the time rules reject flags an error and keeps the previous
 * seconds.
 */
package com.syrerio.jsc.tws.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;

import com.syrerio.jsc.util.JSUtil;
import com.syrerio.jsc.util.widgets.FormattedText;

import org.junit.Test;

/**
 * The repeat interval of a job, typed as HH:MM in its editor and kept in seconds.
 */
public class EveryTimeEditorTest {

	/**
	 * Sets the field's text, then sends the focus-lost event that makes the editor read it.
	 */
	private static void type(EveryTimeEditor editor, FormattedText field, String text) {
		field.setText(text);
		editor.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	@Test
	public void intervalIsShownAndReadAsHoursAndMinutes() {
		EveryTimeEditor editor = new EveryTimeEditor();
		FormattedText field = (FormattedText) JSUtil.findComponentOfClass(editor, FormattedText.class);
		// 900 seconds is 15 minutes.
		editor.setValue(Long.valueOf(900));
		assertEquals("00:15", field.getText());

		// 01:75 is 60 + 75 = 135 minutes, or 8100 seconds, shown back as 02:15.
		type(editor, field, "01:75");
		assertEquals(Long.valueOf(8100), editor.getValue());
		assertEquals("02:15", field.getText());
	}

	@Test
	public void textTheTimeRulesRefuseKeepsTheLastInterval() {
		EveryTimeEditor editor = new EveryTimeEditor();
		FormattedText field = (FormattedText) JSUtil.findComponentOfClass(editor, FormattedText.class);
		editor.setValue(Long.valueOf(900));

		type(editor, field, "1h30");
		assertTrue(editor.isInError());
		assertEquals(Long.valueOf(900), editor.getValue());

		type(editor, field, "123:456");
		assertTrue(editor.isInError());
		type(editor, field, "00:30");
		assertFalse(editor.isInError());
		assertEquals(Long.valueOf(1800), editor.getValue());
	}
}

/*
 * Puts text into a property editor fitted with job name or command constraints and checks its
 * error state. The name length limit depends on the expanded mode, and the first character and the
 * allowed characters are both checked. A required field rejects empty text until it is made
 * optional. The limit editor rejects 1025 and -1 but takes 1024, and stores -1 for empty text.
 * Carets do not count toward a command's length.
 */
package com.syrerio.jsc.tws.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.jsc.tws.editors.JSLimitPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;

import org.junit.Test;

/**
 * The field rules of the scheduling objects, as the text editors apply them.
 */
public class FieldRulesTest {

	/**
	 * The constraints go in before the text, so the error state read just after reflects them.
	 */
	private static TextPropertyEditor editor(TWSTextConstraints constraints, String text) {
		TextPropertyEditor editor = new TextPropertyEditor();
		editor.setConstraints(constraints);
		editor.setValue(text);
		return editor;
	}

	@Test
	public void nameLongerThanTheModeAllowsIsRefused() {
		// Nine characters fail in the normal mode while eight pass; expanded mode clears the error
		// for the same nine.
		TextPropertyEditor e = editor(new JobNameTextConstraints(false, false), "ABCDEFGHI");
		assertTrue(e.isInError());
		assertNotNull(e.getErrorMessage());
		e.setExpandedMode(true);
		assertFalse(e.isInError());
		assertFalse(editor(new JobNameTextConstraints(false, false), "ABCDEFGH").isInError());
	}

	@Test
	public void charactersOutsideTheRulesAreRefused() {
		// Expected to fail are a leading digit, a #, a leading underscore and a space; letters,
		// digits, underscore and hyphen after a leading letter pass.
		assertTrue(editor(new JobNameTextConstraints(false, false), "1JOB").isInError());
		assertTrue(editor(new JobNameTextConstraints(false, false), "JOB#1").isInError());
		assertTrue(editor(new JobNameTextConstraints(false, false), "_JOB").isInError());
		assertTrue(editor(new JobNameTextConstraints(false, false), "JOB 1").isInError());
		assertFalse(editor(new JobNameTextConstraints(false, false), "JOB_1-A").isInError());
	}

	@Test
	public void requiredFieldRefusesEmptyText() {
		TextPropertyEditor e = editor(new JobNameTextConstraints(false, true), "");
		assertTrue(e.isRequiredField());
		assertTrue(e.isInError());
		e.setRequiredField(false);
		assertFalse(e.isInError());
		// as a customizer sets the value after its handler made the field optional
		e.setValue("");
		assertFalse("the field's warning follows the rule", e.getFormattedText().isInError());
	}

	@Test
	public void limitOutsideItsRangeIsRefused() {
		JSLimitPropertyEditor limit = new JSLimitPropertyEditor();
		limit.setAsText("1025");
		assertNotNull(limit.limitSetErrorMessage());
		limit.setAsText("-1");
		assertNotNull(limit.limitSetErrorMessage());
		limit.setAsText("1024");
		assertEquals(null, limit.limitSetErrorMessage());
		assertEquals(Short.valueOf((short) 1024), limit.getValue());
		limit.setAsText("");
		// Empty text stores -1 rather than raising an error.
		assertEquals(Short.valueOf((short) -1), limit.getValue());
	}

	@Test
	public void caretsAreNotCountedInTheLength() {
		JobCommandTextConstraints c = new JobCommandTextConstraints(false, false);
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < c.max_length; i++)
			text.append('a');
		// max_length letters plus a caret still pass, while one more letter fails, so the caret is
		// left out of the count.
		assertTrue(c.isValid(text.toString() + "^"));
		assertFalse(c.isValid(text.toString() + "a"));
	}
}

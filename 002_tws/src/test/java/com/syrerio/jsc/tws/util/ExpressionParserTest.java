/*
 * Tests the reader of the R/3 screen description, in which every field is a four-digit length
 * followed by its content, and the selection, skip and line-end elements it builds into a
 * CompositeElement. Values are put into those elements, then checked and written to an output
 * buffer, and the answers to evaluated expressions are read back into them. It also covers the
 * answer parsing of SyntaxCheck and ErrorException. Turning on extended variables through any
 * R3BatchTextField changes the setting for other fields too, so the tests that set it turn it back
 * off.
 */
package com.syrerio.jsc.tws.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.Test;

/**
 * The parser of R/3 screen descriptions and answers, the selection elements it makes, and the
 * reading of the answers to evaluated expressions.
 */
public class ExpressionParserTest {

	/** Fields as the R/3 interface writes them: a four-digit length, then the content. */
	private static String fields(String[] values) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			// The length is padded with zeros and only its last four digits are kept, so "abc"
			// gives "0003abc" and a twelve-character value gives "0012".
			String length = "000" + values[i].length();
			sb.append(length.substring(length.length() - 4)).append(values[i]);
		}
		return sb.toString();
	}

	/** A selection line: field name, number, output length, type ... flags, flags2, label. */
	private static String selection(String name, String type, String flags) {
		// A selection line has nineteen fields; the flags are the seventeenth and the label is the
		// last.
		return "\n%selection " + fields(new String[] { name, "1", "10", type, "C", "F", "M", "DB", "A", "0", "10", "",
				"SP", "", "", "G1", flags, "0", "Label of " + name });
	}

	private static CompositeElement screen(String text) throws ElementException {
		CompositeElement composite = new CompositeElement(null);
		// The parser adds to the composite one element for each selection, skip or line-end line,
		// and value lines fill in elements already made.
		new R3BatchVariantFacade.ScreenParser(composite).parse(text);
		return composite;
	}

	private static SelectionElement element(CompositeElement composite, int index) {
		return (SelectionElement) composite.getElements().get(index);
	}

	@Test
	public void fieldsAreSplitByTheirLengths() throws ElementException {
		// "0003abc" gives "abc", "0000" gives an empty field, "0002xy" gives "xy", and the
		// trailing newline ends the line rather than starting a field.
		String[] f = new R3BatchVariantFacade.ScreenParser(null).parseFields("0003abc0000" + "0002xy\n");
		assertEquals(3, f.length);
		assertEquals("abc", f[0]);
		assertEquals("", f[1]);
		assertEquals("xy", f[2]);
	}

	@Test
	public void badLengthsAreRejected() {
		// These are a length with a letter in it, a length of 9 with only three characters left,
		// and text with no length prefix at all.
		String[] bad = { "00x3abc", "0009abc", "abc" };
		for (int i = 0; i < bad.length; i++) {
			try {
				new R3BatchVariantFacade.ScreenParser(null).parseFields(bad[i]);
				fail("accepted " + bad[i]);
			} catch (ElementException expected) {
			}
		}
	}

	@Test
	public void aScreenMakesItsElementsAndTakesTheValues() throws ElementException {
		// The two value lines do not become elements, so MATNR, the skip, the line end and WERKS
		// are the four; the first value (sign I, BT 100 to 200) fills the low and high values and
		// the second, with sign E, is an exclusion.
		String text = selection("MATNR", "C", "0") + "\n%skip " + fields(new String[] { "SK1", "", "2" })
				+ "\n%lineend " + fields(new String[] { "EOL", "3" }) + selection("WERKS", "C", "8")
				+ "\n%value " + fields(new String[] { "MATNR", "S", "I", "BT", "100", "200" })
				+ "\n%value " + fields(new String[] { "MATNR", "S", "E", "EQ", "150", "" });
		CompositeElement composite = screen(text);
		assertEquals(4, composite.getElements().size());
		SelectionElement matnr = element(composite, 0);
		assertEquals("Label of MATNR", matnr.getLocalizedText());
		assertTrue(matnr.isUsingIntervals());
		assertEquals("100", matnr.getLowValue());
		assertEquals("200", matnr.getHighValue());
		assertEquals("BT", matnr.getOperation());
		// the second value of the field is an exclusion
		assertEquals(1, matnr.getExcludesValues().size());
		// flag bit 3 takes the interval away
		SelectionElement werks = element(composite, 3);
		// WERKS has flags "8", so it has no interval and no high value.
		assertFalse(werks.isUsingIntervals());
		assertEquals(null, werks.getHighValue());
	}

	@Test
	public void aSkipOfThreeLinesFillsThreeRows() throws ElementException {
		// The third skip field gives the number of blank lines, and each one becomes a component
		// of the panel.
		JPanel panel = screen("\n%skip " + fields(new String[] { "SK1", "", "3" })).createPanel(true);
		assertEquals("one blank line a row", 3, panel.getComponentCount());
	}

	@Test
	public void aReadOnlyOperationDialogOffersNoChoice() throws Exception {
		final SelectionElement matnr = element(screen(selection("MATNR", "C", "0")), 0);
		final OperationDialog dialog = new OperationDialog((JFrame) null, true, true);
		// initDialog runs on the event thread, and the test waits up to 50 times 100 ms, five
		// seconds, for the dialog to appear.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dialog.initDialog(matnr);
			}
		});
		try {
			for (int i = 0; i < 50 && !dialog.isShowing(); i++)
				Thread.sleep(100);
			assertFalse("the choices are disabled", firstRadio(dialog).isEnabled());
		} finally {
			// Disposed in finally, so a failed assertion does not leave the dialog open.
			dialog.dispose();
		}
	}

	/**
	 * Searches depth first in component order and returns the first radio button found, or null if
	 * there is none.
	 */
	private static JRadioButton firstRadio(Container c) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			JRadioButton found = k instanceof JRadioButton ? (JRadioButton) k
					: k instanceof Container ? firstRadio((Container) k) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void aShortSelectionLineIsRejected() {
		try {
			// Only three of the nineteen selection fields are given, and that is an error.
			screen("\n%selection " + fields(new String[] { "MATNR", "1", "10" }));
			fail();
		} catch (ElementException expected) {
		}
	}

	@Test
	public void checkedValuesAreWrittenAndExpressionsSentForEvaluation() throws ElementException {
		CompositeElement composite = screen(selection("MATNR", "C", "0") + selection("DATUM", "C", "8"));
		// extended variables on: a '$' expression is valid input
		new R3BatchTextField(5).setIsExtended(true);
		element(composite, 0).setLowValue("100");
		element(composite, 0).setHighValue("200");
		element(composite, 1).setLowValue("$TODAY");
		R3BatchOutputBuffer buffer = new R3BatchOutputBuffer("UTF-8", null);
		assertTrue(composite.checkSyntax(buffer));
		composite.fillOutputBuffer(buffer);
		String out = new String(buffer.getBytes());
		// An expression is sent as the field reference "DATUM,LOW,0", its type "C" and the text
		// "$TODAY", each with its four-digit length.
		assertTrue(out, out.contains("%expression 0011DATUM,LOW,00001C0006$TODAY"));
		// A plain value is written as a selection line: name, type C, S, I, EQ, low 100 and high
		// 200.
		assertTrue(out, out.contains("%selection 0005MATNR0001C0001S0001I0002EQ00031000003200"));
		// Turned off again so that later tests find extended variables off.
		new R3BatchTextField(5).setIsExtended(false);
	}

	@Test
	public void anExpressionWithoutExtendedVariablesIsAnError() throws ElementException {
		CompositeElement composite = screen(selection("DATUM", "C", "8"));
		new R3BatchTextField(5).setIsExtended(false);
		element(composite, 0).setLowValue("$TODAY");
		// Without extended variables, the "$" expression fails the check.
		assertFalse(composite.checkSyntax(new R3BatchOutputBuffer("UTF-8", null)));
	}

	@Test
	public void anExtendedVariableCanBeTypedIntoANumericField() throws BadLocationException {
		R3BatchNumericField field = new R3BatchNumericField(3);
		field.setIsExtended(true);
		try {
			// typed one key at a time
			Document doc = field.getDocument();
			// Each character is inserted on its own, so the document must accept every partial
			// text, such as "$" or "$T", and not only the whole variable.
			for (char c : "$TODAY".toCharArray())
				doc.insertString(doc.getLength(), String.valueOf(c), null);
			assertEquals("$TODAY", field.getText());
			assertFalse(field.isInError());
		} finally {
			field.setIsExtended(false);
		}
	}

	@Test
	public void failedEvaluationsMarkTheirFieldAndGiveTheirMessages() throws ElementException {
		CompositeElement composite = screen(selection("MATNR", "C", "0") + selection("DATUM", "C", "8"));
		// Each answer gives a status (S or F), the value or message, and the reference of the
		// field it belongs to.
		EvaluateExpression answer = new EvaluateExpression("%expression "
				+ fields(new String[] { "S", "20240101", "MATNR,LOW,0" }) + "\n%expression "
				+ fields(new String[] { "F", "Unknown variable $TOMORROW", "DATUM,LOW,0" }) + "\n%eof");
		EvaluateExpressionException messages = new EvaluateExpressionException();
		// The failure message is collected, the field that succeeded passes its check and the
		// field that failed is marked as an error.
		assertTrue(composite.checkEvaluateExpression(answer, messages));
		assertEquals("Unknown variable $TOMORROW", messages.getMessage());
		assertTrue(element(composite, 0).checkSyntax(null, element(composite, 0)));
		assertFalse(element(composite, 1).checkSyntax(null, element(composite, 1)));
	}

	@Test
	public void syntaxCheckReadsTheAnswerOfTheR3System() {
		Hashtable variants = new Hashtable();
		variants.put("P1", new StringProperty("P1", false, "ABC", ""));
		variants.put("P2", new TimeProperty("P2", "120000"));
		SyntaxCheck check = new SyntaxCheck(variants, null, false);
		// A new check has no error before any answer has been read.
		assertFalse(check.isError());

		check.parseExpressionStdOut("%expression " + fields(new String[] { "S", "20240101" }));
		assertFalse(check.isError());

		check = new SyntaxCheck(variants, null, false);
		// An error answer gives a severity, a date and a text, and that text ends up in the error
		// message.
		check.parseExpressionStdOut("%error " + fields(new String[] { "8", "20240101", "No such variable" }));
		assertTrue(check.isError());
		assertTrue(check.getErrorMessage().contains("No such variable"));

		check = new SyntaxCheck(variants, null, false);
		// An empty answer is also an error, and its message is MAE1901E from the message bundle
		// followed by a newline.
		check.parseExpressionStdOut("");
		assertTrue(check.isError());
		assertEquals(java.util.ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages")
				.getString("MAE1901E") + "\n", check.getErrorMessage());
	}

	@Test
	public void errorStructuresGiveSeverityDateAndText() {
		String error = "error " + fields(new String[] { "8", "20240101", "Logon refused" });
		assertEquals(8, ErrorException.getSeverity(error));
		assertEquals("20240101", ErrorException.getDate(error));
		assertEquals("Logon refused", ErrorException.getMessage(error));
		// A string with no error structure is given back unchanged as the message.
		assertEquals("plain text", ErrorException.getMessage("plain text"));
	}
}

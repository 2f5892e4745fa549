package com.syrerio.jsc.tws.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * A variant screen read from a directory: the file "screen" holds the element descriptions
 * ("%selection", "%skip", "%lineend" structures) and the optional file "values" the values of
 * the variant ("%value" structures: technical field name, kind, sign, operation, LOW, HIGH).
 * It builds the panel, checks the input and writes the values out.
 */
public class R3BatchVariantFacade {

	static final String SCREEN_FILE = "screen";

	static final String VALUES_FILE = "values";

	private final String ivCodepage;

	private CompositeElement ivComposite;

	private final String ivScreenText;

	private final String ivValuesText;

	/**
	 * Reads the screen and the values.
	 * 
	 * @exception ErrorException when a file cannot be read
	 */
	public R3BatchVariantFacade(String dirname, String codepage) throws ErrorException {
		// A null codepage falls back to UTF-8; the same codepage decodes both files and encodes
		// the output.
		ivCodepage = codepage == null ? "UTF-8" : codepage;
		if (dirname == null) {
			throw new ErrorException(8, ErrorException.getDefaultDate(), "No screen directory given");
		}
		// The screen is required, so a missing screen file fails in the read below; a missing
		// values file gives empty text.
		ivScreenText = read(new File(dirname, SCREEN_FILE), true);
		ivValuesText = read(new File(dirname, VALUES_FILE), false);
	}

	private String read(File f, boolean required) throws ErrorException {
		// Only a missing optional file is skipped; an existing file that cannot be read still
		// throws.
		if (!f.exists() && !required) {
			return "";
		}
		try {
			return new String(Files.readAllBytes(f.toPath()), ivCodepage);
		} catch (IOException e) {
			throw new ErrorException(8, ErrorException.getDefaultDate(), "Cannot read " + f + ": " + e);
		}
	}

	/**
	 * Builds the elements and their panel.
	 */
	public JComponent getPanel(JFrame frame, boolean isEditable) {
		ivComposite = new CompositeElement(frame);
		try {
			// The screen is parsed before the values, so the elements are already in the composite
			// when the values are handed to it.
			new ScreenParser(ivComposite).parse(ivScreenText);
			new ScreenParser(ivComposite).parse(ivValuesText);
		} catch (ElementException e) {
			// The checked ElementException becomes an unchecked one, so callers of getPanel need
			// no throws clause.
			throw new IllegalArgumentException("Bad screen description: " + e.getMessage());
		}
		return new JScrollPane(ivComposite.createPanel(isEditable));
	}

	/**
	 * @return whether every field holds valid input
	 * @exception EvaluateExpressionException when an expression of the screen failed
	 */
	public boolean checkSyntax() throws EvaluateExpressionException {
		// getPanel must have run first, because it is what sets ivComposite.
		return ivComposite.checkSyntax(new R3BatchOutputBuffer(ivCodepage, null));
	}

	/**
	 * Writes the values of the screen, as the R/3 system gets them, to the standard output.
	 */
	public void sendData() {
		R3BatchOutputBuffer buffer = new R3BatchOutputBuffer(ivCodepage, null);
		ivComposite.fillOutputBuffer(buffer);
		byte[] bytes = buffer.getBytes();
		// Nothing is written when the buffer gives no bytes.
		if (bytes != null) {
			System.out.write(bytes, 0, bytes.length);
			System.out.flush();
		}
	}

	/**
	 * Makes the elements of a screen description and hands the values to them.
	 */
	static class ScreenParser extends AbstractParser {
		private final CompositeElement ivTarget;

		ScreenParser(CompositeElement target) {
			ivTarget = target;
		}

		protected void handleStructure(String name, String fieldsBuffer) throws ElementException {
			AbstractElement element = null;
			if ("selection".equals(name)) {
				element = new SelectionElement();
			} else if ("skip".equals(name)) {
				element = new SkipElement();
			} else if ("lineend".equals(name)) {
				element = new LineEndElement();
			} else if ("value".equals(name)) {
				String[] f = parseFields(fieldsBuffer);
				// The fields are name, kind, sign, operation, LOW and an optional HIGH; a missing
				// HIGH becomes the empty string.
				if (f.length < 5) {
					throw new ElementException("A value needs at least five fields: " + fieldsBuffer);
				}
				ivTarget.addValue(f[0], new AbstractValue(f[1], f[2], f[3], f[4], f.length > 5 ? f[5] : ""), false);
			}
			// A value adds no element, and an unknown structure name is ignored.
			if (element != null) {
				element.setFields(fieldsBuffer, this);
				ivTarget.addElement(element);
			}
		}
	}
}

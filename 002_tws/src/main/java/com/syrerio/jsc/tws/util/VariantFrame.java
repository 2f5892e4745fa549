package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.tws.beans.R3Step;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JFrame;

/**
 * The window of one variant of an R/3 step: it knows the step and the variant name, and checks
 * the parameters of the variant through SyntaxCheck.
 */
public class VariantFrame extends JFrame {

	/** Background of a required field. */
	public static final Color STATUS_REQUIRED_BACKGROUND_COLOR = new Color(255, 255, 204);

	/** Background of a field in error. */
	public static final Color STATUS_ERROR_BACKGROUND_COLOR = new Color(255, 204, 204);

	private final R3Step ivViewStep;

	private final String ivVariantName;

	public VariantFrame(R3Step viewStep, String variantName) {
		// The variant name is also the window title.
		super(variantName);
		ivViewStep = viewStep;
		ivVariantName = variantName;
	}

	public R3Step getViewStep() {
		return ivViewStep;
	}

	public String getVariantName() {
		return ivVariantName;
	}

	/**
	 * @param variants the VariantBeans of the variant
	 * @param evaluate whether the expressions go to the R/3 system to be evaluated
	 * @return whether the parameters are valid
	 */
	public boolean checkVariants(Hashtable variants, boolean evaluate) {
		// A new SyntaxCheck is made on every call with this frame; the answer is the negation of
		// its error flag.
		return !new SyntaxCheck(variants, this, evaluate).isError();
	}
}

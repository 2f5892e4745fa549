package com.syrerio.jsc.tws.util;

/**
 * One parameter of an R/3 variant. Its kind says how it is entered: S a string, D a date
 * string, T a time, B a check box, C a choice from a list.
 */
public class VariantBean {

	public static final char STRING = 'S';

	public static final char DATE = 'D';

	public static final char TIME = 'T';

	public static final char BOOLEAN = 'B';

	public static final char COMBO_BOX = 'C';

	private final String ivName;

	private final char ivKind;

	public VariantBean(String name, char kind) {
		ivName = name;
		// The kind is not checked; any other character answers false to every is...Parm test.
		ivKind = kind;
	}

	public String getName() {
		return ivName;
	}

	public boolean isStringParm() {
		// A date counts as a string too, so for D both isStringParm and isDateParm are true.
		return ivKind == STRING || ivKind == DATE;
	}

	public boolean isDateParm() {
		return ivKind == DATE;
	}

	public boolean isTimeParm() {
		return ivKind == TIME;
	}

	public boolean isBooleanParm() {
		return ivKind == BOOLEAN;
	}

	public boolean isComboBoxParm() {
		return ivKind == COMBO_BOX;
	}
}

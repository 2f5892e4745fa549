package com.syrerio.jsc.beans;

/**
 * Base of the run rules written as timer expressions. Expressions combine as
 * OPERATOR(operand,operand), for example OR(.WeekDayOfWeek[1:1],.WeekDayOfWeek[7:1]).
 */
public abstract class JssAbstractTimeRule extends JssModelComp {
	/**
	 * Delimiters of the OPERATOR(operand,operand) form; changing one changes the text of every
	 * expression.
	 */
	public static final String LEFT_OPERAND_DELIMITER = "(";
	public static final String OPERANDS_SEPARATOR = ",";
	public static final String RIGHT_OPERAND_DELIMITER = ")";
}

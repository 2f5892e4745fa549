package com.syrerio.jsc.beans;

/**
 * Checks the changes of a plan instance's time restriction.
 */
public class JssAbsTimeRestrictionValidator extends JssTimeRestrictionValidator {
}

package com.syrerio.jsc.beans;

/**
 * Checks the changes of a job instance's time restriction.
 */
public class JssJobAbsTimeRestrictionValidator extends JssAbsTimeRestrictionValidator {
}

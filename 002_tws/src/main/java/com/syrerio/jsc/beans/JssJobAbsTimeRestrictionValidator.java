package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssJobAbsTimeRestrictionValidator extends JssAbsTimeRestrictionValidator {
}

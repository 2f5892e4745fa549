package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssAbsTimeRestrictionValidator extends JssModelValidator {
}

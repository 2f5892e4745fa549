package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssTimeRestrictionValidator extends JssModelValidator {
}

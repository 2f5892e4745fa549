package com.syrerio.jsc.beans;

/**
 * Checks the changes of a time restriction; the engine plug-in's validator refuses the bad ones.
 */
public class JssTimeRestrictionValidator extends JssModelValidator {
}

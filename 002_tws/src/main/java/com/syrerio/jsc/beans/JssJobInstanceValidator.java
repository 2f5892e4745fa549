package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssJobInstanceValidator extends JssModelValidator {
}

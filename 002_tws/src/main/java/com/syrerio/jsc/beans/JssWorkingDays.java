package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssWorkingDays extends JssAbstractTimeRule {
}

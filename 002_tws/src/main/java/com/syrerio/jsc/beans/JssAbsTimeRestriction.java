package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssAbsTimeRestriction extends JssModelComp {
}

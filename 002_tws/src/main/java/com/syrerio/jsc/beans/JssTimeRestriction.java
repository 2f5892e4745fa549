package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssTimeRestriction extends JssModelComp {
}

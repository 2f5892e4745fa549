package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssSimpleTimer extends JssModelComp {
}

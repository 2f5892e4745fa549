package com.syrerio.jsc.beans;

/**
 * TODO
 */
public abstract class JssAbstractTimeRule extends JssModelComp {
}

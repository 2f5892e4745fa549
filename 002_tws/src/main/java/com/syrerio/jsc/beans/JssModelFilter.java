package com.syrerio.jsc.beans;

/**
 * TODO
 */
public abstract class JssModelFilter extends JssModelComp {
}

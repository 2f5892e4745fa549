package com.syrerio.jsc.beans;

/**
 * TODO
 */
public abstract class JssPlanFilter extends JssModelFilter {
}

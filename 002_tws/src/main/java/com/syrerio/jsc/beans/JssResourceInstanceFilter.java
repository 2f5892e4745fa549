package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssResourceInstanceFilter extends JssPlanFilter {
}

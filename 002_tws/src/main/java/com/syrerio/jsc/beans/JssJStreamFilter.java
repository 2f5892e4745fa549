package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssJStreamFilter extends JssModelFilter {
}

package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssTaskOptions extends JssModelComp implements TaskOptions {
}

package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssResourceInstanceHeader extends JssModelComp implements JssAResourceInstanceHeader {
}

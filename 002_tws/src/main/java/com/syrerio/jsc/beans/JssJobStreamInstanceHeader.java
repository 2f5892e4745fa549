package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssJobStreamInstanceHeader extends JssModelComp implements JssAStreamHeader, JssScheduledInstance {
}

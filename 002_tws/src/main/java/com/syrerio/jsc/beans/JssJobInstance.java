package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssJobInstance extends JssModelComp implements JssAJob, JssScheduledInstance {
}

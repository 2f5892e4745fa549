package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssJob extends JssModelComp implements JssAJob {
}

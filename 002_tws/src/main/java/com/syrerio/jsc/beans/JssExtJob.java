package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssExtJob extends JssModelComp implements JssAExtJob {
}

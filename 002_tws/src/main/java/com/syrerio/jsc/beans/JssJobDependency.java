package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssJobDependency extends JssModelComp {
}

package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssResourceDependency extends JssModelComp {
}

package com.syrerio.jsc.beans;

/**
 * Bean info of a job stream definition: the generic console describes no property of its own; the engine
 * plug-in's bean info lists them.
 */
public class JssJobStreamHeaderBeanInfo extends JssGenericBeanInfo {
}

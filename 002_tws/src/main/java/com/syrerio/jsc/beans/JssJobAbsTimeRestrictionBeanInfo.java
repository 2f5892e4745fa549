package com.syrerio.jsc.beans;

/**
 * Bean info of a job time restriction with dates: the generic console describes no property of its own; the engine
 * plug-in's bean info lists them.
 */
public class JssJobAbsTimeRestrictionBeanInfo extends JssGenericBeanInfo {
}

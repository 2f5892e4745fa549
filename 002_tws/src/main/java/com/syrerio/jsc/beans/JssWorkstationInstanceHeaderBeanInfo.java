package com.syrerio.jsc.beans;

/**
 * Bean info of a workstation instance: a resource instance of the workstation kind.
 */
public class JssWorkstationInstanceHeaderBeanInfo extends JssResourceInstanceHeaderBeanInfo {
}

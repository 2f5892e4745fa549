package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssWorkstationFilter extends JssModelFilter {
}

package com.syrerio.jss.timers;

/**
 * TODO
 */
public class Period {
}

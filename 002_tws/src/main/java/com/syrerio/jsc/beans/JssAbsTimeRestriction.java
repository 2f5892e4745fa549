package com.syrerio.jsc.beans;

/**
 * A time restriction of a plan instance: its times are dates with times of day.
 */
public class JssAbsTimeRestriction extends JssTimeRestriction {
}

package com.syrerio.jsc.beans;

/**
 * A timer kept with a run rule, such as the free days of a working days rule.
 */
public class JssSavedTimer extends JssSimpleTimer {
}

package com.syrerio.jsc.beans;

/**
 * TODO
 */
public class JssSavedTimer extends JssSimpleTimer {
}

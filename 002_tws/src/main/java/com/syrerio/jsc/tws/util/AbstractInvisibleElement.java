package com.syrerio.jsc.tws.util;

/**
 * An element that holds no value and only shapes the layout of the screen.
 */
public abstract class AbstractInvisibleElement extends AbstractElement {
}

package com.syrerio.jsc.util.widgets;

/**
 * Marks a property editor that is its own custom editor component.
 */
public interface JSSimpleCustomEditor {
}

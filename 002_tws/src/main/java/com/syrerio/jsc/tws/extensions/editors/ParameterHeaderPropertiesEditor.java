package com.syrerio.jsc.tws.extensions.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.ParameterHeader;
import com.syrerio.jsc.tws.editors.ParameterEditor;

import javax.swing.JFrame;

/**
 * Opens the {@link ParameterEditor} of a parameter over the console window, once per parameter:
 * it is kept as the open editor of the engine, the parameter id and this class until its window
 * closes. The parameter editor saves the parameter on OK.
 */
public class ParameterHeaderPropertiesEditor extends MaeHeaderPropertiesEditor<ParameterHeader> {

  /**
   * isNew picks the ParameterEditor constructor that takes true as its fourth argument; both
   * constructors are given this editor.
   */
  protected JSPropFrame newEditor(JFrame frame, JSEngine engine, ParameterHeader bean, boolean isNew) {
    return isNew ? new ParameterEditor(frame, engine, bean, true, this)
        : new ParameterEditor(frame, engine, bean, this);
  }

  /**
   * The editor must come from newEditor, because any other JSPropFrame fails this cast.
   */
  protected void initialize(JSPropFrame editor) {
    ((ParameterEditor) editor).initialize();
  }
}

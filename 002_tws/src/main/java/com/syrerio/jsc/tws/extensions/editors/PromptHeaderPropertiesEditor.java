package com.syrerio.jsc.tws.extensions.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.PromptHeader;
import com.syrerio.jsc.tws.editors.PromptEditor;

import javax.swing.JFrame;

/**
 * Opens the {@link PromptEditor} of a prompt over the console window, once per prompt:
 * it is kept as the open editor of the engine, the prompt id and this class until its window
 * closes. The prompt editor saves the prompt on OK.
 */
public class PromptHeaderPropertiesEditor extends MaeHeaderPropertiesEditor<PromptHeader> {

  /**
   * isNew picks the PromptEditor constructor that takes true as its fourth argument; both
   * constructors are given this editor.
   */
  protected JSPropFrame newEditor(JFrame frame, JSEngine engine, PromptHeader bean, boolean isNew) {
    return isNew ? new PromptEditor(frame, engine, bean, true, this)
        : new PromptEditor(frame, engine, bean, this);
  }

  /**
   * The editor must come from newEditor, because any other JSPropFrame fails this cast.
   */
  protected void initialize(JSPropFrame editor) {
    ((PromptEditor) editor).initialize();
  }
}

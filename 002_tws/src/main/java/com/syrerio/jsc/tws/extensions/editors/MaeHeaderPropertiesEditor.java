package com.syrerio.jsc.tws.extensions.editors;

import com.syrerio.console.jc.session.JcUserSession;
import com.syrerio.console.jc.wam.IJcWorkAreaManagerServices;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSAbstractEditor;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.MaeBaseHeader;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Opens the properties editor of an object over the console window, once per object: it is kept
 * as the open editor of the engine, the object id and the class until its window closes. Each
 * subclass makes and initializes its own kind of editor, which saves the object on OK.
 */
public abstract class MaeHeaderPropertiesEditor<B extends MaeBaseHeader> extends JSAbstractEditor {

  private JSEngine ivEngine = null;
  private B ivBean = null;
  private JSPropFrame ivEditor = null;
  private JFrame ivFrame = null;
  private String ivKey = null;

  public void setEngine(JSEngine engine) {
    ivEngine = engine;
  }

  // ****************************************************************************
  // * Description : The object to edit.
  // ****************************************************************************
  public void init(B bean) {
    ivBean = bean;
  }

  // ****************************************************************************
  // * Description : A new editor of the object; isNew for an object made as a copy of another,
  // * not yet saved.
  // ****************************************************************************
  protected abstract JSPropFrame newEditor(JFrame frame, JSEngine engine, B bean, boolean isNew);

  // ****************************************************************************
  // * Description : Fills and shows the editor that newEditor made.
  // ****************************************************************************
  protected abstract void initialize(JSPropFrame editor);

  protected void createUI() {
    ivFrame = ((IJcWorkAreaManagerServices) JcUserSession.getContext()
        .getService(com.syrerio.console.jc.external.IJcWorkAreaManager.class)).getJcFrameManager().getJFrame();
  }

  public void realLaunch() {
    realLaunch(false);
  }

  // ****************************************************************************
  // * Description : Opens the editor; isNew for an object made as a copy of another, not yet
  // * saved.
  // ****************************************************************************
  public void realLaunch(boolean isNew) {
    // The console's frame must be fetched first, as it becomes the owner of the new editor.
    createUI();
    ivEditor = newEditor(ivFrame, ivEngine, ivBean, isNew);
    // The listener is added before the key is registered, so windowClosed can always remove the
    // key.
    ivEditor.addWindowListener(this);
    // setEngine and init must come first. The key is the engine name, the object id and the class
    // name joined with no separator, so the same object under another subclass gets another key.
    ivKey = ivEngine.getName() + ivBean.getId() + getClass().getName();
    addActiveInstance(ivKey);
    initialize(ivEditor);
  }

  public void toFront() {
    if (ivEditor != null)
      ivEditor.toFront();
  }

  // ****************************************************************************
  // * Description : Saves the object as the OK button of the editor does.
  // ****************************************************************************
  public void saveBean() throws Exception {
    if (ivEditor != null)
      ivEditor.actionPerformed(new ActionEvent(ivEditor, ActionEvent.ACTION_PERFORMED, "Ok"));
  }

  public void windowClosed(WindowEvent event) {
    // The listener is removed first, so a later close event on the same window cannot remove the
    // key a second time.
    event.getWindow().removeWindowListener(this);
    removeActiveInstance(ivKey);
  }
}

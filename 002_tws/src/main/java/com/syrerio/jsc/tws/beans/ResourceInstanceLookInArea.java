/*
 * Swing panel that acts as a find dialog's look-in area for resource instances. setJSEngine
 * creates a JssResourceInstanceFilter bound to the engine and embeds that filter's editor
 * component; setWhereToLookIn replaces the filter with a clone and swaps the editor in place.
 * Changes reported by the current filter are re-fired from the panel as a "Where" property change.
 * setJSEngine should come first: until it has embedded an editor, setWhereToLookIn only stores the
 * clone, with no engine or editor.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.search.JSLookInAreaInterface;
import com.syrerio.jsc.tws.extensions.JssResourceInstanceFilter;
import com.syrerio.uif.dialogs.find.NotCorrectDataException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ResourceInstanceLookInArea
    extends JPanel
    implements JSLookInAreaInterface, PropertyChangeListener {

  private static final String className =
      "com.syrerio.jsc.tws.beans.ResourceInstanceLookInArea";
  /**
   * Default help id, kept until setHelpMapIdOption replaces it.
   */
  private String ivHelpMapId = "FindTWSJobInstancePropertyResources.HELP";

  public ResourceInstanceLookInArea() {
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.entering(className,
          "::ResourceInstanceLookInArea()");
    }
    setName("ResourceInstanceLookInArea");
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.exiting(className,
          "::ResourceInstanceLookInArea()");
    }
  }

  public void setHelpMapIdOption(String helpMapId) {
    ivHelpMapId = helpMapId;
  }

  public String getHelpMapIdOption() {
    return (ivHelpMapId);
  }

  public JSEngine getJSEngine() {
    return ivEngine;
  }

  /**
   * Each call creates a fresh filter and registers this panel as its listener; the editor is
   * fetched after the engine is set, placed in the center of an inner panel with a 3-pixel empty
   * border, and customizeForLookInArea runs once the editor exists.
   */
  public synchronized void setJSEngine(JSEngine engine) {
    ivEngine = engine;
    ivFilter = new JssResourceInstanceFilter();
    ivFilter.setJSEngine(ivEngine);
    ivFilter.addPropertyChangeListener(this);
    JPanel jp = new JPanel();
    jp.setName("p");
    jp.setBorder(new EmptyBorder(3, 3, 3, 3));
    setLayout(new BorderLayout());
    jp.setLayout(new BorderLayout());
    ivFilterEditor = ivFilter.getPropertyEditor();
    jp.add("Center", ivFilterEditor);
    ivFilter.customizeForLookInArea(this);
    add("Center", jp);
  }

  /**
   * Returns the live filter, not a copy, so callers see later edits; nothing in this method throws
   * NotCorrectDataException.
   */
  public Object getWhereToLookIn() throws NotCorrectDataException {
    return ivFilter;
  }

  /**
   * Stores a clone, so later edits to the caller's object do not reach this area. The new filter
   * is listened to and its editor replaces the one shown.
   */
  public synchronized void setWhereToLookIn(Object where) {
    // makeClone is called on the filter class in com.syrerio.jsc.beans by its full name because
    // the simple name is imported from the extensions package.
    ivFilter = (JssResourceInstanceFilter)
               com.syrerio.jsc.beans.JssResourceInstanceFilter.makeClone(
        (JssResourceInstanceFilter) where);
    ivFilter.addPropertyChangeListener(this);
    // The editor is replaced only if setJSEngine already put one in a container; the engine is set
    // on the clone before its editor is requested.
    if (ivFilterEditor != null && ivFilterEditor.getParent() != null) {
      Container panel = ivFilterEditor.getParent();
      ivFilter.setJSEngine(ivEngine);
      panel.remove(ivFilterEditor);
      ivFilterEditor = ivFilter.getPropertyEditor();
      panel.add("Center", ivFilterEditor);
      ivFilter.customizeForLookInArea(this);
      // The component may be swapped while on screen, so validate lays the panel out again and
      // repaint redraws it.
      panel.validate();
      panel.repaint();
    }
  }

  public JComponent getGraphicalAppearance() {
    return this;
  }

  public void propertyChange(PropertyChangeEvent pe) {
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.entering(className,
          "::propertyChange(PropertyChangeEvent)");
    }
    try {
      JssResourceInstanceFilter filter = (JssResourceInstanceFilter)
                                       getWhereToLookIn();
      // The old value "" never equals the filter, so firePropertyChange always delivers this
      // event.
      firePropertyChange("Where", "", filter);
    }
    catch (NotCorrectDataException ex) {
    }
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.exiting(className,
          "::propertyChange(PropertyChangeEvent)");
    }
  }

  //private property
  private JSEngine ivEngine = null;
  /**
   * Current filter, replaced by both setJSEngine and setWhereToLookIn.
   */
  private JssResourceInstanceFilter ivFilter = null;
  /**
   * Embedded editor component; its parent container is where setWhereToLookIn swaps in the next
   * one.
   */
  private Component ivFilterEditor = null;
}

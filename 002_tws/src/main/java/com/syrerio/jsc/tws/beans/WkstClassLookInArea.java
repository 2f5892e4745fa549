package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.search.JSLookInAreaInterface;
import com.syrerio.jsc.util.JSUtil;
import com.syrerio.uif.dialogs.find.NotCorrectDataException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Find dialog panel that edits a workstation class filter. The panel and the filter are built in
 * setJSEngine, not in the constructor.
 */
public class WkstClassLookInArea extends JPanel implements JSLookInAreaInterface, PropertyChangeListener {
    private WkstClassFilter ivFilter;
    private Component ivFilterEditor;

    private JSEngine ivEngine = null;

    // name of the concrete class (mandatory)
    private static final String className = "com.syrerio.jsc.tws.beans.WkstClassLookInArea";
    private String ivHelpMapId = "FindWorkstationClassEditorProperties.HELP";


    /**
     * Class constructor
     */
    public WkstClassLookInArea () {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering (className, "::WkstClassLookInArea()");
        setName ("WkstClassLookInArea");

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting (className, "::WkstClassLookInArea()");

    }


    /**
     * Sets the jSEngine attribute of the WkstClassLookInArea object
     *
     * @param engine  The new jSEngine value
     */
    public void setJSEngine (JSEngine engine) {

        // Every call makes a new filter and adds another editor to this panel. It is meant to be
        // called once per panel.
        ivEngine = engine;
        System.out.println("WkstClassLookInArea.setJSEngine " + engine);

        // The filter is created after the engine is stored so that it receives the same engine.
        ivFilter = new WkstClassFilter ();
        ivFilter.setJSEngine (ivEngine);
        // listen to the filter property change
        ivFilter.addPropertyChangeListener (this);

        JPanel mainPanel = new JPanel ();
        mainPanel.setName ("p");
        mainPanel.setBorder (new EmptyBorder (3, 3, 3, 3));

        setLayout (new BorderLayout ());
        mainPanel.setLayout (new BorderLayout ());

        // add the filter editor
        ivFilterEditor = ivFilter.getPropertyEditor ();
        // The editor is taken from the filter, so edits in it change ivFilter directly.
        mainPanel.add ("Center", ivFilterEditor);

        add ("Center", mainPanel);
    }


    /**
     * Sets the helpMapIdOption attribute of the WkstClassLookInArea object
     *
     * @param idMap  The new helpMapIdOption value
     */
    public void setHelpMapIdOption (String idMap) {
        ivHelpMapId = idMap;
    }


    /**
     * Gets the helpMapIdOption attribute of the WkstClassLookInArea object
     *
     * @return    The helpMapIdOption value
     */
    public String getHelpMapIdOption () {
        return ivHelpMapId;
    }


    /**
     * Gets the jSEngine attribute of the WkstClassLookInArea object
     *
     * @return    The jSEngine value
     */
    public com.syrerio.jsc.beans.JSEngine getJSEngine () {
        return ivEngine;
    }


    /**
     * Gets the whereToLookIn attribute of the WkstClassLookInArea object
     *
     * @return    The workstation class filter
     * @exception NotCorrectDataException  if the data are not correct
     */
    public Object getWhereToLookIn ()
    throws NotCorrectDataException {
        return ivFilter;
    }


    /**
     * Returns the component showing this look in area
     *
     * @return    this panel
     */
    public JComponent getGraphicalAppearance () {
        return this;
    }


    /**
     * Sets the whereToLookIn attribute of the WkstClassLookInArea object
     *
     * @param whereToLookIn  The new whereToLookIn value
     */
    public void setWhereToLookIn (Object whereToLookIn) {
        // The given filter is cloned, so later edits here do not touch the caller's object. The
        // editor built in setJSEngine is replaced by the clone's editor, and this panel listens
        // to the clone. A non-WkstClassFilter argument throws ClassCastException.
        ivFilter = WkstClassFilter.makeClone ((WkstClassFilter)whereToLookIn);
        ivFilter.addPropertyChangeListener (this);
        if (ivFilterEditor != null && ivFilterEditor.getParent () != null) {
            ivFilter.setJSEngine (ivEngine);
            Container parent = ivFilterEditor.getParent ();
            parent.remove (ivFilterEditor);
            ivFilterEditor = ivFilter.getPropertyEditor ();
            parent.add ("Center", ivFilterEditor);
            parent.validate ();
            parent.repaint ();
        }
    }


    /**
     * Forwards a filter change as a "Where" property change
     *
     * @param event  The property change event
     */
    public void propertyChange (PropertyChangeEvent event) {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering (className, "::propertyChange(PropertyChangeEvent)");

        JSUtil.debug ("WkstClassLookInArea::", "itemStateChanged ");
        try{
            // The old value is always the empty string, so the new value always differs and the
            // event always fires.
            firePropertyChange ("Where", "", getWhereToLookIn());
        }catch (Exception ex) {
            if (JSCTwsBeansLogger.TraceLog.isLogging()) {
                JSCTwsBeansLogger.TraceLog.logp (Level.ERROR, className, "::propertyChange(PropertyChangeEvent)", ex.toString());
                JSCTwsBeansLogger.TraceLog.throwing (className, "::propertyChange(PropertyChangeEvent)", ex);
            }
        }

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting (className, "::propertyChange(PropertyChangeEvent)");
    }
}

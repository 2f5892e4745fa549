/*
 * Provides a search-scope panel for job definitions that edits a JssJobFilter and reports it as
 * the place to look. The constructor only sets the name, layout, font and colors. setJSEngine then
 * creates a filter, registers the panel as its listener and puts the filter's editor in the
 * center, inside a panel padded by 3 pixels. setWhereToLookIn replaces the filter with a clone of
 * a given one and swaps the shown editor. Each change to the filter is passed on to this panel's
 * listeners as a "Where" property change.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.search.JSLookInAreaInterface;
import com.syrerio.uif.dialogs.find.NotCorrectDataException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JobLookInArea extends JPanel implements
        JSLookInAreaInterface, PropertyChangeListener {
    private JSEngine ivEngine = null;

    private JssJobFilter ivFilter;

    private Component ivFilterEditor;

    /**
     * Default help id, returned by getHelpMapIdOption until setHelpMapIdOption replaces it.
     */
    private String ivHelpMapId = "FindJobMaestroJobPlugInProperties.HELP";

    private static final String className = "com.syrerio.jsc.tws.beans."
            + "JobLookInArea";

    /**
     * Constructor
     */
    public JobLookInArea() {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(className, "::JobLookInArea()");

        this.setName("JobLookInArea");
        // The FlowLayout is centered, with gaps of 5 pixels; setJSEngine later replaces
        // this layout with a BorderLayout.
        this.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        this.setSize(20, 40);
        this.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Color takes a packed 0xRRGGBB value here, once for the foreground and once for the grey
        // background.
        this.setForeground(new Color(0));
        this.setBackground(new Color(0xCCCCCC));

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(className, "::JobLookInArea()");
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.search.JSLookInAreaInterface#setHelpMapIdOption(java.lang.String)
     */
    public void setHelpMapIdOption(String HelpMapId) {
        ivHelpMapId = HelpMapId;
    }
    
    /* (non-Javadoc)
     * @see com.syrerio.jsc.search.JSLookInAreaInterface#getHelpMapIdOption()
     */
    public String getHelpMapIdOption() {
        return ivHelpMapId;
    }

    /**
     * A BorderLayout replaces the constructor's FlowLayout so that the inner panel fills the area.
     * Each call makes a new filter, which discards any filter set earlier through
     * setWhereToLookIn.
     */
    public void setJSEngine(JSEngine engine) {
        ivEngine = engine;

        ivFilter = new JssJobFilter();
        ivFilter.addPropertyChangeListener(this);

        JPanel p = new JPanel();
        p.setName("p");
        p.setBorder(new EmptyBorder(3, 3, 3, 3));
        this.setLayout(new BorderLayout());
        p.setLayout(new BorderLayout());
        ivFilterEditor = ivFilter.getPropertyEditor(false);
        p.add("Center", ivFilterEditor);
        this.add("Center", p);
    }

    public JSEngine getJSEngine() {
        return ivEngine;
    }

    /**
     * Returns the live filter object that the editor changes, not a copy.
     */
    public Object getWhereToLookIn() throws NotCorrectDataException {
        return ivFilter;
    }

    public JComponent getGraphicalAppearance() {
        return this;
    }

    /**
     * The clone replaces the filter, with this panel registered as its listener and its editor shown.
     */
    public void setWhereToLookIn(Object whereToLookIn) {
        ivFilter = JssJobFilter.makeClone((JssJobFilter) whereToLookIn);
        // The listener is registered and the editor swapped only when the clone is not null and
        // setJSEngine has already put an editor in a container; otherwise only the stored
        // reference changes.
        if (ivFilter != null && ivFilterEditor != null && ivFilterEditor.getParent() != null) {
            ivFilter.addPropertyChangeListener(this);
            Container parent = ivFilterEditor.getParent();
            parent.remove(ivFilterEditor);
            ivFilterEditor = ivFilter.getPropertyEditor(false);
            parent.add("Center", ivFilterEditor);
            parent.validate();
            parent.repaint();
        }
    }

    public void propertyChange(PropertyChangeEvent pce) {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(className, "::propertyChange(PropertyChangeEvent)");

        try {
            // The old value "" and the filter never compare equal, so listeners get the event. Any
            // exception is logged at ERROR level and recorded as thrown, but only while trace
            // logging is on, and the method then returns normally.
            firePropertyChange("Where", "", getWhereToLookIn());
        } catch (Exception ex) {
            if(JSCTwsBeansLogger.TraceLog.isLogging()) {
                JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, className, "::propertyChange(PropertyChangeEvent)", ex.toString());
                JSCTwsBeansLogger.TraceLog.throwing(className, "::propertyChange(PropertyChangeEvent)", ex);
            }
        }
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(className, "::propertyChange(PropertyChangeEvent)");
    }

}

/*
 * Provides a search-scope panel that edits a job-instance filter and reports that filter as the
 * place to look. setJSEngine must be called first: it creates the filter bound to the engine,
 * registers the panel as the filter's listener and shows the filter's editor inside a padded inner
 * panel. setWhereToLookIn later swaps in a clone of another filter together with its editor. Each
 * change to the current filter is passed on to the panel's own listeners as a "Where" property
 * change carrying the filter.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.search.JSLookInAreaInterface;
import com.syrerio.jsc.tws.extensions.JssJobInstanceFilter2;
import com.syrerio.uif.dialogs.find.NotCorrectDataException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JobInstanceLookInArea extends JPanel implements JSLookInAreaInterface, PropertyChangeListener {
	
    private JSEngine ivEngine = null;
    private JssJobInstanceFilter2 ivFilter = null;
    private Component ivFilterEditor = null;
    /**
     * Default help id, returned by getHelpMapIdOption until setHelpMapIdOption replaces it.
     */
    private String ivHelpMapId         = "FindJobTWSJobInstanceDependencyPredecessors.HELP";
    
    private static final String className  = "com.syrerio.jsc.tws.beans.JobInstanceLookInArea";
    
    public JobInstanceLookInArea() {
        if(JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(className, "::JobInstanceLookInArea()");
        
        this.setName("JobInstanceLookInArea");
        
        if(JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(className, "::JobInstanceLookInArea()");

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

    public JSEngine getJSEngine() {
        return ivEngine;
    }

    /**
     * Each call builds a fresh filter, so any filter given earlier through setWhereToLookIn is
     * dropped. The 3-pixel empty border pads the editor inside the inner panel, which fills the
     * center of this panel.
     */
    public synchronized void setJSEngine(JSEngine engine) {
        ivEngine = engine;
        
        ivFilter = new JssJobInstanceFilter2();
        ivFilter.setJSEngine(engine);
        ivFilter.addPropertyChangeListener(this);
        
        JPanel p = new JPanel();
        p.setName("p");
        p.setBorder(new EmptyBorder( 3,3,3,3 ));
        this.setLayout (new BorderLayout());
        p.setLayout (new BorderLayout());
        ivFilterEditor = ivFilter.getPropertyEditor();
        p.add("Center", ivFilterEditor);
        this.add("Center", p);

    }
    
    /**
     * Returns the live filter rather than a copy, so later edits made in the editor show through
     * the returned object.
     */
    public Object getWhereToLookIn() throws NotCorrectDataException {
        return ivFilter;
    }

    public synchronized void setWhereToLookIn(Object whereToLookIn) {
        // The stored filter becomes a clone; it gets this panel as listener and replaces the
        // editor shown in this panel.
        ivFilter = JssJobInstanceFilter2.makeClone((JssJobInstanceFilter2)whereToLookIn);
        ivFilter.addPropertyChangeListener(this);
        // The editor swap runs only after setJSEngine has placed an editor in a container; before
        // that, only the stored filter changes. validate and repaint make the new editor appear at
        // once.
        if (ivFilterEditor != null && ivFilterEditor.getParent() != null) {
            Container p = ivFilterEditor.getParent();
            p.remove(ivFilterEditor);
            ivFilterEditor = ivFilter.getPropertyEditor();
            p.add("Center", ivFilterEditor);
            p.validate();
            p.repaint();
        }
    }

    public JComponent getGraphicalAppearance() {
        return this;
    }

    public void propertyChange(PropertyChangeEvent pce) {
        if(JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(className, "::propertyChange(PropertyChangeEvent)");
        

        try {
            // The old value is the empty string and the new value is the filter, so the two do not
            // compare equal and listeners are notified. getWhereToLookIn only returns the field,
            // so its body does not throw the exception this catch is there for.
            firePropertyChange("Where", "", getWhereToLookIn());
        } catch(NotCorrectDataException ex) {
        }
        
        if(JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(className, "::propertyChange(PropertyChangeEvent)");
    }
}

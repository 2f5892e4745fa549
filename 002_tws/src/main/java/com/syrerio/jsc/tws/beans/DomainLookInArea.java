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
 *    Class definition for the look in area pane.
 *
 */

public class DomainLookInArea extends JPanel implements JSLookInAreaInterface, PropertyChangeListener {

	private DomainFilter ivFilter;
    private Component ivFilterEditor;
    private String ivHelpMapId = "FindDomainEditorProperties.HELP";
    
    private JSEngine ivEngine = null;

    private final static String className = "com.syrerio.jsc.tws.beans.DomainLookInArea";

	public DomainLookInArea() {
        super();
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
           JSCTwsBeansLogger.TraceLog.entering(className, "::DomainLookInArea()");
        }
		setName("DomainLookInArea");
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
           JSCTwsBeansLogger.TraceLog.exiting(className, "::DomainLookInArea()");
        }
	}

	/**
	 * Sets up an optional help map ID.
	 * 
	 * @param helpMapId
	 *            a help map ID
	 */
    public void setHelpMapIdOption(final String helpMapId) {
    	ivHelpMapId = helpMapId;
    }

    /**
     * Returns the help map ID.
     * 
     * @return the help map ID
     */
    public String getHelpMapIdOption() {
    	return ivHelpMapId;
    }
    
    /**
     * Builds the filter and its editor panel on every call, so calling this twice adds a second
     * panel to this component; the layout is only set here, so nothing is shown until an engine is
     * given.
     */
    public void setJSEngine(JSEngine engine) {
        ivEngine = engine;
        
        ivFilter = new DomainFilter();
        ivFilter.setJSEngine(engine);
        
        // This pane listens to the filter so that any edit in the filter editor is re-announced as
        // a "Where" change in propertyChange.
        ivFilter.addPropertyChangeListener(this);

        //create JPanel
        JPanel jp = new JPanel();
        jp.setName("p");
        jp.setBorder(new EmptyBorder(3,3,3,3));
        setLayout(new BorderLayout());
        
        jp.setLayout(new BorderLayout());
        
        ivFilterEditor = ivFilter.getPropertyEditor();
        jp.add("Center", ivFilterEditor);

        add("Center", jp);
	}
    
    public JSEngine getJSEngine() {
    	return ivEngine;
    }

	/**
     * retrieve a reference to the graphical component that is shown
     */
    public JComponent getGraphicalAppearance() {
    	return this;
    }

	/**
     * retrieve the data to use as 'look in'
     */
	public Object getWhereToLookIn() throws NotCorrectDataException {
		// Hands out the live filter rather than a copy, so later edits in the editor also change
		// the object the caller holds.
		return ivFilter;
	}
    
    /**
     * set the data to use as 'look in'
     */
	public void setWhereToLookIn(Object whereToLookIn) {
		// Replaces the filter with a clone; once an editor exists it is rebuilt for the clone and
		// this pane listens to the clone.
		ivFilter = DomainFilter.makeClone((DomainFilter)whereToLookIn);
		if (ivFilterEditor != null) {
			ivFilter.setJSEngine(ivEngine);
			ivFilter.addPropertyChangeListener(this);
			Container parent = ivFilterEditor.getParent();
			ivFilterEditor = ivFilter.getPropertyEditor();
			if (parent != null) {
				parent.removeAll();
				parent.add("Center", ivFilterEditor);
				parent.validate();
				parent.repaint();
			}
		}
	}

    public void propertyChange(PropertyChangeEvent evt) {
		if (JSCTwsBeansLogger.TraceLog.isLogging()) {
			  JSCTwsBeansLogger.TraceLog.entering(className, "::propertyChange(PropertyChangeEvent)");
		}
		JSUtil.debug("DomainLookInArea::", "itemStateChanged ");
		try {
		   // The old value is always "" so the new filter never equals it and the event is always
		   // delivered to listeners.
		   firePropertyChange("Where", "", getWhereToLookIn());
		} catch (Exception e) {
		   if (JSCTwsBeansLogger.TraceLog.isLogging()) {
              JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, className, "::propertyChange(PropertyChangeEvent)", e.toString());
              JSCTwsBeansLogger.TraceLog.throwing(className, "::propertyChange(PropertyChangeEvent)", e);
           }
		}
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
              JSCTwsBeansLogger.TraceLog.exiting(className, "::propertyChange(PropertyChangeEvent)");
        }
	}
}

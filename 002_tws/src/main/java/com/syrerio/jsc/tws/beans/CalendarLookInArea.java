package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.search.JSLookInAreaInterface;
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
 * <p>Look-in area panel holding the calendar filter editor.</p>
 */

public class CalendarLookInArea
  extends JPanel
  implements JSLookInAreaInterface, PropertyChangeListener
{

  private JSEngine ivEngine = null;
  private CalendarFilter ivFilter;
  private Component ivFilterEditor;
  
  /**
   * Default help id; callers can replace it through setHelpMapIdOption.
   */
  private String  ivHelpMapId = "FindMaestroJStreamEditorServicesPlugInProperties.HELP";
  private static final String className = "com.syrerio.jsc.tws.beans.CalendarLookInArea"; 

  public CalendarLookInArea()
  {
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.entering( className, "::CalendarLookInArea()");
    }
    
    this.setName("CalendarLookInArea");            
    
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.exiting( className, "::CalendarLookInArea()");
    }
  }	// end constructor
  
  
  /**
   * <p>Sets the engine and builds the filter editor panel.</p>
   * @param engine 
   */
  public void setJSEngine ( JSEngine engine )
  {
    ivEngine = engine;
    
    // A new filter is built on every call, so calling this twice adds a second editor panel to the
    // same BorderLayout centre, replacing the first on screen.
    ivFilter = new CalendarFilter();
    ivFilter.setJSEngine(ivEngine);  
    ivFilter.addPropertyChangeListener( this );
    
    JPanel p = new JPanel();
    p.setName("p");
    p.setBorder(new EmptyBorder(3,3,3,3));
    
    setLayout(new BorderLayout());
    p.setLayout(new BorderLayout());
    
    // The editor component comes from the filter, so the panel shows whatever filter existed at
    // this point until setWhereToLookIn replaces it.
    ivFilterEditor = ivFilter.getPropertyEditor();
    p.add("Center", ivFilterEditor);
    
    add("Center",p);
  }
  
  
  public JSEngine getJSEngine() {  
    return ivEngine;
  }	// end getJSEngine()  
  
  /**
   * @param helpMapIdToSet 
   */
  public void setHelpMapIdOption(String helpMapIdToSet)
  {
    ivHelpMapId = helpMapIdToSet;
  }	// end setHelpMapIdOption()

  public String getHelpMapIdOption()
  {
    return ivHelpMapId;
  }	// end getHelpMapIdOption()
	

  /**
   * <p>Returns the filter entered on this panel.</p>
   */
  public Object getWhereToLookIn() throws NotCorrectDataException {
    // Returns the live filter rather than a copy, so callers see later edits made in the editor.
    return ivFilter;
  }  // end getWhereToLookIn()
    

  /**
   * <p>Gets the visual panel</p>
   */
  public JComponent getGraphicalAppearance() {
        
    return this;
  }	// end getGraphicalAppearance()

    
  /**
   * <p>Replaces the filter with a copy of the given one.</p>
   */
  public void setWhereToLookIn(Object lookIn) {  //filtro
      // Once the editor exists, the shown editor is rebuilt from the clone and this panel listens
      // on it. A null or non-CalendarFilter argument is passed straight to the cast.
      ivFilter = CalendarFilter.makeClone((CalendarFilter)lookIn);
      if (ivFilterEditor != null) {
        ivFilter.setJSEngine(ivEngine);
        ivFilter.addPropertyChangeListener( this );
        Container p = ivFilterEditor.getParent();
        p.remove(ivFilterEditor);
        ivFilterEditor = ivFilter.getPropertyEditor();
        p.add("Center", ivFilterEditor);
        p.validate();
        p.repaint();
      }
  }  // end setWhereToLookIn()
  
  
  /**
   * <p>The property change listener method. The listener holds on the
   * context filter panel and the fire of property change event is done when
   * the filter panel is changed.</p>
   * @param	evt
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.entering( className, 
                                           "::propertyChange(PropertyChangeEvent)");
    }
    
    try
    {
      // The old value is always the empty string, so the new value never equals it and the event
      // is always delivered, even when the filter is unchanged.
      firePropertyChange("Where", "", getWhereToLookIn());
    }
    catch (Exception e)
    {
      if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
        JSCTwsBeansLogger.TraceLog.logp( Level.ERROR, 
                                         className, 
                                         "::propertyChange(PropertyChangeEvent)",
                                         e.toString() );
        JSCTwsBeansLogger.TraceLog.throwing( className,
                                             "::propertyChange(PropertyChangeEvent)",
                                             e);
      }
    }
  }	// end propertyChange(PropertyChangeEvent)
  
}	// end class CalendarLookInArea.java

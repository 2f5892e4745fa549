/*
 * Edits the calendar offset of a MaestroCalendarTimer: a required calendar name, a plus or minus
 * sign, a day count and a kind of day. The constructor builds the editors from the JSEngine,
 * setObject copies a timer's fields into the widgets, and commit writes the widgets back into that
 * same timer, so setObject must run before commit. propertyChange stores text typed into the name
 * and day-count editors as their values. The getters read the widgets directly, not the timer.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.CalendarNameTextConstraints;
import com.syrerio.jsc.tws.constraints.GenericShortRangeTextConstraints;
import com.syrerio.jsc.tws.editors.CalendarNameEditor;
import com.syrerio.jsc.tws.editors.TextPropertyPopupEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.awt.GridBagLayout;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * <p>This class is the plug-in for the run cycle edit of a calendar</p>
 */
public class CalendarRunCycle
  extends JPanel
  implements PropertyChangeListener, Customizer
{

  public static final String COPYRIGHT =
       "\nLicensed Materials - Property of IBM\n" +
       "\n5698-TKS\n" +
       "\nCopyright IBM Corp. 1999, 2001 All Rights Reserved\n" +
       "\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
       "restricted by GSA ADP Schedule Contract with IBM Corp.\n";
  
  /**
   * Class name passed to every trace-log entering, exiting and error entry in this class.
   */
  private static final String CLASS_NAME = "CalendarRunCycle";
  

  /**
   * Timer being edited; null until setObject, then read by commit and returned by getObject.
   */
  private MaestroCalendarTimer calTimer = null;

  
  // components
  private CalendarNameEditor           calendarNameEditor  = null;
  /**
   * Holds PLUS at index 0 and MINUS at index 1; commit and setObject rely on this order to map to
   * the timer's boolean.
   */
  private JComboBox                    comboboxPlusMinus   = null;
  /**
   * Its value is kept as an Integer, which getNumDays and commit cast and narrow to short.
   */
  private TextPropertyEditor           textEditorNumDays   = null;
  /**
   * Entries are Days, Workdays and Weekdays in that order; the timer's type-of-days number is used
   * directly as the index into this list.
   */
  private JComboBox                    comboboxDays        = null;
   
  /**
   * <p>Name of the ResourceBundle with this plug-in's resources</p>
   */
  private static final String          TWS_RESOURCE_BUNDLE = "com.syrerio.jsc.tws.resources.JSMaestroResources"; 

  /**
   * Loaded once when the class initialises; it supplies the labels and the day-kind entries.
   */
  private static ResourceBundle        nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  
  private static final String  CALENDAR_RUN_CYCLE_METHOD = "::CalendarRunCycle( JSEngine )";
  /**
   * Message of the IllegalArgumentException thrown when no engine is given.
   */
  private static final String  EXCEPTION_TEXT            = "JSEngine not set in CalendarRunCycle";
  
  /**
   * Display items of the sign combo box; getPlusMinus returns one of them.
   */
  private static final String  PLUS  = "+";
  private static final String  MINUS = "-";
  
  // Resource bundle keys to obtain my components' labels
  private static final String  CALENDAR_COLUMN_KEY = "CalendarName.COLUMN";  
  private static final String  OFFSET_KEY          = "Offset";
  private static final String  DAY_LABEL_KEY       = "Days.LABEL";
  private static final String  WORKDAY_LABEL_KEY   = "Workdays.LABEL";
  private static final String  WEEKDAY_LABEL_KEY   = "Weekdays.LABEL";
  
  private static final String  COMMIT_METHOD          = "::commit()";
  private static final String  PROPERTY_CHANGE_METHOD = "::propertyChange( PropertyChangeEvent )";
  
  /**
   * <p>Constructs a new <code>CalendarRunCycle</code> instance.</p>
   * @param engine
   */
  public CalendarRunCycle( JSEngine engine ) {

    super();
    
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.entering( CLASS_NAME,
                                           CALENDAR_RUN_CYCLE_METHOD );
    }

    // Check if
    // expanded MDM controls
    // should be used
    boolean bExpandedMDM = ((EngineExtendedInfo)(engine.getExtension())).isDatabaseExpanded();
    
    // The outer grid holds two rows: the inner panel with the calendar name, then the titled
    // offset panel.
    setLayout( new GridBagLayout() );
    UilGridBagHelper gbh = new UilGridBagHelper( this );
    
    // Internal Panel
    JPanel juilp = new JPanel();
    juilp.setLayout( new GridBagLayout() );
    UilGridBagHelper gbh2 = new UilGridBagHelper( juilp );
            
    // Every editor is created only in this branch; the else branch throws instead of leaving the
    // fields null.
    if(engine!=null)
    {
      // The same editor object is cast to several editor types to reach engine lookup, expanded
      // mode, the required flag and the constraints.
      calendarNameEditor = new CalendarNameEditor();
      ((TextPropertySearchEditor) calendarNameEditor).setJobSchedulingEngine(engine);
      ((com.syrerio.jsc.tws.editors.TextPropertyEditor) calendarNameEditor).setExpandedMode( bExpandedMDM );
      ((TextPropertyPopupEditor) calendarNameEditor).setRequiredField( true );
      // Name constraints follow the same expanded-database flag given to the editor.
      CalendarNameTextConstraints calNameConstraints = new CalendarNameTextConstraints(bExpandedMDM,true);
      ((TextPropertyPopupEditor) calendarNameEditor).setConstraints(calNameConstraints);
      ((BaseTextPropertyEditor) calendarNameEditor).addPropertyChangeListener( this );
      gbh2.addItem(new UilLabelledComponentBean(nlsResources.getString(CALENDAR_COLUMN_KEY),
                                                calendarNameEditor),
                   IUilConstants.LEFT_ITEM_BORDER);
      gbh.addItem( juilp, IUilConstants.LEFT_ITEM_BORDER );
      gbh.nextRow();
              
      // Layout Phase: Offset
      UilTitledPanelBean uilp = new UilTitledPanelBean( nlsResources.getString(OFFSET_KEY), 0 );
      // The offset panel lays sign, number and day kind out in one row, added in that order.
      uilp.setLayout( new GridBagLayout() );
      UilGridBagHelper gbh1 = new UilGridBagHelper( uilp );
          
      // + or -
      Vector vec = new Vector(2);
      vec.addElement( PLUS );
      vec.addElement( MINUS );
      comboboxPlusMinus = new JComboBox(vec);
      // Plus is the default sign until setObject sets it from a timer.
      comboboxPlusMinus.setSelectedIndex(0);
      gbh1.addItem( comboboxPlusMinus, IUilConstants.LEFT_ITEM_BORDER );
                       
      // Number
      textEditorNumDays = new TextPropertyEditor();
      ((BaseTextPropertyEditor) textEditorNumDays).setValue( new Integer(0) ); 
      ((BaseTextPropertyEditor) textEditorNumDays).addPropertyChangeListener( this );
      ((BaseTextPropertyEditor) textEditorNumDays).setConstraints(new GenericShortRangeTextConstraints(true,true)); 
      gbh1.addItem( textEditorNumDays, IUilConstants.LEFT_ITEM_BORDER );
           
      // Days
      Vector vecDays = new Vector(3);
      // Labels come from the bundle, so getTypeOfDay returns translated text, while commit stores
      // the index.
      vecDays.addElement(nlsResources.getString( DAY_LABEL_KEY ));
      vecDays.addElement(nlsResources.getString(WORKDAY_LABEL_KEY));
      vecDays.addElement(nlsResources.getString(WEEKDAY_LABEL_KEY));
      comboboxDays       = new   JComboBox( vecDays );
      comboboxDays.setSelectedIndex(0);
      gbh1.addItem( comboboxDays, IUilConstants.LEFT_ITEM_BORDER );
        
      gbh.addItem( uilp, IUilConstants.LEFT_ITEM_BORDER );
      gbh.nextRow();
            
      // The exit trace is written only when construction succeeds.
      if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
        JSCTwsBeansLogger.TraceLog.exiting( CLASS_NAME,
                                            CALENDAR_RUN_CYCLE_METHOD );
      }                                    
    }
    else
    {
      // Reached only for a null engine.
      throw new IllegalArgumentException( EXCEPTION_TEXT );
    }  
    
  }  // end constructor
    
    
  public String getCalName() {
    return (String)((BaseTextPropertyEditor) calendarNameEditor).getValue();
  }	// end getCalName()

  public String getPlusMinus() {
    return (String)comboboxPlusMinus.getSelectedItem();
  }

  /**
   * A null value is replaced by 0 before reading, so the method returns 0 rather than failing; the
   * int is then narrowed to short, which keeps only its low 16 bits.
   */
  public short getNumDays() {
    if ( ((BaseTextPropertyEditor)textEditorNumDays).getValue() == null ) {
      ((BaseTextPropertyEditor)textEditorNumDays).setValue( new Integer(0) );
    }
    return (short)((Integer)((BaseTextPropertyEditor) textEditorNumDays).getValue()).intValue();
  }

  /**
   * Returns the shown label, not the index that commit writes to the timer.
   */
  public String getTypeOfDay() {
    return (String)comboboxDays.getSelectedItem();
  }
  
  
  /**
   * @param prop
   */
  public void addPropertyChangeListener( PropertyChangeListener prop ) {
    // Not Implemented
    return;
  }	// end addPropertyChangeListener( PropertyChangeListener )

  /**
   * @param prop
   */
  public void removePropertyChangeListener( PropertyChangeListener prop ) {
    // Not Implemented
    return;
  }	// end removePropertyChangeListener( PropertyChangeListener )
  
    
  /**
   * <p>Set the object needed (MaestroCalendarTimer )</p>
   * @param maestroCalendarTimer
   */
  public void setObject( Object maestroCalendarTimer ) 
  {
    // The argument must be a MaestroCalendarTimer; any other type fails the cast with a
    // ClassCastException.
    calTimer =(MaestroCalendarTimer)maestroCalendarTimer;
        
    ((BaseTextPropertyEditor) calendarNameEditor).setValue( calTimer.getCalName() );
        
    ((BaseTextPropertyEditor) textEditorNumDays).setValue( new Integer(calTimer.getNumDays()) );
                
    // A true plus flag selects index 0 (PLUS), false selects index 1 (MINUS).
    if ( calTimer.getPlus() )
    {
      comboboxPlusMinus.setSelectedIndex(0);  
    }
    else
    {
      comboboxPlusMinus.setSelectedIndex(1);   
    }
        
    // The stored number must lie between 0 and 2; Swing rejects any other index with an
    // IllegalArgumentException.
    comboboxDays.setSelectedIndex(calTimer.getTypeOfDays());
  }  // end setObject( Object )
  
  
  /**
   * <p>Writes the edited values into the calendar timer.</p>
   */
  public void commit() {
    
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.entering( CLASS_NAME,
                                           COMMIT_METHOD );
    }
        
    // Uses calTimer, so setObject must have been called first; every field is overwritten from the
    // widgets' current state.
    calTimer.setCalName( (String)((BaseTextPropertyEditor) calendarNameEditor).getValue() );
    calTimer.setNumDays( (short)((Integer)((BaseTextPropertyEditor) textEditorNumDays).getValue()).intValue() );
    // Index 0 maps back to plus true and index 1 to false, mirroring setObject.
    calTimer.setPlus( (comboboxPlusMinus.getSelectedIndex()==0) ? true : false );
    // Stores the combo index, so 0 means Days, 1 Workdays, 2 Weekdays.
    calTimer.setTypeOfDays( comboboxDays.getSelectedIndex() );
    
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.exiting( CLASS_NAME,
                                          COMMIT_METHOD );
    }
  }  // end commit()
  
  
  /**
   * @param evt 
   */
  public void propertyChange(PropertyChangeEvent evt) 
  {
    
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.entering( CLASS_NAME,
                                           PROPERTY_CHANGE_METHOD );
    }
    
    // Only the typed texts are taken; the editors' other property changes are left out.
    if ( !( evt.getNewValue() instanceof String ) ) return;
    // Typed calendar-name text becomes the editor's value as is.
    if ( evt.getSource() == calendarNameEditor )
    {
      ((BaseTextPropertyEditor) calendarNameEditor).setValue( (String) evt.getNewValue() );
    }
    else
    {
      // Day-count text is parsed with Integer.valueOf, so "12" stores Integer 12; text such as
      // "1a" throws NumberFormatException, which is logged only when tracing is on, and the
      // earlier value stays.
      if( evt.getSource()==textEditorNumDays )
      {
        try
        {
          ((BaseTextPropertyEditor) textEditorNumDays).setValue( Integer.valueOf( (String) evt.getNewValue() ) );
        }
        catch ( NumberFormatException e)
        {
          if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
            JSCTwsBeansLogger.TraceLog.logp( Level.ERROR, 
                                             CLASS_NAME, 
                                             PROPERTY_CHANGE_METHOD,
                                             e.toString() );
            JSCTwsBeansLogger.TraceLog.throwing(  CLASS_NAME,
                                                  PROPERTY_CHANGE_METHOD,
                                                  e);
          }
        }
      }  // end if
    }  // end else
    
    if ( JSCTwsBeansLogger.TraceLog.isLogging() ) {
      JSCTwsBeansLogger.TraceLog.exiting( CLASS_NAME,
                                          PROPERTY_CHANGE_METHOD );
    }
  
  }  // end propertyChange( PropertyChangeEvent )
  
  
  /**
   * Returns the very timer passed to setObject, carrying any changes written by commit; null
   * before setObject.
   */
  public Object getObject() {
    return ( this.calTimer );
  }  // end getObject()
  
} // end class CalendarRunCycle.java

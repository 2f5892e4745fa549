package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssSimpleTimer;

import java.beans.Customizer;
import java.beans.PropertyChangeListener;

/**
 * Instances of this class represent the bean that is
 * used to edit a monthly Run Cycle.
 * </P>
 * 
 */

public class MonthlyRunCycle extends Monthly implements Customizer
{
    // Default constructor.
    /**
     *  Constructor&colon;
     *  Instantiates the JSCalendar.
     */
    public MonthlyRunCycle()
   {
      super();

      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.entering(className, "::MonthlyRunCycle()");
      } /* */
      
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.exiting(className, "::MonthlyRunCycle()");
      }  /* */
         
   }

   /**
    * Listener registration is ignored, so no property change events are ever fired from this
    * customizer.
    */
   public void addPropertyChangeListener(PropertyChangeListener listener)
   {

   }

   public void removePropertyChangeListener(PropertyChangeListener listener)
   {

   }
   
   /**
    * Called from bean customizer to set the object being customized.
    * 
    * @param obj the JssSimpleTimer being customized
    */
   public void setObject(Object obj)
   {
   
      // Throws ClassCastException unless obj is a JssSimpleTimer. It must be called before commit,
      // which uses simpleTimer.
      simpleTimer = (JssSimpleTimer) obj;
      this.setSelectedDays(simpleTimer.getTimerDays());
   }
   
   /**
    * Called from bean customizer to update the object being customized.
    * 
    */
   public void commit()
   {
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.entering(className, "::commit()");
      } 
      
      /* On each commit, update the simpleTimer bean */
      simpleTimer.setSimpleDays(this.getSelectedDays());

      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.exiting(className, "::commit()");
      }  /* */

   }

   
   // <code>simpleTimer</code> is the bean being customized.
   private JssSimpleTimer simpleTimer;
   
   private static final String className = "com.syrerio.jsc.tws.beans.MonthlyRunCycle";

}

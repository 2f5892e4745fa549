/*
 * Extends the shared calendar-and-time widget with a switch for editing the time field and with a
 * setValue that turns a millisecond Long into a time text and a day. The value goes through
 * EngineExtendedInfo.convertToGMT with the editor's time zone, or with GMT when no zone is set.
 * Both fields are then filled from that one converted value, so they show the same instant. Trace
 * entry and exit calls are made only while trace logging is on.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.EngineExtendedInfo;
import com.syrerio.jsc.editors.JSCEditorsLogger;
import com.syrerio.jsc.util.CustomDateFormat;

import java.util.Date;
import java.util.TimeZone;

/**
 * Special <code>JssCalAndTimeEditor</code>. it adds
 * time field editability and value setting functionality.
 */
public class JssCalAndTimeEditor extends com.syrerio.jsc.util.widgets.JssCalAndTimeEditor {

   /* Copyright */
   public static final String COPYRIGHT = 
"\n"+
"Licensed Materials - Property of Example\n"+
"\n"+
"5698-TKS\n"+ 
"\n"+
"Copyright Example Corp. 1999, 2001 All Rights Reserved\n"+
"\n"+
"US Government Users Restricted Rights - Use, duplication or disclosure\n"+
"restricted by GSA ADP Schedule Contract with Example Corp.\n";

   /* Class revision */
   private static final String CLASS_REVISION =
          "@(#) 1.6 04/05/06 20:05:22 twsgui/src/com/syrerio/jsc/tws/editors/JssCalAndTimeEditor.java, twsconsole_tws, jsc_1.3, dev20050218 @(#)";

   /* Class name */
   private static final String CLASSNAME =
              "com.syrerio.jsc.tws.editors.JssCalAndTimeEditor";

   /**
    *
    * Creates a new <code>JssCalAndTimeEditor</code> instance.
    *
    * @param paneltype panel type
    */
   public JssCalAndTimeEditor(boolean paneltype) {

      super(paneltype);

      if (JSCEditorsLogger.TraceLog.isLogging()) {
         JSCEditorsLogger.TraceLog.entering(CLASSNAME,
              "JssCalAndTimeEditor(boolean)");
      }
      if (JSCEditorsLogger.TraceLog.isLogging()) {
        JSCEditorsLogger.TraceLog.exiting(CLASSNAME,
              "JssCalAndTimeEditor(boolean)");
      }

   }

   /**
    * Only the time field's editability changes; the day field is left as it is.
    */
   public void setTimeEditable(boolean parm) {
   
   if (JSCEditorsLogger.TraceLog.isLogging()) {
      JSCEditorsLogger.TraceLog.entering(CLASSNAME,
            "setTimeEditable(boolean)");
   }
      
   ivTimeField.setEditable(parm);
   
   if (JSCEditorsLogger.TraceLog.isLogging()) {
      JSCEditorsLogger.TraceLog.exiting(CLASSNAME,
            "setTimeEditable(boolean)");
   }
   
   }
   
   public void setValue(Object o) {
   
   // The argument must be a Long: any other type throws ClassCastException, and null fails when
   // longValue is called below. The value is stored here before it is converted, so ivCurrentValue
   // keeps the unconverted milliseconds.
   ivCurrentValue = (Long)o;
   
   /* set the time value according to user selected time zone or gmt if no time
      zone was given */
   TimeZone timeZone = 
      (ivTimeZone != null) ? ivTimeZone : TimeZone.getTimeZone("GMT");
   long currentValue = 0;
   currentValue = EngineExtendedInfo.convertToGMT(
                  ivCurrentValue.longValue(), timeZone);
   Date d = new Date(currentValue);
   CustomDateFormat sdf = new CustomDateFormat();
   // CustomDateFormat formats only the time part of the converted milliseconds; the day part
   // reaches the day field through the Date built above.
   String timeString = sdf.getTimeAsText(currentValue);
   ivTimeField.setText(timeString);
   
   /* set the day value */
   ivDayField.setDate(d);
   
   }
   
}

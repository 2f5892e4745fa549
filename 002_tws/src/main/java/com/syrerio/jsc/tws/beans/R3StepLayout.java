/*
 * Supplies the customizer grid placement for the R3 step properties as a fixed table of layout
 * entries that getLayout returns. The main fields take rows 1 to 5, a print box takes row 6 and a
 * control box takes row 7. Entries whose last argument names one of the boxes belong to that box,
 * and their position numbers start again from small values. The box titles come from the resource
 * bundle and serve both as the box's own entry name and as the group key of its members.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ResourceBundle;

public class R3StepLayout extends JSCustomizerLayoutManager
{

  private static java.util.ResourceBundle nlsResources = java.util.ResourceBundle
      .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  private final static String className = "com.syrerio.jsc.tws.beans.R3StepLayout";

  /**
   * This localized title names the print box entry and also groups the print fields under it.
   */
  private final static String PRINTBOX = nlsResources
      .getString("Print.PARMS");

  private final static String CONTROLBOX = nlsResources
      .getString("ControlFlag.LABEL");

  // super class abstract method impl's
  private final static JSCustomizerLayoutInfo[] layout = {
      LAYOUT("Type", 1, 1, 1, 2, null),
      LAYOUT("JobName", 2, 1, 2, 2, null),
      LAYOUT("UserName", 3, 1, 3, 2, null),
      LAYOUT("VarParam", 4, 1, 4, 2, null),
      LAYOUT("Host", 5, 1, 5, 2, null),
      LAYOUT(PRINTBOX, 6, 1, 6, 1, PRINTBOX),
      LAYOUT("Copies", 1, 1, 1, 2, PRINTBOX),
      LAYOUT("PrintDest", 1, 3, 1, 4, PRINTBOX),
      LAYOUT("ListLine", 2, 1, 2, 2, PRINTBOX),
      LAYOUT("NumCols", 2, 3, 2, 4, PRINTBOX),
      LAYOUT("PrintImmed", 3, 0, 3, 1, PRINTBOX),
      LAYOUT("Recipient", 3, 3, 3, 4, PRINTBOX),
      LAYOUT(CONTROLBOX, 7, 1, 7, 1, CONTROLBOX),
      LAYOUT("JobWait", 1, 0, 1, 1, CONTROLBOX) };

  /**
   * Apart from trace logging, nothing is done beyond the superclass constructor.
   */
  public R3StepLayout()
  {
    super();

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className,
          "::R3StepLayout()");

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className,
          "::R3StepLayout()");

  }

  /**
   * Returns the shared static array itself, so any change a caller makes to it affects every
   * instance.
   */
  public JSCustomizerLayoutInfo[] getLayout()
  {
    return layout;
  }
}

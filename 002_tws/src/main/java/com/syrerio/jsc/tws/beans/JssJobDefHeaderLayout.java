package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ResourceBundle;

/**
 * Handler to layout the Property grid for JssJobDefHeader
 *
 * @see	com.syrerio.jsc.tws.beans.JssJobDefHeader
 */
public class JssJobDefHeaderLayout
  extends JSCustomizerLayoutManager {

  /**
   * JssJobDefHeaderLayout class constructor
   *
   * @see	com.syrerio.jsc.tws.beans.JssJobDefHeaderLayout
   */
  public JssJobDefHeaderLayout() 
  {

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className,
                                          "::JssJobDefHeaderLayout()");

    // The group names are replaced with localised strings after the table is built. This changes
    // the shared static array, so every instance sees the same labels.
    ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    // Index 5 is the "Logon" GROUP entry and index 7 the "Recovery Options" entry; adding or
    // reordering entries in ivLayout breaks these indexes.
    ivLayout[5].group_name = rb.getString("Logon");
    ivLayout[7].group_name = rb.getString("RecoveryOptions");

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className,
                                         "::JssJobDefHeaderLayout()");

    return;
  }

  /**
   * Answer the receiver's PropertyGridLayout describing
   * the widget layout used by Property grid to contain the
   * visual attributes of the properties held by JssJobDefHeader.
   *
   * @see	com.syrerio.jsc.tws.beans.JssJobDefHeader
   */
  public JSCustomizerLayoutInfo[] getLayout() {
    return ivLayout;
  }

  /**
   * Information describing the layout
   * used by Custom Property grid for properties
   * of the associated JssJobDefHeader bean;
   */
  private final static JSCustomizerLayoutInfo[] ivLayout =     
  {

    LAYOUT("TaskTypeString", 1,1, 1, 2, null),
      
    LAYOUT("Name", 2,1, 2, 2, null),
    LAYOUT("Workstation", 3,1, 3, 2, null),
    LAYOUT("Description", 4,1, 4, 2, null),
    LAYOUT("IsInteractive",5,1,null,true),
    GROUP("Logon", 1,6),
    LAYOUT("Login",1,1, 1,2, "Logon"),

    GROUP("Recovery Options", 1,7 ,7, 2),
  
    LAYOUT("RecoveryFlags", 1 ,1, "Recovery Options", false),
    LAYOUT("RecoveryMsg",   2,1, 2, 2, "Recovery Options"),
    LAYOUT("RecoveryJob",   3,1, 3, 2, "Recovery Options"),
    LAYOUT("RecoveryWorkstation",   4,1, 4, 2, "Recovery Options")

  };

  private static final String	className = "com.syrerio.jsc.tws.beans.JssJobDefHeaderLayout";
}

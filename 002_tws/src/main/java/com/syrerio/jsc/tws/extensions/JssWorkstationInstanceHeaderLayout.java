/*
 * Positions the twenty workstation instance properties on the customizer grid, one property per
 * row. The entry names match the descriptor names in the header BeanInfo. The array is built once
 * at class load and shared by every instance through getLayout.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

/**
 * <pre>
 *  
 * <p>A workstationInstanceHeader layout definition, used for workstation
 * instance details.
 * </p>
 * </pre>
 */
public class JssWorkstationInstanceHeaderLayout extends
    com.syrerio.jsc.beans.JssWorkstationInstanceHeaderLayout {
  /**
   * Used only in the constructor's entry and exit trace records.
   */
  private static final String className = JssWorkstationInstanceHeaderLayout.class
      .getName();

  /**
   * Create a <code>JssWorkstationInstanceHeaderLayout</code> instance.
   */
  public JssWorkstationInstanceHeaderLayout() {
    // The superclass does all the setup. This constructor only traces entry and exit while tracing
    // is active.
    super();
    if (JSCTwsExtensionsLogger.TraceLog
        .isLogging()) {
      JSCTwsExtensionsLogger.TraceLog
          .entering(
              className,
              "::JssWorkstationInstanceHeaderLayout()");
    }

    if (JSCTwsExtensionsLogger.TraceLog
        .isLogging()) {
      JSCTwsExtensionsLogger.TraceLog
          .exiting(
              className,
              "::JssWorkstationInstanceHeaderLayout()");
    }
  }

  /**
   * Returns the shared static array, not a copy.
   */
  public JSCustomizerLayoutInfo[] getLayout() {
    return layout;
  }

  /**
   * Declared before layout, so it is 0 when the array initializer runs. In each entry, 3 + (++i)
   * increments the counter and the following 3 + i reuses the same value, keeping label and value
   * on one row. For example, Name gets row 4 (3 + 1), CpuJobmanUp gets row 5, and SSLPort gets row
   * 23. Reordering entries moves rows, and i is left at 20 after class initialization.
   */
  static int i = 0;
  // one row per property, label in column 1 and value in column 2, starting after row 3
  private static final JSCustomizerLayoutInfo[] layout = {
      JSCustomizerLayoutManager.LAYOUT("Name", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("CpuJobmanUp", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("CpuLinked", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("CpuLimit", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("JobFence", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("NodeName", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("TimeZone", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("NodeAddress", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("CpuType", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("Host", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("Domain", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("AccessMethod", 3 + (++i), 1, 3
          + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("TimeStarted", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("RunNumber", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("CpuIsInited", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("MaeVersion", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("UserInfo", 3 + (++i), 1, 3
                 + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("Encryption", 3 + (++i), 1, 3
          + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("Firewall", 3 + (++i), 1, 3
          + i, 2, null),
      JSCustomizerLayoutManager.LAYOUT("SSLPort", 3 + (++i), 1, 3
          + i, 2, null)}; 
}

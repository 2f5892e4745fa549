/*
 * Supplies the customizer layout manager with one fixed table of property placements for the job
 * stream header. The table has seven top-level entries, and two of them, OptionsBox and
 * FreeDayBox, are groups whose captions come from the resource bundle. Each member of a group
 * follows its group entry and names that group in its last argument, while top-level entries pass
 * null there. The table is built once when the class loads, and getLayout hands back that same
 * array on every call.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;
import com.syrerio.uif.util.UFResourceLoader;

import java.util.ListResourceBundle;

/**
 * organizes layout information for the Job Stream Header
 * model component.
**/
public class JssJobStreamHeaderLayout extends JSCustomizerLayoutManager {
  /**
   * Loaded statically because the array initializer below needs it: the two group captions,
   * Options.LABEL and FreeDayBox.LABEL, are looked up while the class is being initialized.
   */
  private static ListResourceBundle nlsMaestroResources = UFResourceLoader.getBundle(
      "com.syrerio.jsc.tws.resources.JSMaestroResources");
 // default layout
  private static final JSCustomizerLayoutInfo[] layout =
  { LAYOUT("name",
           1,
           1,
           1,
           2,
           null),
    LAYOUT("Workstation",
           2,
           1,
           2,
           2,
           null),
    LAYOUT("description",
           3,
           1,
           3,
           2,
           null),
    LAYOUT("priority",
           4,
           1,
           4,
           2,
           null),
    LAYOUT("Limit",
           5,
           1,
           5,
           2,
           null),
// BEGIN OptionsBox Group 
    LAYOUT("OptionsBox",
           6,
           1,
           6,
           1,
// Groupname
           UFResourceLoader.getString(nlsMaestroResources, "Options.LABEL")),
      LAYOUT("OnRequest",
           0,
           0,
           1,
           1,
            "OptionsBox"),
      LAYOUT("CarryFwd",
           0,
           0,
           1,
           3,
            "OptionsBox"),
      LAYOUT("IsMonitored",
           0,
           0,
           2,
           1,
            "OptionsBox"),
      LAYOUT("Monitoring",
           2,
           3,
           2,
           4,
            "OptionsBox"),      
// END OptionsBox Group 
// BEGIN FreeDayBox Group 
    LAYOUT("FreeDayBox",
           7,
           1,
           7,
           1,
// Groupname
           UFResourceLoader.getString(nlsMaestroResources, "FreeDayBox.LABEL")),
      LAYOUT("UseDefault",
           0,
           0,
           1,
           1,
           "FreeDayBox"),
      LAYOUT("CalendarName",
           2,
           1,
           2,
           2,
           "FreeDayBox"),
      LAYOUT("IsSatFreeDay",
           3,
           1,
           3,
           2,
           "FreeDayBox"),
      LAYOUT("IsSunFreeDay",
           0,
           0,
           3,
           3,
           "FreeDayBox"),
// END FreeDayBox Group
  };


  /**
   * get the layout definition for the job stream header.
   *
   * @return the <code>JSCustomizerLayoutInfo[]</code> value
   */
  public JSCustomizerLayoutInfo[] getLayout() {
    // Returns the shared static array itself, so a caller that changes an element changes the
    // layout seen by every instance.
    return layout;
  }
}

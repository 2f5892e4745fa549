package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

/**
 * Grid placement for the R/3 job page of the R/3 job definition editor: the name first.
 */
public class R3DefinitionLayout extends JSCustomizerLayoutManager
{
  /**
   * One entry per property of the R/3 job page, by property name. The entries are placed in this
   * order.
   */
  private final static JSCustomizerLayoutInfo[] layout = {
      LAYOUT("JobName", 1, 1, 1, 2, null),
      LAYOUT("JobId", 2, 1, 2, 2, null),
      LAYOUT("JobClass", 3, 1, 3, 2, null),
      LAYOUT("TargetHost", 4, 1, 4, 2, null) };

  /**
   * This is the one shared static array, so a change to an entry made through it affects every
   * instance.
   */
  public JSCustomizerLayoutInfo[] getLayout()
  {
    return layout;
  }
}

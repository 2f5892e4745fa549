/*
 * Adds the start time, deadline, time zone and repeat range controls to the layout inherited for
 * the absolute time restriction customizer. A static table holds seven layout entries, and
 * getLayout appends them after the parent's entries in a fresh array on each call. Box entries
 * carry a localized title as their last argument, while each inner field names its enclosing box
 * there instead.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * <p>Title: JssJobAbsTimeRestrictionLayout</p>
 * <p>Description: Layout for JssJobAbsTimeCustomizer</p>
 */
public class JssJobAbsTimeRestrictionLayout
	extends com.syrerio.jsc.beans.JssJobAbsTimeRestrictionLayout
{
	private static final String className = "com.syrerio.jsc.tws.extensions.JssJobAbsTimeRestrictionLayout";
  
 	/* ************************************************************************ */
	/* Constants                                                                */
	/* ************************************************************************ */
  protected static final int LAST_POS = 4;
  /**
   * These bundles must be declared above the layout table. Static initializers run in textual
   * order, so placing them below would leave them null when the table calls getString.
   */
  protected static ResourceBundle nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
  protected static ResourceBundle nlsMaestro = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  
  /* ************************************************************************ */
	/* Variables                                                                */
	/* ************************************************************************ */  
  //The layout entries added to the parent layout
  static private final JSCustomizerLayoutInfo[] layout =
                      new JSCustomizerLayoutInfo[] {
                        JSCustomizerLayoutManager.LAYOUT("StartTimeBox", 1, 1, 3, 1, nlsResources.getString("StartTimeText")),
                        JSCustomizerLayoutManager.LAYOUT("StartTime", 1, 0, 1, 1, "StartTimeBox"),
                        JSCustomizerLayoutManager.LAYOUT("DeadlineBox", 2, 1, 3, 1, nlsResources.getString("DeadlineTimeText")),
                        JSCustomizerLayoutManager.LAYOUT("DeadlineTime", 1, 0, 1, 1, "DeadlineBox"),
                        JSCustomizerLayoutManager.LAYOUT("TimeZone", 3, 1, 3, 2, null),
                        JSCustomizerLayoutManager.LAYOUT("EveryBox", 4, 1, 4, 1, nlsMaestro.getString("RepeatRange.TITLE")),
                        JSCustomizerLayoutManager.LAYOUT("Every", 1, 0, 1, 1, "EveryBox")

                      };
  
  /* ************************************************************************ */
	/* Constructors                                                             */
	/* ************************************************************************ */
  public JssJobAbsTimeRestrictionLayout()
  {
    // Nothing is configured here; the combined layout is built on demand by getLayout.
    super();
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className, "::JssJobAbsTimeRestrictionLayout()");
    }
    
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.exiting(className, "::JssJobAbsTimeRestrictionLayout()");
    }
  }
  
  /* ************************************************************************ */
	/* Public methods                                                           */
	/* ************************************************************************ */  
  public JSCustomizerLayoutInfo[] getLayout()
  {
      // With a parent layout of n entries, the result has n + 7 entries: the parent's at indices 0
      // to n - 1 and this class's at n to n + 6. The entries from the static table are the same
      // objects on every call; only the array is new.
      JSCustomizerLayoutInfo[] parentLayout = super.getLayout();
      JSCustomizerLayoutInfo[] layoutFinal =
          new JSCustomizerLayoutInfo[ parentLayout.length + layout.length ];
      System.arraycopy( parentLayout, 0, layoutFinal, 0, parentLayout.length );
      System.arraycopy( layout, 0, layoutFinal, parentLayout.length, layout.length );
      return layoutFinal;
  }
}

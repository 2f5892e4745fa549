/*
 * Table viewer for workstation class headers that builds each row's popup menu from its
 * presentation info and names the help page for the viewer.
 */
package com.syrerio.jsc.tws.views;

import com.syrerio.console.jc.external.JcMenuContribution;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.beans.WorkstationClassHeader;
import com.syrerio.jsc.util.JSSupportOfSpecificPopup;
import com.syrerio.console.PresInfo;
import com.syrerio.jsc.views.JsBaseTableViewer;

public class JsWorkstationClassViewer extends JsBaseTableViewer {

  public JsWorkstationClassViewer() {
    super();
  }

  protected JcMenuContribution getPopupMenuContribution(
      JssModelComp komp,
      boolean readOnly) {
    JcMenuContribution contributions = new JcMenuContribution();
    // The cast assumes every component passed here is a WorkstationClassHeader; any other type
    // throws ClassCastException.
    PresInfo p_info = ((WorkstationClassHeader) komp).getPresInfo();
    // Without presentation info, callers still get an empty, non-null contribution.
    if (p_info !=  null)
      JSSupportOfSpecificPopup.buildExtendedPopup(p_info, contributions, komp.getActionListener(), readOnly);
    return contributions;
  }

  protected String getViewerHelpID() {
    return "TWSWorkstationClassQueryPropertiesHelpWindow.HELP";
  }
}

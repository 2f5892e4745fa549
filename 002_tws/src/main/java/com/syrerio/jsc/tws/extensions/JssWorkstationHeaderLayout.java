/*
 * Places the property editors of a workstation header customizer on a GridBagLayout, using layout
 * entries looked up by property name. getLayout appends this class's entries to the superclass's
 * list. For each editor, layoutEditor resets the shared label and view constraints, then puts the
 * label and component either on the outer panel or inside a titled group panel. Group panels are
 * made on first use and kept in groupTable by group name. Layout coordinates are 1-based and
 * become 0-based grid cells.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.util.JSCustomizerLayoutInfo;
import com.syrerio.jsc.util.JSCustomizerLayoutManager;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyDescriptor;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class JssWorkstationHeaderLayout extends com.syrerio.jsc.beans.JssWorkstationHeaderLayout {
  private static final String className = "com.syrerio.jsc.tws.extensions.JssWorkstationHeaderLayout";

  private static final ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  /**
   * Serves as the key of the group entry, as the group field of each member entry and as the
   * border title, so all of these share the localized text read at class load.
   */
  private static String OPTIONS_LABEL = JssWorkstationHeaderLayout.nlsResources.getString("Options.LABEL");

  private static final JSCustomizerLayoutInfo[] layout;  
  
  public JssWorkstationHeaderLayout() { 
    if (JSCTwsExtensionsLogger.TraceLog.isLogging())
      JSCTwsExtensionsLogger.TraceLog.entering(JssWorkstationHeaderLayout.className,"::JssWorkstationHeaderLayout()");
    
    if (JSCTwsExtensionsLogger.TraceLog.isLogging())
      JSCTwsExtensionsLogger.TraceLog.exiting(JssWorkstationHeaderLayout.className,"::JssWorkstationHeaderLayout()");
  
   }

   /**
    * Builds a new array on each call, with the superclass entries first and the 19 local ones
    * after them. With 5 inherited entries the result has 24, and the local ones sit at indices 5
    * to 23.
    */
   public JSCustomizerLayoutInfo[] getLayout() {
     JSCustomizerLayoutInfo[] tmp = super.getLayout();
     JSCustomizerLayoutInfo[] ret = new JSCustomizerLayoutInfo[tmp.length + JssWorkstationHeaderLayout.layout.length];
     
     System.arraycopy(tmp, 0, ret, 0, tmp.length);
     System.arraycopy(JssWorkstationHeaderLayout.layout, 0, ret, tmp.length, JssWorkstationHeaderLayout.layout.length);
     return ret;
   }

   
   
 /**
  * Called once per property editor. gbcLabel and gbcView are shared fields that earlier calls
  * leave altered (width 2, fill HORIZONTAL, group spans), so both are replaced with fresh
  * one-cell, unfilled, north-west defaults before placement.
  */
 public void layoutEditor(JSGenericCustomizer caller, PropertyDescriptor pd, Component comp, JLabel l) {
   // The instance is itself a Hashtable keyed by property name. A name with no entry gives null,
   // and reading group_name below then throws NullPointerException.
   JSCustomizerLayoutInfo newLyInfo = (JSCustomizerLayoutInfo)((Hashtable)this).get(pd.getName());
  
   ((JSCustomizerLayoutManager)this).gbcLabel = new GridBagConstraints();
   ((JSCustomizerLayoutManager)this).gbcLabel.weightx = 0.5; 
   ((JSCustomizerLayoutManager)this).gbcLabel.fill = GridBagConstraints.NONE; 
   ((JSCustomizerLayoutManager)this).gbcLabel.insets = new Insets(JSCustomizerLayoutManager.INSET_TOP, JSCustomizerLayoutManager.INSET_LEFT, JSCustomizerLayoutManager.INSET_BOTTOM, JSCustomizerLayoutManager.INSET_RIGHT); 
   ((JSCustomizerLayoutManager)this).gbcLabel.anchor = GridBagConstraints.NORTHWEST;
   ((JSCustomizerLayoutManager)this).gbcLabel.gridwidth = 1;
   ((JSCustomizerLayoutManager)this).gbcLabel.gridheight = 1;
   ((JSCustomizerLayoutManager)this).gbcView = new GridBagConstraints();
   ((JSCustomizerLayoutManager)this).gbcView.weightx = 1.0; 
   ((JSCustomizerLayoutManager)this).gbcView.fill = GridBagConstraints.NONE; 
   ((JSCustomizerLayoutManager)this).gbcView.insets = new Insets(JSCustomizerLayoutManager.INSET_TOP, JSCustomizerLayoutManager.INSET_LEFT, JSCustomizerLayoutManager.INSET_BOTTOM, JSCustomizerLayoutManager.INSET_RIGHT); 
   ((JSCustomizerLayoutManager)this).gbcView.anchor = GridBagConstraints.NORTHWEST;
   ((JSCustomizerLayoutManager)this).gbcView.gridwidth = 1;
   ((JSCustomizerLayoutManager)this).gbcView.gridheight = 1;
    
   if (newLyInfo.group_name == null)
     layoutForNonGroup(newLyInfo,l,comp);
   else 
     layoutEditorForGroup(newLyInfo,l,comp); } // layoutEditor method
 
 
 /**
  * A non-zero label_y places a label, and each coordinate is reduced by one, so label_y 3 and
  * label_x 1 put the label at gridy 2, gridx 0.
  */
 private void layoutForNonGroup(JSCustomizerLayoutInfo lyInfo, JLabel l,Component comp) {
    if (lyInfo.label_y != 0) {
      ((JSCustomizerLayoutManager)this).gbcLabel.gridheight = lyInfo.height;
      ((JSCustomizerLayoutManager)this).gbcLabel.gridy = lyInfo.label_y - 1;
      ((JSCustomizerLayoutManager)this).gbcLabel.gridx = lyInfo.label_x - 1;
      // When the editor sits in column 1 on the row just below the label (for example label_y 4,
      // prop_y 5), the label spans both columns.
      if (lyInfo.prop_x == 1 && 
	  lyInfo.prop_y == lyInfo.label_y + 1)
	((JSCustomizerLayoutManager)this).gbcLabel.gridwidth = 2;
      ((JSCustomizerLayoutManager)this).gbl.setConstraints(l, ((JSCustomizerLayoutManager)this).gbcLabel);
      ((JSCustomizerLayoutManager)this).ivGridBagPanel.add(l);
    } // if there's a label
    ((JSCustomizerLayoutManager)this).gbcView.gridheight = lyInfo.height;
    ((JSCustomizerLayoutManager)this).gbcView.gridy = lyInfo.prop_y - 1;
    ((JSCustomizerLayoutManager)this).gbcView.gridx = lyInfo.prop_x - 1;
    //if its on same row as a propt, occupy only one unit
    if(lyInfo.label_x != 0)
       ((JSCustomizerLayoutManager)this).gbcView.gridwidth=1;
    //else if the property must be placed on entire row, ocuppy 2 units
    else if(lyInfo.useEntireRow)
      ((JSCustomizerLayoutManager)this).gbcView.gridwidth=2;
    else
      ((JSCustomizerLayoutManager)this).gbcView.gridwidth=1;
    // The same below-the-label case overrides the width chosen above, so the editor also spans
    // both columns.
    if (lyInfo.prop_x == 1 && 
	lyInfo.prop_y == lyInfo.label_y + 1)
      ((JSCustomizerLayoutManager)this).gbcView.gridwidth = 2;
    ((JSCustomizerLayoutManager)this).gbl.setConstraints(comp, ((JSCustomizerLayoutManager)this).gbcView);
    ((JSCustomizerLayoutManager)this).ivGridBagPanel.add(comp); 
 } //layoutForNonGroup method
 
 
 /**
  * Unlike the non-group path, the label is placed only when label_x is non-zero, and the editor's
  * height stays at 1. Components go through the group panel's own GridBagLayout, not the outer
  * gbl.
  */
 private void layoutEditorForGroup(JSCustomizerLayoutInfo lyInfo, JLabel l,Component comp) {
   JPanel groupPanel = null;
   if (!((JSCustomizerLayoutManager)this).groupTable.isEmpty()) // if there are groups
     groupPanel = (JPanel)((JSCustomizerLayoutManager)this).groupTable.get(lyInfo.group_name); // look for this group
   // The panel goes onto the outer panel with gbcLabel temporarily widened and filled. Fill and
   // width are restored afterwards because the same object lays out the member's label just below.
   if (groupPanel == null) { // if not found, create it
     // The group's own entry is stored under the group name, the same key its members carry as
     // group_name.
     JSCustomizerLayoutInfo groupLyInfo = (JSCustomizerLayoutInfo)((Hashtable)this).get(lyInfo.group_name);
     groupPanel = new JPanel();
     groupPanel.setLayout(new GridBagLayout());
     // The group's prop_y is used as the panel's column span. With GROUP(OPTIONS_LABEL, 1, 13, 13,
     // 2) the panel sits at row 0, column 12 and spans 13 columns, stretched horizontally by fill
     // HORIZONTAL.
     groupPanel.setBorder(new TitledBorder(new EtchedBorder(), groupLyInfo.group_name));
     ((JSCustomizerLayoutManager)this).groupTable.put(lyInfo.group_name, groupPanel);
     ((JSCustomizerLayoutManager)this).gbcLabel.gridy = groupLyInfo.label_y - 1;
     ((JSCustomizerLayoutManager)this).gbcLabel.gridx = groupLyInfo.label_x - 1;
     ((JSCustomizerLayoutManager)this).gbcLabel.gridwidth = groupLyInfo.prop_y;
     ((JSCustomizerLayoutManager)this).gbcLabel.fill = GridBagConstraints.HORIZONTAL;
     ((JSCustomizerLayoutManager)this).gbl.setConstraints(groupPanel, ((JSCustomizerLayoutManager)this).gbcLabel);
     ((JSCustomizerLayoutManager)this).ivGridBagPanel.add(groupPanel);
     ((JSCustomizerLayoutManager)this).gbcLabel.fill = GridBagConstraints.NONE;
     ((JSCustomizerLayoutManager)this).gbcLabel.gridwidth = 1;
   }  // if group not exists , create it
   GridBagLayout gbl = (GridBagLayout)groupPanel.getLayout();
   ((JSCustomizerLayoutManager)this).gbcLabel.gridy = lyInfo.label_y - 1;
   ((JSCustomizerLayoutManager)this).gbcLabel.gridx = lyInfo.label_x - 1;
   if (lyInfo.label_x != 0) { // if label exists
     if (lyInfo.prop_x == 1 && 
	 lyInfo.prop_y == lyInfo.label_y + 1)
       ((JSCustomizerLayoutManager)this).gbcLabel.gridwidth = 2;
     gbl.setConstraints(l, ((JSCustomizerLayoutManager)this).gbcLabel);
     groupPanel.add(l);
   } // if label exists
   ((JSCustomizerLayoutManager)this).gbcView.gridy = lyInfo.prop_y - 1;
   ((JSCustomizerLayoutManager)this).gbcView.gridx = lyInfo.prop_x - 1;
   // Without a label, a JCheckBox keeps the width of 1 set in layoutEditor, while any other editor
   // spans two columns.
   if (lyInfo.label_x != 0)//if its on same row as a propt, occupy only one unit
     ((JSCustomizerLayoutManager)this).gbcView.gridwidth = 1;
    else if (!(comp instanceof JCheckBox))//else if the property must be placed on entire row, ocuppy 2 units   
                   ((JSCustomizerLayoutManager)this).gbcView.gridwidth = 2;
     if (lyInfo.prop_x == 1 && 
  	 lyInfo.prop_y == lyInfo.label_y + 1) { 
       ((JSCustomizerLayoutManager)this).gbcView.gridwidth = 2;
       ((JSCustomizerLayoutManager)this).gbcView.fill = GridBagConstraints.HORIZONTAL;
    	}
     // gbcView is shared, so a HORIZONTAL fill set just above stays until the next layoutEditor
     // call resets it.
     gbl.setConstraints(comp, ((JSCustomizerLayoutManager)this).gbcView);
     groupPanel.add(comp); 
 } // layoutEditorForGroup method
  
 
 
 static {
   // The ten entries with a null group go straight onto the outer panel. The eight entries naming
   // OPTIONS_LABEL go inside the panel that the GROUP entry describes. That entry must be in the
   // table under OPTIONS_LABEL before the first member is laid out.
   layout = new JSCustomizerLayoutInfo[] {
     JSCustomizerLayoutManager.LAYOUT("Name", 3, 1, 3, 2, null),
     JSCustomizerLayoutManager.LAYOUT("NodeName", 4, 1, 4, 2, null),
     JSCustomizerLayoutManager.LAYOUT("TCPAddress", 5, 1, 5, 2, null),
     JSCustomizerLayoutManager.LAYOUT("OSType", 6, 1, 6, 2, null),
     JSCustomizerLayoutManager.LAYOUT("Domain", 7, 1, 7, 2, null),
     JSCustomizerLayoutManager.LAYOUT("TimeZone", 8, 1, 8, 2, null),
     JSCustomizerLayoutManager.LAYOUT("Description", 9, 1, 9, 2, null),
     JSCustomizerLayoutManager.LAYOUT("Encryption", 10, 1, 10, 2, null),
     JSCustomizerLayoutManager.LAYOUT("Firewall", 0, 1, 11, 1, null), // place property on entire row
     JSCustomizerLayoutManager.LAYOUT("SSLPort", 12, 1, 12, 2, null),
 
     JSCustomizerLayoutManager.GROUP(JssWorkstationHeaderLayout.OPTIONS_LABEL, 1, 13, 13, 2),
     JSCustomizerLayoutManager.LAYOUT("CpuType", 1, 1, 1, 2, JssWorkstationHeaderLayout.OPTIONS_LABEL),
     JSCustomizerLayoutManager.LAYOUT("AutoLink", 0, 0, 2, 1, JssWorkstationHeaderLayout.OPTIONS_LABEL),
     JSCustomizerLayoutManager.LAYOUT("Ignore", 0, 0, 2, 2, JssWorkstationHeaderLayout.OPTIONS_LABEL),
     JSCustomizerLayoutManager.LAYOUT("FullStatus", 0, 0, 3, 1, JssWorkstationHeaderLayout.OPTIONS_LABEL),
     JSCustomizerLayoutManager.LAYOUT("ResolveDep", 0, 0, 3, 2, JssWorkstationHeaderLayout.OPTIONS_LABEL),
     JSCustomizerLayoutManager.LAYOUT("Server", 4, 1, 4, 2, JssWorkstationHeaderLayout.OPTIONS_LABEL),
     JSCustomizerLayoutManager.LAYOUT("AccessMethod", 5, 1, 5, 2, JssWorkstationHeaderLayout.OPTIONS_LABEL),
     JSCustomizerLayoutManager.LAYOUT("HostCPU", 6, 1, 6, 2, JssWorkstationHeaderLayout.OPTIONS_LABEL)
   };

 } // initializer
  
}

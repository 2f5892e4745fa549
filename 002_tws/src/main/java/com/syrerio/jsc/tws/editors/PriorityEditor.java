package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JssAStreamHeader;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Class:       PriorityEditor.java
 * Description: Panel used to display pane for Edit Priority
 *--------------------------------------------------------------------------
 */
public class PriorityEditor
{
  /**
   * Written nowhere in this class.
   */
  private short                           priorPriority       = 0;

  private JobInstancePriorityPropertyEditor priorityPropEditor  = null;

  // the resource datas and the key values
  private static ResourceBundle nlsMaestroResources         = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  /**
   * The class constructor.
   * 
   * @param aParentDlg JSPropDialog the dialog to fill and show
   * @param multiple boolean whether several job streams are selected
   * @param jobStreamBean JssJobStreamInstanceHeader jobStreamBean
   */
  public PriorityEditor(JSPropDialog aParentDlg, boolean multiple, JssJobStreamInstanceHeader jobStreamBean)
  {
    // The cast requires the bean to also be a JssAStreamHeader, or it fails.
    short    currentPriority   = ((JssAStreamHeader)jobStreamBean).getPriority();
    JPanel   currentPanel      = null;
    JPanel   priorityPanel     = null;
    JPanel   panel             = null;
    
    this.priorityPropEditor    = new JobInstancePriorityPropertyEditor();

    aParentDlg.setTitle(nlsMaestroResources.getString("JobStreamInstancePriority.TITLE"));

    panel         = new JPanel(new GridLayout(2, 1));
    priorityPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    currentPanel  = new JPanel(new FlowLayout(FlowLayout.LEFT));

    // Customize the JSSWidgetBroker property editor for the priority
    this.priorityPropEditor.setRequired(false);
    // The default offered is the stream's original priority, not its current one.
    this.priorityPropEditor.setDefaultPriority(new Short(jobStreamBean.getOrigPriority()));

    // With one stream selected, the current priority is shown and preselected. With several, the
    // label is empty and the value is -1.
    if (!multiple)
    {
      
    	String labelAux = "";
    	
    	// -1 here means no priority, so the label shows nothing after the colon.
    	if(currentPriority != -1){
			labelAux = (new Short(currentPriority)).toString();
		}
    	
      JLabel currentLabel = new JLabel(nlsMaestroResources.getString("JobStreamInstanceCurrentPriority.LABEL")
                                     + ": " + labelAux);
      currentPanel.add(currentLabel);
      this.priorityPropEditor.setValue(new Short(currentPriority));
    }
    else
    {
      JLabel currentLabel = new JLabel("");
      currentPanel.add(currentLabel);
      this.priorityPropEditor.setValue(new Short((short)-1));
    }
    
    JLabel priorityLabel = new JLabel(nlsMaestroResources.getString("JobStreamInstanceNewPriority.LABEL")
                                      + "  ");
    priorityPanel.add(priorityLabel);
    priorityPanel.add(this.priorityPropEditor.getCustomEditor());
    panel.add(currentPanel);
    panel.add(priorityPanel);

    aParentDlg.add(panel);

    // The help button is keyed by the simple class name. For example,
    // "com.syrerio.jsc.tws.editors.PriorityEditor" becomes "PriorityEditor".
    String cName           = getClass().getName();
    String shortClass      = cName.substring(cName.lastIndexOf(".") + 1);

    // Display the help button
    aParentDlg.addHelpButton(shortClass);
    // If the dialog is modal, this call blocks, so getPriority can be read once the constructor
    // returns.
    aParentDlg.setVisible(true);
  }

  /**
   * Returns the priority modified
   */
  public Short getPriority()
  {
    // The cast fails if the editor ever holds a non-Short value.
    return (Short)this.priorityPropEditor.getValue();
  }

  /**
   * Set the priority modified
   */
  public void setPriority(short newPriority)
  {
    this.priorityPropEditor.setValue(new Short(newPriority));
  }
}

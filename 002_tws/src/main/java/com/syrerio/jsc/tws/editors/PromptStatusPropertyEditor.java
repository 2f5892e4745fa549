/*
 * A bean property editor for a prompt instance status, shown as a four-entry combo box of
 * localized labels for not asked, asked, answered yes and answered no. The text side works with
 * those labels. getValue returns an Integer code from 0 to 3 that equals the combo index, and
 * setValue accepts either such an Integer or a label String. Any unmatched code or label selects
 * not asked.
 */
package com.syrerio.jsc.tws.editors;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

public class PromptStatusPropertyEditor
  extends PropertyEditorSupport
{

  protected static ResourceBundle
    nlsMaestroResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  // Possible values in this field
  public static String NOT_ASKED_TEXT = nlsMaestroResources.getString("PromptInstanceNotAsked");
  public static String ASKED_TEXT = nlsMaestroResources.getString("PromptInstanceAsked");
  public static String ANSWERED_YES_TEXT = nlsMaestroResources.getString("PromptInstanceAnsYes");  
  public static String ANSWERED_NO_TEXT = nlsMaestroResources.getString("PromptInstanceAnsNo");    

  //
  // the following ints are to map strings to positions in the combo box
  //
  public static int NOT_ASKED = 0;
  public static int ASKED = 1;
  public static int YES = 2;
  public static int NO = 3;


  /**
   * The static block fills the slots by the index constants, so NOT_ASKED through NO must stay 0
   * to 3 for getValue's codes to line up with the list.
   */
  protected static String [] strArray = new String [4];
  private JComboBox comboBox = new JComboBox(strArray);

  static {
    strArray[NOT_ASKED] = NOT_ASKED_TEXT;
    strArray[ASKED] = ASKED_TEXT;
    strArray[YES] = ANSWERED_YES_TEXT;
    strArray[NO] = ANSWERED_NO_TEXT;           

  }

  public PromptStatusPropertyEditor() {
    comboBox.setSelectedIndex(0);
  }

  public String getAsText() {
    return (String) comboBox.getSelectedItem();


  }

  public void setAsText(String newValue) {
    if (newValue.equals(ASKED_TEXT)) {
      comboBox.setSelectedIndex(ASKED);
    } else if (newValue.equals(ANSWERED_YES_TEXT)) {
      comboBox.setSelectedIndex(YES);
    }  else if (newValue.equals(ANSWERED_NO_TEXT)) {
      comboBox.setSelectedIndex(NO);
    } else
        comboBox.setSelectedIndex(NOT_ASKED);
  }

  /**
   * The codes are fixed literals that match the index constants. For example, selecting the
   * answered-no entry gives index 3 and returns Integer 3.
   */
  public Object getValue() {
    if (comboBox.getSelectedIndex()==ASKED) {
      return new Integer(1);
    } else if (comboBox.getSelectedIndex()==YES) {
      return new Integer(2);
    } else if (comboBox.getSelectedIndex()==NO) {
      return new Integer(3);
    } else {
      return new Integer(0);
    }
  }

  /**
   * An Integer such as 2 selects the answered-yes entry, and a String is matched against the
   * labels; each of these branches fires a change event. Other types, including null, leave the
   * selection alone and fire nothing.
   */
  public void setValue(Object newValue) {
    //Depending on newValue set the combo Box
    // defaults to not Asked if it is neither.
    boolean c = newValue instanceof Integer;
    if (c) {
        if ( ((Integer)newValue).intValue() == 1)
          comboBox.setSelectedIndex(ASKED);
         else if ( ((Integer)newValue).intValue() == 2)
          comboBox.setSelectedIndex(YES);
         else if ( ((Integer)newValue).intValue() == 3)
           comboBox.setSelectedIndex(NO);
         else
          comboBox.setSelectedIndex(NOT_ASKED);
      firePropertyChange();
    }
    c = newValue instanceof String;
    if (c) {
      String s = (String)newValue;
      if (s.equals(ASKED_TEXT))
        comboBox.setSelectedIndex(ASKED);
      else if  (s.equals(ANSWERED_YES_TEXT))
        comboBox.setSelectedIndex(YES);
      else if  (s.equals(ANSWERED_NO_TEXT))
        comboBox.setSelectedIndex(NO);	   
      else
        comboBox.setSelectedIndex(NOT_ASKED);
      firePropertyChange();
    }

  }

  public boolean supportsCustomEditor() {
    return true;
  }

  public Component getCustomEditor() {
    return (java.awt.Component)comboBox;
  }

  public String toString() {
    return getAsText();
  }


}

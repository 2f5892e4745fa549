/*
 * Describes the twelve properties of an R3Step that the bean framework edits. Each row of
 * PROPERTIES pairs a property name with the resource key of its label and the class name of its
 * editor. getBasePropertyDescriptors turns each row, in table order, into a PropertyDescriptor
 * whose label comes from the JSMaestroResources bundle.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * The properties of an R/3 step and their editors, as the {@link R3StepHandler} takes them.
 */
public class R3StepBeanInfo extends JssGenericBeanInfo
{
  /**
   * Package prefix shared by every editor class name in PROPERTIES.
   */
  private static final String ED = "com.syrerio.jsc.tws.editors.";

  /** Name, label key and editor of each property. */
  private static final String[][] PROPERTIES = {
      { "Type", "R3Step.TYPE", ED + "R3TypePropertyEditor" },
      { "JobName", "R3Step.PROGRAM", ED + "TextPropertyEditor" },
      { "UserName", "SapUserName.LABEL", ED + "TextPropertyEditor" },
      { "VarParam", "Stepcon.VARIANT", ED + "VariantNameEditor" },
      { "Host", "R3Step.HOST", ED + "TextPropertyEditor" },
      { "Copies", "R3Step.COPIES", ED + "TextPropertyEditor" },
      { "PrintDest", "R3Step.PRINTER", ED + "TextPropertyEditor" },
      { "ListLine", "R3Step.LINES", ED + "TextPropertyEditor" },
      { "NumCols", "R3Step.COLUMNS", ED + "TextPropertyEditor" },
      { "PrintImmed", "R3Step.PRINTNOW", ED + "R3PrintImmed" },
      { "Recipient", "R3Step.RECIPIENT", ED + "TextPropertyEditor" },
      { "JobWait", "R3Step.WAIT", ED + "R3JobWait" } };

  protected PropertyDescriptor[] getBasePropertyDescriptors()
  {
    ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    PropertyDescriptor[] pd = new PropertyDescriptor[PROPERTIES.length];
    try
    {
      for (int i = 0; i < pd.length; i++)
      {
        // This constructor finds the read and write methods by bean naming, so each name needs a
        // matching getter or is-method and a setter on R3Step. For example, "PrintImmed" resolves
        // to getPrintImmed and setPrintImmed(boolean).
        pd[i] = new PropertyDescriptor(PROPERTIES[i][0], R3Step.class);
        pd[i].setDisplayName(nls.getString(PROPERTIES[i][1]));
        // The editor is loaded by its full class name, so a misspelt name raises
        // ClassNotFoundException here.
        pd[i].setPropertyEditorClass(Class.forName(PROPERTIES[i][2]));
      }
    } catch (IntrospectionException | ClassNotFoundException e)
    {
      // Either failure becomes an unchecked exception that carries only the message text, so one
      // bad row stops the whole list instead of leaving a gap in it.
      throw new IllegalStateException(e.toString());
    }
    return pd;
  }
}

package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssGenericBeanInfo;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * The properties of an R/3 job on the first page of the R/3 job definition editor: its name, its
 * class and its target host; the id the R/3 system gave it is only shown.
 */
public class R3DefinitionBeanInfo extends JssGenericBeanInfo
{
  protected PropertyDescriptor[] getBasePropertyDescriptors()
  {
    // The bundle is looked up on every call.
    ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    try
    {
      PropertyDescriptor[] pd = {
          new PropertyDescriptor("JobName", R3Definition.class),
          new PropertyDescriptor("JobId", R3Definition.class, "getJobId", null),
          new PropertyDescriptor("JobClass", R3Definition.class),
          new PropertyDescriptor("TargetHost", R3Definition.class) };
      // Index-aligned with the descriptors above.
      String[] labels = { "SapJobName.LABEL", "SapJobId.LABEL", "R3Def.CLASS", "R3Def.TARGETHOST" };
      for (int i = 0; i < pd.length; i++)
      {
        pd[i].setDisplayName(nls.getString(labels[i]));
        pd[i].setPropertyEditorClass(TextPropertyEditor.class);
      }
      return pd;
    } catch (IntrospectionException e)
    {
      throw new IllegalStateException(e.toString());
    }
  }
}

package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * The properties of the status of an R/3 job, as the status window shows them: its name, its id
 * and its status.
 */
public class R3JobStatusBeanInfo extends JssGenericBeanInfo
{
  protected PropertyDescriptor[] getBasePropertyDescriptors()
  {
    ResourceBundle nls = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    // Each pair is the property name and the key of its label. The getter is "get" plus the name.
    String[][] props = { { "JobName", "SapJobName.LABEL" }, { "JobId", "SapJobId.LABEL" }, { "Status", "Sapjob.STATUS" } };
    PropertyDescriptor[] pd = new PropertyDescriptor[props.length];
    try
    {
      for (int i = 0; i < pd.length; i++)
      {
        // No setter is given, so each property is read-only.
        pd[i] = new PropertyDescriptor(props[i][0], R3JobStatus.class, "get" + props[i][0], null);
        pd[i].setDisplayName(nls.getString(props[i][1]));
      }
    } catch (IntrospectionException e)
    {
      // A property with no matching getter on R3JobStatus ends here as an unchecked exception.
      throw new IllegalStateException(e.toString());
    }
    return pd;
  }
}

package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssGenericBeanInfo;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * Descriptors of an ad hoc prompt of the database: its text, under the name that
 * AdHocPromptDependencyHandler gives a column and a constrained editor.
 */
public class AdHocPromptDependencyBeanInfo extends JssGenericBeanInfo
{
   /**
    * This must match the bean's getPromptText and setPromptText and its "PromptText" events.
    */
   public static final String PROMPT_TEXT = "PromptText";

   protected PropertyDescriptor[] getBasePropertyDescriptors()
   {
      try
      {
         // The accessor names are built from PROMPT_TEXT, so renaming the property means renaming
         // both methods.
         PropertyDescriptor text = new PropertyDescriptor(PROMPT_TEXT, AdHocPromptDependency.class,
               "get" + PROMPT_TEXT, "set" + PROMPT_TEXT);
         // A missing key throws MissingResourceException, which the catch below does not take.
         text.setDisplayName(ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources")
               .getString("AdHocPromptText.COLUMN"));
         text.setPropertyEditorClass(TextPropertyEditor.class);
         return new PropertyDescriptor[] { text };
      }
      catch (IntrospectionException e)
      {
         // The failure is rethrown unchecked with only its text; the cause is not kept.
         throw new IllegalStateException(e.toString());
      }
   }
}

/*
 * Describes the bean properties of AdHocPromptDependencyInstance for JavaBeans introspection: six
 * PropertyDescriptor objects, each with a localized display name and a property editor class, are
 * built once in the static initializer and handed to the generic bean info base by
 * getBasePropertyDescriptors. Accessor names are formed by prefixing get or set to the string
 * constants, and the PDINDEX constants fix each descriptor's slot in the shared props array. Bean
 * and editor classes are loaded by name through classForName and cached in static fields, so one
 * loaded class can serve several descriptors.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/*******************************************************************************
* Descriptors
* -----------------------------------------------------------------------------
* AdHocPromptDependencyInstance JavaBeans descriptors
* 
*/

public class AdHocPromptDependencyInstanceBeanInfo
    extends JssGenericBeanInfo
{
   /**
    * Loaded in the static initializer; the display names come from its COLUMN keys, and a missing
    * key throws MissingResourceException into the catch below.
    */
   private static ResourceBundle nlsResources;
    // descriptor index constants
   public static final int PDINDEX_WORKSTATION = 0;
   /**
    * These are slots in props, not table columns; the instance handler orders columns on its own,
    * placing PromptText at 0 and Workstation at 1. PD_NUM must stay one past the highest index, as
    * it sizes the array.
    */
   public static final int PDINDEX_PROMPTTEXT = 1;
   public static final int PDINDEX_PROMPTNUM = 2;
   public static final int PDINDEX_STATUS = 3;
   public static final int PDINDEX_INTERNAL_STATUS = 4;
   public static final int PDINDEX_REPLY = 5;
   
   public static final int PD_NUM = 6;
   
   /**
    * Static initializers run in text order and adHocInstanceClass has no initializer of its own,
    * so it is still null here and classForName always loads the class. Reading the field by simple
    * name before its declaration would be an illegal forward reference, hence the qualified name;
    * as an assignment target the simple name is allowed.
    */
   private static Class beanClass =
      (AdHocPromptDependencyInstanceBeanInfo.adHocInstanceClass != null)
      ? AdHocPromptDependencyInstanceBeanInfo.adHocInstanceClass
      : (adHocInstanceClass =
         classForName("com.syrerio.jsc.tws.beans.AdHocPromptDependencyInstance"));
   /**
    * Populated in the static initializer
    */
   private static PropertyDescriptor props[] = new PropertyDescriptor[PD_NUM];
    // attribute string constants
   public static final String WORKSTATION = "Workstation";
   /**
    * Property names that double as accessor stems: for example "get" + PROMPT_STATUS_AS_STRING
    * gives getStatusAsString. The AsString forms name the accessors behind PromptNum, Status,
    * InternalStatus and Reply.
    */
   public static final String PROMPT_TEXT = "PromptText";
   public static final String PROMPT_NUM = "PromptNum";
   public static final String PROMPT_NUM_AS_STRING = "PromptNumAsString";
   public static final String PROMPT_STATUS = "Status";
   public static final String PROMPT_STATUS_AS_STRING = "StatusAsString";
   public static final String PROMPT_INTERNAL_STATUS = "InternalStatus";
   public static final String PROMPT_INTERNAL_STATUS_AS_STRING = "InternalStatusAsString";
   public static final String PROMPT_REPLY = "Reply";
   public static final String PROMPT_REPLY_AS_STRING = "ReplyAsString";
   
   
    // class name string constants
    /**
     * Fully qualified class name. Used when tracing.
     */
   private static final String className = "com.syrerio.jsc.tws.beans.AdHocPromptDependencyInstanceBeanInfo";
    /**
     * Class caches filled on first use by the conditional expressions in the static initializer,
     * so each class is looked up once and then reused, as stringLabelEditorClass is for three
     * descriptors.
     */
    static Class adHocInstanceClass;
    static Class stringLabelEditorClass;
    static Class textEditorClass;
    static Class dependencyStatusEditorClass;
    static Class promptReplyEditorClass;
   /**
    * Static initializer to build property list
    */
   static
   {
      // Every step sits in one try, so the first failing descriptor, display name or editor step
      // ends the block and leaves later props slots null or without display name or editor.
      try
      {
         nlsResources = ResourceBundle.getBundle(
            "com.syrerio.jsc.tws.resources.JSMaestroResources");
                                                                    
         //create the property descriptors
         props[PDINDEX_WORKSTATION] = new PropertyDescriptor(WORKSTATION,
                                                             beanClass,
                                                             "get"+ WORKSTATION, "set"+ WORKSTATION);                                                                      
                                                             
         // The PropertyDescriptor constructor throws IntrospectionException when the named getter
         // or setter is not found on the bean class.
         props[PDINDEX_PROMPTTEXT] = new PropertyDescriptor(PROMPT_TEXT,
                                                             beanClass,
                                                             "get"+ PROMPT_TEXT, "set"+ PROMPT_TEXT); 
                                    
         // A null write method name makes PromptNum read-only; its value is read as a string
         // through getPromptNumAsString.
         props[PDINDEX_PROMPTNUM] = new PropertyDescriptor(PROMPT_NUM,
                                                             beanClass,
                                                             "get"+ PROMPT_NUM_AS_STRING,
                                                             null);
                                                             
         // Status is read and written in its string form, through getStatusAsString and
         // setStatusAsString.
         props[PDINDEX_STATUS] = new PropertyDescriptor(PROMPT_STATUS,
                                                             beanClass,
                                                             "get"+ PROMPT_STATUS_AS_STRING,
                                                             "set"+ PROMPT_STATUS_AS_STRING);                                   
         // Read-only like PromptNum, read through getInternalStatusAsString.
         props[PDINDEX_INTERNAL_STATUS] = new PropertyDescriptor(PROMPT_INTERNAL_STATUS,
                                                             beanClass,
                                                             "get"+ PROMPT_INTERNAL_STATUS_AS_STRING,
                                                             null);                                                                                                     
         
         props[PDINDEX_REPLY] = new PropertyDescriptor(PROMPT_REPLY,
                                                             beanClass,
                                                             "get"+ PROMPT_REPLY_AS_STRING,
                                                             "set"+ PROMPT_REPLY_AS_STRING);                                   
                                              
         //set the nls dispalyname into the property descriptors
         props[PDINDEX_WORKSTATION].setDisplayName (
            nlsResources.getString ("PromptInstanceWorkstation.COLUMN"));
         
         props[PDINDEX_PROMPTTEXT].setDisplayName (
            nlsResources.getString ("PromptInstanceText.COLUMN"));
         
         props[PDINDEX_PROMPTNUM].setDisplayName (
               nlsResources.getString ("PromptInstanceNumber.COLUMN"));
                        
         props[PDINDEX_STATUS].setDisplayName (
               nlsResources.getString ("PromptInstanceStatus.COLUMN"));
                        
         props[PDINDEX_INTERNAL_STATUS].setDisplayName (
               nlsResources.getString ("PromptInstanceInternalStatus.COLUMN"));
         
         props[PDINDEX_REPLY].setDisplayName (
                     nlsResources.getString ("PromptInstanceReply.COLUMN"));
         
         //set the property editors
         props[PDINDEX_WORKSTATION].setPropertyEditorClass((stringLabelEditorClass != null)
            ? stringLabelEditorClass : (stringLabelEditorClass = classForName("com.syrerio.jsc.tws.editors.StringLabelPropertyEditor")));
         
         // TextPropertyEditor is the editor type that both prompt dependency handlers check for
         // before attaching prompt description constraints.
         props[PDINDEX_PROMPTTEXT].setPropertyEditorClass((textEditorClass != null)
      	   ? textEditorClass : (textEditorClass = classForName("com.syrerio.jsc.util.widgets.TextPropertyEditor")));
         
         // stringLabelEditorClass was already loaded for Workstation, so the cached class is
         // reused here and again for InternalStatus.
         props[PDINDEX_PROMPTNUM].setPropertyEditorClass((stringLabelEditorClass != null)
            ? stringLabelEditorClass : (stringLabelEditorClass = classForName("com.syrerio.jsc.tws.editors.StringLabelPropertyEditor")));
         
         props[PDINDEX_STATUS].setPropertyEditorClass((dependencyStatusEditorClass != null)
            ? dependencyStatusEditorClass : (dependencyStatusEditorClass = classForName("com.syrerio.jsc.tws.editors.DependencyStatusPropertyEditor")));                                   
         
         props[PDINDEX_INTERNAL_STATUS].setPropertyEditorClass((stringLabelEditorClass != null)
               ? stringLabelEditorClass : (stringLabelEditorClass = classForName("com.syrerio.jsc.tws.editors.StringLabelPropertyEditor")));
         
         props[PDINDEX_REPLY].setPropertyEditorClass((promptReplyEditorClass != null)
               ? promptReplyEditorClass : (promptReplyEditorClass = classForName("com.syrerio.jsc.tws.editors.PromptReplyPropertyEditor")));                                   
      }
      catch (Exception ex)
      {
         // Failures from classForName arrive as NoClassDefFoundError, an Error this catch does not
         // take, so they escape the initializer; only Exception cases end up here.
         if (JSCTwsBeansLogger.TraceLog.isLogging())
         {
            String s = "::staticBlock";// method name

            //log the exception
            JSCTwsBeansLogger.TraceLog.logp(Level.ERROR,className,s,ex.toString());

            //record the exception to see the path b4 returning
            JSCTwsBeansLogger.TraceLog.throwing(className,s,ex);
         }
         // The stack trace is printed whether or not tracing is on.
         ex.printStackTrace();
      }
   }

   /**
    * Creates a new instance of AdHocPromptDependencyInstanceBeanInfo
    */
   public AdHocPromptDependencyInstanceBeanInfo()
   {
      // Instances hold no state of their own; the constructor only traces entry and exit.
      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(className,"::"+"AdHocPromptDependencyInstanceBeanInfo()");

      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(className,"::"+"AdHocPromptDependencyInstanceBeanInfo()");
   }

   /**
    * Code which provides the base property table definitions for this class
    * 
    * @return
    *    The static array of property descriptors defined in the static block
    *    above
    */
   protected PropertyDescriptor[] getBasePropertyDescriptors()
   {
      // Returns the shared static array itself, so every caller sees the same descriptors and a
      // change to any entry affects them all.
      return props;
   }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so lookups can sit in field initializers and conditional expressions without a
     * try.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

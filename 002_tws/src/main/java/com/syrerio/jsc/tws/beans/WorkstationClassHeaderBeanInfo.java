/*
 * Describes the workstation class header bean to the JavaBeans property machinery. A static block
 * builds one descriptor each for the name, creator and last-updated-text properties, gives each a
 * localized column title from a resource bundle and a text property editor, and
 * getBasePropertyDescriptors hands the shared array to the generic superclass. Only the name has a
 * setter; the other two are read-only. The handler and layout classes use the property-name
 * constants defined here, so all three must agree on them.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JssGenericBeanInfo;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

public class WorkstationClassHeaderBeanInfo extends JssGenericBeanInfo {

    // NLS constants & variables
    private static ResourceBundle nlsResources = null;

    // ids of properties
    public static final int PDINDEX_NAME = 0;

    public static final int PDINDEX_CREATOR_USER = 1;

    public static final int PDINDEX_LAST_UPDATED = 2;

    public static final int PD_NUM = 3;

    /**
     * Static initializers run in textual order, so this runs before the static block; the cached
     * field is still null here and gets filled by the lookup. A missing class makes classForName
     * throw an Error, which fails initialization of this whole class.
     */
    private static Class beanClass = (WorkstationClassHeaderBeanInfo.workstationClassHeaderClass == null
            ? (WorkstationClassHeaderBeanInfo.workstationClassHeaderClass =
            classForName("com.syrerio.jsc.tws.beans.WorkstationClassHeader"))
            : WorkstationClassHeaderBeanInfo.workstationClassHeaderClass);

    private static PropertyDescriptor[] props = new PropertyDescriptor[PD_NUM];

    /**
     * Property names passed to PropertyDescriptor; each must match a getter on the bean, e.g.
     * "LastUpdatedAsText" maps to getLastUpdatedAsText.
     */
    public static final String NAME = "Name";

    public static final String CREATOR_USER = "CreatorUser";

    public static final String LAST_UPDATED = "LastUpdatedAsText";

    private static final String className = "com.syrerio.jsc.tws.beans.WorkstationClassHeaderBeanInfo";

    static Class workstationClassHeaderClass;

    static Class textPropertyEditorClass;

    static {
        try {
            // retrieve nls resources
            nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
            // define display properties for class or bean properties
            props[PDINDEX_NAME] = new PropertyDescriptor(NAME, beanClass,
                    "getName", "setName");
            // A null write method makes this property read-only for introspection.
            props[PDINDEX_CREATOR_USER] = new PropertyDescriptor(CREATOR_USER,
                    beanClass, "getCreatorUser", null);
            props[PDINDEX_LAST_UPDATED] = new PropertyDescriptor(LAST_UPDATED,
                    beanClass, "getLastUpdatedAsText", null);
            props[PDINDEX_NAME].setDisplayName(nlsResources
                    .getString("WorkstationClassName.COLUMN"));
            props[PDINDEX_CREATOR_USER].setDisplayName(nlsResources
                    .getString("WorkstationClassCreator.COLUMN"));
            props[PDINDEX_LAST_UPDATED].setDisplayName(nlsResources
                    .getString("WorkstationClassLastUpdated.COLUMN"));
            // specify property editors
            props[PDINDEX_NAME].setPropertyEditorClass(textPropertyEditorClass == null ? (textPropertyEditorClass =
                    classForName("com.syrerio.jsc.util.widgets.TextPropertyEditor"))
                    : textPropertyEditorClass);
            props[PDINDEX_CREATOR_USER].setPropertyEditorClass(textPropertyEditorClass == null ? (textPropertyEditorClass =
                    classForName("com.syrerio.jsc.util.widgets.TextPropertyEditor"))
                    : textPropertyEditorClass);
            props[PDINDEX_LAST_UPDATED].setPropertyEditorClass(textPropertyEditorClass == null ? (textPropertyEditorClass =
                    classForName("com.syrerio.jsc.util.widgets.TextPropertyEditor"))
                    : textPropertyEditorClass);
        } catch (Exception e) {
            if (JSCTwsBeansLogger.TraceLog.isLogging()) {
                JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, className,
                        "::staticBlock", e.toString());
                JSCTwsBeansLogger.TraceLog.throwing(className, "::staticBlock",
                        e);
            }
            e.printStackTrace();
        }
    }

    public WorkstationClassHeaderBeanInfo() {
        // trace entering method
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.entering(className,
                    "::WorkstationClassHeaderBeanInfo()");
        }
        // trace exiting method
        if (JSCTwsBeansLogger.TraceLog.isLogging()) {
            JSCTwsBeansLogger.TraceLog.exiting(className,
                    "::WorkstationClassHeaderBeanInfo()");
        }
    }

    /**
     * Gets base property descriptors.
     * 
     * @return the array of PropertyDescriptor.
     */
    protected PropertyDescriptor[] getBasePropertyDescriptors() {
        // Returns the shared static array itself, so every caller gets the same descriptor
        // objects.
        return props;
    }

    // loads a class by its fully qualified name
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // End of WorkstationClassHeaderBeanInfo

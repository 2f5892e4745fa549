/*
 * Edits whether a run cycle is included or excluded, using two radio buttons whose title and
 * labels come from a resource bundle. The Boolean value maps FALSE to include, which is button 1,
 * and TRUE to exclude, which is button 2. setValue pushes the value into the button group, and
 * itemStateChanged pulls a button click back into the value; each fires a property change.
 */
package com.syrerio.jsc.tws.extensions;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.util.ResourceBundle;

import javax.swing.JRadioButton;

/*******************************************************************************
 * COMPONENT_NAME: IncludeExcludePropertyEditor
 * 
 * FILE_NAME: IncludeExcludePropertyEditor.java
 * 
 * Use this class to edit `included run cycle'
 * 
 * 
 *******************************************************************************/
public class IncludeExcludePropertyEditor extends
        TwoStateRadioButtonPropertyEditor
{
    /**
     * Copyright
     */ 
    public static final String COPYRIGHT = "\nLicensed Materials - Property of Example Vendor\n\n5698-TKS\n\nCopyright Example Vendor Corp. 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.\n";

    private static final String CLASS_REVISION =
        "@(#)97 1.4 twsgui/src/com/syrerio/jsc/tws/extensions/IncludeExcludePropertyEditor.java, twsconsole_tws, jsc_1.3, dev20050218 10/11/02 12:47:54";

    private static final String CLASS_NAME =
        "IncludeExcludePropertyEditor";

    protected static final String title;
    protected static final String labelA;
    protected static final String labelB;

    private JRadioButton includeRadioButton;
    private JRadioButton excludeRadioButton;

    /**
     * The bundle is read once, when the class loads; a missing bundle or key throws
     * MissingResourceException, and the class fails to initialize.
     */
    static
    {
        final String NLS_FILENAME = "com.syrerio.jsc.tws.resources.JSMaestroResources";

        ResourceBundle BUNDLE = ResourceBundle.getBundle(NLS_FILENAME);
        title = BUNDLE.getString("IncludeExcludeBox.LABEL");
        labelA = BUNDLE.getString("IncludeRunCycle.LABEL"); // 1
        labelB = BUNDLE.getString("ExcludeRunCycle.LABEL"); // 2
    }

    /**
     * These two constants fix the mapping: TRUE stands for excluded.
     */
    private static final Boolean INCLUDED = Boolean.FALSE;
    private static final Boolean EXCLUDED = Boolean.TRUE;

    protected MaestroTwoStatesRadioButtonGroup editor;

    /**
     * Starts as FALSE, meaning included, until setValue or a button event changes it.
     */
    private Boolean val = Boolean.FALSE;

    public IncludeExcludePropertyEditor()
    {
        super();

        editor = new MaestroTwoStatesRadioButtonGroup(title, labelA, labelB);
        editor.addItemListener(this);

        includeRadioButton = editor.button1;
        excludeRadioButton = editor.button2;
    }

    public String getJavaInitializationString()
    {
        return "";
    }

    public void setValue(Object newValue)
    {
        // A value that is not a Boolean throws ClassCastException here, and null throws
        // NullPointerException at the next line.
        val = (Boolean) newValue;

        // For example, setValue(Boolean.TRUE) selects button 2, the exclude choice.
        if (val.booleanValue())
        {
            editor.setSelected(2);
        }
        else
        {
            editor.setSelected(1);
        }

        firePropertyChange();
    }

    public Component getComponent()
    {
        return editor;
    }

    public Object getValue()
    {
        return val;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // The button named by the event decides the value; an item that is neither button leaves
        // val as it was, but a change is still fired.
        if (e.getItem() == excludeRadioButton)
        {
            val = EXCLUDED;
        }
        else if (e.getItem() == includeRadioButton)
        {
            val = INCLUDED;
        }
        firePropertyChange();
    }

    public Component getCustomEditor()
    {
        return editor;
    }

    public boolean supportsCustomEditor()
    {
        return true;
    }

    public String getAsText()
    {
        // Returns the group's selected index as decimal text rather than the Boolean value.
        return (Integer.toString(editor.getSelected()));
    }
}

/*
 * Extends the job priority editor with a button, placed at column 4 of the inherited panel's
 * GridBagLayout, that sets the value to the default priority of 10. Both constructors add the
 * button in the same way and route its clicks back to this editor.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.extensions.JobPriorityPropertyEditor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;

/**
 * Property Editor for the Job Instance Priority, with a button
 * that restores the default priority.
 *
 */
public class JobInstancePriorityPropertyEditor extends JobPriorityPropertyEditor
{

    /**
     * Build the editor and add the default priority button.
     *
     */
    public JobInstancePriorityPropertyEditor()
    {
        super();
        GridBagConstraints gc = new GridBagConstraints();
        // The inherited panel must use a GridBagLayout, or this cast throws ClassCastException.
        GridBagLayout gb = (GridBagLayout)panel.getLayout();

        gc.gridx = 4;
        gc.gridy = 0;
        gb.setConstraints(defaultPriority, gc);
        panel.add(defaultPriority);
        
        originalPriority = new Short(defaultPriorityShort);
        defaultPriority.addActionListener(this);
    }

    public JobInstancePriorityPropertyEditor(JSEngine jsEngine)
    {
        super(jsEngine);

        GridBagConstraints gc = new GridBagConstraints();
        GridBagLayout gb = (GridBagLayout)panel.getLayout();

        gc.gridx = 4;
        gc.gridy = 0;
        gb.setConstraints(defaultPriority, gc);
        panel.add(defaultPriority);
        
        originalPriority = new Short(defaultPriorityShort);
        defaultPriority.addActionListener(this);
    }

    public void setDefaultPriority(Short defaultPriority)
    {
        originalPriority = defaultPriority;
    }

    /**
     * Replaces originalPriority with a new Short of defaultPriorityShort (10) and returns it; a
     * click on the button applies this value.
     */
    public Short getDefaultPriority()
    {
        originalPriority = new Short(defaultPriorityShort);
        return originalPriority;
    }

    /**
     * Instance initializers run right after the super constructor returns, so the superclass must
     * already have set nlsResources when this label is read.
     */
    private JButton defaultPriority = new JButton(
            nlsResources.getString("Default.LABEL"));

    private Short originalPriority = null;
    // priority restored by the default button
    private short defaultPriorityShort = 10;

    /**
     * A click on the default button sets the value, and every other action keeps the superclass
     * handling.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == defaultPriority)
            setValue(getDefaultPriority());
        else
            super.actionPerformed(evt);
    }
}

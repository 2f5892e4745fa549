package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;

import java.awt.Container;

public class FenceEditor extends JobPriorityPropertyEditor
{
    public FenceEditor(JSEngine jse)
    {
        super(jse);
    }
    /**
     * Fences are always required, and the hold button from the priority editor is removed because
     * a fence has no hold value.
     */
    protected void buildCustomEditor()
    {
        super.buildCustomEditor();
        setRequired(true);
        //Hold button is not needed
        ((Container)ivButtonPanel).remove(hold);
    }
    
    /**
     * Returns the error message of the inherited editor, which is declared as a
     * BaseTextPropertyEditor.
     */
    public String fenceGetErrorMessage()
    {
        return editor.getErrorMessage();
    }
    
}

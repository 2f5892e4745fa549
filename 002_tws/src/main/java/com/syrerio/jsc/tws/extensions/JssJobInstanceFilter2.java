package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.tws.beans.JobInstanceLookInArea;
import com.syrerio.uif.dialogs.find.LookInAreaInterface;

import java.awt.Component;

public class JssJobInstanceFilter2 extends JssJobInstanceFilter
{
    /**
     * The editor is created lazily and reused. It is transient, so a deserialised filter builds a
     * new one.
     */
    private transient JssJobInstanceFilterEditor2 ivEditor = null;
    
    /**
     * @see com.syrerio.jsc.tws.extensions.JssJobInstanceFilter#JssJobInstanceFilter()
     */
    public JssJobInstanceFilter2()
    {
    }

    /**
     * @see com.syrerio.jsc.tws.extensions.JssJobInstanceFilter#JssJobInstanceFilter(boolean)
     */
    protected JssJobInstanceFilter2(boolean fullCtor)
    {
        super(fullCtor);
    }

    /**
     * Only the first call creates the editor; later calls return the cached panel whatever it was
     * built with.
     */
    public Component getPropertyEditor()
    {
        if (ivEditor == null)
        {
            ivEditor = new JssJobInstanceFilterEditor2();
            ivEditor.setObject(this);
        }
        return ivEditor;
    }

    /**
     * The isReduced flag only takes effect if no editor exists yet; otherwise the cached editor is
     * returned unchanged.
     */
    public Component getPropertyEditor(boolean isReduced)
    {
        if (ivEditor == null)
        {
            ivEditor = new JssJobInstanceFilterEditor2(isReduced);
            ivEditor.setObject(this);
        }
        return ivEditor;
    }

    /**
     * Reloads the field values from this filter into an editor that already exists; does nothing
     * if no editor has been created.
     */
    public void resetPropertyEditor()
    {
        if (ivEditor != null)
        {
            ivEditor.setObject(this);
        }
    }
    
    /**
     * Expects getPropertyEditor to have run first, because ivEditor is used directly.
     */
    public void customizeForLookInArea(LookInAreaInterface liai)
    {
        if(liai instanceof JobInstanceLookInArea)
        {
            ivEditor.hideNameField();
        }
    }
    
    /**
     * convenience method to encapsulate the process of making a new
     * <code>JssJobInstanceFilter2</code> object as a clone of another
     * <code>JssJobInstanceFilter2</code> object.
     *
     * @param aJobInstanceFilter the <code>JssJobInstanceFilter2</code> object that
     *                will be used as a model for the clone.
     *
     * @return a new <code>JssJobInstanceFilter2</code> object as a clone
     *         of another <code>JssJobInstanceFilter2</code> object.
     */
    public static JssJobInstanceFilter2 makeClone(JssJobInstanceFilter2 aJobInstanceFilter)
    {
        // Calls the protected full constructor, then copies the state of the given filter with
        // init.
        JssJobInstanceFilter2 aClone = new JssJobInstanceFilter2(true);
        aClone.init(aJobInstanceFilter);

        return aClone;
    }
}

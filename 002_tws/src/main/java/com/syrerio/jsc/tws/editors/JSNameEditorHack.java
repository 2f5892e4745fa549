/*
 * Edits a job stream reference by showing the job stream name while keeping the job stream id as
 * the value, and attaches focus listeners only to an enabled inner text field.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JssExtJob;

import java.awt.event.FocusListener;

public class JSNameEditorHack extends JobStreamNameEditor
{
    public Object getValue()
    {
        return ivJSId;
    }

    public void setValue(Object value)
    {
        if (value instanceof JssExtJob)
        {
            // getValue returns this id, and a value of any other type leaves the id stored earlier
            // in place.
            ivJSId = (((JssExtJob)value).getJobStreamId());
            super.setValue(((JssExtJob)value).getJobStreamName());
        }
        else 
        {
            super.setValue(value.toString());
        }
    }
    
    public void addFocusListener(FocusListener foc)
    {
        if (ft == null || !ft.isEnabled())
            return;
        if (ft == null)
            super.addFocusListener(foc);
        else
            ft.addFocusListener(foc);
    }

    private String ivJSId = "";
}

package com.syrerio.jsc.tws.extensions;

import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.util.ActionCallback;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * Action callback that, when the properties dialog's last action was 4 and
 * the dialog is not in error, runs an asynchronous job instance action and
 * closes the dialog.
 */
class JssJobInstanceActionCallback extends ActionCallback
{
    private final JssJobInstance.ActionHandler handler;
    
    JssJobInstanceActionCallback
        (
            final JssJobInstance.ActionHandler handler,
            final Object[] jobInstance
        )
    {
        super (jobInstance);
        this.handler = handler;
    }
    
    public void actionPerformed (final ActionEvent event)
    {
        PropertiesDialog temp = (PropertiesDialog)getArgument (0);
        // Argument 0 must be the PropertiesDialog and argument 1 the job instance; anything else
        // throws ClassCastException.
        if (temp.getLastAction () == 4 && !temp.isInError ())
        {
            JssJobInstance jobInst = (JssJobInstance)getArgument (1);
            // The action is queued on the event thread and runs after the dialog has been hidden
            // and disposed below.
            SwingUtilities.invokeLater
                (handler.new AsyncAction
                    (10, new JssJobInstance[] { jobInst }, null));
                ((Component)temp).setVisible (false);
                temp.dispose ();
        }
    }
}

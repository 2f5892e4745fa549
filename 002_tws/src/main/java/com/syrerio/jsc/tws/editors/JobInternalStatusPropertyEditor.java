package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.JobStatus;
import com.syrerio.jsc.tws.util.JobInternalStatusFactory;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

import javax.swing.JLabel;

/**
 * Property section value editor for <code>JobInternalStatus</code> .
 * 
 */
public class JobInternalStatusPropertyEditor extends PropertyEditorSupport {

    /** Resource bundle */
    private static ResourceBundle nlsMaestroResources = ResourceBundle
            .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    /** Label for displaying job status as text. */
    protected JLabel label = new JLabel(
            nlsMaestroResources.getString("Status_UNKNOWN"));

    /**
     * Creates new instance of this job status editor.
     */
    public JobInternalStatusPropertyEditor() {
        // Dark gray marks the label as read-only display text.
        label.setForeground(Color.darkGray);
    }

    //-----------------------------------------------------------------------
    /**
     * Override this to provide displayable textual information on this type.
     * 
     * @return localized textual representation of job status.
     */
    public String getAsText() {
        // The value must be a JobStatus; its integer code is looked up in the factory's
        // integer-to-string map to give the localized text.
        JobStatus jis = (JobStatus) getValue();
        return JobInternalStatusFactory.instance().makeIntegerToStringMap().get(
                new Integer(jis.value()));
    }

    //------------------------------------------------------------------------
    /**
     * This method is optional. Override this method to provide support for
     * specifying this type from text display format.
     * 
     * @exception IllegalArgumentException
     *                is thrown if the propertyEditor can't support suplies
     *                text.
     */
    public void setAsText(String t) throws IllegalArgumentException {
        // Text is mapped back to its integer code before JobStatus.from_int builds the value, so
        // only strings present in the factory's map round-trip.
        setValue(JobStatus.from_int(
                JobInternalStatusFactory.instance().makeStringToIntegerMap().get(
                        t)));
    }

    // -----------------------------------------------------------------------
    /**
     * Overrides from PropertyEditorSupport
     * 
     * @return true
     */
    public boolean supportsCustomEditor() {
        return true;
    }

    // -----------------------------------------------------------------------
    /**
     * Returns class responsible for handling custom editor representation for
     * status.
     * 
     * @return custom editor (<code>JLabel</code>)
     */
    public Component getCustomEditor() {
        // The same label instance is returned on every call, so all callers share one component.
        return label;
    }

}

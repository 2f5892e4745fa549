package com.syrerio.jsc.tws.extensions;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * <p>
 * Property editor used by the Secure Sockets in a Workstation.
 * 
 */
public class SecureWorkstationPropertyEditor extends PropertyEditorSupport
                                             implements ItemListener
{
    static final private int TAGS_SIZE = 5;
    static final private ResourceBundle cvNLSResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    // true if the property editor allows users to set the os type to "any".
    private boolean ivAllowsAnyOSType = false;
    /**
     * The tags depend on ivAllowsAnyOSType, although buildTagsArray does not read that flag at
     * present.
     */
    private String [] ivTags = null;

    private JComboBox ivCustomEditor = new JComboBox();
    
    public SecureWorkstationPropertyEditor() {
        // setValue runs before the tags exist; it still selects getAsText() on the empty combo and
        // fires a change, so a default value is in place before any listener is added.
        setValue(JssWorkstationHeader.NO_SSL);
        buildTagsArray();
        ivCustomEditor.setModel(new DefaultComboBoxModel(getTags()));
        ivCustomEditor.setSelectedItem(getAsText());
        ivCustomEditor.addItemListener(this);
    }

    /**
     * Is the user allowed to select "any" in this property? Defaults to false.
     * 
     * @return  true if the user is allowed to select "any".
     */
    public boolean
    allowsAnyOSType()
    {
        return ivAllowsAnyOSType;
    }

    /**
     * Set if the user is allowed to select "any" OS type in the GUI.
     * 
     * @param   newSetting
     *          sets if the user is allowed to choose "any" workstation OS type.
     */
    public synchronized void
    setAllowsAnyOSType(
        boolean     newSetting)
    {
        // Nothing is done if the setting is unchanged, which keeps the combo model, and so its
        // current selection, intact.
        if( newSetting == ivAllowsAnyOSType )
            return;

        ivAllowsAnyOSType = newSetting;
        buildTagsArray();
        // A new model replaces the selection, so the combo may no longer show the current value.
        ivCustomEditor.setModel(new DefaultComboBoxModel(getTags()));
    }

    /**
     * Returns a user-friendly string that describes the property value.
     */
    public String getAsText() {
        String str = null;
        // The value must be an Integer; if it is null, equals throws NullPointerException, and any
        // other type throws ClassCastException.
        Integer value = (Integer)getValue();
        if(value.equals(JssWorkstationHeader.YES_SSL)) {
            str = cvNLSResources.getString("SSLOn");
        }
        else if(value.equals(JssWorkstationHeader.NO_SSL)) {
            str = cvNLSResources.getString("SSLEnabled");
        }
        else if(value.equals(JssWorkstationHeader.FORCE_SSL)) {
            str = cvNLSResources.getString("SSLForce");
        }
        else {
            str = cvNLSResources.getString("NotApplicable");
        }
        return str;
    }


    /**
     * Sets the new property value from a text-based string set by the user.
     * 
     * @exception   IllegalArgumentException if the provided text
     *              is not parseable, recognizable, etc.
     */
    public void setAsText(String text) throws IllegalArgumentException {
        // The text must match one of the localized labels exactly; any other text, including null,
        // throws IllegalArgumentException.
        if (text == null) {
            throw new IllegalArgumentException();
        }
        else if(text.equals(cvNLSResources.getString("SSLOn"))) {
            setValue(JssWorkstationHeader.YES_SSL);
        }
        else if(text.equals(cvNLSResources.getString("SSLEnabled"))) {
            setValue(JssWorkstationHeader.NO_SSL);
        }
        else if(text.equals(cvNLSResources.getString("SSLForce"))) {
            setValue(JssWorkstationHeader.FORCE_SSL);
        }
        else if(text.equals(cvNLSResources.getString("NotApplicable"))) {
            setValue(JssWorkstationHeader.NOT_APPLICABLE);
        }
        else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the property value, which at this point is Integer object.
     *
     * @return  a Java object corresponding to the value of the property.
     */
    public Object getValue()
    {
        return super.getValue();
    }

    /**
     * Sets the property value to the specified Java object, which at this point
     * is an Integer object. Calls super.setValue() followed by
     * firePropertyChange().
     *
     * @param   value
     *          object to take as the property's value.
     */
    public void setValue(Object value)
    {
        super.setValue(value);
        // The combo is kept in step with the value before listeners are notified.
        ivCustomEditor.setSelectedItem(getAsText());
        firePropertyChange();
    }

    /**
     * Get the combo-box representing the property.
     * 
     * @return  a JComboBox for displaying and/or editing this property.
     */
    public JComboBox getComboBox()
    {
        return ivCustomEditor;
    }

    /**
     * Gets a custom editor instance; in this case, the combo-box.
     *
     * @return  a component for displaying and/or editing this property.
     */
    public Component getCustomEditor()
    {
        return ivCustomEditor;
    }

    /**
     * Tells the caller that this property can be displayed and edited with a
     * custom GUI component.
     * 
     * @return  true, since we are using a combo-box.
     */
    public boolean supportsCustomEditor()
    {
        return true;
    }

    public String [] getTags()
    {
        return ivTags;
    }

    public void itemStateChanged(ItemEvent e)
    {
        Object source = e.getItemSelectable();
        Object item = e.getItem();

        // Only a newly selected item whose text differs from the current value is applied.
        if(source == ivCustomEditor && e.getStateChange() == ItemEvent.SELECTED
            && item != null && !item.equals(getAsText())) {
            // Only one of the four localized labels can arrive here; any other item throws
            // IllegalArgumentException.
            setAsText((String)item);
        }
    }
    
    /**
     * Reinitializes the tags array with the localized SSL settings.
     */
    private synchronized void buildTagsArray()
    {
        int linuxOffset = 0;

        // The array holds TAGS_SIZE-1 = 4 entries: NotApplicable at index 0 and the three SSL
        // labels at 1 to 3, since linuxOffset is 0.
        ivTags = new String[TAGS_SIZE-1];
        ivTags[1-linuxOffset] = cvNLSResources.getString("SSLEnabled");

        ivTags[2-linuxOffset] = cvNLSResources.getString("SSLOn");

        ivTags[3-linuxOffset] = cvNLSResources.getString("SSLForce");

        ivTags[0] = cvNLSResources.getString("NotApplicable");
    }
}

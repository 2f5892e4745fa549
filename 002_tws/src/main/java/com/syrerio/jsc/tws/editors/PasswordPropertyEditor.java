package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.FormattedPassword;
import com.syrerio.jsc.util.widgets.WarningArea;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * <code>PasswordPropertyEditor</code> provides a default editor for 
 * editing a password property. 
 * It allows the user to enter a password in a password field. 
 * <p>
 * The bogus password text is displayed in place of a password that is 
 * set on the editor. This is used to mimic the real password that may be longer 
 * or shorter than the value displayed.
 * <p>
 * Editors must be registered with a <code>PropertyEditorManager</code> object
 * or the <code>BeanDescriptor</code> object for the associated bean.
 *
 * @see java.beans.BeanDescriptor
 * @see java.beans.PropertyEditorManager
 */
public class PasswordPropertyEditor extends BaseTextPropertyEditor 
   implements FocusListener
{
    /**
     * Defines the class name.
     */
    private static final String CLASS_NAME =
    "PasswordPropertyEditor";
       
    /**
     * Defines the default number of columns in the single line editor for
     * this editor.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 16;
    
    /**
     * Default bogus password value.
     */
    private static final String BOGUS_PASSWORD_STRING = "\0\0\0\0\0\0\0\0";

    /**
     * Empty String constant
     */
    private static final String EMPTY_STRING = "";

    /** 
     * The classes editor bean.
     */
    private FormattedPassword ivPasswordEditor = new FormattedPassword();
    
    /**
     * Bogus password text, which will be set to "\0\0\0\0\0\0\0\0" when
     * the object is first instantiated and is set to the value contained in 
     * the String object passed to the setBogusPasswordText()
     */
    private String ivBogusPassword = BOGUS_PASSWORD_STRING;
    
    /**
     * Constructor
     */
    public PasswordPropertyEditor()
    {
        super();
        
        setFormattedText(ivPasswordEditor);
        ivWarningArea = new WarningArea(this);
        ivPasswordEditor.addValidationListener(ivWarningArea);
        ivPasswordEditor.addPropertyChangeListener(this);
        
        /* initialize with the default width */
        ivPasswordEditor.setColumns(DEFAULT_COLUMN_WIDTH);
        
        ivPasswordEditor.addFocusListener(this);
   
        add(ivPasswordEditor);
    }
    
    /**
     * Sets the value. If the text in the password field differs from the  
     * new value, the text field contents are set to the bogus password text.
     * 
     * @param aValue The password String.
     */
    public void setValue(Object aValue)   
    {
        FormattedPassword passwordEditor = getPasswordEditor();
        // The field contents are read before the early return so they can be compared with the new
        // value.
        String oldPassword = new String(passwordEditor.getPassword());
        
        // A null aValue is compared against the current value without dereferencing it.
        if(aValue == null ? getValue() == null : aValue.equals(getValue()))
            return;
        
        super.setValue(aValue);
        
        // If the field already shows the real password, it is left alone; otherwise the
        // placeholder text is shown instead of the value.
        if(!oldPassword.equals(getValue()))
        {
            passwordEditor.setText(getBogusPasswordText());
        }
    }
    
    /**
     * Returns whether it has a custom editor.
     * @return <code>true</code>
     */
    public boolean supportsCustomEditor()    
    {
       return true;
    }
    
    /**
     * Returns the component to be used as an editor.
     * @return The editor component.
     */
    public java.awt.Component getCustomEditor()    
    {
       return getPasswordEditor();
    }
    
    /**
     * Returns the string used as the password text when the password 
     * is set for an object.
     * @return A String, by default containing null characters.
     */
    public String getBogusPasswordText()
    {
       return ivBogusPassword;
    }
    
    /**
     * Sets the string value to use as the password text when the password 
     * is set for an object. If the field currently shows the old bogus text, 
     * it is replaced with the new one.
     * @param aBogusPassword A String.
     * @exception IllegalArgumentException If <code>aBogusPassword</code> 
     * is <code>null</code>.
     */
    public synchronized void setBogusPasswordText(String aBogusPassword) 
    {
       if(aBogusPassword == null)
       {
          throw new IllegalArgumentException("param 'aBogusPassword' must be non-null.");
       }
       String password = EMPTY_STRING; 
       boolean updatePassword = false;
       FormattedPassword passwordEditor = null;
       
       if(aBogusPassword.equals(getBogusPasswordText()))
       {
          return;
       }
        passwordEditor = getPasswordEditor();
        password = new String(passwordEditor.getPassword());

        // The field is only replaced if it still shows the old placeholder; text the user typed is
        // kept.
        if(password.equals(getBogusPasswordText()))
        {
            updatePassword = true;
        }
        
        if(updatePassword)
        {
            passwordEditor.setText(aBogusPassword);
        }
        
        // The new placeholder is stored after the field update, so the comparison above used the
        // old one.
        ivBogusPassword = aBogusPassword;
    } 

    /**
     * This method is part of the FocusListener interface and is called 
     * when the focus is entering the field.
     * @param aEvent Indicates that a component has gained the focus.
     */
   public void focusGained(FocusEvent aEvent)
   {
      /* do nothing */
   }

    /**
     * This method is part of the FocusListener interface and is called when the 
     * focus is leaving the field. This method sets the value of this editor to 
     * the entered password unless it is the bogus password text.
     * @param aEvent Indicates that a component has lost the focus.
     */
   public void focusLost(FocusEvent aEvent)
   {
      FormattedPassword passwordEditor = getPasswordEditor();
      String password = new String(passwordEditor.getPassword());
      
      // An unchanged placeholder means the user made no edit, so the stored value is kept.
      if(password.equals(getBogusPasswordText()))
      {
         return;
      }
      
      setValue(password);
   }

   /**
    * Returns the object that is being used to edit the password.
    * @return The editor used to edit a password value.
    */
   protected FormattedPassword getPasswordEditor()
   {
      return ivPasswordEditor;
   }
   
   /**
    * Restores the handlers and listeners removed by removeNotify. Called when
    * this Component is added to a containment hierarchy.
    */
   public void addNotify()
   {
       if(ivWarningArea == null)
       {
           ivWarningArea = new WarningArea(this);
           ivPasswordEditor.addValidationListener(ivWarningArea);
           ivPasswordEditor.addPropertyChangeListener(this);
           ivPasswordEditor.addFocusListener(this);
           add(ivPasswordEditor);
       }
       super.addNotify();
   }

   /**
    * Removes all of the handlers and listeners. Called when this Component
    * is removed from any containment hierarchy.
    */
   public void removeNotify()
   {
       /* remove subcomponents */
       removeAll();
       
       /* clean up editors */
       ivPasswordEditor.removeValidationListener(ivWarningArea);
       // These removals undo the listener registrations made in the constructor.
       ivPasswordEditor.removePropertyChangeListener(this);
       ivPasswordEditor.removeFocusListener(this);

       remove(ivPasswordEditor);
       // The warning area is dropped here and recreated when the editor is added again.
       ivWarningArea = null;
       super.removeNotify();
   }
}

/*
 * Edits an interval stored as a Long number of seconds, where -1 means no interval is set, as a
 * custom property-editor component. A checkbox switches between the two states: unchecking stores
 * -1 and disables the time field, while checking enables it and restores the earlier value or 900
 * seconds. Text typed in the time field is validated and converted to seconds when focus leaves
 * it, and each accepted change is reported to listeners as a "Value" property change. Once the
 * component sits inside a JSPropDialog it registers as that dialog's close-action vetoer, so
 * vetoableChange can block closing while the field holds invalid text.
 */
package com.syrerio.jsc.tws.editors;

import com.ibm.ps.uil.util.UilStatusContainer;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.constraints.GenericTimeTextConstraints;
import com.syrerio.jsc.util.CustomDateFormat;
import com.syrerio.jsc.util.GraphicService;
import com.syrerio.jsc.util.JSUtil;
import com.syrerio.jsc.util.widgets.FormattedText;
import com.syrerio.jsc.util.widgets.JSPropertyEditor;
import com.syrerio.jsc.util.widgets.JSSimpleCustomEditor;
import com.syrerio.jsc.util.widgets.WarningArea;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
* Editor for an interval time, in seconds.
*/
public class EveryTimeEditor
  extends UilStatusContainer
  implements FocusListener, ActionListener, JSPropertyEditor,
             JSSimpleCustomEditor, PropertyChangeListener,
             VetoableChangeListener
{
  /**
   * Holds the last validation error; it starts as the GJS2111E message and is replaced by the
   * field's own message whenever isInError finds invalid text.
   */
  private String ivErrorMessage;

  //	Private Static Fields
  private static ResourceBundle nlsResources = 
	(ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

  private static ResourceBundle nlsMaestro = 
	(ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  
  private static ListResourceBundle maestroMessages = 
	(ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
    
  //	Private Fields
  private JCheckBox ivDeadExistsCheck;
  private FormattedText ivTimeField;
  private WarningArea ivWarningArea;
      
  private GraphicService graphicService = new GraphicService();
      
  //Operational constants
  public static final long secInMin = 60L;
  /**
   * Seconds per hour and per day are 3600 and 86400; MINUTES_15 is 900, the same number
   * actionPerformed uses as its default.
   */
  public static final long secInHour = 60L*60L;
  public static final long secInDay = 24L*60L*60L;
  public static final long MINUTES_15 = 15*60L;
      
  /**
   * Set by focusLost to whether the last validation of the time field failed.
   */
  boolean error = false;
  
  /**
   * Current value in seconds, or -1 when no time is set. It stays null until setValue or the
   * checkbox sets it, and getAsText and actionPerformed read it without a null check, so setValue
   * must come first.
   */
  Long ivCurrentValue;
  
  /**
   * Delivers "Value" events to listeners added through addPropertyChangeListener; as with any
   * PropertyChangeSupport, no event goes out when old and new values are equal and non-null.
   */
  PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	
  /**
   * True while focusLost is firing a Value event, so a listener that moves focus and causes
   * another focusLost does not fire a second, nested event.
   */
  private boolean ivDoNotRecurse = false; 
  
  /**
   * The dialog this editor is registered with as close-action vetoer, or null; it is kept so the
   * registration can be removed when the root dialog changes or vetoing is turned off.
   */
  private JSPropDialog dialog = null;

  /**
   * When false, registerToDialog unregisters from any dialog instead of registering, so the editor
   * never vetoes a close.
   */
  private boolean ivListenVetoableChenge=true;
  
  /** 
  * A No-args constructor.
  */
  public EveryTimeEditor()
  {                          
    //	Initialize some unchanging components
    GridBagConstraints gbc = new GridBagConstraints();
    GridBagLayout gbl = new GridBagLayout();
    this.setLayout(gbl);

    gbl = new GridBagLayout();
    JPanel textPanel = new JPanel();
    textPanel.setLayout(gbl);

    // Added below as validation listener of the time field, so the field's validation results are
    // reported through this area.
    ivWarningArea = new WarningArea(this); 
          
    //  Build the TIME portion
    JLabel label = new JLabel(nlsResources.getString("TimeText"));
    String tmpLabel = "";
    // A missing mnemonic key is tolerated: the lookup exception is swallowed, the text stays empty
    // and no mnemonic is set.
    try {
        tmpLabel = nlsResources.getString("TimeText_MNEMONIC");
    } catch (Exception e) {
    }
    
    ivTimeField = new FormattedText(6);

    label.setLabelFor(ivTimeField);

    tmpLabel = JSUtil.removeBracket(tmpLabel);
    if (tmpLabel.length() != 0) {
      label.setDisplayedMnemonic(tmpLabel.charAt(0));
    }

    ivTimeField.addFocusListener(this);
    //  Close the common validation logic up between both components
    ivTimeField.addValidationListener(ivWarningArea);
                     
    //  Configure a TextConstraints object
    ivTimeField.setConstraints(new GenericTimeTextConstraints(true, true));
              
    // Inside the text panel the label sits in grid column 2 and the field in column 3, on the same
    // row.
    graphicService.constrain(textPanel, label, 2, 0, 1, 1, GridBagConstraints.BOTH,
						 		 GridBagConstraints.CENTER, 1.0, 1.0, 0, 15, 0, 0);
    graphicService.constrain(textPanel, ivTimeField, 3, 0, 1, 1, GridBagConstraints.BOTH,
        					 	 GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);

    //       Build the deadline_exists selector
    JPanel deadExistsPanel = new JPanel();
    deadExistsPanel.setLayout(new BoxLayout(deadExistsPanel, BoxLayout.Y_AXIS));
    deadExistsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    deadExistsPanel.setAlignmentY(Component.TOP_ALIGNMENT);

    ivDeadExistsCheck = new JCheckBox(nlsMaestro.getString("SpecifyTime.LABEL"));
    
    tmpLabel = "";
    // Same tolerant lookup as for the time label; the checkbox gets a mnemonic only when the key
    // yields text.
    try {
      tmpLabel = nlsMaestro.getString("SpecifyTime.LABEL_MNEMONIC");
    }
    catch (Exception e) {}
    
    tmpLabel = JSUtil.removeBracket(tmpLabel);
    if (tmpLabel.length() != 0) {
      ivDeadExistsCheck.setMnemonic(tmpLabel.charAt(0));
    }
    
    ivDeadExistsCheck.addActionListener(this);
      
    deadExistsPanel.add(ivDeadExistsCheck);
    deadExistsPanel.add(Box.createRigidArea(GraphicService.vpad20));

    // The checkbox panel goes in row 0 and the time panel in row 1 of this container's grid, so
    // the checkbox appears above the field.
    graphicService.constrain(this, deadExistsPanel, 0, 0, 1, 1, GridBagConstraints.BOTH,
        						GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);    
    graphicService.constrain(this, textPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
    		GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 0);
    
    ivErrorMessage  = maestroMessages.getString("GJS2111E");
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(250, 85);
  }


  /*
   *  Set the enclosed components per the passed Long, in seconds.
   *
   *  @param obj    A Long representing the interval time, in seconds,
   *                or -1 if no time is specified.
  */
  public void setValue(Object obj)
  {
    // Throws ClassCastException for a non-Long and NullPointerException for null. With -1 the
    // field is disabled but its text is left untouched.
    if (((Long)obj).longValue() == -1) {
      ivDeadExistsCheck.setSelected(false);
      ivTimeField.setEnabled(false);
      this.setRequired(false);
      
      ivCurrentValue = new Long(-1);
    }
    else {
      ivDeadExistsCheck.setSelected(true);
      ivTimeField.setEnabled(true);
      this.setRequired(true);
      
      ivCurrentValue = (Long)obj;
      CustomDateFormat cdf = new CustomDateFormat();
      // The stored value keeps the caller's seconds; only the field text goes through
      // CustomDateFormat.
      ivTimeField.setText(cdf.getTimeAsText(ivCurrentValue.longValue()));
            
    }
  }
     
  //  Returns the current value as a Long, in seconds
  public Object getValue()
  {
	return ivCurrentValue;
  }
                       
  public boolean isPaintable()
  {
    // Returning false, together with the empty paintValue, leaves callers of the property-editor
    // contract to use the custom editor instead of a painted value.
    return false;
  }

  public void paintValue(Graphics gfx, Rectangle box)
  {
    //return immediately.
  }

  public String getJavaInitializationString()
  {
    return "";
  }

  public String getAsText()
  {    
    // For example 900 yields the text 900, a raw count of seconds, while -1 yields the
    // TimeNotSpecified resource text.
    if (ivCurrentValue.longValue() == -1) {
      return nlsMaestro.getString("TimeNotSpecified");
    }
    else {
      return ivCurrentValue.toString();
    }
  }

  /**
  * Sets the property value by parsing a given String.
  *
  * @param text the text to parse
  */
  public void setAsText(String text)
  {
  //	This method is not implemented in this editor
  }

  public String[] getTags()
  {
    // An empty tag array means the value is not chosen from a fixed list.
    return new String[0];
  }
       
  public boolean supportsCustomEditor()
  {
    return true;
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    pcs.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {  	
    pcs.removePropertyChangeListener(l);
  }

  public Component getCustomEditor()
  {
    return this;
  }
       
  public void focusGained(FocusEvent event)
  {

  }
       
  public void focusLost(FocusEvent event)
  {
	// Registration with the enclosing dialog happens on focus and property events, once the
	// component's root can be looked up.
	registerToDialog();
    boolean isValid = true;
    Component component = event.getComponent();
    // check time field, if it's okay, save it out
    if (component == ivTimeField) {
      // Invalid text resets the field to its getValue text and returns, leaving ivCurrentValue
      // unchanged and firing no event.
      isValid = ivTimeField.validateText();
      error   = !isValid;
      
      if (error) {
        if (component == ivTimeField) {
          ((JTextField)component).setText(ivTimeField.getValue());	
        }
        
        return;
      }

      CustomDateFormat cdf = new CustomDateFormat();
      Long oldValue=ivCurrentValue;
      // Accepted text is converted to seconds and written back in CustomDateFormat's form, so the
      // field shows the formatted text of the stored value.
      ivCurrentValue = cdf.getTextAsTime(((JTextField)component).getText());

      ivTimeField.setText(cdf.getTimeAsText(ivCurrentValue.longValue()));
      // During a nested call only the event is skipped; the value and text above are still
      // updated.
      if (ivDoNotRecurse)
        return;
      setDoNotRecurse(true);
      pcs.firePropertyChange("Value", oldValue, ivCurrentValue);
      setDoNotRecurse(false);
    }
  }
  
  private synchronized void setDoNotRecurse(boolean value) {
    ivDoNotRecurse = value;
  }
       
  public void actionPerformed(ActionEvent event)
  {
    // Captured before any change, so the event below carries the value from before the toggle.
    Long oldValue=ivCurrentValue;
   
    if (event.getSource() == ivDeadExistsCheck) {
      // check to see if the "deadline exists" checkbox was checked/unchecked.
      // enable/disable the edit fields as necessary.  Let the parent panel
      // know about the change.
      if (ivDeadExistsCheck.isSelected()) {
        ivTimeField.setEnabled(true);
        this.setRequired(true);
        // When the previous value was -1, as after unchecking, the default becomes 900 seconds and
        // the event goes from -1 to 900; any other previous value is kept.
        if(oldValue.longValue()==-1)
          ivCurrentValue = new Long(900L);
        else
          ivCurrentValue = oldValue;
        
        // setValue also fills the time field text for the new value, which enabling the field
        // alone would not do.
        setValue(ivCurrentValue);
      }
      else {
        ivTimeField.setEnabled(false);
        this.setRequired(false);
        // The field keeps its last text while disabled, but the stored value becomes -1, so
        // checking again starts from 900.
        ivCurrentValue = new Long(-1);
      }
      pcs.firePropertyChange("Value", oldValue, ivCurrentValue);
    }
  }

  public void propertyChange(PropertyChangeEvent event) {
	registerToDialog();
    // Only events from the time field cause parsing; events from other sources just trigger dialog
    // registration.
    if (event.getSource() == ivTimeField) {
      // check time field
      ivTimeField.parseInputTime();
    }      
  }

  /** 
   * register to jc dialog if possible
   *
   */
  private void registerToDialog()  {
	  
	  if(ivListenVetoableChenge)  {
		  
		  // Nothing happens unless the window root is a JSPropDialog; any other root leaves an
		  // earlier registration in place.
		  if (SwingUtilities.getRoot(this) instanceof JSPropDialog) {
		
			  // Re-registers only when the root changed, first removing this vetoer from the old
			  // dialog, so at most one dialog holds this editor.
			  if (dialog != SwingUtilities.getRoot(this)) {
				  
				  if (dialog != null) {
					  
					  dialog.removeCloseActionVetoer(this);
				  }
					
				  dialog = (JSPropDialog) SwingUtilities.getRoot(this);
				  dialog.setCloseActionVetoer(this);
			  }
		  }
	  }
	  else  {
		  
		  if (dialog != null) {
			  
			  dialog.removeCloseActionVetoer(this);
		  }
		  
		  dialog = null;
	  }
  }	
  
  public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException  {
	  // veto while the time field is in error
	  if (isInError()) {
		  // Throwing here rejects the dialog's close, carrying the current error message, such as
		  // the field's own message just stored by isInError.
		  throw new PropertyVetoException(getErrorMessage(), event);
	  }
  }
  /**
   * @return true if the time field is enabled and its text is not valid.
   */
  public boolean isInError() {
	  // A disabled field, meaning no time is set, is never in error whatever text it holds; when
	  // the field is enabled and invalid, the check also refreshes ivErrorMessage.
	  if (ivTimeField.isEnabled() && !ivTimeField.validateText())  {
		  ivErrorMessage = ivTimeField.getErrorMessage();
		  
		  return true;
	  }
	  
	  return false;
  }
/**
   * @param ivListenVetoableChenge The ivListenVetoableChenge to set.
   */
  public void setListenVetoableChenge(boolean ivListenVetoableChenge) {
	this.ivListenVetoableChenge = ivListenVetoableChenge;
  }

  /**
   * @return Returns the ivErrorMessage.
   */
  public String getErrorMessage() {
	return ivErrorMessage;
  }
}

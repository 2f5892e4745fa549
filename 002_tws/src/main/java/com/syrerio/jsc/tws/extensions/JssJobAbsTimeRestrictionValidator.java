package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssTimeRestriction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Vetoes any change that would put the start time after the deadline.
 */
public class JssJobAbsTimeRestrictionValidator
	extends com.syrerio.jsc.beans.JssJobAbsTimeRestrictionValidator
{

  private ResourceBundle nlsMessages = null;
  
	/**
	 * Validates property modifications between start time and deadline
	 * @param evt The PropertyChangeEvent to be validated
	 */
  public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException
  {
    // The message bundle is fetched again on every event.
    this.nlsMessages = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseMessages");
    // If we changed the deadline time
    if (evt.getPropertyName().equals("DeadlineTime"))
    {
      // The event source must be a JssTimeRestriction, and the new value must be a Long, or a
      // ClassCastException is thrown.
      JssTimeRestriction bean = (JssTimeRestriction)evt.getSource();
      long startTime = bean.getStartTime();
      long deadline = ((Long)evt.getNewValue()).longValue();
      //-1 means that deadline was unset, this is ok but comparison will break
      if (deadline == -1)
        return;
      // The deadline should be after the start time
      if (startTime > deadline)
        throw new PropertyVetoException(this.nlsMessages.getString("GJS3015I"), evt);
    }
    //If we changed the start time
    else if (evt.getPropertyName().equals("StartTime"))
    {
      JssTimeRestriction bean = (JssTimeRestriction)evt.getSource();
      long deadline = bean.getDeadlineTime();
      long startTime = ((Long)evt.getNewValue()).longValue();
      //-1 means that deadline was unset, this is ok but comparison will break
      if (deadline == -1)
        return;
      // The deadline should be after the start time
      if (startTime > deadline)
        throw new PropertyVetoException(this.nlsMessages.getString("GJS3060I"), evt);
    }
    
  }
}

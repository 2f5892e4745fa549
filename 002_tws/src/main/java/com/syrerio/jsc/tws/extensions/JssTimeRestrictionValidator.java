/*
 * Vetoes a property change when a time restriction would start later than its deadline. The check
 * applies only when both times are set (greater than -1) and lie on the same side of the engine's
 * start of day. For a "TimeRestriction" event the incoming new value is checked. For a "StartTime"
 * or "DeadlineTime" event the two times are read from the event's source object. A plain
 * restriction replaced as a whole gets message MAE5710E, and every other veto uses GJS2134E.
 * Events with any other property name pass unchecked.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssTimeRestriction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

/**
 * vetoableChange below never calls the superclass version, so only the checks written here run.
 */
public class JssTimeRestrictionValidator extends com.syrerio.jsc.beans.JssTimeRestrictionValidator 
{

	//=========================================================================================
	// Class attributes
	//-----------------------------------------------------------------------------------------
	
	private java.util.ListResourceBundle nlsMaestroMessages = (java.util.ListResourceBundle)
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	//-----------------------------------------------------------------------------------------
    
  	/*
  	 * This method validates the input value. If start time and deadline time are both
  	 * after or both before the start of day, the start time must not be after the deadline time.
  	 */
    public void vetoableChange( PropertyChangeEvent evt ) throws PropertyVetoException {
        // A whole-object change carries the replacement restriction as the new value, so the times
        // are read from it rather than from the source.
        if (evt.getPropertyName().equals("TimeRestriction")) {
        	// The job restriction test comes first, so a source matching both instanceof tests
        	// takes this branch.
        	if (evt.getSource() instanceof JssJobTimeRestriction) {
        		// this is called when setting all properties of a time restriction
        		JssJobTimeRestriction timeR = (JssJobTimeRestriction)evt.getNewValue();
        		// A null new value is accepted without any check.
        		if (timeR == null) {
        			return;
        		}
        		long newStartTime = timeR.getStartTime();
            	long newDeadlineTime = timeR.getDeadlineTime();
	    		JSEngine je = timeR.getJSEngine();
				long startOfDayTime = je.getExtension().getStartOfDay();
        		if ( (newDeadlineTime > -1) && (newStartTime > -1)) {
        			// Pairs that straddle the start of day are accepted in either order. For
        			// example, with start of day 360, start 1000 and deadline 200 lie on opposite
        			// sides and pass. Start 500 and deadline 400 are both after 360 and are
        			// vetoed. A time exactly equal to the start of day matches neither side, so
        			// that pair is accepted.
        			if ( ((newStartTime > startOfDayTime) && (newDeadlineTime > startOfDayTime)) ||
		            	 ((newStartTime < startOfDayTime) && (newDeadlineTime < startOfDayTime)) ) {
			            if ( newStartTime > newDeadlineTime ) {
					        // The job time restriction has its own message
			        	    throw new PropertyVetoException(nlsMaestroMessages.getString("GJS2134E"), evt);
					    }
            		}
            	}
        	} else if (evt.getSource() instanceof JssTimeRestriction) {
        		JssTimeRestriction timeR = (JssTimeRestriction)evt.getNewValue();
        		if (timeR == null) {
        			return;
        		}
            	long newStartTime = timeR.getStartTime();
            	long newDeadlineTime = timeR.getDeadlineTime();
	    		JSEngine je = timeR.getJSEngine();
				long startOfDayTime = je.getExtension().getStartOfDay();
        		if ( (newDeadlineTime > -1) && (newStartTime > -1)) {
        			if ( ((newStartTime > startOfDayTime) && (newDeadlineTime > startOfDayTime)) ||
		            	 ((newStartTime < startOfDayTime) && (newDeadlineTime < startOfDayTime)) ) {
			            if ( newStartTime > newDeadlineTime ) {
			        	    // This is the only case that uses MAE5710E.
			        	    throw new PropertyVetoException(nlsMaestroMessages.getString("MAE5710E"), evt);
					    }
            		}
            	}
        		
	        }
        } else if (evt.getPropertyName().equals("StartTime") || evt.getPropertyName().equals("DeadlineTime")) {
        	// this is called when setting either the start or deadline time
        	if (evt.getSource() instanceof JssJobTimeRestriction) {
        		// For a single-field change the times are read from the source object, so the
        		// check uses whatever values the source holds when the event fires.
        		JssJobTimeRestriction timeR = (JssJobTimeRestriction)evt.getSource();
        		if (timeR == null) {
        			return;
        		}
        		long startTime = timeR.getStartTime();
            	long deadlineTime = timeR.getDeadlineTime();
	    		JSEngine je = timeR.getJSEngine();
				long startOfDayTime = je.getExtension().getStartOfDay();
        		if ( (deadlineTime > -1) && (startTime > -1)) {
		            if ( ((startTime > startOfDayTime) && (deadlineTime > startOfDayTime)) ||
		            	 ((startTime < startOfDayTime) && (deadlineTime < startOfDayTime)) ) {
				            if ( startTime > deadlineTime ) {
				        	    throw new PropertyVetoException(nlsMaestroMessages.getString("GJS2134E"), evt);
						    }
		            }
            	}
	        } else if (evt.getSource() instanceof JssTimeRestriction) {
        		JssTimeRestriction timeR = (JssTimeRestriction)evt.getSource();
        		if (timeR == null) {
        			return;
        		}
        		long startTime = timeR.getStartTime();
            	long deadlineTime = timeR.getDeadlineTime();
	    		JSEngine je = timeR.getJSEngine();
				long startOfDayTime = je.getExtension().getStartOfDay();
        		if ( (deadlineTime > -1) && (startTime > -1)) {
		            if ( ((startTime > startOfDayTime) && (deadlineTime > startOfDayTime)) ||
		            	 ((startTime < startOfDayTime) && (deadlineTime < startOfDayTime)) ) {
				            if ( startTime > deadlineTime ) {
				        	    throw new PropertyVetoException(nlsMaestroMessages.getString("GJS2134E"), evt);
						    }			            	
		            }
            	}
	        }
        }
    }

}

/*
 * Maps an NT user credential between this bean and the plan's UserInstance record. copyInto and
 * store go from bean to plan: they join name and domain into one qualified name and encrypt the
 * password. copyFrom and fetch go the other way: they decrypt the password and put it in both
 * password fields. fetch reads the record for the current ID and then calls copyFrom, while store
 * builds a record through copyInto and keeps the ID the plan returns.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.Plan;
import com.syrerio.Maestro.PlanHelper;
import com.syrerio.Maestro.UserInstance;
import com.syrerio.Maestro.UserInstanceHolder;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.jsc.tws.util.EnginePlanExpandedMode;
import com.syrerio.jsc.tws.util.TASCryptWrapper;

import java.beans.PropertyVetoException;

public class NTUserInstance
	extends NTUserBase
{
    // Constants
    
    private static final String CLASS_NAME =
        "com.syrerio.jsc.tws.beans.NTUserInstance";


    // Constructors
    
	public NTUserInstance()
	{
		super(new EnginePlanExpandedMode());
	}
    
    
    // Public methods
	
	public void copyInto(Object targetUserInstance)
	{
		if (targetUserInstance == null)
			throw new IllegalArgumentException(
				"param 'targetUserInstance' must be " +
				"non-null.");

		if ((targetUserInstance instanceof UserInstance) == false)
			throw new IllegalArgumentException(
				"param 'targetUserInstance' not of " +
				"type com.syrerio.Maestro.UserInstance");

		String unencryptedPassword = null;

		// Copy password...

		unencryptedPassword = getPassword();

		// Copy...

		UserInstance targetUserInstanceCast =
			(UserInstance)targetUserInstance;

		targetUserInstanceCast.id = getID();
		// The record has a single name field, so the separate name and domain properties are
		// combined here; the handler's propertyChange splits it back with splitFullyQualifiedName
		// at index 0 and 1.
		targetUserInstanceCast.name = makeFullyQualifiedName(getName(), getDomain());
		targetUserInstanceCast.cpu = getWorkstation();
		// Only the encrypted form goes into the record, while getPassword() holds the plain text.
		targetUserInstanceCast.passwd =
			TASCryptWrapper.encrypt(unencryptedPassword);
	}
	
	
	public void copyFrom(Object sourceUserInstance)
		throws PropertyVetoException
	{
		if (sourceUserInstance == null)
			throw new IllegalArgumentException(
				"param 'sourceUserInstance' must be " +
				"non-null.");

		if ((sourceUserInstance instanceof UserInstance) == false)
			throw new IllegalArgumentException(
				"param 'sourceUserInstance' not of " +
				"type com.syrerio.Maestro.UserInstance");

		String unencryptedPassword = null;
		String confirmationPassword = "";

		// Copy password...

		UserInstance sourceUserInstanceCast =
			(UserInstance)sourceUserInstance;

		// The record keeps the password encrypted, and the decrypted text goes into both the
		// password and the confirmation field so that the two start out equal.
		unencryptedPassword =
			TASCryptWrapper.decrypt(sourceUserInstanceCast.passwd);

		// Copy...

		setImplID(sourceUserInstanceCast.id);
		setImplName(sourceUserInstanceCast.name);
		setImplWorkstation(sourceUserInstanceCast.cpu);
		setImplPassword(unencryptedPassword);
		setImplConfirmationPassword(unencryptedPassword);

		// Propagate update events to listeners...
		
		vetoListeners.fireVetoableChange(null, null, null);
		// A null property name tells listeners that any property may have changed, and with both
		// values null the support classes fire without an equality check. The veto event goes
		// first, so a PropertyVetoException leaves before change listeners are told, with the
		// fields already assigned.
		changeListeners.firePropertyChange(null, null, null);
	}

	public void copyFrom(MaestroWrapper sourceNTUserInstance)
		throws PropertyVetoException
	{
		if (sourceNTUserInstance == null)
			throw new IllegalArgumentException(
				"param 'sourceNTUserInstance' must be " +
				"non-null.");

		if ((sourceNTUserInstance instanceof NTUserInstance) == false)
			throw new IllegalArgumentException(
				"param 'sourceNTUserInstance' not of " +
				"type com.syrerio.jsc.tws.beans.NTUserInstance");

		NTUserInstance sourceNTUserInstanceCast = (NTUserInstance)sourceNTUserInstance;

		// Copying a bean onto itself returns before any setter runs, so no events fire.
		if (sourceNTUserInstance == this)
			return;

		setImplID(sourceNTUserInstanceCast.getID());
		setImplName(sourceNTUserInstanceCast.getName());
		setImplWorkstation(sourceNTUserInstanceCast.getWorkstation());
		setImplPassword(sourceNTUserInstanceCast.getPassword());
		// Unlike the UserInstance overload, the passwords are copied as plain text and the
		// confirmation is copied on its own, so any difference between the two carries over.
		setImplConfirmationPassword(sourceNTUserInstanceCast.getConfirmationPassword());
        
		// Propagate update events to listeners...
        
		vetoListeners.fireVetoableChange(null, null, null);
		changeListeners.firePropertyChange(null, null, null);
	}
	
    /**
     * Read the user instance from the plan and copy its values into this bean.
     * @exception PropertyVetoException, JSException
     */
	public void fetch()
		throws PropertyVetoException, JSException
	{
		// The holder receives the record that the plan lookup fills in for getID(); copyFrom then
		// rejects a null value with IllegalArgumentException.
		UserInstanceHolder userInstanceHolder = new UserInstanceHolder();

		////////
		// read ntUser details from the plan...
		MaestroServices.readUserInstance(
			PlanHelper.narrow(((EngineServices)getJSEngine().getServices()).getPlanRep()),
			getID(),
			userInstanceHolder);
		////////

		// Propagate update values to object...
		copyFrom(userInstanceHolder.value);
	}
	
    /**
     * Store bean values into the plan using setUserInstance.
     * @exception PropertyVetoException, JSException
     */
	public void store()
		throws PropertyVetoException, JSException
	{
		Plan planRep = null;

		// Get reference to the 'plan' representation...
		planRep =
			PlanHelper.narrow(((EngineServices)getJSEngine().getServices()).getPlanRep());

		// Construct a UserInstance object with bean values...
		UserInstance userInstance = new UserInstance();
		// copyInto reads getID() before it is replaced, and the ID returned by setUserInstance
		// then becomes the bean's ID.
		copyInto(userInstance);

		////////
		// store ntUser details back into the plan...
		setID(MaestroServices.setUserInstance(planRep, getID(), userInstance));
		////////
	} // end store method

} // end class

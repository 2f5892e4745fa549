package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.util.TASCryptWrapper;

import java.beans.PropertyVetoException;

/**
 * This class is the unmodified state of the password.
 * The unmodified state is the one in which the password is either
 * hidden, or it may have been set but the user has not changed
 * the value of the password.
 */
public class UnmodifiedPasswordState implements PasswordState
{

   /**
    * The display and confirm values are both fixed masks, so the stored password never reaches the
    * UI in this state.
    */
   private static final String PASSWORD = "????????";
   private static final String CONFIRM_PASSWORD = "????????";

   private String password = null;

   public UnmodifiedPasswordState(String unencryptedPassword)
   {
      password = unencryptedPassword;
   }
   
   public String getDisplayPassword()
   {
      return PASSWORD;
   }

   public String getDisplayConfirmPassword()
   {
      return CONFIRM_PASSWORD;
   }

   /* (non-Javadoc)
    * @see com.syrerio.jsc.tws.beans.PasswordState#validate()
    */
   public void validate() throws PropertyVetoException
   {
    //Nothing to do here, because the user has not chosen to modify field.
   }
   
   /* (non-Javadoc)
    * @see com.syrerio.jsc.tws.beans.PasswordState#getPassword()
    */
   public String getPassword()
   {
	   String retPassword = null;
	   // A null or empty stored password is replaced by the encrypted form of the empty string, so
	   // callers always receive a non-null value.
	   if (password == null || password.equals("") == true)
       {
           retPassword = TASCryptWrapper.encrypt("");
       }
       else
       {
            retPassword = password;
       }
       return retPassword;
   }

}

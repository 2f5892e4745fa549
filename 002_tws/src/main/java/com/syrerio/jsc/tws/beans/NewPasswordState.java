package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.util.TASCryptWrapper;

import java.beans.PropertyVetoException;

/**
 * Password state of a new password: empty display values and
 * the encrypted empty password.
 */
public class NewPasswordState implements PasswordState
{
    private final static String PASSWORD = "";
    private final static String CONFIRM_PASSWORD = "";

    public String getDisplayPassword()
    {
        return PASSWORD;
    }    


    public String getDisplayConfirmPassword()
    {
        return CONFIRM_PASSWORD;
    }    

    /**
     * A new password has nothing to check, so validation always passes.
     */
    public void validate() throws PropertyVetoException 
    {
    }

    public String getPassword()
    {
        // The stored password is the encrypted form of the empty string, while the display values
        // stay empty.
        return TASCryptWrapper.encrypt(PASSWORD);
    }
}

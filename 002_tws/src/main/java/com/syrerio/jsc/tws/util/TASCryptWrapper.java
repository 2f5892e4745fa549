package com.syrerio.jsc.tws.util;

import com.syrerio.framework.SysAdminException.ExInvalid;
import com.syrerio.framework.tas.TASCrypt;

/**
 * This class provides static methods to encrypt and decrypt
 * strings through a unique instance of the class TASCrypt.
 */

public final class TASCryptWrapper {
    
    /**
     * One TASCrypt instance is shared by all callers through static methods.
     */
    private static final TASCrypt CRYPTO_ENGINE = new TASCrypt();    
    private static final String EMPTY_STRING = "";
    
    /**
     * Private constructor, needed in order
     * to avoid class instantiation.
     */
    private TASCryptWrapper() {}
    
    /**
     * Encrypts the input.
     *
     * @param clear The input String
     * @return The encrypted String
     */    
    public static String encrypt(final String clear) 
    {
        // On ExInvalid both methods return "", so an invalid input cannot be told apart from an
        // empty result.
        String iv_encrypted = EMPTY_STRING;
        try
        {
            iv_encrypted = CRYPTO_ENGINE.encrypt(clear);
        }
        catch (ExInvalid iv_ei)
        {
            iv_encrypted = "";
        }
        return iv_encrypted;
    }
    
    /**
     * Decrypts the input.
     *
     * @param encrypted The input String
     * @return The decrypted String
     */    
    public static String decrypt(final String encrypted) 
    {
        String iv_clear = EMPTY_STRING;
        try
        {
            iv_clear = CRYPTO_ENGINE.decrypt(encrypted);
        }
        catch (ExInvalid iv_ei)
        {
            iv_clear = "";
        }
        return iv_clear;
    }
    
}

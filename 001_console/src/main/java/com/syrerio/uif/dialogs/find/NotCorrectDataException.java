package com.syrerio.uif.dialogs.find;

/**
 * Thrown by a look-in area of the find dialog when the data entered in it are not correct.
 */
public class NotCorrectDataException extends Exception
{
}

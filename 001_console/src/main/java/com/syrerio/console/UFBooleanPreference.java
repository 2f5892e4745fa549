package com.syrerio.console;

public class   UFBooleanPreference
   extends     UFPreference
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

   //  CREATORS
   ////////////////////////////////////////////////////////////////////////////
   //  UFBooleanPreference()
   //    Public constructor
   //
   public  UFBooleanPreference(
      String      name )
   {
      super( name );
   } // UFBooleanPreference()

   //  UFBooleanPreference()
   //    Public constructor
   //
   public  UFBooleanPreference(
      String      name,
      boolean   value )
   {
      super( name );

      // The boolean is wrapped and stored through setPref(boolean).
      setPref( value );
   } // UFBooleanPreference()

   //  UFBooleanPreference()
   //    Public constructor
   //
   public  UFBooleanPreference(
      String      name,
      Boolean   value )
   {
      // A Boolean is stored as given, and may be null.
      super( name, value );
   } // UFBooleanPreference()

   //  PUBLIC METHODS
   ////////////////////////////////////////////////////////////////////////////

   /**
    * setPref()
    *   Sets the preference.
    *
    * @value  Boolean value.
    */
   public void      setPref(
      Boolean          value )
   {
      super.setPref( value );
   } // setPref

   /**
    * setPref()
    *   Primitive boolean version of the method.
    *
    * @value  Primitive boolean value.
    */
   public void      setPref(
      boolean          value )
   {
      // The primitive is boxed so the base class always stores an object.
      super.setPref( new Boolean( value ));
   } // setPref

   /**
    * getPref()
    *   Obtains a reference to the preference object.
    *
    * @return  Reference to the contained preference object.
    */
   public Boolean   getPref()
   {
      // The name argument is ignored by the base class; this returns null when nothing was set.
      return (Boolean)super.getPref( null );
   } // getPref

} // UFBooleanPreference

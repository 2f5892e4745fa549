package com.syrerio.console;

public class   UFIntPreference
   extends     UFPreference
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

   //  CREATORS
   ////////////////////////////////////////////////////////////////////////////
   //  UFIntPreference()
   //    Public constructor
   //
   public  UFIntPreference(
      String      name )
   {
      super( name );
   } // UFIntPreference()

   //  UFIntPreference()
   //    Public constructor
   //
   public  UFIntPreference(
      String      name,
      int       value )
   {
      super( name );

      // The int is boxed through setPref(int).
      setPref( value );
   } // UFIntPreference()

   //  UFIntPreference()
   //    Public constructor
   //
   public  UFIntPreference(
      String      name,
      Integer   value )
   {
      super( name, value );
   } // UFIntPreference()

   //  PUBLIC METHODS
   ////////////////////////////////////////////////////////////////////////////

   /**
    * setPref()
    *   Sets the preference.
    *
    * @value  Integer value.
    */
   public void      setPref(
      Integer          value )
   {
      super.setPref( value );
   } // setPref

   /**
    * setPref()
    *   Primitive integer version of the method.
    *
    * @value  Primitive integer value.
    */
   public void      setPref(
      int             value )
   {
      // Boxing here means the stored value is never null when it comes from this overload.
      super.setPref( new Integer( value ));
   } // setPref

   /**
    * getPref()
    *   Obtains a reference to the preference object.
    *
    * @return  Reference to the contained preference object.
    */
   public Integer   getPref()
   {
      // The base getPref ignores its name argument; the result is null if no value was ever set.
      return (Integer)super.getPref( null );
   } // getPref

} // UFIntPreference

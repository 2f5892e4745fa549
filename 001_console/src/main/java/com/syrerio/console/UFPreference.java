package com.syrerio.console;

import java.io.Serializable;

public class UFPreference
implements  Serializable
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

   // VARIABLES
   ////////////////////////////////////////////////////////////////////////////
   private String  ivPrefName; // name of the preference
   /**
    * Holds any object; the typed subclasses narrow it through their own setters and casts.
    */
   private Object  ivPref;     // preference object

   //  CREATORS
   ////////////////////////////////////////////////////////////////////////////
   //  UFPreference()
   //    Public constructor.
   //
   public  UFPreference(
      String      name )
   {
      ivPrefName = name;
   } // UFPreference()

   //  UFPreference()
   //    Public constructor.
   //
   public  UFPreference(
      String      name,
      Object      value )
   {
      ivPrefName = name;
      // Goes through setPref, so a subclass override of setPref(Object) also runs during
      // construction.
      setPref( value );
   } // UFPreference()

   //  PUBLIC METHODS
   ////////////////////////////////////////////////////////////////////////////

   /**
    * getPrefName()
    *   Returns the name of this preference.
    *
    * @return  name of this preference.
    */
   public String  getPrefName()
   {
      return ivPrefName;
   } // getPrefName

   /**
    * getPref()
    *   Returns the base object preference object or it can be overridden by
    * a sub-class as that class returns something more specific to it's type.
    *
    * @return   reference to the preference object.
    */
   public Object  getPref(
      String   name )
   {
      // The name argument is ignored; this always returns the single stored value.
      return ivPref;
   } // getPref

   /**
    * setPref()
    *   Allows the developer to set a preference to an arbitrary data type
    *
    * @value     The preference to contain.
    */
   public void  setPref(
      Object      value )
   {
       ivPref = value;
   } // setPref

} // UFPreference

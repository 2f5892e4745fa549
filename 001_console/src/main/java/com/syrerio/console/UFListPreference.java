package com.syrerio.console;

import java.util.Vector;

public class   UFListPreference
   extends     UFPreference
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

   //  CREATORS
   ////////////////////////////////////////////////////////////////////////////
   //  UFListPreference()
   //    Public constructor
   //
   public  UFListPreference(
      String      name )
   {
      super( name );
   } // UFListPreference()

   //  UFListPreference()
   //    Public constructor
   //
   public  UFListPreference(
      String      name,
      Vector      value )
   {
      // The Vector reference is kept as given, so later changes by the caller show up in the
      // preference.
      super( name, value );
   } // UFListPreference()

   //  PUBLIC METHODS
   ////////////////////////////////////////////////////////////////////////////

   /**
    * setPref()
    *   Sets the preference.
    *
    * @value  Vector value.
    */
   public void    setPref(
      Vector          value )
   {
      super.setPref( value );
   } // setPref

   /**
    * getPref()
    *   Obtains a copy of the contents of the vector.
    *
    * @return  Copy of the contents of the vector.
    */
   public Vector getPref()
   {
      // A shallow clone: callers can change the returned list without changing the stored one, but
      // its elements are shared. This throws NullPointerException when no list was set.
      return (Vector)((Vector)super.getPref( null )).clone();
   } // getPref

} // UFListPreference

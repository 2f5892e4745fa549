package com.syrerio.console;

import java.awt.Font;

public class   UFFontPreference
   extends     UFPreference
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

   //  CREATORS
   ////////////////////////////////////////////////////////////////////////////
   //  UFFontPreference()
   //    Public constructor
   //
   public  UFFontPreference(
      String      name )
   {
      super( name );
   } // UFFontPreference()

   //  UFFontPreference()
   //    Public constructor
   //
   public  UFFontPreference(
      String      name,
      Font      value )
   {
      // The font is stored as given, with no copy made.
      super( name, value );
   } // UFFontPreference()

   //  PUBLIC METHODS
   ////////////////////////////////////////////////////////////////////////////

   /**
    * setPref()
    *   Sets the preference.
    *
    * @value  Font value.
    */
   public void      setPref(
      Font          value )
   {
      super.setPref( value );
   } // setPref

   /**
    * getPref()
    *   Obtains a reference to the preference object.
    *
    * @return  Reference to the contained preference object.
    */
   public Font   getPref()
   {
      // Returns the stored Font or null; the cast succeeds because only setPref(Font) and the
      // constructors store a value.
      return (Font)super.getPref( null );
   } // getPref

} // UFFontPreference

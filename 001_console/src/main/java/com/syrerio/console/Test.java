/*
 * Removes and then re-adds two application beans, a placeholder name and the calendar bean class,
 * through ApplicationBeanInstallationHelper and reports each result on standard error. All the
 * work happens in the constructor, which main only invokes.
 */
package com.syrerio.console;

public class  Test
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

   //  CREATORS
   ////////////////////////////////////////////////////////////////////////////
   public  Test( )
   {
      int  retCode  = 0;

      // Each remove runs before its add; a return code of zero prints OK and any other value
      // prints Failed.
      retCode = ApplicationBeanInstallationHelper.removeApplicationBean(
	 "bogus", "bogus" );
      
      System.err.println( "Remove 'bogus' returned: " + (( retCode == 0 ) ? "OK" : "Failed" ));

      retCode = ApplicationBeanInstallationHelper.addApplicationBean(
	 "bogus", "bogus" );
      
      System.err.println( "Add 'bogus' returned: " + (( retCode == 0 ) ? "OK" : "Failed" ));

      retCode = ApplicationBeanInstallationHelper.removeApplicationBean(
	 "Calendar", "com.syrerio.console.ConsoleCalendarBean" );

      System.err.println( "Remove 'Calendar' returned: " + (( retCode == 0 ) ? "OK" : "Failed" ));

      retCode = ApplicationBeanInstallationHelper.addApplicationBean(
	 "Calendar", "com.syrerio.console.ConsoleCalendarBean" );

      System.err.println( "Add 'Calendar' returned: " + (( retCode == 0 ) ? "OK" : "Failed" ));
      
   } // Test()

   //  PUBLIC METHODS
   ////////////////////////////////////////////////////////////////////////////
   //  main()
   //
   static public void  main(
      String         args[] )
   {
      try
      {
	 // Constructing the object runs every step; an exception from any helper call skips the
	 // remaining steps and prints only the fixed message below, not the exception.
	 Test  test1 = new Test( );
      }
      catch ( Exception ex )
      {
	 System.err.println( "Main died, Jim." );
      }
   } // main()

} // Test

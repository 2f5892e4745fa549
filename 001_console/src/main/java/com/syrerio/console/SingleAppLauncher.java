package com.syrerio.console;

import java.util.Vector;

/**
 * The SingleAppLauncher class extends the ConsoleLauncher class in order to
 * provide an abstract implementation around which true console launchers may
 * be built.
 *
 */
public abstract class SingleAppLauncher extends ConsoleLauncher
{
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

   // VARIABLES
   ////////////////////////////////////////////////////////////////////////////
   //	Title shown on the console.
   private String consoleTitle = null;

   //  CREATORS
   ////////////////////////////////////////////////////////////////////////////
   //  SingleAppLauncher()
   //    Public constructor
   //
   public  SingleAppLauncher( String applicationTitle )
   {
      consoleTitle = applicationTitle;
   } // SingleAppLauncher()

   //  PUBLIC METHODS
   ////////////////////////////////////////////////////////////////////////////
   //  loadConsole()
   //    Installs the console into the UI.  The console class will utilize its
   //    own procedures for installation into the particular UI.  This method
   //    installs the tabs and views by loading the model beans.
   //
   public void  loadConsole()
   {
      try
      {
	 TivoliConsole	console = getConsole();

	 // Tell the TivoliConsole that it will be running in a single
	 // application mode.
	 console.setSingleAppMode( true );


	 // A failed login skips everything below and calls shutdown() instead.
	 if ( doLogin() )
	 {
	    // Show the splash screen so the user knows the application
	    // is trying to start.
	    showSplashScreen( true );
	    
	    // Load all of the console services, the list of these is fetched
	    // from the getConsoleServices() method.
	    console.loadServices( getConsoleServices() );

	    // Set the console to the appropriate mode before showing the
	    // console.
	    console.setIsApplet( runningAsApplet() );

	    // Now show the console.
	    console.showConsole( consoleTitle );

	    // Hide the splash screen.
	    showSplashScreen( false );

	    // Create a list out of the vector of bean names.
	    Vector  beanNames = getAppBeans();
	    // loadBeans is never null here; each bean name is used as both arguments to
	    // ApplicationBeanInfo.
	    Vector  loadBeans= new Vector();
	    int	    numBeans = 0;

	    // A null list from getAppBeans() is treated as no beans, so the loops below run zero
	    // times.
	    if ( beanNames == null )
	       numBeans = 0;
	    else
	       numBeans = beanNames.size();

	    for ( int idx = 0; idx < numBeans; idx++ )
	    {
	       String  beanName = ( String )beanNames.elementAt( idx );

	       ApplicationBeanInfo  appBean = new ApplicationBeanInfo(
		  beanName, beanName );

	       loadBeans.addElement( appBean );
	    }

	    // When the console already has a load list, the application beans are appended to it
	    // rather than replacing it; only when it is null does loadBeans become the whole list.
	    Vector  beanList = console.getLoadList();

	    if ( beanList != null &&
		 loadBeans != null )
	    {
	       for ( int idx =0; idx < numBeans; idx++ )
	       {
		  beanList.addElement( loadBeans.elementAt( idx ) );
	       }
	    }

	    if ( beanList != null )
	       console.setLoadList( beanList );
	    else
	       console.setLoadList( loadBeans );

	    // Finally tell the console to load the model beans into the
	    // single application view.
	    console.loadBeans();

	    // Activation follows loadBeans() so the view is activated with its model beans already in
	    // place.
	    console.activateConsole();

	    // Clean up the status.
	    console.clearStatus();
	 }
	 else
	    // Login did not succeed.
	    shutdown();
      }
      catch ( Exception ex )
      {
	 // Report the failure.
	 System.out.println( ex );
      } 
   } // loadConsole()


   //  PROTECTED METHODS
   ////////////////////////////////////////////////////////////////////////////
   //  getConsoleServices()
   //    Builds the list of core console services; empty by default.
   //
   protected Vector  getConsoleServices()
   {
      // Subclasses override this to supply services; a fresh empty Vector means loadServices()
      // gets no services but never null.
      return new Vector();
   }

} // SingleAppLauncher

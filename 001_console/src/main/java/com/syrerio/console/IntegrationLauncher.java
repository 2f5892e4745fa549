/*
 * Starts the console for a subclass that supplies its own beans: after a login check it loads
 * console services and shows the console, then merges the subclass's beans into the console's load
 * list before loading and activating them. Any exception stops startup and is printed to standard
 * output.
 */
package com.syrerio.console;

import java.util.Vector;

public abstract class IntegrationLauncher extends ConsoleLauncher {

    private final static String COPYRIGHT = 
	"Licensed Materials-Property of Example Corp, 5697-B83\n" +
	"\n" +
	"(C)Copyright Example Corp 1997,1998,1999\n" +
	"(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n" +
	"\n" +
	"All rights reserved\n" +
	"\n" +
	"US Government Users Restricted Rights:\n" +
	"	Use, duplication, or disclosure restricted\n" +
	"	by GSA ADP Schedule Contract with Example Corp";

  /**
   * Services are named by class; only the about dialog is listed.
   */
  protected Vector getConsoleServices() {
      Vector cs = new Vector( );
      cs.addElement(new String("com.syrerio.console.AboutDialog"));
      return cs;
  }
  

  public void loadConsole() {
      try {
    
	  TivoliConsole tc = getConsole();
    
	  // A failed login shuts down before any splash screen or service appears.
	  if (!doLogin()) {
	      shutdown();
	      return;
	  }
    
	  showSplashScreen(true);
	  tc.loadServices(getConsoleServices( ));
	  tc.setIsApplet(runningAsApplet());
	  tc.showConsole();
    
	  showSplashScreen(false);
	  Vector loadList = tc.getLoadList();
	  Vector integBeans = getAppBeans();
	  // App beans are appended after existing load-list entries; with a null load list the app
	  // bean vector, possibly null, is used alone.
	  if ((loadList != null) && (integBeans != null)) {
	      int numVals = integBeans.size();
	      for (int i = 0; i < numVals; i++) {
		  loadList.addElement(integBeans.elementAt(i));
	      }
	  }
	  
	  if (loadList != null)
	      tc.setLoadList(loadList);
	  else
	      tc.setLoadList(integBeans);
    	
	  tc.loadBeans();
	  tc.activateConsole();
	  tc.clearStatus();
      }
      catch (Exception e) {
	   System.out.println(e);
      }
    
  }
  

}

package com.syrerio.console;

import com.syrerio.uif.core.UFEvent;
import com.syrerio.uif.core.UFEventListener;

public class  TivoliConsoleEvent
   extends    UFEvent
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

   //  CONSTANTS
   //  Corresponding to the first argument passed to the 
   //  UFEvent.setInfo() method.  Can be used in a switch
   //  statement.

   // Activate a management view.
   static public final int	EVT_ACTIVATE_VIEW	= 1;

   // Deactivate a management view.
   static public final int	EVT_DEACTIVATE_VIEW	= 2;

   // The console is closing.
   static public final int	EVT_CONSOLE_CLOSING	= 3;

   //  CREATORS
   ////////////////////////////////////////////////////////////////////////////
   //  TivoliConsoleEvent()
   //    Public constructor.
   //
   public  TivoliConsoleEvent(
      Object    source )
   {
      // A new event has no info until one of the set...Event methods is called.
      super( source );
   } // TivoliConsoleEvent()

   //  PUBLIC METHODS
   ////////////////////////////////////////////////////////////////////////////
   //  deliver()
   //
   public void  deliver( 
      UFEventListener   listener )
   {
      ((TivoliConsoleListener)listener).tivoliConsoleEvent( this );
   } // deliver()

   //  setActivateViewEvent()
   //	Marks this event as a request to activate the given view.
   //
   public void  setActivateViewEvent(
      Object	obj )
   {
      // The integer code is the value switch statements test; the text only describes the event.
      setInfo( EVT_ACTIVATE_VIEW, "Activate a management view", obj );
   } // setActivateViewEvent()

   //  setDeactivateViewEvent()
   //	Marks this event as a request to deactivate the given view.
   //
   public void	setDeactivateViewEvent(
      Object     obj )
   {
      // Deactivation carries code 2; the object passed in identifies the view.
      setInfo( EVT_DEACTIVATE_VIEW, "Deactivate a management view PlugIn",
	       obj );
   } // setDeactivateViewEvent()

   //  setConsoleClosingEvent()
   //     Marks this event as the console closing.
   //
   public void	setConsoleClosingEvent( Object obj )
   {
      // Code 3 tells listeners the console is closing.
      setInfo( EVT_CONSOLE_CLOSING, "Console is closing", obj );
   } // setConsoleClosingEvent()

} // TivoliConsoleEvent

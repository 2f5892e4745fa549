package com.syrerio.console;

import com.syrerio.uif.core.UFController;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window listener bound to one console; its only use is to set the status panel split once the
 * window first opens.
 */
final class TivoliConsole$1 extends WindowAdapter
{
   ////////////////////////////////////////////////////////////////////////////
  
	/**
	* windowOpened( )
	*
    * Sets the status panel's split position once the window is shown.
    */
   public void	windowOpened( WindowEvent winEvt )
   {
      ((TivoliConsoleView)((UFController)console).getView()).getStatusPanel().initSplitPosition();
   }

   /**
    * The console whose view is reached on windowOpened; it is assigned once in the constructor.
    */
   private final TivoliConsole console;
   
   TivoliConsole$1( TivoliConsole console )
   {
      this.console = console;
   }
}

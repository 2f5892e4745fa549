/*
 * Stacks a caller-supplied label above a scroll pane that wraps a caller-supplied text area, in a
 * two-row grid-bag panel. The constructor does all the work; any exception during layout goes to
 * UFExceptionHandler instead of being thrown, so the panel can come back partly built.
 */
package com.syrerio.console;

import com.syrerio.uif.util.GridBagHelper;
import com.syrerio.uif.util.UFExceptionHandler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * A label placed above a scrollable text area.
 */
class TitledTextArea
   extends         JPanel
{
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

   //  CREATORS
   ////////////////////////////////////////////////////////////////////////////
   //  TitledTextArea()
   //    Public constructor.
   //
   public  TitledTextArea(
      JTextArea         textArea,
      JLabel            label )
   {
      try
      {
	 setLayout( new GridBagLayout() );

	 // With zero insets on both rows, the label sits flush against the scroll pane.
	 Insets  insets = new Insets( 0, 0, 0, 0 );

	 GridBagHelper.addComponent( this, label, 0, 0, 1, 1, 1.0, 0.0,
	    insets, GridBagConstraints.BOTH, GridBagConstraints.WEST );

	 JScrollPane  scrollPane = new JScrollPane( textArea );

	 // The vertical bar shows even when the text fits, so the viewport width stays the same as
	 // lines are added.
	 scrollPane.setVerticalScrollBarPolicy(
	    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );

	 scrollPane.setBorder( BorderFactory.createLoweredBevelBorder() );

	 // Row 1 of column 0, below the label; both rows take extra horizontal space (weightx 1.0) but
	 // no extra vertical space (weighty 0.0).
	 GridBagHelper.addComponent( this, scrollPane, 0, 1, 1, 1, 1.0, 0.0,
	    insets, GridBagConstraints.BOTH, GridBagConstraints.WEST );
      }
      catch ( Exception ex )
      {
	 UFExceptionHandler.GeneralExceptionHandler( ex, true,
	    "TitledTextArea( ) caught: " + ex );
      }
   } // TitledTextArea()

} // TitledTextArea

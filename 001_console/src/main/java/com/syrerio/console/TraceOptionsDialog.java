package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFMenuBar;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.dialogs.UFTraceBeanRegisteredGUI;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Adds a trace options item to the console's Options menu and opens the
 * trace options GUI when that item is selected.
**/
public class TraceOptionsDialog extends UFFrame implements ActionListener, BeanContextChild, PropertyChangeListener, WindowListener
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	/**
	 * This flag keeps initializeGui() from adding the menu item more than once, whether it runs
	 * from the add event or from an OkToUseGui change.
	 */
	private boolean isGuiInitialized = false;

	// the context for this bean
	private transient BeanContext ivContext;

	private ResourceBundle generalResources;
	private ResourceBundle consoleResources;	

	/**
	 * constructor
	**/
	public TraceOptionsDialog( )
	{
		try
		{
			// load the resources
			consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
			// If loading a bundle fails, its field stays null, and initializeGui() would fail
			// later when it reads menu strings.
			generalResources = UFResourceLoader.getBundle("com.syrerio.uif.Resources.GeneralResources");
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, true, "TraceOptionsDialog( ) caught: " + e );
		}
		return;
	}

	/**
	 * The implementation of the ActionListener interface.  This method
	 * handles the menu item selection event.
	 *
	 * @param evt
	**/
	public void actionPerformed( ActionEvent evt )
	{
		try
		{
			Object menuItem = evt.getSource();

			// The name is compared with ==, so this matches only when getName() returns the same
			// String instance set in initializeGui(), such as the same literal.
			if ( ( menuItem instanceof JMenuItem ) &&
		 		 ( ( (JMenuItem)menuItem ).getName() == "TraceOptionsMenuItemName" ) )
			{
				// Each menu selection builds and shows a new trace options GUI, with this frame as
				// its owner.
				UFTraceBeanRegisteredGUI traceOptionsDialog = new UFTraceBeanRegisteredGUI( this );
				traceOptionsDialog.show();
			}
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, true, "TraceOptionsDialog::actionPerformed( ) caught: " + e );
		}
		return;
	}

	/**
	 * child methods
	**/

	/**
	 * childStateChanged( )
	 *
	 * Hooks this bean into the console when it is added to the context.
	 *
	 * @param evt
	 *
	 * @exception   ChildVetoException
	**/
	public void childStateChanged( ChildStateEvent evt ) throws ChildVetoException
	{
		try
		{
			// we can only process events for this object
			if ( evt.getSource() != this ) return;

			// A removal needs no work, so only an add event hooks the bean into the console.
			if ( evt.getTypeName().equals( "Added" ))
			{
				// get the bean context for lookup
				ivContext = evt.getBeanContext();

				// listen for property change events on the beancontext
				pInit();

				// initialize our access to the tivoli console if it is safe
				if ( ((TivoliConsole)ivContext).isOkToUseGui() )
					initializeGui();
			}
			else if ( evt.getTypeName().equals( "Removed" ))
			{
				// nothing to do on removal
			}
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, true, "TraceOptionsDialog::childStateChanged( ) caught: " + e );
		}
		return;
	}

	/**
	 * getBeanContext( )
	 *
	 * returns the context for this object
	**/
	public BeanContext getBeanContext( )
	{
		// Null until an Added event for this bean has arrived.
		return ivContext;
	}

	/**
	 * Initializes the Tivoli console GUI stuff.  This method is called
	 * either when the bean is added or when we receive an OkToUseGui
	 * propertyChange event from the Tivoli console.
	**/
	private void initializeGui( )
	{
		// make sure this method only does what it should do
		if ( !isGuiInitialized )
		{
			// get the actual swing JFrame of the Tivoli console
			final JFrame frame = ((TivoliConsole)ivContext).getFrame();
			// With no frame yet the flag stays false, so a later OkToUseGui event can try again.
			if ( frame != null )
			{
				// get the menubar from the Tivoli console frame and add a menu item to the options menu
				UFMenuBar menubar = (UFMenuBar)frame.getJMenuBar();

				// get the options menu
				JMenu optionsMenu = menubar.getMenu( UFResourceLoader.getString( generalResources, "OptionsMenu" ) );

				// create a new menu item for this interface and add it to the options menu
				final JMenuItem traceOptionsMenuItem = new JMenuItem( UFResourceLoader.getString( consoleResources, "TraceOptionsMenuItem" ) );

				// set the menu item's name so we can filter for its selection event
				traceOptionsMenuItem.setName( "TraceOptionsMenuItemName" );

				// set the mnemonics for the menu item
				traceOptionsMenuItem.setMnemonic( UFResourceLoader.getString( consoleResources, "TraceOptionsMenuItemMnemonic" ).charAt( 0 ) );
		
				// add this as an actionlistener
				traceOptionsMenuItem.addActionListener( this );

				// add the menu item to the options menu
				optionsMenu.add( traceOptionsMenuItem );

				// set this to prevent double initialization
				isGuiInitialized = true;
			}
		}
		return;
	}

	/**
	 * pInit( )
	 *
	 * private initialization
	**/
	private void pInit( )
	{
		// register for property change events from the Tivoli console
		((TivoliConsole)ivContext).addPropertyChangeListener( this );
		return;
	}

	/**
	 * The implementation of the PropertyChangeListener interface.
	 * This method receives property change events from the Tivoli console.
	 *
	 * @param evt
	**/
	public void propertyChange( PropertyChangeEvent evt )
	{
		try
		{
			// if this isn't a property change we know how to handle, bail
			if ( !evt.getPropertyName().equals( "OkToUseGui" ) ) return;

			// the GUI flag changed, so go initialize the GUI
			initializeGui();
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, true, "TraceOptionsDialog::propertyChange( ) caught: " + e );
		}
		return;
	}

	/**
	 * listener methods
	**/

	/**
	 * windowClosing( )
	 *
	 * hides and disposes of the frame
	**/
	public void windowClosing( WindowEvent event )
	{
		// The frame is hidden before dispose() releases its resources.
		setVisible( false );
		dispose();
		return;
	}
}

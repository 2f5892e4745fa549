package com.syrerio.console;

import com.syrerio.uif.controls.UFFrameManager;
import com.syrerio.uif.core.UFBeanLoader;
import com.syrerio.uif.core.UFManager;
import com.syrerio.uif.core.beancontext.Aggregate;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.core.beancontext.NestedStateEvent;
import com.syrerio.uif.core.beancontext.NestedStateListener;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JButton;

/**
 * Builds the global bean tree in its constructor; subclasses supply the console services, app
 * beans and the loadConsole step.
 */
public abstract class ConsoleLauncher extends JApplet implements ActionListener, NestedStateListener
{

	// Contains the Copyright text
	private static final String COPYRIGHT= "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	// Localization
	private ResourceBundle generalResources;
	/**
	 * Both bundles stay null if the constructor fails before loading them, and the getters then
	 * return null.
	 */
	private ResourceBundle consoleResources;

	// Bean loading
	private UFManager parentBean;

	// Our Tivoli console
	private TivoliConsole console;

	public ConsoleLauncher()
	{
		try
		{
			// Start the frame manager
			UFFrameManager.startFrameManager();

			UFBeanLoader beanloader = new UFBeanLoader();

			// Get the resource bundles
			consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
			generalResources = UFResourceLoader.getBundle("com.syrerio.uif.Resources.GeneralResources");

			// Get the bean loading text
			String sLoadBeanText = UFResourceLoader.getString(generalResources,"LoadBeanText");

			// Load the top level bean
			parentBean = (UFManager) beanloader.loadBean( "com.syrerio.uif.core.UFManager");
			// Registered before any beans load, so removal of the console at any later time
			// reaches nestedStateChanged.
			parentBean.addNestedStateListener( this );
			// The loader's context must be the manager before beans are created under it.
			beanloader.setContext(parentBean);

			Vector v = getGlobalServices();
			Vector v2 = new Vector();

			// Global services are copied first so they load ahead of the console, which comes last
			// in the start list.
			for(int i = 0; i < v.size(); i++)
				v2.addElement(v.elementAt(i));

			// Our console
			v2.addElement(new String("com.syrerio.console.TivoliConsole"));
			parentBean.setStartList(v2);
			parentBean.loadBeans();
			// Looks up the instance loadBeans created; null or an exception here leaves getConsole
			// and getConsoleContext without a console.
			console = (TivoliConsole)parentBean.contextServices().getInstanceOf(Class.forName("com.syrerio.console.TivoliConsole"));
		}
		catch( Exception e )
		{
			// Failures only go to standard output, so the applet still comes up with whatever
			// state was reached.
			System.out.println( e );
		}
	}

	/**
	 * Returns a Vector that contains the list of global services that should be loaded
	 * before the Console. Subclasses may override this to supply their own list.
	 * @return java.util.Vector
	 */
	protected Vector getGlobalServices()
	{
		Vector v2 = new Vector();
		v2.addElement(new String("com.syrerio.console.GlobalPreferencesBean"));

		return v2;
	}

	/**
	 * This method should be implemented by the subclass.  It should return a Vector that contains
	 * the list of console services that are needed by the Tivoli Console. These are the services
	 * that are needed to drive the console while it is running.
	 * @return java.util.Vector
	 */
	protected abstract Vector getConsoleServices();

	/**
	 * This method may be overridden by the subclass.
	 * <P>
	 * @return boolean
	 */
	protected boolean doLogin()
	{
		return( true );
	}

	/**
	 * This method should be implemented by the subclass.
	 * @return java.util.Vector
	 */
	protected abstract Vector getAppBeans();

	/**
	 * This method should be implemented by the subclass.
	 * <P>
	 */
	public abstract void loadConsole();

	/**
	 * This method should be implemented by the subclass.
	 * The splash screen should be displayed/hidden depending on the <B>status</B>
	 * that is passed to this method.
	 * <P>
	 * @param status boolean The status of whether or not the splash screen should 
	 * be displayed.
	 * true = Show the splash screen
	 * false = Hide the splash screen
	 */
	protected void showSplashScreen(boolean status)
	{
	}

	/**
	 * When the uif is invoked by the jre as an applet, <b>runningAsApplet</b>
	 * returns <b>true</b> else it returns <b>false</b>
	 * @return boolean The status of whether or not the uif is running as an applet
	 */
	public boolean runningAsApplet()
	{
		// Set true only by init, which the applet host calls; a standalone launch keeps false.
		return( appletMode );
	}

	/**
	 * Returns the context where the global services live for reference
	 * @return com.syrerio.uif.core.beancontext.Aggregate The context where the global services live
	 */
	protected Aggregate getGlobalContext()
	{
		return(parentBean.contextServices());
	}

	protected ResourceBundle getGeneralResources()
	{
		return(generalResources);
	}

	/**
	 * Returns the context where the Console services live for reference
	 * @return com.syrerio.uif.core.beancontext.Aggregate The context where the Console lives
	 */
	protected Aggregate getConsoleContext()
	{
		return(console.contextServices());
	}

	protected TivoliConsole getConsole()
	{
		return(console);
	}

	protected ResourceBundle getConsoleResources()
	{
		return(consoleResources);
	}

	public void init()
	{
		// Set before the UI is built, so runningAsApplet reports true for everything loaded from
		// the button.
		appletMode = true;

		getContentPane().setLayout( new GridLayout( 2, 1 ) );

		JButton button = new JButton("Launch Console");
		button.setName("ivButton");
		button.addActionListener(this);
		getContentPane().add(button);
	}

	public void destroy()
	{
	}

	public void start()
	{
	}

	public void stop()
	{
	}

	/**
	 * Perform this action when the button (and/or button associated with the action event) is pressed.
	 */
	public void actionPerformed( ActionEvent ae )
	{
		try
		{
			// Now get the event we fired
			Object source = ae.getSource();

			// If it was a button and we have not already loaded
			// the console, load it
			if( source instanceof JButton && !consoleLoaded )
			{
				// Disable the button (so they can't invoke it again)
				((JButton)source).setEnabled(false);
				// If loadConsole throws, the flag stays false but the button remains disabled, so
				// no retry is offered.
				loadConsole();

				// Set our flag so we don't load it again
				consoleLoaded = true;
			}
		}
		catch( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, true, "ConsoleLauncher::actionPerformed( ) caught: " + e );
		}
	}

	/**
	 * This method lets us know about beans being removed. We can then if necessary
	 * terminate the application
	 * @param evt com.syrerio.uif.core.beancontext.NestedStateEvent The state event
	 */
	public void nestedStateChanged( NestedStateEvent evt )
	{
		try
		{
			// See if we were removed somehow
			if(((ChildStateEvent)evt).getTypeName().equals("Removed"))
			{
				// Was it the Tivoli console ?
				Object ary[] = evt.getChildren();
				int found = 0;

				for(int i = 0; i < ary.length; i++)
				{
					if(ary[i] instanceof TivoliConsole)
						found = 1;
				}

				// If it was the Console then shutdown if not then ignore the event
				if (found == 1)
					shutdown();
			}
		}
		catch( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, true, "ConsoleLauncher::nestedStateChanged( ) caught: " + e );
		}
	}

	/**
	 * This method will perform the shutdown of the console launcher. It will
	 * remove all beans managed by the UFManager and exit
	 */
	protected void shutdown()
	{
		// Remove ourselves as a nested state listener
		parentBean.removeNestedStateListener( this );

		// Time to nuke all of the children
		try
		{
			parentBean.removeChildren(parentBean.getChildren());
		}
		catch( ChildVetoException chve ) {}

		// This is a GUI so we can exit the system
		System.exit( 0 );
	}

/**
 * This flag indicates whether or not the console is running as an applet or not
 */
	private boolean appletMode = false;

	private boolean consoleLoaded = false;

};

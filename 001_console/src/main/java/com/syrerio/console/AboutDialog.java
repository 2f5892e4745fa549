package com.syrerio.console;

import com.syrerio.uif.controls.UFButtonGroup;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFListView;
import com.syrerio.uif.controls.UFListViewEvent;
import com.syrerio.uif.controls.UFListViewListener;
import com.syrerio.uif.controls.UFMenuBar;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFViewObject;
import com.syrerio.uif.core.UFEvent;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * This class handles coordinating all of the AboutXXXX dialogs.  
 * It also listens to the properties associated with the Console 
 * class it is actually a BeanContextChild of that class and it 
 *  listens for property changes
 */

public class AboutDialog extends UFFrame
	implements ActionListener,
	           BeanContextChild,
	           PropertyChangeListener,
	           UFListViewListener
{
	//system copyright
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Example Corp, 5697-B83\n\n" +
		"(C)Copyright Example Corp 1997,1998,1999\n"           +
		"(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\n" +
		"All rights reserved\n"                            +
		"\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted"                            +
		"\n\tby GSA ADP Schedule Contract with Example Corp";

   /** Preference group name */
	private static final String PREF_GROUP_NAME  = "AboutDialog";
   /** Size preference name */
	private static final String ABOUT_DIALOG_SIZE = "AboutDialogSize";
	/** Location preference name */
	private static final String ABOUT_DIALOG_LOCATION = "AboutDialogLocation";

	private boolean isGuiInitialized = false;
	private boolean supportEnabled = true;

	private int myComponent;
	private com.syrerio.uif.util.UFTraceBean uftb;

	private transient BeanContext ivContext; //context object
	private UFPanel view; //view in which this dialog resides
	private UFListView installedProductsListBox;

	private JButton closeButton; //close button
	private JButton supportButton; //support button
	private JButton creditsButton; //credits button
	private ResourceBundle generalResources;
	private ResourceBundle consoleResources;

	/**
	 * This is the method that is called to initialize the object
	 */
	private void initializeGui()
	{
		// Guard so the About item is appended to the Help menu only once, although this is reached
		// both from childStateChanged and from the OkToUseGui property change.
		if(isGuiInitialized == false)
		{
			/** Get APPLICATION frame */
			JFrame frame = ( (TivoliConsole) ivContext).getFrame();
			// Without an application frame there is no menu bar to extend; the flag stays false so
			// a later OkToUseGui notification can try again.
			if(frame == null)
				return;

			UFMenuBar menuBar = (UFMenuBar)frame.getJMenuBar();
			/** Get Help Menu */
			JMenu helpMenu = menuBar.getMenu(
				UFResourceLoader.getString(this, generalResources,"HelpMenu"));

			/** Create AboutXXX menu item */
			JMenuItem menuItem = new JMenuItem(
				UFResourceLoader.getString(this, generalResources,
					"AboutMenuItem"));

			menuItem.setName("AboutMenuItem");
			// The mnemonic is the first character of the localized caption, so the AboutMenuItem
			// resource must not be empty or charAt(0) throws.
			menuItem.setMnemonic(UFResourceLoader.getString(this,
				generalResources, "AboutMenuItem").charAt(0));

			/** Wire up the ActionEvents with this Object */
			menuItem.addActionListener(this);
			/** Append the Menu Item to the Help menu */
			helpMenu.add(menuItem);
			/** Set Initialized flag to true so we don't do this again */
			isGuiInitialized = true;
		}
	}

	/**
	 * Handles property changes reported by the console context
	 * @param event  java.beans.PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		long startTime, stopTime;
		startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
		                             ConsoleTraceLoader.TYPE_METHOD_ENTRY,
		                             "AboutDialog::propertyChange( )");
		try
		{
			// Property names are matched exactly; any other property is ignored.
			if ( event.getPropertyName( ).equals( "OkToUseGui" ) )
				initializeGui( );
			else if ( event.getPropertyName( ).equals( "NewLookAndFeel" ) )
			{
				SwingUtilities.updateComponentTreeUI( this );
				validate( );
				repaint( );
			}
			else if(event.getPropertyName( ).equals( "Locale" ))
			{
				// A null new locale is ignored and the current texts are kept.
				if(event.getNewValue( ) != null)
				{
					// Bundles are reloaded before any text is set, so every caption below comes
					// from the new locale.
					consoleResources = UFResourceLoader.getBundle(
						"com.syrerio.console.Resources.TivoliConsoleResources" );

					generalResources = UFResourceLoader.getBundle(
						"com.syrerio.uif.Resources.GeneralResources" );

					setTitle(UFResourceLoader.getString(this, 
						consoleResources, "AboutDialogTitle"));

					// The list view and buttons exist only after buildView ran on the Added event;
					// a Locale change before that throws and is reported by the handler below.
					installedProductsListBox.getListViewLabel().setText(
						UFResourceLoader.getString(this, consoleResources, 
						"InstalledProducts" ) );

					supportButton.setText( 
						UFResourceLoader.getString( this, consoleResources, 
							"SupportButton"));

					creditsButton.setText(
						UFResourceLoader.getString( this, consoleResources, 
							"CreditsButton") );

					closeButton.setText(
						UFResourceLoader.getString( this, generalResources, 
							"CloseButton") );

					//resize the panel
					pack( );
				}
			}
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, true,
				"AboutDialog::propertyChange( ) caught: " + e );
		}
		stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
		                            ConsoleTraceLoader.TYPE_METHOD_EXIT,
		                            "AboutDialog::propertyChange( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
		                 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		                 "for AboutDialog::propertyChange( ) was: "        +
		                 (stopTime - startTime) + " milliseconds");
	}

	/**
	 * This method handles and dispatches events from the Java Swing module
	 * @param event  java.awt.event.ActionEvent
	 */
	public void actionPerformed(ActionEvent event)
	{
		long startTime, stopTime;
		startTime = uftb.traceRecord
		(
			UFTraceBean.PREFIX_ENTRY,
			myComponent,
		    ConsoleTraceLoader.TYPE_METHOD_ENTRY,
		    "AboutDialog::actionPerformed( )"
		);
		try
		{
			Object source = event.getSource( );

			if(source instanceof JButton)
			{
				uftb.traceRecord
				(
					UFTraceBean.PREFIX_BLANK,
					myComponent,
	    			ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
	    			 ((JButton) source).getText( )
	    		);
				if(source == supportButton)
				{
					// Support and credits act on the selected product; with nothing selected the
					// button does nothing.
					UFViewObject selection =
						(UFViewObject)installedProductsListBox.getListView(
							).getSelectedValue();

					if(selection != null)
						new AboutSupportDialog( selection, ivContext );
				}
				else if(source == creditsButton)
				{
					UFViewObject selection =
						(UFViewObject)installedProductsListBox.getListView(
							).getSelectedValue();

					if(selection != null)
						new AboutCreditsDialog( selection, ivContext );
				}
				else if(source == closeButton)
				{
					onClose( );
				}
			}
			else if(source instanceof JMenuItem)
			{
				uftb.traceRecord
				(
					UFTraceBean.PREFIX_BLANK,
					myComponent,
	    			ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
	    			((JMenuItem) source).getText( )
	    		);
				// A menu selection (re)opens the dialog: it is made managed again because onClose
				// unmanages and disposes it.
				super.makeManaged( );

				//update the look and feel
				javax.swing.SwingUtilities.updateComponentTreeUI( this );

				//make visible
				AboutDialog.this.show();

				// Focus goes to the support button only when it is shown; otherwise credits gets
				// it so focus never lands on a hidden button.
				if(supportEnabled)
					supportButton.requestFocus();
				else
					creditsButton.requestFocus( );

				// Selects the first product so support and credits have a target right away; this
				// assumes at least one product is registered.
				installedProductsListBox.getListView().setSelectedIndex( 0 );
			}
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler( e, true,
				"AboutDialog::actionPerformed( ) caught: " + e );
		}
		stopTime = uftb.traceRecord
		(
			UFTraceBean.PREFIX_EXIT,
			myComponent,
	   		ConsoleTraceLoader.TYPE_METHOD_EXIT,
	   		"AboutDialog::actionPerformed( )"
	   	);
		uftb.traceRecord
		(
			UFTraceBean.PREFIX_ELAPSED_TIME,
			 myComponent,
			 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
			 "for AboutDialog::actionPerformed( ) was: "        +
			 (stopTime - startTime) + " milliseconds"
		);
	}
	/**
	 * Handles this child being added to or removed from its context
	 * @param bcce  com.syrerio.uif.core.beancontext.ChildStateEvent
	 * @exception ChildVetoException declared by the BeanContextChild interface
	 */
	public void childStateChanged(ChildStateEvent bcce) throws ChildVetoException
	{
		long startTime, stopTime;
		startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
		                             ConsoleTraceLoader.TYPE_METHOD_ENTRY,
		                             "AboutDialog::childStateChanged( )");
		try
		{
			//eventual change notifications
			if(bcce.getSource() == this)
			{
				uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent,
			    	             ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
			    	             bcce.getTypeName());
				//added to viable context
				if(bcce.getTypeName().equals("Added"))
				{
					//NEED TO GET hold of the global preferences bean
					//and tryto seek out the location and sizes that
					//are stored in the prefs.
					ivContext = bcce.getBeanContext();
					///add the proeprty change listener
					((TivoliConsole)ivContext).addPropertyChangeListener(this);
					//build the panel holding the list and the buttons
					view = buildView();
					//add this panel to the content pane
					( (JFrame) this ).getContentPane().add(view);
					// the console is listed among the installed products
					register("com.syrerio.console.Resources.TivoliConsoleResources");

					Point location = null;
					Dimension size = null;
					//
					//we will take care of this ourselves
					//instead of calling center ( frame )
					GlobalPreferencesBean prefsBean = (GlobalPreferencesBean)
						 ( (TivoliConsole) ivContext).
							getInstanceOf( Class.forName(
								"com.syrerio.console.GlobalPreferencesBean" ) );

					if (prefsBean != null)
					{
						UFPrefGroup group =
							prefsBean.loadPrefGroup(PREF_GROUP_NAME);

						if (group != null)
						{
							UFPreference sizePref =
								group.getPreference(ABOUT_DIALOG_SIZE);

							if (sizePref != null)
							{
								// Saved size and location are applied independently, so a stored
								// size with no stored location still gets centred.
								size = (Dimension) sizePref.getPref("");

								if (size != null)
									this.setSize(size);
							}

							UFPreference locPref =
								group.getPreference(ABOUT_DIALOG_LOCATION);

							if (locPref != null)
							{
								location = (Point) locPref.getPref("");

								if (location != null)
									this.setLocation(location);
							}
						}
					}

					//
					//if size isn't set
					if(size == null)
						//always pack the dialog no matter what!
						this.pack();

					//if location is not set
					if(location == null)
						//center on screen
						super.center( );

					// If the console is not yet ready for GUI work, the menu item is added later
					// when OkToUseGui is reported.
					if(((TivoliConsole)ivContext).isOkToUseGui() == true)
						//okay to initialize gui
						initializeGui();
				}
				else if(bcce.getTypeName().equals("Removed"))
				{
					//nothing to do when removed from the context
				}
			}
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler ( e, true,
				"AboutDialog::childStateChanged( ) caught: " + e );
		}
		stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
		                            ConsoleTraceLoader.TYPE_METHOD_EXIT,
		                            "AboutDialog::childStateChanged( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
		                 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		                 "for AboutDialog::childStateChanged( ) was: " +
		                 (stopTime - startTime) + " milliseconds");
	}

	/**
	 * Creates all the buttons and widgets
	 * @return  com.syrerio.uif.controls.UFPanel
	 */
	private UFPanel buildView()
	{
		long startTime, stopTime;
		startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
		                             ConsoleTraceLoader.TYPE_METHOD_ENTRY,
		                             "AboutDialog::buildView( )");
		//create a return panel to be passed back at the end
		UFPanel returnPanel = null;

		try
		{
			//set the layout of the return panel
			//create new panel
			returnPanel = new UFPanel();
			returnPanel.setName("returnPanel");
			returnPanel.setLayout(new BorderLayout());
			// 10 pixel margin on every side of the list and buttons.
			returnPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

			//load up the system icon that goes beside nodes
			Image systemIcon = UFImageLoader.getImage(
				"/dat/com/syrerio/uif/Bitmaps/question.gif");

			//create the list view
			installedProductsListBox = new UFListView(true);
			installedProductsListBox.
				setScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );

			installedProductsListBox.getListViewLabel( ).
				setIcon( new ImageIcon( systemIcon ) );

			setTitle( UFResourceLoader.getString( this, consoleResources,
					"AboutDialogTitle" ) );

			installedProductsListBox.getListViewLabel( ).
				setText( UFResourceLoader.getString( this, consoleResources,
					"InstalledProducts" ) );
			installedProductsListBox.getListViewLabel( ).setIconTextGap( 12 );
			installedProductsListBox.getListView( ).setVisibleRowCount( 5 );

			installedProductsListBox.addUFListViewListener( this );
			// The list takes the centre so it grows with the frame while the buttons stay along
			// the bottom.
			returnPanel.add( (Component) installedProductsListBox,
				BorderLayout.CENTER );

			/** Create a container interface to hold all the buttons */
			UFButtonGroup buttonGroup = new UFButtonGroup( 0 );
			buttonGroup.setName( "buttonGroup" );
			/** Create support button */
			supportButton = new JButton( UFResourceLoader.getString(
				this, consoleResources, "SupportButton" ) );

			supportButton.setName("supportButton");
			supportButton.addActionListener( this );
			buttonGroup.add( supportButton );
			//apply the current support setting
			enableSupport( supportEnabled );

			/** Create credits button */
			creditsButton = new JButton( UFResourceLoader.getString(
				this, consoleResources, "CreditsButton" ) );

			creditsButton.setName( "creditsButton" );
			creditsButton.addActionListener( this );
			buttonGroup.add( creditsButton );

	        /** Create Close button */
			closeButton = new JButton( UFResourceLoader.getString(
				this, generalResources, "CloseButton" ) );

			closeButton.setName("closeButton");
			closeButton.addActionListener(this);
			buttonGroup.add(closeButton);

			((JComponent)buttonGroup).setBorder(
				new EmptyBorder( 10,0,0,0 ) );

			//add the buttonGroup
			returnPanel.add(buttonGroup, BorderLayout.SOUTH);

			// Same focus rule as when the dialog is shown from the menu.
			if(supportEnabled)
				//we support support so request focus on this button
				supportButton.requestFocus();
			else
				//ok we don't do support soo set focus to credits!
				creditsButton.requestFocus( );
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler ( e, true,
				"AboutDialog::buildView( ) caught: " + e );
		}
		stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
		                            ConsoleTraceLoader.TYPE_METHOD_EXIT,
		                            "AboutDialog::buildView( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
		                 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		                 "for AboutDialog::buildView( ) was: "        +
		                 (stopTime - startTime) + " milliseconds");
		//returns panel
		return returnPanel;
	}

	/**
	 * Creates the frame and loads its icon and resource bundles
	 */
	public AboutDialog()
	{
		// The trace bean is created inside the try; if loading it fails, uftb stays null and every
		// later method that traces will throw on entry.
		try
		{
			myComponent = ConsoleTraceLoader.COMP_CONSOLE;
			uftb = ConsoleTraceLoader.loadTraceBean();
			long startTime, stopTime;
			startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
			                             ConsoleTraceLoader.TYPE_CONSTRUCTOR,
			                             "AboutDialog");
			setResizable( true );

			Image iconImage = UFImageLoader.getImage(
				"/dat/com/syrerio/uif/Bitmaps/root.gif", true );

			// The frame icon is optional; a missing image leaves the default icon.
			if ( iconImage != null )
				setIconImage( iconImage );

			consoleResources = UFResourceLoader.getBundle(
				"com.syrerio.console.Resources.TivoliConsoleResources" );

			generalResources = UFResourceLoader.getBundle(
				"com.syrerio.uif.Resources.GeneralResources" );

			this.setName("AboutDialog");
			stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
			                            ConsoleTraceLoader.TYPE_CONSTRUCTOR,
			                            "AboutDialog");
			uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
			                 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
			                 "for AboutDialog was: "        +
			                 (stopTime - startTime) + " milliseconds");
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler ( e, true,
				"AboutDialog( ) caught: " + e );
		}
	}

	/**
	 * This method adds plugin to InstalledProductsList
	 * @param resourceBundleName String
	 */
	public void register(String resourceBundleName)
	{
		long startTime, stopTime;
		startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
		                             ConsoleTraceLoader.TYPE_METHOD_ENTRY,
		                             "AboutDialog::register( )");
		try
		{
	 		ResourceBundle resourceBundle =
		 		UFResourceLoader.getBundle(resourceBundleName);

			String iconFile;

	    	// A bundle without an AboutDialogIconName entry still registers, falling back to the
	    	// folder bitmap; a missing AboutDialogBeanName entry is not caught here and goes to
	    	// the outer handler, so no node is added.
	    	try
			{
		    	iconFile = new String(resourceBundle.getString(
			    	"AboutDialogIconName"));
	    	}
	    	catch (MissingResourceException missingResourceException)
	    	{
		    	//RESOURCE NOT FOUND
		    	iconFile = new String(
			    	"/dat/com/syrerio/uif/Bitmaps/folder.gif");
	    	}

			Image aboutIcon = UFImageLoader.getImage(iconFile, true);

			String aboutBeanName = new String( UFResourceLoader.getString(this,
				resourceBundle, "AboutDialogBeanName"));

			// Each call adds a new node even when the same bundle was registered before, so
			// registering twice shows the product twice and deregister removes only one of them.
			installedProductsListBox.addNode(new UFViewObject(
				aboutBeanName, aboutIcon, false,resourceBundle));
			installedProductsListBox.repaint();
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler ( e, true,
				"AboutDialog::register( ) caught: " + e );
		}
		stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
		                            ConsoleTraceLoader.TYPE_METHOD_EXIT,
		                            "AboutDialog::register( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
		                 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		                 "for AboutDialog::register( ) was: "        +
		                 (stopTime - startTime) + " milliseconds");
	}

	/**
	 * Removes the plugin named by the given resource bundle from
	 * the InstalledProductsList
	 * @param resourceBundleName java.lang.String
	 */
	public void deregister(String resourceBundleName)
	{
		// target is declared outside the try so it keeps the last node examined; only the first
		// node whose caption equals the bean name is removed, and duplicates registered under the
		// same name stay in the list.
		UFViewObject target = null;
		long startTime, stopTime;
		startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
		                             ConsoleTraceLoader.TYPE_METHOD_ENTRY,
		                             "AboutDialog::deregister( )");
		try
		{
			ResourceBundle resourceBundle = UFResourceLoader.
				getBundle( resourceBundleName );

			String aboutBeanName = new String( UFResourceLoader.getString( this,
                resourceBundle, "AboutDialogBeanName" ) );

			boolean notFound = true;
			Enumeration enumerate = this.installedProductsListBox.getNodes();

			// Stops as soon as one match is removed, so the enumeration is never advanced after
			// removeNode changes the node set.
			while ( (notFound == true) && enumerate.hasMoreElements( ) )
			{
				target = (UFViewObject) enumerate.nextElement( );

				if (target.getCaption( ).equals( aboutBeanName ) )
				{
					installedProductsListBox.removeNode( target );
					notFound = false;
				}
			}

			//repaint so the removal shows
			this.installedProductsListBox.repaint( );
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler ( e, true,
				"AboutDialog::deregister( ) caught: " + e );
		}
		stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
		                            ConsoleTraceLoader.TYPE_METHOD_EXIT,
		                            "AboutDialog::deregister( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
		                 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		                 "for AboutDialog::deregister( ) was: "        +
		                 (stopTime - startTime) + " milliseconds");
	}

	/**
	 * This method returns the context object passed in at child init
	 * @return com.syrerio.uif.core.beancontext.BeanContext
	 */
	public BeanContext getBeanContext()
	{
		return ivContext;
	}

	/**
	 * This method enables/disables the support button
	 * @param enable boolean
	 */
	public void enableSupport( boolean enable )
	{
		//set out flag
		supportEnabled = enable;

		// The flag is kept even before the button exists so buildView can apply it later.
		if(supportButton != null)
			supportButton.setVisible( supportEnabled );
	}

	/**
	 * Hides the frame, saves its size and location to the preferences
	 * and disposes of it
	 */
	private void onClose()
	{
		// Hide first so the user sees the close immediately while preferences are written.
		AboutDialog.this.setVisible(false);

		super.makeUnmanaged( );

		try
		{
			//save location and size
			UFPreference sizePref =
				new UFPreference( ABOUT_DIALOG_SIZE, AboutDialog.this.getSize( ) );

			UFPreference locationPref =
				new UFPreference( ABOUT_DIALOG_LOCATION, AboutDialog.this.getLocation( ) );

			// Size and location are saved together in one group so the next Added event can
			// restore both.
			UFPrefGroup group = new UFPrefGroup( PREF_GROUP_NAME );
			group.addPreference( sizePref );
			group.addPreference( locationPref );
			// Marked dirty so the group is written even if the values are unchanged.
			group.setDirty( true ); //set dirty to force storing a val.

			GlobalPreferencesBean prefsBean = (GlobalPreferencesBean) ( (TivoliConsole)
				ivContext ).getInstanceOf(Class.forName(
					"com.syrerio.console.GlobalPreferencesBean" ) );

			if ( prefsBean != null )
				prefsBean.savePrefGroup( group );
		}
		catch ( ClassNotFoundException cnfe )
		{
			UFExceptionHandler.GeneralExceptionHandler ( cnfe, true,
				"AboutDialog::onCancel( ) caught: " + cnfe );
		}

  		// The frame is disposed on every close; the menu item shows it again through
  		// actionPerformed.
  		AboutDialog.this.dispose();
	}

	/**
	 * Closes the frame when the window is closing
	 * @param event java.awt.event.WindowEvent
	 */
	public void windowClosing(WindowEvent event)
	{
		onClose();
	}

	/**
	 * This handles the mouse click events from the listview
	 * @param event com.syrerio.uif.controls.UFListViewEvent
	 */
	public void ufListViewEvent( UFListViewEvent event )
	{
		long startTime, stopTime;
		startTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
		                             ConsoleTraceLoader.TYPE_METHOD_ENTRY,
		                             "AboutDialog::ufListViewEvent( )");
		try
		{
			// The list view event is treated as a UFEvent so its type code and topic can be read.
			UFEvent ufEvent = (UFEvent)event;

			//used in multiple cases
			UFViewObject target =
				(UFViewObject)ufEvent.getTopic();

			//figure out the type and egnerate custom event
			switch ((int)ufEvent.getType())
			{
				// A single select is only traced; the support and credits buttons read the
				// selection when pressed.
				case 10: //list select
				{
					uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent,
	    	 		    	             ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
	    	                         "UFListViewEvent.EVT_LIST_SELECT");
				}
				break;
				case 12: //list double click
				{
					uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent,
	    	 		    	         ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
	    	                         "UFListViewEvent.EVT_LIST_DOUBLE_CLICK");

			    	AboutCopyrightDialog copyright =
			    		new AboutCopyrightDialog(target, ivContext);
				}
			}
		}
		catch ( Exception e )
		{
			UFExceptionHandler.GeneralExceptionHandler ( e, true,
				"AboutDialog::ufListViewEvent( ) caught: " + e );
		}
		stopTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
		                            ConsoleTraceLoader.TYPE_METHOD_EXIT,
		                            "AboutDialog::ufListViewEvent( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
		                 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		                 "for AboutDialog::ufListViewEvent( ) was: "        +
		                 (stopTime - startTime) + " milliseconds");
	}
}

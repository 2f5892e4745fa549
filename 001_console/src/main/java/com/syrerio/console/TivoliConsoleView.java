/*
 * Builds and maintains the console's main panel: a row of toolbars at the top, a centre sub panel
 * that holds one management view at a time, and an optional status panel at the bottom, plus the
 * frame's menu bar. The constructor registers this view as a property change listener on the
 * console, loads two resource bundles and builds the component tree through createGUI, which calls
 * buildToolbar and buildStatusPanel, so ivToolbars, ivSubPanel and statusPanel exist before any
 * public method runs. Callers add and remove buttons and whole toolbars, swap the management view
 * and show or hide status text, and each added button is rescaled to the console's icon size.
 * buildMenus must run before a Locale or SingleAppMode property change arrives, because those
 * handlers use the menu fields it sets. Most methods wrap their work in entry, exit and
 * elapsed-time trace records, and most pass exceptions to UFExceptionHandler instead of throwing
 * them.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.TivoliMenuBar;
import com.syrerio.uif.controls.UFButton;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFMenu;
import com.syrerio.uif.controls.UFMenuBar;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFStatusPanel;
import com.syrerio.uif.core.UFView;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

/**
 * A UFView that also listens to the console's property changes, so it can rescale toolbar icons,
 * relabel the menus after a locale change and show or hide the View and Tools menus when the
 * single-app mode changes.
 */
public class TivoliConsoleView extends UFView implements PropertyChangeListener
{

    private static final String COPYRIGHT = 
            "Licensed Materials-Property of Acme, 5697-B83\n\n" + 
            "(C)Copyright Acme Corp 1997,1998,1999\n" + 
            "(C)Copyright Sample Systems, an Acme Co 1997,1998,1999"+
            "\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n" + 
            "\tUse, duplication, or disclosure restricted\n"+
            "\tby GSA ADP Schedule Contract with Acme Corp";

 /**
  * This is set by buildMenus.
  */
 private UFFrame parentFrame;

 // TraceBean Fields
    private int myComponent;
    /**
     * Trace bean loaded from ConsoleTraceLoader; each traced method writes its entry, exit and
     * elapsed records through it, tagged with myComponent.
     */
    private UFTraceBean uftb;


    //	Flag to indicate if the status panel is currently added
    private boolean statusPanelAdded = false;

//	Field to hold the status panel
    private UFStatusPanel statusPanel;


//	Sub panels
    private UFPanel inProgressPanel, ivToolbars, guiPanel, ivSubPanel;
    /**
     * Created lazily by addToViewBar and set back to null by removeFromViewBar once its last
     * button is gone, so null means no view toolbar sits in ivToolbars.
     */
    private JToolBar ivViewToolbar;
    /**
     * Follows the same lifecycle as ivViewToolbar, but is managed by addToAppBar and
     * removeFromAppBar.
     */
    private JToolBar ivAppToolbar;

//	Used to point to the currently selected management views
//	Note that Component is used here to support UFViews
//	as well as generic components
    private Component ivManageView;


//	Used to store a reference to the console
    private TivoliConsole console;

   // menubar variables

   private UFMenuBar 				bar;
   /**
    * The menus are created only in buildMenus, and propertyChange reads them for Locale and
    * SingleAppMode events, so they are null until buildMenus has run.
    */
   private UFMenu                   fileMenu;
   private UFMenu                   editMenu;
   private UFMenu                   viewMenu;
   private UFMenu                   optionsMenu;
   private UFMenu                   toolsMenu;
   private UFMenu                 	windowMenu;
   private UFMenu                   helpMenu;

   /**
    * All four items share the console as their ActionListener and are told apart by their action
    * commands Close, Cascade, HTile and VTile.
    */
   private JMenuItem 				closeMenuItem;
   private JMenuItem				cascadeMenuItem;
   private JMenuItem				vTileMenuItem;
   private JMenuItem				hTileMenuItem;
   /**
    * Both bundles are loaded again on a Locale change so that the menu texts can be fetched again.
    */
   private ResourceBundle			generalResources;
   private ResourceBundle			consoleResources;

   //
   // Class constructor based on UFView
   //
   public TivoliConsoleView( TivoliConsole console )
    {
        // The console is passed to the UFView superclass and is also kept in this.console for the
        // settings it supplies later.
        super( console );

        // Everything after super sits in one try, so an exception at any step skips the steps
        // after it and is passed to the handler, and the constructor still returns normally.
        try{

		 	/* Initialize traceBean */
		 	myComponent = ConsoleTraceLoader.COMP_CONSOLE;
			// The trace bean must be loaded first because every traced method, including createGUI
			// below, calls uftb.
			uftb = ConsoleTraceLoader.loadTraceBean();

		 	String methodName = "TivoliConsoleView";
		 	long tempConstructorTime; //variable to track time
		 	long returnVal;

			returnVal =
				uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_CONSTRUCTOR,
									methodName );
			// The value returned by the entry record serves as the start mark for the elapsed time
			// computed at exit.
			tempConstructorTime = returnVal;

//		save the reference to the console
        this.console = console;

//		listen for some property changes
		console.addPropertyChangeListener( this );
		// The name is set to the fixed string "UFView", not to the class name.
		setName("UFView");

      // Both bundles are looked up through the parent window of this view, and the menu texts in
      // buildMenus come from them.
      generalResources = UFResourceLoader.getBundle(UFFrame.getParentWindow(this), "com.syrerio.uif.Resources.GeneralResources");
	  consoleResources = UFResourceLoader.getBundle(UFFrame.getParentWindow(this), "com.syrerio.console.Resources.TivoliConsoleResources");

//	Set the layout and border
        setLayout( new BorderLayout() );
        setBorder( new EmptyBorder(0,0,0,0) );
        // createGUI reads console settings such as getShowStatusPanel, so it runs only after
        // this.console has been assigned above.
        add("Center", createGUI());

	 	returnVal =
			uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
								ConsoleTraceLoader.TYPE_CONSTRUCTOR,
								methodName );

		// The elapsed time is the exit record's return value minus the entry record's return
		// value; for example, an entry of 1000 and an exit of 1042 are logged as 42 milliseconds.
		long tempElapsedTime = returnVal - tempConstructorTime;

		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
									myComponent,
									ConsoleTraceLoader.TYPE_ELAPSED_TIME,
                                    "for " + methodName + " was: " + tempElapsedTime
                                    + " milliseconds" );

        }catch ( Exception e ){
             UFExceptionHandler.GeneralExceptionHandler( e, true,
                "TivoliConsoleView( ) caught: " + e );
        }

    }

//////////// Get, Set, and query routines ////////////

//
//	Routine to display a line of status text
//
	public void addStatus( String statusText )
	{

		// Text goes to statusPanel even when the panel is currently hidden, because hiding only
		// removes the panel from the layout and keeps the object.
		statusPanel.addStatus( statusText );
	}


    /**
     * Adds a button to the application toolbar; the button's icon is expected to be an ImageIcon,
     * and any other icon type, or none, raises an exception that goes to the handler before the
     * button is added.
     */
    public void addToAppBar( UFButton aButton )
    {
		long tempMethodTime; //variable to track time
		long returnVal;

		String methodName = "TivoliConsoleView::addToAppBar( )";
		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									methodName );
		tempMethodTime = returnVal;
	try{
//	Check if the toolbar is there
		if ( ivAppToolbar == null )
			{
			// The toolbar is built on first use and appended to ivToolbars, whose left-aligned
			// FlowLayout places it after any toolbars already there.
			ivAppToolbar = new JToolBar( );
			ivAppToolbar.setName("ivAppToolbar");
			ivToolbars.add( ivAppToolbar );
			}

	//	Knock down the image size taking quality in mind
				Image oldImage =
					( ( ImageIcon )( ( AbstractButton )aButton).getIcon( ) ).getImage( );
				// The image is scaled to a square of console.getIconSize(); with a size of 16, a
				// 32x32 image becomes 16x16. setImage then swaps the image inside the existing
				// ImageIcon, so the button keeps the same icon object.
				Image newImage =
					oldImage.getScaledInstance( console.getIconSize( ),
												 console.getIconSize( ),
												 Image.SCALE_SMOOTH );
				( ( ImageIcon )( ( AbstractButton )aButton).getIcon( ) ).setImage( newImage );

				//Adjust the margin and look of this button
				( ( AbstractButton )aButton).setMargin( new Insets( 0, 2, 0, 2 ) );
				( ( AbstractButton )aButton).setBorderPainted( false );
				( ( AbstractButton )aButton).setFocusPainted( false );

			// The button is added only after it has been styled, and the validate calls that
			// follow make the layout take in the new width.
			ivAppToolbar.add( aButton );
			ivAppToolbar.validate( );	//Validate the toolbar container
			ivToolbars.validate( );	//Validate all toolbars
			ivToolbars.repaint( );
	}catch ( Exception e ){
			UFExceptionHandler.GeneralExceptionHandler( e, true,
				"TivoliConsoleView.addToAppBar( ) caught: " + e );
		}

		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_EXIT,
									methodName );

		long tempElapsedTime = returnVal - tempMethodTime;

		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
									myComponent,
									ConsoleTraceLoader.TYPE_ELAPSED_TIME,
									"for " + methodName + " was: " + tempElapsedTime
									+ " milliseconds" );
	}

//
//	Toolbar management
//
    public void addToolbar( JToolBar aToolbar )
    {
		// Adds a whole toolbar to the top row after styling every UFButton on it the same way as
		// the app and view bar buttons.
		long tempMethodTime;
		long returnVal;
		int i;

		String methodName = "TivoliConsoleView::addToolbar( )";
		returnVal =
			uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									methodName );
		tempMethodTime = returnVal;
		try{
//	Knock down the button image sizes taking quality into consideration
//	Also, reset the button margins
			aToolbar.setMargin( new Insets( 2, 2, 2, 2 ) );
			// Only UFButton children are rescaled and restyled, and other children such as
			// separators are left as they are; each button's icon must be an ImageIcon, or the
			// cast throws and the toolbar is never added.
			for( i = 0; i < aToolbar.getComponentCount( ); i++ )
				{
				if ( aToolbar.getComponent( i ) instanceof UFButton )
					{
//	Get the image from the button
					Image oldImage =
						( ( ImageIcon )( ( UFButton )aToolbar.getComponent( i ) ).getIcon( ) ).
							getImage( );

//	Make a new one from the old one using the icon size from the console
					Image newImage =
						oldImage.getScaledInstance( console.getIconSize( ),
										 console.getIconSize( ),
										 Image.SCALE_SMOOTH );

					( ( ImageIcon )( ( UFButton )aToolbar.getComponent( i ) ).
										getIcon( ) ).setImage( newImage );

				//Adjust the margin and look of this button
				( ( UFButton )aToolbar.getComponent( i ) ).
									setMargin( new Insets( 0, 2, 0, 2 ) );
				( ( UFButton )aToolbar.getComponent( i ) ).
									setBorderPainted( false );
				( ( UFButton )aToolbar.getComponent( i ) ).
									setFocusPainted( false );
					}
				}

				aToolbar.validate( );
			// The toolbar is added after its buttons have been styled, and guiPanel is validated
			// as well so that its BorderLayout can lay out the north strip and the centre again.
			ivToolbars.add( aToolbar );
			ivToolbars.validate( );
			ivToolbars.repaint( );
			guiPanel.validate( );
			guiPanel.repaint( );
		}catch ( Exception e ){
			UFExceptionHandler.GeneralExceptionHandler( e, true,
					"TivoliConsoleView.addToolbar( ) caught: " + e );
		}

		returnVal =
			uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
								ConsoleTraceLoader.TYPE_METHOD_EXIT,
								 "TivoliConsoleView::addToolBar( )" );
		long tempElapsedTime = returnVal - tempMethodTime;

        returnVal =
			uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
									myComponent,
									ConsoleTraceLoader.TYPE_ELAPSED_TIME,
									"for TivoliConsoleView::addToolBar( ) was: " + tempElapsedTime
									+ " milliseconds" );
    }

	/**
	 * Adds a button to the view toolbar; a button without an icon is given a question-mark image
	 * instead of a scaled copy.
	 */
	public void addToViewBar( UFButton aButton )
	{

		long tempMethodTime; //variable to track time
		long returnVal;

		String methodName = "TivoliConsoleView::addToViewBar( )";
		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									methodName );
		tempMethodTime = returnVal;

//	If view mode is single app, ignore this call
		if ( console.singleAppMode( ) == true )
			{
			return;
			}

	try{
		//Check if the toolbar is there
		if ( ivViewToolbar == null )
			{
              ivViewToolbar = new JToolBar( );
              ivViewToolbar.setName("ivViewToolbar");
		      ivToolbars.add( ivViewToolbar );
			}

	//	Check if an icon is associated with this button
		if ( ( ( AbstractButton )aButton).getIcon( ) != null )
			{
//				Knock down the image size taking quality into consideration
				Image oldImage =
					( ( ImageIcon )( ( AbstractButton )aButton).getIcon( ) ).getImage( );
				Image newImage =
					oldImage.getScaledInstance( console.getIconSize( ),
												 console.getIconSize( ),
												 Image.SCALE_SMOOTH );
				( ( ImageIcon )( ( AbstractButton )aButton).getIcon( ) ).setImage( newImage );
			}
		else{
				Image questionMark =
					UFImageLoader.getImage( "/dat/com/syrerio/uif/Bitmaps/question.gif" );
				// If the image cannot be loaded, the button is still styled and added, but without
				// an icon.
				if ( questionMark != null )
					( ( AbstractButton )aButton).setIcon( new ImageIcon( questionMark ) );
				}

		//Adjust the margin and look of this button
		( ( AbstractButton )aButton).setMargin( new Insets( 0, 2, 0, 2 ) );
		( ( AbstractButton )aButton).setBorderPainted( false );
		( ( AbstractButton )aButton).setFocusPainted( false );

			// The button is added after the toolbar, so its position follows the order of the add
			// calls.
			ivViewToolbar.add( aButton );	//Add the button to the toolbar

			ivToolbars.validate( );	//Validate all toolbars
			ivToolbars.repaint( );
			guiPanel.validate( );
		}catch ( Exception e ){
			UFExceptionHandler.GeneralExceptionHandler( e, true,
					"TivoliConsoleView.addToViewBar( ) caught: " + e );
		}

		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_EXIT,
									"TivoliConsoleView::addToViewBar( )" );
		long tempElapsedTime = returnVal - tempMethodTime;

		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
									myComponent,
									ConsoleTraceLoader.TYPE_ELAPSED_TIME,
									"for " + methodName + " was: " + tempElapsedTime
									+ " milliseconds" );
	}

//
// 	Builds the menu bar and attaches it to the given frame
//
	public void buildMenus( UFFrame parent )
	{
		// Builds the seven menus and the window arrangement items, puts them on a menu bar and
		// installs that bar on the given frame.
		long tempTime;
		long returnVal;

		String methodName = "TivoliConsoleView::buildMenus( )";
		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									methodName );
		tempTime = returnVal;

		try	{
		parentFrame = parent;
		// A menu bar the frame already has is reused and must be a UFMenuBar, or the cast fails;
		// otherwise a TivoliMenuBar is built from a gradient image and a logo image.
		if ( parentFrame.getJMenuBar( ) != null )
			{
			bar = ( UFMenuBar )parentFrame.getJMenuBar( );
			}
		else{
		bar = new TivoliMenuBar(
			new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/mbGradient.gif")),
			new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/mbTivoliLogo.gif")));
		 bar.setName("bar");
		}
        //build the menus
           fileMenu = new UFMenu(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                            "FileMenu"));
           fileMenu.setName("FileMenu");
           fileMenu.setMnemonic(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                           "FileMenuMnemonic").charAt(0));

           editMenu = new UFMenu(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                            "EditMenu"));
           editMenu.setName("EditMenu");
           editMenu.setMnemonic(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                           "EditMenuMnemonic").charAt(0));

           viewMenu = new UFMenu(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                            "ViewMenu"));
           viewMenu.setName("ViewMenu");
           viewMenu.setMnemonic(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                           "ViewMenuMnemonic").charAt(0));

           optionsMenu = new UFMenu(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                               "OptionsMenu"));
           optionsMenu.setName("OptionsMenu");
           optionsMenu.setMnemonic(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                              "OptionsMenuMnemonic").charAt(0));

           toolsMenu = new UFMenu(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                             "ToolsMenu"));
           toolsMenu.setName("ToolsMenu");
           toolsMenu.setMnemonic(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                            "ToolsMenuMnemonic").charAt(0));

           windowMenu = new UFMenu(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                              "WindowsMenu"));
           windowMenu.setName("WindowsMenu");
           windowMenu.setMnemonic(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                             "WindowsMenuMnemonic" ).charAt(0));

           helpMenu = new UFMenu(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                            "HelpMenu"));
 		   helpMenu.setName("HelpMenu");
           helpMenu.setMnemonic(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources,
                                                           "HelpMenuMnemonic").charAt(0));

           closeMenuItem = new JMenuItem(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources, "CloseMenuItem"));
  		   closeMenuItem.setActionCommand("Close");
		   closeMenuItem.setName("closeMenuItem");
           closeMenuItem.setMnemonic(UFResourceLoader.getString(generalResources, "CloseMenuItemMnemonic").charAt(0));
           closeMenuItem.addActionListener(console);
           fileMenu.add(closeMenuItem);


           // The Cascade, HTile and VTile items take their texts from consoleResources, not
           // generalResources.
           cascadeMenuItem = new JMenuItem(UFResourceLoader.getString(UFFrame.getParentWindow(this), consoleResources, "CascadeMenuItem"));
	       cascadeMenuItem.setActionCommand("Cascade");
		   cascadeMenuItem.setName("cascadeMenuItem");
           cascadeMenuItem.setMnemonic(UFResourceLoader.getString(consoleResources, "CascadeMenuItemMnemonic").charAt(0));
           cascadeMenuItem.addActionListener(console);
           windowMenu.add(cascadeMenuItem);

           hTileMenuItem = new JMenuItem(UFResourceLoader.getString(UFFrame.getParentWindow(this), consoleResources, "HTileMenuItem"));
	       hTileMenuItem.setActionCommand("HTile");
		   hTileMenuItem.setName("hTileMenuItem");
           hTileMenuItem.setMnemonic(UFResourceLoader.getString(consoleResources, "HTileMenuItemMnemonic").charAt(0));
           hTileMenuItem.addActionListener(console);
           windowMenu.add(hTileMenuItem);

           vTileMenuItem = new JMenuItem(UFResourceLoader.getString(UFFrame.getParentWindow(this), consoleResources, "VTileMenuItem"));
		   vTileMenuItem.setActionCommand("VTile");
		   vTileMenuItem.setName("vTileMenuItem");
           vTileMenuItem.setMnemonic(UFResourceLoader.getString(consoleResources, "VTileMenuItemMnemonic").charAt(0));
           vTileMenuItem.addActionListener(console);
           windowMenu.add(vTileMenuItem);

           // Finally, add all the menus
           bar.add(fileMenu);
           bar.add(editMenu);
		   // View and Tools are left out in single-app mode; propertyChange later puts them back
		   // after Edit and Options respectively, so the order stays the same.
		   if (console.singleAppMode() != true)
			  bar.add(viewMenu);
           bar.add(optionsMenu);
		   if (console.singleAppMode() != true)
			  bar.add(toolsMenu);
		   bar.add(windowMenu);
           bar.add(helpMenu);

		   // The same bar is both added to the content pane and set as the frame's JMenuBar.
		   parentFrame.getContentPane().add(bar);
		   parentFrame.setJMenuBar(bar);

		} catch (Exception e) {
				UFExceptionHandler.GeneralExceptionHandler(e, true, "TivoliConsoleView.buildMenus( ) caught: " +e);
		}

	returnVal = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_EXIT,
									"TivoliConsoleView::buildMenus( )" );
		long tempElapsedTime = returnVal - tempTime;

		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
									myComponent,
									ConsoleTraceLoader.TYPE_ELAPSED_TIME,
									"for " + methodName + " was: " + tempElapsedTime
									+ " milliseconds" );

	}

//
//	Method used to build and return the status panel
//
	private UFStatusPanel buildStatusPanel( )
	{
		 	String methodName;
		 	long tempTime; //variable to track time
		 	long returnVal;

		 	methodName =
				"TivoliConsoleView::buildStatusPanel( )";
			returnVal =
				uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									methodName );
			tempTime = returnVal;
		// The field is cleared first, so if construction fails, the method returns null and
		// statusPanel stays null.
		statusPanel = null;
		try{
//	Build a status panel
		statusPanel = new UFStatusPanel( true, !console.singleAppMode( ), false, console );
		statusPanel.setName("statusPanel");
		// The panel starts with its status cleared.
		statusPanel.clearStatus( );
		}catch ( Exception e ){
			UFExceptionHandler.GeneralExceptionHandler( e, true,
				"TivoliConsoleView.buildStatusPanel( ) caught: " + e );
		}

		returnVal =
			uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_EXIT,
									methodName );
		long tempElapsedTime = returnVal - tempTime;

		  returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
									myComponent,
									ConsoleTraceLoader.TYPE_ELAPSED_TIME,
								   "for " + methodName + " was: " + tempElapsedTime
									+ " milliseconds" );

			return( statusPanel );
	}

//
//	Routine to create the toolbar area.
//	Note that this will be used to place various toolbars.
//
	private UFPanel buildToolbar( )
	{
		 	String methodName;
		 	long tempTime; //variable to track time
		 	long returnVal;

		 	methodName =
				"TivoliConsoleView::buildToolbar( )";
				returnVal =
					uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
								ConsoleTraceLoader.TYPE_METHOD_ENTRY,
								methodName );
			tempTime = returnVal;
		// The field is cleared first, so a failure leaves ivToolbars null, and the toolbar methods
		// that use it then throw into their own handlers.
		ivToolbars = null;
		try{
		ivToolbars = new UFPanel( );
		ivToolbars.setName("ivToolbars");
		// The negative left inset shifts the toolbar row four pixels to the left.
		ivToolbars.setBorder( new EmptyBorder( 0, -4, 0, 0 ) );
		// Toolbars line up left to right in the order they were added, with a 5 pixel gap between
		// them and no vertical gap.
		ivToolbars.setLayout( new FlowLayout( FlowLayout.LEFT, 5, 0 ) );
		}catch ( Exception e ){
			UFExceptionHandler.GeneralExceptionHandler( e, true,
				"TivoliConsoleView.buildToolbar( ) caught: " + e );
		}

		returnVal =
			uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_EXIT,
									methodName );
		long tempElapsedTime = returnVal - tempTime;

		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
									myComponent,
									ConsoleTraceLoader.TYPE_ELAPSED_TIME,
								   "for " + methodName + " was: " + tempElapsedTime
									+ " milliseconds" );

		return( ivToolbars );
	}

//
//	Wrapper to the status panel clear status
//
	public void clearStatus( )
	{
		// Clears the status panel whether or not it is currently shown.
		statusPanel.clearStatus( );
	}


//
//	Method to create the main container panel
//
	private UFPanel createGUI( )
	{
		 	String methodName;
		 	long tempTime; //variable to track time
		 	long returnVal;

		 	methodName =
				"TivoliConsoleView::createGUI( )";
				returnVal =
					uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									methodName );
			tempTime = returnVal;
		// Cleared first so that the constructor adds a null centre if the build fails.
		guiPanel = null;
		try{
		guiPanel = new UFPanel( );
		guiPanel.setName("guiPanel");
		guiPanel.setLayout( new BorderLayout( 7, 7 ) );
		guiPanel.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );
		// The toolbar row goes in the north, the sub panel for management views in the centre, and
		// the status panel in the south.
		guiPanel.add( "North", buildToolbar( ) ); //Add the toolbar

//	Add the sub panel
			ivSubPanel = new UFPanel( );
			ivSubPanel.setName("ivSubPanel");
			ivSubPanel.setLayout( new BorderLayout( 0, 0 ) );
			ivSubPanel.setBorder( new EmptyBorder( 0,0,0, 0 ) );
		guiPanel.add( "Center", ivSubPanel );

		// The status panel is always built, but it is added only when the console says to show it,
		// and statusPanelAdded records which case happened for showStatusPanel and setStatusPanel.
		statusPanel =  buildStatusPanel( );
		if ( console.getShowStatusPanel( ) == true )
			{
			guiPanel.add( "South", statusPanel );
			statusPanelAdded = true;
			}
		}catch ( Exception e ){
			UFExceptionHandler.GeneralExceptionHandler( e, true,
				"TivoliConsoleView.createGUI( ) caught: " + e );
		}

		returnVal =
			uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_EXIT,
									methodName );
		long tempElapsedTime = returnVal - tempTime;

		  returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
									myComponent,
									ConsoleTraceLoader.TYPE_ELAPSED_TIME,
								   "for " + methodName + " was: " + tempElapsedTime
									+ " milliseconds" );

		return( guiPanel );
	}

//
//	Accessor for the status panel
//
	public UFStatusPanel getStatusPanel( )
	{
		// Returns the panel even when it is not in the layout, and returns null if
		// buildStatusPanel failed.
		return( statusPanel );
	}

//
//	propertyChange callback method
//
	public void propertyChange( PropertyChangeEvent e ){

		long tempTime; //variable to track time
		long returnVal;

		String methodName = "TivoliConsoleView::propertyChange( )";
		returnVal =
			uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
							ConsoleTraceLoader.TYPE_METHOD_ENTRY, methodName );
		tempTime = returnVal;

	try{
		//If the property is for an icon size change
        if ( e.getPropertyName( ).equals( "IconSize" ) == true ){
		    UFButton tempButton;

		     //Iterate through the toolbars
			 for( int i = 0; i < ivToolbars.getComponentCount( ); i++ )
				{
					Container tempToolbar =
						(Container)ivToolbars.getComponent( i );
					if (tempToolbar instanceof JToolBar )
						{

						 //Iterate through the buttons
						 for( int j = 0; j < tempToolbar.getComponentCount( ); j++ )
							{
							 	// The cast to Container holds for Swing children, which are all
							 	// JComponents.
							 	Container c = (Container) tempToolbar.getComponent( j );
								if( c instanceof UFButton )
									{
									 tempButton = ( UFButton )c;

									 //Reset the icon size
									 tempButton.setIcon( new ImageIcon( ( ( ImageIcon ) ( tempButton.getIcon( ) ) ).getImage( ).getScaledInstance( console.getIconSize(), console.getIconSize(), Image.SCALE_SMOOTH ) ) );
								 	}
							}
						}
				}

			// The toolbars and the whole view are validated because the size of each button
			// follows its icon.
			ivToolbars.validate( );
			validate( );
		} else if ( e.getPropertyName( ).equals( "Locale" ) == true )
		   {
	        // Both bundles are reloaded before any text is fetched, and then every menu and item
	        // is relabelled; the mnemonics keep the characters set in buildMenus.
	        generalResources = UFResourceLoader.getBundle(UFFrame.getParentWindow(this), "com.syrerio.uif.Resources.GeneralResources");
	        consoleResources = UFResourceLoader.getBundle(UFFrame.getParentWindow(this), "com.syrerio.console.Resources.TivoliConsoleResources");
		    fileMenu.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources, "FileMenu"));
            editMenu.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources, "EditMenu"));
            viewMenu.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources, "ViewMenu"));
            optionsMenu.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources, "OptionsMenu"));
            toolsMenu.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources, "ToolsMenu"));
            windowMenu.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources, "WindowsMenu"));
            helpMenu.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources, "HelpMenu"));
            closeMenuItem.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), generalResources, "CloseMenuItem"));
            cascadeMenuItem.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), consoleResources, "CascadeMenuItem"));
            hTileMenuItem.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), consoleResources, "HTileMenuItem"));
            vTileMenuItem.setText(UFResourceLoader.getString(UFFrame.getParentWindow(this), consoleResources, "VTileMenuItem"));
			bar.validate();
		   }
		   else if ( e.getPropertyName( ).equals( "SingleAppMode" ) == true )
		   	{
			// The menus built before are kept, with the items other beans put in them; only View
			// and Tools follow the mode.
			bar.remove(viewMenu);
			bar.remove(toolsMenu);
			if (console.singleAppMode() != true)
				{
				// The insertion index is looked up afresh each time. With a bar of File, Edit,
				// Options, Window and Help at 0 to 4, View goes to 2, which moves Options to 3, so
				// Tools goes to 4.
				bar.add(viewMenu, bar.getComponentIndex(editMenu) + 1);
				bar.add(toolsMenu, bar.getComponentIndex(optionsMenu) + 1);
				}
			// revalidate and repaint are needed because the menus were removed and inserted on a
			// bar that is already showing.
			bar.revalidate();
			bar.repaint();
			}
	} catch ( Exception x ) {
		UFExceptionHandler.GeneralExceptionHandler( x, true, "TivoliConsoleView::propertyChange( ) caught: " + x );
	}

	returnVal = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,

								ConsoleTraceLoader.TYPE_METHOD_EXIT, methodName );

	long tempElapsedTime = returnVal - tempTime;

	returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
								myComponent,
								ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for " + methodName + " was: " + tempElapsedTime
								+ " milliseconds" );

}

    /**
     * Removes a button from the application toolbar and drops the whole toolbar from the row once
     * it is empty.
     */
    public void removeFromAppBar( UFButton aButton )
    {
		long tempMethodTime; //variable to track time
		long returnVal;
		String methodName = "TivoliConsoleView::removeFromAppBar( )";
		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									methodName );
		tempMethodTime = returnVal;
	try{
		//Remove the button from the toolbar
		ivAppToolbar.remove( aButton );

//	Check if the toolbar is empty -- if so, remove it
		if ( ivAppToolbar.getComponentCount( ) == 0 )
			{
			// The emptied toolbar is removed and the field set to null, so the next addToAppBar
			// creates a new toolbar and appends it after any others.
			ivToolbars.remove( ivAppToolbar );
			ivAppToolbar = null;
			}

	// The null check is needed because the lines above may have just discarded the toolbar.
	if ( ivAppToolbar != null )
		ivAppToolbar.validate( );

//	Validate all toolbars
	ivToolbars.validate( );
	ivToolbars.repaint( );
}catch ( Exception e ){
			UFExceptionHandler.GeneralExceptionHandler( e, true,
				"TivoliConsoleView.removeFromAppBar( ) caught: " + e );
	}

		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_EXIT,
									"TivoliConsoleView::removeFromAppBar( )" );
		long tempElapsedTime = returnVal - tempMethodTime;

		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
									myComponent,
									ConsoleTraceLoader.TYPE_ELAPSED_TIME,
									"for " + methodName + " was: " + tempElapsedTime
									+ " milliseconds" );
	}


    /**
     * The single-app check comes before the entry trace record here, unlike addToViewBar, so an
     * ignored call writes no trace at all.
     */
    public void removeFromViewBar( UFButton aButton )
    {

//	If view mode is single app, ignore this call
	if ( console.singleAppMode( ) == true )
		return;

	long tempMethodTime; //variable to track time
	long returnVal;
	String methodName = "TivoliConsoleView::removeFromViewBar( )";
	returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									methodName );
	tempMethodTime = returnVal;
	try{
			ivViewToolbar.remove( aButton );	//Remove the button

//	Check if the toolbar is empty -- if so, remove it
		if ( ivViewToolbar.getComponentCount( ) == 0 )
			{
			// Setting the field to null once the toolbar is removed lets addToViewBar build and
			// append a fresh view toolbar on its next call.
			ivToolbars.remove( ivViewToolbar );
			ivViewToolbar = null;
			}

			if ( ivViewToolbar != null )
				ivViewToolbar.validate( );

//	Validate all toolbars
			ivToolbars.validate( );
			ivToolbars.repaint( );
		}catch ( Exception e ){
			UFExceptionHandler.GeneralExceptionHandler( e, true,
				"TivoliConsoleView.removeFromViewBar( ) caught: " + e );
		}

		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_EXIT,
									 "TivoliConsoleView::removeFromViewBar( )" );
		long tempElapsedTime = returnVal - tempMethodTime;

        returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
									myComponent,
									ConsoleTraceLoader.TYPE_ELAPSED_TIME,
									"for " + methodName + " was: " + tempElapsedTime
									+ " milliseconds" );
	}


//
//	Removes the management view container that holds the current management view
//
	public void removeManagementView( )
	{
		 	long tempMethodTime; //variable to track time
		 	long returnVal;

		 	String methodName = "TivoliConsoleView::removeManagementView( )";
				returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									 methodName );
			tempMethodTime = returnVal;
		// ivManageView keeps its reference after the removal, and a later setManagementView
		// removes it again, which Container ignores for a component that is no longer a child.
		if ( ivManageView != null )
			ivSubPanel.remove( ivManageView );

	returnVal = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_EXIT,
									"TivoliConsoleView::removeManagementView( )" );
	long tempElapsedTime = returnVal - tempMethodTime;

    returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
								myComponent,
								ConsoleTraceLoader.TYPE_ELAPSED_TIME,
								"for " + methodName + " was: " + tempElapsedTime
								+ " milliseconds" );
	}


//
//	Toolbar management
//
	public void removeToolbar( JToolBar aToolbar )
	{
		long tempMethodTime; //variable to track time
		long returnVal;

		String methodName = "TivoliConsoleView::removeToolbar( )";
		returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									methodName );
		tempMethodTime = returnVal;
		try{
			// Any toolbar can be removed here, and the ivAppToolbar and ivViewToolbar fields are
			// not changed.
			ivToolbars.remove( aToolbar );
			ivToolbars.validate( );
			ivToolbars.repaint( );
		}catch ( Exception e ){
			UFExceptionHandler.GeneralExceptionHandler( e, true,
					"TivoliConsoleView.removeToolbar( ) caught: " + e );
		}

			returnVal = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
										ConsoleTraceLoader.TYPE_METHOD_EXIT,
										"TivoliConsoleView::removeToolbar( )" );
			long tempElapsedTime = returnVal - tempMethodTime;

			returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
										myComponent,
										ConsoleTraceLoader.TYPE_ELAPSED_TIME,
										"for " + methodName + " was: " + tempElapsedTime
										+ " milliseconds" );
	}


//
//	Sets the current management view, replacing any previous one
//
	public void setManagementView( Component aMgmtView )
	{
		 	long tempMethodTime; //variable to track time
		 	long returnVal;

		 	String methodName = "TivoliConsoleView::setManagementView( )";
			returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_ENTRY,
									methodName );
			tempMethodTime = returnVal;
			try{
		    // The sub panel holds at most one view, so the current view is removed before the new
		    // one is added in its centre.
		    if ( ivManageView != null ) ivSubPanel.remove( ivManageView );

			// Adding a null view throws, and the exception goes to the handler before ivManageView
			// is updated.
			ivSubPanel.add( "Center", aMgmtView );

//	Reset the current view
			ivManageView = aMgmtView;

			// Both the view and the toolbar row are validated and repainted so the layout reflects
			// the new centre component.
			validate( );
			repaint( );
			ivToolbars.validate( );
			ivToolbars.repaint( );

		}catch ( Exception e ){
			UFExceptionHandler.GeneralExceptionHandler( e, true,
					"TivoliConsoleView.setManagementView( ) caught: " + e );
		}

	returnVal = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
									ConsoleTraceLoader.TYPE_METHOD_EXIT,
									"TivoliConsoleView::setManagementView( )" );
	long tempElapsedTime = returnVal - tempMethodTime;

    returnVal = uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME,
								 myComponent,
								 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
								 "for " + methodName + " was: " + tempElapsedTime
								 + " milliseconds" );
}

//
//	Mutator for the status panel
//
	public void setStatusPanel( UFStatusPanel statusPanel )
	{
		// A null panel is ignored, so the current panel stays in place.
		if ( statusPanel == null )
			return;

		// The old panel is removed only if it is in the layout, and the new one is then always
		// added, even if status display was hidden before.
		if ( statusPanelAdded == true )
			guiPanel.remove( this.statusPanel );

		// After the field is replaced, the new panel is shown and the console is told the panel is
		// showing, so other code that calls getStatusPanel sees the new object.
		this.statusPanel = statusPanel;
		guiPanel.add( "South", this.statusPanel );
		statusPanelAdded = true;

//	Tell the console's status panel dialog
            console.showStatusPanel( true );
	}


//
//	Displays or hides the status panel
//
	public void showStatusPanel( boolean showPanel )
	{
       // statusPanelAdded makes repeated calls harmless: showing twice adds the panel once, and
       // hiding an already hidden panel does nothing.
       if (showPanel == true)
       {
          if (statusPanelAdded == false)
          {
             guiPanel.add( "South", statusPanel );
             guiPanel.repaint( );
             statusPanelAdded = true;
          }
       }
       else
       {
          if ( statusPanelAdded == true )
          {
             guiPanel.remove( statusPanel );
             guiPanel.repaint( );
             statusPanelAdded = false;
          }
       }
	}
}

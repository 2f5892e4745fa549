/*
 * Builds and runs the help-browser page of a property-sheet customizer for the console bean. The
 * page holds a list of browser paths, a checkbox for using the default browser, a label for the
 * current browser, and a separate frame for adding a path. The constructor loads tracing and
 * resource bundles and builds the panel. setObject then binds the bean, registers for its property
 * changes and fills the widgets through updateView. Button, checkbox and text-field actions all go
 * to actionPerformed, which picks a branch by event source, writes the result to the bean and then
 * matches the remove buttons to the list size. List selections arrive through ufListViewEvent and
 * are kept for the Set button, and a Locale property change rebuilds the panel from freshly loaded
 * bundles.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFButton;
import com.syrerio.uif.controls.UFButtonGroup;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFListView;
import com.syrerio.uif.controls.UFListViewEvent;
import com.syrerio.uif.controls.UFListViewListener;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.controls.UFViewObject;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogListener;
import com.syrerio.uif.util.JOptionPaneHelper;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;
import com.syrerio.uif.util.UIFTraceLoader;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Acts as its own listener for every widget it creates, so each handler tells events apart by
 * comparing the event source with the component fields.
 */
class ConsoleHelpCustomizer extends UFPropertySheet implements Customizer,
                                                               ActionListener,
                                                               KeyListener,
                                                               PropertyChangeListener,
                                                               UFListViewListener,
                                                               UFPrefsDialogListener

{

  //-----------------------------------------------------------------------
  private static final String COPYRIGHT =
    "Licensed Materials-Property of Acme Holdings, 5697-B83\n\n" +
    "(C)Copyright Acme Holdings 1997,1998,1999\n" +
    "(C)Copyright Globex Labs, an Acme Holdings company 1997,1998,1999\n\n" +
    "All rights reserved\n\n" +
    "US Government Users Restricted Rights:\n" +
    "\tUse, duplication, or disclosure restricted\n" +
    "\tby GSA ADP Schedule Contract with Acme Holdings";

  //-----------------------------------------------------------------------
  private UFPanel view;
  
  //-----------------------------------------------------------------------
  private int myComponent;
  /**
   * Trace bean set in pInit before anything else; every traced method writes entry, exit and
   * elapsed-time records through it.
   */
  private UFTraceBean uftb;
  /**
   * The edited bean, assigned only in setObject; the action and list handlers read and write it,
   * so they rely on setObject having run.
   */
  private TivoliConsole ivTarget;
  
  //-----------------------------------------------------------------------
  private UFListView ivBrowserList;
  /**
   * Shows the current browser name; updateView pads it with two spaces on each side, so code that
   * compares it trims it first.
   */
  private JLabel currentLabel;
  /**
   * Caption beside currentLabel; it is enabled and disabled together with the label.
   */
  private JLabel currentLabelText;
  /**
   * When selected, the bean's browser value is cleared and the list, label, Set and Add controls
   * are disabled.
   */
  private JCheckBox useDefaultCheckBox;
  /**
   * User data of the last list row hit while the checkbox is off, or null when no row is hit; the
   * Set button writes only a non-null value.
   */
  private String currentSelection;
  
  //-----------------------------------------------------------------------
  private UFButton setButton;
  private UFButton addButton;
  private UFButton removeButton;
  private UFButton removeAllButton;
  private UFButton helpButton;
  
  //-----------------------------------------------------------------------
  private UFFrame addWindow;
  /**
   * Starts disabled and is enabled by keyTyped or by a successful Browse.
   */
  private UFButton addButton2;     // "Add" in the add dialog
  private UFButton closeButton;
  
  private UFButton browseButton;   // Browse in the add dialog
  /**
   * Path entry field of the add frame; it is recreated each time addNewBrowserWindow builds that
   * frame.
   */
  private JTextField currentBrowserTextField;
  
  //-----------------------------------------------------------------------
  private ListResourceBundle consoleResources;
  /**
   * Both bundles are loaded in pInit and reloaded on a Locale change, and every visible string is
   * read from one of them.
   */
  private ListResourceBundle generalResources;
  
  //--------------------------------------------------------------------------------
  /**
   * Default constructor
   *
   */
  public ConsoleHelpCustomizer()
  {

    // Runs all setup, so tracing, bundles and the view exist before setObject is called.
    pInit();
    
  } // public ConsoleHelpCustomizer()
  
     //--------------------------------------------------------------------------------
  /**
    * Whenever an action event is received by a component in the view panel, or in the
    *  add dialog this method gets called. It is responsible for responding to the
    *  action by changing its internal state and the state of other components in this
    *  bean customizer window
    * @param event - Event to be processed
    */
     public void actionPerformed(ActionEvent event)
     {
       // Each traced method follows the same pattern: an entry record, a body inside a try whose
       // exceptions go to the general handler, then exit and elapsed records, where the elapsed
       // value is exitID minus traceID.
       long traceID = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
     		  ConsoleTraceLoader.TYPE_METHOD_ENTRY,
     		  "ConsoleHelpCustomizer::actionPerformed( )");
     		  
       try
       {
     	  Object source = event.getSource();
     	  
   	  // --- A button in the main dialog?
   	  if ((source instanceof JButton))
   	  {
   	    // Records the clicked button's text as the received event before branching.
   	    uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent,
			ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
			((JButton)source).getText());

   	    // Writes the list selection to the bean unchanged. currentSelection is null when no row is
   	    // hit, and nothing is written in that state.
   	    if (source == setButton)
   	    {
   	      if (currentSelection != null)
   	      {
   	        // The unpadded selection goes to both the bean and the label, so the label can hold
   	        // either padded or bare text; the trims in the remove and checkbox branches make both
   	        // forms compare alike.
   	        ivTarget.setHelpBrowser(currentSelection);
   	        currentLabel.setText(currentSelection);
   	      }
   	    } // if (source == setButton)
   	    
   	    //-------------------------------------------------------------
   	    else if (source == addButton)
   	    {
   	      // Main Add stays disabled while the add frame is open; onClose turns it back on.
   	      addButton.setEnabled(false);

   	      // --- create the window for adding a new browser
   	      if (addWindow == null)
   	      {
   	        // The frame is built only on first use and kept, so later clicks show the same frame,
   	        // whose field onClose has already cleared.
   	        addWindow = addNewBrowserWindow();
   	      } // if
   	      
   	      addWindow.show( );
   	    } // if(source == addButton)
   	    
   	    //-------------------------------------------------------------
   	    else if (source == removeButton)
   	    {
   	      // The last row hit by the user; when none is hit, the click does nothing beyond the
   	      // final button check.
   	      UFViewObject lvo = ivBrowserList.getLastListHit();

   	      if( lvo != null )
   	      {
   	        String curlabel = currentLabel.getText( );

   	        // Clears the label only when its trimmed text names the row being removed, for example
   	        // label "  /opt/b  " trims to "/opt/b", which matches user data "/opt/b".
   	        if( ( curlabel != null ) &&
   	          ( curlabel.trim( ).equals( "" ) == false ) &&
   	          ( curlabel.trim( ).equals( ( String )lvo.getUserData( ) ) ) )
   	        {
   	          currentLabel.setText( "" );
   	        }

   	        ivBrowserList.removeNode( lvo );
   	        
   	        // Rebuilds the bean's list from whatever nodes remain in the list view, replacing the
   	        // stored vector.
   	        Vector v = new Vector( );

   	        for( Enumeration nodes = ivBrowserList.getNodes( );
   	          nodes.hasMoreElements( ) ; )
   	        {
   	          v.addElement( nodes.nextElement( ) );
   	        
   	        } // for

   	        ivTarget.setHelpBrowsers( v );

   	      }

   	    } // if (source == removeButton)
   	    
   	    //-------------------------------------------------------------
   	    else if (source == removeAllButton)
   	    {
   	      // Clears the list, the bean's current browser, the bean's list and the label together;
   	      // the check after the branches also disables Remove because the list is now empty.
   	      ivBrowserList.removeAllNodes( );
   	      ivTarget.setHelpBrowser( "" );
   	      ivTarget.setHelpBrowsers( new Vector( ) );
   	    
   	      removeAllButton.setEnabled( false );
   	    
   	      currentLabel.setText( "" );
   	    } // if (source == removeAllButton)
   	    
   	    //-------------------------------------------------------------
   	    else if (source == addButton2)
   	    {
   	      // --- may want to add more code to test whether directory is valid
   	      // --- add it to list even if it is a directory
   	      if (currentBrowserTextField.getText() != null)
   	      {
   		// Surrounding blanks are dropped; text that is blank after trimming adds nothing, yet the
   		// frame still closes below.
   		String text = currentBrowserTextField.getText( ).trim();
   		
   		if (text.equals("") == false)
   		{
		  File f = new File( text );
		  
		  if( f != null )
		  {
   		    
		    // Only paths that exist on disk are accepted, whether a file or a directory.
		    if (f.exists() == true)
		    {
		      // The path becomes the current browser before the duplicate check, so re-adding an
		      // existing path still makes it current.
		      ivTarget.setHelpBrowser( text );
		      
		      // The duplicate check is a linear search by exact string equality; a null list from
		      // the bean starts a new vector. For example, with ["/opt/a"] stored, adding "/opt/a"
		      // sets vexists and nothing is appended.
		      Vector browserv = ivTarget.getHelpBrowsers( );
		      boolean vexists = false;

		      if( browserv == null )
		      {
		        browserv = new Vector( );
		      }
		      else
		      {
		        for( int i = 0 ; i < browserv.size( ) ; i++ )
		        {
		          String browser = ( String )browserv.elementAt( i );
		        
		          if( text.equals( browser ) == true )
		          {
		            vexists = true;
		            break;
		          }

		        } // for

		      }
		      
		      if( vexists == false )
		      {
		        // The bean's vector is extended in place and then written back; the new node uses
		        // the path as both label and user data, which ufListViewEvent later reads into
		        // currentSelection.
		        browserv.addElement( text );
		        ivTarget.setHelpBrowsers( browserv );
		        removeAllButton.setEnabled( true );
		         
		        ivBrowserList.addNode( new UFViewObject( text,
		                                                 null,
				                                 false,
				                                 ( Object )text ) );
		      }

		    }
		    else
		    {
   		      UFFrame f2 = new UFFrame();
   		      // A path that does not exist gets an error dialog with its text from the console
   		      // bundle, and nothing is stored.
   		      JOptionPaneHelper.showMessageDialog(f2,
   			UFResourceLoader.getString(addWindow, consoleResources,
   			"BrowserNotFoundError"), UFResourceLoader.getString(addWindow,
   			consoleResources, "ErrorText"), JOptionPane.ERROR_MESSAGE,
   			new ImageIcon( UFImageLoader.getImage( "/dat/com/syrerio/uif/Bitmaps/error.gif", true ) ));
		    } // if
			    	
		  } // if
		  
   		} // if (text.equal(""...
   	      } // if

   	      // Reached after every outcome of the Add click (success, duplicate, missing file or
   	      // blank text), so the add frame always closes.
   	      addButton.setEnabled(false);
   	      // --- close the add window
   	      onClose();
   		  
   	    } // if (source == addButton2)

   	    //-------------------------------------------------------------
   	    else if (source == browseButton)
   	    {
   	      // The dialog is modal, so show blocks until the user picks a file or cancels.
   	      FileDialog fd = new FileDialog(addWindow,
   		UFResourceLoader.getString(addWindow, consoleResources,
   		"SelectFileText"));
   	      
   	      fd.setName("fd");
   	      fd.setMode(FileDialog.LOAD);
   	      // --- pull up the Choose a file dialog
   	      fd.show();
   	      // --- file will be null if cancel is hit in Choose a file dialog
   	      String file = fd.getFile();
   	      // A null file name means the dialog was cancelled, and nothing changes.
   	      if (file != null)
   	      {
   		String dir = fd.getDirectory();
   		// Existence is tested on the parent and child pair, while the field receives the directory
   		// and file name joined as plain strings.
   		File f = new File(dir, file);

   		if (f.exists() == true)
   		{
   		  currentBrowserTextField.setText(dir + file);
   		  // A browsed path fills the field without any key typing, so Add is enabled here instead
   		  // of in keyTyped.
   		  addButton2.setEnabled(true);
   		  
                  // Re-lays out and shows the add frame again after the modal file dialog closes.
                  addWindow.validate();
                  addWindow.repaint();
   		  addWindow.show();
   		  
   		} // if 
   		else
   		{
   		  UFFrame f2 = new UFFrame();
   		  JOptionPaneHelper.showMessageDialog(f2,
   			UFResourceLoader.getString(addWindow, consoleResources,
   			"FileNotFoundError"), UFResourceLoader.getString(addWindow,
   			consoleResources, "ErrorText"), JOptionPane.ERROR_MESSAGE,
   			new ImageIcon( UFImageLoader.getImage( "/dat/com/syrerio/uif/Bitmaps/error.gif", true ) ));
   		} // else
   	      } // if file != null ...
   	    } // else if (source == browseButton)
   	    
   	    //------------------------------------------------------------
   	    else if (source == closeButton)
   	    {
   	      // Close performs the same cleanup as closing the add frame's window.
   	      onClose();
   	    } // if( source == closeButton )
   	    
   	  }
   	  
   	  //--------------------------------------------------------------
   	  else if (source == currentBrowserTextField)
   	  {
   	    // --- if Add button is enabled then do its action
   	    if (addButton2.isEnabled())
   	    {
   	      // doClick fires actionPerformed again with addButton2 as the source, so pressing Enter
   	      // follows the same validation as clicking Add; while Add is disabled, Enter does
   	      // nothing.
   	      addButton2.doClick();
   	    }

   	  } // else if (source == currentBrowserTextField)
   	    
   	  //--------------------------------------------------------------
   	  else if (source == useDefaultCheckBox)
   	  {
   	    // Unchecking makes the stored list usable again and restores the label's name as the
   	    // bean's browser.
   	    if (useDefaultCheckBox.isSelected() == false)
   	    {
   	      ivBrowserList.setEnabled(true);
   	      // Trimming strips the padding from updateView, for example "  /opt/b  " becomes
   	      // "/opt/b"; a blank label writes an empty string.
   	      ivTarget.setHelpBrowser( currentLabel.getText( ).trim( ) );
   	      currentLabel.setEnabled(true);
   	      currentLabelText.setEnabled(true);
   	      setButton.setEnabled(true);
   	      addButton.setEnabled(true);
   	    } // if (useDefaultCheckBox
   	    else
   	    {
   	      ivBrowserList.setEnabled(false);
   	      // Checking clears the bean's explicit browser and locks every control except the remove
   	      // buttons.
   	      ivTarget.setHelpBrowser( "" );
   	      currentLabel.setEnabled(false);
   	      currentLabelText.setEnabled(false);
   	      setButton.setEnabled(false);
   	      addButton.setEnabled(false);
   	    } // else

   	    // The default flag is written after the browser value in both cases.
   	    ivTarget.setHelpDefault(useDefaultCheckBox.isSelected());
   	    
   	  } // else if (source == useDefaultCheckBox)
   	  
   	  // --- safety check for remove all button
   	  if( ivBrowserList.getNumNodes( ) > 0 )
   	  {
   	    // Runs after every event, including ones that matched no branch. A non-empty list enables
   	    // Remove All but leaves Remove alone, because Remove depends on the selection tracked in
   	    // ufListViewEvent.
   	    removeAllButton.setEnabled( true );
   	  }
   	  else
   	  {
   	    // An empty list disables both remove buttons.
   	    removeButton.setEnabled( false );
   	    removeAllButton.setEnabled( false );
   	  }

       } // try
       catch (Exception e)
       {
     	  // Any exception from a branch, including one raised when setObject has not yet bound a
     	  // bean, is reported here, and the exit trace still runs.
     	  UFExceptionHandler.GeneralExceptionHandler(e, true, 
     		  "ConsoleHelpCustomizer::actionPerformed( ) caught: " + e);
       } // catch
       
       long exitID = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
     		  ConsoleTraceLoader.TYPE_METHOD_EXIT,
     		  "ConsoleHelpCustomizer::actionPerformed( )");
     		  
       uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
     		  ConsoleTraceLoader.TYPE_ELAPSED_TIME,
     		  "for ConsoleHelpCustomizer::actionPerformed( ) was: "
     		  + (exitID - traceID) + " milliseconds");
     		  
     } // public void actionPerformed( ActionEvent event )

  //--------------------------------------------------------------------------------
  /**
    * Builds the window used to enter or browse for a new help browser
    * @return UFFrame - the add dialog window
    */
  private UFFrame addNewBrowserWindow()
  {
	// Stays null if building the frame fails; otherwise the frame built so far is returned even
	// after a later exception.
	UFFrame frame = null;

	try {

		frame = new UFFrame();
		frame.setName("addNewBrowserWindow");
		// The window-close box goes through windowClosing to onClose, so closing the frame clears
		// it and re-enables the main Add button just as Close does.
		frame.addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent event ) {
				ConsoleHelpCustomizer.this.windowClosing( event );
			}
		} );
		frame.getContentPane().setLayout( new BorderLayout() );

		UFPanel p1 = new UFPanel();
		p1.setName("p1");
		p1.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
		p1.setLayout( new BorderLayout() );

		//-----------------------------
		// Browser path entry panel
		//-----------------------------
		UFPanel p2 = new UFPanel();
		p2.setName("p2");
		p2.setBorder( new CompoundBorder( new EtchedBorder( ),
		  new EmptyBorder( 10, 10, 10, 10 ) ) );
		p2.setLayout( new FlowLayout( FlowLayout.LEFT ) );

		// Forty columns wide; its action listener handles Enter and its key listener drives the
		// Add button's enabled state.
		currentBrowserTextField = new JTextField( "", 40 );
		currentBrowserTextField.setName("currentBrowserTextField");
		currentBrowserTextField.addActionListener( this );
		currentBrowserTextField.addKeyListener( this );

		p2.add( currentBrowserTextField );

		browseButton = new UFButton( UFResourceLoader.getString(
		  consoleResources, "BrowseButton" ) );
		browseButton.setName("browseButton");
		// Browse, Add and Close all report to actionPerformed, which tells them apart by source.
		browseButton.addActionListener( this );

		p2.add( browseButton );

		p1.add( p2, BorderLayout.CENTER );

		//-----------------------------
		// Button Group Panel
		//-----------------------------
		UFPanel p3 = new UFPanel();
		p3.setName("p3");
		p3.setLayout( new FlowLayout( FlowLayout.CENTER ) );

		UFButtonGroup bg = new UFButtonGroup( 0 );

		addButton2 = new UFButton( UFResourceLoader.getString(
		  generalResources, "AddButton" ) );
		addButton2.setName("addButton2");
		// Add cannot be used until the field has text or a browsed file has been accepted.
		addButton2.setEnabled( false );
		addButton2.addActionListener( this );

		bg.add(addButton2);

		closeButton = new UFButton( UFResourceLoader.getString(
		  generalResources, "CloseButton" ) );
		closeButton.setName("closeButton");
		closeButton.addActionListener( this );

		bg.add(closeButton);

		p3.add( bg );

		p1.add( p3, BorderLayout.SOUTH );

		frame.getContentPane().add( p1, BorderLayout.CENTER );
		// The title is read with the frame as context, like the error dialog strings elsewhere.
		frame.setTitle( UFResourceLoader.getString( frame, consoleResources,
		  "AddNewBrowserTitle" ) );
		frame.makeManaged();
		frame.pack();
		frame.center();

	}

	catch ( Exception e ) {
		UFExceptionHandler.GeneralExceptionHandler( e, true,
			"ConsoleHelpCustomizer::addNewBrowserWindow( ) caught: " + e );
	}

	return frame;

  } // private UFFrame addNewBrowserWindow( )

  //--------------------------------------------------------------------------------
  public void addPropertyChangeListener(PropertyChangeListener l)
  {
  } // public void addPropertyChangeListener( PropertyChangeListener l )

     //--------------------------------------------------------------------------------
  /**
    * Method buildView - builds the Customizer view, placing the contents of each
    *  the private members on the panel for display
    * @return UFPanel - the content panel of the window to be displayed
    */
  private UFPanel buildView() {

	// Called from pInit and again on every Locale change; each call creates new components and
	// reassigns the widget fields to them.
	long traceID = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"ConsoleHelpCustomizer::buildView( )");

	UFPanel returnPanel = null;

	try {

		// Sets the layout of this sheet's own content pane, not of the returned panel.
		getContentPane().setLayout( new FlowLayout( FlowLayout.LEFT ) );

		returnPanel = new UFPanel();
		returnPanel.setName("returnPanel");
		returnPanel.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
		returnPanel.setLayout( new BorderLayout() );

		//-----------------------------
		// Browser Preferences Panel
		//-----------------------------
		UFPanel p1 = new UFPanel();
		p1.setName("p1");
		p1.setLayout( new BorderLayout( 10, 20 ) );
		p1.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
		
		// Each call starts with an empty list; updateView must fill it afterwards.
		ivBrowserList = new UFListView(false);
		ivBrowserList.setName("ivBrowserList");
		// The list shows two rows and always has a vertical scroll bar.
		ivBrowserList.getListView( ).setVisibleRowCount( 2 );
		ivBrowserList.addUFListViewListener( this );
		ivBrowserList.getListView( ).
			setToolTipText( UFResourceLoader.getString( consoleResources,
			"SelectItemToolTip" ) );
		ivBrowserList.setScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
		p1.add( ivBrowserList, BorderLayout.CENTER );
		
		//-----------------------------
		UFPanel p2 = new UFPanel();
		p2.setName("p2");
		// Two rows: the default checkbox above the current-browser caption and label.
		p2.setLayout( new GridLayout( 2, 1 ) );
		p2.setBorder( new CompoundBorder( new EtchedBorder( ),
		  new EmptyBorder( 10, 10, 10, 10 ) ) );
		
		UFPanel p5 = new UFPanel( );
		p5.setName( "p5" );
		p5.setLayout( new FlowLayout( FlowLayout.LEFT ) );

		useDefaultCheckBox = new JCheckBox(UFResourceLoader.getString
		  (consoleResources, "UseDefaultCheckBox"));
		useDefaultCheckBox.setName("useDefaultCheckBox");
		useDefaultCheckBox.addActionListener( this );
		
		p5.add(useDefaultCheckBox);

		p2.add( p5 );
		
		UFPanel p3 = new UFPanel();
		p3.setName("p3");
		p3.setLayout( new GridLayout( 1, 2 ) );
		p3.setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
		
		currentLabelText = new JLabel(UFResourceLoader.getString(
			consoleResources, "CurrentBrowserText"));
		currentLabelText.setName("currentLabelText");
		
		p3.add( currentLabelText );
		
		currentLabel = new JLabel( );
		currentLabel.setName("currentLabel");

		// The etched border keeps the label's area visible even when its text is blank.
		currentLabel.setBorder( new EtchedBorder( ) );

		p3.add( currentLabel );
		
		p2.add( p3 );

		p1.add( p2, BorderLayout.SOUTH );

		returnPanel.add( p1, BorderLayout.CENTER );
		
		//-----------------------------
		// Button Group Panel
		//-----------------------------
		UFButtonGroup bg = new UFButtonGroup( 0 );
		bg.setName("bg");
		
		setButton = new UFButton( UFResourceLoader.getString(
		  generalResources, "SetButton" ) );
		setButton.setName("setButton");
		// Set, Remove and Remove All start disabled; updateView and the list events enable them.
		setButton.setEnabled( false );
		setButton.addActionListener( this );

		bg.add(setButton);
		
		addButton = new UFButton( UFResourceLoader.getString(
		  generalResources, "AddWithEllipsis" ) );
		addButton.setName("addButton");
		// Add starts enabled; updateView disables it when the default browser is in use.
		addButton.addActionListener( this );

		bg.add(addButton);
		
		removeButton = new UFButton( UFResourceLoader.getString(
		  generalResources, "RemoveButton" ) );
		removeButton.setName("removeButton");
		removeButton.addActionListener( this );
		removeButton.setEnabled( false );

		bg.add(removeButton);
		
		removeAllButton = new UFButton( UFResourceLoader.getString(
		  generalResources, "RemoveAllButton" ) );
		removeAllButton.setName("removeAllButton");
		removeAllButton.addActionListener( this );
		removeAllButton.setEnabled( false );

		bg.add(removeAllButton);
		
		returnPanel.add( bg, BorderLayout.SOUTH );

	}

	catch ( Exception e ) {
		UFExceptionHandler.GeneralExceptionHandler( e, true,
			"ConsoleHelpCustomizer::buildView( ) caught: " + e );
	}

	long exitID = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
		ConsoleTraceLoader.TYPE_METHOD_EXIT,
		"ConsoleHelpCustomizer::buildView( )" );

	uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
		ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		"for ConsoleHelpCustomizer::buildView( ) was: "
		+ ( exitID - traceID ) + " milliseconds" );

	// Null if the panel could not be created; pInit and propertyChange add whatever is returned to
	// the content pane.
	return returnPanel;

  } // private UFPanel buildView( )

     //--------------------------------------------------------------------------------
     public void keyPressed(KeyEvent ke)
     {
     } // public void keyPressed( KeyEvent ke )
     
  //--------------------------------------------------------------------------------
  public void keyReleased(KeyEvent ke)
  {
  } // public void keyReleased( KeyEvent ke )
  
  //--------------------------------------------------------------------------------
  /**
    * Enables the Add button of the add dialog when the browser text field holds
    *  some text, and disables it otherwise
    * @param ke - The key event to be processed
    */
  public void keyTyped(KeyEvent ke)
  {
    // Add is enabled only when the field's trimmed text is non-empty; for example, a field holding
    // only spaces leaves Add disabled.
    if (currentBrowserTextField.getText() != null)
    {
      if (currentBrowserTextField.getText().trim().equals("") == true)
      {
   	// The blank field text is printed to standard error before Add is disabled.
   	System.err.println(currentBrowserTextField.getText());
   	addButton2.setEnabled(false);
        
      } // if
      else
      {
   	addButton2.setEnabled(true);
      }
    } // if
    else
    {
      addButton2.setEnabled(false);
    }
  } // public void keyTyped( KeyEvent ke )

  //--------------------------------------------------------------------------------
  private void onClose() {
		
    // Shared by Add, Close and the window-close box; it runs only from the add frame, so addWindow
    // and the field exist whenever it is called.
    addWindow.setVisible(false);
    // Clearing the field means the next showing of the kept frame starts empty.
    currentBrowserTextField.setText("");
    addButton.setEnabled(false);
    						
    // The frame is disposed but the field keeps the reference, and a later Add click shows it
    // again.
    addWindow.dispose( );
    						
    // The main Add button ends up enabled whatever state it had when the frame opened.
    addButton.setEnabled(true);
		
  } // private void onClose( )
	   
     //--------------------------------------------------------------------------------
  /**
    * Loads the resource bundles and inserts the view panel into the customizer
    *  window
    */
     private void pInit()
     {
     	  try
     	  {
     		  // Tracing is set up first because every later step, including buildView, writes
     		  // trace records.
     		  myComponent = ConsoleTraceLoader.COMP_CONSOLE;
     		  uftb = ConsoleTraceLoader.loadTraceBean();

     		  long traceID = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
     			  ConsoleTraceLoader.TYPE_METHOD_ENTRY,
     			  "ConsoleHelpCustomizer::pInit( )"); 
     			  
     		  // Bundles must load before setHeading and buildView, both of which read strings from
     		  // them.
     		  consoleResources = UFResourceLoader.getBundle
				("com.syrerio.console.Resources.TivoliConsoleResources");

     		  generalResources = UFResourceLoader.getBundle
     		  		("com.syrerio.uif.Resources.GeneralResources");

		  setHeading(UFResourceLoader.getString(consoleResources,
		  "HelpTabLabel"));
	  
		  // The panel is kept in view so that propertyChange can remove and replace it.
		  view = buildView();
		  getContentPane().add(view);

		  long exitID = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
			  ConsoleTraceLoader.TYPE_METHOD_EXIT,
			  "ConsoleHelpCustomizer::pInit( )"); 
			  
		  uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
			  ConsoleTraceLoader.TYPE_ELAPSED_TIME,
			  "for ConsoleHelpCustomizer::pInit( ) was: " + 
			  (exitID - traceID) + " milliseconds"); 
			  
     	  } // try 
     	  catch ( Exception e )
     	  {
     		  // A failure anywhere in setup goes to the general handler, and the constructor still
     		  // returns.
     		  UFExceptionHandler.GeneralExceptionHandler( e, true, 
     			  "ConsoleHelpCustomizer( ) caught: " + e );

     	  } // catch 
     	  
     } // private void pInit( )

     //--------------------------------------------------------------------------------
     /**
     *  Called by the preference dialog; the event is only traced, no action is
     *  taken for it here
     */
  public void prefsDialogEvent(UFPrefsDialogEvent e)
  {
	long traceID = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
		ConsoleTraceLoader.TYPE_METHOD_ENTRY,
		"ConsoleHelpCustomizer::prefsDialogEvent( )" );

	try {

		// Only the event's description is traced; no customizer state changes.
		uftb.traceRecord( UFTraceBean.PREFIX_BLANK, myComponent,
			ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
			e.getDescription( ) );

		e.getType( );

	} // try

	catch ( Exception ex ) {

		UFExceptionHandler.GeneralExceptionHandler( ex, true,
			"ConsoleHelpCustomizer::prefsDialogEvent( ) caught: " + ex );

	}
	
	long exitID = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
		ConsoleTraceLoader.TYPE_METHOD_EXIT,
		"ConsoleHelpCustomizer::prefsDialogEvent( )" );

	uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
		ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		"for ConsoleHelpCustomizer::prefsDialogEvent( ) was: " +
		( exitID - traceID ) + " milliseconds" );

  } // public void prefsDialogEvent( UFPrefsDialogEvent e )
  
     //--------------------------------------------------------------------------------
  /**
    * Event notification whenever the locale property changes. Reloads the
    *  customizer's resource bundles and rebuilds the panel that is in "view"
    *  with the updated resources
    * @param ce - Event to be processed
    */
     public void propertyChange(PropertyChangeEvent ce)
     {
       long traceID = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
     		  ConsoleTraceLoader.TYPE_METHOD_ENTRY,
     		  "ConsoleHelpCustomizer::propertyChange( )");
     		  
       try
       {
     		  // handler for locale property changeevent
     	  if( ( ce.getPropertyName( ).equals( "Locale" ) ) &&
     		  ( ce.getNewValue( ) != null ) )
     	  {

     		  // Only a property named Locale with a non-null new value reaches this reload; every
     		  // other property change is traced and ignored.
     		  consoleResources = UFResourceLoader.getBundle
				("com.syrerio.console.Resources.TivoliConsoleResources");
     		  generalResources = UFResourceLoader.getBundle
     		  			("com.syrerio.uif.Resources.GeneralResources");
			
     		  if( view != null )
     		  {
     			  // The old panel is removed before the new one is added, so the content pane
     			  // holds one view. updateView then fills the new, empty list, so entries are not
     			  // duplicated.
     			  getContentPane( ).remove( view );
     			  view = buildView( );
     			  getContentPane( ).add( view );
			  updateView();
     		  } // if
    		  
     	  } // if  
		
       } // try
       
       catch (Exception e)
       {
     	  UFExceptionHandler.GeneralExceptionHandler(e, true, 
     		  "ConsoleHelpCustomizer::propertyChange( ) caught: " + e);
     		  
       } // catch
       
       long exitID = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
     		  ConsoleTraceLoader.TYPE_METHOD_EXIT,
     		  "ConsoleHelpCustomizer::propertyChange( )"); 
     		  
       uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
     		  ConsoleTraceLoader.TYPE_ELAPSED_TIME,
     		  "for ConsoleHelpCustomizer::propertyChange( ) was: " +
     		  (exitID - traceID) + " milliseconds"); 
     		  
     } // public void propertyChange( PropertyChangeEvent ce )

     //--------------------------------------------------------------------------------
  public void removePropertyChangeListener(PropertyChangeListener l)
  {
  } // public void removePropertyChangeListener( PropertyChangeListener l )
  
     //--------------------------------------------------------------------------------
  /**
    * Sets the console bean edited by this customizer and fills the view
    *  from its help browser settings
    */
  public void setObject(Object bean) 
  {

	long traceID = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
		ConsoleTraceLoader.TYPE_METHOD_ENTRY,
		"ConsoleHelpCustomizer::setObject( )");

	try {

		// Any object that is not the console bean is ignored, leaving the previous target in
		// place.
		if (bean instanceof TivoliConsole) 
		{
			ivTarget = ( TivoliConsole ) bean;
			// This registration is how Locale changes reach propertyChange.
			ivTarget.addPropertyChangeListener( this );

			ivTarget.getHelpBrowser( );
			ivTarget.getHelpBrowsers( );

			// Fills the widgets from the bean that was just bound.
			updateView( );

		} // if( bean instanceof TivoliConsole )

	} // try

	catch( Exception e )
	{
		UFExceptionHandler.GeneralExceptionHandler( e, true,
			"ConsoleHelpCustomizer::setObject( ) caught: " + e );

	}
	
	long exitID = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
		ConsoleTraceLoader.TYPE_METHOD_EXIT,
		"ConsoleHelpCustomizer::setObject( )");

	uftb.traceRecord( UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
		ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		"for ConsoleHelpCustomizer::setObject( ) was: " + 
		( exitID - traceID ) + " milliseconds");

  } // public void setObject( Object bean )
	
     //--------------------------------------------------------------------------------
  /**
    * Typically called when a user selects an object in a UFListView bean
    * @param event - See UFListViewEvent in the Userlibs
    */
     public void ufListViewEvent(UFListViewEvent event)
     {
     	  long traceID = uftb.traceRecord( UFTraceBean.PREFIX_ENTRY, myComponent,
     		  UIFTraceLoader.TYPE_METHOD_ENTRY,
     		  "ConsoleHelpCustomizer::ufListViewEvent( )");
     		  
     	  uftb.traceRecord( UFTraceBean.PREFIX_BLANK, myComponent,
     		  UIFTraceLoader.TYPE_EVENT_RECEIVED, event.getDescription());

     	  // Only event type 10 changes anything; every other type is traced and ignored.
     	  switch ((int) event.getType( ))
     	  {
     		  case 10:
     		  {
			// While the default browser is in use, list hits leave the buttons and
			// currentSelection untouched.
			if( useDefaultCheckBox.isSelected( ) == false )
			{
     			  // No row hit: Set and Remove are disabled and the selection is cleared, so a
     			  // later Set writes nothing.
     			  if( ivBrowserList.getLastListHit( ) == null )
     			  {
				setButton.setEnabled( false );
				removeButton.setEnabled( false );
				currentSelection = null;

     			  }
     			  else
     			  {
     		  	    setButton.setEnabled( true );
     		  	    removeButton.setEnabled( true );
			    // The user data is cast to String; both places that add nodes store the path
			    // string there.
			    currentSelection =
				( String )ivBrowserList.getLastListHit( ).getUserData( );

			  } // else
     			  
     		  } // if
     		  }
     		  break;
     		  
     		  default:
     		  {
     		  }
     		  break;
     		  
     	  } // switch (int) event.getType( ) ) 
     	  
     	  long exitID = uftb.traceRecord( UFTraceBean.PREFIX_EXIT, myComponent,
     		  UIFTraceLoader.TYPE_METHOD_EXIT,
     		  "ConsoleHelpCustomizer::ufListViewEvent( )");
     		  
     	  uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
     		  UIFTraceLoader.TYPE_ELAPSED_TIME,
     		  "for ConsoleHelpCustomizer::ufListViewEvent( ) was: "
     		  + (exitID - traceID) + " milliseconds");
     		  
     } // public void ufListViewEvent( UFListViewEvent event )
	
     //--------------------------------------------------------------------------------
  /**
    * Method updateView - updates the components in the view panel according to 
    * the values in the console bean
    */
     private void updateView()
     {
     	  // Get the help brower preference information from the console bean.
     	  
     	  String browser = ivTarget.getHelpBrowser( );
     	  // Reads both bean values up front; either may be null, and each null is handled below.
     	  Vector browsers = ivTarget.getHelpBrowsers( );

	  if( browser != null )
	  {
	    String tmpBrowser = browser.trim( );

     	    // An empty name becomes a run of spaces, so the label shows blank text of some width;
     	    // for example "" gives two spaces, the run, then two spaces. The trim in the next
     	    // check still treats it as empty.
     	    if( tmpBrowser.equals( "" ) == true )
	    {
	      tmpBrowser += "                                            ";
     	    }

     	    currentLabel.setText( "  " + tmpBrowser + "  " );
	    
	    // A named browser with no stored list seeds the list with that one name. For example,
	    // browser "/opt/x" and a null list give ["/opt/x"] in the bean and one row in the list.
	    if( ( browsers == null ) && ( tmpBrowser.trim( ).equals( "" ) == false ) )
	    {
	      Vector v = new Vector( );
	      v.addElement( tmpBrowser );
	      ivTarget.setHelpBrowsers( v );

	      // The list is read back from the bean so that the rows come from the stored value.
	      browsers = ivTarget.getHelpBrowsers( );
	    }

	  }

	  if( browsers != null )
	  {
	    for ( int i = 0 ; i < browsers.size( ) ; i++ )
	    {
     	      // Each entry is cast to String and becomes a row whose label and user data are the
     	      // same path; rows are appended to whatever the list already holds.
     	      ivBrowserList.addNode( new UFViewObject( ( String )browsers.elementAt( i ),
     		null, false, browsers.elementAt( i ) ) );
	    
	    } // for

	  }

     	  if( ivBrowserList.getNumNodes( ) > 0 )
     	  {
     		  // Remove All is usable only when at least one row exists.
     		  removeAllButton.setEnabled( true );
     	  }
     	  else
     	  {
     		  removeAllButton.setEnabled( false );
     	  }

     	  // No row is selected after a fill, so Remove starts disabled.
     	  removeButton.setEnabled( false );
     	  
     	  // Update the components of the View panel with the preference information.
     	  
     	  useDefaultCheckBox.setSelected(ivTarget.getHelpDefault());
     	  
     	  // We want to possibly set browsers, depending on useDefaultCheckBox value.
     	  
     	  if (ivTarget.getHelpDefault())
     	  {
     		  // With the default in use, the list, label, caption, Add and Set are disabled,
     		  // matching the checkbox branch of actionPerformed.
     		  ivBrowserList.setEnabled(false);
		  currentLabel.setEnabled(false);
     		  currentLabelText.setEnabled(false);
     		  addButton.setEnabled(false);
     		  setButton.setEnabled(false);
     	  } // if(ivTarget.getHelpDefault())

     	  else
     	  {
     		  ivBrowserList.setEnabled(true);
     		  currentLabel.setEnabled(true);
     		  currentLabelText.setEnabled(true);
     		  addButton.setEnabled(true);
     		  // Set is enabled even with no selection; clicking it then writes nothing because
     		  // currentSelection is null.
     		  setButton.setEnabled(true);
     	  } // else
     	  
     } // private void updateView
	
     //--------------------------------------------------------------------------------
  /**
    * Closes the add dialog
    * @param event - AWT WindowEvent to be processed
    */
  public void windowClosing(WindowEvent event) 
  {

	// Invoked by the add frame's window adapter rather than as a listener of this class, and it
	// runs the same cleanup as Close.
	onClose( );
	
  } // public void windowClosing( WindowEvent event )

} // class ConsoleHelpCustomizer extends UFPropertySheet

/*
 * Provides a tab for the console preference dialog in which the user uses a two-list UFComboList
 * to choose the application beans the console loads. setObject fills the right list with the names
 * in the target's load list. It fills the left list with each application stored under the
 * ApplicationBeans preference that is not already loaded. The Add button opens an
 * ApplicationBeanWizard; beanAdded stores the new bean in that preference and puts its name in the
 * right list. On OK, prefsDialogEvent maps each right-hand name back to its ApplicationBeanInfo
 * and sets the result as the target's load list. The lists hold only names, and
 * availableApplications holds the name and class pairs, so setObject must run before the other
 * handlers.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.EditableListModel;
import com.syrerio.uif.controls.SortedListModel;
import com.syrerio.uif.controls.UFButton;
import com.syrerio.uif.controls.UFComboList;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogListener;
import com.syrerio.uif.util.JOptionPaneHelper;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/*---------------------------------------------------------------------------*/
/*                                                                           */
/* Used by a TivoliConsole Bean to choose the application beans to load.     */
/*                                                                           */
/*---------------------------------------------------------------------------*/
public class ApplicationBeansCustomizer extends UFPropertySheet
    implements Customizer, ActionListener, PropertyChangeListener, UFPrefsDialogListener, ApplicationBeanInstaller
{

    private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

    /**
     * Holds names (Strings) only; the ApplicationBeanInfo behind each name is found again by
     * matching against availableApplications.
     */
    private EditableListModel availableVector;	//put on the left box
    /**
     * Names of the beans chosen for loading; prefsDialogEvent turns these names back into
     * ApplicationBeanInfo objects in this list's order.
     */
    private EditableListModel currentVector;	//put on the right box
    private Vector currentApplications;		//the application added by drag from	left to right box
    /**
     * Every stored application as ApplicationBeanInfo, including those already loaded; filled in
     * setObject and extended by beanAdded, it is the lookup from list names to class names.
     */
    private Vector availableApplications;	//the application shown in left box

    private UFPanel view;
    private UFComboList selectionPanel;
    private UFButton addButton;

    /**
     * Component id written into each trace record this class makes.
     */
    private int myComponent;
    private UFTraceBean uftb;
    /**
     * The console being customized, set in setObject; prefsDialogEvent writes the chosen load list
     * back to it.
     */
    private TivoliConsole ivTarget;    
    private ListResourceBundle consoleResources;
    /**
     * Found through the target in setObject; beanAdded loads and saves the console preference
     * group through it.
     */
    private GlobalPreferencesBean globalPrefs;

    // Constructor
    public ApplicationBeansCustomizer()
    {
        super();
        pInit();
    }

    /**
     * Private initialization method.
     */
    private void pInit()
    {
        try
        {
            // The trace bean is set up first, because buildView and every handler write trace
            // records through uftb.
            myComponent=ConsoleTraceLoader.COMP_CONSOLE;
            uftb = ConsoleTraceLoader.loadTraceBean();
	
            // The value returned here is later subtracted from the exit record's value, and the
            // difference is logged as the elapsed time.
            long traceRecNum = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY,
										    myComponent, 
										    ConsoleTraceLoader.TYPE_METHOD_ENTRY,
										    "ApplicationBeansCustomizer::pInit( )");

            // The bundle has to be loaded before setHeading, which reads the tab label from it,
            // and before buildView, which reads the button label.
            consoleResources = UFResourceLoader.getBundle( "com.syrerio.console.Resources.TivoliConsoleResources" );

            //tab name to be used in console preference
            ((UFPropertySheet)this).setHeading( UFResourceLoader.getString( consoleResources, "ApplicationBeansCustomizerTabLabel" ) );

            // Both models must exist before buildView, which installs them in the two lists.
            currentVector = new SortedListModel( );
            availableVector = new SortedListModel( );
      
            getContentPane().setLayout( new GridLayout( 1, 1 ) );

            // Build the view...
            view = buildView();
            getContentPane().add( view );

            long exitRecNum = uftb.traceRecord(UFTraceBean.PREFIX_EXIT,
										    myComponent, 
										    ConsoleTraceLoader.TYPE_METHOD_EXIT,
										    "ApplicationBeansCustomizer::pInit( )");
		
            uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME,
						 myComponent, 
						 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
						 "for ApplicationBeansCustomizer::pInit( ) was: " + 
							(exitRecNum-traceRecNum) + 
							" milliseconds"
						 );
        }
        catch ( Exception e )
        {
            // Setup failures go to the general exception handler and are not rethrown from here.
            UFExceptionHandler.GeneralExceptionHandler( e, true, "ApplicationBeansCustomizer( ) caught: " + e );
        }
    }

    /**
     * Builds the tab content: the combo list sits in an etched, padded panel in the centre and the
     * Add button goes below it. It also sets the selectionPanel and addButton fields that the
     * handlers use.
     */
    private UFPanel buildView()
    {
        long traceRecNum = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY,
							    			myComponent, 
							    			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
							    			"ApplicationBeansCustomizer::buildView( )");
        
        // Stays null if an exception is thrown before the panel is created, and is returned like
        // that once the handler has run.
        UFPanel returnPanel = null;

        try
        {
            // Build the return panel...
            returnPanel = new UFPanel();
            returnPanel.setName( "returnPanel" );
            // The BorderLayout gaps are 10 pixels horizontal and 25 vertical, which separates the
            // list area from the Add button.
            returnPanel.setLayout( new BorderLayout( 10, 25 ) );
            returnPanel.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
            
            UFPanel p1 = new UFPanel();
            p1.setName( "p1" );
            p1.setLayout(new FlowLayout());
            p1.setBorder( new CompoundBorder( new EtchedBorder(), new EmptyBorder( 10, 10, 20, 10 ) ) );
            
            selectionPanel = new UFComboList( );
            selectionPanel.setName( "selectionPanel" );
            selectionPanel.setCaptionBorders( new EtchedBorder() );
            // The existing models are attached, not new ones, so rebuilding the view after a
            // Locale change keeps both lists' entries.
            selectionPanel.getAvailableList().setModel( availableVector );
            selectionPanel.getCurrentList().setModel( currentVector );
            
            p1.add( selectionPanel );
	    	
            returnPanel.add( p1, BorderLayout.CENTER );

            // The add button opens the ApplicationBeanWizard, which hands its bean to beanAdded
            addButton = new UFButton( UFResourceLoader.getString( consoleResources, "AddApplicationBeanButton" ) );
            addButton.setName( "addButton" );
            addButton.addActionListener( this );
            returnPanel.add( addButton, BorderLayout.SOUTH );
        }
        catch ( Exception e )
        {
            UFExceptionHandler.GeneralExceptionHandler( e, true, "ApplicationBeansCustomizer::buildView( ) caught: " + e );
        }

        long exitRecNum = uftb.traceRecord(UFTraceBean.PREFIX_EXIT,
							    			myComponent, 
							    			ConsoleTraceLoader.TYPE_METHOD_EXIT,
							    			"ApplicationBeansCustomizer::buildView( )");
		
        uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME,
						 myComponent, 
						 ConsoleTraceLoader.TYPE_ELAPSED_TIME,
						 "for ApplicationBeansCustomizer::buildView( ) was: " + 
							(exitRecNum-traceRecNum) + 
							" milliseconds"
						 );
        
        return returnPanel;
    }

    //called by property editor to set the old values
    public void setObject( Object obj )
    {
        long traceRecNum = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY,
            myComponent, 
            ConsoleTraceLoader.TYPE_METHOD_ENTRY,
            "ApplicationBeansCustomizer::setObject( )");

        try
        {
            // Both vectors are replaced on each call, so when the object is not a console, or no
            // preference is stored, availableApplications ends up empty instead of holding old
            // entries.
            currentApplications = new Vector();
            availableApplications = new Vector();
            if ( obj  instanceof TivoliConsole )
            {
                ivTarget = (TivoliConsole)obj;
                // Listening to the target is what lets propertyChange rebuild this view on a
                // Locale change.
                ivTarget.addPropertyChangeListener( this );
		    	// If the target returns null, the right list is not cleared and keeps whatever
		    	// names it held before.
		    	currentApplications=ivTarget.getLoadList();
                int i;
                int j;
                if(currentApplications != null)
                {	    
                    currentVector.removeAllElements();
                    // Only names go into the list model; the ApplicationBeanInfo objects are
                    // matched again by name when OK is pressed.
                    for(i=0;i<currentApplications.size();i++)
                    {
                        currentVector.addElement(((ApplicationBeanInfo)currentApplications.elementAt(i)).getName());
                    }
                }		
                // The class is looked up by name so getInstanceOf can return the target's instance
                // of it; if the lookup fails, control goes to the catch below.
                Class c=Class.forName("com.syrerio.console.GlobalPreferencesBean");

                // Get the global preferences bean object...
                globalPrefs = (GlobalPreferencesBean)ivTarget.getInstanceOf( c );
                	
                if ( globalPrefs != null )
                {
                    UFPrefGroup prefGroup = globalPrefs.loadConsolePrefGroup( "TivoliConsole" );
                    if(prefGroup != null)
                    {
                        UFPreference pref = prefGroup.getPreference("ApplicationBeans");
                        if(pref != null)
                        {
                            // The stored value is the Vector of ApplicationBeanInfo that beanAdded
                            // saves under the same preference name.
                            UFListPreference lp = (UFListPreference)pref;
                            availableApplications = lp.getPref();
			    			if(availableApplications != null)
                            {
                                availableVector.removeAllElements();
                                boolean flag=false;
                                // Worked case: stored A, B and C with B loaded gives a left list
                                // of A and C and a right list of B. Each stored entry is checked
                                // against every loaded name, and names must match exactly, case
                                // included.
                                for(i=0;i<availableApplications.size();i++)
                                {
                                    flag=false;
                                    for(j=0;j<currentVector.size();j++)	    
                                    {
                                        if(((ApplicationBeanInfo)availableApplications.elementAt(i)).getName().equals((String)currentVector.elementAt(j)))
                                        {
                                            flag=true;
                                            break;
                                        }
                                    }
                                    if(flag==false)
                                    {
                                        availableVector.addElement(((ApplicationBeanInfo)availableApplications.elementAt(i)).getName());								
                                    }
                                }
                            }	
                        }
                    }
                }
            }
        }
        catch ( Exception e )
        {
            UFExceptionHandler.GeneralExceptionHandler( e, true, "ApplicationBeansCustomizer::setObject( ) caught: " + e );
        }

        long exitRecNum = uftb.traceRecord(UFTraceBean.PREFIX_EXIT,
            myComponent, 
            ConsoleTraceLoader.TYPE_METHOD_EXIT,
            "ApplicationBeansCustomizer::setObject( )");

        uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME,
            myComponent, 
            ConsoleTraceLoader.TYPE_ELAPSED_TIME,
            "for ApplicationBeansCustomizer::setObject( ) was: " + 
            (exitRecNum-traceRecNum) + 
            " milliseconds"
            );
    }

    public void actionPerformed( ActionEvent e )
    {
        long traceRecNum = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY,
            myComponent, 
            ConsoleTraceLoader.TYPE_METHOD_ENTRY,
            "ApplicationBeansCustomizer::actionPerformed( )");

        // Only Add button clicks open a wizard, and each click opens a new one; this sheet is
        // passed in as the wizard's ApplicationBeanInstaller.
        if ( e.getSource( ) == addButton )
            new ApplicationBeanWizard( this );

        long exitRecNum = uftb.traceRecord(UFTraceBean.PREFIX_EXIT,
            myComponent, 
            ConsoleTraceLoader.TYPE_METHOD_EXIT,
            "ApplicationBeansCustomizer::actionPerformed( )");

        uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME,
            myComponent, 
            ConsoleTraceLoader.TYPE_ELAPSED_TIME,
            "for ApplicationBeansCustomizer::actionPerformed( ) was: " + 
            (exitRecNum-traceRecNum) + 
            " milliseconds"
            );
    }

    /**
     * Takes the bean that the ApplicationBeanWizard describes into the available applications kept
     * in the console preferences, and into the list of beans to load; returns 1 when its class
     * can't be found (after saying so) or an application of that name is already there.
     */
    public int beanAdded( UFFrame parent, String name, String className )
    {
        try
        {
            // Class.forName also initializes the class, and Throwable is caught, so a failing
            // static initializer or a linkage error leads to the same error dialog as a missing
            // class.
            Class.forName( className );
        }
        catch ( Throwable e )
        {
            JOptionPaneHelper.showMessageDialog( parent, UFResourceLoader.getString( consoleResources, "ClassNotFoundError" ) + className,
                UFResourceLoader.getString( consoleResources, "ErrorText" ), JOptionPane.ERROR_MESSAGE,
                new ImageIcon( UFImageLoader.getImage( "/dat/com/syrerio/uif/Bitmaps/error.gif", true ) ) );
            // Nothing has been changed when 1 is returned, either here or for a duplicate name
            // below.
            return 1;
        }
        // availableApplications is null before setObject has run or when the stored list was null;
        // a fresh vector lets the first bean be stored.
        if ( availableApplications == null )
            availableApplications = new Vector();
        for ( int i = 0; i < availableApplications.size(); i++ )
        {
            // Only names are compared, so a bean whose name matches a stored one is refused even
            // if its class name differs.
            if ( ((ApplicationBeanInfo)availableApplications.elementAt(i)).getName().equals( name ) )
                return 1;
        }
        availableApplications.addElement( new ApplicationBeanInfo( name, className ) );
        // The group is loaded again rather than cached, and a new group is made if none has been
        // saved yet; the whole list, old entries plus the new one, is stored as the
        // ApplicationBeans preference.
        UFPrefGroup prefGroup = globalPrefs.loadConsolePrefGroup( "TivoliConsole" );
        if ( prefGroup == null )
            prefGroup = new UFPrefGroup( "TivoliConsole" );
        prefGroup.addPreference( new UFListPreference( "ApplicationBeans", availableApplications ) );
        globalPrefs.saveConsolePrefGroup( prefGroup );
        // The new name goes straight into the right list and not the left, so it is loaded once
        // the dialog's OK is handled.
        currentVector.addElement( name );
        return 0;
    }

    //
    // UFPrefsDialogListener interface method
    // hit Ok to create new Applications from currentVector
    // Called by Preference Dialog Widget
    //
    public void prefsDialogEvent( UFPrefsDialogEvent e )
    {
        long traceRecNum = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY,
            myComponent, 
            ConsoleTraceLoader.TYPE_METHOD_ENTRY,
            "ApplicationBeansCustomizer::prefsDialogEvent( )");

        try
        {
            // The event's description is traced on every call, whatever its type.
            uftb.traceRecord(UFTraceBean.PREFIX_BLANK,
                myComponent, 
                ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
                e.getDescription( )
                );

		    // event type 1: OK pressed
		    if ( e.getType( ) == 1L )
            {
    			int i;
                int j;
                // Worked case: a right list of B then A, with A, B and C stored, gives a load list
                // holding B's ApplicationBeanInfo then A's. A name with no stored entry is
                // skipped.
                Vector vec=new Vector();
    			for(i=0;i<currentVector.size();i++)
                {
                    for(j=0;j<availableApplications.size();j++)
                    {
                        if(((String)currentVector.elementAt(i)).equals(((ApplicationBeanInfo)availableApplications.elementAt(j)).getName()))
                        {
                            vec.addElement(availableApplications.elementAt(j));
                            // break keeps only the first stored entry with a matching name.
                            break;
                        }
                    }
                }
    			// An empty selection is kept too, so removing every bean stops them loading.
    			ivTarget.setLoadList( vec );
		    }

        }
        catch ( Exception err )
        {
            UFExceptionHandler.GeneralExceptionHandler( err, true, "ApplicationBeansCustomizer::prefsDialogEvent( ) caught: " + err );
        }

        long exitRecNum = uftb.traceRecord(UFTraceBean.PREFIX_EXIT,
            myComponent, 
            ConsoleTraceLoader.TYPE_METHOD_EXIT,
            "ApplicationBeansCustomizer::prefsDialogEvent( )");

        uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME,
            myComponent, 
            ConsoleTraceLoader.TYPE_ELAPSED_TIME,
            "for ApplicationBeansCustomizer::prefsDialogEvent( ) was: " + 
            (exitRecNum-traceRecNum) + 
            " milliseconds"
            );
    }

    public void propertyChange( PropertyChangeEvent evt )
    {
        long traceRecNum = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY,
            myComponent, 
            ConsoleTraceLoader.TYPE_METHOD_ENTRY,
            "ApplicationBeansCustomizer::propertyChange( )");

        try
        {
            // Events whose new value is null are ignored.
            if(evt.getNewValue() != null)
            {
                // A Locale change reloads the bundle and heading, then swaps in a newly built view
                // so the Add button's label is read again; the list models are reused, so the
                // lists keep their entries.
                if(evt.getPropertyName().equals("Locale")) 
                {
                    consoleResources = UFResourceLoader.getBundle( "com.syrerio.console.Resources.TivoliConsoleResources" );
                    ((UFPropertySheet)this).setHeading( UFResourceLoader.getString( consoleResources, "ApplicationBeansCustomizerTabLabel" ) );

                    // Remove the view...
                    getContentPane().remove( view );
			
                    // Build it again...
                    view = buildView();
			
                    // re-add it...
                    getContentPane().add( view );
                }else if(evt.getPropertyName().equals("NewLookAndFeel")) 
                {
                }
            }

        }
        catch ( Exception e )
        {
            UFExceptionHandler.GeneralExceptionHandler( e, true, "ApplicationBeansCustomizer::propertyChange( ) caught: " + e );
        }

        long exitRecNum = uftb.traceRecord(UFTraceBean.PREFIX_EXIT,
            myComponent, 
            ConsoleTraceLoader.TYPE_METHOD_EXIT,
            "ApplicationBeansCustomizer::propertyChange( )");

        uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME,
            myComponent, 
            ConsoleTraceLoader.TYPE_ELAPSED_TIME,
            "for ApplicationBeansCustomizer::propertyChange( ) was: " + 
            (exitRecNum-traceRecNum) + 
            " milliseconds"
            );
    }

    //--Bean stuff  ---Bean stuff ---Bean stuff ---Bean stuff ---Bean stuff --------------------------------------
    public void addPropertyChangeListener( PropertyChangeListener l )
    {
    }

    /**
     * Both listener methods of the Customizer interface have empty bodies, so listeners registered
     * through them are not stored here.
     */
    public void removePropertyChangeListener( PropertyChangeListener l )
    {
    }
}

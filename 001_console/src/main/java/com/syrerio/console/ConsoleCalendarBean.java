/*
 * Implements a console bean that runs inside a TivoliConsole bean context and offers a calendar
 * window. When the context reports it as "Added", it rejects any other context type and listens
 * for the context's property changes. It then builds a hidden calendar frame, restores its size
 * and location from the global preferences, and adds a toolbar button once the context allows GUI
 * use. The button shows the frame, and "Locale" changes reload the title, calendar locale and
 * tooltip. On "Removed" it takes the toolbar out, saves the frame's size and location, and
 * disposes the frame. Most methods bracket their work with entry, exit and elapsed-time trace
 * records.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFButton;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.calendar.ICalendar;
import com.syrerio.uif.controls.calendar.UFCalendar;
import com.syrerio.uif.core.UFController;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JToolBar;

public class ConsoleCalendarBean extends UFController implements
	ActionListener, BeanContextChild, PropertyChangeListener, WindowListener {

    private static final String	COPYRIGHT			= "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";
    /**
     * Name of the preference group that holds the two entries below; loadPrefs and savePrefs must
     * use the same names for values to round-trip.
     */
    private static final String	PREF_GROUP_NAME		= "ConsoleCalendarBean";
    private static final String	CALENDAR_SIZE		= "CalendarSize";
    private static final String	CALENDAR_LOCATION	= "CalendarLocation";

    /**
     * Keeps initializeGui to one run, whether it is reached from the "Added" event or from an
     * "OkToUseGui" property change.
     */
    private boolean		isGuiInitialized	= false;
    private int			myComponent;
    private UFTraceBean		uftb;
    /**
     * Set to null by windowClosing; actionPerformed then builds a new frame.
     */
    private UFFrame		frame;
    private JToolBar		toolbar;
    private UFButton		button;
    private UFCalendar		calendar;
    /**
     * Set on "Added" and cleared on "Removed"; loadPrefs, savePrefs and initializeGui all
     * dereference it.
     */
    private TivoliConsole	ivContext;
    private ResourceBundle	consoleResources;

    /**
     * Constructs this ConsoleCalendarBean.
     */
    public ConsoleCalendarBean() {
        super();

        pInit();
    }

    /**
     * Initializes this ConsoleCalendarBean.
     */
    private void pInit() {
        // Any exception here is passed to the general handler and not rethrown, so construction
        // still succeeds.
        try {
            myComponent = ConsoleTraceLoader.COMP_CONSOLE;
            uftb = ConsoleTraceLoader.loadTraceBean();
            long         entryTime = 0, exitTime = 0;
            entryTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleCalendarBean::pInit( )");

	    //
	    // Load console-specific resources.
	    //
	    consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");

            exitTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleCalendarBean::pInit( )");
            uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
                    ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleCalendarBean::pInit( ) was: " + (exitTime - entryTime) + " milliseconds");
        } catch (Exception e) {
	    UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleCalendarBean( ) caught: " + e);
        }
    }

    /*
     * Implementation of BeanContextChild
     *
     */
    public void childStateChanged( ChildStateEvent a_childStateEvent )
    throws ChildVetoException {
        long                 entryTime = 0;

        entryTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleCalendarBean::childStateChanged( )");

        // only consider unique events for us
        try {
            // Child state events for other children of the same context are ignored.
            if( a_childStateEvent.getSource( ) == this ) {
                uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent, ConsoleTraceLoader.TYPE_EVENT_RECEIVED, a_childStateEvent.getTypeName( ));
                if( a_childStateEvent.getTypeName( ).equals("Added") ) {
                    if( !( a_childStateEvent.getBeanContext( ) instanceof TivoliConsole ) ) {
                        // Vetoing stops the bean from joining any context that is not a
                        // TivoliConsole.
                        throw new ChildVetoException( "Context must be TivoliConsole" );
                    } else {
                        ivContext = ( TivoliConsole )a_childStateEvent.getBeanContext( );
                        ivContext.addPropertyChangeListener( this );
                    }

		    // The frame is built here but not shown; only the toolbar button shows it.
		    frame = new UFFrame();
		    calendar = new UFCalendar();
		    frame.getContentPane().add(calendar);
		    frame.setIconImage(UFImageLoader.getImage("/com/syrerio/uif/controls/images/calendar-schedule_m.gif", true));

		    frame.setTitle(UFResourceLoader.getString(consoleResources, "ConsoleCalendarTitleText"));

		    // Must follow the frame's creation and the setting of ivContext, because loadPrefs
		    // uses both.
		    loadPrefs();

		    if( ivContext.isOkToUseGui( ) ) {
			initializeGui( );
		    }

		} else if( a_childStateEvent.getTypeName( ).equals("Removed") ) {
                    // Preferences are saved before ivContext is cleared because savePrefs looks up
                    // the preferences bean through the context.
                    ivContext.removeCustomToolbar( toolbar );
                    savePrefs( );
                    ivContext = null;
		    frame.setVisible(false);
		    frame.dispose();
		}
            }

        } catch( ChildVetoException cve ) {
            // Rethrown on its own so the general Exception catch below cannot swallow the veto.
            throw cve;
	} catch (Exception e) {
            UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleCalendarBean::childStateChanged( ) caught: " + e);
        }

        long         exitTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleCalendarBean::childStateChanged( )");
        // The elapsed time is exit minus entry as returned by traceRecord; for example, 1000 and
        // 1012 log "12 milliseconds".
        uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
                ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleCalendarBean::childStateChanged( ) was: " + (exitTime - entryTime) + " milliseconds");
    }

    /**
     * Loads this ConsoleCalendarBean's global preferences.
     */
    private void loadPrefs( ) {
	try {
	    Point point = null;
	    Object obj = null;

	    // The preferences bean is found through the context by class; a ClassNotFoundException is
	    // reported through the handler, not thrown.
	    GlobalPreferencesBean prefs = (GlobalPreferencesBean)ivContext.getInstanceOf( Class.forName( "com.syrerio.console.GlobalPreferencesBean" ) );
	    if( prefs != null ) {
		UFPrefGroup group = prefs.loadPrefGroup( PREF_GROUP_NAME );
		if( group != null ) {
		    UFPreference preference = group.getPreference( CALENDAR_SIZE );
		    if( preference != null ) {
			obj = preference.getPref("");
			if( obj != null ) {
			    // Stored values are cast directly; a value of another type throws
			    // ClassCastException, which this method does not catch, so it reaches the caller's
			    // general catch.
			    frame.setSize((Dimension)obj);
			}
		    }

		    preference = group.getPreference( CALENDAR_LOCATION );
		    if( preference != null ) {
			point = (Point)preference.getPref("");
			if( point != null ) {
			    frame.setLocation(point);
			}
		    }
		}
	    }

	    // no stored location: center the frame
	    if (point == null) {
		frame.center(350,350);
	    }
        } catch( ClassNotFoundException cnfe ) {
            UFExceptionHandler.GeneralExceptionHandler(cnfe, true, "ConsoleCalendarBean::loadPrefs( ) caught: " + cnfe);
	}
    }

    /**
     * Saves this ConsoleCalendarBean's global preferences.
     */
    private void savePrefs( ) {
	try {
	    UFPrefGroup group = new UFPrefGroup( PREF_GROUP_NAME );

	    group.addPreference( new UFPreference( CALENDAR_SIZE, frame.getSize() ) );
	    group.addPreference( new UFPreference( CALENDAR_LOCATION, frame.getLocation() ) );
	    // The group is marked dirty before it is handed to savePrefGroup.
	    group.setDirty( true );

	    GlobalPreferencesBean prefs = (GlobalPreferencesBean)ivContext.getInstanceOf( Class.forName( "com.syrerio.console.GlobalPreferencesBean" ) );

	    // Without a preferences bean, the group is built and then dropped unsaved.
	    if( prefs == null ) {
		return;
	    }

	    prefs.savePrefGroup( group );
        } catch( ClassNotFoundException cnfe ) {
            UFExceptionHandler.GeneralExceptionHandler(cnfe, true, "ConsoleCalendarBean::savePrefs( ) caught: " + cnfe);
	}
    }

    /*
     * Implementation of BeanContextChild
     *
     */
    public BeanContext getBeanContext( ) {
        return ivContext;
    }

    /*
     * Implementation of ActionListener
     *
     */
    public void actionPerformed( ActionEvent a_actionEvent ) {
        Object          object = a_actionEvent.getSource( );

	// Only the toolbar button is handled; other sources do nothing.
	if (button == object) {
	    // A null frame (after windowClosing) is rebuilt and centered without reloading the stored
	    // preferences; otherwise the existing frame is made visible.
	    if (frame == null) {
		frame =  new UFFrame();
		calendar = new UFCalendar();
		frame.getContentPane().add(calendar);
		frame.setIconImage(UFImageLoader.getImage("/com/syrerio/uif/controls/images/calendar-schedule_m.gif", true));

		frame.setTitle(UFResourceLoader.getString(consoleResources, "ConsoleCalendarTitleText"));
		frame.center(350,350);
	    } else {
		frame.setVisible(true);
	    }
	    ((ICalendar)calendar).setLocale(UFResourceLoader.getLocale());
	    frame.makeManaged();
	    frame.show();
	}
    }

    /*
     * Implementation of PropertyChangeListener
     *
     */
    public void propertyChange( PropertyChangeEvent a_propertyChangeEvent ) {
        long                 entryTime = 0;

        entryTime = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleCalendarBean::propertyChange( )");
        try {

            // Only a non-null new "Locale" value refreshes the resources, frame title, calendar
            // locale and, if the button exists, its tooltip.
            if( a_propertyChangeEvent.getPropertyName( ).equals("Locale") ) {
                if( a_propertyChangeEvent.getNewValue( ) != null ) {
		    consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
		    frame.setTitle(UFResourceLoader.getString(consoleResources, "ConsoleCalendarTitleText"));
		    ((ICalendar)calendar).setLocale((Locale)a_propertyChangeEvent.getNewValue( ));
		    if( button != null ) {
			button.setToolTipText( UFResourceLoader.getString(consoleResources, "CalendarButtonToolTip") );
		    }
                }
            } else if( a_propertyChangeEvent.getPropertyName( ).equals("OkToUseGui") ) {
                // The event's value is not checked here; the isGuiInitialized flag makes a
                // repeated call do nothing.
                initializeGui( );
            }
        } catch (Exception e) {
            UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleCalendarBean::propertyChange( ) caught: " + e);
        }

        long         exitTime = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleCalendarBean::propertyChange( )");
        uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
                ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleCalendarBean::propertyChange( ) was: " + (exitTime - entryTime) + " milliseconds");
    }

    /*
     * Implementation of WindowListener
     *
     */
    public void windowClosing(WindowEvent e) {
	frame.setVisible(false);
	frame.dispose();
	// Clearing the field makes the next button press build a new frame in actionPerformed.
	frame = null;
    }

    /**
     * The remaining window events need no handling.
     */
    public void windowClosed(WindowEvent e) { }
    public void windowDeiconified(WindowEvent e) { }
    public void windowIconified(WindowEvent e) { }
    public void windowActivated(WindowEvent e) { }
    public void windowDeactivated(WindowEvent e) { }
    public void windowOpened(WindowEvent e) { }

    /**
     * Initializes the GUI.
     */
    private void initializeGui( ) {
        if( !isGuiInitialized ) {
            // The button is created only together with a new toolbar, and the toolbar is handed to
            // the context only when its button is added, so the context receives at most one
            // toolbar.
            if( toolbar == null ) {
                toolbar = new JToolBar( );
                toolbar.setName( "toolbar" );

		if( button == null ) {
		    button = new UFButton(new ImageIcon(UFImageLoader.getImage("/com/syrerio/uif/controls/images/calendar-schedule_m.gif",true)));
		    button.setName( "button" );
		    button.addActionListener( this );
		    button.setToolTipText( UFResourceLoader.getString(consoleResources, "CalendarButtonToolTip") );
		    toolbar.add( button );
		    // ivContext must already be set; both callers run only after "Added" has stored the
		    // context.
		    ivContext.addCustomToolbar( toolbar );
		}
            }

	    isGuiInitialized = true;
        }
    }
}	// end public class ConsoleCalendarBean extends UFController implements ActionListener, BeanContextChild

package com.syrerio.console;

import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFTraceBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EventObject;
import java.util.Vector;

/**
 * Encapsulates global user preference information.  This class maintains the preference information 
 * after it is loaded from the serialized Vector of UFPrefGroups.
 *
 * @see UFPrefGroup
 */
public class GlobalPreferencesBean implements BeanContextChild, Serializable {

    private final static String COPYRIGHT = 
	"Licensed Materials-Property of Example Corp, 5697-B83\n" +
	"\n" +
	"(C)Copyright Example Corp 1997,1998,1999\n" +
	"(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n" +
	"\n" +
	"All rights reserved\n" +
	"\n" +
	"US Government Users Restricted Rights:\n" +
	"	Use, duplication, or disclosure restricted\n" +
	"	by GSA ADP Schedule Contract with Example Corp";
    
  
    // CONSOLE_DATA_DIR is name of directory where user preferences are stored.
    private final static String CONSOLE_DATA_DIR="."+"tmeconsole";
    
    // PREFERENCES_FILE_NAME is where global preferences are stored.
    private final static String PREFERENCES_FILE_NAME="GlobalPreferences.ser";
    
    // trace variables.
    private int myComponent;
    private UFTraceBean uftb;
    
    // bean context this bean was added to.
    private BeanContext ivContext;
    
    // Vectors that hold global preferences.
    private static Vector userGlobalPreferences = null;
    /**
     * Both preference vectors and the current user are static, so every instance of this bean
     * reads and writes the same data, and a later load replaces it for all of them.
     */
    private static Vector consoleGlobalPreferences = null;
    
    // user associated with these preferences.
    private static String currentUser = null;    

    /**
     * Constructor - no arg.
     *
     * @see com.syrerio.uif.util.UFTraceBean
     */
    public GlobalPreferencesBean() {
	pInit();
    }
    
    /**
     * pInit is invoked by the constructor and initializes instance variables.
     *
     * @see com.syrerio.uif.util.UFTraceBean
     */
    private void pInit() {
	long startTrace, endTrace;

	try {
	    // Load component
	    myComponent = ConsoleTraceLoader.COMP_CONSOLE;
	    
	    // Get trace bean.
	    uftb = ConsoleTraceLoader.loadTraceBean();
	    
	    // Entry and exit are recorded back to back, so the elapsed time covers only getting the
	    // trace bean, not the constructor.
	    startTrace = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "GlobalPreferencesBean::pInit( )");

	    endTrace = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT,"GlobalPreferencesBean::pInit( )");

	    uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for GlobalPreferencesBean::pInit( ) was: " + (endTrace-startTrace) + " milliseconds");
	}
	catch (Exception e) {
	    UFExceptionHandler.GeneralExceptionHandler(e,true,"GlobalPreferencesBean( ) caught: " + e);
	}
    }
  
    /**
     * Called to notify us that an event occurred.  When childStateChanged is invoked, we check to 
     * see if the event's source is ourself.  If it is, and the event type is 'Added,' we load the console
     * preferences.  If the event type is 'Removed,' we save global preferences.
     *
     * @exception ChildVetoException
     *
     * @see com.syrerio.uif.core.beancontext.ChildVetoException
     * @see com.syrerio.uif.core.beancontext.BeanContextChild
     */
    public void childStateChanged(ChildStateEvent cse) throws ChildVetoException {
	long startTrace, endTrace;
	
	// Get start trace.
	startTrace = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent, ConsoleTraceLoader.TYPE_METHOD_ENTRY, "GlobalPreferencesBean::childStateChanged( )");
 
	try {
	    // Events about other children are ignored. Only this bean's own Added and Removed events
	    // trigger a load or a save.
	    if (((EventObject)cse).getSource() == this) {
		// This event is about ourself.
		uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent, ConsoleTraceLoader.TYPE_EVENT_RECEIVED,cse.getTypeName());
		if (cse.getTypeName().equals("Added")) {
		    // The context is recorded only on Added and is never cleared on Removed, so
		    // getBeanContext still returns the old context afterwards.
		    ivContext = cse.getBeanContext();
		    // User preferences are loaded when a user is set with setUser( ).
		    // At this point we load the console preferences
		    loadConsolePreferences();

		}
		else if (cse.getTypeName().equals("Removed")) {
		    // Save global preferences.
		    savePreferences();
		}
	    }
	}
	catch (Exception e) {
	    UFExceptionHandler.GeneralExceptionHandler(e,true,"GlobalPreferencesBean::childStateChanged( ) caught: " + e);
	}

	// Get end trace.
	endTrace = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent, ConsoleTraceLoader.TYPE_METHOD_EXIT, "GlobalPreferencesBean::childStateChanged( )");
	uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for GlobalPreferencesBean::childStateChanged( ) was: " + (endTrace-startTrace) + " milliseconds");
    
    }
  
    /**
     * Adds UFPrefGroup container to Vector of preferences.  If a matching name already exists in the Vector, the 
     * object is replaced.  Otherwise it is added to the end of the Vector.
     *
     * @param theUFPG    The one to be added
     */
    public void savePrefGroup(UFPrefGroup theUFPG) {
	String prefGroupName = theUFPG.getName( );
	int idx=0;
	boolean found = false;

	// Check that the vector of user preferences is created.  If it is not, 
	// create a new one and add the passed in UFPrefGroup object.
	if (userGlobalPreferences == null) {
	    // The vector is created lazily on the first save. Until then, a lookup by name returns
	    // null.
	    userGlobalPreferences = new Vector();  
	    userGlobalPreferences.addElement(theUFPG);
	    return;
	}
	
	// Check if this is a replacement object.  If it is replace, else add.
	for (idx=0; idx<userGlobalPreferences.size( ); idx++) {
	    // Names are compared with equals on the incoming name, so a group with a null name throws
	    // NullPointerException here, unless the vector is still null and it is added directly.
	    if (prefGroupName.equals(((UFPrefGroup)userGlobalPreferences.elementAt(idx)).getName( ))) {
            // Replace.
            found = true;
            // Replacing keeps the group's original position, so the order of first insertion is
            // preserved across updates.
            userGlobalPreferences.setElementAt(theUFPG, idx);
            break;
	    }
	}
	
	if (!found) {
	    // Add passed in UFPrefGroup object.
	    userGlobalPreferences.addElement(theUFPG);
	}

    }

    /**
     * Adds UFPrefGroup container to a Vector of console preferences.  If a matching name already exists in the Vector, the
     * object is replaced.  Otherwise it is added to the end of the Vector.
     *
     * @param theUFPG    The one to be added
     */
    public void saveConsolePrefGroup(UFPrefGroup theUFPG) {
        String prefGroupName = theUFPG.getName( );
        int idx=0;
        boolean found = false;

        // Check that the vector of console preferences is created.  If it is not,
        // create a new one and add the passed in UFPrefGroup object.
        if (consoleGlobalPreferences == null) {
            consoleGlobalPreferences = new Vector();
            consoleGlobalPreferences.addElement(theUFPG);
            return;
        }

        // Check if this is a replacement object.  If it is replace, else add.
        for (idx=0; idx<consoleGlobalPreferences.size( ); idx++) {
            // Same replace-or-append rule as for user groups, applied to the separate console
            // vector.
            if (prefGroupName.equals(((UFPrefGroup)consoleGlobalPreferences.elementAt(idx)).getName( ))) {
            // Replace.
            found = true;
            consoleGlobalPreferences.setElementAt(theUFPG, idx);
            break;
            }
        }

        if (!found) {
            // Add passed in UFPrefGroup object.
            consoleGlobalPreferences.addElement(theUFPG);
        }

    }


    /**
     * The app calls this with the name of the container that it wants the global preferences for.  This method 
     * checks the Vector of user preferences for a container with a matching name.  If a matching UFPrefGroup 
     * container is not found, null is returned.
     *
     * @param thePrefGroupName    Name of the container that should be returned
     *
     * @return UFPrefGroup   The container with the matching name
     */
    public UFPrefGroup loadPrefGroup(String thePrefGroupName) {
	int idx=0;
	
	if (userGlobalPreferences != null) {
	    for (idx=0; idx<userGlobalPreferences.size( ); idx++ ) {
		// The first group whose name matches is returned. A null argument throws unless the vector
		// is null or empty.
		if (thePrefGroupName.equals(((UFPrefGroup)userGlobalPreferences.elementAt(idx)).getName( ))) {
		    return ((UFPrefGroup)userGlobalPreferences.elementAt(idx));
 		}
	    }
	    return null;
	}
	else {
	    return null;
	}
    }

    /**
     * The app calls this with the name of the container that it wants the global preferences for.  This method
     * checks the Vector of console preferences for a container with a matching name.  If a matching UFPrefGroup
     * container is not found, null is returned.
     *
     * @param thePrefGroupName    Name of the container that should be returned
     *
     * @return UFPrefGroup   The container with the matching name
     */
    public UFPrefGroup loadConsolePrefGroup(String thePrefGroupName) {
        int idx=0;

        if (consoleGlobalPreferences != null) {
            for (idx=0; idx<consoleGlobalPreferences.size( ); idx++ ) {
                // Lookup in the console vector only. A user group with the same name is never
                // returned from here.
                if (thePrefGroupName.equals(((UFPrefGroup)consoleGlobalPreferences.elementAt(idx)).getName( ))) {
                    return ((UFPrefGroup)consoleGlobalPreferences.elementAt(idx));
                }
            }
            return null;
        }
        else {
            return null;
        }
    }


    /**
     * Returns the bean context this bean was added to, or null if it has not been added to one.
     *
     * @return BeanContext    The bean context to be used.
     */
    public BeanContext getBeanContext( ) {
	return ivContext;
    }
    
    /**
     * Called from setUser( ).  This method loads global preferences based on a username.
     */
    private void loadPreferences( ) {
	String separator;
	String pathname;
	
	try {
	    // When no user has been set, nothing is loaded and the user vector keeps its current
	    // contents.
	    if (currentUser == null) {
		return;
	    }
	    separator = System.getProperty("file.separator", "/");
	    // The user file path is user.home/.tmeconsole/<user>/GlobalPreferences.ser, so the file
	    // differs per user but shares one data directory. For example, user "bob" with home
	    // "/home/bob" gives "/home/bob/.tmeconsole/bob/GlobalPreferences.ser".
	    pathname = System.getProperty("user.home", ".") + separator + CONSOLE_DATA_DIR + separator + currentUser + separator + PREFERENCES_FILE_NAME;
	    
	    File serFile = new File(pathname);

	    if (!serFile.exists()) {
		// There are no preferences.
		return;
	    }
	    
	    FileInputStream fis = new FileInputStream(serFile);
	    ObjectInputStream ois = new ObjectInputStream(fis);
	    // A successful read replaces the whole user vector. Any groups saved before this point
	    // without being written to disk are lost.
	    userGlobalPreferences = (Vector)ois.readObject();
        // Only the file stream is closed, and only on success. If readObject throws, the stream
        // stays open until it is garbage collected.
        fis.close();
	}
	catch (Exception e) {
	    UFExceptionHandler.GeneralExceptionHandler(e,true,"GloabalPreferencesBean::loadPreferences( ) caught: " + e );
	}
    }

    /**
     * Load serialized preferences for the console itself.
     */
    private void loadConsolePreferences( ) {
	String separator;
	String pathname;
	
	try {
	    separator = System.getProperty("file.separator", "/");
	    // Console preferences use the fixed directory name "TivoliConsole" in place of a user
	    // name, so they are shared by every user under the same home directory.
	    pathname = System.getProperty("user.home", ".") + separator + CONSOLE_DATA_DIR + separator + "TivoliConsole" + separator + PREFERENCES_FILE_NAME;
	    
	    File serFile = new File(pathname);
	    if (!serFile.exists()) {
		// There are no preferences.
		return;
	    }
	    
	    FileInputStream fis = new FileInputStream(serFile);
	    ObjectInputStream ois = new ObjectInputStream(fis);
	    consoleGlobalPreferences = (Vector)ois.readObject();
        fis.close();
	}
	catch (Exception e) {
	    UFExceptionHandler.GeneralExceptionHandler(e,true,"GloabalPreferencesBean::loadConsolePreferences( ) caught: " + e );
	}
    }

    /**
     * loadPreferences( File ) loads global user preferences from the specified file.
     *
     * @param serFile  The file to be used to load global preferences.
     */
    public void loadPreferences(File serFile) {
	
	try {
	    if (serFile == null) {
		return;
	    }
	    
	    // A file that is missing or unreadable throws here, and the handler below catches it, so
	    // the user vector keeps its previous value.
	    FileInputStream fis = new FileInputStream(serFile);
	    ObjectInputStream ois = new ObjectInputStream(fis);
	    userGlobalPreferences = (Vector)ois.readObject();
        fis.close();
	}
	catch (Exception e) {
	    UFExceptionHandler.GeneralExceptionHandler(e,true,"GloabalPreferencesBean::loadPreferences( serFile ) caught: " + e );
	}
    }
    
    /**
     * savePreferences writes the user preferences to a file based on the username, if a user is set, and
     * the console preferences to the console's file.  Existing files are simply overwritten.
     *
     * @exception IOException
     */
    private void savePreferences( ) throws IOException {
	String separator;
	String pathname;
	
	try {
	    separator = System.getProperty("file.separator", "/");
	    // The user file is written only when a user is set. The console file is always written,
	    // even when its vector is null.
	    if (currentUser != null) {
		pathname = System.getProperty("user.home", ".") + separator + CONSOLE_DATA_DIR + separator + currentUser + separator + PREFERENCES_FILE_NAME;

		// Check if we need to create directory.
		File serFile = new File(pathname);
		// getParent is never null here, because the pathname always contains the separator.
		File aFile = new File(serFile.getParent());
		
		if (!aFile.exists()) {
		    // mkdirs creates every missing level, including .tmeconsole itself, on a first save.
		    if (!aFile.mkdirs( )) {
			throw new FileNotFoundException("Could not create directory " + aFile.getName( ));
		    }
		}
        
		// Save the preferences in the appropriate location.
		FileOutputStream fos = new FileOutputStream(serFile);
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		// This may write a null vector if no user group was ever saved or loaded. A later load
		// then reads back null.
		oos.writeObject(userGlobalPreferences);
		oos.flush();
		fos.close();
	    }
    	
	    // If the user save above throws, control jumps to the catch, and the console file is not
	    // written either.
	    pathname = System.getProperty("user.home", ".") + separator + CONSOLE_DATA_DIR + separator + "TivoliConsole" + separator + PREFERENCES_FILE_NAME;
	    
	    File consFile = new File(pathname);
	    File bFile = new File(consFile.getParent());

	    if(!bFile.exists()) {
		if (!bFile.mkdirs( )) {
		    throw new FileNotFoundException("Could not create directory " + bFile.getName( ));
		}
	    }
	    
	    FileOutputStream fos = new FileOutputStream(consFile);
	    ObjectOutputStream oos = new ObjectOutputStream(fos);
	    oos.writeObject(consoleGlobalPreferences);
	    oos.flush();
	    fos.close();
    	}
	catch (Exception e) {
        // Failures are reported through the handler and not rethrown, so the declared IOException
        // never reaches callers.
        UFExceptionHandler.GeneralExceptionHandler(e,true,"GlobalPreferencesBean::savePreferences( ) caught: " + e); 
	}
    }
    
    /**
     * setUser is called to set the user variable.  Blank users are ignored.
     *
     * @param user    The user associated with these preferences
     */
    public void setUser(String user) {
	// Null or whitespace-only names are ignored, so the previous user and its loaded preferences
	// stay active.
	if ((user != null) && !(user.trim( ).equals(""))) {
	    // The user is set before loading because loadPreferences builds its path from currentUser.
	    // If no file exists, the previous user's vector stays in memory and will later be saved
	    // under the new user.
	    currentUser = user;
	    // Load preferences based on user.
	    loadPreferences( );
	}
    }
    
    /**
     * getUser returns the current user.
     */
    public String getUser( ) {
	return currentUser;
    }

}

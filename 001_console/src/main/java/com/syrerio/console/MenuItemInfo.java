package com.syrerio.console;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class defines a menu structure and handlers for TivoliConsole.
 */
public class MenuItemInfo {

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

    protected String resourceKey_;
    protected String handler_;
    /**
     * The default is an empty array, so items built without sub-menus return a zero-length array
     * rather than null.
     */
    protected MenuItemInfo[] menuItems_ = new MenuItemInfo[0];


    // Construction --------------------------------------------------
    /**
     * Create a <code>MenuItemInfo</code> that has no handler and no sub-menus.  
     */
    public MenuItemInfo(String resourceKey) {
        resourceKey_ = resourceKey;
    }
    // ---------------------------------------------------------------
    
    // Construction --------------------------------------------------
    /**
     * Create a <code>MenuItemInfo</code> that has a handler but no sub-menus.  
     */
    public MenuItemInfo(String resourceKey, String handler) {
        resourceKey_ = resourceKey;
        handler_ = handler;
    }
    // ---------------------------------------------------------------
    
    // Construction --------------------------------------------------
    /**
     * Create a <code>MenuItemInfo</code> that has a handler and sub-menus.  
     */
    public MenuItemInfo(String resourceKey, String handler, MenuItemInfo[] menuItems) {
        resourceKey_ = resourceKey;
        handler_ = handler;
        menuItems_ = menuItems;
    }
    // ---------------------------------------------------------------
    
    // Access --------------------------------------------------------
    /**
     * The resource key for this menu item.  
     */
    public String getResourceKey() {
        return resourceKey_;
    }
    // ---------------------------------------------------------------
    
    // Access --------------------------------------------------------
    /**
     * The handler for this menu item.  
     */
    public String getHandler() {
        return handler_;
    }
    // ---------------------------------------------------------------
    
    // Access --------------------------------------------------------
    /**
     * The menu items for this menu item.  
     */
    public MenuItemInfo[] getMenuItems() {
        return menuItems_;
    }
    // ---------------------------------------------------------------
    
    // Utility -------------------------------------------------------
    /**
     * Create a structure of MenuItemInfo objects from an 
     * array of strings.  Each string can take the form:<p>
     *
     * RESOURCE_KEY_1/RESOURCE_KEY_2/RESOURCE_KEY_3:HANDLER<p>
     *
     * where each key is a resource key.  <p>
     * 
     * The handler is optional.  If it is defined, it begins with a colon (:) and is
     * last in the string.  
     */
    public static MenuItemInfo[] getMenuItemInfo(String[] menuStrings) {
        
        MenuRep nullRoot = new MenuRep();
        MenuRep iterMenuItem;
        Vector menuPath;
        Vector menuRealRoot;
        MenuRep lastMenuItem;
        int colonIndex;

        // Each string is split on "/" and its parts are merged into one tree. A path prefix shared
        // with an earlier string reuses the existing nodes. For example, "File/Open:open" and
        // "File/Close:close" give one File node with two children.
        for (int ndx = 0; ndx < menuStrings.length; ndx++) {
            menuPath = new Vector();
            StringTokenizer itmp = new StringTokenizer(menuStrings[ndx], "/");
            while (itmp.hasMoreTokens()) {
                menuPath.addElement(new MenuRep(itmp.nextToken().trim()));
            }
            
            // A string that is empty or made only of slashes has no tokens and adds nothing.
            if ( menuPath.size() == 0 ) 
                continue;
            
            lastMenuItem = (MenuRep) menuPath.lastElement();
            // Only the last path element is checked for a colon. The text after the last colon
            // becomes the handler, so "A:b:c" gives key "A:b" and handler "c".
            colonIndex = lastMenuItem.resKey.lastIndexOf(':');
            if ( colonIndex >= 0 ) {
                lastMenuItem.handler = lastMenuItem.resKey.substring(colonIndex + 1);
                lastMenuItem.resKey = lastMenuItem.resKey.substring(0, colonIndex);
            }

            menuRealRoot = nullRoot;
            for ( int vbNdx = 0; vbNdx < menuPath.size(); vbNdx++) {
                // indexOf relies on MenuRep.equals, which matches on resource key only. A node
                // that already exists keeps its first handler, and a later handler for the same
                // path is dropped.
                int foundNdx = menuRealRoot.indexOf(menuPath.elementAt(vbNdx));
                if ( foundNdx >= 0 ) 
                    menuRealRoot = (MenuRep) menuRealRoot.elementAt(foundNdx);
                else {
                    iterMenuItem = (MenuRep) menuPath.elementAt(vbNdx);
                    // A new node is added under the current node, so children appear in the order
                    // their paths first occur.
                    menuRealRoot.addElement(iterMenuItem);
                    menuRealRoot = iterMenuItem;
                }
            } //-- for
        } //-- for ndx

        return menuRepToItemArray(nullRoot);

    }
    // ---------------------------------------------------------------

    // Utility -------------------------------------------------------
    /**
     * Method to create a <code>MenuItemInfo[]</code> instance from 
     * a <code>MenuRep</code> instance.  
     */
    protected static MenuItemInfo[] menuRepToItemArray(MenuRep rep) {
    
        MenuItemInfo[] retVal;
        MenuRep iterMenuItem;

        // The recursion ends at leaves, whose size is 0, which yields empty arrays, never null.
        retVal = new MenuItemInfo[rep.size()];
        
        for ( int i = 0; i < rep.size(); i++ ) {
            iterMenuItem = (MenuRep) rep.elementAt(i);
            retVal[i] = new MenuItemInfo(iterMenuItem.resKey,
                                         iterMenuItem.handler,
                                         menuRepToItemArray(iterMenuItem));
        }

        return retVal;
    }
    // ---------------------------------------------------------------

    // Utility Class ------------------------------------------------- 
    /**
     * Class that acts as a container - all it is is a vector of vectors 
     * of MenuRep objects, each with an associated resource key.  
     */
    protected static class MenuRep extends Vector {
        public MenuRep() {
        }

        public MenuRep(String resKey) {
            this.resKey = resKey;
        }

        public String resKey;
        public String handler;

        public boolean equals(Object obj) {
            // Equality uses only resKey. It throws ClassCastException for a non-MenuRep argument
            // and NullPointerException for the keyless root. hashCode is still inherited from
            // Vector, so these objects must not be used as hash keys.
            return resKey.equals(((MenuRep)obj).resKey);
        }
    }
    // ---------------------------------------------------------------

}

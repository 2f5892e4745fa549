/*
 * Runs the console: main builds this launcher and calls loadConsole, inherited from
 * IntegrationLauncher, which this class extends with a login step, a splash window and an empty
 * bean list. doLogin reads the list of user names remembered in a console preference group and
 * shows the login dialog. For a name not seen before, it first opens GetPreferences with the same
 * preferences bean to populate it, then saves the extended list. The splash frame is the only
 * instance state, shared between the show and hide calls of showSplashScreen.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.util.JOptionPaneHelper;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Image;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Default launcher that shows a splash screen while loading the console.
 * Subclasses may override doLogin, showSplashScreen or getAppBeans.
 */

public class DefaultConsoleLauncher extends IntegrationLauncher {
  private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";
  /**
   * Preference group, and key within it, under which the list of previously seen login names is
   * stored.
   */
  private static final String PREF_GROUP_NAME = "ConsoleLauncher";
  private static final String USERS = "Users";
  private static final String CONSOLE_GROUP_NAME = "TivoliConsole";
  private static final String LOAD_LIST = "LoadList";

  // Second Tier classes
  private UFFrame splash;

  public static void main(String[] args) {
    ((IntegrationLauncher)new DefaultConsoleLauncher()).loadConsole();
  }

  /**
   * Returns true only when OK was pressed with a non-blank user name. Every exception is swallowed
   * and ok is returned as it stands at that moment, so an exception raised after the login check
   * still yields true.
   */
  protected boolean doLogin() {
    boolean ok = false;
    ResourceBundle consoleResources = getConsoleResources();
    try {
      int i;
      // Starts empty, so a missing preferences bean, group or key is treated the same as a list
      // with no users, and the first login is handled as new.
      Vector users =new Vector();
      GlobalPreferencesBean globalPrefs = (GlobalPreferencesBean)getGlobalContext().getInstanceOf(Class.forName("com.syrerio.console.GlobalPreferencesBean"));
      if (globalPrefs != null) {
        // load the list of users who have logged in from the ConsoleLauncher group
        UFPrefGroup prefGroup = globalPrefs.loadConsolePrefGroup(PREF_GROUP_NAME);
        if (prefGroup != null) {
          UFPreference pref = prefGroup.getPreference(USERS);
          if (pref != null) {
            // This vector is the one the new name is appended to below, and it is then saved as a
            // whole.
            users = ((UFListPreference)pref).getPref();
          }
        }
      }
      // bring up the login screen
      ConsoleLogin login = new ConsoleLogin();
      if (login.getLastAction() == ConsoleLogin.OK_PRESSED && login.getUser() != null && !login.getUser().trim().equals("")) {
        ok = true;
        String user = login.getUser();
        // make sure the login info is added to the list of users that've logged in, stored in globalPrefs
        boolean found = false;
        // Linear search that compares trimmed strings on both sides, so "admin " and "admin" count
        // as the same user and no duplicate entry is added.
        for (i=0;i<users.size();i++) {
          String item = (String)users.elementAt(i);
          if (item.trim().equals(user.trim())) {
            found = true;
            break;
          }
        }
        // First-time user: show an information message, run the modal GetPreferences dialog
        // against the same bean, then append the name and save a new group holding the whole list.
        if (!found) {
          JOptionPaneHelper.showMessageDialog( null,  UFResourceLoader.getString(consoleResources,"UserNotFoundText"),UFResourceLoader.getString(consoleResources,"InformationText"),1, new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/info.gif", true)));
          // populate globalPrefs
          new GetPreferences(globalPrefs);
          // add to user list
          users.addElement(user);
          UFPrefGroup prefGroup = new UFPrefGroup(PREF_GROUP_NAME);
          prefGroup.addPreference(new UFListPreference(USERS,users));
          prefGroup.setDirty(true);
          if (globalPrefs != null) {
            globalPrefs.saveConsolePrefGroup(prefGroup);
          }
        }
        //update the user in the globalPrefs in case the login name was changed
        globalPrefs.setUser(user);
      }
    } catch (Exception e) {
    }
    return ok;
  }

  /**
   * With show true, a new frame is built and shown on each call and the method returns early. With
   * show false, the current frame is hidden and disposed and the field cleared, so a second hide
   * does nothing.
   */
  protected void showSplashScreen(boolean show) {
    ResourceBundle consoleResources = getConsoleResources();
    try {
      if (show ) {
        splash = null;
        splash = new UFFrame();
        splash.setName("frame");
        splash.setTitle(UFResourceLoader.getString(splash,consoleResources,"SplashPageTitle"));
        splash.getContentPane().setLayout(new java.awt.BorderLayout());
        splash.setResizable(true);
        Image icon = UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/root.gif", true);
        if (icon != null) {
          splash.setIconImage(icon);
        }
        splash.makeManaged();

        UFPanel panel1 = new UFPanel();
        panel1.setName("panel1");
        panel1.setLayout(new java.awt.BorderLayout());
        panel1.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.EtchedBorder(), new javax.swing.border.EmptyBorder(new java.awt.Insets(10, 10, 10, 10))));
        Image splashIcon = UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/splash.gif", true);
        if (splashIcon != null) {
          ImageIcon c = new ImageIcon(splashIcon);
          JLabel l1 = new JLabel();
          l1.setIcon(c);
          panel1.add(l1, "Center");
        } else {
          // Fallback text label when the splash image cannot be loaded.
          panel1.add(new JLabel("This page intentionally left blank..."), "Center");
        }
        splash.getContentPane().add(panel1, "Center");
        splash.center();
        splash.show();
        return;
      } 
      // Guards a hide request that arrives before any show or after an earlier hide.
      if (splash == null) return;
      splash.setVisible(false);
      splash.dispose();
      splash = null;
    } catch (Exception e) {
    UFExceptionHandler.GeneralExceptionHandler(e, true,"IntegrationLauncher::showSplashPage(true) caught: "+e);
    }
  }

  /**
   * The default launcher supplies no application beans.
   */
  protected Vector getAppBeans() {
    return null;
  }
}

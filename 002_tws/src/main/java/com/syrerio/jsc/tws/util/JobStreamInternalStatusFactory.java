/*
 * Supplies eleven localized internal status labels for job streams and the codes 0 to 10 paired
 * with them by index, through one lazily created shared instance.
 */
package com.syrerio.jsc.tws.util;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class JobStreamInternalStatusFactory extends StatusFactory {
   /**
    * The cast throws ClassCastException at class load if the bundle found is not a
    * ListResourceBundle; keep this above internalStatus so it is set before the lookups run.
    */
   private static ListResourceBundle nlsResources = (ListResourceBundle)
       ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

   /**
    * ResourceBundle.getString throws MissingResourceException for an absent key, which would fail
    * class initialisation. The job-only states are left out, so Status_STUCK sits at index 3 here.
    */
   private static String[] internalStatus = {
       nlsResources.getString("Status_READY"),
      nlsResources.getString("Status_HOLD"),
      nlsResources.getString("Status_EXEC"),
      nlsResources.getString("Status_STUCK"),
      nlsResources.getString("Status_ABEND"),
      nlsResources.getString("Status_SUCC"),
      nlsResources.getString("Status_CANCEL"),
      nlsResources.getString("Status_CANCEL_P"),
      nlsResources.getString("Status_ADD"),
      nlsResources.getString("Status_EXTRN"),
      nlsResources.getString("Status_ERROR"),
   };
   /**
    * Each code equals its index; Status_ERROR at index 10 maps to 10.
    */
   private static Integer[] internalStatusNum = {
           new Integer(0),
           new Integer(1),
           new Integer(2),
           new Integer(3),
           new Integer(4),
           new Integer(5),
           new Integer(6),
           new Integer(7),
           new Integer(8),
           new Integer(9),
           new Integer(10),
   };

   private static JobStreamInternalStatusFactory instance = null;

   protected String[] stringArray() {
      return internalStatus;
   }

   protected Integer[] integerArray() {
      return internalStatusNum;
   }

   /**
    * Built on the first call; later calls return the same object.
    */
   public static JobStreamInternalStatusFactory instance() {
      if (instance == null) {
         instance = new JobStreamInternalStatusFactory();
      }
      return instance;
   }
}

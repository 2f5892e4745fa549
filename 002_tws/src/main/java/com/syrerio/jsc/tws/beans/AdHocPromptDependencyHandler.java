/*
 * Supplies the column layout, the row filter and the cell editors for a property table of ad hoc
 * prompt dependencies, where only the PromptText property gets a column. getCellEditor builds the
 * text editor from the descriptor's editor class and gives it prompt description constraints
 * derived from the JSEngine held as the table's user data, so that user data must be set before
 * editing starts. shouldAddRow keeps rows with an empty prompt text out of the table, and every
 * column shares the same 40 to 200 width bounds.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.PromptDescriptionTextConstraints;
import com.syrerio.jsc.tws.extensions.EngineInfo;
import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.widgets.JSPropertyTableHandler;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import javax.swing.table.TableCellEditor;

public class AdHocPromptDependencyHandler extends JSPropertyTableHandler
{

   public static final String COPYRIGHT =
   "\nLicensed Materials - Property of Example Corp\n\n" +
   "5698-TKS\n\n" +
   "Copyright Example Corp. 1999, 2001 All Rights Reserved\n\n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure\n"+
   "restricted by GSA ADP Schedule Contract with Example Corp.\n";

   /***************************************************************************
   * RCS revision ID. "@(#)" on all lines other than the next will confuse
   * SCCSWHAT (sccs what) and make it less effective.
   */
   private static final String CLASS_REVISION =
   "@(#)43 1.5 twsgui/src/com/syrerio/jsc/tws/beans/AdHocPromptDependencyHandler.java," +
   " twsconsole_tws, jsc_1.3, dev20050218 2/26/04 16:58:23";

   /***************************************************************************
   * Class name as described by RCS revision ID. Used when tracing
   */
   private static final String CLASS_NAME = "AdHocPromptDependencyHandler";

   /**
    * Set only through setJSEngine; getCellEditor takes its engine from getUserData instead of this
    * field.
    */
   private JSEngine ivJSEngine = null;

   /**
    * Both bounds apply to every property alike, since the width getters ignore their argument.
    */
   private static final int MIN_WIDTH = 40;
   private static final int MAX_WIDTH = 200;

   public AdHocPromptDependencyHandler()
   {
      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,"::"+CLASS_NAME+"()");

      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,"::"+CLASS_NAME+"()");
   }


   /***************************************************************************
   * Builds the cell editor for the given property; the prompt text editor
   * gets the prompt description constraints of the engine in the user data.
   */
   public TableCellEditor getCellEditor(PropertyDescriptor pd)
   {
      PropertyEditor ped = null;
      Class			  peclass = pd.getPropertyEditorClass();

      String    	  func = "getCellEditor(PropertyDescriptor)";

      // Only PromptText gets an editor built here; for any other property ped stays null and null
      // is what reaches createCellEditor.
      if (((pd.getName()).equals
            ("PromptText")) == true)
      {
         if (peclass != null)
         {
            // A failed instantiation is logged only while tracing is on and is otherwise
            // swallowed, leaving ped null.
            try
            {
               //create the PropertyEditor for editing.
               ped = (PropertyEditor)peclass.newInstance();
            }
            catch (Exception  ex)
            {
               if (JSCTwsBeansLogger.TraceLog.isLogging())
               {
                  //log the exception
                  String s = "::"+func;
                  JSCTwsBeansLogger.TraceLog.logp(Level.ERROR,CLASS_NAME,s,ex.toString());

                  //record the exception to see the path b4 returning
                  JSCTwsBeansLogger.TraceLog.throwing(CLASS_NAME,s,ex);
               }
            }
         }

         // The instanceof test also rejects a null ped. The user data is cast to JSEngine, so it
         // must be an engine when this editor is built; the instance handler passes true as the
         // second constraint argument, this one false.
         if (ped instanceof TextPropertyEditor)
         {
				PromptDescriptionTextConstraints c =
            new PromptDescriptionTextConstraints
                  ( EngineInfo.isDbExpanded (
                     (JSEngine)getUserData()) , false);
            ((TextPropertyEditor)ped).setConstraints(c);
         }
      }

      return JSCellEditorHelper.createCellEditor(ped);

   }

   public void setJSEngine(JSEngine je)
   {
      ivJSEngine = je;
   }

   public boolean shouldAddRow(Object ojb)
   {
      AdHocPromptDependency apd = (AdHocPromptDependency) ojb;
      // The argument must be an AdHocPromptDependency; a prompt text of length 0 is refused, so
      // only rows with at least one character are added.
      if (apd.getPromptText().length() > 0)
         return true;

      return false;
   }

   public int getColumnIndex(PropertyDescriptor pd)
   {
      // PromptText is the single column, at index 0; every other property gets -1.
      if (pd.getName().equals ("PromptText"))
         return 0;
	
      return -1;
   }

   public int getColumnMinWidth(PropertyDescriptor pd)
   {
      return MIN_WIDTH;
   }

   public int getColumnMaxWidth(PropertyDescriptor pd)
   {
      return MAX_WIDTH;
   }
   
}

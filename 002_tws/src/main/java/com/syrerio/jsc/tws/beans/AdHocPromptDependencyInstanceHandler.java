package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.PromptDescriptionTextConstraints;
import com.syrerio.jsc.tws.extensions.EngineInfo;
import com.syrerio.jsc.util.CellPosition;
import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.widgets.JSPropertyTableHandler;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.TableCellEditor;

/**
 * Table handler for ad hoc prompt dependency instances; it fixes the six column positions and
 * marks which cells are editable.
 */
public class AdHocPromptDependencyInstanceHandler extends JSPropertyTableHandler
{
    private static ResourceBundle nlsResources;
    static
    {
        // A missing bundle here fails class initialization for the whole handler.
        nlsResources = ResourceBundle.getBundle(
            "com.syrerio.jsc.tws.resources.JSMaestroResources");
    }
    
    /**
     * Fully qualified class name, used when tracing.
     */
    private static final String className = "com.syrerio.jsc.tws.beans.AdHocPromptDependencyInstanceHandler";

	private static final int MAX_WIDTH = 200;
   /***************************************************************************
   * Table Handler Construtor
   */
   public AdHocPromptDependencyInstanceHandler()
   {
      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(className,"::"+"AdHocPromptDependencyInstanceHandler()");

      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(className,"::"+"AdHocPromptDependencyInstanceHandler()");
   }

   /***************************************************************************
   * Cell Editor getter.
   *
   * Requires a JSEngine in the user data; the prompt text editor gets the
   * prompt description constraints of that engine's plan.
   */
   public TableCellEditor getCellEditor(PropertyDescriptor pd)
   {
      PropertyEditor ped = null;

      //cast and pick up the userdata set on the table wrapper
      Object userData = getUserData();

      JSEngine engine = null;

      // A missing or non-JSEngine user data is rejected up front, since the prompt text
      // constraints need the engine.
      if((userData != null) && (userData instanceof JSEngine))
         engine = (JSEngine)userData;
      else
      {
         //if the engine is null. throw an exception.
         throw new IllegalArgumentException(
            "A JSEngine instance is needed in ivUserData");
      }

      Class			  peclass = pd.getPropertyEditorClass();
		
      if(peclass != null)
      {
         // Instantiation errors are silently ignored, leaving ped null.
         try
         {
            //create the PropertyEditor for editing.
            ped = (PropertyEditor)peclass.newInstance();
         }
         catch (Exception e) {}
      }
      else
         ped = PropertyEditorManager.findEditor(pd.getPropertyType());
	
      if ( (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_TEXT)) &&
               (ped != null) && (ped instanceof TextPropertyEditor) )
	  {
		 // The constraints depend on whether the engine's plan is expanded; the second argument is
		 // true, unlike the definition handler, which passes false.
		 PromptDescriptionTextConstraints c = 
           new PromptDescriptionTextConstraints
                  ( EngineInfo.isPlanExpanded(engine), true);
         ((TextPropertyEditor)ped).setConstraints(c);
	  }
	
      return JSCellEditorHelper.createCellEditor(ped);
   }

   /***************************************************************************
   * Row addition check; every row is accepted.
   */
   public boolean shouldAddRow(Object ojb)
   {
      return true;
   }

   /***************************************************************************
   * Column Index Getter
   *
   * Used to decide the index of this given property in the overall column
   * list.
   *
   * Remember that columns are numbered from left to right Starting at zero.
   */
   public int getColumnIndex(PropertyDescriptor pd)
   {
      // Column order is PromptText 0, Workstation 1, PromptNum 2, Status 3, InternalStatus 4,
      // Reply 5; the disabled-cell methods hard-code these indexes.
      if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_TEXT))
         return 0;
      
      if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.WORKSTATION))
            return 1;
      
      if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_NUM))
         return 2;

      if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_STATUS))
         return 3; 
      
      if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_INTERNAL_STATUS))
         return 4; 
      
      if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_REPLY))
         return 5;
	
      return -1;
   }

   /***************************************************************************
   * Column Minimum Width Getter
   *
   * Used to decide the minimum width for this column.
   */
   public int getColumnMinWidth(PropertyDescriptor pd)
   {
	  // Every property gets 40 except PromptNum, which gets 20.
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.WORKSTATION)) 
			  return 40;
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_TEXT)) 
		  return 40;
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_NUM)) 
	     return 20;
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_STATUS)) 
		 return 40;
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_INTERNAL_STATUS)) 
		 return 40;
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_REPLY)) 
		 return 40;
	  
	  return 40;
   }

   /***************************************************************************
   * Column Maximum Width Getter
   *
   * Used to decide the maximum width for this column.
   */
   public int getColumnMaxWidth(PropertyDescriptor pd)
   {
	  // Caps are 200 by default, 50 for PromptNum and 100 for Reply.
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.WORKSTATION)) 
			  return MAX_WIDTH;
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_TEXT)) 
		  return MAX_WIDTH;
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_NUM)) 
	     return 50;
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_STATUS)) 
		 return MAX_WIDTH;
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_INTERNAL_STATUS)) 
		 return MAX_WIDTH;
	  if (pd.getName().equals (AdHocPromptDependencyInstanceBeanInfo.PROMPT_REPLY)) 
		 return 100;
	  
	  return MAX_WIDTH;
   }

   /***************************************************************************
   * Disabled Cell Calculator for one Cell.
   *
   * No single cell is marked as disabled here.
   */
   public void calculateDisabledCell(	Object ojb, //not used
												int data_index,
												int cell_index, //not used
												Vector disabledCells)
   {
      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(className,"::"+"calculateDisabledCell(Object, int, int, Vector)");

      //If the passed vector is null do no work. User violation …
      if (disabledCells == null){
         return;}

      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(className,"::"+"calculateDisabledCell(Object, int, int, Vector)");
   }

   /***************************************************************************
   * Disabled Cell Calculator for a new table row
   *
   * In a new row only the prompt text column stays enabled.
   */
   public void calculateNewRowDisabledCells(	int rowIndex,
															Vector disabledCells)
   {
      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(className,"::"+"calculateNewRowDisabledCells(int, Vector)");

      //If the passed vector is null do no work. User violation …
      if (disabledCells == null)
         return ;

      // Columns 1 to 5 are disabled, so only PromptText (column 0) can be typed into a new row.
      disabledCells.addElement(
        	new CellPosition(rowIndex,1));
      disabledCells.addElement(
        	new CellPosition(rowIndex,2));
      disabledCells.addElement(
            	new CellPosition(rowIndex,3));
      disabledCells.addElement(
            	new CellPosition(rowIndex,4));
      disabledCells.addElement(
              	new CellPosition(rowIndex,5));
				
      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(className,"::"+"calculateNewRowDisabledCells(int, Vector)");
   }

   /***************************************************************************
   * Disabled Cell Calculator for complete table
   *
   * Columns 0, 1, 2 and 4 are always disabled; status and reply columns
   * are disabled too when the dependency status value is 0.
   *
   * Each entry put into the vector is a <code>CellPosition</code> object;
   * disabled cells are listed, enabled cells are implied.
   */
   public void calculateAllDisabledCells(	Vector dataList,
														Vector disabledCells)
   {
     if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(className,"::"+"calculateAllDisabledCells(Vector, Vector)");

      //If the passed vector is null do no work. User violation …
      if (disabledCells == null)
         return ;

      //the data vector is walked sequentially starting at row zero…
      int rows = dataList.size();

      for (int i=0; i < rows; i++)
      {
         // Text, workstation and number are never editable on existing rows.
         disabledCells.addElement(new CellPosition(i,0) );
         disabledCells.addElement(new CellPosition(i,1) );
         disabledCells.addElement(new CellPosition(i,2) );		

         // A status value of 0 also locks status (3) and reply (5); for example, a row of status 0
         // yields cells 0, 1, 2, 3, 5 and 4. A null status throws NullPointerException.
         if(((AdHocPromptDependencyInstance)dataList.elementAt(i)).
             getStatus().value() == 0){
             disabledCells.addElement( new CellPosition(i,3) );
             disabledCells.addElement(new CellPosition(i,5) );
         }
                    // InternalStatus is always disabled, whatever the status value.
                    disabledCells.addElement( new CellPosition(i,4) );
                    
      }
	
      if(JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(className,"::"+"calculateAllDisabledCells(Vector, Vector)");
   }

   /***************************************************************************
   * Current property determines need for disabled calculator
   */
   public boolean shouldCalculateDisabled()
   {
      // Always true, so the table always asks the calculators above for disabled cells.
      return true;
   }
}

/*
 * Supplies a property table of job dependencies with its column layout, cell editors, row rules
 * and read-only cells, and turns search results from its name editors into table updates.
 * getCellEditor builds an editor for each property descriptor and tunes the workstation, job
 * stream and job name editors for the engine kept as user data. It also remembers the two name
 * editors and registers itself as their listener. When one of those editors reports a
 * MaePropertyChangeEvent, propertyChange reads that editor's search result and sends every
 * registered PropertyTableUpdateListener one event listing the column values to fill in. The
 * column constants tie getColumnIndex, the disabled-cell methods and those update events to the
 * same positions.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.beans.MaePropertyChangeEvent;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.editors.JobInstanceNameEditor;
import com.syrerio.jsc.tws.editors.JobStreamInstanceNameEditor;
import com.syrerio.jsc.util.CellPosition;
import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.JSGenericPropertyTable;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.JSPropertyTableHandler;
import com.syrerio.jsc.util.widgets.PropertyTableUpdateListener;
import com.syrerio.jsc.util.widgets.TextPropertyEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Vector;

import javax.swing.table.TableCellEditor;

/**
 * Handles a dependency list property.
 */
public class JssJobDependencyInstanceHandler extends JSPropertyTableHandler
    implements PropertyChangeListener
{
    /**
     * Class name passed to every trace entering, exiting, logp and throwing call in this handler.
     */
    private final static String className = "com.syrerio.jsc.tws.extensions.JssJobDependencyInstanceHandler";

//  Cell editor for job instance name property

    private  JobInstanceNameEditor ivJobInstNameEditor = null;

//  Cell editor for job stream instance name property

    private  JobStreamInstanceNameEditor ivJobStreamInstNameEditor = null;

//  List of PropertyTableUpdateListener objects
    private  Vector listeners = null;

//  Column indices
    private static final int  JOBSTREAM_NAME_COLUMN  =   0;
    private static final int  JOB_NAME_COLUMN  =   1;
    private static final int  WORKSTATION_COLUMN=   2;
    private static final int  STATUS_COLUMN=   3;
    private static final int  INTERNAL_STATUS_COLUMN=   4;
    /**
     * The two id columns have no width case of their own, so their minimum and maximum width both
     * come out as 40; they are still filled by propertyChange.
     */
    private static final int  JOB_ID_COLUMN =   5;
    private static final int  JOB_STREAM_ID_COLUMN =   6;

/**
 * Default constructor.
 */
public JssJobDependencyInstanceHandler ()
{
    if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
        JSCTwsExtensionsLogger.TraceLog.entering (className, "::JssJobDependencyInstanceHandler()");


    if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
        JSCTwsExtensionsLogger.TraceLog.exiting (className, "::JssJobDependencyInstanceHandler()");
}

/**
 * Builds the cell editor for one column. The descriptor's own editor class is instantiated if it
 * has one, otherwise PropertyEditorManager's editor for the property type is used, and the result
 * is adjusted by property name before JSCellEditorHelper wraps it.
 */
public TableCellEditor getCellEditor (PropertyDescriptor desc) 
{
     PropertyEditor editor = null;

    JSEngine eng = null;
    // The engine is taken from user data only when it is a JSEngine; otherwise eng stays null and
    // is passed that way to EngineInfo.isPlanExpanded.
    if  ((getUserData ()) != null &&
       getUserData () instanceof JSEngine) {
       eng = (JSEngine)(getUserData ());
    }
    // The plan-expanded flag goes to the workstation constraints and to both name editors, so all
    // three work in the same naming mode.
    boolean mode = EngineInfo.isPlanExpanded(eng);
    Class editorClass = desc.getPropertyEditorClass ();
    if (editorClass != null)
       {
        try {
                // If instantiation throws, the exception is logged when tracing is on and printed,
                // editor stays null, and none of the name-specific branches below apply.
                editor = (PropertyEditor) editorClass.newInstance();
        }
        catch(Exception e) {
            if  (JSCTwsExtensionsLogger.TraceLog.isLogging ()){
               JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR,className,"::getCellEditor(PropertyDescriptor)",e.toString());
    			JSCTwsExtensionsLogger.TraceLog.throwing(className, "::getCellEditor(PropertyDescriptor)",e );
             }
            e.printStackTrace();
        }
       }
    else
       editor = PropertyEditorManager.findEditor(desc.getPropertyType());
    //  if the property editor is the workstation name editor...
    if (desc.getName ().equals ("Workstation") &&
        editor != null && editor instanceof TextPropertyEditor) {

       ((TextPropertyEditor)editor).setEditable (false);
       ((TextPropertyEditor)editor).setConstraints (new WorkstationNameTextConstraints (mode, true));
    }
    // Both name editors are kept in fields so propertyChange can tell which one fired; a later
    // call for the same property replaces the field, and events from the earlier editor instance
    // then no longer match.
    if (desc.getName ().equals ("JobStreamName") &&
        editor != null && editor instanceof JobStreamInstanceNameEditor) {

       ivJobStreamInstNameEditor = (JobStreamInstanceNameEditor)editor;

       ivJobStreamInstNameEditor.setJobSchedulingEngine (
                (JSEngine) (getUserData ()));
       ivJobStreamInstNameEditor.setExpandedMode (mode);
       ivJobStreamInstNameEditor.setRequiredField (true);
       ivJobStreamInstNameEditor.setEditable (false);
       ((BaseTextPropertyEditor)ivJobStreamInstNameEditor).addPropertyChangeListener (this);
    }
    // Unlike the job stream editor, the job name editor is not required and its editable flag is
    // left unchanged.
    if (desc.getName ().equals ("JobName") &&
        editor != null && editor instanceof JobInstanceNameEditor) {

       ivJobInstNameEditor = (JobInstanceNameEditor)editor;

       ivJobInstNameEditor.setJobSchedulingEngine (
                (JSEngine) (getUserData ()));
       ivJobInstNameEditor.setExpandedMode (mode);
       ivJobInstNameEditor.setRequiredField (false);
       ((BaseTextPropertyEditor)ivJobInstNameEditor).addPropertyChangeListener (this);
    }

    return JSCellEditorHelper.createCellEditor  (editor);
}

/**
 * Refuses a row unless both its workstation and its job stream name are non-empty.
 */
public boolean shouldAddRow (Object obj) 
{
//  A row can be added only when workstation name and
//  job stream name are defined

    String workstation = null;
    String jobStreamName = null;

    // A cast failure or any other exception while reading the two values counts as missing values,
    // so the row is refused instead of the exception escaping.
    try {
         workstation = 
            ((JssJobDependencyInstance)obj).getWorkstation ();
         jobStreamName = 
            ((JssJobDependencyInstance)obj).getJobStreamName ();
    }
    catch (Exception e){
         workstation = null;
         jobStreamName = null;
    }

    // For example, workstation "CPU1" with job stream name "" makes the second test true and
    // returns false; null counts the same as empty.
    if ((workstation == null || workstation.length () <= 0) ||
        (jobStreamName == null || jobStreamName.length () <= 0))
       return false;

    return true;
}

/**
 * Maps a property name to its column constant, for example "Status" to 3; any name not listed,
 * such as "Other", gives -1.
 */
public int getColumnIndex (PropertyDescriptor desc) 
{
    if (desc.getName ().equals ("JobStreamName"))
       return JOBSTREAM_NAME_COLUMN;
    else if (desc.getName ().equals ("JobName"))
       return JOB_NAME_COLUMN;
    else if (desc.getName ().equals ("Workstation"))
       return WORKSTATION_COLUMN;
    else if (desc.getName ().equals ("Status"))
       return STATUS_COLUMN;
    else if (desc.getName ().equals ("InternalStatus"))
       return INTERNAL_STATUS_COLUMN;
    else if (desc.getName ().equals ("JobInstanceId"))
       return JOB_ID_COLUMN;
    else if (desc.getName ().equals ("JobStreamInstanceId"))
       return JOB_STREAM_ID_COLUMN;

    else
       return -1;
}

/**
 * Returns 40 for every descriptor; the named branches all give the same value.
 */
public int getColumnMinWidth  (PropertyDescriptor desc) 
{
    if (desc.getName ().equals ("Workstation"))
       return 40;
    else if (desc.getName ().equals ("JobStreamName"))
       return 40;
    else if (desc.getName ().equals ("JobName"))
       return 40;
    else if (desc.getName ().equals ("Status"))
       return 40;
    else if (desc.getName ().equals ("InternalStatus"))
       return 40;
    else return 40;
}

/**
 * Name columns may grow to 200, the two status columns to 100, and any other column, such as the
 * id columns, stays at 40.
 */
public int getColumnMaxWidth  (PropertyDescriptor desc) 
{
    if (desc.getName ().equals ("Workstation"))
       return 200;
    else if (desc.getName ().equals ("JobStreamName"))
       return 200;
    else if (desc.getName ().equals ("JobName"))
       return 200;
    else if (desc.getName ().equals ("Status"))
       return 100;
    else if (desc.getName ().equals ("InternalStatus"))
       return 100;
    else return 40;
}

//  no cells are disabled per single cell

public void calculateDisabledCell (final Object rowObjct, 
                                   final int row, 
                                   final int col, 
                                   final Vector disabledCells) {
   // The null check is the only step; no cell is added for any row or column.
   if (disabledCells == null)
      return;
}

//  a new row has workstation, status and internal status disabled

public void calculateNewRowDisabledCells (final int row, final Vector disabledCells) {
   // For row 2 this adds (2,2), (2,3) and (2,4), leaving job stream name and job name open for
   // input.
   if (disabledCells == null)
      return;

    disabledCells.addElement (new CellPosition (row, WORKSTATION_COLUMN));
    disabledCells.addElement (new CellPosition (row, STATUS_COLUMN));
    disabledCells.addElement (new CellPosition (row, INTERNAL_STATUS_COLUMN));
}

//  existing rows are read only, except the status of rows whose status is not 0

public void calculateAllDisabledCells (final Vector rowObjects, 
                                       final Vector disabledCells) {

   // Row positions are the indexes in rowObjects, and every element must be a
   // JssJobDependencyInstance whose getStatus returns an Integer.
   if (disabledCells == null)
      return;

   for (int ii = 0; ii < rowObjects.size ();ii++){
        disabledCells.addElement (new CellPosition ( ii, JOBSTREAM_NAME_COLUMN));
        disabledCells.addElement (new CellPosition ( ii, JOB_NAME_COLUMN));
        disabledCells.addElement (new CellPosition ( ii, WORKSTATION_COLUMN));

	 // For three rows with statuses 0, 1 and 0, rows 0 and 2 get five disabled cells and row 1
	 // gets four, 14 in all, so only row 1's status stays editable.
	 if (((JssJobDependencyInstance)rowObjects.elementAt (ii)).getStatus ().intValue () == 0){
   disabledCells.addElement (new CellPosition ( ii, STATUS_COLUMN));
   }
        disabledCells.addElement (new CellPosition ( ii, INTERNAL_STATUS_COLUMN));
   }
}

public boolean shouldCalculateDisabled () {
   return true;
}

/**
 * The list is created on first use, and the same listener added twice is stored twice and notified
 * twice.
 */
public void addPropertyTableUpdateListener (PropertyTableUpdateListener listener) 
{
   if (listeners == null)
      listeners = new Vector ();

   listeners.addElement (listener);
}

/**
 * Removes only the first matching entry; a call before any listener was added does nothing.
 */
public void removePropertyTableUpdateListener (PropertyTableUpdateListener listener) 
{
   if (listeners == null)
      return;

   listeners.removeElement (listener);
}

/*
 *  Passes the search results of the name editors on to the table listeners.
 */

public void propertyChange (PropertyChangeEvent pce) 
{
    if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
        JSCTwsExtensionsLogger.TraceLog.entering(className, "::propertyChange(PropertyChangeEvent)");

   // Only MaePropertyChangeEvents from the two remembered editors are handled; other events and
   // sources go straight to the exit trace.
   if (pce.getSource () == ivJobInstNameEditor &&
       pce instanceof MaePropertyChangeEvent){
       // A null search result means nothing was found, and then no event is sent.
       JssJobInstance jobInst = (JssJobInstance)ivJobInstNameEditor.getSearchResult ();
       if (jobInst != null) {

       Vector info = new Vector ();
       info.addElement (new JSGenericPropertyTable.TableUpdateEventInfo 
                                                      (JOB_NAME_COLUMN, jobInst.getName ()));
       // The workstation column is only updated when the editor reports a CPU name, so a null
       // keeps the row's current workstation.
       String cpu = ivJobInstNameEditor.getSearchResultCpuName ();
       if (cpu != null)
          info.addElement (new JSGenericPropertyTable.TableUpdateEventInfo 
                                                      (WORKSTATION_COLUMN, cpu));

      // Choosing a job sets the job stream id, job stream name and job id from the found job, so
      // the row does not keep ids from an earlier choice.
      info.addElement (new JSGenericPropertyTable.TableUpdateEventInfo 
          (JOB_STREAM_ID_COLUMN, jobInst.getIntoId ()));

      info.addElement (new JSGenericPropertyTable.TableUpdateEventInfo
          (JOBSTREAM_NAME_COLUMN, jobInst.getJobStreamName ()));

      info.addElement (new JSGenericPropertyTable.TableUpdateEventInfo
          (JOB_ID_COLUMN, jobInst.getId ()));

      JSGenericPropertyTable.PropertyTableUpdateEvent event = 
         new JSGenericPropertyTable.PropertyTableUpdateEvent (this, info);

     // All listeners receive the same event object, in the order they were added.
     for (int ii = 0; ii < listeners.size ();ii++)
          ((PropertyTableUpdateListener)listeners.elementAt (ii)).
              propertyTableUpdate  (event);
       }
     } // if

   if (pce.getSource () == ivJobStreamInstNameEditor &&
       pce instanceof MaePropertyChangeEvent){
       JssJobStreamInstanceHeader jobStreamInstHdr = (JssJobStreamInstanceHeader)ivJobStreamInstNameEditor.getSearchResult ();
       if (jobStreamInstHdr != null) {

       // A job stream choice sends five column values, or four when no CPU name is reported.
       Vector info = new Vector ();
       info.addElement (new JSGenericPropertyTable.TableUpdateEventInfo
                                                      (JOBSTREAM_NAME_COLUMN, jobStreamInstHdr.getName ()));
       String cpu = ivJobStreamInstNameEditor.getSearchResultCpuName ();
       if (cpu != null)
          info.addElement (new JSGenericPropertyTable.TableUpdateEventInfo 
                                                      (WORKSTATION_COLUMN, cpu));
      // Choosing a job stream empties job name and job id, since a job picked earlier belongs to
      // the previous stream, while the stream id is replaced by the new header's id.
      info.addElement (new JSGenericPropertyTable.TableUpdateEventInfo 
          (JOB_NAME_COLUMN, ""));

      info.addElement (new JSGenericPropertyTable.TableUpdateEventInfo
          (JOB_ID_COLUMN, ""));

      info.addElement (new JSGenericPropertyTable.TableUpdateEventInfo
          (JOB_STREAM_ID_COLUMN, jobStreamInstHdr.getId ()));

      JSGenericPropertyTable.PropertyTableUpdateEvent event = 
         new JSGenericPropertyTable.PropertyTableUpdateEvent (this, info);

     for (int ii = 0; ii < listeners.size ();ii++)
          ((PropertyTableUpdateListener)listeners.elementAt (ii)).
              propertyTableUpdate  (event);
       }
     } // if

     if (JSCTwsExtensionsLogger.TraceLog.isLogging ())
         JSCTwsExtensionsLogger.TraceLog.exiting(className, "::propertyChange(PropertyChangeEvent)");
}
}

/*
 * Runs a property table of predefined prompt dependencies: it maps six bean properties to fixed
 * column indexes and widths, picks and sets up an editor for each property, and decides which
 * cells are read-only. On a new row only the prompt name can be edited. Existing rows lock name,
 * text, number and internal status, and also status and reply when the dependency's status value
 * is 0. When the prompt-name editor reports a search result, propertyChange turns it into one
 * update event for the registered listeners. getCellEditor must be called for PromptName first,
 * because it stores the editor that propertyChange matches events against.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.constraints.PromptDescriptionTextConstraints;
import com.syrerio.jsc.tws.editors.PromptInstanceNameEditor;
import com.syrerio.jsc.tws.editors.StringLabelPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.tws.extensions.EngineInfo;
import com.syrerio.jsc.util.CellPosition;
import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.JSGenericPropertyTable;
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
 * Simple table handler for predefined Prompt Dependency Instance.
 */

public class PredefinedPromptDependencyInstanceHandler extends JSPropertyTableHandler
                                                       implements PropertyChangeListener
{
	/**
	 * Set by getCellEditor for PromptName and compared by identity in propertyChange.
	 */
	private PromptInstanceNameEditor ivPromptInstNameEditor = null;
	/**
	 * Created by the first addPropertyTableUpdateListener call and null until a listener is added.
	 */
	private Vector                   listeners = null;
	
	// Constants for automatic column numbering
	private static final int NAME_COLUMN            = 0;
	/**
	 * These indexes are returned by getColumnIndex and also used in the CellPosition and
	 * TableUpdateEventInfo entries, so changing one moves the column together with its lock and
	 * update targets.
	 */
	private static final int TEXT_COLUMN            = 1;
	private static final int NUM_COLUMN             = 2;
	private static final int STATUS_COLUMN          = 3;
	private static final int INTERNAL_STATUS_COLUMN = 4;
	private static final int REPLY_COLUMN           = 5;
	
	/**
	 * Fully qualified class name used in every trace call here.
	 */
	private static final String className = "com.syrerio.jsc.tws.beans.PredefinedPromptDependencyInstanceHandler";

	/**
	 * Does no setup; the editor and listener fields stay null until getCellEditor and
	 * addPropertyTableUpdateListener run.
	 */
	public PredefinedPromptDependencyInstanceHandler()
	{
		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.entering(className, "::PredefinedPromptDependencyInstanceHandler()");
		}

		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.exiting(className, "::PredefinedPromptDependencyInstanceHandler()");
		}
	}

	/**
	 * Get the appropriate cell editor for a given column of data.
	 */
	public TableCellEditor getCellEditor(PropertyDescriptor propertyDescriptor)
	{
		// Get the JobSchedulingEngine User Data from the Base class
		JSEngine engine = null;
		if( (super.getUserData() != null) && (super.getUserData() instanceof JSEngine) )
			engine = (JSEngine)super.getUserData();
		// Computed once for the PromptText constraints; the PromptName branch asks EngineInfo
		// again with the same engine.
		boolean planExpanded = EngineInfo.isPlanExpanded(engine);
		Object panelEditor = null;
		PropertyEditor propertyEditor = null;
		Class editorClass = propertyDescriptor.getPropertyEditorClass();
		if (editorClass != null)
		{
			try
			{
				// A new editor on each call; for PromptName this replaces the stored editor and
				// adds this handler as a listener to the new one.
				propertyEditor = (PropertyEditor) editorClass.newInstance();
			}
			catch (Exception ex)
			{
				// On failure propertyEditor stays null, every branch below is skipped, and
				// createCellEditor receives null.
				if ( JSCTwsBeansLogger.TraceLog.isLogging() )
				{
					JSCTwsBeansLogger.TraceLog.logp(Level.ERROR,className,"::getCellEditor(PropertyDescriptor)", ex.toString());						        
					JSCTwsBeansLogger.TraceLog.throwing(className,"::getCellEditor(PropertyDescriptor)", ex);
				}

				ex.printStackTrace();
			}
		}
		else
			propertyEditor = PropertyEditorManager.findEditor(propertyDescriptor.getPropertyType());
		// PATCH: Leverage an existing PropertyEditor for this
		if( propertyDescriptor.getName().equals("PromptName") && (propertyEditor instanceof PromptInstanceNameEditor) )
		{
			// Kept so propertyChange can tell this editor's events apart from the label editors'
			// events.
			ivPromptInstNameEditor = (PromptInstanceNameEditor)propertyEditor;
			((PromptInstanceNameEditor)propertyEditor).setJobSchedulingEngine(engine);
			((PromptInstanceNameEditor)propertyEditor).setExpandedMode(EngineInfo.isPlanExpanded(engine));
			((PromptInstanceNameEditor)propertyEditor).setRequiredField(true);
			((PromptInstanceNameEditor)propertyEditor).setEditable(false);	// View only
			// Unlike the submit subclass, execution goes on to the shared createCellEditor call at
			// the end.
			ivPromptInstNameEditor.addPropertyChangeListener(this);
		}
		// Patch: These should be non-editable display values
		if( propertyDescriptor.getName().equals("PromptText") && (propertyEditor != null) && (propertyEditor instanceof TextPropertyEditor) )
		{
			((TextPropertyEditor)propertyEditor).setEditable(false);	// View only
			// The text constraints depend on whether the plan is expanded; the second argument is
			// passed as false.
			PromptDescriptionTextConstraints constraints = new PromptDescriptionTextConstraints(planExpanded, false);
			((TextPropertyEditor)propertyEditor).setConstraints(constraints);
		}
		// The number and internal-status label editors also report to this handler, but
		// propertyChange ignores their events because only the name editor's source matches.
		if( propertyDescriptor.getName().equals("PromptNum") && (propertyEditor != null) && (propertyEditor instanceof StringLabelPropertyEditor) )
			((StringLabelPropertyEditor)propertyEditor).addPropertyChangeListener(this);
		if( propertyDescriptor.getName().equals("InternalStatus") && (propertyEditor != null) && (propertyEditor instanceof StringLabelPropertyEditor) )
			((StringLabelPropertyEditor)propertyEditor).addPropertyChangeListener(this);

		return JSCellEditorHelper.createCellEditor(propertyEditor);
	}

	/**
	 * A row has to be added in the table model only if there is a non empty
	 * string in the prompt name column.
     *
	 */
	public boolean shouldAddRow(Object dep) {

         // dep must be a PredefinedPromptDependencyInstance; a null or empty name such as ""
         // returns false, so that row is not added.
         String promptName = ((PredefinedPromptDependencyInstance) dep).getPromptName();

         return (promptName != null && promptName.length() > 0);
	}
			 
	
	/**
	 * Get the column given the property descriptor.
	 */
	public int getColumnIndex(PropertyDescriptor propertyDescriptor)
	{
		// Names are matched exactly and with case; for example "Reply" gives 5 and any unknown
		// name gives -1.
		if (propertyDescriptor.getName().equals("PromptName"))
			return NAME_COLUMN;
		if (propertyDescriptor.getName().equals("PromptText"))
			return TEXT_COLUMN;
		if (propertyDescriptor.getName().equals("PromptNum"))
			return NUM_COLUMN;
		if (propertyDescriptor.getName().equals("Status"))
			return STATUS_COLUMN;
		if (propertyDescriptor.getName().equals("InternalStatus"))
			return INTERNAL_STATUS_COLUMN;
		if (propertyDescriptor.getName().equals("Reply"))
			return REPLY_COLUMN;
		return -1;
	}

	/**
	 * Get the minimum column width for the given column.
	 */
	public int getColumnMinWidth(PropertyDescriptor propertyDescriptor)
	{
		// PromptNum has the smallest minimum (20); every other column, and any unmatched name,
		// gets 40.
		if (propertyDescriptor.getName().equals("PromptName"))
			return 40;
		if (propertyDescriptor.getName().equals("PromptText"))
			return 40;
		if (propertyDescriptor.getName().equals("PromptNum"))
			return 20;
		if (propertyDescriptor.getName().equals("Status"))
			return 40;
		if (propertyDescriptor.getName().equals("InternalStatus"))
			return 40;
		if (propertyDescriptor.getName().equals("Reply"))
			return 40;
		// Shouldn't reach here
		return 40;
	}
	
	/**
	 * Get the maximum column width given the property descriptor.
	 */
	public int getColumnMaxWidth(PropertyDescriptor propertyDescriptor)
	{
		// An unmatched name gets 200, as most named columns do; only PromptNum (50) and Reply
		// (100) are capped lower.
		if (propertyDescriptor.getName().equals("PromptName"))
			return 200;
		if (propertyDescriptor.getName().equals("PromptText"))
			return 200;
		if (propertyDescriptor.getName().equals("PromptNum"))
			return 50;
		if (propertyDescriptor.getName().equals("Status"))
			return 200;
		if (propertyDescriptor.getName().equals("InternalStatus"))
			return 200;
		if (propertyDescriptor.getName().equals("Reply"))
			return 100;
		// Shouldn't reach here
		return 200;
	}

	/**
	 * No cells are disabled on a per-cell basis.
	 */
	public void calculateDisabledCell(Object object, int newRowIndex, int columnNumber, Vector disabledCells)
	{
		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.entering(className, "::calculateDisabledCell(Object, int, int, Vector)");
		}

		// Both paths return without touching disabledCells; the null check only decides which exit
		// trace runs.
		if (disabledCells == null)
		{
			if ( JSCTwsBeansLogger.TraceLog.isLogging() )
			{
				JSCTwsBeansLogger.TraceLog.exiting(className, "::calculateDisabledCell(Object, int, int, Vector)");
			}
			return;
		}

		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.exiting(className, "::calculateDisabledCell(Object, int, int, Vector)");
		}
	}

	/** Columns 1,2,3,4,5 are view only
	 */
	public void calculateNewRowDisabledCells(int row, Vector disabledCells)
	{
		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.entering(className, "::calculateNewRowDisabledCells(int, Vector)");
		}

		// A null vector is ignored. Otherwise five positions are appended, leaving only
		// NAME_COLUMN editable on the new row; for row 3 this adds (3,1) through (3,5).
		if (disabledCells == null)
		{
			if ( JSCTwsBeansLogger.TraceLog.isLogging() )
			{
				JSCTwsBeansLogger.TraceLog.exiting(className, "::calculateNewRowDisabledCells(int, Vector)");
			}
			return;
		}

		// Column 1
		disabledCells.addElement(new CellPosition(row, TEXT_COLUMN));
		// Column 2
		disabledCells.addElement(new CellPosition(row, NUM_COLUMN));
		// Column 3
		disabledCells.addElement(new CellPosition(row, STATUS_COLUMN));
		// Column 4
		disabledCells.addElement(new CellPosition(row, INTERNAL_STATUS_COLUMN));
		// Column 5
		disabledCells.addElement(new CellPosition(row, REPLY_COLUMN));

		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.exiting(className, "::calculateNewRowDisabledCells(int, Vector)");
		}
	}

	/** Columns 0,1,2,4 (+3,5 if the status value is 0) are view only
	 */
	public void calculateAllDisabledCells(Vector objects, Vector disabledCells)
	{
		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.entering(className, "::calculateAllDisabledCells(Vector, Vector)");
		}

		if (disabledCells == null)
		{
			if ( JSCTwsBeansLogger.TraceLog.isLogging() )
			{
				JSCTwsBeansLogger.TraceLog.exiting(className, "::calculateAllDisabledCells(Vector, Vector)");
			}
			return;
		}

		// objects must be non-null and hold PredefinedPromptDependencyInstance items in row order,
		// because rowNum is both the list index and the table row.
		for (int rowNum = 0; rowNum < objects.size(); rowNum++)
		{
			// Column 0
			disabledCells.addElement(new CellPosition(rowNum, NAME_COLUMN));
			// Column 1
			disabledCells.addElement(new CellPosition(rowNum, TEXT_COLUMN));
			// Column 2
			disabledCells.addElement(new CellPosition(rowNum, NUM_COLUMN));
			// Columns 3,5 if the status value is 0
			PredefinedPromptDependencyInstance promptDepInst = (PredefinedPromptDependencyInstance)objects.elementAt(rowNum);
			// Status and reply are locked only when the status value is 0. A row with status 0
			// gets 6 locked cells, and any other value gets 4.
			if( promptDepInst.getStatus().value() == 0 )
			{
				// Column 3
				disabledCells.addElement(new CellPosition(rowNum, STATUS_COLUMN));
				// Column 5
				disabledCells.addElement(new CellPosition(rowNum, REPLY_COLUMN));
			}
			// Column 4
			disabledCells.addElement(new CellPosition(rowNum, INTERNAL_STATUS_COLUMN));
		}

		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.exiting(className, "::calculateAllDisabledCells(Vector, Vector)");
		}
	}

	/** Called by the table model to determine it needs to call calculateDisabledCell.
	 */
	public boolean shouldCalculateDisabled()
	{
		return true;
	}

	/**
	 * Adds the specified listener to the list of listeners notified of
	 * property table updates.
	 * @param listener	
	 */
	public void addPropertyTableUpdateListener(PropertyTableUpdateListener listener)
	{
		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.entering(className, "::addPropertyTableUpdateListener(PropertyTableUpdateListener)");
		}

		// The list is created on the first add; adding the same listener twice stores it twice.
		if (listeners == null)
		    listeners = new Vector();
		listeners.addElement(listener);

		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.exiting(className, "::addPropertyTableUpdateListener(PropertyTableUpdateListener)");
		}
	}

	/**
	 * Removes the specified listener from the list of listeners notified of
	 * property table updates.
	 * @param listener	
	 */
	public void removePropertyTableUpdateListener(PropertyTableUpdateListener listener)
	{
		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.entering(className, "::removePropertyTableUpdateListener(PropertyTableUpdateListener)");
		}

		// Removing before any listener was added does nothing; removeElement drops only the first
		// matching entry.
		if (listeners == null)
		{
			if ( JSCTwsBeansLogger.TraceLog.isLogging() )
			{
				JSCTwsBeansLogger.TraceLog.exiting(className, "::removePropertyTableUpdateListener(PropertyTableUpdateListener)");
			}
			return;
		}
		listeners.removeElement(listener);

		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.exiting(className, "::removePropertyTableUpdateListener(PropertyTableUpdateListener)");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.entering(className, "::propertyChange(PropertyChangeEvent)");
		}

		Vector updatePrompts = null;
		// Events from the PromptNum and InternalStatus editors, and events that are not a
		// MaePropertyChangeEvent, skip the update.
		if( (event.getSource() == ivPromptInstNameEditor) && (event instanceof MaePropertyChangeEvent) )
		{
			// The selection is read from the editor's getSearchResult, not from the event's
			// values.
			Object searchResult = ((TextPropertySearchEditor)ivPromptInstNameEditor).getSearchResult();
			// MAINTENANCE: This really doesn't handle multiple selection from a multi-select TextPropertySearch...
			if( searchResult != null )
			{
				// The result is cast straight to PromptInstanceHeader; unlike the submit subclass,
				// no PromptHeader branch exists here.
				updatePrompts = new Vector();
				
				// Obtained a Prompt as a Result, so update current row in property table
				updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
					NAME_COLUMN, ((PromptInstanceHeader)searchResult).getName()));
				// A null prompt text leaves TEXT_COLUMN out, so only name, number and internal
				// status are sent.
				if( ((PromptInstanceHeader)searchResult).getPromptText() != null )
					updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
						TEXT_COLUMN, ((PromptInstanceHeader)searchResult).getPromptText()));
				// The short number is sent as text; for example 7 becomes "7".
				String pNum = Short.toString(((PromptInstanceHeader)searchResult).getNumber());
				updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
					NUM_COLUMN, pNum));
				// The status goes to INTERNAL_STATUS_COLUMN; STATUS_COLUMN and REPLY_COLUMN get no
				// entry.
				String pStatus = PromptInstanceHeader.getPromptStatusAsString(((PromptInstanceHeader)searchResult).getStatus());
				updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
					INTERNAL_STATUS_COLUMN, pStatus));
				JSGenericPropertyTable.PropertyTableUpdateEvent updateEvent =
					new JSGenericPropertyTable.PropertyTableUpdateEvent(this, updatePrompts);

				// Each listener receives the same event, in the order the listeners were added.
				for (int i=0; i < listeners.size(); i++)
				{
				    PropertyTableUpdateListener listener = (PropertyTableUpdateListener)listeners.elementAt(i);
				    listener.propertyTableUpdate(updateEvent);
				}
			}
		}

		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.exiting(className, "::propertyChange(PropertyChangeEvent)");
		}
	}
}

/*
 * Configures the property editors of a domain header customizer. Each property name is matched
 * together with the type of the editor supplied for it. A matching editor gets text constraints,
 * or the engine, the expanded mode and a required flag. Any other property is passed to the base
 * handler. The engine comes from the customizer's bean, and its extension's isDatabaseExpanded
 * value is passed to every editor configured here.
 */
package com.syrerio.jsc.tws.beans;

import static com.syrerio.jsc.tws.beans.JSCTwsBeansLogger.TraceLog;

import com.syrerio.Maestro.CpuType;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.DomainDescriptionTextConstraints;
import com.syrerio.jsc.tws.constraints.DomainNameTextConstraints;
import com.syrerio.jsc.tws.editors.DomainNameEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.WorkstationNameEditor;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.beans.PropertyEditor;

public class DomainHeaderHandler extends JSGenericCustomizerHandler
{

	/**
	 * Used as the source class name in every trace entry and exit of this handler.
	 */
	private static final String className = "com.syrerio.jsc.tws.beans.DomainHeaderHandler";

	/**
	 * Empty constructor.
	 */
	public DomainHeaderHandler()
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(className, "::DomainHeaderHandler()");
		}

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(className, "::DomainHeaderHandler()");
		}
	}

	/**
	 * Constructor - Handler customizer will be set.
	 * 
	 * @param theCustomizer -
	 *            The handler customizer.
	 */
	public DomainHeaderHandler(JSGenericCustomizer theCustomizer)
	{
		super(theCustomizer);

		if (TraceLog.isLogging())
		{
			TraceLog.entering(className, "::DomainHeaderHandler(JSGenericCustomizer)");
		}

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(className, "::DomainHeaderHandler(JSGenericCustomizer)");
		}
	}

	/**
	 * Inits the definded editor depending on a property.
	 * 
	 * @param theName -
	 *            Name of the property.
	 * @param thePropertyEditor -
	 *            The property editor.
	 */
	public void initPropertyEditor(String theName, PropertyEditor thePropertyEditor)
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(className, "::initPropertyEditor(String, PropertyEditor)");
		}

		// These casts run before any name is checked, so even properties handed to the base
		// handler need a JssModelComp bean and an EngineExtendedInfo extension, or a
		// ClassCastException is thrown.
		JSEngine theEngine = ((JssModelComp) super.ivCustomizer.bean()).getJSEngine();
		boolean useDb = ((EngineExtendedInfo) theEngine.getExtension()).isDatabaseExpanded();

		DomainNameTextConstraints domNameConst = null;
		DomainDescriptionTextConstraints domDescConst = null;

		// Both the name and the editor type must match; for example, a "Name" property with an
		// editor that is not a TextPropertyEditor goes to the base handler.
		if (theName.equals("Name") && thePropertyEditor instanceof TextPropertyEditor)
		{
			// The second constraint argument is true here but false for Description; the two
			// constraint classes keep them apart.
			domNameConst = new DomainNameTextConstraints(useDb, true);
			TextPropertyEditor theTextPropertyEditor = (TextPropertyEditor) thePropertyEditor;
			// The next cast requires this TextPropertyEditor to also be a BaseTextPropertyEditor,
			// or a ClassCastException is thrown.
			theTextPropertyEditor.setConstraints(domNameConst);
			((BaseTextPropertyEditor) theTextPropertyEditor).setColumns(16);
		}
		else if (theName.equals("Description")
				&& thePropertyEditor instanceof TextPropertyEditor)
		{
			domDescConst = new DomainDescriptionTextConstraints(useDb, false);
			TextPropertyEditor theTextPropertyEditor = (TextPropertyEditor) thePropertyEditor;
			theTextPropertyEditor.setConstraints(domDescConst);
			((BaseTextPropertyEditor) theTextPropertyEditor).setColumns(16);
		}
		else if (theName.equals("DomainParent")
				&& thePropertyEditor instanceof DomainNameEditor)
		{
			DomainNameEditor domNameEditor = (DomainNameEditor) thePropertyEditor;

			// The parent domain is set as optional, unlike the domain manager below, which is set
			// as required.
			domNameEditor.setJobSchedulingEngine(theEngine);
			domNameEditor.setExpandedMode(useDb);
			domNameEditor.setRequiredField(false);
		}
		else if (theName.equals("DomainManager")
				&& thePropertyEditor instanceof WorkstationNameEditor)
		{
			// The search filters are set before the engine and mode, so they are already in place
			// when the editor is given its engine.
			WorkstationNameEditor dmEditor = (WorkstationNameEditor) thePropertyEditor;

			// add the appropriate filters.
			dmEditor.setCpuTypeSearchFilter(CpuType.CPU_FTA, false, false);

			dmEditor.setAggregationTypeSearchFilter(1, false, true);

			dmEditor.setJobSchedulingEngine(theEngine);
			dmEditor.setExpandedMode(useDb);
			dmEditor.setRequiredField(true);
		}
		else
		{
			// Reached for unrecognised names and for known names whose editor is of an unexpected
			// type.
			super.initPropertyEditor(theName, thePropertyEditor);
		}

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(className, "::initPropertyEditor(String, PropertyEditor)");
		}
	}
}

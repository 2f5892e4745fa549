/*
 * Attaches text constraints to the editors of an NTUser customizer, chosen by property name and
 * editor type. Each call reads from the bean's engine whether the database is expanded and passes
 * that to the constraints. Any property that matches no branch keeps the default set-up of the
 * superclass.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.NTUserDomainTextConstraints;
import com.syrerio.jsc.tws.constraints.NTUserNameTextConstraints;
import com.syrerio.jsc.tws.constraints.NTUserPasswordTextConstraints;
import com.syrerio.jsc.tws.editors.PasswordPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;

import java.beans.PropertyEditor;

/**
 * Sets up the editors of a Windows user of the database with the constraints of its name (a
 * required one), domain and password, in the database's expanded mode.
 */
public class NTUserHandler extends JSGenericCustomizerHandler
{
	public void initPropertyEditor(String propName, PropertyEditor editor)
	{
		// Expects the customized bean to be a JssModelComp whose engine extension is an
		// EngineExtendedInfo; otherwise the casts fail.
		JSEngine engine = ((JssModelComp) ivCustomizer.bean()).getJSEngine();
		boolean expandedMode = ((EngineExtendedInfo) engine.getExtension()).isDatabaseExpanded();
		// Order matters: the password branch matches any PasswordPropertyEditor, whatever its
		// property, so both the password and its confirmation get the same constraints. The
		// workstation falls through to the superclass.
		if (propName.equals(MaestroWrapper.getNamePropertyName()) && editor instanceof TextPropertyEditor)
			((TextPropertyEditor) editor).setConstraints(new NTUserNameTextConstraints(expandedMode, true));
		else if (propName.equals(NTUserBase.getDomainPropertyName()) && editor instanceof TextPropertyEditor)
			((TextPropertyEditor) editor).setConstraints(new NTUserDomainTextConstraints(expandedMode, false));
		else if (editor instanceof PasswordPropertyEditor)
			((PasswordPropertyEditor) editor).setConstraints(new NTUserPasswordTextConstraints(expandedMode, false));
		else
			super.initPropertyEditor(propName, editor);
	}
}

/*
 * Filter for file resource instances that is fixed to the type "FILE" and supplies its own editor
 * panel. getPropertyEditor creates a JssFileInstanceFilterEditor bound to this filter and stores
 * it in ivFilterEditor. resetPropertyEditor rebinds that stored editor, and customizeForLookInArea
 * adjusts it. getEditorPanels fills three parallel vectors with a label, a component and a help
 * key for each tab.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.tws.beans.FileInstanceLookInArea;
import com.syrerio.uif.dialogs.find.LookInAreaInterface;

import java.awt.Component;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

public class JssFileInstanceFilter extends JssResourceInstanceFilter {
    
    private static final ListResourceBundle NLS_MAESTRO_RESOURCES =
        (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");


    /**
     * Creates a filter restricted to the file resource type.
     *
     */
    public JssFileInstanceFilter() {
        setResourceTypeFilter(getType());
    }

    protected void init(JssFileInstanceFilter other) {
        super.init(other);
    }


    /**
     * reduced is inverted into the editor's full flag, so passing false gives a full editor.
     */
    public Component getPropertyEditor(boolean reduced) {
        JssFileInstanceFilterEditor filterEditor = new JssFileInstanceFilterEditor(!reduced);
        filterEditor.setObject(this);
        ivFilterEditor = filterEditor;
		return ivFilterEditor;
	}
    

    public void resetPropertyEditor() {
        // Does nothing until an editor has been created.
        if (ivFilterEditor != null) {
            ((JssFileInstanceFilterEditor)ivFilterEditor).setObject(this);
        }
    }


    public String getType() {
        return "FILE";
    }


    public void getEditorPanels(final Vector panelLabels, final Vector panelComps, final Vector panelHelps) {
        // The no-argument getPropertyEditor builds a new editor on each call and replaces
        // ivFilterEditor.
        JssFileInstanceFilterEditor e = (JssFileInstanceFilterEditor) getPropertyEditor();
        // Tab for the chosen object
        panelLabels.addElement(JssModelFilter.NLS_RESOURCES.getString("GeneralTab"));
        panelComps.addElement(e);
        panelHelps.addElement("TWSJSConsoleFilePlanQueryProperties.HELP");

        // Common tab
        panelLabels.addElement("");
        panelComps.addElement(null);
        panelHelps.addElement("TWSJSConsoleFilePlanQueryColDefTab.HELP");
    }


    public String getTitle() {
        return NLS_MAESTRO_RESOURCES.getString("FileInstanceFilter.TITLE");
    }


    public Component getPropertyEditor() {
        ivFilterEditor = new JssFileInstanceFilterEditor();
        ((JssFileInstanceFilterEditor) ivFilterEditor).setObject(this);
        return ivFilterEditor;
    }


    public void customizeForLookInArea(LookInAreaInterface selectedLookInArea) {
        // Casts ivFilterEditor, so an editor must already exist; other look-in areas leave the
        // editor unchanged.
        if (selectedLookInArea instanceof FileInstanceLookInArea) {
            ((JssFileInstanceFilterEditor) ivFilterEditor).hideNameField();
        }
    }
}

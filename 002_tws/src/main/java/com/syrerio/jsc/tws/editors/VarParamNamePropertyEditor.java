/*
 * Edits a text value whose popup button opens a VariantEditor dialog, and copies the variant
 * chosen there into the field. popupButtonActivated calls createEditor, which builds a new dialog
 * and registers it through setEditor. setEditor moves this object's listener registration from any
 * earlier dialog to the new one. propertyChange then takes events from the current dialog as the
 * field value and hands every other event to the superclass. The external-step flag and cpu id are
 * only stored and returned here.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.constraints.FilePathTextConstraints;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ListResourceBundle;

import javax.swing.JComponent;

public class VarParamNamePropertyEditor extends TextPropertyPopupEditor {
    private static final int DEFAULT_COLUMN_WIDTH = 30;
    private boolean ivExternalStep = false;
    private VariantEditor ivEditor = null;
    private String ivCpuId = "";
    private static ListResourceBundle nlsResources = UFResourceLoader
            .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

 
    public VarParamNamePropertyEditor() {
        super();
        setConstraints(new FilePathTextConstraints(false, false));
        setColumns(DEFAULT_COLUMN_WIDTH);
    }

    public void setExternalStep(boolean theExternalStep) {
        ivExternalStep = theExternalStep;
    }

    public boolean isExternalStep() {
        return ivExternalStep;
    }

    public void setCpuId(String theCpuId) {
        ivCpuId = theCpuId;
    }

    public String getCpuId() {
        return ivCpuId;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String s = null;
        // Only events from the current dialog are taken. VariantEditor fires "Variant" with the
        // selected entry's text as the new value, so that string becomes the field value.
        if (e.getSource() == ivEditor) {
            String name = (String) e.getNewValue();
            s = (String) e.getNewValue();
            setValue(s);
        } else {
            super.propertyChange(e);
        }
    }

    protected void popupButtonActivated(ActionEvent e) {
        // A new dialog is built on each press, so its constructor reads the variant list again
        // every time.
        createEditor();

        VariantEditor theEditor = getEditor();

        if (theEditor != null) {
            ((JSPropDialog) theEditor).setSimulatedModality();
            ((JSPropDialog) theEditor).setVisible(true);
            ((Window) theEditor).pack();
        }
    }

    protected synchronized void createEditor() {
        VariantEditor theEditor = null;

        String title = UFResourceLoader.getString(nlsResources,
                "SapEditor.TITLE");

        Object objFromJss = null;
        // The dialog is parented on the parent of this field's top-level ancestor, and the cast
        // needs that parent to be a UFFrame.
        theEditor = new VariantEditor((UFFrame) getTopLevelAncestor()
                .getParent());
        theEditor.addPages();
        setEditor(theEditor);
    }

    protected synchronized void setEditor(VariantEditor theEditor) {
        // A null editor is ignored, and so is the current one, so this listener is never added
        // twice.
        if (theEditor == null) {
            return;
        }

        if (theEditor == ivEditor) {
            return;
        }

        // The old dialog loses this listener, so it can no longer change the field.
        if (ivEditor != null) {
            ivEditor.removePropertyChangeListener(this);
        }

        ivEditor = theEditor;
        ivEditor.addPropertyChangeListener(this);
    }

    protected VariantEditor getEditor() {
        return ivEditor;
    }

}

/*
 * Edits a variant name through a dialog rather than by typing. The text field is disabled and only
 * the popup button is active. popupButtonActivated builds a VariantList and gives it the engine,
 * the task bean, the workstation name, the host cpu id, the view step, the SAP user name and the
 * current text, then calls initDialog. The task bean and view step must be set before the button
 * is used. getSearchResultValue turns a null result into an empty string.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.beans.R3Step;
import com.syrerio.jsc.tws.constraints.R3VariantTextConstraints;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.VariantList;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.awt.event.ActionEvent;

public class VariantNameEditor extends TextPropertySearchEditor {
    private static final int DEFAULT_COLUMN_WIDTH = 16;

    private R3BATCH ivSAPBean = null;

    private JSEngine ivEngine = null;
    
    private  R3Step ivStep = null;

    /**
     * Creates a new VariantNameEditor object.
     */
    public VariantNameEditor() {
        super();
        R3VariantTextConstraints theConstraint = new R3VariantTextConstraints(
                false, false);
        setTextFieldEnabled(false);
        setConstraints(theConstraint);
        setColumns(DEFAULT_COLUMN_WIDTH);
        setPopupButtonEnabled(true);
    }

    /**
     * @return Returns the SAP task bean.
     */
    public R3BATCH getSAPTaskBean() {
        return ivSAPBean;
    }

    /**
     * @param editorBean
     *            The SAP task bean to set.
     */
    public void setSAPTaskBean(R3BATCH editorBean) {
        ivSAPBean = editorBean;
    }

    /**
     * Returns null when no task bean has been set, and so does getSapUserName.
     */
    public String getHostCpuId() {
        String value = null;
        if (getSAPTaskBean() != null) {
            value = getSAPTaskBean().getCpuId();
        }
        return value;
    }

    public String getSapUserName() {
        String value = null;
        if (getSAPTaskBean() != null) {
            value = getSAPTaskBean().getUserName();
        }
        return value;
    }

    public String getCpuName() {
        String value = null;

        // Requires a task bean, because it is used here without a null check.
        JssModelComp obj = (JssModelComp) getSAPTaskBean()
                .getJssContextObject();
        // A job definition header gives its workstation and a job instance gives its job cpu name.
        // Any other context object, or none, leaves the result null.
        if (obj != null && obj instanceof JssJobDefHeader) {
            value = ((JssJobDefHeader) obj).getWorkstation();
        } else if (obj != null && obj instanceof JssJobInstance) {
            value = ((JssJobInstance) obj).getJobCpuName();
        }

        return value;
    }
    
    public void setViewStep(R3Step viewStep) {
        ivStep = viewStep;
    }

    public R3Step getViewStep() {
        return ivStep;
    }

    protected  synchronized void createSearchTool() {
        // not used
    }

    public void popupButtonActivated(ActionEvent evt) {

        // show the list of variants for the current SAP task
        VariantList variantList = new VariantList();
        // Every setter runs before initDialog, so the dialog starts with all of this context.
        variantList.setJSEngine(getJobSchedulingEngine());
        variantList.setSAPTaskBean(ivSAPBean);
        variantList.setCpuName(getCpuName());
        variantList.setCpuId(getHostCpuId());
        variantList.setViewStep(getViewStep());
        variantList.setSapUserName(getSapUserName());
        variantList.setTextField(this.getFormattedText());  
        variantList.initDialog(); 

    }

    protected String getSearchResultValue(Object theObject) {
        if (theObject == null) {
            return new String("");
        } else {
            // A result that is not null must be a String, or the cast throws ClassCastException.
            return (String) theObject;
        }
    }

}

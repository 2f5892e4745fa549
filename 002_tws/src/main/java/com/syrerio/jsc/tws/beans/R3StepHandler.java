/*
 * Configures and tracks the property editors of a customizer for an R3Step bean.
 * initPropertyEditor captures each named editor as it is created, attaches input constraints,
 * widths and required flags to it, and passes any editor it does not recognize to the superclass.
 * update pushes a step's values into those editors and records a snapshot of them, so that
 * wasModified can compare later property-change events against that snapshot and set a modified
 * flag that nothing in this class clears. handleTypeOptions runs after the bean is set and on
 * every type-editor event. It switches the form between an external-program arrangement and the
 * default one by enabling, clearing and re-constraining fields and their labels.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.constraints.R3AbapNameTextConstraints;
import com.syrerio.jsc.tws.constraints.R3CopiesTextConstraints;
import com.syrerio.jsc.tws.constraints.R3DestTextConstraints;
import com.syrerio.jsc.tws.constraints.R3ExtProgNameTextConstraints;
import com.syrerio.jsc.tws.constraints.R3NumTextConstraints;
import com.syrerio.jsc.tws.constraints.R3ParameterTextConstraints;
import com.syrerio.jsc.tws.constraints.R3RecipTextConstraints;
import com.syrerio.jsc.tws.constraints.R3TargetHostTextConstraints;
import com.syrerio.jsc.tws.constraints.R3UserNameTextConstraints;
import com.syrerio.jsc.tws.constraints.R3VariantTextConstraints;
import com.syrerio.jsc.tws.editors.R3TypePropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyPopupEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.tws.editors.VariantNameEditor;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;
import java.util.ResourceBundle;

import javax.swing.JLabel;

public class R3StepHandler extends JSGenericCustomizerHandler
{

  /**
   * An editor is stored only when both the property name and the expected editor class match; if
   * the class differs, the editor goes to super.initPropertyEditor instead. update, afterSetObject
   * and handleTypeOptions use the stored fields without null checks, so every one of these editors
   * must have passed through here before those methods run.
   */
  public void initPropertyEditor(String name, PropertyEditor pe)
  {
    if (name.equals("Type") && (pe instanceof R3TypePropertyEditor))
    {
      ivTypeEditor = (R3TypePropertyEditor) pe;
    } else if (name.equals("JobName") && (pe instanceof TextPropertyEditor))
    {
      ivJobNameEditor = (TextPropertyEditor) pe;
      ivJobNameEditor.setConstraints(new R3AbapNameTextConstraints(false,
          false));
      ivJobNameEditor.setRequiredField(true);
    } else if (name.equals("UserName") && (pe instanceof TextPropertyEditor))
    {
      ivUserNameEditor = (TextPropertyEditor) pe;
      ivUserNameEditor.setConstraints(new R3UserNameTextConstraints(false,
          false));
      ivUserNameEditor.setRequiredField(true);
    } else if (name.equals("VarParam")
        && (pe instanceof VariantNameEditor))
    {
      ivVarParamEditor = (VariantNameEditor) pe;

      ivVarParamEditor.setConstraints(new R3VariantTextConstraints(
          false, false));
      ivVarParamEditor.setColumns(16);
      // The variant editor takes its engine, view step and task bean from the customizer's bean,
      // so that bean must already be set and must be an R3Step when this editor is initialized,
      // otherwise the cast throws.
      ivVarParamEditor.setJobSchedulingEngine(((R3Step) ivCustomizer
          .bean()).getJSEngine());
      ivVarParamEditor.setViewStep(((R3Step) ivCustomizer.bean())
          .getViewStep());
      ivVarParamEditor.setSAPTaskBean(((R3Step) ivCustomizer.bean())
          .getR3TaskBean());
    } else if (name.equals("JobWait")
        && (pe instanceof JSCheckBooleanPropertyEditor))
    {
      ivJobWaitEditor = (JSCheckBooleanPropertyEditor) pe;
      // Job wait starts disabled; handleTypeOptions enables it only for the external type.
      ivJobWaitEditor.setEnabled(false);
    } else if (name.equals("Host") && (pe instanceof TextPropertyEditor))
    {
      ivHostEditor = (TextPropertyEditor) pe;
      ivHostEditor.setConstraints(new R3TargetHostTextConstraints(false,
          false));
      ivHostEditor.setRequiredField(true);
      // Host starts read-only and is made editable only by the external branch of
      // handleTypeOptions.
      ivHostEditor.setEditable(false);
    } else if (name.equals("Recipient") && (pe instanceof TextPropertyEditor))
    {
      ivRecip = (TextPropertyEditor) pe;
      ivRecip
          .setConstraints(new R3RecipTextConstraints(false, false));
      ivRecip.setRequiredField(false);
      ivRecip.setColumns(4);
    } else if (name.equals("PrintDest") && (pe instanceof TextPropertyEditor))
    {
      ivDest = (TextPropertyEditor) pe;
      ivDest.setConstraints(new R3DestTextConstraints(false, false));
      ivDest.setRequiredField(false);
      ivDest.setColumns(4);
    } else if (name.equals("Copies") && (pe instanceof TextPropertyEditor))
    {
      ivCopies = (TextPropertyEditor) pe;
      ivCopies.setConstraints(new R3CopiesTextConstraints(false,
          false));
      ivCopies.setRequiredField(false);
      ivCopies.setColumns(4);
    } else if (name.equals("ListLine") && (pe instanceof TextPropertyEditor))
    {
      ivLines = (TextPropertyEditor) pe;
      ivLines.setConstraints(new R3NumTextConstraints(false, false));
      ivLines.setRequiredField(false);
      ivLines.setColumns(4);
    } else if (name.equals("NumCols") && (pe instanceof TextPropertyEditor))
    {
      ivCols = (TextPropertyEditor) pe;
      ivCols.setConstraints(new R3NumTextConstraints(false, false));
      ivCols.setRequiredField(false);
      ivCols.setColumns(4);
    } else if (name.equals("PrintImmed")
        && (pe instanceof JSCheckBooleanPropertyEditor))
    {
      ivImmed = (JSCheckBooleanPropertyEditor) pe;
    } else
    {
      super.initPropertyEditor(name, pe);
    }
  }

  /**
   * The step's values are written into the editors first, and init then records the same values,
   * so the snapshot matches what the form shows for the step just loaded.
   */
  public void update(R3Step r3)
  {
    // update generic editors
    ivTypeEditor.setAsText(r3.getType());
    ivJobNameEditor.setValue(r3.getJobName());
    ivUserNameEditor.setValue(r3.getUserName());
    ivVarParamEditor.setValue(r3.getVarParam());
    ivHostEditor.setValue(r3.getHost());
    ivDest.setValue(r3.getPrintDest());
    ivRecip.setValue(r3.getRecipient());
    ivCopies.setValue(r3.getCopies());
    ivLines.setValue(r3.getListLine());
    ivCols.setValue(r3.getNumCols());
    // The boolean properties are wrapped as Boolean because the check-box editors hold Boolean
    // values.
    ivImmed.setValue(new Boolean(r3.getPrintImmed()));
    ivJobWaitEditor.setValue(new Boolean(r3.getJobWait()));
    // update support for the wasModified() call
    init(r3);

    ((Component) ivCustomizer).repaint();

  }

  /**
   * Records the loaded values that wasModified compares against. The boolean flags are stored as
   * "true" or "false" strings so they can be compared with the toString of the check box's current
   * Boolean value.
   */
  private void init(R3Step r3)
  {
    ivOldType = r3.getType();
    ivOldJobName = r3.getJobName();
    ivOldUserName = r3.getUserName();
    ivOldVarParam = r3.getVarParam();
    ivOldHost = r3.getHost();
    ivOldDest = r3.getPrintDest();
    ivOldRecip = r3.getRecipient();
    ivOldCopies = r3.getCopies();
    ivOldLines = r3.getListLine();
    ivOldCols = r3.getNumCols();
    ivOldImmed = (new Boolean(r3.getPrintImmed())).toString();
    ivOldJobWait = (new Boolean(r3.getJobWait())).toString();
  }

  /**
   * Reapplies the type-dependent field states using the type editor's current text; this also
   * clears the job name, user name, host and parameter fields.
   */
  public void afterSetObject()
  {
    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,
          "::afterSetObject()");

    handleTypeOptions(ivTypeEditor.getAsText());

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,
          "::afterSetObject()");

  }

  /**
   * Reports the flag set by wasModified; once it is true it stays true for the life of this
   * handler.
   */
  public boolean isModified()
  {
    return isModified;
  }

  /**
   * The superclass sees the event first. For text editors, only a non-blank new value can mark the
   * step modified, so clearing a field never does. Because the branches form an else-if chain, an
   * editor whose new value equals its snapshot (for example job name "A" to "A") falls through to
   * the last branch, which compares the bean's current VarParam with its snapshot. A change from
   * "A" to "B" sets the flag. Any branch whose snapshot is still null is skipped, so events that
   * arrive before update are ignored.
   */
  public synchronized void wasModified(PropertyChangeEvent evt)
  {
    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,
          "::wasModified(PropertyChangeEvent)");
    super.wasModified(evt);

    if (evt.getSource() instanceof TextPropertyEditor)// instance of generic
    // editor
    {
      // The new value is cast to String; a null or non-String value would throw here. "   " trims
      // to length 0 and is ignored.
      if (((String) evt.getNewValue()).trim().length() != 0)
      {
        if (evt.getSource().equals(ivJobNameEditor)
            && ivOldJobName != null
            && !ivOldJobName.equals(evt.getNewValue()))
        {
          isModified = true;
        } else if (evt.getSource().equals(ivUserNameEditor)
            && ivOldUserName != null
            && !ivOldUserName.equals(evt.getNewValue()))
        {
          isModified = true;
        } else if (evt.getSource().equals(ivHostEditor)
            && ivOldHost != null
            && !ivOldHost.equals(evt.getNewValue()))
        {
          isModified = true;
        } else if (evt.getSource().equals(ivDest) && ivOldDest != null
            && !ivOldDest.equals(evt.getNewValue()))
        {
          isModified = true;
        } else if (evt.getSource().equals(ivRecip)
            && ivOldRecip != null
            && !ivOldRecip.equals(evt.getNewValue()))
        {
          isModified = true;
        } else if (evt.getSource().equals(ivCopies)
            && ivOldCopies != null
            && !ivOldCopies.equals(evt.getNewValue()))
        {
          isModified = true;
        } else if (evt.getSource().equals(ivLines)
            && ivOldLines != null
            && !ivOldLines.equals(evt.getNewValue()))
        {
          isModified = true;
        } else if (evt.getSource().equals(ivCols) && ivOldCols != null
            && !ivOldCols.equals(evt.getNewValue()))
        {
          isModified = true;
        } else if (ivOldVarParam != null
            && !ivOldVarParam.equals(((R3Step) ivCustomizer.bean())
                .getVarParam()))
        {
          isModified = true;
        }
      }
    } else if (evt.getSource().equals(ivTypeEditor) && ivOldType != null
        && !ivOldType.equals(((R3Step) ivCustomizer.bean()).getType()))
    {
      isModified = true;
    } else if (evt.getSource().equals(ivImmed) && ivOldImmed != null
        && !ivOldImmed.equals(((Boolean) ivImmed.getValue()).toString()))
    {
      isModified = true;
    }

    // Every event from a type editor reapplies the type options, even when the type is unchanged,
    // and that clears several fields.
    if (evt.getSource() instanceof R3TypePropertyEditor)
      handleTypeOptions(((R3TypePropertyEditor) evt.getSource())
          .getAsText());

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,
          "::wasModified(PropertyChangeEvent)");

  }

  /**
   * The type text is compared with the localized "Steptab.EXTERNAL" string, so it must match the
   * displayed text exactly. Each label index is toggled together with one field: 2 with host, 4
   * with recipient, 5 with print destination, 6 with list lines, 7 with copies and 11 with
   * columns. The customizer's label array must therefore have at least 12 entries.
   */
  private void handleTypeOptions(String type)
  {
    JLabel[] labels = ivCustomizer.getLabels();
    if (type.equals(nlsResources
        .getString("Steptab.EXTERNAL")))
    {
      // In external mode the job name takes external program name constraints, the host becomes
      // required and editable, job wait is enabled, the parameter editor loses its popup and takes
      // plain parameter constraints, and every print field is cleared and locked.
      ivJobNameEditor.setConstraints(new R3ExtProgNameTextConstraints(
          false, true));

      ivJobNameEditor.setRequiredField(true);
      ivJobNameEditor.setAsText("");

      ivHostEditor.setRequiredField(true);
      ivHostEditor.setEditable(true);
      labels[2].setEnabled(true);
      ivHostEditor.setAsText("");

      ivUserNameEditor.setAsText("");

      ivJobWaitEditor.setEnabled(true);

      ivVarParamEditor
          .setConstraints(new R3ParameterTextConstraints(false,
              false));
      ivVarParamEditor.setPopupButtonEnabled(false);
      ivVarParamEditor.setAsText("");

      ivDest.setEditable(false);
      labels[5].setEnabled(false);
      ivDest.setAsText("");

      ivRecip.setEditable(false);
      labels[4].setEnabled(false);
      ivRecip.setAsText("");

      ivCopies.setEditable(false);
      labels[7].setEnabled(false);
      ivCopies.setAsText("");

      ivLines.setEditable(false);
      labels[6].setEnabled(false);
      ivLines.setAsText("");

      ivCols.setEditable(false);
      labels[11].setEnabled(false);
      ivCols.setAsText("");

      ivImmed.setEnabled(false);
    } else
    {
      // In the default mode the job name takes ABAP name constraints, the host is made optional
      // and locked, and the variant popup returns. The print fields are unlocked but keep their
      // current text, unlike the external branch, which clears them.
      ivJobNameEditor.setConstraints(new R3AbapNameTextConstraints(
          false, true));
      ivJobNameEditor.setRequiredField(true);
      ivJobNameEditor.setAsText("");

      ivUserNameEditor.setAsText("");

      ivHostEditor.setRequiredField(false);
      ivHostEditor.setEditable(false);
      ivHostEditor.setAsText("");
      labels[2].setEnabled(false);

      // Job wait is forced to false here, so a value chosen under the external type does not carry
      // over after the type is switched.
      Boolean inVal = new Boolean(false);
      ivJobWaitEditor.setEnabled(false);
      ivJobWaitEditor.setValue(inVal);

      ivVarParamEditor
          .setConstraints(new R3VariantTextConstraints(false,
              false));
      ivVarParamEditor.setPopupButtonEnabled(true);
      ivVarParamEditor.setAsText("");

      ivDest.setEditable(true);
      labels[5].setEnabled(true);

      ivRecip.setEditable(true);
      labels[4].setEnabled(true);

      ivCopies.setEditable(true);
      labels[7].setEnabled(true);

      ivLines.setEditable(true);
      labels[6].setEnabled(true);

      ivCols.setEditable(true);
      labels[11].setEnabled(true);

      ivImmed.setEnabled(true);

    }
    ((Component) ivCustomizer).repaint();
  }

  // NLS stuff
  private static java.util.ResourceBundle nlsResources = java.util.ResourceBundle
      .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  /**
   * Class name passed to the trace logger on entry and exit.
   */
  private final static String CLASS_NAME = "com.syrerio.jsc.tws.beans.R3StepHandler";

  private Object ivUserData;

  // variables for the fields that don't work with the generic PE
  private R3TypePropertyEditor ivTypeEditor = null;
  /**
   * Each ivOld field holds the value recorded by init; it stays null until update has run, and
   * while it is null the matching comparison in wasModified is skipped.
   */
  private String ivOldType = null;

  private TextPropertyEditor ivJobNameEditor = null;
  private String ivOldJobName = null;

  private TextPropertyEditor ivUserNameEditor = null;
  private String ivOldUserName = null;

  private TextPropertyEditor ivHostEditor = null;
  private String ivOldHost = null;

  private VariantNameEditor ivVarParamEditor = null;
  private String ivOldVarParam = null;

  private TextPropertyEditor ivDest = null;
  private String ivOldDest = null;

  private TextPropertyEditor ivRecip = null;
  private String ivOldRecip = null;

  private TextPropertyEditor ivCopies = null;
  private String ivOldCopies = null;

  private TextPropertyEditor ivLines = null;
  private String ivOldLines = null;

  private TextPropertyEditor ivCols = null;
  private String ivOldCols = null;

  private JSCheckBooleanPropertyEditor ivImmed = null;
  private String ivOldImmed = null;

  private JSCheckBooleanPropertyEditor ivJobWaitEditor = null;
  private String ivOldJobWait = null;

  /**
   * Set to true by wasModified and returned by isModified.
   */
  private boolean isModified = false;

} // R3StepHandler

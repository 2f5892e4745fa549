/*
 * Builds a form of three labelled editors for the name, description and timer of a calendar
 * header, fills them from the header, then listens to them and writes each changed value back into
 * it. A veto from the header sets an error flag, which getError combines with each editor's own
 * error state. The flag is cleared by the next accepted write of any field. removeWidget detaches
 * the listeners before the editor widgets go.
 */
package com.syrerio.jsc.tws.extensions.editors;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.console.jc.wam.AbstractLayoutPanel;
import com.syrerio.framework.TMF_JSS.Timer;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.beans.CalendarHeader;
import com.syrerio.jsc.tws.constraints.CalendarDescriptionTextConstraints;
import com.syrerio.jsc.tws.constraints.CalendarNameTextConstraints;
import com.syrerio.jsc.tws.editors.CalendarButtonPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

/**
 * The general page of a calendar: its name, its description and the button that opens the days
 * of the calendar. What is typed or picked goes straight into the calendar header; a value the
 * header refuses leaves the page in error.
 */
public class CalendarHeaderLayoutPanel extends AbstractLayoutPanel implements PropertyChangeListener {

  private static final ResourceBundle NLS_RESOURCES =
      ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  /**
   * Set once by the constructor; propertyChange writes every accepted change into this header.
   */
  private CalendarHeader ivBean;
  private TextPropertyEditor ivNameEditor = new TextPropertyEditor();
  private TextPropertyEditor ivDescriptionEditor = new TextPropertyEditor();
  private CalendarButtonPropertyEditor ivDaysEditor = new CalendarButtonPropertyEditor();
  /**
   * True when the last write into the header was vetoed; the next write that passes clears it,
   * even if it was for another field.
   */
  private boolean ivError = false;

  public CalendarHeaderLayoutPanel(CalendarHeader bean, JSEngine engine) {
    super();
    ivBean = bean;
    ivNameEditor.setConstraints(new CalendarNameTextConstraints(true, true));
    ivNameEditor.setValue(bean.getName());
    ivDescriptionEditor.setConstraints(new CalendarDescriptionTextConstraints(false, false));
    ivDescriptionEditor.setValue(bean.getDescription());
    ivDaysEditor.setEngine(engine);
    ivDaysEditor.setValue(bean.getTimer());
    setLayout(new GridBagLayout());
    UilGridBagHelper helper = new UilGridBagHelper(this);
    helper.addItem(new UilLabelledComponentBean(NLS_RESOURCES.getString("Name.LABEL"), ivNameEditor),
        IUilConstants.LEFT_ITEM_BORDER);
    helper.nextRow();
    helper.addItem(new UilLabelledComponentBean(NLS_RESOURCES.getString("CalendarDescription.COLUMN"),
        ivDescriptionEditor), IUilConstants.LEFT_ITEM_BORDER);
    helper.nextRow();
    helper.addItem(new UilLabelledComponentBean(NLS_RESOURCES.getString("Calendar.LABEL"), ivDaysEditor),
        IUilConstants.LEFT_ITEM_BORDER);
    // The listeners are added only after the editors have been filled, so the initial setValue
    // calls are not written back into the header.
    ivNameEditor.addPropertyChangeListener(this);
    ivDescriptionEditor.addPropertyChangeListener(this);
    ivDaysEditor.addPropertyChangeListener(this);
  }

  // ****************************************************************************
  // * Description : The calendar the page edits.
  // ****************************************************************************
  public CalendarHeader getBean() {
    return ivBean;
  }

  // ****************************************************************************
  // * Description : Puts the changed field into the calendar.
  // ****************************************************************************
  public void propertyChange(PropertyChangeEvent event) {
    try {
      // The editor is found by identity of the event source, and only that editor's value is
      // written. An event from any other source writes nothing but still clears the error.
      if (event.getSource() == ivNameEditor)
        ivBean.setName(ivNameEditor.getAsText());
      else if (event.getSource() == ivDescriptionEditor)
        ivBean.setDescription(ivDescriptionEditor.getAsText());
      else if (event.getSource() == ivDaysEditor)
        ivBean.setTimer((Timer) ivDaysEditor.getValue());
      // Reached only when no setter vetoed, so an error left by one field is cleared by an
      // accepted change of another.
      ivError = false;
    } catch (PropertyVetoException e) {
      // The page stays in error until a later change is accepted by the header.
      ivError = true;
    }
  }

  public boolean getError() {
    // The page is in error if the header refused the last write or if any editor flags its own
    // input as not valid.
    return ivError || ivNameEditor.isInError() || ivDescriptionEditor.isInError() || ivDaysEditor.isInError();
  }

  public void removeWidget() {
    // The listeners are detached first, so nothing changed in the editors during teardown reaches
    // the header.
    ivNameEditor.removePropertyChangeListener(this);
    ivDescriptionEditor.removePropertyChangeListener(this);
    ivDaysEditor.removePropertyChangeListener(this);
    ivNameEditor.removeWidget();
    ivDescriptionEditor.removeWidget();
    removeAll();
  }
}

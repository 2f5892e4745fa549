package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceHeader;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * The <b>DomainSwMgrEditor </b> class is an editor for a editing
 * the domain manager field of a Scheduling Workstation.
 * <p>
 */

public class DomainSwMgrEditor extends JPanel implements EventListener,
                      FocusListener, PropertyChangeListener
{
  /**
   * The cast requires this bundle to load as a ListResourceBundle; otherwise construction fails
   * with ClassCastException.
   */
  private ListResourceBundle   nls = (ListResourceBundle)
     ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  /** The class name used for tracing. */
  private static final  String className =
                          "com.syrerio.jsc.tws.editors.DomainSwMgrEditor";
  /** The group for radio buttons. */
  private ButtonGroup ivButtonGroup;

  /** The work station editor for the domain manager name. */
  private WorkstationInstanceNameEditor  ivDomainMgrField = null;

  /**
   * Kept so a lost focus on a non-empty field can enable the dialog's OK button.
   */
  private JSPropDialog ivDialog;

  /**
   * Create a new instance of the DomainSwMgrEditor.
   */
  public DomainSwMgrEditor(JSPropDialog dialog, JSEngine engine, String domMgr)
  {
    if (JSCTwsEditorsLogger.TraceLog.isLogging())
      JSCTwsEditorsLogger.TraceLog.entering(className,
                                         "::DomainSwMgrEditor(JSPropDialog,JSEngine,String)");

    // Keep the dialog so its OK button can be enabled later.
    ivDialog = dialog;

    // create the fields before layout.
    ivDomainMgrField = new WorkstationInstanceNameEditor();
    ivDomainMgrField.setJobSchedulingEngine(engine);
    // The expanded mode comes from the engine's extension, so the engine must supply an
    // EngineExtendedInfo or this cast fails.
    ivDomainMgrField.setExpandedMode( ((EngineExtendedInfo)engine.getExtension()).isPlanExpanded() );
    ivDomainMgrField.setRequiredField(true);
    
    ivDomainMgrField.addFocusListener(this);
    ivDomainMgrField.addPropertyChangeListener(this);
    // The field is read-only, so a value comes only from domMgr or from a search result.
    ivDomainMgrField.setEditable(false);
    // The listeners are attached before this call, so setting the initial value may already reach
    // propertyChange.
    ivDomainMgrField.setValue(domMgr);
    layoutCustomizer();

    if (JSCTwsEditorsLogger.TraceLog.isLogging())
      JSCTwsEditorsLogger.TraceLog.exiting(className,
                                         "::DomainSwMgrEditor(JSPropDialog,JSEngine,String)");
  }

  /**
   * Layout the customizer.
   */
  private void layoutCustomizer()
  {
    if (JSCTwsEditorsLogger.TraceLog.isLogging())
      JSCTwsEditorsLogger.TraceLog.entering(className,
                                           "::layoutCustomizer()");

    CompoundBorder     etched, separated;
    // An etched line padded 3 pixels inside and out frames the field.
    etched = new CompoundBorder(new EmptyBorder(3,3,3,3), new EtchedBorder());
    separated = new CompoundBorder(etched, new EmptyBorder(3,3,3,3));

    GridBagLayout gbl2 = new GridBagLayout();

    setBorder(separated);
    this.setLayout(gbl2);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 0, 2, 0);
    gbc.fill = GridBagConstraints.BOTH;
    // REMAINDER with weight 1 lets the one field fill the whole panel width.
    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl2.setConstraints(ivDomainMgrField,gbc);
    add(ivDomainMgrField);

    if (JSCTwsEditorsLogger.TraceLog.isLogging())
      JSCTwsEditorsLogger.TraceLog.exiting(className,
                                         "::layoutCustomizer()");
  }

  /**
   * Focus listener of this editor; nothing to do when focus is gained.
   */
  public void focusGained(FocusEvent focusEvent)
  {
  }

  /**
   * Focus listener of this editor.
   * enables the OK button if focus is lost
   * FocusEvent the focus has been lost
   */
  public void focusLost(FocusEvent focusEvent)
  {
    if (JSCTwsEditorsLogger.TraceLog.isLogging())
      JSCTwsEditorsLogger.TraceLog.entering(className,
                                           "::focusLost(FocusEvent)");

    // Only focus leaving the inner text component counts; the OK button is enabled for any
    // non-empty text, and nothing here disables it again.
    if (focusEvent.getSource() ==
      ivDomainMgrField.getFormattedText())
    {
      if (ivDomainMgrField.getAsText().length() != 0)
      {
        ivDialog.enableOKButton();
      }
    }
    if (JSCTwsEditorsLogger.TraceLog.isLogging())
      JSCTwsEditorsLogger.TraceLog.exiting(className,
                                           "::focusLost(FocusEvent)");
  }

  /**
   * Handle a property change. Called when the search engine is finished.
   *
   * @param PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent propertyChangeEvent)
  {
    if (JSCTwsEditorsLogger.TraceLog.isLogging())
      JSCTwsEditorsLogger.TraceLog.entering(className, "::propertyChange(PropertyChangeEvent)");

    // Any property change re-reads the search result; the cast assumes results are workstation
    // instance headers.
    JssWorkstationInstanceHeader currentHeader =
      (JssWorkstationInstanceHeader)
      ivDomainMgrField.getSearchResult();
    
    // A null result leaves the displayed value as it was.
    if (currentHeader != null)
    {
      String value = currentHeader.getName();
      
      ivDomainMgrField.setValue(value);
    }

    if (JSCTwsEditorsLogger.TraceLog.isLogging())
      JSCTwsEditorsLogger.TraceLog.exiting(className, "::propertyChange(PropertyChangeEvent)");
  }

  /**
   * Return the Domain Manager Id from the search result, or an empty
   * string if there is none.
   *
   * @return the Id associated with the Workstation Name.
   */
  public String getDomainManagerId()
  {
    // With no search result the id is an empty string even when the field shows the initial domMgr
    // value.
    String id = "";
    Object currentHdr = ivDomainMgrField.getSearchResult();
    if (currentHdr != null)
    {
      id = ((JssWorkstationInstanceHeader)currentHdr).getId();
    }
    return id;
  }

  /**
   * Return the Domain Manager Name from the search result, or an empty
   * string if there is none.
   *
   * @return the Workstation Name.
   */
  public String getDomainManagerName()
  {
    // As with the id, the name comes only from the search result, not from the displayed text.
    String name = "";
    Object currentHdr = ivDomainMgrField.getSearchResult();
    if (currentHdr != null)
    {
      name = ((JssWorkstationInstanceHeader)currentHdr).getName();
    }
    return name;
  }

}

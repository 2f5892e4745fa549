package com.syrerio.jsc.tws.extensions;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.jsc.editors.JssFilterEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.SwingConstants;

/**
 * Filter editor for workstation instances: a titled panel with a workstation name field and a
 * domain name field, each copied into the associated filter when it loses focus.
 */
class JssWorkstationInstanceFilterEditor extends JssFilterEditor
                                         implements FocusListener,
                                                    java.util.EventListener,
                                                    java.awt.event.ItemListener {
  public static final String COPYRIGHT = 
    "\nLicensed Materials - Property of Example Corp\n\n5698-TKS\n\nCopyright Example Corp. 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n";

  /** revision tag */
   private final static String CLASS_REVISION = "@(#)50 1.9 twsgui/src/com/syrerio/jsc/tws/extensions/JssWorkstationInstanceFilterEditor.java, twsconsole_tws, jsc_1.3, dev20050218 4/8/04 17:22:55";
  private final static String CLASS_NAME = "JssWorkstationInstanceFilterEditor";
  private ListResourceBundle    nlsMaeResources;

  // UI components
  private TextPropertyEditor nameField = null;
  private TextPropertyEditor domainField = null;

  // Filter object
  private JssWorkstationInstanceFilter ivFilter;

  //flag to limit customizer interface
  private boolean reduced = false;
  //flag which controls customizer initialization
  private boolean isFirstTime = true;
  
  /**
   * Create a <code>JssWorkstationInstanceFilterEditor</code> instance.
   */
  public JssWorkstationInstanceFilterEditor() {
    // The reduced flag is false here, so the superclass lays out the full customizer before the
    // layout, size and font below are applied.
    this(true);
    setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    setSize(20, 40);
    setFont(new Font("Dialog", Font.PLAIN, 12));
  }


  /**
   * Create a <code>JssWorkstationInstanceFilterEditor</code> instance with the 
   * specified visualization mode.
   * 
   * @param showAlsoWorklist A boolean flag which when false, specifies the 
   *                         customizer to be laid out in reduced form.
   */
  public JssWorkstationInstanceFilterEditor(final boolean showAlsoWorklist){
    super();
    // The flag is stored inverted, so passing false gives the reduced layout, which
    // layoutCustomizer forwards to the superclass.
    reduced = !showAlsoWorklist;
    // Field labels come from this bundle, while the panel title uses the inherited nlsResources.
    nlsMaeResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  }
  
  /**
   * Layout the customizer using the default layout manager.
   */
  public void layoutCustomizer() {
    // The superclass layout must run first, because gridBagHelper, used at the end of this method,
    // belongs to it.
    super.layoutCustomizer(reduced);
    
    final UilTitledPanelBean pnlType = new UilTitledPanelBean(nlsResources.getString("TypeText"),
    SwingConstants.CENTER);
    final UilGridBagHelper layout = new UilGridBagHelper(pnlType);
    layout.setDefaultFill(GridBagConstraints.NONE);
    
    //********************** Mask definition
    final TextConstraints constraints = new TextConstraints();
    // Both fields share this constraint: up to 16 characters, no spaces, with '-', '_', '?' and
    // '*' allowed, but a value may not start with '-' or '_'. Minimum length 0 lets a field stay
    // empty.
    constraints.firstCharMask = 1;
    constraints.charMask = 2;
    constraints.min_length = 0;
    constraints.max_length = 16;
    constraints.allowsSpaces = false;
    constraints.includeExtraChars = "-_?*";
    constraints.excludeStartExtraChars = "-_";
    //********************** END mask definition
    nameField = new TextPropertyEditor();
    nameField.addPropertyChangeListener(this);
    nameField.addFocusListener(this);
    nameField.setConstraints(constraints);
    // Sixteen columns match the max_length of 16, so a full value fits in view.
    nameField.setColumns(16);
    layout.addItem(new UilLabelledComponentBean(nlsMaeResources.
                                                getString("WorkstationName.LABEL"),
                                                nameField), IUilConstants.LEFT_ITEM_BORDER);
    
    domainField = new TextPropertyEditor();
    domainField.addPropertyChangeListener(this);
    domainField.addFocusListener(this);
    domainField.setConstraints(constraints);
    domainField.setColumns(16);
    layout.addItem(new UilLabelledComponentBean(nlsMaeResources.
                                                getString("DomainName.LABEL"),
                                                domainField), IUilConstants.LEFT_ITEM_BORDER);
    
    super.gridBagHelper.addItem(pnlType, IUilConstants.LEFT_ITEM_BORDER);
  }
  
  /* (non-Javadoc)
   * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  public void itemStateChanged(ItemEvent e) {
    super.itemStateChanged(e);
  }

  /**
   * Associates a <code>JssWorkstationInstanceFilter</code> to this editor. 
   * 
   * @param obj The instance of <code>JssWorkstationInstanceFilter</code> to
   *            be associated.
   */
  void setObject(JssWorkstationInstanceFilter obj) {
    ivFilter = obj;
  	
    // The fields are built only on the first call, and later calls only reload their values. If
    // isFirstTime is reset, the fields are built again and added to the panel a second time.
    if(isFirstTime){
      layoutCustomizer();
    }
    
    // The workstation name accessors are reached through the JssResourceInstanceFilter type, and
    // the domain accessors through the filter's own type.
    nameField.setValue(((JssResourceInstanceFilter)ivFilter).getWorkstationNameFilter());
    domainField.setValue(ivFilter.getDomainNameFilter());
    this.isFirstTime = false;
  }
  
  public void focusGained(FocusEvent arg0) {}

  /**
   * Copies a field's value into the filter when the field loses focus.
   * 
   * @param e The FocusEvent being passed in to the focusLost method.
   */
  public void focusLost(FocusEvent e) {

    // Focus events arrive from the inner formatted text component, not from the TextPropertyEditor
    // itself, so the source is compared against getFormattedText().
    if (e.getSource() == nameField.getFormattedText()) {
      ((JssResourceInstanceFilter)ivFilter).setWorkstationNameFilter((String)nameField.getValue());
    }
    if (e.getSource() == domainField.getFormattedText()) {
      ivFilter.setDomainNameFilter((String)domainField.getValue());
    }
  }
  
  /**
   * Validates the values provided by the user.
   * If values are wrong, returns an error description, otherwise the result
   * of the superclass validation is returned.
   * 
   * @return The message indicating values which are invalid.
   */
  public String validateFields(){
    // The superclass is always validated, but a field error, checked name first, takes precedence
    // over its result. The null checks cover calls made before layoutCustomizer has built the
    // fields.
    String errorMessage = super.validateFields();
    
    if (nameField != null && nameField.isInError()) {
      return nameField.getErrorMessage();
    }

    if (domainField != null && domainField.isInError()) {
      return domainField.getErrorMessage();
    }
    
    return errorMessage;
  }

}

/*
 * Shows a dialog for choosing the comparison code and include/exclude sign of an
 * R3BatchValueInterface value. initDialog reads the value's operation, sign and high value. It
 * then builds either a single-value view with eight comparison choices or, when a high value is
 * present, a range view with inside/outside choices, then adds OK and Cancel, packs and shows
 * itself. Each radio click rewrites the pending ivOperation or ivSign through actionPerformed.
 * Only OK copies them back into the value and relabels the optional launcher button; Cancel just
 * hides the dialog and leaves the value untouched. getValue returns null until initDialog has run.
 */
package com.syrerio.jsc.tws.util;

import com.ibm.ps.uil.util.UilButtonPanelBean;
import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.util.JSUtil;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class OperationDialog extends PropertiesDialog 
		 implements ActionListener {

	private static final String className = 
		"com.syrerio.jsc.tws.util.OperationDialog";

	/**
	 * Shared by all instances and loaded once when the class is initialised; it only supplies the
	 * OK and Cancel labels.
	 */
	private static ListResourceBundle i18n =
			(ListResourceBundle) ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
	/**
	 * Instance field initializers run in source order, so this bundle must stay declared above the
	 * radio buttons whose labels are read from it; moving it below them would make those
	 * initializers see null.
	 */
	private ListResourceBundle cvNLSResources =
			UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	
	/**
	 * The value being edited; set by initDialog and changed only when OK is pressed.
	 */
	private R3BatchValueInterface ivValueInterface;
	
	// GUI ELements
	private JTextField ivLowTextField;
	private JTextField ivHighTextField;
	
	/**
	 * Root of the tab: the selection fields go NORTH, the option choices CENTER and, if the sign
	 * is shown, the include/exclude choices SOUTH.
	 */
	private JPanel totalPanel = new JPanel(new BorderLayout(5, 5), true);
	private JPanel selectionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT), true);
	/**
	 * Holds the eight comparison choices of the single view; a 4 by 2 grid filled row by row, so
	 * the add order in buildSingleView fixes which pair shares a row.
	 */
	private JPanel optionPanel = new JPanel(new GridLayout(4, 2), true);
	/**
	 * Holds the two range choices, used only by the double view.
	 */
	private JPanel optionRangePanel = new JPanel(new GridLayout(1,2), true);
	private JPanel incl_excl_Panel = new JPanel(new GridLayout(1,2), true);
	
	/**
	 * Keeps at most one of the eight comparison choices selected at a time.
	 */
	private ButtonGroup buttonGroup = new ButtonGroup();
	private JRadioButton equals = new JRadioButton(cvNLSResources.getString("equals"));
	private JRadioButton notEquals = new JRadioButton(cvNLSResources.getString("notEquals"));
	private JRadioButton less = new JRadioButton(cvNLSResources.getString("less"));
	private JRadioButton greater = new JRadioButton(cvNLSResources.getString("greater"));
	private JRadioButton greaterEquals = new JRadioButton(cvNLSResources.getString("greaterEquals"));
	private JRadioButton lessEquals = new JRadioButton(cvNLSResources.getString("lessEquals"));
	private JRadioButton pattern = new JRadioButton(cvNLSResources.getString("pattern"));
	private JRadioButton excludePattern = new JRadioButton(cvNLSResources.getString("excludePattern"));

	/**
	 * Include/exclude pair; both views add select and excludeFromSelection to this group.
	 */
	private ButtonGroup buttonGroup2 = new ButtonGroup();	
	private JRadioButton select = new JRadioButton(cvNLSResources.getString("select"));
	private JRadioButton excludeFromSelection = new JRadioButton(cvNLSResources.getString("excludeFromSelection"));
	
	private ButtonGroup buttonGroup3 = new ButtonGroup();
	private JRadioButton range = new JRadioButton(cvNLSResources.getString("Range"));
	private JRadioButton outsiderange = new JRadioButton(cvNLSResources.getString("outsiderange"));
	
	/**
	 * Created by addButtonPanel inside either build method, so it stays null until a view has been
	 * built.
	 */
	private UilButtonPanelBean ivButtonPanel = null;
	private JButton ivOkButton;
	private JButton ivCancelButton;
	/**
	 * Optional; only the two-argument initDialog sets it, and when set OK rewrites its text from
	 * the chosen sign and operation.
	 */
	private JButton ivOptionButton;
	private Window ivParent;
	private boolean ivReadOnly = false;
	/**
	 * When false the include/exclude panel is left out of the view, though ivSign is still written
	 * back to the value on OK.
	 */
	private boolean ivShowSign = true;
	
	// DATA ELEMENTS
	private boolean ivIsSingleSelection = true;
	/**
	 * Pending operation code such as EQ or BT; starts as the value's code and changes on radio
	 * clicks.
	 */
	private String ivOperation;
	private String ivSign;
	
	/**
	 * Constructor
	 * @param parent the parent container
	 * @param showSign true if the sign is shown
	 * @param readOnly true if in readOnly mode
	 */
	public OperationDialog(JDialog parent, boolean showSign, boolean readOnly) {
		// The title is empty; the parent is kept only to place the dialog beside it in initDialog.
		super(parent, "");
		ivParent = parent;
		ivReadOnly = readOnly;
		ivShowSign = showSign;
	}
	
	/**
	 * Constructor
	 * @param parent the parent container
	 * @param showSign true if the sign is shown
	 * @param readOnly true if in readOnly mode
	 */
	public OperationDialog(JFrame parent, boolean showSign, boolean readOnly) {
		super(parent, "");
		ivParent = parent;
		ivReadOnly = readOnly;
		ivShowSign = showSign;
	}
	 
	/**
	 * Return the value
	 * @return the value
	 */
	public R3BatchValueInterface getValue() {
		return ivValueInterface;
	}
	
	/**
	 * Takes effect only on a later initDialog call, since the disabling happens there.
	 */
	public void setReadOnly(boolean value) {
		ivReadOnly = value;
	}
	
	/**
	 * Initialize the dialog
	 * @param value the value interface
	 * @param button the button used for opening the value dialog
	 */
	public void initDialog(R3BatchValueInterface value, JButton button) {
		// Stored before delegating so that OK can update this button's label.
		ivOptionButton = button;
		initDialog(value);
	}
	
	/**
	 * Initialize the dialog
	 * @param value the value interface
	 */
	public void initDialog(R3BatchValueInterface value) {
		ivValueInterface = value;
		ivOperation = value.getOperation();
		ivSign = value.getSign();
		String highValue = value.getHighValue();
		
		// A high value that is null, empty or only spaces means a single value: "  " gives the
		// single view, while "100" gives the range view.
		if ( (highValue != null) && !highValue.trim().equals("")) {
			ivIsSingleSelection = false;
		}
		else {
			ivIsSingleSelection = true;
		}
		
		if (ivIsSingleSelection) {
			buildSingleView();
		}
		else {
			buildDoubleView();
		}
		
		// The view must be built first, since it fills totalPanel and creates the ivButtonPanel
		// added below.
		addSingleTab("Operation", totalPanel, "Operation");
		// Runs once the view is in the dialog, so its choices are disabled; the OK and Cancel
		// buttons are added below and stay enabled.
		if (ivReadOnly) {
			JSUtil.setButtonEnabled(this, false);
		}
		
		this.getContentPane().add(ivButtonPanel,BorderLayout.SOUTH);
		
		this.pack();
		if (ivParent != null) {
			Point loc = ivParent.getLocation();
			// Offsets the dialog 30 pixels right of the parent's top-left corner at the same
			// height.
			this.setLocation(loc.x + 30, loc.y + 0);
		}
		this.setVisible(true);	
	}
	
	private void buildDoubleView() {
		// Selecting a radio button in code sends no ActionEvent, so ivOperation keeps the code
		// read from the value until the user clicks.
		if (ivOperation != null) {
			setSelectedOperation();
		}
		range.setActionCommand("range");
		outsiderange.setActionCommand("outsiderange");
		range.addActionListener(this);
		outsiderange.addActionListener(this);
		buttonGroup3.add(range);
		buttonGroup3.add(outsiderange);
		optionRangePanel.add(range);
		optionRangePanel.add(outsiderange);
		
		// All Selection
		ivLowTextField = new JTextField(ivValueInterface.getLowValue());
		ivLowTextField.setEditable(false);
		ivHighTextField = new JTextField(ivValueInterface.getHighValue());
		ivHighTextField.setEditable(false);
		selectionPanel.add(ivLowTextField);
		selectionPanel.add(ivHighTextField);
		
		select.setActionCommand("select");
		excludeFromSelection.setActionCommand("excludeFromSelection");
		select.addActionListener(this);
		excludeFromSelection.addActionListener(this);
		buttonGroup2.add(select);
		buttonGroup2.add(excludeFromSelection);
		incl_excl_Panel.add(select);
		incl_excl_Panel.add(excludeFromSelection);
		
		// Set Border
		selectionPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createCompoundBorder(
								BorderFactory.createTitledBorder(cvNLSResources.getString("selection")),
								BorderFactory.createEmptyBorder(2,2,2,2)),
								selectionPanel.getBorder()));		
		
		optionRangePanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createCompoundBorder(
								BorderFactory.createTitledBorder(cvNLSResources.getString("selection_option")),
								BorderFactory.createEmptyBorder(2,2,2,2)),
								optionRangePanel.getBorder()));
		
		incl_excl_Panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createCompoundBorder(
								BorderFactory.createTitledBorder(cvNLSResources.getString("incl_excl_Panel")),
								BorderFactory.createEmptyBorder(2,2,2,2)),
								incl_excl_Panel.getBorder()));
		
		totalPanel.add(BorderLayout.NORTH, selectionPanel);
		totalPanel.add(BorderLayout.CENTER, optionRangePanel);
		if (ivShowSign) {
			totalPanel.add(BorderLayout.SOUTH, incl_excl_Panel);
		}
		addButtonPanel();		
		
	}
	
	private void buildSingleView() {
		
		// Set the selected operation
		if (ivOperation != null) {
			setSelectedOperation();
		}

		equals.setActionCommand("equals");
		notEquals.setActionCommand("notEquals");
		less.setActionCommand("less");
		greater.setActionCommand("greater");
		greaterEquals.setActionCommand("greaterEquals");
		lessEquals.setActionCommand("lessEquals");
		excludePattern.setActionCommand("excludePattern");
		// Each command string here must match a branch in actionPerformed, or clicking that choice
		// records nothing.
		pattern.setActionCommand("pattern");

		select.setActionCommand("select");
		excludeFromSelection.setActionCommand("excludeFromSelection");
		
		equals.addActionListener(this);
		notEquals.addActionListener(this);
		less.addActionListener(this);
		greater.addActionListener(this);
		greaterEquals.addActionListener(this);
		lessEquals.addActionListener(this);
		select.addActionListener(this);
		excludeFromSelection.addActionListener(this);
		excludePattern.addActionListener(this);
		pattern.addActionListener(this);
		
		buttonGroup.add(equals);
		buttonGroup.add(notEquals);
		buttonGroup.add(excludePattern);
		buttonGroup.add(pattern);
		buttonGroup.add(less);
		buttonGroup.add(lessEquals);
		buttonGroup.add(greater);
		buttonGroup.add(greaterEquals);
		buttonGroup2.add(select);
		buttonGroup2.add(excludeFromSelection);
		
		// Row-by-row fill of the 4 by 2 grid gives the pairs equals/pattern, notEquals/less,
		// greater/excludePattern and greaterEquals/lessEquals.
		optionPanel.add(equals);
		optionPanel.add(pattern);
		optionPanel.add(notEquals);
		optionPanel.add(less);
		optionPanel.add(greater);		
		optionPanel.add(excludePattern);
		optionPanel.add(greaterEquals);
		optionPanel.add(lessEquals);
		
		// INCLUSION / EXCLUSION
		incl_excl_Panel.add(select);
		incl_excl_Panel.add(excludeFromSelection);
		
		// All Selection
		ivLowTextField = new JTextField(ivValueInterface.getLowValue());
		ivLowTextField.setEditable(false);
		selectionPanel.add(ivLowTextField);
		
		// Set Border
		selectionPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createCompoundBorder(
								BorderFactory.createTitledBorder(cvNLSResources.getString("selection")),
								BorderFactory.createEmptyBorder(2,2,2,2)),
								selectionPanel.getBorder()));
		
		optionPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createCompoundBorder(
								BorderFactory.createTitledBorder(cvNLSResources.getString("selection_option")),
								BorderFactory.createEmptyBorder(2,2,2,2)),
								optionPanel.getBorder()));
		
		incl_excl_Panel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createCompoundBorder(
								BorderFactory.createTitledBorder(cvNLSResources.getString("incl_excl_Panel")),
								BorderFactory.createEmptyBorder(2,2,2,2)),
								incl_excl_Panel.getBorder()));
		
		totalPanel.add(BorderLayout.NORTH, selectionPanel);
		totalPanel.add(BorderLayout.CENTER, optionPanel);
		if (ivShowSign) {
			totalPanel.add(BorderLayout.SOUTH, incl_excl_Panel);
		}
		addButtonPanel();
	}
	
	/**
	 * Builds OK and Cancel with this dialog as listener; actionPerformed tells them apart by
	 * object identity, not by the OK and CANCEL commands set here.
	 */
	private void addButtonPanel() {
		ivOkButton = new JButton(i18n.getString("OKButton"));
		ivOkButton.addActionListener(this);
		ivOkButton.setActionCommand("OK");
		setButtonSize(ivOkButton);
		
		ivCancelButton = new JButton(i18n.getString("CancelButton"));
		ivCancelButton.addActionListener(this);
		ivCancelButton.setActionCommand("CANCEL");
		setButtonSize(ivCancelButton);
		
		ivButtonPanel = new UilButtonPanelBean();
		ivButtonPanel.setOrientation(SwingConstants.HORIZONTAL);
		ivButtonPanel.setRequestFocusEnabled(false);
		ivButtonPanel.add(ivOkButton);
		ivButtonPanel.add(ivCancelButton);
		ivButtonPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));		
	}
	
	private void setSelectedOperation() {
		
		String operation = ivOperation;
		String sign = ivSign;
		// Select the operation
		if (operation.equals("EQ")) {
			equals.setSelected(true);
		}
		else if (operation.equals("NE")) {
			notEquals.setSelected(true);
		}
		else if (operation.equals("BT")) {
			range.setSelected(true);
		}
		else if (operation.equals("NB")) {
			outsiderange.setSelected(true);
		}
		else if (operation.equals("LT")) {
			less.setSelected(true);
		}
		else if (operation.equals("LE")) {
			lessEquals.setSelected(true);
		}
		else if (operation.equals("GT")) {
			greater.setSelected(true);
		}
		else if (operation.equals("GE")) {
			greaterEquals.setSelected(true);
		}
		else if (operation.equals("CP")) {
			pattern.setSelected(true);
		}		
		else if (operation.equals("NP")) {
			excludePattern.setSelected(true);
		}		
		
		// Sign
		if (sign != null) {
			if (sign.equals("I")) {
				select.setSelected(true);
			}
			else if (sign.equals("E")) {
				excludeFromSelection.setSelected(true);
			}
		}
	}
	
	/**
	 * Sets the size of JButton.
	 *
	 * @param aButton   the button which size is set to be changed
	 */
	protected void setButtonSize(JButton aButton) {
		// Fixes the height at 25 and widens narrow buttons: a preferred width of 60 becomes 80,
		// while a preferred width of 95 is replaced by the button's minimum width.
		if (aButton.getPreferredSize().width < 80) {
			// Minimum width requirement was not reached, therefore setting manually to 80
			aButton.setPreferredSize(new Dimension(80, 25));
		} else {
			// setting width to minimum
			aButton.setPreferredSize(new Dimension(aButton.getMinimumSize().width, 25));
		}
	}
	
	/**
	 * Action event
	 */
	public void actionPerformed(ActionEvent event) {
		// Buttons and radio buttons share this listener, so the source type decides between
		// closing the dialog and recording a choice.
		Object source = event.getSource();
		if (source instanceof JButton) {
			// Saves the pending codes as they stand, so if nothing was clicked the value gets back
			// exactly what initDialog read.
			if (source.equals(ivOkButton)) {
				if (ivOptionButton != null) {
				 // Relabels the launcher button from the pending sign and operation before they
				 // are written into the value.
				 ivOptionButton.setText(SelectionElement.getButtonLabel(ivSign,ivOperation));
				}
				ivValueInterface.setOperation(ivOperation); // EQ/..
				ivValueInterface.setSign(ivSign); // E/I
				this.setVisible(false);
			}
			else if (source.equals(ivCancelButton)) {
				this.setVisible(false);
			}
		}
		else if (source instanceof JRadioButton) {
			// Each radio command maps to one code, e.g. "range" gives BT and
			// "excludeFromSelection" gives E; any other command changes nothing.
			String command = ((JRadioButton) source).getActionCommand();
			
			if (command.equals("equals")) {
				ivOperation = "EQ";
			}
			else if (command.equals("notEquals")) {
				ivOperation = "NE";
			}
			else if (command.equals("less")) {
				ivOperation = "LT";
			}
			else if (command.equals("greater")) {
				ivOperation = "GT";
			}
			else if (command.equals("greaterEquals")) {
				ivOperation = "GE";
			}
			else if (command.equals("lessEquals")) {
				ivOperation = "LE";
			}
			else if (command.equals("pattern")) {
				ivOperation = "CP";
			}
			else if (command.equals("excludePattern")) {
				ivOperation = "NP";
			}
			else if (command.equals("range")) {
				ivOperation = "BT";
			}
			else if (command.equals("outsiderange")) {
				ivOperation = "NB";
			}
			// Inclusion / Exclusion
			else if (command.equals("select")) {
				ivSign = "I";
			}
			else if (command.equals("excludeFromSelection")) {
				ivSign = "E";
			}
		}
		
	}
}

package com.syrerio.jsc.search;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.uif.dialogs.find.LookInAreaInterface;
import com.syrerio.uif.dialogs.find.NotCorrectDataException;

/**
 * The search dialog of the console: a text to find, the look-in area of the kind of object
 * searched, and the table of what the find model found. Choosing a row (OK or a double click)
 * fires a "Result" property change with the object found.
 */
public class JSSearchToolGUI implements PropertyChangeListener {

	/**
	 * show() reads Find.LABEL, Find.BUTTON, OkButton and CancelButton from it; a missing key
	 * throws MissingResourceException there.
	 */
	private static final ResourceBundle RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	protected LookInAreaInterface ivLookInArea;
	protected JSAbstractFindModel ivModel;
	protected JTable ivTable;
	protected Object ivResult;
	protected PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	/** The dialog while it is shown. */
	protected JDialog ivFw;

	private String ivTitle;
	private String ivHelpMapId;
	private String ivHelpKey;
	private JTextField ivFindField = new JTextField(16);
	private JPanel ivFindArea;
	private boolean ivFindAreaVisible = true;
	private Object ivSearchCriteria;

	public JSSearchToolGUI(LookInAreaInterface lookInArea, JSAbstractFindModel model, String title) {
		ivLookInArea = lookInArea;
		ivModel = model;
		ivTitle = title;
		ivTable = new UilMCSFTableBean();
		ivTable.setModel(model);
		ivTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A double click chooses the row just as OK does.
		ivTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					getUserSelection();
					close();
				}
			}
		});
		// The tool shows the model's failure events as message dialogs (see propertyChange).
		model.addPropertyChangeListener(this);
	}

	public void setEngine(JSEngine engine) {
		ivModel.setJSEngine(engine);
	}

	public void setHelpMapIdOption(String helpMapId) {
		ivHelpMapId = helpMapId;
	}

	public String getHelpMapIdOption() {
		return ivHelpMapId;
	}

	public void setFindAreaVisible(boolean visible) {
		ivFindAreaVisible = visible;
		// Before show() the panel does not exist; the flag is applied when show builds it.
		if (ivFindArea != null)
			ivFindArea.setVisible(visible);
	}

	public void setFindFieldColumns(int columns) {
		ivFindField.setColumns(columns);
	}

	/** The filter of the last search; before the first one, the look-in area's. */
	public Object getSearchCriteria() {
		// Before the first search, the look-in area is read on each call; invalid data in it gives
		// null instead of an error.
		if (ivSearchCriteria == null && ivLookInArea != null) {
			try {
				return ivLookInArea.getWhereToLookIn();
			} catch (NotCorrectDataException e) {
				return null;
			}
		}
		return ivSearchCriteria;
	}

	/** The object chosen last, or null. */
	public Object getResult() {
		return ivResult;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		pcs.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		pcs.removePropertyChangeListener(l);
	}

	/**
	 * Runs the search with the text and the filter of the look-in area.
	 */
	public void search() {
		try {
			// Invalid data in the look-in area shows an error over the dialog, and no search runs.
			// Without a look-in area the filter is null.
			ivSearchCriteria = ivLookInArea == null ? null : ivLookInArea.getWhereToLookIn();
		} catch (NotCorrectDataException e) {
			new JSMessageDialog(ivFw, e.getMessage() == null ? e.toString() : e.getMessage(),
					JSMessageDialog.OK, JSMessageDialog.ERROR, null);
			return;
		}
		// The model reports failures through propertyChange; nothing is thrown from here.
		ivModel.search(ivFindField.getText(), ivSearchCriteria);
	}

	/**
	 * Takes the object of the selected row as result and tells the listeners.
	 */
	protected void getUserSelection() {
		int row = ivTable.getSelectedRow();
		// With no selection the row is -1, so the previous result stays and no event fires.
		if (row >= 0 && row < ivModel.getRowCount()) {
			ivResult = ivModel.getResultAt(row);
			// The old value is null, so the event fires even when the same object is chosen again.
			pcs.firePropertyChange("Result", null, ivResult);
		}
	}

	/** An error of the find model: its property name is the message id. */
	public void propertyChange(PropertyChangeEvent e) {
		// Only this tool's model is heard. The property name is the message id and the new value
		// its one argument.
		if (e.getSource() == ivModel && e.getPropertyName() != null)
			new JSMessageDialog(ivFw, e.getPropertyName(), new String[] { String.valueOf(e.getNewValue()) });
	}

	/** Shows the tool over the window of the given component, with no help key. */
	public void show(Component parent) {
		show(parent, "");
	}

	/**
	 * Shows the dialog over the window of the component.
	 */
	public void show(Component parent, String helpKey) {
		ivHelpKey = helpKey;
		// The owner is the component itself when it is a window, and otherwise its window
		// ancestor.
		final Window owner = parent instanceof Window ? (Window) parent
				: parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		// A Dialog owner needs the Dialog constructor; an owner that is neither a Dialog nor a
		// Frame leaves the dialog without owner. The dialog is modeless, so show returns at once
		// and the choice arrives as the "Result" event.
		ivFw = owner instanceof java.awt.Dialog ? new JDialog((java.awt.Dialog) owner, ivTitle, false)
				: new JDialog(owner instanceof Frame ? (Frame) owner : null, ivTitle, false);
		// Each show builds a new dialog and panels, while the find field and table are reused, so
		// the text typed and the rows found remain.
		JPanel top = new JPanel(new BorderLayout());
		ivFindArea = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ivFindArea.add(new JLabel(RESOURCES.getString("Find.LABEL")));
		ivFindArea.add(ivFindField);
		JButton find = new JButton(RESOURCES.getString("Find.BUTTON"));
		find.addActionListener(e -> search());
		ivFindArea.add(find);
		ivFindArea.setVisible(ivFindAreaVisible);
		top.add(ivFindArea, BorderLayout.NORTH);
		if (ivLookInArea instanceof JSLookInAreaInterface) {
			JComponent area = ((JSLookInAreaInterface) ivLookInArea).getGraphicalAppearance();
			if (area != null)
				top.add(area, BorderLayout.CENTER);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(RESOURCES.getString("OkButton"));
		ok.addActionListener(e -> {
			getUserSelection();
			close();
		});
		JButton cancel = new JButton(RESOURCES.getString("CancelButton"));
		cancel.addActionListener(e -> close());
		buttons.add(ok);
		buttons.add(cancel);
		ivFw.getContentPane().add(top, BorderLayout.NORTH);
		ivFw.getContentPane().add(new JScrollPane(ivTable), BorderLayout.CENTER);
		ivFw.getContentPane().add(buttons, BorderLayout.SOUTH);
		// Closing from the title bar also goes through close, so the owner gets its input back.
		ivFw.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		ivFw.pack();
		ivFw.setLocationRelativeTo(parent);
		ivFw.setVisible(true);
	}

	/** Closes the dialog and gives the owner back its input. */
	protected void close() {
		// ivFw is null after close until the next show, so a second close does nothing.
		if (ivFw == null)
			return;
		Window owner = ivFw.getOwner();
		ivFw.dispose();
		ivFw = null;
		if (owner != null) {
			owner.setEnabled(true);
			owner.toFront();
		}
	}
}

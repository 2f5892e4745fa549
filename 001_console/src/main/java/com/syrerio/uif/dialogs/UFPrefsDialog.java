package com.syrerio.uif.dialogs;

import com.syrerio.uif.controls.UFButtonGroup;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The preferences dialog: a tree of property sheets (the customizers) on the left, the selected
 * sheet on the right, and OK and Cancel. OK sends the sheets that are UFPrefsDialogListeners an
 * event of type EVT_OK, so that they apply their values; Cancel (or closing the window) sends
 * EVT_CANCEL. Both then hide the dialog.
 */
public class UFPrefsDialog extends UFFrame implements ActionListener, PropertyChangeListener,
	TreeSelectionListener
{
	/**
	 * This flag is static, so it is shared by every dialog. Each new dialog clears it and
	 * windowClosed sets it, so it reflects the most recent of those steps.
	 */
	private static boolean cvClosed = false;

	private Frame ivOwner;
	private DefaultMutableTreeNode ivRoot = new DefaultMutableTreeNode();
	private DefaultTreeModel ivTreeModel = new DefaultTreeModel(ivRoot);
	private JTree ivTree = new JTree(ivTreeModel);
	private CardLayout ivCards = new CardLayout();
	private JPanel ivSheetPanel = new JPanel(ivCards);
	private Vector ivSheets = new Vector();
	private JButton ivOkButton = new JButton();
	private JButton ivCancelButton = new JButton();

	/**
	 * @param owner the frame the dialog belongs to
	 */
	public UFPrefsDialog(Frame owner)
	{
		ivOwner = owner;
		cvClosed = false;
		if (owner != null)
			setIconImage(owner.getIconImage());

		ivTree.setRootVisible(false);
		ivTree.setShowsRootHandles(true);
		ivTree.addTreeSelectionListener(this);
		ivTree.setCellRenderer(new SheetRenderer());
		JScrollPane treePane = new JScrollPane(ivTree);
		treePane.setPreferredSize(new Dimension(180, 300));
		// With these minimums the divider can move: the tree keeps at least 120 pixels, and the
		// sheet side may shrink to nothing.
		treePane.setMinimumSize(new Dimension(120, 0));
		ivSheetPanel.setMinimumSize(new Dimension(0, 0));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePane, ivSheetPanel);
		split.setDividerLocation(180);

		ivOkButton.setName("okButton");
		ivCancelButton.setName("cancelButton");
		ivOkButton.addActionListener(this);
		ivCancelButton.addActionListener(this);
		setButtonTexts();
		UFButtonGroup buttons = new UFButtonGroup(SwingConstants.HORIZONTAL);
		buttons.add(ivOkButton);
		buttons.add(ivCancelButton);
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(buttons);

		JPanel content = new JPanel(new BorderLayout(0, 10));
		content.setBorder(new EmptyBorder(10, 10, 10, 10));
		content.add(split, BorderLayout.CENTER);
		content.add(south, BorderLayout.SOUTH);
		getContentPane().add(content);
		// Enter presses OK.
		getRootPane().setDefaultButton(ivOkButton);
		setSize(640, 460);
	}

	/**
	 * Tells whether the last preferences dialog was closed for good (disposed).
	 */
	public static boolean getClosed()
	{
		return cvClosed;
	}

	/**
	 * Adds a sheet to the dialog.
	 *
	 * @param parent the sheet it is listed under, or null for the top level
	 * @param sheet the sheet
	 * @param icon the icon shown beside its heading, or null
	 */
	public void addPreferenceCustomizer(UFPropertySheet parent, UFPropertySheet sheet, Icon icon)
	{
		// A null parent, or a parent sheet not found in the tree, lists the sheet at the top
		// level.
		DefaultMutableTreeNode parentNode = (parent == null) ? null : findNode(parent);
		if (parentNode == null)
			parentNode = ivRoot;
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new Object[] { sheet, icon });
		ivTreeModel.insertNodeInto(node, parentNode, parentNode.getChildCount());
		// Each card is named by the sheet's index in ivSheets: "0" for the first, "1" for the
		// second. valueChanged finds it by the same index, so the card and the Vector entry must
		// be added together.
		ivSheetPanel.add(sheet, String.valueOf(ivSheets.size()));
		ivSheets.addElement(sheet);
		ivTree.expandPath(new TreePath(parentNode.getPath()));
		// The first sheet is selected at once so that the right side is not blank.
		if (ivSheets.size() == 1)
			ivTree.setSelectionPath(new TreePath(node.getPath()));
		// The dialog grows to show the widest and tallest sheet whole.
		Dimension size = getPreferredSize();
		// The dialog only grows here, never shrinks.
		setSize(Math.max(getWidth(), size.width), Math.max(getHeight(), size.height));
	}

	/**
	 * Removes every sheet from the dialog.
	 */
	public void removeCustomizers()
	{
		ivRoot.removeAllChildren();
		ivTreeModel.reload();
		ivSheetPanel.removeAll();
		// Clearing ivSheets makes card names start again at "0" for the sheets added next.
		ivSheets.removeAllElements();
	}

	/**
	 * Shows the sheet selected in the tree.
	 */
	public void valueChanged(TreeSelectionEvent e)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)ivTree.getLastSelectedPathComponent();
		// The selection is null when it is cleared. The root is hidden, but it is still excluded.
		if (node != null && node != ivRoot)
			ivCards.show(ivSheetPanel, String.valueOf(ivSheets.indexOf(sheetOf(node))));
	}

	/**
	 * OK and Cancel.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == ivOkButton)
			close(UFPrefsDialogEvent.EVT_OK, "OK");
		else if (e.getSource() == ivCancelButton)
			close(UFPrefsDialogEvent.EVT_CANCEL, "Cancel");
	}

	/**
	 * Closing the window is a Cancel.
	 */
	public void windowClosing(WindowEvent e)
	{
		close(UFPrefsDialogEvent.EVT_CANCEL, "Close");
	}

	public void windowClosed(WindowEvent e)
	{
		super.windowClosed(e);
		cvClosed = true;
	}

	/**
	 * Relabels the buttons when the console's locale changes.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		// Only a "Locale" change with a non-null new value relabels the buttons.
		if ("Locale".equals(e.getPropertyName()) && e.getNewValue() != null)
			setButtonTexts();
	}

	private void close(int type, String description)
	{
		// The loop runs over a copy, so a sheet that adds or removes customizers while handling
		// the event cannot upset it.
		Vector sheets = (Vector)ivSheets.clone();
		for (int i = 0; i < sheets.size(); i++)
		{
			if (sheets.elementAt(i) instanceof UFPrefsDialogListener)
			{
				UFPrefsDialogEvent event = new UFPrefsDialogEvent(this);
				event.setInfo(type, description, sheets.elementAt(i));
				event.deliver((UFPrefsDialogListener)sheets.elementAt(i));
			}
		}
		// The dialog is only hidden, not disposed, so this does not fire windowClosed or set
		// cvClosed.
		setVisible(false);
		if (ivOwner != null)
			ivOwner.toFront();
	}

	private void setButtonTexts()
	{
		ResourceBundle resources = UFResourceLoader.getBundle(this, "com.syrerio.uif.Resources.GeneralResources");
		ivOkButton.setText(UFResourceLoader.getString(this, resources, "OKButton"));
		ivCancelButton.setText(UFResourceLoader.getString(this, resources, "CancelButton"));
	}

	private DefaultMutableTreeNode findNode(UFPropertySheet sheet)
	{
		for (java.util.Enumeration e = ivRoot.depthFirstEnumeration(); e.hasMoreElements(); )
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)e.nextElement();
			if (node != ivRoot && sheetOf(node) == sheet)
				return node;
		}
		return null;
	}

	private static UFPropertySheet sheetOf(DefaultMutableTreeNode node)
	{
		// Every node but the root holds {sheet, icon}, as built in addPreferenceCustomizer.
		return (UFPropertySheet)((Object[])node.getUserObject())[0];
	}

	/**
	 * Shows a sheet's node by its heading and icon.
	 */
	private static class SheetRenderer extends DefaultTreeCellRenderer
	{
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean focus)
		{
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
			Object data = ((DefaultMutableTreeNode)value).getUserObject();
			// The root's user object is not an array, so it keeps the default rendering.
			if (data instanceof Object[])
			{
				setText(((UFPropertySheet)((Object[])data)[0]).getHeading());
				if (((Object[])data)[1] != null)
					setIcon((Icon)((Object[])data)[1]);
			}
			return this;
		}
	}
}

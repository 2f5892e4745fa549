package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.search.JSLookInAreaInterface;
import com.syrerio.jsc.tws.extensions.JssFileInstanceFilter;
import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The "look in" part of the search for files of the plan: the editor of its filter, which is what the search
 * engine gets.
 */
public class FileInstanceLookInArea extends JPanel implements JSLookInAreaInterface, PropertyChangeListener {

	private JSEngine ivEngine = null;

	private JssFileInstanceFilter ivFilter;

	private Component ivFilterEditor;

	private String ivHelpMapId = "FindFileInstance.HELP";

	public FileInstanceLookInArea() {
		setName("FileInstanceLookInArea");
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
		ivFilter = new JssFileInstanceFilter();
		ivFilter.setJSEngine(engine);
		ivFilter.addPropertyChangeListener(this);
		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(new EmptyBorder(3, 3, 3, 3));
		setLayout(new BorderLayout());
		ivFilterEditor = ivFilter.getPropertyEditor();
		p.add(ivFilterEditor, BorderLayout.CENTER);
		add(p, BorderLayout.CENTER);
	}

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	public void setHelpMapIdOption(String helpMapId) {
		ivHelpMapId = helpMapId;
	}

	public String getHelpMapIdOption() {
		return ivHelpMapId;
	}

	public Object getWhereToLookIn() {
		return ivFilter;
	}

	public JComponent getGraphicalAppearance() {
		return this;
	}

	public void setWhereToLookIn(Object lookIn) {
		ivFilter = (JssFileInstanceFilter) JssFileInstanceFilter.makeClone((JssFileInstanceFilter) lookIn);
	}
	public void propertyChange(PropertyChangeEvent evt) {
		firePropertyChange("Where", "", ivFilter);
	}
}

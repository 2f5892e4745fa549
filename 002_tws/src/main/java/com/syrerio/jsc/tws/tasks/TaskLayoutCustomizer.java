package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssTaskOptions;
import com.syrerio.jsc.editors.JSPropertySheet;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.tws.editors.R3BatchInfoPackageLayoutPanel;
import com.syrerio.jsc.tws.editors.R3BatchTaskLayoutPanel;
import com.syrerio.jsc.tws.editors.R3DetailsPropertyEditor;
import com.syrerio.jsc.tws.editors.TaskLayoutPanelInterface;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.beans.BeanDescriptor;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * The task page of a job: the layout panel that the bean info of the task type names, made for
 * the engine of the task and bound to it. What is typed in the panel's command, script or job
 * file field is written into the task string at once; the R/3 panel writes its task itself.
 */
public class TaskLayoutCustomizer extends JPanel implements Customizer, PropertyChangeListener, JSPropertySheet {

	/** Bean descriptor value: the layout panel class of the task type. */
	public static final String LAYOUT_PANEL = "layoutPanel";

	private TaskLayoutPanelInterface ivPanel;

	private JssTaskOptions ivTask;

	private boolean ivEditable = true;

	public TaskLayoutCustomizer() {
		super(new BorderLayout());
	}

	public void setObject(Object bean) {
		// The previous panel's widget is removed before a new task is shown, so a customizer can
		// be reused.
		if (ivPanel != null) {
			ivPanel.removeWidget();
			removeAll();
		}
		// The bean must be a JssTaskOptions whose task type has registered bean info.
		ivTask = (JssTaskOptions) bean;
		BeanDescriptor descriptor = JSEnginePlugInRegistry.getTaskOptionsBeanInfo(ivTask.getTaskType())
				.getBeanDescriptor();
		Class cls = (Class) descriptor.getValue(LAYOUT_PANEL);
		try {
			// The layout panel class needs a public constructor taking a JSEngine. The task's
			// engine comes first, then the current one.
			ivPanel = (TaskLayoutPanelInterface) cls.getConstructor(new Class[] { JSEngine.class }).newInstance(
					new Object[] { ivTask.getJSEngine() != null ? ivTask.getJSEngine() : JSEngine.getCurrentEngine() });
		} catch (Exception e) {
			throw new IllegalStateException("Cannot make the task panel " + cls.getName() + ": " + e);
		}
		ivPanel.setBean(ivTask);
		if (ivPanel instanceof R3BatchInfoPackageLayoutPanel) {
			// the R/3 panel builds its editors for its task, and writes the task itself
			R3BatchInfoPackageLayoutPanel r3 = (R3BatchInfoPackageLayoutPanel) ivPanel;
			// An R/3 panel is only given R3BATCH tasks; any other task fails this cast.
			R3BATCH task = (R3BATCH) ivTask;
			// read first: the panel takes any event of its editors, labelling them too, as new values
			String name = task.getJobName();
			String id = task.getJobId();
			boolean trace = task.getTrace();
			boolean debug = task.getDebug();
			r3.buildEditor();
			r3.setPickListNameEditor(name);
			r3.setR3JobIdPropertyEditor(id);
			r3.setR3TraceEditor(trace);
			r3.setR3DebugEditor(debug);
			// a definition read back names its workstation already: the job-name pick list may search
			if (task.getCpuName().length() > 0) {
				java.util.Vector found = new java.util.Vector();
				com.syrerio.jsc.beans.JssWorkstationFilter filter = new com.syrerio.jsc.beans.JssWorkstationFilter();
				filter.setWorkstationNameFilter(task.getCpuName());
				try {
					((com.syrerio.jsc.tws.extensions.EngineServices) task.getEngine().getServices())
							.listResourcesForWorkstations(filter, found);
				} catch (com.syrerio.jsc.beans.JSException e) {
					com.syrerio.jsc.util.JSUtil.debug("TaskLayoutCustomizer::setObject", e);
				}
				if (!found.isEmpty())
					task.setCpuInfo(((com.syrerio.jsc.beans.JssAResource) found.elementAt(0)).getId());
			}
			// the buttons of the R/3 job: new, modify, details and status
			R3DetailsPropertyEditor details = new R3DetailsPropertyEditor();
			details.setMasterPanel(r3);
			details.setR3BATCH(task);
			details.setEngine(ivTask.getJSEngine());
			details.setEnabled(true);
			add(details, BorderLayout.SOUTH);
		}
		ivPanel.setTaskField(descriptor.getShortDescription());
		if (ivTask instanceof MaeTaskOptions) {
			// The panel's field is filled from the task string, and propertyChange writes it back
			// there.
			ivPanel.setLoginField(((MaeTaskOptions) ivTask).getTaskString());
		}
		// the engine keeps no return code expression with the task
		ivPanel.disableRCField();
		// The R/3 task panel is not wired here, so typing in it does not overwrite the task
		// string.
		if (!(ivPanel instanceof R3BatchTaskLayoutPanel)) {
			listen((Container) ivPanel);
		}
		add((Component) ivPanel, BorderLayout.CENTER);
		// Applies the last editable state to the new panel.
		setEditable(ivEditable);
		revalidate();
	}

	/** A task shown read-only has all its fields disabled. */
	public void setEditable(boolean editable) {
		// The state is kept so that a panel made later by setObject gets it too.
		ivEditable = editable;
		if (ivPanel != null)
			enable((Container) ivPanel, editable);
	}

	private static void enable(Container container, boolean enabled) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			// Children are only ever disabled here; passing true leaves them as they are.
			if (!enabled)
				children[i].setEnabled(false);
			if (children[i] instanceof Container)
				enable((Container) children[i], enabled);
		}
	}

	public boolean isEditable() {
		return ivEditable;
	}

	public Component getComponent() {
		return this;
	}

	public void focusOnProperty(String propertyName) {
	}

	private void listen(Container container) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof BaseTextPropertyEditor) {
				// Only text editors are wired, and their own children are not searched.
				children[i].addPropertyChangeListener(BaseTextPropertyEditor.GENERIC_PROPERTY_NAME, this);
			} else if (children[i] instanceof Container) {
				listen((Container) children[i]);
			}
		}
	}

	/** A field of the panel changed: the task takes its text. */
	public void propertyChange(PropertyChangeEvent event) {
		if (ivTask instanceof MaeTaskOptions) {
			MaeTaskOptions task = (MaeTaskOptions) ivTask;
			String old = task.getTaskString();
			task.setTaskString(ivPanel.getLoginField());
			// Listeners see the task string both before and after the panel's text was taken.
			firePropertyChange("TaskString", old, task.getTaskString());
		}
	}
}

package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.util.ITableCustomizer;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;

import java.awt.Component;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

/**
 * Table editor of the files a job waits for: the file dependencies among the resource
 * dependencies of the job. Inserted and deleted rows are written back to the job, beside its other
 * resource dependencies. Other objects have no files to show.
 */
public class FileDependencyEditorDialog extends JSGenericTableEditor implements ITableCustomizer {

	/** The kind of the file dependencies in the engine's list of resource dependency kinds. */
	private static final String FILE_DEPENDENCY = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources").getString("FileDependency");

	private static final ResourceBundle NLS_TWS_RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private JssAJob ivJob = null;
	/** The job's resource dependencies that are no files. */
	private Vector ivOthers = new Vector();

	public void setObject(Object object) {
		// Reset first, so the dependencies of a previous job cannot be written into the next one.
		ivJob = null;
		ivOthers = new Vector();
		if (!(object instanceof JssAJob)) {
			// An object that is not a job gets an empty, read-only table.
			setObject(new Vector(), new Hashtable(), null);
			setReadOnly();
			return;
		}
		JssAJob job = (JssAJob) object;
		Hashtable types = new Hashtable();
		// The list maps the kind to a class name. Dependencies are matched by the name of their
		// class.
		Object fileClass = job.getJSEngine().getExtension().getResourceDependencyTypeList().get(FILE_DEPENDENCY);
		// Without a file kind the table offers no type to add, and every dependency counts as
		// other.
		if (fileClass != null)
			types.put(NLS_TWS_RESOURCES.getString("Files.TAB"), fileClass);
		Vector files = new Vector();
		Vector all = job.getResourceDependencies();
		for (int i = 0; all != null && i < all.size(); i++) {
			Object dependency = all.elementAt(i);
			if (fileClass != null && dependency.getClass().getName().equals(fileClass))
				files.addElement(dependency);
			else
				ivOthers.addElement(dependency);
		}
		setObject(files, types, job.getJSEngine());
		// Set after the table is loaded, so loading does not write back to the job.
		ivJob = job;
		// A cancelled or external job instance can be viewed but not changed.
		if (job instanceof JssJobInstance
				&& (((JssJobInstance) job).isCancelled() || ((JssJobInstance) job).isExternal()))
			setReadOnly();
	}

	/** Rows inserted or deleted are written back to the job. */
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
		// Only row inserts and deletes rewrite the job, not cell updates.
		if (ivJob != null && (e.getType() == TableModelEvent.DELETE || e.getType() == TableModelEvent.INSERT)) {
			// The other dependencies go first, followed by the files of the table. Rebuilding like
			// this keeps the other dependencies through every write.
			Vector all = new Vector(ivOthers);
			all.addAll(getDependencies());
			ivJob.setResourceDependencies(all);
		}
	}

	public String getCustomizerPresName() {
		return NLS_TWS_RESOURCES.getString("Files.TAB");
	}

	public String getCustomizerHelpMapId() {
		return "Files";
	}

	public Component getTableEditor() {
		return this;
	}

	public void removeWidget() {
		super.removeWidget();
		// After removal, late table events write nothing.
		ivJob = null;
	}
}

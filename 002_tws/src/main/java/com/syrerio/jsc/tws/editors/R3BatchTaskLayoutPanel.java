package com.syrerio.jsc.tws.editors;

/**
 * The task panel of an SAP R/3 batch job, as the buttons beside it see it: the name and the id
 * of the R/3 job it names.
 */
public interface R3BatchTaskLayoutPanel extends TaskLayoutPanelInterface {

	/**
	 * The job name, as the pick list field shows it; the id has a field of its own.
	 */
	String getPickListNameEditor();

	void setPickListNameEditor(String name);

	String getR3JobIdPropertyEditor();

	void setR3JobIdPropertyEditor(String jobId);
}

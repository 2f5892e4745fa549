/*
 * Checks that the job stream, workstation and file filters build the criteria the engine receives,
 * keep their settings when saved, cloned or serialized, and show their values in their editors.
 * The job stream and workstation filters hand over their criteria as CORBA `Any` items, which the
 * tests unpack with the matching helper. A job status is turned into text and back, and editor
 * panels are searched for the texts they display.
 */
package com.syrerio.jsc.tws.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.Maestro.CpuType;
import com.syrerio.Maestro.MaeJobStreamInstanceFilterHelper;
import com.syrerio.Maestro.JobStatus;
import com.syrerio.framework.TMF_JSS.ResourceFilterHelper;
import com.syrerio.jsc.tws.beans.WkstClassFilter;
import com.syrerio.jsc.tws.beans.WorkstationAggregateFilter;
import com.syrerio.jsc.tws.editors.JobInternalStatusPropertyEditor;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.Test;
import org.omg.CORBA.Any;

/**
 * The criteria the plan and workstation filters hand to the engine.
 */
public class PlanFiltersTest {

	@Test
	public void workstationCriterionIsSentLastAndAnEmptyOneMeansAll() {
		JssJobStreamInstanceFilter2 filter = new JssJobStreamInstanceFilter2();
		filter.setCpuNameFilter("CPU1");
		Any[] items = filter.listFilterItems();
		// The count the filter reports must equal the length of the array it lists.
		assertEquals(filter.countFilterItems(), items.length);
		// The workstation name is read from the last item, so that criterion has to come after all
		// the others.
		assertEquals("CPU1", MaeJobStreamInstanceFilterHelper.extract(items[items.length - 1]).cpuName());

		// An empty name is not sent as an empty criterion; it goes out as the wildcard "*", which
		// matches every workstation.
		filter.setCpuNameFilter("");
		items = filter.listFilterItems();
		assertEquals("*", MaeJobStreamInstanceFilterHelper.extract(items[items.length - 1]).cpuName());
	}

	@Test
	public void editsRollBackAndOnlyANarrowedPriorityCounts() {
		JssJobStreamInstanceFilter2 filter = new JssJobStreamInstanceFilter2();
		filter.setCpuNameFilter("CPU1");
		// saveSettings keeps a snapshot and rollbackSettings restores it, so the later "OTHER" is
		// thrown away.
		filter.saveSettings();
		filter.setCpuNameFilter("OTHER");
		filter.rollbackSettings();
		assertEquals("CPU1", filter.getCpuNameFilter());

		JssJobStreamInstanceFilter2 copy = JssJobStreamInstanceFilter2.makeClone(filter);
		assertEquals("CPU1", copy.getCpuNameFilter());

		// A new filter has no priority criterion, and setting the range 10 to 101 makes one count.
		assertFalse(filter.containsJobPriority());
		filter.setJobPriorityCriteria((short) 10, (short) 101);
		assertTrue(filter.containsJobPriority());
	}

	@Test
	public void workstationFilterSendsAllNamesOfTheWorkstationType() {
		JssWorkstationFilter filter = new JssWorkstationFilter();
		filter.setWorkstationNameFilter("");
		Any[] items = filter.listFilterItems();
		assertEquals(filter.countFilterItems(), items.length);
		// The first item carries the name, which is "*" when empty, and the second restricts the
		// resource type to "CPU".
		assertEquals("*", ResourceFilterHelper.extract(items[0]).resourceName());
		assertEquals("CPU", ResourceFilterHelper.extract(items[1]).resourceType());
	}

	@Test
	public void eachJobInternalStatusTextReadsBackAsItsStatus() {
		JobInternalStatusPropertyEditor editor = new JobInternalStatusPropertyEditor();
		// Each code from 0 to 24 is turned into text and parsed back, and it must give the same
		// code; the text is the assertion message, so a failure names the status.
		for (int code = 0; code < 25; code++) {
			editor.setValue(JobStatus.from_int(code));
			String text = editor.getAsText();
			editor.setAsText(text);
			assertEquals(text, code, ((JobStatus) editor.getValue()).value());
		}
	}

	/** The texts of the labels and fields of an editor, in their order. */
	private static List<String> texts(Component c, List<String> into) {
		if (c instanceof JLabel)
			into.add(((JLabel) c).getText());
		if (c instanceof JTextComponent)
			into.add(((JTextComponent) c).getText());
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				texts(k, into);
		return into;
	}

	@Test
	public void aFullWorkstationClassFilterEditorShowsTheClassName() {
		WkstClassFilter filter = new WkstClassFilter();
		filter.setCpuClassNameFilter("C*");
		// The editor built for the filter must show both the "Workstation class" label and the
		// name pattern.
		List<String> texts = texts(filter.getPropertyEditor(false), new ArrayList<String>());
		assertTrue(texts.toString(), texts.contains("Workstation class") && texts.contains("C*"));
	}

	@Test
	public void aFileFilterEditorAskedForByItsFlagShowsTheFileAndWorkstation() {
		JssFileInstanceFilter filter = new JssFileInstanceFilter();
		filter.setResourceNameFilter("/tmp/a.dat");
		filter.setWorkstationNameFilter("FTA2");
		List<String> texts = texts(filter.getPropertyEditor(false), new ArrayList<String>());
		assertTrue(texts.toString(), texts.contains("/tmp/a.dat") && texts.contains("FTA2"));
	}

	@Test
	public void aWorkstationSearchFilterReadBackKeepsItsCriteria() throws Exception {
		WorkstationAggregateFilter filter = new WorkstationAggregateFilter();
		filter.setNameFilter("FTA*");
		filter.setAggregationState(WorkstationAggregateFilter.WORKSTATION_AND_CLASS);
		filter.setOSTypeFilter(Integer.valueOf(2));
		filter.setCpuTypeFilter(CpuType.CPU_XAGENT);
		// The filter is written to bytes by Java serialization and read back, and every criterion
		// must survive the trip.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(filter);
		out.close();
		WorkstationAggregateFilter read = (WorkstationAggregateFilter) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("FTA*", read.getNameFilter());
		assertEquals(WorkstationAggregateFilter.WORKSTATION_AND_CLASS, read.getAggregationState());
		assertEquals(Integer.valueOf(2), read.getOSTypeFilter());
		// Compared by identity, so the value read back must be the same CpuType instance.
		assertTrue(read.getCpuTypeFilter() == CpuType.CPU_XAGENT);
	}

	@Test
	public void aCopyOfAWorkstationSearchFilterHasItsCriteria() {
		WorkstationAggregateFilter filter = new WorkstationAggregateFilter();
		filter.setNameFilter("FTA*");
		filter.setAggregationState(WorkstationAggregateFilter.CLASS_ONLY);
		filter.setCpuTypeFilter(CpuType.CPU_FTA);
		// makeClone must copy the name, the aggregation state and the workstation type.
		WorkstationAggregateFilter copy = WorkstationAggregateFilter.makeClone(filter);
		assertEquals("FTA*", copy.getNameFilter());
		assertEquals(WorkstationAggregateFilter.CLASS_ONLY, copy.getAggregationState());
		assertTrue(copy.getCpuTypeFilter() == CpuType.CPU_FTA);
	}
}

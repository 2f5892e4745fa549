package com.syrerio.jsc.tws.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.extensions.submit.SubmitAdHocJob;
import com.syrerio.jsc.tws.extensions.submit.SubmitJobStream;

import java.awt.event.ActionEvent;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * What is submitted goes into the engine's plan, and the actions on the plan change what its
 * queries return.
 */
public class PlanActionsTest {

	private JSEngine ivEngine;

	private String ivSuffix;

	@Before
	public void engine() {
		ivEngine = new JSEngine("plan");
		ivSuffix = Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	private EngineServices services() {
		return (EngineServices) ivEngine.getServices();
	}

	private JssJobInstance onlyJob(JssJobInstanceFilter filter) throws Exception {
		Vector found = new Vector();
		services().listJobInstances(filter, found);
		assertEquals(1, found.size());
		return (JssJobInstance) found.elementAt(0);
	}

	@Test
	public void aSubmittedJobIsListedAndCancelRerunAndPriorityChangeIt() throws Exception {
		SubmitAdHocJob job = new SubmitAdHocJob();
		job.setJSEngine(ivEngine);
		job.init();
		job.setName("ADHOC" + ivSuffix);
		job.setCpuName("CPU" + ivSuffix);
		services().addJobInstance(job, job.getIntoId());

		JobInstanceSearchEngine search = new JobInstanceSearchEngine();
		search.setJSEngine(ivEngine);
		JssJobInstanceFilter filter = new JssJobInstanceFilter();
		filter.setCpuNameFilter("CPU" + ivSuffix);
		search.engineSearch("adhoc" + ivSuffix, filter);
		assertEquals(1, search.getRowCount());
		assertEquals("a job submitted alone gets a job stream of its own", "ADHOC" + ivSuffix, search.getValueAt(0, 1));
		filter.setCpuNameFilter("OTHER");
		assertEquals(0, countJobs(filter));
		filter.setCpuNameFilter("CPU" + ivSuffix);

		JssJobInstance listed = onlyJob(filter);
		assertFalse(listed.isCancelled());
		new JssJobInstance.ActionHandler(new JssJobInstance[] { listed }).actionPerformed(new ActionEvent(this, 0,
				"Cancel"));
		assertTrue(onlyJob(filter).isCancelled());
		services().rerunJobInstance(listed.getId(), new com.syrerio.jsc.tws.beans.RerunJob());
		assertFalse(onlyJob(filter).isCancelled());

		listed.setPriority((short) 55);
		services().setJobInstance(listed);
		filter.setJobPriorityCriteria((short) 50, (short) 60);
		assertEquals(55, onlyJob(filter).getPriority());
		filter.setJobPriorityCriteria((short) 0, (short) 40);
		assertEquals(0, countJobs(filter));
	}

	private int countJobs(JssJobInstanceFilter filter) throws Exception {
		Vector found = new Vector();
		services().listJobInstances(filter, found);
		return found.size();
	}

	@Test
	public void aJobSubmittedIntoASubmittedJobStreamJoinsItAndTheStreamKeepsItsNewPriority() throws Exception {
		SubmitJobStream stream = new SubmitJobStream();
		stream.setJSEngine(ivEngine);
		stream.setName("JS" + ivSuffix);
		stream.setJSWorkstationName("CPU" + ivSuffix);
		stream.submitPropertiesOK((com.syrerio.jsc.tws.editors.ScheduledInstanceEditor) null);

		JobStreamInstanceSearchEngine search = new JobStreamInstanceSearchEngine();
		search.setJSEngine(ivEngine);
		search.engineSearch("JS" + ivSuffix, null);
		assertEquals(1, search.getRowCount());
		assertEquals("CPU" + ivSuffix, search.getValueAt(0, 1));

		SubmitAdHocJob job = new SubmitAdHocJob();
		job.setJSEngine(ivEngine);
		job.init();
		job.setName("INTO" + ivSuffix);
		job.setCpuName("CPU" + ivSuffix);
		job.setIntoId(stream.getId());
		services().addJobInstance(job, job.getIntoId());
		JssJobInstanceFilter filter = new JssJobInstanceFilter();
		filter.setJobStreamNameCriteria("JS" + ivSuffix);
		assertEquals("INTO" + ivSuffix, onlyJob(filter).getName());

		stream.setPriority((short) 70);
		services().setJobStreamInstanceOnly(stream);
		JssJobStreamInstanceHeader read = new JssJobStreamInstanceHeader();
		services().getJobStreamInstance(stream.getId(), read);
		assertEquals(70, read.getPriority());
		assertEquals("CPU" + ivSuffix, read.getJSWorkstationName());
	}
}

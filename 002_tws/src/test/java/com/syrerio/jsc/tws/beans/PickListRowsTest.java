package com.syrerio.jsc.tws.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * The rows of the R/3 info package pick list: a job line and an info package line both give the
 * R/3 job name and id that choosing the row puts into the task; a line cut short is dropped.
 */
public class PickListRowsTest {

	@Test
	public void jobAndInfoPackageRowsGiveTheJob() {
		PickListInfoPackages job = new PickListInfoPackages("job \"NIGHTLY RUN\" BATCH 10000001 2026-12-12 10:00:00");
		assertTrue(job.isValid());
		assertEquals("NIGHTLY RUN", job.getJobName());
		assertEquals("10000001", job.getJobId());
		assertEquals("BATCH", job.getUserName());

		PickListInfoPackages pkg = new PickListInfoPackages("infopackage \"SALES LOAD\" \"LOAD SALES\" 10000002");
		assertTrue(pkg.isValid());
		assertEquals("SALES LOAD", pkg.getInfoPackagesName());
		assertEquals("LOAD SALES", pkg.getJobName());
		assertEquals("10000002", pkg.getJobId());
	}

	@Test
	public void rowCutShortIsDropped() {
		assertFalse(new PickListInfoPackages("job \"NIGHTLY RUN\" BATCH").isValid());
		assertFalse(new PickListInfoPackages("infopackage \"SALES LOAD\"").isValid());
	}

	@Test
	public void aPickListFilterCopiedOrReadBackKeepsItsUserAndType() throws Exception {
		PickListFilter filter = new PickListFilter();
		filter.setUserFilter("BATCH");
		filter.setTypePickList(2);
		PickListFilter copy = PickListFilter.makeClone(filter);
		assertEquals("BATCH", copy.getUserFilter());
		assertEquals(2, copy.getTypePickList());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(filter);
		out.close();
		PickListFilter read = (PickListFilter) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("BATCH", read.getUserFilter());
		assertEquals(2, read.getTypePickList());
	}
}

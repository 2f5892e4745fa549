/*
 * Builds resource and workstation filters in memory and reads back what listFilterItems returns:
 * one CORBA Any per criterion that is set. Each item is unpacked with ResourceFilterHelper to
 * check its kind and value, and clones and rollbacks must keep the same criteria.
 */
package com.syrerio.jsc.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.framework.TMF_JSS.ResourceFilter;
import com.syrerio.framework.TMF_JSS.ResourceFilterHelper;
import com.syrerio.framework.runtime.AnyImpl;

import org.junit.Test;
import org.omg.CORBA.Any;

/**
 * The criteria the filters hand to the engine.
 */
public class FiltersTest {

	@Test
	public void resourceInstanceFilterListsOnlyTheCriteriaSet() {
		JssResourceInstanceFilter filter = new JssResourceInstanceFilter();
		// A filter with no criteria set yields an empty array, not null.
		assertEquals(0, filter.listFilterItems().length);

		filter.setResourceNameFilter("TAPE*");
		filter.setWorkstationNameFilter("CPU1");
		// Items come out as AnyImpl; the name criterion comes first and the workstation criterion
		// second, and the workstation's value is read through resourceName().
		Any[] items = filter.listFilterItems();
		assertEquals(2, filter.countFilterItems());
		assertEquals(2, items.length);
		assertTrue(items instanceof AnyImpl[]);
		ResourceFilter name = ResourceFilterHelper.extract(items[0]);
		ResourceFilter workstation = ResourceFilterHelper.extract(items[1]);
		assertEquals(ResourceFilter.RESOURCE_NAME, name.discriminator());
		assertEquals("TAPE*", name.resourceName());
		assertEquals("CPU1", workstation.resourceName());

		// The type criterion added last lands at index 1, between name and workstation, so item
		// order follows the kind of criterion, not the order in which criteria were set.
		filter.setResourceTypeFilter("FILE");
		assertEquals(3, filter.listFilterItems().length);
		assertEquals(ResourceFilter.RESOURCE_TYPE, ResourceFilterHelper.extract(filter.listFilterItems()[1]).discriminator());
	}

	@Test
	public void aCloneHasTheSameCriteria() {
		JssResourceInstanceFilter filter = new JssResourceInstanceFilter();
		filter.setResourceNameFilter("R1");
		filter.setResourceTypeFilter("LOGICAL");
		// The test expects the clone to keep both criteria, reading the type back through getType.
		JssResourceInstanceFilter copy = JssResourceInstanceFilter.makeClone(filter);
		assertEquals("R1", copy.getResourceNameFilter());
		assertEquals("LOGICAL", copy.getType());
		assertEquals(2, copy.countFilterItems());
	}

	@Test
	public void workstationFilterEditsRollBack() {
		// The rollback must restore "CPU*", the value present when settings were saved.
		JssWorkstationFilter filter = new JssWorkstationFilter();
		assertEquals(0, filter.listFilterItems().length);
		filter.setWorkstationNameFilter("CPU*");
		filter.saveSettings();
		filter.setWorkstationNameFilter("OTHER");
		filter.rollbackSettings();
		assertEquals("CPU*", ResourceFilterHelper.extract(filter.listFilterItems()[0]).resourceName());
	}
}

/*
 * Writes trace records into a byte stream and expects only the record whose component and type are
 * both switched on. The exit record's type was never enabled. b( ) names COMP_NULL rather than the
 * created component. c( ) comes after its component is switched off.
 */
package com.syrerio.uif.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class UFTraceBeanTest
{
	@Test
	public void writesOnlyTheComponentsAndTypesSwitchedOn()
	{
		UFTraceBean uftb = new UFTraceBean("Test", true, "A test bean");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		uftb.setTraceOutputStream(out);
		int comp = uftb.createTraceComponent("Test", true, "The test component");
		uftb.makeTypeTracing(UFTraceBean.TYPE_METHOD_ENTRY, true);
		// Puts the component's name in brackets before the text, as in "[Test]".
		uftb.setPrintComponentText(true);

		uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, comp, UFTraceBean.TYPE_METHOD_ENTRY, "a( )");
		uftb.traceRecord(UFTraceBean.PREFIX_EXIT, comp, UFTraceBean.TYPE_METHOD_EXIT, "a( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, UFTraceBean.COMP_NULL, UFTraceBean.TYPE_METHOD_ENTRY, "b( )");
		uftb.makeComponentTracing(comp, false);
		uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, comp, UFTraceBean.TYPE_METHOD_ENTRY, "c( )");

		assertEquals("[Test] Entering a( )" + System.lineSeparator(), out.toString());
	}
}

package com.syrerio.jsc.tws.beans;

import static org.junit.Assert.assertEquals;

import com.syrerio.Maestro.Database;
import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.Maestro.Prompt;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.MaestroServices;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Definitions sent to the engine are kept: listed back by pattern, in the database and in the
 * plan, read back and deleted.
 */
public class EngineDefinitionsTest {

	private JSEngine ivEngine;

	private String ivSuffix;

	@Before
	public void engine() {
		ivEngine = new JSEngine("definitions");
		ivSuffix = Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	private Database database() {
		return DatabaseHelper.narrow(ivEngine.getServices().getDatabaseRep());
	}

	@Test
	public void aPromptIsListedByPatternInTheDatabaseAndThePlanUntilDeleted() throws Exception {
		Prompt prompt = new Prompt();
		prompt.name = "TAPE" + ivSuffix;
		prompt.description = "Is the tape mounted?";
		String id = MaestroServices.addPrompt(database(), prompt);

		PromptInstanceSearchEngine search = new PromptInstanceSearchEngine(false);
		search.setJSEngine(ivEngine);
		search.engineSearch("tape" + ivSuffix + "*", null);
		assertEquals(1, search.getRowCount());
		assertEquals("Is the tape mounted?", search.getValueAt(0, 1));

		EngineServices services = (EngineServices) ivEngine.getServices();
		Vector found = new Vector();
		services.listPrompts("TAPE" + ivSuffix, found);
		assertEquals(1, found.size());
		MaestroServices.removePrompt(database(), id);
		found.clear();
		services.listPrompts("TAPE" + ivSuffix, found);
		assertEquals(0, found.size());
	}

	@Test
	public void aWindowsUserStoredIsReadBackAndListedInThePlan() throws Exception {
		NTUser user = new NTUser();
		user.setJSEngine(ivEngine);
		user.setName("u" + ivSuffix);
		user.setDomain("CORP");
		user.setWorkstation("WIN" + ivSuffix);
		user.setPassword("secret");
		user.setConfirmationPassword("secret");
		user.store();

		NTUser read = new NTUser();
		read.setJSEngine(ivEngine);
		read.setID(user.getID());
		read.fetch();
		assertEquals("u" + ivSuffix, read.getName());
		assertEquals("WIN" + ivSuffix, read.getWorkstation());

		NTUserInstanceSearchEngine search = new NTUserInstanceSearchEngine();
		search.setJSEngine(ivEngine);
		search.engineSearch("corp\\U" + ivSuffix, null);
		assertEquals(1, search.getRowCount());
		search.engineSearch("other\\U" + ivSuffix, null);
		assertEquals(0, search.getRowCount());
	}
}

package com.syrerio.jsc.tws.editors;

import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.wam.PropertiesFrame;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.R3BatchOutputBuffer;
import com.syrerio.jsc.tws.util.R3BatchSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Window of the details of an SAP BW InfoPackage that an R3BATCH task runs: its info cubes, its
 * destination options and its third party selections, asked of the R/3 system through the
 * "infopackages" batch task. Its answer holds entries that start with "cube", "dest", "third" or,
 * when it fails, "error".
 */
public class R3JobInfoPackageDetails extends PropertiesFrame {

	/** Number of the R/3 batch task that reads InfoPackages. */
	private static final int INFOPACKAGES_TASK = 18;

	public static final String KEYWORD_CUBE = "cube";
	public static final String KEYWORD_DESTINATION = "dest";
	public static final String KEYWORD_THIRD_PARTY = "third";
	public static final String KEYWORD_ERROR = "error";

	private static final ResourceBundle NLS_RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	private static final ResourceBundle NLS_MESSAGES =
			ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	private final String ivInfoPackageName;
	private JSEngine ivEngine = null;
	private final Vector ivCubes = new Vector();
	private final Vector ivDestinations = new Vector();
	private final Vector ivThirdParties = new Vector();
	/**
	 * Error entries keep their keyword; a failed read adds its message here instead.
	 */
	private final Vector ivErrors = new Vector();

	/**
	 * @param parent the properties window of the task
	 * @param infoPackageName the name of the InfoPackage
	 */
	public R3JobInfoPackageDetails(PropertiesFrame parent, String infoPackageName) {
		super();
		ivInfoPackageName = infoPackageName;
		// With no parent, the window keeps its default place.
		if (parent != null)
			setLocationRelativeTo(parent);
	}

	public void setEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/** Asks the R/3 system for the InfoPackage of the task and shows it; a failure is told. */
	public void initDialog(R3BATCH task) {
		// The task needs the engine before the request buffer is built from it.
		task.setEngine(ivEngine);
		R3BatchOutputBuffer request = R3BatchOutputBuffer.createBuffer(task);
		// The request holds two structures in this order: the logon info with the task's job name,
		// then the InfoPackage name.
		request.newStructure("logoninfo");
		request.append(task.getJobName());
		request.newStructure("infopackage");
		request.append(ivInfoPackageName);
		readAnswer(R3BatchSession.sendDataWithResponse(request, INFOPACKAGES_TASK));
		// An answer with no destination entry counts as a failure even without an error entry;
		// errors are shown as the printed list of their entries.
		if (!ivErrors.isEmpty() || ivDestinations.isEmpty()) {
			String text = ivErrors.isEmpty() ? NLS_MESSAGES.getString("GJS2031E") : ivErrors.toString();
			new JcMessageService().showMessage("GJS0054E", "com.syrerio.jsc.resources.JSBaseMessages", true,
					new String[] { text });
			// On failure the window is disposed without ever being shown.
			dispose();
			return;
		}
		// Each tab is built only from the entries of its own keyword, with the keyword already cut
		// off.
		R3JobInfoCubesLayoutPanel cubes = new R3JobInfoCubesLayoutPanel(ivEngine);
		cubes.setBean(task);
		cubes.buildEditor(ivCubes);
		addTabs(NLS_RESOURCES.getString("InfoCubes.Tab"), cubes, "R3JobInfoPackageCubes");
		R3JobInfoDestinationLayoutPanel destination = new R3JobInfoDestinationLayoutPanel(ivEngine);
		destination.setBean(task);
		destination.buildEditor(ivDestinations);
		addTabs(NLS_RESOURCES.getString("Destination.Tab"), destination, "R3JobInfoPackageDestination");
		R3JobThirdPartyLayoutPanel thirdParty = new R3JobThirdPartyLayoutPanel(ivEngine);
		thirdParty.setBean(task);
		thirdParty.buildEditor(ivThirdParties);
		addTabs(NLS_RESOURCES.getString("ThirdParty.Tab"), thirdParty, "R3JobInfoPackageThirdParty");
		setTitle(ivInfoPackageName);
		createButtonPanel(0);
		pack();
		setVisible(true);
	}

	/**
	 * Sorts the entries of the answer, split on '%', by their keyword; the rest of an entry,
	 * after the keyword, holds its fields, each a space, a four-digit length and the text.
	 */
	void readAnswer(BufferedReader reader) {
		// Lines are joined with no separator, so an entry may run over a line break; only '%'
		// divides entries.
		StringBuffer answer = new StringBuffer();
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				answer.append(line);
			reader.close();
		} catch (IOException e) {
			ivErrors.addElement(e.getMessage());
		}
		// The tokenizer skips empty entries between two '%'. An entry that starts with none of the
		// keywords is dropped. For example, "cube 0004ZSAL" adds " 0004ZSAL" to the cubes, while
		// an error entry is kept whole.
		StringTokenizer entries = new StringTokenizer(answer.toString(), "%");
		while (entries.hasMoreTokens()) {
			String entry = entries.nextToken();
			if (entry.startsWith(KEYWORD_CUBE))
				ivCubes.addElement(entry.substring(KEYWORD_CUBE.length()));
			else if (entry.startsWith(KEYWORD_DESTINATION))
				ivDestinations.addElement(entry.substring(KEYWORD_DESTINATION.length()));
			else if (entry.startsWith(KEYWORD_THIRD_PARTY))
				ivThirdParties.addElement(entry.substring(KEYWORD_THIRD_PARTY.length()));
			else if (entry.startsWith(KEYWORD_ERROR))
				ivErrors.addElement(entry);
		}
	}
}

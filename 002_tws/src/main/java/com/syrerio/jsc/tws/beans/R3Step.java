package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.AbstractParser;
import com.syrerio.jsc.tws.util.ElementException;
import com.syrerio.jsc.tws.util.R3BatchOutputBuffer;

import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

/**
 * One step of an R/3 job: an ABAP program with its variant, or an external program with its
 * parameter, run under an R/3 user, with the print options. The R/3 system sends and takes a
 * step as an "aprog" or "eprog" structure whose fields are: step number, program name, variant
 * or parameter, user, host, copies, printer, lines, columns, print now (X), recipient and wait
 * for the external program (X).
 */
public class R3Step extends JssModelComp {

	/**
	 * Holds the texts of the two step types. getType and setType compare against them.
	 */
	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private static final String APROG = "aprog";

	private static final String EPROG = "eprog";

	/**
	 * The only value read as true for the print now and wait flags, and the one written for true.
	 */
	private static final String YES = "X";

	private R3BATCH ivR3TaskBean;

	private boolean ivAbap = true;

	private boolean ivValid = true;

	private String ivJobName = "";

	private String ivUserName = "";

	private String ivVarParam = "";

	private String ivHost = "";

	private String ivCopies = "";

	private String ivPrintDest = "";

	private String ivListLine = "";

	private String ivNumCols = "";

	private boolean ivPrintImmed = false;

	private String ivRecipient = "";

	private boolean ivJobWait = false;

	public R3Step() {
		super();
	}

	/**
	 * A step as the R/3 system sent it; a record that is no step leaves the step invalid.
	 */
	public R3Step(String record) {
		// The step starts with the field defaults. Only the fields found in the record overwrite
		// them.
		this();
		final String[][] read = new String[1][];
		final String[] kind = new String[1];
		try {
			new AbstractParser() {
				protected void handleStructure(String name, String fields) throws ElementException {
					// Only the first aprog or eprog structure counts; any later one is ignored.
					if (read[0] == null && (APROG.equals(name) || EPROG.equals(name))) {
						kind[0] = name;
						read[0] = parseFields(fields);
					}
				}
			}.parse(record.startsWith("%") ? record : "%" + record);
		} catch (ElementException e) {
			// A parse error discards even a structure already read, so the step becomes invalid.
			read[0] = null;
		}
		String[] f = read[0];
		// Field 0, the step number, is not kept. A step needs field 1, the program name, and it
		// must not be empty.
		if (f == null || f.length < 2 || f[1].length() == 0) {
			ivValid = false;
			return;
		}
		// kind is set together with read, so it is never null here.
		ivAbap = APROG.equals(kind[0]);
		ivJobName = f[1];
		ivVarParam = field(f, 2);
		ivUserName = field(f, 3);
		ivHost = field(f, 4);
		ivCopies = field(f, 5);
		ivPrintDest = field(f, 6);
		ivListLine = field(f, 7);
		ivNumCols = field(f, 8);
		// Any value other than "X", including an empty or absent field, reads as false.
		ivPrintImmed = YES.equals(field(f, 9));
		ivRecipient = field(f, 10);
		ivJobWait = YES.equals(field(f, 11));
	}

	private static String field(String[] f, int i) {
		// Missing trailing fields read as "". For example, a record of three fields leaves the
		// user and everything after it empty.
		return i < f.length ? f[i] : "";
	}

	public boolean isValid() {
		return ivValid;
	}

	public boolean isAbap() {
		return ivAbap;
	}

	/**
	 * @return the shown type: the external program text, or the ABAP one
	 */
	public String getType() {
		return ivAbap ? NLS.getString("Steptab.ABAP") : NLS.getString("Steptab.EXTERNAL");
	}

	public void setType(String type) {
		String old = getType();
		// Any text other than the external one, null included, makes the step ABAP.
		ivAbap = !NLS.getString("Steptab.EXTERNAL").equals(type);
		changeListeners.firePropertyChange("Type", old, getType());
	}

	public R3BATCH getR3TaskBean() {
		return ivR3TaskBean;
	}

	public void setR3TaskBean(R3BATCH task) {
		ivR3TaskBean = task;
		// A step that already has an engine keeps it. Otherwise it takes the task's engine.
		if (task != null && getJSEngine() == null) {
			setJSEngine(task.getEngine());
		}
	}

	/**
	 * @return this step, the one whose variants are looked at
	 */
	public R3Step getViewStep() {
		return this;
	}

	public String getJobName() {
		return ivJobName;
	}

	public void setJobName(String v) throws PropertyVetoException {
		String old = ivJobName;
		// The change is vetoed first. A veto leaves the old name in place.
		vetoListeners.fireVetoableChange("JobName", old, v);
		// null is stored as "", but the veto event has already seen the null.
		ivJobName = v == null ? "" : v;
		changeListeners.firePropertyChange("JobName", old, ivJobName);
	}

	public String getUserName() {
		return ivUserName;
	}

	public void setUserName(String v) {
		ivUserName = v == null ? "" : v;
	}

	public String getVarParam() {
		return ivVarParam;
	}

	public void setVarParam(String v) {
		ivVarParam = v == null ? "" : v;
	}

	public String getHost() {
		return ivHost;
	}

	public void setHost(String v) {
		ivHost = v == null ? "" : v;
	}

	public String getCopies() {
		return ivCopies;
	}

	public void setCopies(String v) {
		ivCopies = v == null ? "" : v;
	}

	public String getPrintDest() {
		return ivPrintDest;
	}

	public void setPrintDest(String v) {
		ivPrintDest = v == null ? "" : v;
	}

	public String getListLine() {
		return ivListLine;
	}

	public void setListLine(String v) {
		ivListLine = v == null ? "" : v;
	}

	public String getNumCols() {
		return ivNumCols;
	}

	public void setNumCols(String v) {
		ivNumCols = v == null ? "" : v;
	}

	public boolean getPrintImmed() {
		return ivPrintImmed;
	}

	public void setPrintImmed(boolean v) {
		ivPrintImmed = v;
	}

	public String getRecipient() {
		return ivRecipient;
	}

	public void setRecipient(String v) {
		ivRecipient = v == null ? "" : v;
	}

	public boolean getJobWait() {
		return ivJobWait;
	}

	public void setJobWait(boolean v) {
		ivJobWait = v;
	}

	private String[] progFields(Integer number) {
		// The order here must match the field order of the aprog and eprog structures that the
		// constructor reads. A null number is written as "0".
		return new String[] { number == null ? "0" : number.toString(), ivJobName, ivVarParam, ivUserName, ivHost,
				ivCopies, ivPrintDest, ivListLine, ivNumCols, ivPrintImmed ? YES : "", ivRecipient,
				ivJobWait ? YES : "" };
	}

	private String[] logonFields() {
		// Without a task bean the workstation is empty and the step's own user is sent. With a
		// task bean, both come from the task.
		return new String[] { ivR3TaskBean == null ? "" : ivR3TaskBean.getCpuName(),
				ivR3TaskBean == null ? ivUserName : ivR3TaskBean.getUserName() };
	}

	public String makeAprog(Integer number) {
		return R3BATCH.makeStructure(APROG, progFields(number));
	}

	public void makeAprog(R3BatchOutputBuffer buffer, Integer number) {
		R3BATCH.appendStructure(buffer, APROG, progFields(number));
	}

	public String makeEprog(Integer number) {
		return R3BATCH.makeStructure(EPROG, progFields(number));
	}

	public void makeEprog(R3BatchOutputBuffer buffer, Integer number) {
		R3BATCH.appendStructure(buffer, EPROG, progFields(number));
	}

	public String makeLogonInfo() {
		return R3BATCH.makeStructure("logon", logonFields());
	}

	/**
	 * Writes the logon structure into a buffer.
	 */
	public void makeLogonInfoHelp(R3BatchOutputBuffer buffer) {
		R3BATCH.appendStructure(buffer, "logon", logonFields());
	}

	/**
	 * Writes the variant structure: the program and the variant name.
	 */
	public void makeVariant(R3BatchOutputBuffer buffer, String variantName) {
		// The fields are the program, which is the step's job name, and the given variant name.
		R3BATCH.appendStructure(buffer, "variant", new String[] { ivJobName, variantName });
	}
}

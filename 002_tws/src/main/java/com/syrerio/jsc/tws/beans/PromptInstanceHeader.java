package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.editors.PromptStatusPropertyEditor;

/**
 * A prompt of the plan: its name, text, number and status (0 not asked, 1 asked, 2 answered yes,
 * 3 answered no, as PromptStatusPropertyEditor numbers them).
 */
public class PromptInstanceHeader extends MaeBaseHeader {

	private String ivPromptText = EMPTY;

	private short ivNumber = 0;

	private int ivStatus = PromptStatusPropertyEditor.NOT_ASKED;

	private String ivWorkstation = EMPTY;

	public void init(String id, String name, String text, short number, int status, String workstation) {
		// Null texts are stored as EMPTY; the number and status are taken as given.
		ivId = id == null ? EMPTY : id;
		ivName = name == null ? EMPTY : name;
		ivPromptText = text == null ? EMPTY : text;
		ivNumber = number;
		ivStatus = status;
		ivWorkstation = workstation == null ? EMPTY : workstation;
	}

	public String getPromptText() {
		return ivPromptText;
	}

	public short getNumber() {
		return ivNumber;
	}

	public int getStatus() {
		return ivStatus;
	}

	public String getWorkstation() {
		return ivWorkstation;
	}

	/**
	 * @return the text shown for a prompt status
	 */
	public static String getPromptStatusAsString(int status) {
		if (status == PromptStatusPropertyEditor.ASKED) {
			return PromptStatusPropertyEditor.ASKED_TEXT;
		}
		if (status == PromptStatusPropertyEditor.YES) {
			return PromptStatusPropertyEditor.ANSWERED_YES_TEXT;
		}
		if (status == PromptStatusPropertyEditor.NO) {
			return PromptStatusPropertyEditor.ANSWERED_NO_TEXT;
		}
		return PromptStatusPropertyEditor.NOT_ASKED_TEXT;
	}
}

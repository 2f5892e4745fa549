/*
 * Builds the byte payload that R3BatchConnection sends to SAP. append writes length-prefixed
 * fields in the buffer's codepage, and newStructure writes a named structure marker and counts it.
 * getBytes then wraps all of this with a "%mrc " header, the four-digit structure count, the
 * version length and version, and a trailing newline. The createBuffer factories choose UTF-8 when
 * the session supports it and otherwise use the JVM's file.encoding property. The accessors hand
 * the engine, CPU name and CPU id of the held R3BATCH to the connection.
 */
package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.tasks.R3BATCH;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class R3BatchOutputBuffer {
	protected ByteArrayOutputStream ivBuffer = null;

	private String ivCodepage = null;
	
	private R3BATCH ivR3BATCH = null;

	// number of structures started with newStructure
	private int ivStructureCounter = 0;

	private static final int START_BUFFER_DIMESION = 255;

	private static final byte[] HEADER = "%mrc ".getBytes();

	private static final byte[] TAIL = "\n".getBytes();
	
	private static String UTF8 = "UTF-8";
	
	private static String FILE_ENCODING = "file.encoding";
	
	private static String CP1252 = "Cp1252";

	/**
	 * Constructor
	 * 
	 * @param codepage
	 *            buffer codepage
	 * @param r3batch
	 */
	protected R3BatchOutputBuffer(String codepage, R3BATCH r3batch) {
		ivBuffer = new ByteArrayOutputStream(START_BUFFER_DIMESION);
		ivCodepage = codepage;
		ivR3BATCH = r3batch;
	}

	/**
	 * @throws UnsupportedEncodingException
	 */
	private byte[] getLengthBytes(int length) throws UnsupportedEncodingException {
		// the length is written as four digits, padded with zeros
		String temp = "" + length + "";
		// Pads to exactly four digits, so 7 becomes "0007" and 123 becomes "0123". Values of 10000
		// or more reach the default branch, whose error() result is discarded, so they are
		// returned unpadded.
		switch (temp.length()) {
		case 1: {
			temp = "000" + temp;
			break;
		}
		case 2: {
			temp = "00" + temp;
			break;
		}
		case 3: {
			temp = "0" + temp;
			break;
		}
		case 4: {
			break;
		}
		default: {
			error();
			break;
		}
		}
		return temp.getBytes();
	}

	private String error() {
		return "";
	}
	
	public JSEngine getEngine() {
		return ivR3BATCH.getEngine();
	}

	public String getCpuSapName() {
		return ivR3BATCH.getCpuName();
	}
	
	public String getCpuHostId() {
		return ivR3BATCH.getCpuId();
	}
	
	public R3BATCH getR3BATCH() {
		return ivR3BATCH;
	}	
	
	public void append(String data) {
		try {
			// an empty string is sent as a single blank
			if ("".equals(data)) {
				// The recursive call writes a single blank instead, which becomes "0001" followed
				// by a space in UTF-8 or any single-byte codepage.
				append(" ");
			}
			else {
				byte[] bs = data.getBytes(ivCodepage);
				// get the actual number of bytes just written
				int length = bs.length;
				// The prefix counts encoded bytes, not characters. For example, "é" in UTF-8 is
				// two bytes and gets the prefix "0002".
				byte[] lengthBytes = getLengthBytes(length);
				ivBuffer.write(lengthBytes, 0, lengthBytes.length);
				ivBuffer.write(bs, 0, length);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void newStructure(String xmlName) {
		try {
			// Structure markers have no length prefix: a newline, "%", the name, then a blank. The
			// counter only increases if encoding and writing succeed.
			byte[] bs = ("\n%" + xmlName + " ").getBytes(ivCodepage);
			int length = bs.length;
			ivBuffer.write(bs, 0, length);
			ivStructureCounter++;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public byte[] getBytes() {
		// construct the entire buffer
		// <HEADER><STRUCT_COUNTER><VERSION_LENGTH><VERSION><BUFFER><TAIL>
		byte[] buffer = null;
		try {
			byte[] integerBytes = getLengthBytes(ivStructureCounter);
			// The version length counts characters, but the next line encodes the version with the
			// platform default charset rather than ivCodepage.
			byte[] versionLengthBytes = getLengthBytes(R3BATCH.getVersion().length());
			byte[] versionBytes = R3BATCH.getVersion().getBytes();
			byte[] bufferBytes = ivBuffer.toByteArray();
			int index = 0;
			buffer = new byte[HEADER.length + integerBytes.length
					+ versionLengthBytes.length + versionBytes.length
					+ bufferBytes.length + TAIL.length];
			// add the %mrc id at the beginning
			System.arraycopy(HEADER, 0, buffer, index, HEADER.length);
			index += HEADER.length;
			// add the number of structure
			System.arraycopy(integerBytes, 0, buffer, index,
					integerBytes.length);
			index += integerBytes.length;
			// add the length of the version
			System.arraycopy(versionLengthBytes, 0, buffer, index,
					versionLengthBytes.length);
			index += versionLengthBytes.length;
			// add the version
			System.arraycopy(versionBytes, 0, buffer, index,
					versionBytes.length);
			index += versionBytes.length;
			System.arraycopy(bufferBytes, 0, buffer, index, bufferBytes.length);
			index += bufferBytes.length;
			System.arraycopy(TAIL, 0, buffer, index, TAIL.length);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// This is null only if an exception occurs before the array is allocated.
		return buffer;
	}

	public static R3BatchOutputBuffer createBuffer(String cpuName,
			String fileName) {
		R3BatchOutputBuffer buffer = null;
		R3BATCH r3b = null;
		R3BatchSession session = R3BatchSession.getSession(cpuName, fileName);
		r3b = new R3BATCH();
		if (session.supportsUTF8()) {
			buffer = new R3BatchOutputBuffer(UTF8, r3b);
		}
		else {
			// When UTF-8 is not supported, the JVM's default file encoding is used as the
			// codepage.
			String encoding = System.getProperty(FILE_ENCODING);
			buffer = new R3BatchOutputBuffer(encoding, r3b);
		}
		return buffer;
	}
		
	public static R3BatchOutputBuffer createBuffer(String cpuName) {
		R3BatchOutputBuffer buffer = null;
		R3BATCH r3b = null;
		// This overload passes the Cp1252 constant where the other passes a file name.
		R3BatchSession session = R3BatchSession.getSession(cpuName, CP1252);
		r3b = new R3BATCH();
		if (session.supportsUTF8()) {
			buffer = new R3BatchOutputBuffer(UTF8, r3b);
		}
		else {
			String encoding = System.getProperty(FILE_ENCODING);
			buffer = new R3BatchOutputBuffer(encoding, r3b);
		}
		return buffer;
	}
	
	public static R3BatchOutputBuffer createBuffer(R3BATCH r3b) {
		R3BatchOutputBuffer buffer = null;
		R3BatchSession session = R3BatchSession.getSession(r3b);
		// Only this factory checks the session for null. A missing session falls back to the
		// file.encoding codepage.
		if ((session != null) && (session.supportsUTF8())) {
			buffer = new R3BatchOutputBuffer(UTF8, r3b);
		}
		else {
			String encoding = System.getProperty(FILE_ENCODING);
			buffer = new R3BatchOutputBuffer(encoding, r3b);
		}
		return buffer;
	}	
}

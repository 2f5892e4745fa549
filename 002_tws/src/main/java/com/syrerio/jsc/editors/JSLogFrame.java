package com.syrerio.jsc.editors;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.JssJobInstance;
import com.syrerio.jsc.util.widgets.JSStatusBar;

/**
 * The window of the output (the log) of a job of the plan. The output comes through an I/O
 * channel: {@link #run()} (in its own thread) asks the engine to send it on the channel's key,
 * and {@link #closeiom()} reads it into the text area.
 */
public abstract class JSLogFrame implements Runnable {

	protected static final ResourceBundle BASE_RES =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	protected JssJobInstance ivJssJobInstance;
	/** The number of the job's run whose output is shown. */
	protected String numberID;
	/** The key of the channel the output comes through. */
	protected byte[] iomKey;
	protected iom outputChannel;
	/** The bytes received last. */
	protected byte[] fileBuffer;
	protected JFrame ivFrame;
	protected JPanel ivMainPanel;
	protected JTextArea textArea;
	protected JSStatusBar ivStatus;

	/**
	 * Opens the window on the output of the run of the job, and reads it.
	 */
	public void open(JssJobInstance job, String runNumber, String title) {
		ivJssJobInstance = job;
		numberID = runNumber;
		textArea = new JTextArea(25, 80);
		textArea.setEditable(false);
		ivStatus = new JSStatusBar("");
		ivMainPanel = new JPanel(new BorderLayout());
		ivMainPanel.add(new JScrollPane(textArea), BorderLayout.CENTER);
		ivMainPanel.add(ivStatus, BorderLayout.SOUTH);
		ivFrame = new JFrame(title);
		ivFrame.getContentPane().add(ivMainPanel);
		ivFrame.pack();
		ivFrame.setVisible(true);
		ivStatus.startAnimation();
		try {
			// The channel and its key must exist before the thread starts, because run() asks for
			// the output on that key.
			outputChannel = new iom();
			iomKey = outputChannel.getKey();
			setEnabledLoading(true);
			// The request runs in its own thread while this thread opens the channel and then
			// reads from it.
			new Thread(this).start();
			outputChannel.open();
		} catch (Exception e) {
			// Any failure while setting up ends here. The status shows the message and the output
			// is not read.
			ivStatus.stopAnimation();
			ivStatus.setCaption(e.getMessage());
			return;
		}
		// Reached only when the channel opened. The read happens on the thread that called open.
		closeiom();
	}

	/** Shows whether the output is being loaded. */
	protected void setEnabledLoading(boolean loading) {
		if (ivFrame != null)
			ivFrame.setCursor(loading ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
	}

	/** Reads the output from the channel into the text area, then closes the channel. */
	protected abstract void closeiom();
}

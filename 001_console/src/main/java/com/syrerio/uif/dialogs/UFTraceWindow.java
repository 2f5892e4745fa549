package com.syrerio.uif.dialogs;

import com.syrerio.uif.controls.UFFrame;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A window that shows trace records: what is written to its print stream is appended to the
 * text of the trace window last created.
 */
public class UFTraceWindow extends UFFrame
{
	private static JTextArea cvTextArea = null;
	private static PrintStream cvPrintStream = null;

	public UFTraceWindow(String title)
	{
		setTitle(title);
		JTextArea area = new JTextArea();
		area.setEditable(false);
		area.setFont(new Font("Monospaced", Font.PLAIN, 12));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
		// The window created last takes over the stream. Earlier windows receive no more text.
		synchronized (UFTraceWindow.class)
		{
			cvTextArea = area;
		}
	}

	/**
	 * Returns the stream whose text goes to the trace window.
	 */
	public static synchronized PrintStream getPrintStream()
	{
		if (cvPrintStream == null)
		{
			cvPrintStream = new PrintStream(new OutputStream() {
				private ByteArrayOutputStream ivLine = new ByteArrayOutputStream();

				public synchronized void write(int b)
				{
					ivLine.write(b);
					// Text is held until a newline. PrintStream's autoflush on println also
					// flushes here.
					if (b == '\n')
						flush();
				}

				public synchronized void flush()
				{
					final String text = ivLine.toString();
					ivLine.reset();
					// Text written while no window exists is discarded, because the buffer is
					// reset before this check.
					final JTextArea area = cvTextArea;
					if (area != null && text.length() > 0)
						SwingUtilities.invokeLater(new Runnable() {
							public void run()
							{
								area.append(text);
							}
						});
				}
			}, true);
		}
		return cvPrintStream;
	}
}

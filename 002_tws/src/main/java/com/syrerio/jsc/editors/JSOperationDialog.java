package com.syrerio.jsc.editors;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The progress of a run of operations (deleting several objects, say): the operation going
 * on, a bar of the operations done, and a Stop button. The run closes it with
 * {@link #stopProgressOperations()}; {@link #stopped()} tells whether the user stopped it.
 */
public class JSOperationDialog extends JDialog {

	private static final ResourceBundle RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	private JProgressBar ivProgress = new JProgressBar();
	private JLabel ivOperation = new JLabel(" ");
	/**
	 * Volatile because the Stop button sets it on the event thread, while the run may read
	 * stopped() from another thread.
	 */
	private volatile boolean ivStopped = false;

	public JSOperationDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		// The frame's close box does nothing; only Stop or the run closes the dialog.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(ivOperation, BorderLayout.NORTH);
		ivProgress.setStringPainted(true);
		content.add(ivProgress, BorderLayout.CENTER);
		JButton stop = new JButton(RESOURCES.getString("Stop.BUTTON"));
		stop.addActionListener(e -> {
			ivStopped = true;
			stopProgressOperations();
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(stop);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Starts a run of the number of operations. */
	public void initProgressOperations(int count) {
		ivProgress.setMinimum(0);
		ivProgress.setMaximum(count);
		ivProgress.setValue(0);
		// Clears a Stop left over from an earlier run.
		ivStopped = false;
	}

	/** Shows the operation going on. */
	public void operationStarted(final String text) {
		// Queued on the event thread, so the run may call this from any thread.
		SwingUtilities.invokeLater(() -> ivOperation.setText(text));
	}

	/** Counts an operation done. */
	public void operationCompleted() {
		// The increments run one by one on the event thread, so none is lost.
		SwingUtilities.invokeLater(() -> ivProgress.setValue(ivProgress.getValue() + 1));
	}

	/** Closes the dialog. */
	public void stopProgressOperations() {
		// Queued like the updates above, so the dialog closes after the updates already posted.
		SwingUtilities.invokeLater(() -> {
			setVisible(false);
			dispose();
		});
	}

	/** Whether the user stopped the run. */
	public boolean stopped() {
		return ivStopped;
	}
}

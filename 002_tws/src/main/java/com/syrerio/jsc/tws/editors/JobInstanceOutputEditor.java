/*
 * Shows a job instance's output in a read-only text area, streamed from the engine over an iom
 * channel. The constructor builds and shows the dialog, then calls openiom and closeiom on its own
 * thread. openiom creates the channel, takes its key and starts a thread whose run asks the plan
 * to send the output of instance ivId to that key. closeiom reads the channel until receive
 * returns null and splits the bytes into lines. The constructor therefore returns only after the
 * whole output has been read or the reading has failed.
 */
package com.syrerio.jsc.tws.editors;

import com.ibm.log.Level;
import com.syrerio.Maestro.PlanHelper;
import com.syrerio.framework.TMF_JSS.Plan;
import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.util.widgets.JSStatusBar;
import com.syrerio.uif.core.UFView;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/*
 * JobInstanceOutputEditor
 * 
 * It displays the JOB output in a text area.
 */

public class JobInstanceOutputEditor extends JSPropDialog implements Runnable {
    private JSEngine ivEngine = null;
    private JFrame ivFrame = null;
    private UFView ivView = null;
    private JSStatusBar ivStatus = null;
    private JTextArea textArea = null;
    private JPanel panel = null;
    private String ivId = null;
    private String ivName = null;
    private static ListResourceBundle nlsMaestro = (ListResourceBundle) ResourceBundle
            .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    private static ListResourceBundle nlsMaestroMessages = (ListResourceBundle) ResourceBundle
            .getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
    private iom outputChannel = null;
    /**
     * Key taken in openiom before the request thread starts, so run sees it already set.
     */
    private byte iomKey[];
    private byte fileBuffer[];
    private java.io.File localFile = new java.io.File("C://stdlist");

    public JobInstanceOutputEditor(JFrame frame, JSEngine engine, UFView uView,
            String id) {
        super(frame, false, "JssJobInstance");
        ivFrame = frame;
        ivEngine = engine;
        ivView = uView;
        ivId = id;
        setTitle(nlsMaestro.getString("JobInstanceJobOutput.TITLE"));
        // The wait cursor on the parent frame covers the whole blocking read and is put back at
        // the end of the constructor.
        ivFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        //build the dialog UI

        GridBagLayout ivLayout = new GridBagLayout();
        GridBagConstraints ivConstraints = new GridBagConstraints();
        panel = new JPanel();
        panel.setLayout(ivLayout);
        textArea = new JTextArea(80, 25);
        textArea.setEditable(false);
        JScrollPane jsp = new JScrollPane(textArea);
        jsp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jsp.setPreferredSize(new Dimension(500, 350));
        jsp.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createCompoundBorder(BorderFactory.createTitledBorder(nlsMaestro
                        .getString("Output.TITLE")), BorderFactory
                        .createEmptyBorder(5, 5, 5, 5)), jsp.getBorder()));
        // The text area sits in cell (1,0) with both weights at 1.0 and fill BOTH, so it takes all
        // extra space when the resizable dialog grows; the status bar below it spans two columns
        // and stretches only horizontally.
        ivConstraints.gridx = 1;
        ivConstraints.gridy = 0;
        ivConstraints.fill = GridBagConstraints.BOTH;
        ivConstraints.weightx = 1.0;
        ivConstraints.weighty = 1.0;
        ivConstraints.insets = new Insets(0, 0, 0, 0);
        ivLayout.setConstraints(jsp, ivConstraints);
        panel.add(jsp);
        // status bar panel
        ivStatus = new JSStatusBar("");
        ivConstraints.gridx = 0;
        ivConstraints.gridy = 1;
        ivConstraints.gridwidth = 2;
        ivConstraints.weightx = 0.0;
        ivConstraints.weighty = 0.0;
        ivConstraints.fill = GridBagConstraints.HORIZONTAL;
        ivConstraints.insets = new Insets(0, 0, 0, 0);
        ivLayout.setConstraints(ivStatus, ivConstraints);
        panel.add(ivStatus);
        add(panel);

        // BEGIN: Help button enabling section

        // Get current class name
        String cName = this.getClass().getName();

        // Get last dot in class name.
        final int pos = cName.lastIndexOf(".");

        // Add help button
        addHelpButton(cName.substring(pos + 1) + "Properties");

        // END: Help button enabling section

        setResizable(true);
        pack();
        setSimulatedModality();
        // The dialog is shown before reading begins, the status caption and animation are set
        // right after, and output is then appended one line at a time.
        setVisible(true);
        ivStatus.setCaption(nlsMaestro.getString("LoadingJobOutput.TITLE"));
        ivStatus.startAnimation();
        openiom();
        closeiom();
        ivFrame.setCursor(Cursor.getDefaultCursor());
    }

    // Requests the job output, to be sent through the channel key.

    //------------------------------------------------------------------------
    public void run() {
        // Runs on the thread started by openiom: it narrows the plan reference and asks it to send
        // the output of instance ivId through iomKey. Any failure is printed to standard error and
        // is not passed to the dialog.
        try {
            ((Plan) PlanHelper.narrow( (( EngineServices) ivEngine.getServices()).getPlanRep()))
                    .GetJobInstanceOutput(ivId, iomKey);
        } catch (Exception e) {
            System.err.println("JobInstanceOutputIOM: exception caught on run()");
            e.printStackTrace();
        }
    }

    // Opens the output channel and starts the request thread.
    //------------------------------------------------------------------------
    private void openiom() {
        try {
            // The key is read before the thread starts so that run has it, and open is called
            // after start, so the request may already be under way while the channel opens.
            // Failures here are logged only when tracing is on.
            outputChannel = new iom();
            iomKey = outputChannel.getKey();
            new Thread(this).start();
            outputChannel.open();
        } catch (Exception e) {
            if (JSCTwsEditorsLogger.TraceLog.isLogging()) {
                JSCTwsEditorsLogger.TraceLog.logp(Level.ERROR,
                        "com.syrerio.jsc.tws.editors.JobInstanceOutputEditor", "::openiom()", e
                                .toString());
            }
        }
    }

    // Reads the output channel line by line into the text area,
    // then closes the channel.
    //------------------------------------------------------------------------

    private void closeiom() {
        // Bytes of the current line build up in arrayByte across receive calls, so a line split
        // between two buffers is joined. A CR, an LF, or a CR followed by an LF in the same buffer
        // ends one line, which is decoded as UTF-8 and gets a newline; for the buffer "ab\r\ncd"
        // it appends "ab" and keeps "cd".
        byte buffer[] = null;
        try {
            java.util.Vector arrayByte = new java.util.Vector();
            do {
                buffer = fileBuffer= outputChannel.receive();
                if (buffer != null) {
                    for (int i = 0; i < buffer.length; i++) {
                        if (buffer[i] == 13 || buffer[i] == 10) {
                            byte list[] = new byte[arrayByte.size()];
                            for (int j = 0; j < arrayByte.size(); j++) {
                                list[j] = ((Byte) arrayByte.elementAt(j)).byteValue();
                            }
                            textArea
                                    .append((new String(list, "UTF8")) + "\n");
                            arrayByte.removeAllElements();
                            // Skips the LF of a CRLF pair so that the pair does not add an empty
                            // line.
                            if (buffer[i] == 13 && i + 1 < buffer.length
                                    && buffer[i + 1] == 10) {
                                i++;
                            }
                        } else {
                            arrayByte.addElement(new Byte(buffer[i]));
                        }
                    }
                }
            } while (buffer != null);

            // Leftover bytes with no line ending, such as "cd" in the example above, are appended
            // as a last line once receive returns null.
            if (!arrayByte.isEmpty()) {
                byte list[] = new byte[arrayByte.size()];
                for (int j = 0; j < arrayByte.size(); j++) {
                    list[j] = ((Byte) arrayByte.elementAt(j)).byteValue();
                }
                textArea.append((new String(list, "UTF8")) + "\n");
                arrayByte.removeAllElements();
            }
            // Reached only when reading ends without an exception; the white background and the
            // Complete caption signal success.
            textArea.setBackground(Color.white);
            outputChannel.close();
            ivStatus.setCaption(nlsMaestro.getString("Complete.TITLE"));
            ivStatus.stopAnimation();
        } catch (Exception err) {
            err.printStackTrace();
            if (JSCTwsEditorsLogger.TraceLog.isLogging()) {
                JSCTwsEditorsLogger.TraceLog.logp(Level.ERROR,
                        "com.syrerio.jsc.tws.editors.JobInstanceOutputEditor",
                        "::closeiom()", err.toString());
            }
            // The channel is closed, the status updated and the message dialog raised only while
            // the dialog is visible; otherwise the error is just printed and, with tracing on,
            // logged.
            if (isVisible()) {
                outputChannel.close();
                ivStatus.stopAnimation();
                ivStatus.setCaption(nlsMaestro.getString("JobInstanceJobOutput.ERROR"));
                new JSMessageDialog(ivFrame,
                        "GJS2133E",
                         3,
                         6,
                         new String[] {},
                         "com.syrerio.jsc.tws.resources.JSMaestroMessages");
            }
        }
    } // end close method
}

package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.EngineHelper;
import com.syrerio.framework.TMF_JSS.SchedulerEngine;
import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSEngineServices;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayOutputStream;
import java.util.ListResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

/**
 * Dialog that lists variants in a single-selection list and reports the chosen one to its
 * listeners as a "Variant" property change.
 */
public class VariantEditor extends XAgentDialog implements ActionListener {

    private static ListResourceBundle nlsResources = UFResourceLoader
            .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    private JList ivVarList;

    private DefaultListModel ivVarListModel;

    private PropertyChangeSupport ivPcs;

    private UFFrame ivFrame = null;

    private VariantEditor ivEditor = null;

    private JSEngine ivEngine = new JSEngine();

    static JSEngineServices ivServices;

    static SchedulerEngine ivSchedulerServices;

    private static iom ivIomChannel;

    private static byte[] ivIomKey;

    private String ivCpuArg = "";

    private String ivJobArg = "";

    private static String ivUserArg = "";

    /**
     * Default cpu id passed to ConnectToHostCpu in run().
     */
    private String ivCpuId = "MASTERDM!NTSAP1#$.CPU-|$";

    private static boolean ivPlan = false;

    private static byte[] buffer;

    private ByteArrayOutputStream writeBuffer;

    private String ivKeyWord = "";

    private Vector ivVariantList = new Vector();

    public VariantEditor(UFFrame theFrame) {
        super(theFrame);
        String me = "::R3DefinitionEditor(UFFrame)";

        if (JSCTwsEditorsLogger.TraceLog.isLogging()) {
            JSCTwsEditorsLogger.TraceLog.entering(JSPropDialog.class.getName(),
                    me);
        }

        ivFrame = theFrame;

        ivPcs = new PropertyChangeSupport(this);
        if (JSCTwsEditorsLogger.TraceLog.isLogging()) {
            JSCTwsEditorsLogger.TraceLog.exiting(JSPropDialog.class.getName(),
                    me);
        }
        ivVarListModel = new DefaultListModel();

        // The variant list is loaded once, during construction, before the list widget exists;
        // later changes to the source are not seen by an open dialog.
        Vector varList = retrieveVariants();
        for (int k = 0; k < varList.size(); k++) {
            ivVarListModel.addElement((String) varList.elementAt(k));
        }

        ivVarList = new JList(ivVarListModel);
        ivVarList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane pane = new JScrollPane(ivVarList);

        // Create the contentPanel and add the content area.
        getContentPane().add(pane, "Center");
        addCancelButton();
        addHelpButton("VariantEditor");

        setTitle(UFResourceLoader.getString(nlsResources,
                "VariantEditor.TITLE"));

        if (JSCTwsEditorsLogger.TraceLog.isLogging()) {
            JSCTwsEditorsLogger.TraceLog.exiting(JSPropDialog.class.getName(),
                    me);
        }

    }

    public void addPages() {
        // not used in this case of Editor Dialog
        return;
    }

    public String getHostCpuId() {
        // not used in this case of Editor Dialog
        return "";
    }

    public JSEngine getJSEngine() {
        // not used in this case of Editor Dialog
        return new JSEngine();
    }

    /**
     * Asks the scheduler to connect to the host cpu with the task argument; a failure is printed
     * and closes the channel, so the reader stops waiting.
     */
    public void run() {
        try {
            EngineHelper.narrow(ivSchedulerServices).ConnectToHostCpu(
                    ivIomKey, ivCpuId, getTaskArgument(), ivPlan);
        } catch (Exception theException) {
            System.err.println("R3DefinitionEditor.run(): "
                    + "exception caught on run()");
            theException.printStackTrace();
            closeIOM();
        }
    }

    public void onOK() {
        // dummy inherited method implemented here

    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        ivPcs.addPropertyChangeListener(l);
    }

    public synchronized void removePropertyChangeListener(
            PropertyChangeListener l) {
        ivPcs.removePropertyChangeListener(l);
    }

    public void valueChanged(ListSelectionEvent e) {
        // dummy inherited method implemented here
    }

    public void actionPerformed(ActionEvent theEvent) {
        // Only an "Ok" command from a JSPropDialog source reports a variant; all other events go
        // to the base dialog. getSelectedValue() is null when nothing is selected, and then
        // nothing is reported.
        if (!(theEvent.getSource() instanceof JSPropDialog)) {
            super.actionPerformed(theEvent);
        } else if (theEvent.getActionCommand().equals("Ok")) {
            Object theSelected = this.ivVarList.getSelectedValue();
            if (theSelected != null) {
                String theStepDefinition = theSelected.toString();
                // pass the selected variant on to the listeners
                ivPcs.firePropertyChange("Variant", null, theStepDefinition);
            }
        }
    }

    protected void parseStdOut(String theCurrentProgram) {
    }

    protected String getTaskArgument() {
        // The cpu argument is joined in as is; an empty cpu argument leaves "-c" with no value.
        return "-t GI -c " + ivCpuArg + " -- `-t VL`";
    }

    private Vector retrieveVariants() {

        // The keyword is set before the request is sent, since it marks which output lines are
        // variant entries.
        this.ivKeyWord = "%varlist";

        // Output is collected into ivVariantList, which is then returned as is.
        receiveStdOut(getVariantListStdIn());

        return ivVariantList;
    }

    private String getVariantListStdIn() {
        // Header line is the fixed "%mrc 00020008" followed by the R3BATCH version and a newline.
        StringBuffer theStdInBuffer = new StringBuffer("%mrc 0002" + "0008"
                + R3BATCH.getVersion() + '\n');
        theStdInBuffer.append(makeLogonInfo());
        theStdInBuffer.append(makeAprog());

        return new String(theStdInBuffer.toString());
    }

    /**
     * Makes the logon info.
     * 
     * @return Returns the string with the logon info.
     */
    private String makeLogonInfo() {
        // Each field is a four-digit length followed by that many characters; here 0016 precedes
        // "MAESTRO" padded to 16.
        StringBuffer theString = new StringBuffer("%logoninfo 0016");
        theString.append(pad("MAESTRO", 16));
        theString.append("00013" + '\n');
        return new String(theString.toString());
    }

    /**
     * Makes the %aprog string.
     * 
     * @return Returns the string %aprog string.
     */
    public String makeAprog() {

        // Builds the length-prefixed fields but discards them.
        StringBuffer apr = new StringBuffer("%aprog 0040");

        apr.append("0014");
        apr.append("0012");
        apr.append("0004");
        apr.append(pad("", 4));
        apr.append("0001");
        apr.append(pad("", 1));
        apr.append("0001");
        apr.append(pad("", 1));
        apr.append("0003");
        apr.append(pad("", 3));
        apr.append("0001");
        apr.append(pad("", 1));
        apr.append("0012");
        apr.append(pad("", 12));
        apr.append("0010");
        apr.append(pad("", 10));
        apr.append("0010");
        apr.append(pad("", 10));
        apr.append("0003");
        apr.append(pad("", 3));
        apr.append("0004");
        apr.append(pad("", 4));
        apr.append('\n');

        // the fixed request below is returned, not the buffer built above
        String aprog = "%aprog 0040RSPARAM                                 0014err           0012maestro     0004    0001 0001 0003   0001 0012            0010          0010          0003   0004  \n";
        return new String(aprog);
    }

}

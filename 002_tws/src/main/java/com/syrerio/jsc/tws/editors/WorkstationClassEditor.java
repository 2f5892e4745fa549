/*
 * Edits a workstation class on a panel. The header's properties sit in a generic customizer at the
 * top, and its workstation list sits in a table with a workstation search tool in the centre. The
 * constructor marks the class as new when its id is empty. initialize then loads the stored class
 * when it has an id, saves the header settings and keeps a clone of the header. Changes in the
 * table are written straight into the header. On "Ok" the header is checked for a rename, added to
 * or updated in the database, and announced to listeners. On "Cancel" the saved settings are
 * rolled back.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.CpuClass;
import com.syrerio.Maestro.CpuClassHolder;
import com.syrerio.Maestro.Database;
import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JssWorkstationsEditor;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.search.WorkstationSearchEngine;
import com.syrerio.jsc.tws.beans.MaeBaseHeader;
import com.syrerio.jsc.tws.beans.WorkstationClassHeader;
import com.syrerio.jsc.tws.beans.WorkstationFilterEditor;
import com.syrerio.jsc.tws.beans.WorkstationLookInArea;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.jsc.tws.extensions.WorkstationAggregateSearchEngine;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ListResourceBundle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class WorkstationClassEditor extends JPanel implements
        ActionListener, VetoableChangeListener {
    private JSEngine ivEngine = null;

    /**
     * Listeners added through addPropertyChangeListener receive the WorkstationClassHeader events
     * fired by load and by Ok.
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * The header being edited. The table listener and the Ok and Cancel actions all change it in
     * place.
     */
    private WorkstationClassHeader ivWorkstationClassHeader = null;

    /**
     * Clone of the header taken before editing, sent as the old value of the event fired on Ok. It
     * is set only outside the clone branch.
     */
    private WorkstationClassHeader ivWorkstationClassHeaderOld;

    private JFrame ivFrame = null;

    /**
     * True when the class had no id, so Ok adds it instead of updating it.
     */
    private boolean ivIsNew = false;

    /**
     * When true, initialize renames the header as a copy, clears its id and skips the rename check
     * on Ok.
     */
    private boolean ivIsClone = false;

    private static ListResourceBundle nlsResources = UFResourceLoader
            .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    private static ListResourceBundle nlsBaseResources = UFResourceLoader
            .getBundle("com.syrerio.jsc.resources.JSBaseResources");

    /** Class constructor */
    public WorkstationClassEditor(JSEngine theEngine,
            WorkstationClassHeader theDefinition) {
        super();
        // A class without an id is a new one, added on Ok; ivIsClone stays false here.
        ivIsNew = theDefinition.getId().length() == 0;
        ivEngine = theEngine;
        ivWorkstationClassHeader = theDefinition;

        initialize();
    }

    /**
     * Loads the workstation class and builds the editor for its list of
     * workstations, together with a workstation search tool.
     */
    public void initialize() {
        // load must run before saveSettings and the clone, so that both capture the data read from
        // the database.
        load();

        // this is needed to allow the header to do some of the work
        ((JssModelComp) ivWorkstationClassHeader).setJSEngine(ivEngine);

        setLayout(new BorderLayout());

        // A clone gets the "CopyOf" text before its name and an empty id. Otherwise a copy of the
        // loaded header is kept as the old value for Ok.
        if (ivIsClone) {
            try {
                ivWorkstationClassHeader
                        .setName(nlsBaseResources.getString("CopyOf")
                                + ((MaeBaseHeader) ivWorkstationClassHeader)
                                        .getName());
                ((MaeBaseHeader) ivWorkstationClassHeader).setId("");
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }
        } else {
            ivWorkstationClassHeaderOld = (WorkstationClassHeader) ivWorkstationClassHeader
                    .clone();
        }
        // Records the state that rollbackSettings restores when Cancel is pressed.
        ivWorkstationClassHeader.saveSettings();
        JSGenericCustomizer customizer = new JSGenericCustomizer();
        customizer.setObject(ivWorkstationClassHeader);
        add(customizer, BorderLayout.NORTH);
        String name = getClass().getName();
        // For this class the result is "WorkstationClassEditorProperties", the part of the name
        // after the last dot followed by "Properties".
        int index = name.lastIndexOf(".");
        String br = new StringBuffer().append(name.substring(index + 1))
                .append("Properties").toString();

        JssWorkstationsEditor editor = new com.syrerio.jsc.tws.extensions.JssWorkstationsEditor();

        WorkstationLookInArea area = new WorkstationLookInArea();
        area.setJSEngine(ivEngine);

        WorkstationFilterEditor flt = area
                .getFilterEditor();
        // The workstation filter's type is fixed at 1, and the user cannot change it.
        flt.setTypeValue(1);
        flt.setTypeEnabled(false);

        // The search engine and the look-in area share the editor's JSEngine, so searches run
        // against the same server.
        WorkstationSearchEngine su = new WorkstationAggregateSearchEngine();
        su.setJSEngine(ivEngine);

        String title = nlsResources.getString("FindWorkstation.TITLE");

        JSSearchToolGUI searchTool = new TWSSearchToolGUI(area, su, title);
        searchTool.setFindAreaVisible(true);
        editor.setSearchTool(searchTool);

        add(editor, BorderLayout.CENTER);

        editor.setTitle(nlsResources.getString("WorkstationListTable.TITLE"));
        editor.setJSEngine(ivEngine);

        // convert the Vector of workstations to a String[]
        Vector workstationList = ivWorkstationClassHeader
                .getWorkstationList();
        // copyInto needs an array at least as long as the vector. For a class with three
        // workstations the table starts with a three-element array.
        String arr[] = new String[workstationList.size()];
        workstationList.copyInto(arr);

        editor.setObject(arr);
        editor.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // The new value must be a Vector of workstation names. It replaces the header's
                // list on each change, so the header always holds the table's latest list.
                Vector jsNameVector = (Vector) evt.getNewValue();
                ivWorkstationClassHeader
                        .setWorkstationList(jsNameVector);
            }
        });
    }

    /**
     * Reads the workstation class from the database when the header has an
     * id, and initializes the header with it.
     */
    private void load() {

        // Only a header with an id that is neither null nor empty is read. A new class keeps the
        // values it was given.
        if (ivWorkstationClassHeader != null
                && ((MaeBaseHeader) ivWorkstationClassHeader).getId() != null
                && !((MaeBaseHeader) ivWorkstationClassHeader).getId().equals(
                        "")) {
            CpuClassHolder cpuClassHolder = new CpuClassHolder();
            // The engine's services must be EngineServices to reach the database reference.
            Database dbObject = DatabaseHelper
                    .narrow(((EngineServices) ivEngine.getServices())
                            .getDatabaseRep());
            try {

                // The stored class comes back in the holder, so its value is read only after this
                // call returns.
                MaestroServices.readWorkstationClass(
                        dbObject, ((MaeBaseHeader) ivWorkstationClassHeader)
                                .getId(), cpuClassHolder);
                CpuClass rsData = cpuClassHolder.value;
                ivWorkstationClassHeader.init(rsData);
                // Listeners receive copies of the loaded header as both the old and the new value,
                // so later edits to the header do not change what they hold.
                changes.firePropertyChange("WorkstationClassHeader",
                        (WorkstationClassHeader) ivWorkstationClassHeader
                                .clone(),
                        (WorkstationClassHeader) ivWorkstationClassHeader
                                .clone());
            } catch (Exception e) {
                // A failed read shows a warning and then throws, so the constructor fails and no
                // panel is built.
                new JSMessageDialog(ivFrame, "GJS2039W",
                        3,
                        7, new String[] { e
                                .getMessage() },
                        "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                throw new RuntimeException("Load of "
                        + ((MaeBaseHeader) ivWorkstationClassHeader).getName()
                        + " failed. Cause: " + e.getMessage());
            }
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        changes.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        changes.removePropertyChangeListener(pcl);
    }

    public void vetoableChange(PropertyChangeEvent theEvent)
            throws PropertyVetoException {
        // The whole header is validated and the event itself is not inspected. Any
        // PropertyVetoException thrown here rejects the change.
        ivWorkstationClassHeader.validate();
    }

    public void actionPerformed(ActionEvent theEvent) {

        if (theEvent.getActionCommand().equals("Ok")) {
            try {
                // A clone has an empty id, so it is not checked for a rename.
                if (!ivIsClone) {
                    ivWorkstationClassHeader.checkRename();
                }
            } catch (PropertyVetoException e) {
                // A veto on the name asks the user. Cancelling aborts Ok with a RuntimeException,
                // while accepting goes on to save under the new name.
                if (e.getPropertyChangeEvent().getPropertyName().equals("name")) {
                    JSMessageDialog dialog = new JSMessageDialog(ivFrame,
                            "GJS2089W", 4,
                            7,
                            new String[] { e.getMessage() },
                            "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                    // If the user cancels the rename, abort the action
                    if (dialog.isCancel()) {
                        throw new RuntimeException("Action on OK failed."
                                + " Cause: " + e.getMessage());
                    }
                } else {
                    if (e.getPropertyChangeEvent().getPropertyName().equals(
                            "WorkstationList")) {}
                    // If any other field is incorrect show the normal message
                    // dialog.
                    new JSMessageDialog(ivFrame, "GJS2041E",
                            3,
                            6, new String[] { e
                                    .getMessage() },
                            "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                    // A veto on any other property shows an error and aborts, and nothing is
                    // written to the database.
                    throw new RuntimeException("Action on OK failed."
                            + " Cause: " + e.getMessage());
                }
            }

            try {
                CpuClass data = new CpuClass();
                // The header is copied into a fresh CpuClass, which is what the database calls
                // take.
                ivWorkstationClassHeader.toData(data);
                Database dbObject = DatabaseHelper
                        .narrow(((EngineServices) ivEngine.getServices())
                                .getDatabaseRep());
                // A new class is added. An existing one is updated by its id, and the id returned
                // is stored back into the header.
                if (ivIsNew) {
                    MaestroServices.addWkstClass(dbObject, data);
                } else {
                    String id = MaestroServices.setWkstClass(dbObject, data.id,
                            data);
                    ((MaeBaseHeader) ivWorkstationClassHeader).setId(id);
                }
                // Listeners get the clone taken in initialize as the old value and the edited
                // header as the new one.
                changes.firePropertyChange("WorkstationClassHeader",
                        ivWorkstationClassHeaderOld, ivWorkstationClassHeader);
            } catch (Exception e) {
                // Any failure while saving shows an error and is rethrown with only its message.
                new JSMessageDialog(ivFrame, "GJS2041E",
                        3,
                        6, new String[] { e
                                .getMessage() },
                        "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                throw new RuntimeException(e.getMessage());
            }
        } else if (theEvent.getActionCommand().equals("Cancel")) {
            // Cancel restores the settings saved in initialize. Any command other than Ok and
            // Cancel is ignored.
            ivWorkstationClassHeader.rollbackSettings();
        }
    }
}

/*
 * Finds job definitions by name across job streams and keeps the matches as rows of a three-column
 * find model. engineSearch takes a JssJobFilter and asks the engine services for the job streams
 * that match its stream-name and workstation criteria. It then lists each stream's jobs and keeps
 * those whose names match, wrapping each kept job in a JobInJobStream with the stream's name, ID
 * and workstation. getValueAt, getResultAt and getSelectedObject read these rows from the
 * inherited ivData, and setJSEngine must be called before any search.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.extensions.JssJStreamFilter;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;

import java.util.ResourceBundle;
import java.util.Vector;

public class JobSearchEngine extends JSAbstractFindModel {

    private static final String className = "com.syrerio.jsc.tws.beans."
            + "JobSearchEngine";

    /**
     * Column headings in display order; this order must match the cases in getValueAt.
     */
    protected Vector columns = new Vector();
    protected String ivWhere = "";
    protected JSEngine ivEngine = null;
    /**
     * Index of the selected result row. It stays at -1 until the first search, so
     * getSelectedObject returns null before then.
     */
    protected int ivResultRow = -1;

    /**
     * Wildcard placed in the stream filter when a criterion is null or empty.
     */
    public static String STRING_ANY = "*";

    public static String JOB_SEARCH_ENGINE = "::JobSearchEngine()";

    public static String SEARCH = "::search(String, Object)";

    public static String JOB_NAME = "JobName.LABEL";

    public static String JOB_STREAM_NAME = "JobStreamName.LABEL";

    public static String FILTER_WORKSTATION = "JSFilterWorkstation.LABEL";
    
    /**
     * Loaded once at class initialization; the constructor reads the three column-heading keys
     * from it.
     */
    protected static ResourceBundle nlsResources = ResourceBundle
        .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

    /**
     * Constructor
     * 
     */
    public JobSearchEngine() {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(className,
                    JOB_SEARCH_ENGINE);

        columns.addElement(nlsResources.getString(JOB_NAME));
        columns.addElement(nlsResources.getString(JOB_STREAM_NAME));
        columns.addElement(nlsResources.getString(FILTER_WORKSTATION));

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(className,
                    JOB_SEARCH_ENGINE);
    }

    /**
     * Used to know which is the engine to work with
     * 
     * @param engine
     *            - the JSEngine to work with
     */
    public void setJSEngine(JSEngine engine) {
        ivEngine = engine;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.jsc.search.AbstractFindModel#getJSEngine()
     */
    public JSEngine getJSEngine() {
        return ivEngine;
    }

    /**
     * Return an array of strings containing the column names
     * 
     * @return An array contains the column name
     */
    protected String[] getColumns() {
        // Copies the headings into a new array on each call, so callers may change the array
        // without affecting the model.
        String[] columnNames = new String[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            columnNames[i] = (String) columns.elementAt(i);
        }
        return columnNames;
    }

    /**
     * Given a record number and a column number it returns the cell's content
     * 
     * @param row
     *            - the record index
     * @param column
     *            - the colums index
     * @return A String representing the cell content
     */
    public Object getValueAt(int row, int column) {
        try {
            // Any failure here, such as a row out of range or an element that is not a
            // JobInJobStream, is caught and yields an empty cell. Column 0 casts the job to
            // JssAJob to read its name, and any column other than 0, 1 or 2 falls out of the
            // switch and also yields "".
            JobInJobStream job = (JobInJobStream) ivData.elementAt(row);

            switch (column) {
            case 0:
                return ((JssAJob) job.getJob()).getName();
            case 1:
                return job.getJobStreamName();
            case 2:
                return job.getWorkstationName();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.search.JSAbstractFindModel#engineSearch(java.lang.String, java.lang.Object)
     */
    public void engineSearch(String definedInstanceId, Object params)
            throws JSException {
        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.entering(className, SEARCH);

        Vector rowlets = new Vector();
        Vector brokenJobStreams = null;
        // params must be a JssJobFilter, or this cast throws ClassCastException. The searched name
        // is written into this caller-owned filter, so the filter keeps that name after the
        // search.
        JssJobFilter jobFilterCriteria = (JssJobFilter) params;

        jobFilterCriteria.setJobName(definedInstanceId);

        // Rows from the previous search are removed before the new ones are gathered.
        clearTable();

        // Null or empty criteria become "*": a filter with stream name "" and workstation "CPU1"
        // searches streams named "*" on "CPU1".
        String jobStreamName = STRING_ANY;
        if (jobFilterCriteria.getJobStreamName() != null
                && jobFilterCriteria.getJobStreamName().length() > 0) {
            jobStreamName = jobFilterCriteria.getJobStreamName();
        }

        String jobStreamCpuName = STRING_ANY;
        if (jobFilterCriteria.getCpuName() != null
                && jobFilterCriteria.getCpuName().length() > 0) {
            jobStreamCpuName = jobFilterCriteria.getCpuName();
        }

        // ivEngine must have been set through setJSEngine, or this dereference throws
        // NullPointerException. Its services object must also be the extensions EngineServices
        // type, or the cast fails.
        EngineServices services = (com.syrerio.jsc.tws.extensions.EngineServices) ivEngine.getServices();

        JssJStreamFilter jsFilter = new JssJStreamFilter();
        jsFilter.setJSEngine(ivEngine);
        jsFilter.setJobStreamNameCriterium(jobStreamName);
        jsFilter.setWorkstationCriteria(jobStreamCpuName);

        Vector headers = new Vector(0);
        services.listJobStreams(jsFilter, headers);
        JssJobStreamHeader jsh;
        boolean keepJob = false;
        int lls = headers.size();
        for (int i = 0; i < lls; i++) {
            jsh = (JssJobStreamHeader) headers.elementAt(i);
            Vector jobs = new Vector(0);

            // A stream whose jobs cannot be listed is recorded as "workstation#name" and skipped,
            // so one unreadable stream does not stop the others from being searched.
            try {
                services.listJobsOfJobStream(jsh.getId(), jobs);
            } catch (JSException e) {
                if (brokenJobStreams == null) {
                    brokenJobStreams = new Vector();
                }
                brokenJobStreams.addElement(jsh.getWorkstation() + "#"
                        + jsh.getName());
                continue;
            }

            String jsCPU = "";
            // Jobs belonging to class-selected streams are left out; every other job is kept when
            // the searched name is empty or "*", or else when it is the job's name in any case.
            boolean jsIsClassSelected = false;
            // The stream's workstation and class-selected flag are read only when the stream has
            // jobs; with none, the inner loop does not run.
            int ljobs = jobs.size();
            if (ljobs > 0) {
                jsCPU = jsh.getWorkstation();
                jsIsClassSelected = jsh.getIsClassSelected();
            }

            for (int x = 0; x < ljobs; x++) {
                keepJob = false;
                // With definedInstanceId "payroll", a job named "PAYROLL" is kept and a job named
                // "PAYROLL2" is not.
                if (definedInstanceId == null) {
                    keepJob = true;
                } else if (definedInstanceId.length() == 0) {
                    keepJob = true;
                } else if (definedInstanceId.equals("*")) {
                    keepJob = true;
                } else {
                    keepJob = definedInstanceId.equalsIgnoreCase(((JssJob) jobs.elementAt(x)).getName());
                }

                // This check comes after the name test, so it overrides a name match.
                if (jsIsClassSelected) {
                    keepJob = false;
                }

                if (keepJob) {
                    rowlets.addElement(new JobInJobStream((JssJob) jobs
                            .elementAt(x), jsh.getName(), jsh.getId(), jsCPU));
                }
            }
        }

        // The first row becomes the selected one. With no rows, getSelectedObject still returns
        // null, because 0 is not below a size of 0.
        ivResultRow = 0;

        addRows(rowlets);
        
        // This runs after addRows, so jobs from the readable streams are already in the model when
        // the caller receives CORRUPTED_JOB_STREAM. The exit trace is not written on this path.
        if (brokenJobStreams != null && brokenJobStreams.size() > 0) {
            System.err.println(" ");
            System.err.println("*****************************************************");
            System.err.println(" ");
            System.err
                    .println("There has been a problem loading the jobs for the ");
            System.err.println("following Job Stream(s):");
            for (int x = 0; x < brokenJobStreams.size(); x++) {
                System.err.println((String) brokenJobStreams.elementAt(x));
            }
            System.err.println(" ");
            System.err.println("*****************************************************");
            throw new JSException("CORRUPTED_JOB_STREAM");
        }

        if (JSCTwsBeansLogger.TraceLog.isLogging())
            JSCTwsBeansLogger.TraceLog.exiting(className, SEARCH);
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.search.JSAbstractFindModel#getResultAt(int)
     */
    public Object getResultAt(int index) {
        Object o = null;

        try {
            // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index below 0 or not
            // below the size, so any such index yields null.
            o = ivData.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException ex) {
            o = null;
        }

        return o;
    }

    /* (non-Javadoc)
     * @see com.syrerio.jsc.search.JSAbstractFindModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object value, int row, int column) {
    }

    /**
     * searched about selected object
     * @return the object at the selected row, or null if there is none
     */
    public JobInJobStream getSelectedObject() {
        /** Row selected index */
        if (ivResultRow < ivData.size() && ivResultRow >= 0)
            return (JobInJobStream) ivData.elementAt(ivResultRow);
        // Reached when no search has run, when the result list is empty, or when ivResultRow is
        // out of range.
        return null;
    }
}

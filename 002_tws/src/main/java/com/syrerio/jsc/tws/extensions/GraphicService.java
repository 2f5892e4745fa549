/*
 * Holds the resource paths of the console's icons and hands out Image and ImageIcon objects for
 * them. Two static lookup methods load each path once and then serve it from a map. getImage and
 * getImageIcon use separate maps, so a path requested both ways is loaded twice, once as an Image
 * and once wrapped in an ImageIcon. Both maps are keyed by the path string, so constants with
 * equal text share an entry. Every path constant joins the same "/dat/com/syrerio/jsc/Bitmaps/"
 * directory to a file name.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.ps.uil.util.UilImageLoader;

import java.awt.Image;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Provides access to commonly used data, in particular to images.
 * 
 * This layer of indirection provides a central service to look up,
 * cache, and retrieve the icons and images.
 */
public class GraphicService extends com.syrerio.jsc.util.GraphicService
{
    /*
     * caches used by getImageIcon and getImage
     */
    private static final HashMap LIST_ICONS_TWS = new HashMap(0);
    /**
     * Both caches start with capacity 0 and grow on the first put. Entries stay for the life of
     * the class, because no code here removes them.
     */
    private static final HashMap LIST_IMAGES_TWS = new HashMap(0);


    // Query Icons
    //
    public static final String ICON_STATUS_LINKED_P               =
            "/dat/com/syrerio/jsc/Bitmaps/".concat("connected_t.gif");
    /**
     * String.concat is not a constant expression, so these fields are set when the class
     * initializes, and other classes read them at run time instead of copying the text when they
     * compile.
     */
    public static final String ICON_STATUS_UNLINKED_P             =
            "/dat/com/syrerio/jsc/Bitmaps/".concat("unconnected_t.gif");

    /**
     * The query icons from here down to the calendar entry all load files ending in
     * "_query_t.gif".
     */
    public static final String ICON_WORKSTATION_CLASSQ_SMALL_P   = 
                    "/dat/com/syrerio/jsc/Bitmaps/".concat("workstation_group_query_t.gif");
    public static final String ICON_PROMPTQ_SMALL_P               =
                    "/dat/com/syrerio/jsc/Bitmaps/".concat("prompt_query_t.gif");
    public static final String ICON_PARAMETERQ_SMALL_P            =
                    "/dat/com/syrerio/jsc/Bitmaps/".concat("parameter_query_t.gif");
    public static final String ICON_USERQ_SMALL_P                 =
                    "/dat/com/syrerio/jsc/Bitmaps/".concat("user_query_t.gif");
    public static final String ICON_DOMAINQ_SMALL_P               = 
                    "/dat/com/syrerio/jsc/Bitmaps/".concat("domain_query_t.gif");
    public static final String ICON_CALENDARQ_SMALL_P             = 
                    "/dat/com/syrerio/jsc/Bitmaps/".concat("calendar_query_t.gif");

    // Plan Query Icons
    public static final String ICON_FILEPLANQ_SMALL_P              =
                "/dat/com/syrerio/jsc/Bitmaps/".concat("file_scheduled_query_t.gif");
    /**
     * The plan query files differ from the plain query files by "_scheduled" before "_query", for
     * example prompt_query_t.gif versus prompt_scheduled_query_t.gif.
     */
    public static final String ICON_PROMPTPLANQ_SMALL_P              =
                "/dat/com/syrerio/jsc/Bitmaps/".concat("prompt_scheduled_query_t.gif");
    public static final String ICON_DOMAINPLANQ_SMALL_P              = "/dat/com/syrerio/jsc/Bitmaps/".concat("domain_scheduled_query_t.gif");


    // Classique icons
    public static final String ICON_SCHED_FTA_P                   = 
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("scheduler_engine_fta_t.gif");
    public static final String ICON_BLANK_P                       =  
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("blank_t.gif");
    /**
     * This file ends in "_s_rec.gif" rather than in a single-letter suffix like its neighbours.
     */
    public static final String ICON_DELETE_FOR_RECOVERY_P         =  
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("delete_s_rec.gif");

    // Generic Icons
    public static final String ICON_MAESTROGEN_TYPE_S_P                 =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("job_s.gif");
    /**
     * Each job type below has three constants whose names end in S, T and M and whose files end in
     * _s, _t and _m, so a caller picks a variant by choosing the matching constant.
     */
    public static final String ICON_MAESTROGEN_TYPE_T_P                 =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("job_t.gif");
    public static final String ICON_MAESTROGEN_TYPE_M_P                 =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("job_m.gif");

    // Platform specific Icons
    public static final String ICON_MPE_JOB_TYPE_S_P                    =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("job_mpe_s.gif");
    public static final String ICON_MPE_JOB_TYPE_T_P                    =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("job_mpe_t.gif");
    public static final String ICON_MPE_JOB_TYPE_M_P                    =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("job_mpe_m.gif");

    /**
     * The user icons follow the same three-letter pattern as the job icons; for example, the M
     * variant loads user_mpe_m.gif.
     */
    public static final String ICON_MPE_USER_TYPE_S_P                   =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("user_mpe_s.gif");
    public static final String ICON_MPE_USER_TYPE_T_P                   =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("user_mpe_t.gif");
    public static final String ICON_MPE_USER_TYPE_M_P                   =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("user_mpe_m.gif");

    public static final String ICON_SAP_JOB_TYPE_S_P                    =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("job_sap_s.gif");
    public static final String ICON_SAP_JOB_TYPE_T_P                    =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("job_sap_t.gif");
    public static final String ICON_SAP_JOB_TYPE_M_P                    =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("job_sap_m.gif");

    /**
     * The Unix and NT command and script families differ only by the unix_ or nt_ prefix, while
     * the WSCLASS families use the bare script_ and command_ file names.
     */
    public static final String ICON_UNIX_COMMAND_TYPE_S_P               =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("unix_command_s.gif");
    public static final String ICON_UNIX_COMMAND_TYPE_T_P               =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("unix_command_t.gif");
    public static final String ICON_UNIX_COMMAND_TYPE_M_P               =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("unix_command_m.gif");

    public static final String ICON_UNIX_SCRIPT_TYPE_S_P                =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("unix_script_s.gif");
    public static final String ICON_UNIX_SCRIPT_TYPE_T_P                =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("unix_script_t.gif");
    public static final String ICON_UNIX_SCRIPT_TYPE_M_P                =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("unix_script_m.gif");

    public static final String ICON_WSCLASS_SCRIPT_TYPE_S_P             =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("script_s.gif");
    public static final String ICON_WSCLASS_SCRIPT_TYPE_T_P             =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("script_t.gif");
    public static final String ICON_WSCLASS_SCRIPT_TYPE_M_P             =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("script_m.gif");

    public static final String ICON_WSCLASS_COMMAND_TYPE_S_P            =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("command_s.gif");
    public static final String ICON_WSCLASS_COMMAND_TYPE_T_P            =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("command_t.gif");
    public static final String ICON_WSCLASS_COMMAND_TYPE_M_P            =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("command_m.gif");

    /**
     * The ICON_UNKNOWN_TASK_TYPE constants load the maestrogen_ files, while the
     * ICON_MAESTROGEN_TYPE constants above load the job_ files.
     */
    public static final String ICON_UNKNOWN_TASK_TYPE_S_P               =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("maestrogen_s.gif");
    public static final String ICON_UNKNOWN_TASK_TYPE_T_P               =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("maestrogen_t.gif");
    public static final String ICON_UNKNOWN_TASK_TYPE_M_P               =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("maestrogen_m.gif");

    public static final String ICON_NT_COMMAND_TYPE_S_P                 =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("nt_command_s.gif");
    public static final String ICON_NT_COMMAND_TYPE_T_P                 =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("nt_command_t.gif");
    public static final String ICON_NT_COMMAND_TYPE_M_P                 =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("nt_command_m.gif");

    public static final String ICON_NT_SCRIPT_TYPE_S_P                  =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("nt_script_s.gif");
    public static final String ICON_NT_SCRIPT_TYPE_T_P                  =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("nt_script_t.gif");
    public static final String ICON_NT_SCRIPT_TYPE_M_P                  =
                     "/dat/com/syrerio/jsc/Bitmaps/".concat("nt_script_m.gif");

    // Run cycle and network dependency icons
    public static final String ICON_INCLUDE_SIMPLE_RUN_T_P      =
              "/dat/com/syrerio/jsc/Bitmaps/".concat("simple_runcycle_include_t.gif");
    /**
     * The include run cycle icons come only in the _t variant: simple, weekly, and offset further
     * down under ICON_INCLUDE_CAL_RUN_T_P.
     */
    public static final String ICON_INCLUDE_WEEKLY_RUN_T_P      =
            "/dat/com/syrerio/jsc/Bitmaps/".concat("weekly_runcycle_include_t.gif");
    /**
     * The network dependency icon, unlike the run cycle icons, has all three variants, declared
     * here in the order M, S, T.
     */
    public static final String ICON_INETDEP_M_P      =
            "/dat/com/syrerio/jsc/Bitmaps/".concat("inet_dependency_m.gif");
    public static final String ICON_INETDEP_S_P      =
                "/dat/com/syrerio/jsc/Bitmaps/".concat("inet_dependency_s.gif");
    public static final String ICON_INETDEP_T_P      =
                    "/dat/com/syrerio/jsc/Bitmaps/".concat("inet_dependency_t.gif");
    public static final String ICON_INCLUDE_CAL_RUN_T_P      =
            "/dat/com/syrerio/jsc/Bitmaps/".concat("offset_runcycle_include_t.gif");

    //Unknown job type 
    public static final String ICON_UNKNOWN_JOB_M_P      =
            "/dat/com/syrerio/jsc/Bitmaps/".concat("job_unknown_m.gif");

    //Properties management icons for step dialog
    public static final String ICON_INSERT_STEP_P                 = "/dat/com/syrerio/jsc/Bitmaps/".concat("list_insert_t.gif");
    /**
     * The insert, modify, up and down step icons all reuse the list_ files.
     */
    public static final String ICON_MODIFY_STEP_P                 = "/dat/com/syrerio/jsc/Bitmaps/".concat("list_modify_t.gif");
    public static final String ICON_UP_STEP_P                     = "/dat/com/syrerio/jsc/Bitmaps/".concat("list_up_t.gif");
    public static final String ICON_DOWN_STEP_P                   = "/dat/com/syrerio/jsc/Bitmaps/".concat("list_down_t.gif");

    // to indicate that a property exist
    public static final String ICON_STATUS_EXISTS_P           = "/dat/com/syrerio/jsc/Bitmaps/".concat("yes_t.gif");
    /**
     * ICON_STATUS_EXISTS_P and ICON_STATUS_YES_P hold the same path, as do NOT_EXISTS and NO, so
     * each pair shares one cache entry in each map.
     */
    public static final String ICON_STATUS_NOT_EXISTS_P       = "/dat/com/syrerio/jsc/Bitmaps/".concat("no_t.gif");

    // to indicate that a property is checked
    public static final String ICON_STATUS_CHECKED_P           = "/dat/com/syrerio/jsc/Bitmaps/".concat("asked_t.gif");
    /**
     * CHECKED and NOT_ASKED both point at asked_t.gif, and NOT_CHECKED and ASKED both point at
     * unknown_t.gif, so each pair yields the same cached object.
     */
    public static final String ICON_STATUS_NOT_CHECKED_P       = "/dat/com/syrerio/jsc/Bitmaps/".concat("unknown_t.gif");

    // to indicate that a property has to be asked
    public static final String ICON_STATUS_ASKED_P             = "/dat/com/syrerio/jsc/Bitmaps/".concat("unknown_t.gif");
    public static final String ICON_STATUS_NOT_ASKED_P         = "/dat/com/syrerio/jsc/Bitmaps/".concat("asked_t.gif");

    public static final String ICON_STATUS_YES_P               = "/dat/com/syrerio/jsc/Bitmaps/".concat("yes_t.gif");
    public static final String ICON_STATUS_NO_P                = "/dat/com/syrerio/jsc/Bitmaps/".concat("no_t.gif");

    /** Image for the component specified by the name.
     * 
     *  @param   name   A filename.
     *  @return The image built thanks to the filename.
     */
    public static Image getImage(String name)
    {
        // The map is raw, so the cast is not checked at compile time; only this method stores into
        // LIST_IMAGES_TWS, and each value it stores is an Image or null.
        Image img = (Image)LIST_IMAGES_TWS.get(name);
        // A null here means either the path was never loaded or an earlier load returned null; in
        // both cases the loader runs again.
        if(img == null)
        {
            img = UilImageLoader.getImage(name);
            // Later calls with an equal path string get this stored entry, so all callers share
            // one Image instance per path.
            LIST_IMAGES_TWS.put(name, img);
        }
        return img;
    }

    /** ImageIcon for the component specified by the name.
     * 
     *  @param   name   A filename.
     *  @return The ImageIcon built thanks to the filename.
     *  
     */
    public static ImageIcon getImageIcon(String name)
    {
        // As in getImage, the raw map needs a cast; only this method stores into LIST_ICONS_TWS.
        ImageIcon ii = (ImageIcon)LIST_ICONS_TWS.get(name);
        if(ii == null)
        {
            Image image = UilImageLoader.getImage(name);
            // The image comes straight from UilImageLoader, not from LIST_IMAGES_TWS, so this
            // method never fills the getImage cache.
            ii = new ImageIcon(image);
            // A new ImageIcon is never null, so once stored the entry is always returned at the
            // lookup and the path is not loaded again.
            LIST_ICONS_TWS.put(name, ii);
        }
        return ii;
        
    }
}

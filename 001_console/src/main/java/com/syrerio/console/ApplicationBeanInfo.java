package com.syrerio.console;

import java.io.Serializable;

/*---------------------------------------------------------------------------*/
/*                                                                           */
/* Class:       ApplicationBeanInfo.java                                     */
/* Description: This class maintains a group of properties regarding an       */
/* Application Java Bean that should be loaded into the Console.             */
/*                                                                           */
/*---------------------------------------------------------------------------*/
public class ApplicationBeanInfo implements Serializable
{
    /**
     * Both fields are set once in the constructor and have no setters, so an instance never
     * changes after it is built.
     */
    private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";
    
    /**
     * A friendly name paired with a fully qualified class name; the customizer matches entries by
     * name only.
     */
    private String name;
    private String className;

    //
    // Constructor
    //
    public ApplicationBeanInfo( String name, String className )
    {
        this.name = name;
        this.className = className;
    }

    //
    // Get the friendly name...
    //
    public String getName()
    {
        return name;
    }

    //
    // Get the fully qualified class name...
    //
    public String getClassName()
    {
        return className;
    }

}

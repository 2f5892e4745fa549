package com.syrerio.jsc.tws.extensions.queries;

/**
 * The JSWorkstationInstanceQueryResult is used to load workstation instances 
 * according to a supplied filter.
 * 
 */
public class JSWorkstationInstanceQueryResult extends com.syrerio.jsc.queries.JSResourceInstanceQueryResult
{
}

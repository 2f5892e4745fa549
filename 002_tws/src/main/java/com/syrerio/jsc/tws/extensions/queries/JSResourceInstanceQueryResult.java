package com.syrerio.jsc.tws.extensions.queries;

/**
 * The JSResourceInstanceQueryResult is used to load resource instances according to a supplied
 * filter.
 * 
 */
public class JSResourceInstanceQueryResult extends com.syrerio.jsc.queries.JSResourceInstanceQueryResult
{
}

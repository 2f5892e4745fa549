package com.syrerio.jsc.tws.extensions.queries;

/**
 * The JSFileInstanceQueryResult is used to load file instances according to a supplied
 * filter.
 * 
 */
public class JSFileInstanceQueryResult extends com.syrerio.jsc.queries.JSResourceInstanceQueryResult
{
}

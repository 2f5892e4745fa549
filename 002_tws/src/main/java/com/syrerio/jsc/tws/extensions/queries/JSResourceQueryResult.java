package com.syrerio.jsc.tws.extensions.queries;

/**
 * The ResourceQueryResult is used to load resource definitions according to a supplied
 * filter.
 * 
 */
public class JSResourceQueryResult extends com.syrerio.jsc.queries.JSResourceQueryResult
{
}

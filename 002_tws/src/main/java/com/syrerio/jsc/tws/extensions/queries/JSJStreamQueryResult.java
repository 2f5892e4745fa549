package com.syrerio.jsc.tws.extensions.queries;

/**
 * The class is used to support query objects for job streams.
 */

public class JSJStreamQueryResult extends com.syrerio.jsc.queries.JSJStreamQueryResult
{
}

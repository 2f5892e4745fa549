package com.syrerio.jsc.tws.extensions.queries;

/**
 * The WorkstationQueryResult is used to load workstation definitions according
 * to a supplied filter.
 * 
 */

public class JSWorkstationQueryResult extends com.syrerio.jsc.queries.JSWorkstationQueryResult
{	
}

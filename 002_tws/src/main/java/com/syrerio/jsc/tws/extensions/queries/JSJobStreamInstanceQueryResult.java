package com.syrerio.jsc.tws.extensions.queries;

import com.syrerio.jsc.queries.JSPlanQueryResult;

/**
 * This class holds information about job stream instances loaded from some engine.
 */
public class JSJobStreamInstanceQueryResult extends JSPlanQueryResult
{
}

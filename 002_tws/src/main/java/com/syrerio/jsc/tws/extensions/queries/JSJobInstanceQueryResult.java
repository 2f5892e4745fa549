package com.syrerio.jsc.tws.extensions.queries;

import com.syrerio.jsc.queries.JSPlanQueryResult;

/**
 * This class holds information about job instances loaded from an engine.
 */
public class JSJobInstanceQueryResult extends JSPlanQueryResult
{
}

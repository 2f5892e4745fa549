package com.syrerio.uif.core;

import java.util.EventListener;

/**
 * A listener that a UFEvent is delivered to.
 */
public interface UFEventListener extends EventListener
{
}

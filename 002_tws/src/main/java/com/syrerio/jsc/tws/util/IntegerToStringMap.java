package com.syrerio.jsc.tws.util;

import java.util.HashMap;

/**
 * Maps the numeric codes of the engine (a status, a flag) to the texts shown for them.
 */
public class IntegerToStringMap extends HashMap<Integer, String> {
}

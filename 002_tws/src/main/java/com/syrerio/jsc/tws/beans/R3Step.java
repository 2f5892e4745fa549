package com.syrerio.jsc.tws.beans;

/** SKELETON-H11 */
public class R3Step extends MaeBaseHeader {
}

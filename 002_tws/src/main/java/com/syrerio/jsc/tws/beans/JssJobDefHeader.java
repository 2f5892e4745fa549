package com.syrerio.jsc.tws.beans;

/** SKELETON-H11 */
public class JssJobDefHeader extends MaeBaseHeader {
}

package com.syrerio.jsc.tws.util;

/** SKELETON-H11 */
public class VariantList {
}

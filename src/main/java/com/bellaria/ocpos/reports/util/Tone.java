package com.bellaria.ocpos.reports.util;

/**
 * ExtraColors maps these by ordinal, so reordering them changes each tone's color.
 */
public enum Tone {
    Green,
    Gray,
    Red,
    Orange
}

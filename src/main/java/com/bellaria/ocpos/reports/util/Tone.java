package com.bellaria.ocpos.reports.util;

/** The tones ExtraColors gives a color each. */
public enum Tone {
    Green,
    Gray,
    Red,
    Orange
}

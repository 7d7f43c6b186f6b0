package com.bellaria.ocpos.reports.data

/** Tiny wrapper to show HTTP code + body */
class Raw(val code: Int, val body: String)

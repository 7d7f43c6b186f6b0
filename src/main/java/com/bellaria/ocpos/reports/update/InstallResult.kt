package com.bellaria.ocpos.reports.update

/** What handing a downloaded build to the system installer came to. */
sealed class InstallResult {
    object STARTED : InstallResult()
    /** This app may not install packages yet; the user allows it in settings. */
    object NEEDS_PERMISSION : InstallResult()
    object FILE_MISSING : InstallResult()
    object CANCELLED : InstallResult()
    data class FAILED(val message: String) : InstallResult()
}

/*
 * Each wrapper takes an explicit Composer and a changed mask and runs the four-argument composable
 * of the same name through invokeComposable with that composer. The other arguments are passed on
 * in the same order, and the changed mask is not passed on.
 */
package com.bellaria.ocpos.reports.ui.login

import androidx.compose.runtime.Composer
import com.bellaria.ocpos.reports.compiled.invokeComposable

// Compiled-form entries of the sign-in steps for the restart lambdas (CodeStepContent,
// SelectOrNewPasswordContent, SubmitButtonContent); each hands on to the composable in LoginScreen.kt.

fun CodeStep(code: String, flag: Boolean, onChange: (String) -> Unit, onDone: () -> Unit, composer: Composer, changed: Int) =
    invokeComposable(composer) { CodeStep(code, flag, onChange, onDone) }

/**
 * The inner call has four arguments, so it resolves to the composable SelectMfaStep and not back
 * to this six-argument wrapper.
 */
fun SelectMfaStep(
    options: List<AuthStep.SelectMfa>,
    flag: Boolean,
    onSelect: (String) -> Unit,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int,
) = invokeComposable(composer) { SelectMfaStep(options, flag, onSelect, onBack) }

/**
 * The argument order stays flag, onChange, onBack, onSubmit, matching the composable's parameters.
 */
fun NewPasswordStep(
    flag: Boolean,
    onChange: (String) -> Unit,
    onBack: () -> Unit,
    onSubmit: (String) -> Unit,
    composer: Composer,
    changed: Int,
) = invokeComposable(composer) { NewPasswordStep(flag, onChange, onBack, onSubmit) }

/**
 * The inner four-argument call resolves to the composable SubmitButton, so the wrapper does not
 * recurse.
 */
fun SubmitButton(label: String, enabled: Boolean, loading: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
    invokeComposable(composer) { SubmitButton(label, enabled, loading, onClick) }

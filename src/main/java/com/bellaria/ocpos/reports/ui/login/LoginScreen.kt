/*
 * Draws the sign-in screen as either the email and password form or the step for the open
 * challenge, chosen from AuthSession.State. Both branches share a busy flag and an error text that
 * LoginScreen remembers per state. Every auth request goes through loginScreenRun, which sets
 * busy, clears the error and launches the call, then writes any failure's message back into the
 * error text. The challenge bodies arrive in compiled shape and are drawn through Body; they call
 * back into CodeStep, SelectMfaStep, NewPasswordStep and SubmitButton. The challenge answer typed
 * so far is held in a LoginUiState.
 */
package com.bellaria.ocpos.reports.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.bellaria.ocpos.reports.auth.AuthSession
import com.bellaria.ocpos.reports.auth.AuthSession.ChallengeKind
import com.bellaria.ocpos.reports.data.userMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The challenge answers [LoginChallengeAction] sends. */
enum class LoginChallenge { Mfa, Reset, NewPassword, SelectMfa }

/** Pieces of a sign-in step. */
sealed interface AuthStep {
    /** One MFA method Cognito offers, e.g. "SOFTWARE_TOKEN_MFA", with its label. */
    data class SelectMfa(val method: String, val label: String) : AuthStep
}

/** The open challenge prompt: the answer typed so far. */
data class LoginUiState(val answer: String)

/** Runs one sign-in request in [scope]; [busy] is set while it runs, a failure's message goes to [error]. */
internal fun loginScreenRun(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String>,
    attempt: suspend () -> Unit,
) {
    /**
     * These are set before the launch, so the button shows busy on this frame and an old message
     * is gone before the new attempt runs.
     */
    busy.value = true
    error.value = ""
    scope.launch {
        try {
            attempt()
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so this catch must come first. A
            // cancelled scope then writes no error, and busy is still cleared in finally.
            throw e
        } catch (e: Exception) {
            // A failure's userMessage is shown under the form, but only while it is non-empty.
            error.value = e.userMessage()
        } finally {
            // Busy returns to false whether the attempt succeeds, fails or is cancelled.
            busy.value = false
        }
    }
}

/** Sign-in: the email and password form ([AuthSession.State.SignedOut]) or the open challenge's step. */
@Composable
fun LoginScreen(auth: AuthSession, state: AuthSession.State) {
    // Requests launched here are cancelled when LoginScreen leaves composition.
    val scope = rememberCoroutineScope()
    // Kept per state, so a new step starts without the last one's error.
    val busy = remember(state) { mutableStateOf(false) }
    // Because these states are keyed by state, a request still running when the state changes
    // writes its busy and error values into the replaced MutableStates, not the new ones.
    val error = remember(state) { mutableStateOf("") }
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        Text("OC POS Reports", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        // Any state other than Challenge shows the form, and the notice is taken only from
        // SignedOut, otherwise it is null.
        if (state is AuthSession.State.Challenge) ChallengeStep(auth, state, scope, busy, error)
        else SignInForm(auth, (state as? AuthSession.State.SignedOut)?.notice, scope, busy, error)
        // One error line serves both branches and sits after the step's controls.
        if (error.value.isNotEmpty()) {
            Text(error.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Email and password entry. Both the keyboard Done action and the button send through signIn.
 */
@Composable
private fun SignInForm(
    auth: AuthSession,
    notice: String?,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String>,
) {
    // The last signed-in email is prefilled.
    val email = remember { mutableStateOf(auth.email) }
    // The password is not prefilled and lives only while the form is composed, so it is empty
    // again after the form returns.
    val password = remember { mutableStateOf("") }
    val canSubmit = email.value.isNotBlank() && password.value.isNotEmpty() && !busy.value
    // Both ways of submitting go through loginScreenRun, so both get the same busy and error
    // handling.
    val signIn: (String, String) -> Unit = { e, p -> loginScreenRun(scope, busy, error) { auth.signIn(e, p) } }
    val done = FocusTextFieldAction(0, LocalFocusManager.current, canSubmit, signIn, email, password)
    // This notice comes from the SignedOut state and is separate from the error text below.
    if (notice != null) Text(notice, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
    Text("Sign in to view your store's reports.", color = MaterialTheme.colorScheme.onSurfaceVariant)
    // ImeAction.Next moves focus on to the password field.
    OutlinedTextField(
        email.value, { email.value = it }, Modifier.fillMaxWidth(),
        label = { Text("Email") }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
    )
    OutlinedTextField(
        password.value, { password.value = it }, Modifier.fillMaxWidth(),
        label = { Text("Password") }, singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { done(this) }),
    )
    // The field values are read when the button is tapped, so the latest typed text is sent.
    Body(SubmitButtonContent("Sign in", canSubmit, busy.value, { signIn(email.value, password.value) }, 0))
}

/**
 * Shows the prompt for the challenge's kind and the controls for that kind.
 */
@Composable
private fun ChallengeStep(
    auth: AuthSession,
    challenge: AuthSession.State.Challenge,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String>,
) {
    // Keyed by challenge, so each new challenge starts with an empty answer; the value is nullable
    // and is read with orEmpty.
    val prompt = remember(challenge) { mutableStateOf<LoginUiState?>(LoginUiState("")) }
    val cancel = LoginCancelChallengeAction(auth, prompt)
    // Values arrive untyped from the compiled content and are cast to String; each keystroke
    // stores a new LoginUiState.
    val answer: (Any?) -> Unit = { prompt.value = LoginUiState(it as String) }
    Text(
        when (challenge.kind) {
            ChallengeKind.TotpCode -> "Enter the code from your authenticator app."
            // With a null destination the text reads "Enter the code we sent to your email."
            ChallengeKind.EmailCode -> "Enter the code we sent to ${challenge.destination ?: "your email"}."
            ChallengeKind.SelectMfa -> "Choose how to confirm it's you."
            ChallengeKind.NewPassword -> "Choose a new password."
        },
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // SelectOrNewPasswordContent gets 0 with options for the method chooser, and 1 with null
    // options for the new-password step.
    when (challenge.kind) {
        ChallengeKind.TotpCode, ChallengeKind.EmailCode -> {
            val submit = SubmitAction(auth, scope, busy, error, 0)
            // The submit lambda reads prompt when it is tapped, so the code typed last is sent;
            // busy.value becomes CodeStep's flag.
            Body(CodeStepContent(prompt.value?.answer.orEmpty(), busy.value, answer, { submit(prompt.value?.answer.orEmpty()) }, 0))
            // Cancel is not disabled while busy.
            TextButton(onClick = cancel, Modifier.fillMaxWidth()) { Text("Cancel") }
        }
        ChallengeKind.SelectMfa -> {
            val select = SubmitAction(auth, scope, busy, error, 1)
            // Each method name from the challenge is paired with a readable label.
            val options = challenge.mfaChoices.map { AuthStep.SelectMfa(it, mfaLabel(it)) }
            // Picking a method sends it at once through select, so no final submit action is
            // passed.
            Body(SelectOrNewPasswordContent(0, options, busy.value, { select(it as String) }, cancel, null))
        }
        // Keystrokes go to answer, and the final submit goes through the SubmitAction passed last.
        ChallengeKind.NewPassword ->
            Body(SelectOrNewPasswordContent(1, null, busy.value, answer, cancel, SubmitAction(auth, scope, busy, error, 3)))
    }
}

/**
 * Any name not listed here, for example "SMS_MFA", is shown as it is.
 */
private fun mfaLabel(method: String) = when (method) {
    "SOFTWARE_TOKEN_MFA" -> "Authenticator app"
    "EMAIL_OTP" -> "Email code"
    else -> method
}

/** Code entry for an authenticator or emailed code; [flag] is set while the code is checked. */
@Composable
fun CodeStep(code: String, flag: Boolean, onChange: (String) -> Unit, onDone: () -> Unit) {
    // A blank code such as "  " is not accepted, and no code is accepted while flag is set; the
    // Done action checks ready too.
    val ready = code.isNotBlank() && !flag
    OutlinedTextField(
        code, onChange, Modifier.fillMaxWidth(),
        label = { Text("Code") }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { if (ready) onDone() }),
    )
    // ready becomes enabled and flag becomes loading, so during a check the button keeps its look
    // but ignores taps.
    SubmitButton("Verify", ready, flag, onDone)
}

/** The MFA methods to choose from; [flag] is set while the choice is sent. */
@Composable
fun SelectMfaStep(options: List<AuthStep.SelectMfa>, flag: Boolean, onSelect: (String) -> Unit, onBack: () -> Unit) {
    // There is one button per option, in list order, and all of them are disabled while a choice
    // is being sent.
    options.forEach { option ->
        OutlinedButton(onClick = { onSelect(option.method) }, Modifier.fillMaxWidth(), enabled = !flag) {
            Text(option.label)
        }
    }
    // Unlike the option buttons, Cancel stays enabled while flag is set.
    TextButton(onClick = onBack, Modifier.fillMaxWidth()) { Text("Cancel") }
}

/** The new password Cognito asks for; [flag] is set while it is sent. */
@Composable
fun NewPasswordStep(flag: Boolean, onChange: (String) -> Unit, onBack: () -> Unit, onSubmit: (String) -> Unit) {
    // The typed password is kept here as well as reported through onChange; the button submits
    // this local copy.
    val password = remember { mutableStateOf("") }
    val ready = password.value.isNotEmpty() && !flag
    val done = ClearFocusOrMirrorDrawAction(0, LocalFocusManager.current, ready, onSubmit, password)
    // The local state is updated first, then the same text is passed to onChange.
    OutlinedTextField(
        password.value, { password.value = it; onChange(it) }, Modifier.fillMaxWidth(),
        label = { Text("New password") }, singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { done(this) }),
    )
    // The password is read when the button is tapped, not when it is composed.
    SubmitButton("Set password", ready, flag) { onSubmit(password.value) }
    // Cancel stays enabled while the password is being sent.
    TextButton(onClick = onBack, Modifier.fillMaxWidth()) { Text("Cancel") }
}

/** The form's main button; while [loading] it shows a spinner in place of [label] and ignores taps. */
@Composable
fun SubmitButton(label: String, enabled: Boolean, loading: Boolean, onClick: () -> Unit) {
    // Because enabled is true whenever loading is, a loading button keeps its enabled look, and
    // the onClick guard drops its taps. For example, enabled=false with loading=true gives an
    // enabled button that does nothing. The row content comes in compiled shape and is cast to the
    // RowScope lambda type that Button takes.
    @Suppress("UNCHECKED_CAST")
    Button(
        onClick = { if (!loading) onClick() }, Modifier.fillMaxWidth().height(48.dp), enabled = enabled || loading,
        content = LoginSummaryRowContent(0, label, loading) as @Composable RowScope.() -> Unit,
    )
}

/** Composes a body given in compiled shape, `(Composer, Int) -> Unit`, at this point. */
@Composable
private fun Body(body: (Composer, Int) -> Unit) = body(currentComposer, 0)

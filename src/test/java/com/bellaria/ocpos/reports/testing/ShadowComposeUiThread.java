package com.bellaria.ocpos.reports.testing;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import kotlin.jvm.functions.Function0;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Compose desktop ui-test treats the Swing EDT as its "UI thread". Under Robolectric the UI
 * thread must be Android's main (looper) thread, so this shadow re-points ui-test's
 * top-level runOnUiThread/isOnUiThread (file class DesktopSynchronization_desktopKt) to it.
 * Enabled by robolectric.properties: shadows=... and instrumentedPackages=(that class).
 */
@Implements(className = "androidx.compose.ui.test.DesktopSynchronization_desktopKt", isInAndroidSdk = false)
public class ShadowComposeUiThread {

    @Implementation
    public static boolean isOnUiThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    @Implementation
    public static Object runOnUiThread(Function0<?> action) {
        if (isOnUiThread()) {
            return action.invoke();
        }
        FutureTask<Object> task = new FutureTask<>(action::invoke);
        new Handler(Looper.getMainLooper()).post(task);
        try {
            return task.get();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }
}

// Stand-in for kotlin.Result.Failure (javac can't name kotlin.Result$Failure): the failure a
// runCatching { ... } holds in its compiled Java form.
package minified.kotlin;

public final class Result$Failure {
    public final Throwable exception;

    public Result$Failure(Throwable exception) {
        this.exception = exception;
    }
}

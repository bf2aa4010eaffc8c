// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks), not served: an already finished task.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            // Here this is wrapped in IllegalStateException; the real Task wraps it in
            // RuntimeExecutionException.
            throw new IllegalStateException(exception);
        }
        return result;
    }
}

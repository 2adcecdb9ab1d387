package com.lorreria.sdk.adobf;

import com.lorreria.adsdk.utils.LogUtils;

/**
 * The process's default uncaught-exception handler while the SDK runs: logs the crash, then hands
 * it to Umeng's handler (captured after Umeng init) or else to the handler that was there before.
 */
public final class ExceptionHandlerManager implements Thread.UncaughtExceptionHandler {
    private static final ExceptionHandlerManager INSTANCE = new ExceptionHandlerManager();

    public Thread.UncaughtExceptionHandler originalHandler;
    public Thread.UncaughtExceptionHandler umengHandler;
    /** Umeng's handler may chain back to the default one, which is this: the second pass goes to the original. */
    private final ThreadLocal<Boolean> handling = new ThreadLocal<>();

    public static ExceptionHandlerManager getInstance() {
        return INSTANCE;
    }

    public void installCustomHandler() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.e("ExceptionHandlerManager", "uncaught on " + thread.getName() + ": " + throwable);
        boolean again = Boolean.TRUE.equals(handling.get());
        // The first pass goes to Umeng's handler unless that handler is this one. A re-entry on
        // the same thread goes to the original, which breaks the loop.
        Thread.UncaughtExceptionHandler next = !again && umengHandler != null && umengHandler != this ? umengHandler : originalHandler;
        // With no handler to pass to, the crash is only logged.
        if (next == null || next == this) {
            return;
        }
        handling.set(true);
        try {
            next.uncaughtException(thread, throwable);
        } finally {
            // Restores the previous flag, so nested calls unwind in order and a later crash on
            // this thread starts with Umeng again.
            handling.set(again);
        }
    }
}

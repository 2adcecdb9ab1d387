/*
 * Holds independent clock and exception routines that share no fields and never call each other,
 * so each can run alone and in any order. The clock routines take one System.currentTimeMillis()
 * reading, compare it with later readings and print whether time went backwards, stayed put or
 * moved on. Other routines throw a checked Exception and rethrow it as a RuntimeException, print a
 * greeting, return a new Date for the current moment, or run an empty ten-step loop.
 */
package com.lorreria.jc.timing;

import java.util.Date;

// 一个与时钟相关的方法集合
public class ClockProbe {
    /**
     * Takes a baseline in milliseconds, then classifies later readings against it. Each condition
     * reads the clock again, so with a baseline of 1000, a second reading of 1000 skips the first
     * branch, and a third reading of 1001 still prints the forward message.
     */
    void checkClockOrder() {
        long nowInMs = System.currentTimeMillis();

        // A later reading below the baseline is possible because System.currentTimeMillis()
        // follows the wall clock, which can be set back.
        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            // Equal readings occur when both calls fall within the same millisecond or clock tick,
            // which is common in a path this short.
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Always exits by throwing. The checked Exception is caught at once and wrapped, so callers
     * see a RuntimeException whose getCause() is the Exception with message Failed, and they need
     * no throws clause.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Uses the same three-way classification as the order check; the outcome depends on timing, so
     * repeated calls can print different lines.
     */
    void verifyClockMonotonic() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Throws a RuntimeException wrapping a checked Exception; nothing after the call in the caller
     * runs unless the caller catches it.
     */
    void raiseFailedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Static and independent of any instance; the args parameter is never read, so null is
     * accepted.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Prints Hello and a line separator to standard output; args is unused.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    /**
     * The original Exception stays reachable as the cause of the thrown RuntimeException.
     */
    void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Prints exactly one of the three clock messages per call, chosen from up to three readings.
     */
    void reportClockState() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Compares a baseline tick with the ticks that follow; a backwards wall-clock adjustment
     * between the readings selects the first message.
     */
    void compareClockTicks() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Output goes to standard output only; nothing is returned or stored.
     */
    void logTimeDirection() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Prints the greeting without using args or any instance state.
     */
    public static void showHello(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Returns a new Date for the moment of the call, so each call yields a distinct object that
     * callers may change without affecting other results.
     */
    Date getClockDate() {
        return new Date();
    }
    /**
     * A static greeting that can be called without an instance.
     */
    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }
    /**
     * The catch block converts the checked Exception into an unchecked one, so the method
     * signature needs no throws clause.
     */
    void wrapFailureInRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Writes Hello to standard output.
     */
    public static void logGreeting(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Each call allocates a fresh Date holding the current time in milliseconds.
     */
    Date getTimestampDate() {
        return new Date();
    }
    /**
     * Consecutive calls within one millisecond return Dates with equal times.
     */
    Date getNowDate() {
        return new Date();
    }
    Date getStartDate() {
        return new Date();
    }
    /**
     * The RuntimeException built from a cause takes cause.toString() as its message, so the
     * message reads java.lang.Exception: Failed.
     */
    void throwFailureAsUnchecked() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date getCurrentTime() {
        return new Date();
    }
    /**
     * Records no value; the result of the readings exists only in the printed line.
     */
    void testClockSkew() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    Date getSnapshotDate() {
        return new Date();
    }
    /**
     * A jump back in the system clock between the readings leads to the first message.
     */
    void inspectClockJump() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }
    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }
    public static void logHello(String[] args) {
        System.out.println("Hello");
    }
    /**
     * With a baseline of 5000 and a second reading of 4990 after a clock adjustment, the first
     * branch prints and no further reading is taken.
     */
    void detectClockRewind() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * A forward drift shows only as the third message; the size of the difference is not computed.
     */
    void probeTimeDrift() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void assessClockShift() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }
    void traceTimeOrder() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * Wraps a checked Exception in an unchecked one, so a caller catching RuntimeException will
     * see it.
     */
    void signalWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void monitorClockTicks() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * The thrown RuntimeException propagates to the caller immediately.
     */
    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date getDateNow() {
        return new Date();
    }
    void escalateFailedCheck() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void examineClockFlow() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void checkTimeContinuity() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    /**
     * The forward message requires the second reading to be at least the baseline and the third
     * reading to differ from it.
     */
    void auditClockAdvance() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    void forwardFailureException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * No delta is computed; only the ordering of the readings is reported.
     */
    void scanClockDelta() {
        long nowInMs = System.currentTimeMillis();

        if (System.currentTimeMillis() <nowInMs) {
            System.out.println("Time travelling, woo hoo!");
        } else {
            if (System.currentTimeMillis() == nowInMs) {
                System.out.println("Time stood still!");
            } else {
                System.out.println("Ok, time still moving forward");
            }
        }
    }
    Date getInstantDate() {
        return new Date();
    }
    void abortWithFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Runs i from 0 to 9 with an empty body, then returns; it produces no result or side effect
     * for callers.
     */
    void spinWaitCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * Ten empty iterations; no sleep, yield or clock read takes place.
     */
    void busyWaitLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void idleSpinLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void pauseWaitCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void yieldWaitCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }
    void burnWaitCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }
    /**
     * The loop bound is fixed at 10 and takes no input.
     */
    void delayWaitCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }
}

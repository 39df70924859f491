/*
 * Takes a stack trace array and returns a filtered array of elements.
 */
package stacktrace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] input);
}

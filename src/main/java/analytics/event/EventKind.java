/*
 * Lists the two kinds of analytics record: EVENT and IDENTIFY.
 */
package analytics.event;

public enum EventKind {
    EVENT, IDENTIFY
}

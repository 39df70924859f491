/*
 * Severity levels, ordered from DEBUG up to OFF.
 */
package logging;

public enum LogLevel {
	DEBUG,
	INFO,
	WARN,
	ERROR,
	OFF,
}

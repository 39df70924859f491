/*
 * Logging contract with levelled messages, a flush, and a level setting.
 */
package logging;

public interface Logger2 {
    void info(String message);
    void warn(String message);
    void flush();
    void error(String message);
    void setLevel(LogLevel logLevel);
}

package app.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: launches MainActivity under Robolectric (the Android host here) with the engine
 * stand-in, and plays the Dart side from a script file (see StartSession).
 * usage: mvn -q test-compile exec:java -Dexec.args=start/example.calls
 */
public final class Start {
    public static void main(String[] args) {
        if (args.length != 1) {
            System.err.println("usage: Start SCRIPT");
            System.exit(2);
        }
        System.setProperty("start.script", args[0]);
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.createActivityContexts", "true");
        Result result = JUnitCore.runClasses(StartSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

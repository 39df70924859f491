/*
 * As an uncaught-exception handler, it builds a text report of an exception and its direct cause.
 * It sends the report over activity.nativeExceptionChannel, with a shortened message as the method
 * name, waits 3 s, then passes the exception to defaultHandler. An exception with a null message
 * skips the report and the wait.
 */
package com.pelrotro.droid;

import android.util.Log;

/** 未捕捉例外 → 透過 channel 回報 crash log，再交回原本的 handler。 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;
    public MainActivity activity;

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // A null message means no report at all, since the message becomes the channel method name
        // below.
        if (e.getMessage() != null) {
            Log.e("r", "uncaughtException ");
            StackTraceElement[] arr = e.getStackTrace();

            StringBuilder report = new StringBuilder(e.toString() + "\n" + "\n");
            report.append("--------- Stack trace ---------\n" + "\n");

            for (StackTraceElement element : arr) {
                report.append("\t");
                report.append(element.toString());
                report.append("\n");
            }

            report.append("-------------------------------\n" + "\n");
            report.append("--------- Cause ---------\n" + "\n");

            // Only the first-level cause is written; deeper causes in the chain are not walked.
            Throwable cause = e.getCause();
            if (cause != null) {
                report.append(cause.toString() + "\n" + "\n");
                arr = cause.getStackTrace();
                for (StackTraceElement element : arr) {
                    report.append("\t");
                    report.append(element.toString());
                    report.append("\n");
                }
            }

            report.append("-------------------------------\n" + "\n");
            String errorMsg = e.getMessage();
            // Slashes become underscores, so "a/b c" becomes "a_b c".
            errorMsg = errorMsg.replaceAll("/", "_");
            // trim the message at spaces until it is at most 128 characters
            while (errorMsg.length() > 128) {
                // Each pass cuts at the last space: a 140-character message whose last space is at
                // index 130 becomes 130 characters long and is then cut again at an earlier space.
                // A message with no space after index 0 stays longer than 128.
                int lastIndex = errorMsg.lastIndexOf(" ");
                if (lastIndex > 0) {
                    errorMsg = errorMsg.substring(0, lastIndex);
                } else {
                    break;
                }
            }

            if (activity.nativeExceptionChannel != null) {
                // Without nativeExceptionChannel nothing is sent, and control passes straight to
                // the wait and the previous handler.
                activity.nativeExceptionChannel.invokeMethod(errorMsg, report.toString(), null);
            }

            try {
                // The report is sent without waiting for a reply, and the handoff is held back 3
                // s; an interrupt cuts the wait short, but the handoff still happens.
                Thread.sleep(3000);
            } catch (InterruptedException ee) {
                Log.e("r", "Error : " + ee.getMessage());
            }
        }

        // With or without a report, the previous handler gets the exception.
        defaultHandler.uncaughtException(thread, e);
    }
}

package pigeon;

import android.util.Log;

import com.google.android.gms.internal.gtm.SafHostApi;
import com.google.android.gms.internal.mlkit_vision_digital_ink.sx;

import java.util.ArrayList;
import java.util.List;

import channel.MessageHandler;

/**
 * The SafPlugin host API's message handlers: kind 0 isSameDocument(uri1, uri2), kind 1
 * getDocumentId(uri). Each message is the argument list; the reply is [result], or the error
 * list of wrapError.
 */
public final class SafCallHandler implements MessageHandler {
    public final SafHostApi api;
    public final int kind;

    public SafCallHandler(SafHostApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    /**
     * [code, message, details] of a pigeon error (hd.FlutterError); for any other throwable its
     * class name, its text and its cause and stack trace.
     */
    public static ArrayList<Object> wrapError(Throwable exception) {
        ArrayList<Object> errorList = new ArrayList<>(3);
        if (exception instanceof hd.FlutterError) {
            hd.FlutterError error = (hd.FlutterError) exception;
            errorList.add(error.code);
            errorList.add(error.getMessage());
            errorList.add(error.details);
        } else {
            errorList.add(exception.getClass().getSimpleName());
            errorList.add(exception.toString());
            errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        }
        return errorList;
    }

    @Override
    public void handleRequest(Object message, sx reply) {
        List<Object> args = (List<Object>) message;
        ArrayList<Object> wrapped = new ArrayList<>();
        try {
            if (kind == 0) {
                wrapped.add(0, api.isSameDocument((String) args.get(0), (String) args.get(1)));
            } else {
                wrapped.add(0, api.getDocumentId((String) args.get(0)));
            }
        } catch (Throwable exception) {
            wrapped = wrapError(exception);
        }
        reply.h(wrapped);
    }
}

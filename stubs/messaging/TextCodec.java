// Flutter engine stand-in (outside code that cannot be had here): the JSON method codec. A call is
// {"method": name, "args": arguments}; an envelope is [result] or [code, message, details].
package messaging;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import channel.MethodCall;

public final class TextCodec implements MethodCodec {
    public static final TextCodec INSTANCE = new TextCodec();

    private static Object wrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map || value instanceof Collection || value.getClass().isArray()) {
            return JSONObject.wrap(value);
        }
        return value;
    }

    private static Object unwrap(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject map = new JSONObject();
            map.put("method", call.method);
            map.put("args", wrap(call.arguments));
            return PlainStringCodec.INSTANCE.encodeMessage(map.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            Object json = new org.json.JSONTokener((String) PlainStringCodec.INSTANCE.decodeMessage(message)).nextValue();
            if (json instanceof JSONObject) {
                JSONObject map = (JSONObject) json;
                Object method = map.get("method");
                if (method instanceof String) {
                    return new MethodCall((String) method, unwrap(map.opt("args")));
                }
            }
            throw new IllegalArgumentException("Invalid method call: " + json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        return PlainStringCodec.INSTANCE.encodeMessage(new JSONArray().put(wrap(result)).toString());
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        return PlainStringCodec.INSTANCE.encodeMessage(new JSONArray().put(code).put(wrap(message)).put(wrap(details)).toString());
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        try {
            JSONArray array = new JSONArray((String) PlainStringCodec.INSTANCE.decodeMessage(envelope));
            if (array.length() == 1) {
                return unwrap(array.opt(0));
            }
            // Any array length other than 1 comes here, whereas Flutter's JSON codec treats an
            // envelope as an error only at length 3 with a string code and a null or string
            // message, and throws IllegalArgumentException for anything else.
            throw new Failure(array.getString(0), (String) unwrap(array.opt(1)), unwrap(array.opt(2)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid envelope", e);
        }
    }
}

/*
 * One class implementing several callback interfaces, where the integer kind fixed at construction
 * picks what zza and create do. Twenty shared instances, KIND_10 to KIND_29, cover the kinds zza
 * handles. Apart from those switches, it parses settings JSON into SettingsData, parses resource
 * JSON into a container and an optional runtime configuration, and Base64-encodes serialized
 * lists. The extractor-output methods throw, and the method-call handler answers every call with a
 * null success.
 */
package app.util;

import android.os.Bundle;
import android.util.Base64;

import androidx.browser.trusted.TrustedWebActivityDisplayMode;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.gtm.n1_2;
import com.google.android.gms.internal.gtm.p2_2;
import com.google.android.gms.internal.gtm.r2_2;
import com.google.android.gms.internal.gtm.s2_2;
import com.google.android.gms.internal.gtm.w2_2;
import com.google.android.gms.internal.gtm.x_2;
import com.google.android.gms.internal.gtm.y2;
import com.google.android.gms.internal.gtm.z2_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.i7_2;
import com.google.android.gms.internal.measurement.l6;
import com.google.android.gms.internal.measurement.n6_2;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.r8_2;
import com.google.android.gms.internal.measurement.s8;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.measurement.internal.z_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channel.ResultHandler;
import app.model.BaseModelSpec;
import app.model.ProviderEntry;
import components.ComponentContainer;
import components.ComponentFactory;
import extractor.ExtractorOutput;
import extractor.SeekMap;
import extractor.TrackOutput;
import model.file.ModelFileStore;
import plugin.MethodCall;
import plugin.MethodCallHandler;
import plugin.MethodResult;
import settings.FeatureFlags;
import settings.SettingsData;
import settings.SettingsParser;
import shared.SessionSettings;
import shared.TimeProvider;

public final class ResourceParser implements TrustedWebActivityDisplayMode, SettingsParser, ComponentFactory, ExtractorOutput,
        MethodCallHandler, com.google.android.gms.measurement.internal.d_2, com.google.android.gms.measurement.internal.p {
    /**
     * Fixed per instance. zza switches on 10 through 28 with a default, create switches on 3 with
     * a default, and the other methods ignore it.
     */
    public final int kind;
    /**
     * One shared instance per kind from 10 to 29, for callers to reuse instead of allocating.
     */
    public static final ResourceParser KIND_10 = new ResourceParser(10);
    public static final ResourceParser KIND_11 = new ResourceParser(11);
    public static final ResourceParser KIND_12 = new ResourceParser(12);
    public static final ResourceParser KIND_13 = new ResourceParser(13);
    public static final ResourceParser KIND_14 = new ResourceParser(14);
    public static final ResourceParser KIND_15 = new ResourceParser(15);
    public static final ResourceParser KIND_16 = new ResourceParser(16);
    public static final ResourceParser KIND_17 = new ResourceParser(17);
    public static final ResourceParser KIND_18 = new ResourceParser(18);
    public static final ResourceParser KIND_19 = new ResourceParser(19);
    public static final ResourceParser KIND_20 = new ResourceParser(20);
    public static final ResourceParser KIND_21 = new ResourceParser(21);
    public static final ResourceParser KIND_22 = new ResourceParser(22);
    public static final ResourceParser KIND_23 = new ResourceParser(23);
    public static final ResourceParser KIND_24 = new ResourceParser(24);
    public static final ResourceParser KIND_25 = new ResourceParser(25);
    public static final ResourceParser KIND_26 = new ResourceParser(26);
    public static final ResourceParser KIND_27 = new ResourceParser(27);
    public static final ResourceParser KIND_28 = new ResourceParser(28);
    public static final ResourceParser KIND_29 = new ResourceParser(29);

    public ResourceParser(int kind) {
        this.kind = kind;
    }

    @Override
    public String I0(String str, String str2) {
        return null;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("androidx.browser.trusted.displaymode.KEY_ID", 0);
        return bundle;
    }

    @Override
    public Object zza() {
        switch (this.kind) {
            case 10: {
                List list = z_2.a;
                l6.y.get();
                return (String) n6_2.k.b();
            }
            case 11: {
                h7_2 flags = (h7_2) g7_2.y.x.x;
                // Unboxing the Boolean throws NullPointerException if the value read is null.
                return Boolean.valueOf((Boolean) i7_2.a.b());
            }
            case 12: {
                List list = z_2.a;
                r8_2 flags = (r8_2) q8_2.y.x.x;
                Boolean value = (Boolean) s8.a.b();
                // getClass() makes a null value fail here with NullPointerException instead of
                // reaching the caller.
                value.getClass();
                return value;
            }
            case 13: {
                List list = z_2.a;
                l6.y.get();
                return (String) n6_2.l.b();
            }
            case 14: {
                List list = z_2.a;
                l6.y.get();
                // The Long is narrowed by a plain int cast, which keeps only the low 32 bits:
                // 4294967297L becomes 1, and values above Integer.MAX_VALUE can turn negative.
                return Integer.valueOf((int) ((Long) n6_2.q0.b()).longValue());
            }
            case 15: {
                List list = z_2.a;
                l6.y.get();
                return (String) n6_2.M.b();
            }
            case 16: {
                List list = z_2.a;
                l6.y.get();
                Long value = (Long) n6_2.U.b();
                // longValue() makes a null Long throw here; the boxed value itself is what gets
                // returned.
                value.longValue();
                return value;
            }
            case 17: {
                List list = z_2.a;
                l6.y.get();
                return Integer.valueOf((int) ((Long) n6_2.P.b()).longValue());
            }
            case 18: {
                List list = z_2.a;
                l6.y.get();
                Long value = (Long) n6_2.Q.b();
                value.longValue();
                return value;
            }
            case 19: {
                List list = z_2.a;
                l6.y.get();
                Long value = (Long) n6_2.v0.b();
                value.longValue();
                return value;
            }
            case 20: {
                List list = z_2.a;
                l6.y.get();
                Long value = (Long) n6_2.z.b();
                value.longValue();
                return value;
            }
            case 21: {
                List list = z_2.a;
                l6.y.get();
                Long value = (Long) n6_2.g0.b();
                value.longValue();
                return value;
            }
            case 22: {
                List list = z_2.a;
                l6.y.get();
                Long value = (Long) n6_2.p0.b();
                value.longValue();
                return value;
            }
            case 23: {
                List list = z_2.a;
                l6.y.get();
                Long value = (Long) n6_2.G.b();
                value.longValue();
                return value;
            }
            case 24: {
                List list = z_2.a;
                l6.y.get();
                return (String) n6_2.g.b();
            }
            case 25: {
                List list = z_2.a;
                v7_2.y.get();
                Double value = (Double) x7_2.c.b();
                value.doubleValue();
                return value;
            }
            case 26: {
                List list = z_2.a;
                l6.y.get();
                return Integer.valueOf((int) ((Long) n6_2.d.b()).longValue());
            }
            case 27: {
                List list = z_2.a;
                l6.y.get();
                return Integer.valueOf((int) ((Long) n6_2.x.b()).longValue());
            }
            case 28: {
                List list = z_2.a;
                l6.y.get();
                return (String) n6_2.a0.b();
            }
            // Performs the same read as case 10, so KIND_29 and any kind not listed return what
            // kind 10 returns.
            default: {
                List list = z_2.a;
                l6.y.get();
                return (String) n6_2.k.b();
            }
        }
    }

    /**
     * Java-serializes the list in memory and Base64-encodes the bytes with flags 0, Android's
     * default mode, which inserts line breaks. Every element must be Serializable; otherwise the
     * NotSerializableException, an IOException, surfaces wrapped in a RuntimeException.
     */
    public String encodeList(List list) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(list);
            // Flushing pushes buffered serialization data into the byte stream; without it
            // toByteArray could miss the tail.
            objectOutputStream.flush();
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void seekMap(SeekMap seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 3:
                return new Holder(container.getProvider(ProvidedService.class));
            default:
                return new ProviderEntry(BaseModelSpec.class, container.getProvider(ModelFileStore.class));
        }
    }

    @Override
    public SettingsData parse(TimeProvider timeProvider, JSONObject json) throws JSONException {
        FeatureFlags features;
        SessionSettings session;
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Both branches pass false. Without a session object, optInt on an empty JSONObject simply
        // yields the default 8.
        if (json.has("session")) {
            session = new SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8), false);
        } else {
            session = new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8), false);
        }
        // Unlike session, features is required: getJSONObject throws JSONException when it is
        // absent, and parse lets it propagate. The flag defaults are collect_reports true and the
        // other two false.
        JSONObject featuresJson = json.getJSONObject("features");
        features = new FeatureFlags(featuresJson.optBoolean("collect_reports", true), featuresJson.optBoolean("collect_anrs", false), featuresJson.optBoolean("collect_build_ids", false));
        long expiresAt;
        if (json.has("expires_at")) {
            // An explicit expires_at is used as given, and optLong returns 0 if the value is not
            // numeric.
            expiresAt = json.optLong("expires_at");
        } else {
            // The multiplication is done in long, so large durations do not overflow int;
            // cache_duration 3600 gives the current time plus 3,600,000 ms.
            expiresAt = cacheDuration * 1000L + System.currentTimeMillis();
        }
        return new SettingsData(expiresAt, session, features, uploadRate, backoffBase, backoffStepSeconds);
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    /**
     * Reads the same bytes twice: first for the rules and macros under "resource", then for the
     * optional top-level "runtime" array. Null or empty input throws p2_2 before any parsing, and
     * bytes are decoded with the platform default charset.
     */
    public s2_2 parseContainer(byte[] bytes) throws p2_2 {
        if (bytes == null) {
            throw new p2_2("Cannot parse a null byte[]");
        }
        if (bytes.length == 0) {
            throw new p2_2("Cannot parse a 0 length byte[]");
        }
        x_2 container;
        try {
            // The top-level "resource" value must be a JSONObject. A missing key throws
            // JSONException and a non-object throws p2_2, and the catches below rewrap both.
            Object resourceObject = new JSONObject(new String(bytes)).get("resource");
            if (!(resourceObject instanceof JSONObject)) {
                throw new p2_2("Resource map not found");
            }
            JSONObject resource = (JSONObject) resourceObject;
            ArrayList rules = new ArrayList();
            HashMap macros = new HashMap();
            String version = resource.optString("version");
            JSONArray macroArray = resource.getJSONArray("macros");
            ArrayList macroNames = new ArrayList();
            // Collects each macro's instance_name in array order; every n1_2.x call that follows
            // receives this list, so it is built first.
            for (int i = 0; i < macroArray.length(); i++) {
                macroNames.add(macroArray.getJSONObject(i).getString("instance_name"));
            }
            ArrayList tags = n1_2.x(resource.getJSONArray("tags"), macroNames);
            ArrayList predicates = n1_2.x(resource.getJSONArray("predicates"), macroNames);
            // The macros array goes through n1_2.x again and each result is keyed by its
            // instance_name; for duplicate names, HashMap.put keeps the last one.
            for (w2_2 macro : (ArrayList<w2_2>) n1_2.x(resource.getJSONArray("macros"), macroNames)) {
                macros.put(((z2_2) macro.a.get("instance_name")).toString(), macro);
            }
            JSONArray ruleArray = resource.getJSONArray("rules");
            for (int i = 0; i < ruleArray.length(); i++) {
                // Each rule is an inner array passed to n1_2.j together with the tags and
                // predicates lists built above.
                rules.add(n1_2.j(ruleArray.getJSONArray(i), tags, predicates));
            }
            container = new x_2(rules, macros, version);
            n1_2.y("The container was successfully parsed from the resource");
        } catch (JSONException e) {
            throw new p2_2("The resource data is corrupted. The container cannot be extracted from the JSON data");
        } catch (p2_2 e) {
            throw new p2_2("The resource data is invalid. The container cannot be extracted from the JSON data");
        }
        n1_2.d.getClass();
        if (bytes == null) {
            throw new p2_2("Cannot parse a null byte[]");
        }
        if (bytes.length == 0) {
            throw new p2_2("Cannot parse a 0 length byte[]");
        }
        y2 runtime;
        try {
            // In this second pass, runtime stays null and nothing is logged when there is no
            // "runtime" array.
            JSONObject json = new JSONObject(new String(bytes));
            JSONArray runtimeArray = json.optJSONArray("runtime");
            if (runtimeArray == null) {
                runtime = null;
            } else {
                ArrayList entries = new ArrayList();
                Object resourceObject = json.get("resource");
                if (!(resourceObject instanceof JSONObject)) {
                    throw new p2_2("Resource map not found");
                }
                ((JSONObject) resourceObject).optString("version");
                for (int i = 0; i < runtimeArray.length(); i++) {
                    Object entry = runtimeArray.get(i);
                    // Entries that are empty JSONArrays are skipped, while other arrays and
                    // non-array values go through n1_2.c; for [[], [1], "x"], two entries are
                    // kept.
                    if (!(entry instanceof JSONArray) || ((JSONArray) entry).length() != 0) {
                        entries.add(n1_2.c(entry));
                    }
                }
                runtime = new y2(entries);
            }
            if (runtime != null) {
                n1_2.y("The runtime configuration was successfully parsed from the resource");
            }
        } catch (JSONException e) {
            throw new p2_2("The resource data is corrupted. The runtime configuration cannot be extracted from the JSON data");
        } catch (p2_2 e) {
            throw new p2_2("The resource data is invalid. The runtime  configuration cannot be extracted from the JSON data");
        }
        // The runtime part reaches the result through field D of a temporary s2_2 built with
        // runtime as its last argument, and the container is wrapped in an r2_2 with 0L.
        s2_2 runtimeResult = new s2_2(Status.E, 0, null, runtime);
        r2_2 containerResult = new r2_2(null, null, container, 0L);
        return new s2_2(Status.E, 0, containerResult, (y2) runtimeResult.D);
    }

    @Override
    public TrackOutput track(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onMethodCall(final MethodCall methodCall, final MethodResult methodResult) {
        ((ResultHandler) methodResult).success(null);
    }
}

/*
 * Gathers many small Firebase callbacks into one class whose behavior is chosen by the integer
 * kind passed at construction. Each interface method switches on kind, and any value without its
 * own case falls to that method's default branch. apply converts an input by kind: it can read
 * transport contexts that still have events from SQLite, name a component, map a session's
 * settings flow, encode a session event to bytes, or format a name and value. create hands
 * registry containers their executors or providers, and onReportEnqueued logs the result of a
 * Crashlytics report enqueue.
 */
package app.firebase.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import common.Identity;
import common.Converters;

import com.google.android.gms.measurement.internal.h2_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import session.ResultHolder;
import session.Session;

import events.SessionEvent;

import settings.Settings;

import subscription.SubscriberHolder;
import subscription.SubscriberSetProvider;

public final class FirebaseDispatcher implements components.ComponentsProvider, ui.ViewCheck, transport.Transformer, registry.ComponentFactory, deferred.ProviderHandler, registry.RegistrarProcessor, tasks.FailureListener, base.Function, storage.DatabaseFunction, tasks.Continuation, util.Consumer, transport.ErrorCallback {

    /** Aktif case: constructor parametresi */
    public final int kind;

    public FirebaseDispatcher(int kind) {
        this.kind = kind;
    }

    private void ignore(deferred.Provider provider) {
    }

    @Override
    public void onResponse(Exception exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public void accept(Object obj) {
        ((ResultHolder) obj).result.getClass();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 15: {
                data.TransportContext context = (data.TransportContext) obj;
                return Converters.convert(context.data);
            }
            case 16: {
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // The join keeps only contexts with at least one stored event, and distinct
                // collapses the repeats a context gets when it has several events. Below, column 1
                // is backend_name, 2 is priority and 3 is extras.
                String sql = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                // The query has no placeholders, so an empty argument array is passed.
                final String[] args = new String[0];
                Cursor cursor = db.rawQuery(sql, args);
                try {
                    ArrayList<Object> contexts = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        h2_2 builder = records.Builders.builder();
                        String backendName = cursor.getString(1);
                        builder.F(backendName);
                        int priorityValue = cursor.getInt(2);
                        builder.D = mapping.PriorityMapper.fromInt(priorityValue);
                        String extras = cursor.getString(3);
                        // Extras are stored as Base64 text using flag 0 (Base64.DEFAULT), and a
                        // null column stays null instead of being decoded.
                        byte[] extrasBytes = extras == null ? null : Base64.decode(extras, 0);
                        builder.C = extrasBytes;
                        Object entry = builder.h();
                        contexts.add(entry);
                    }
                    return contexts;
                } finally {
                    // Closing in finally releases the cursor even when decoding or building an
                    // entry throws partway through the rows.
                    cursor.close();
                }
            }
            case 20: {
                components.Component component = (components.Component) obj;
                // Only the simple class name is returned, so a component of class a.b.Foo yields
                // "Foo".
                return component.getClass().getSimpleName();
            }
            case 21: {
                Session session = (Session) obj;
                // The kind-23 instance maps each Settings emitted by the session's config flow to
                // its value field before the result is passed to Converters.wrap.
                return Converters.wrap(common.Flows.map(session.getConfig().flow, new FirebaseDispatcher(23)));
            }
            case 23: {
                Settings settings = (Settings) obj;
                return settings.value;
            }
            case 25: {
                SessionEvent event = (SessionEvent) obj;
                String encoded = events.SessionEventEncoder.JSON.encode(event);
                checks.NullChecks.checkNotNullValue(encoded, "encode(...)");
                event.getClass();
                // The log text is fixed and does not read any field of the event.
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
                Charset charset = text.Charsets.DEFAULT;
                byte[] bytes = encoded.getBytes(charset);
                checks.NullChecks.checkNotNullValue(bytes, "getBytes(...)");
                return bytes;
            }
            case 28: {
                settings.NamedValue namedValue = (settings.NamedValue) obj;
                StringBuilder sb = new StringBuilder();
                String name = namedValue.name;
                sb.append(name);
                sb.append(": ");
                String value = namedValue.value;
                sb.append(value);
                // For example, name "timeout" and value "30" give "timeout: 30"; a null value is
                // appended as the text "null".
                return sb.toString();
            }
            default: {
                // Every kind without a case above lands here, so the input must be a codec.Holder
                // or the cast throws a ClassCastException.
                return ((codec.Holder) obj).value;
            }
        }
    }

    @Override
    public boolean test(View view) {
        return view.hasFocus();
    }

    @Override
    public components.Component[] createComponents() {
        // Any nonzero kind returns one impl.ProviderImpl; kind 0 builds a ProviderComponent from a
        // TimeSource created with 0L and a kind-0 Wrapper around Identity.INSTANCE.
        if (this.kind != 0) {
            return new components.Component[] { new impl.ProviderImpl() };
        } else {
            util.TimeSource timeSource = new util.TimeSource(0L);
            common.ObjectKey objectKey = Converters.KEY;
            Wrapper wrapper = new Wrapper(0, Identity.INSTANCE);
            return new components.Component[] {
                    new ProviderComponent(1, 1, codec.Encoders.DEFAULT, timeSource, wrapper)
            };
        }
    }

    @Override
    public Object create(registry.ComponentContainer container) {
        switch (this.kind) {
            case 7:
                return ExecutorsRegistrar.a.get();
            case 8:
                return ExecutorsRegistrar.c.get();
            case 9:
                return ExecutorsRegistrar.b.get();
            case 10: {
                registry.Executor executor = ExecutorsRegistrar.a;
                // Kind 10 returns the shared UiExecutor instance without reading the container.
                return executors.UiExecutor.INSTANCE;
            }
            case 11: {
                return FirebaseInstallationsRegistrar.a(container);
            }
            case 18: {
                // Collects every Subscriber the container provides, as a set.
                Set subscriberSet = container.get(registry.ProvidedType.of(subscription.Subscriber.class));
                // Paylaşılan örnek, çift kontrollü kilitlemeyle oluşturulur
                SubscriberHolder subscriberHolder = SubscriberHolder.instance;
                // The second read inside the lock stops two threads that both saw null from each
                // creating a holder. The holder's subscriber set is assigned before the holder is
                // stored in instance, and later calls here reuse that holder while instance stays
                // set.
                if (subscriberHolder == null) {
                    synchronized (SubscriberHolder.class) {
                        subscriberHolder = SubscriberHolder.instance;
                        if (subscriberHolder == null) {
                            subscriberHolder = new SubscriberHolder();
                            subscriberHolder.subscribers = new HashSet<>();
                            SubscriberHolder.instance = subscriberHolder;
                        }
                    }
                }
                // Pairs the container's subscribers with the shared holder, so every provider
                // built here sees the same holder.
                return new SubscriberSetProvider(subscriberSet, subscriberHolder);
            }
            case 26: {
                return FirebaseSessionsRegistrar.b(container);
            }
            default: {
                return FirebaseSessionsRegistrar.a(container);
            }
        }
    }

    @Override
    public void configure(deferred.Provider provider) {
        switch (this.kind) {
            case 6:
                return;
            default:
                provider.get().getClass();
                throw new ClassCastException();
        }
    }

    @Override
    public Object onReportEnqueued(Task task) {
        // When task.l() is true, the task's value is read as a ReportTransportResult, its name is
        // logged, its file is deleted and true is returned; otherwise a warning is logged and
        // false is returned.
        if (task.l()) {
            reports.ReportTransportResult result = (reports.ReportTransportResult) task.i();
            {
                String reportName = result.reportName;
                StringBuilder enqueuedMessage = new StringBuilder();
                enqueuedMessage.append("Crashlytics report successfully enqueued to DataTransport: ");
                enqueuedMessage.append(reportName);
                logging.CrashlyticsLogger.logger.log(enqueuedMessage.toString());
                File reportFile = result.reportFile;
                // The return value depends only on the branch taken above, so a failed delete is
                // logged as an error but the method still returns true.
                boolean deleted = reportFile.delete();
                if (deleted) {
                    logging.CrashlyticsLogger logger = logging.CrashlyticsLogger.logger;
                    StringBuilder deletedMessage = new StringBuilder();
                    deletedMessage.append("Deleted report file: ");
                    String path = reportFile.getPath();
                    deletedMessage.append(path);
                    logger.log(deletedMessage.toString());
                } else {
                    logging.CrashlyticsLogger logger = logging.CrashlyticsLogger.logger;
                    StringBuilder failedMessage = new StringBuilder();
                    failedMessage.append("Crashlytics could not delete report file: ");
                    String path = reportFile.getPath();
                    failedMessage.append(path);
                    logger.logError(null, failedMessage.toString());
                }
            }
            return true;
        } else {
            // task.h() is passed as the log's throwable so it is printed with the warning.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
            return false;
        }
    }

    @Override
    public void onFailure(Exception exception) {
    }

    public FirebaseDispatcher(int kind, Object unused) {
        this.kind = kind;
    }
}

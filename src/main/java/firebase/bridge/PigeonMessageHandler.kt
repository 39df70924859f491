/*
 * Answers channel messages for one fixed operation, chosen by the mode given when the handler is
 * built. Most branches read arguments from the message list and wrap the channel reply in a Reply.
 * They then queue a runnable on FlutterFirebasePlugin.cachedThreadPool with a new TaskSource and
 * attach a Listener to that source's task, so the answer goes out on completion rather than before
 * handle returns. Mode 4 does none of this and answers at once.
 */
package firebase.bridge

import app.plugin.Listener
import app.webview.Reply
import channel.ChannelHandler
import com.google.android.gms.internal.mlkit_vision_digital_ink.sx
import com.pelrotro.droid.CastTask
import com.pelrotro.droid.DispatchTask
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import jobs.LongValueRunnable
import work.TaskSource

// Each mode runs its work on the plugin's thread pool and answers the reply once the task completes.
class PigeonMessageHandler(val owner: Host, val mode: Int) : ChannelHandler {
    /**
     * Modes 1, 2 and 8 ignore message. Every other mode casts it to a List, so a non-List message,
     * a short list or a wrongly typed element throws before any work is queued.
     */
    override fun handle(message: Any?, reply: sx) {
        when (mode) {
        0 -> {
                // The map may be null here, unlike mode 3, whose cast rejects a null first
                // element.
                val current = (message as List<Any?>)[0] as Map<String, Any?>?
                val key = Reply(5, reply)
                val key2 = (owner as FirebaseHost)
                // Each call gets its own TaskSource. The runnable receives the source, and the
                // listener is attached to that source's task, so concurrent messages never share a
                // task.
                val key3 = TaskSource()
                FlutterFirebasePlugin.cachedThreadPool.execute(MapRunnable(key2, current, key3))
                val key4 = key3.task
                key4.addCompletionListener(Listener(19, key2, key))
        }
        1 -> {
                val current = Reply(11, reply)
                val current2 = (owner as FirebaseHost)
                val current3 = TaskSource()
                // Modes 1 and 2 differ only in TaskRunnable's last argument (1 here, 0 there) and
                // in the numbers given to Reply and Listener.
                FlutterFirebasePlugin.cachedThreadPool.execute(TaskRunnable(current3, current2, 1))
                val reader = current3.task
                reader.addCompletionListener(Listener(17, current2, current))
        }
        2 -> {
                val initializer = Reply(2, reply)
                val options = (owner as FirebaseHost)
                val handle = TaskSource()
                FlutterFirebasePlugin.cachedThreadPool.execute(TaskRunnable(handle, options, 0))
                val source = handle.task
                source.addCompletionListener(Listener(14, options, initializer))
        }
        3 -> {
                val current = (message as List<Any?>)[0] as Map<String, Any?>
                val translator = Reply(7, reply)
                val callback = (owner as FirebaseHost)
                val runner = TaskSource()
                FlutterFirebasePlugin.cachedThreadPool.execute(MapRunnable(current, callback, runner, 2))
                val current2 = runner.task
                current2.addCompletionListener(Listener(21, callback, translator))
        }
        4 -> {
                // The map is cast before replying, so a malformed message still throws instead of
                // producing the error reply.
                val server = (message as List<Any?>)[0] as Map<String, String?>
                val sink = Reply(3, reply)
                // Not supported on this platform: always answers with an error.
                val target = Result.failure<Unit>(ChannelError("unimplemented", "initiateOnDeviceConversionMeasurement is only available on iOS."))
                // The reply is sent synchronously on the calling thread, with no TaskSource or
                // Listener involved.
                sink.send(target)
        }
        5 -> {
                // A null string passes this cast and is handed to the runnable unchanged.
                val current = (message as List<Any?>)[0] as String?
                val current2 = Reply(10, reply)
                val current3 = (owner as FirebaseHost)
                val current4 = TaskSource()
                FlutterFirebasePlugin.cachedThreadPool.execute(androidx.fragment.app.d_2(current3, current, current4, 11))
                val current5 = current4.task
                current5.addCompletionListener(Listener(15, current3, current2))
        }
        6 -> {
                val transform = (message as List<Any?>)
                // Two arguments are read: the first must be a non-null String and the second may
                // be null, so a one-element list throws IndexOutOfBoundsException.
                val current = transform[0] as String
                val current2 = transform[1] as String?
                val current3 = Reply(8, reply)
                val current4 = (owner as FirebaseHost)
                val current5 = TaskSource()
                FlutterFirebasePlugin.cachedThreadPool.execute(DispatchTask(current4, current, current2, current5, 11))
                val current6 = current5.task
                current6.addCompletionListener(Listener(12, current4, current3))
        }
        7 -> {
                // This is a non-nullable Boolean cast, so a null first element throws.
                val argument = (message as List<Any?>)[0] as Boolean
                val route = Reply(6, reply)
                val event = (owner as FirebaseHost)
                val event2 = TaskSource()
                FlutterFirebasePlugin.cachedThreadPool.execute(CastTask(2, event, event2, argument))
                val event3 = event2.task
                event3.addCompletionListener(Listener(13, event, route))
        }
        8 -> {
                val item = Reply(4, reply)
                val current = (owner as FirebaseHost)
                val current2 = TaskSource()
                // This TaskRunnable takes the host first and the source second, with no third
                // argument, unlike the calls in modes 1 and 2.
                FlutterFirebasePlugin.cachedThreadPool.execute(TaskRunnable(current, current2))
                val current3 = current2.task
                current3.addCompletionListener(Listener(20, current, item))
        }
        9 -> {
                // The cast does not widen: a boxed Integer in this slot throws ClassCastException
                // rather than becoming a Long.
                val parameter = (message as List<Any?>)[0] as Long
                val parser = Reply(12, reply)
                val cachedValue = (owner as FirebaseHost)
                val cachedHandle = TaskSource()
                FlutterFirebasePlugin.cachedThreadPool.execute(LongValueRunnable(cachedValue, parameter, cachedHandle))
                val cachedResult = cachedHandle.task
                cachedResult.addCompletionListener(Listener(16, cachedValue, parser))
        }
        else -> {
                // This default branch handles mode 10 and any other value outside 0..9. The map's
                // values may be null Booleans.
                val response = (message as List<Any?>)[0] as Map<String, Boolean?>
                val responder = Reply(9, reply)
                val handler = (owner as FirebaseHost)
                val support = TaskSource()
                FlutterFirebasePlugin.cachedThreadPool.execute(MapRunnable(response, handler, support, 1))
                val connection = support.task
                connection.addCompletionListener(Listener(18, handler, responder))
        }
        }
    }
}

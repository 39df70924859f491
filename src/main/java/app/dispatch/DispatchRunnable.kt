/*
 * Runs one deferred action per instance, chosen by kind, casting target and argument to whatever
 * types that branch expects, so pairing a kind with the wrong objects fails with
 * ClassCastException only when run executes. Most branches forward the argument to a method on the
 * target, some under a lock and some swallowing exceptions. Kind 14 is the largest: it splits a
 * list of RTSP text lines into status line, headers and body, handles responses by status code and
 * request method, and answers any incoming request with a 405 response. Every kind not matched by
 * a branch, 29 or higher or negative, falls to the final branch, which stores the audio service.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.StrictMode
import android.util.Log

import androidx.appcompat.widget.c0_2
import androidx.appcompat.widget.y0_2

import c9.a1_2
import c9.f1_2
import c9.g0_2
import c9.j0_2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.q0_2
import com.google.android.gms.internal.measurement.w0_2
import com.google.android.gms.internal.mlkit_vision_digital_ink.lx
import com.google.android.gms.measurement.internal.u1_2

import app.dispatch.j_2
import app.dispatch.k_2
import app.dispatch.r_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONException
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.RtpSender
import org.webrtc.SessionDescription

import p1.b0_2
import p1.e0_2
import p1.y_2
import p1.z_2

import app.core2.pa_2
import app.core2.t0_2
import app.core2.u9_2

import w0.a0_2

import z0.d0

// Runnable that performs one of several deferred actions, selected by kind, on target and argument.
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Always builds kind 15, with writer as target and bytes as argument, so run writes the bytes
     * to the writer's y stream.
     */
    constructor(writer: jk.b_2?, bytes: ByteArray?, list: List<*>?) : this(15, writer, bytes)

    /**
     * Each instance performs exactly one branch per call; kind 20 may leave through an early
     * return, and exceptions not caught inside a branch propagate to the caller.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The item's M value is the key into the map D reached through the holder, so the
                // map must contain that key, because casting a missing entry's null to the
                // non-null k1.b_2 type throws.
                val task = target as r_2
                val mediaItem = argument as j_2
                val holder = task.C
                val uri = mediaItem.M
                ((holder.y as k_2).y.D.get(uri) as k1.b_2).c(true)
            }
            1 -> {
                val player = target as k1.b_2
                val uri = argument as Uri?
                player.I = false
                player.e(uri)
            }
            2 -> {
                val task = target as m1.c_2
                val r = argument as DispatchRunnable
                // f on C runs outside the lock, while b and the nested runnable both run while
                // holding player.a's monitor, so r executes only while no other code holds that
                // monitor.
                task.C.f()
                val player = task.y
                synchronized(player.a) {
                    player.b()
                    r.run()
                }
            }
            3 -> {
                val task = target as m1.q_2
                val renderer = argument as lx?;
                // The result of y, given the renderer, X and 0, replaces whatever d0_2 held
                // before.
                task.d0_2.set(task.y(renderer, task.X, 0))
            }
            4 -> {
                val task = target as m6.a_2
                val args = argument
                // The argument is passed on unchanged and may be any value, including null.
                task.c.success(args)
            }
            5 -> {
                val task = target as m6.i_2
                val map = argument as JSONObject
                // The string template turns the JSON object into its text form; when y is null the
                // safe call skips the report entirely.
                task.y?.a("notifyError", "$map", null)
            }
            6 -> {
                val request = target as lj.h
                request.B(argument as mj.c_2?)
            }
            7 -> {
                val listener = target as n9.p
                val task = argument as na.b_2?
                if ((listener.b !== n9.p.d)) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var aVar: na.a_2? = null
                // Reading and clearing a and storing the task happen under one lock; f is then
                // called outside the lock with the value read.
                synchronized(listener) {
                    aVar = listener.a
                    listener.a = null
                    listener.b = task
                }
                // Throws NullPointerException if a was already null when the lock was taken.
                aVar!!.f(task)
            }
            8 -> {
                val bVar = target as n9.o_2
                val task = argument as na.b_2
                synchronized(bVar) {
                    // While b is still null, tasks are queued in a; once b exists, each task's
                    // get() result is added to b directly, both paths under bVar's monitor.
                    if ((bVar.b == null)) {
                        bVar.a.add(task)
                    } else {
                        val resultList = task.get()
                        bVar.b.add(resultList)
                    }
                }
            }
            9 -> {
                val firebaseEntry = target as Map.Entry<*, *>
                val a3 = argument as la.a_2
                val x = a3.a.x
                // The static c field is read and used while holding the class-object lock of
                // k9.b_2, so other code locking the same class object cannot interleave.
                synchronized(k9.b_2::class.java) {
                    val cVar = k9.b_2.c
                    com.google.android.gms.common.internal.o_2.g(cVar)
                    val x_this = cVar.a.y as w0_2
                    // The value x taken from the argument is wrapped in a new q0_2 together with
                    // the receiver before being passed to a.
                    x_this.a(q0_2(x_this, x))
                }
            }
            10 -> {
                val h = target as ce.j_2;
                val byteArrayOutputStream = argument as ByteArrayOutputStream;
                // toByteArray copies the bytes written so far at the moment this runs, so later
                // writes to the stream are not included.
                h.success(byteArrayOutputStream.toByteArray());
            }
            11 -> {
                val x = target as o9.a_2;
                val j2 = argument as Runnable;
                // Priority and, when d is non-null, the StrictMode thread policy are set on
                // whichever thread runs this, before j2 runs; they remain set after j2 returns.
                android.os.Process.setThreadPriority(x.c);
                val threadPolicy = x.d;
                threadPolicy?.let(StrictMode::setThreadPolicy);
                j2.run();
            }
            12 -> {
                val callable = target as Callable<*>;
                val outmostTask = argument as u1_2;
                val i2 = outmostTask.y as o9.i_2;
                // The callable's result goes to k and any Exception to l; an Exception thrown by k
                // itself is also caught and passed to l.
                try {
                    i2.k(callable.call())
                } catch (exception: Exception) {
                    i2.l(exception)
                }
            }
            13 -> {
                val cVar = target as od.c_2;
                val list = argument as ArrayList<*>?;
                // The list may be null and is forwarded as is.
                cVar.y.b(list)
            }
            14 -> {
                val d2Var = target as m7.d_2;
                val j0Var = argument as j0_2<String>;
                // The argument holds one RTSP message as lines; the first line decides whether it
                // is a response to a request of ours or a request from the server.
                val client = d2Var.C as p1.m_2
                val sender = client.G
                val pendingRequests = client.F
                val statusLinePattern = y_2.b
                // A line matching the status pattern is treated as a response; any other first
                // line goes to the request path below.
                if (statusLinePattern.matcher(j0Var.get(0)).matches()) {
                    // A response to one of the pending requests.
                    val matcher = statusLinePattern.matcher(j0Var.get(0))
                    t0_2.f(matcher.matches())
                    val statusCode = Integer.parseInt(matcher.group(1))
                    // The first empty line separates headers from body. For lines ["RTSP/1.0 200
                    // OK", "CSeq: 3", "", "v=0"], blankLine is 2, headers are sublist(1, 2) and
                    // the body is built from index 3 onward, joined with y_2.h.
                    val blankLine = j0Var.indexOf("")
                    t0_2.f(blankLine > 0)
                    val headerLines = j0Var.subList(1, blankLine)
                    val headerBuilder = hf.i_2(13)
                    headerBuilder.g(headerLines)
                    val headers = p1.n_2(headerBuilder)
                    val joiner = b9.f_2(y_2.h)
                    val body = joiner.f(j0Var.subList(blankLine + 1, j0Var.size))
                    // A missing or non-numeric CSeq makes parseInt throw NumberFormatException
                    // here, before the try below, so it leaves run instead of being reported to
                    // the client.
                    val cSeq = Integer.parseInt(headers.b("CSeq"))
                    val errorListener = client.x
                    val request = pendingRequests.get(cSeq) as z_2?
                    if (request != null) {
                        // Removed before handling, so a repeated response with the same CSeq finds
                        // no entry and is ignored, as is any response whose CSeq matches no
                        // pending request.
                        pendingRequests.remove(cSeq)
                        val method = request.b
                        try {
                            // 200 goes to per-method handling; 401 retries once when J is set; 461
                            // and other codes report an error built from the method name and code,
                            // such as "<method> 404"; 301 and 302 follow the Location header.
                            if (statusCode != 200) {
                                if (statusCode != 401) {
                                    if (statusCode != 461) {
                                        if (statusCode != 301 && statusCode != 302) {
                                            val message = y_2.g(method) + " " + statusCode
                                            p1.m_2.a(client, androidx.datastore.preferences.protobuf.l_2(message))
                                        } else {
                                            // O is reset to 0 on redirect unless it holds -1.
                                            if (client.O != -1) {
                                                client.O = 0
                                            }
                                            val location = headers.b("Location")
                                            if (location == null) {
                                                errorListener.f("Redirection without new location.", null)
                                            } else {
                                                // The new location replaces H, J is replaced only
                                                // when the new URI yields user info, and a request
                                                // with method code 2 and an Accept: application/sdp
                                                // header is built and sent to the new URI.
                                                client.H = Uri.parse(location)
                                                val userInfo = y_2.d(client.H)
                                                if (userInfo != null) {
                                                    client.J = userInfo
                                                }
                                                val uri = client.H
                                                val session = client.K
                                                sender.t(
                                                    sender.l(
                                                        2, session,
                                                        f1_2.b(1, arrayOf<Any?>("Accept", "application/sdp"), null),
                                                        uri
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        val message = y_2.g(method) + " " + statusCode
                                        val transport = request.c.b("Transport")
                                        // The error type depends on the request we sent: method 10
                                        // with a Transport header lacking "TCP" is reported as
                                        // p1.t_2, every other case as l_2.
                                        p1.m_2.a(
                                            client,
                                            if (method == 10 && !transport.contains("TCP")) p1.t_2(message)
                                            else androidx.datastore.preferences.protobuf.l_2(message)
                                        )
                                    }
                                } else if (client.J != null && !client.Q) {
                                    // Reached only when J is set and Q is false; Q is set
                                    // afterwards, so a second 401 falls to the else branch below
                                    // and is reported as an error.
                                    val authHeaders = headers.a.g(p1.n_2.a("WWW-Authenticate"))
                                    if (authHeaders.isEmpty()) {
                                        throw a0_2.b(null, "Missing WWW-Authenticate header in a 401 response.")
                                    }
                                    // Takes the first header with scheme 2, otherwise the last one.
                                    var i = 0
                                    while (i < authHeaders.size) {
                                        val authentication = y_2.e(authHeaders.get(i) as String)
                                        client.N = authentication
                                        if (authentication.x == 2) {
                                            break
                                        }
                                        i++
                                    }
                                    // N keeps the header chosen by the loop before s is called on
                                    // the sender.
                                    sender.s()
                                    client.Q = true
                                } else {
                                    val message = y_2.g(method) + " " + statusCode
                                    p1.m_2.a(client, androidx.datastore.preferences.protobuf.l_2(message))
                                }
                            } else {
                                // Method codes 1, 3, 7, 8, 9, 11 and 12 need no action on success;
                                // an unlisted code throws IllegalStateException, which neither
                                // catch clause below handles.
                                when (method) {
                                    1, 3, 7, 8, 9, 11, 12 -> {
                                    }
                                    2 -> d2Var.r(md.j_2(headers, e0_2.a(body)))
                                    4 -> {
                                        val publicMethods = j0_2.w(y_2.b(headers.b("Public")))
                                        // Runs only while no keep-alive M exists; an empty Public
                                        // list is treated as allowing method 2, so the follow-up
                                        // request is still sent.
                                        if (client.M == null) {
                                            if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                                errorListener.f("DESCRIBE not supported.", null)
                                            } else {
                                                val uri = client.H
                                                val session = client.K
                                                sender.t(
                                                    sender.l(
                                                        2, session,
                                                        f1_2.b(1, arrayOf<Any?>("Accept", "application/sdp"), null),
                                                        uri
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    5 -> d2Var.s()
                                    6 -> {
                                        val rangeText = headers.b("Range")
                                        // A missing Range header falls back to p1.a0_2.c; a
                                        // missing RTP-Info header, or an a0_2 thrown while parsing
                                        // it, falls back to a1_2.E.
                                        val range = if (rangeText == null) p1.a0_2.c else p1.a0_2.a(rangeText)
                                        val trackTimings = try {
                                            val rtpInfo = headers.b("RTP-Info")
                                            if (rtpInfo == null) a1_2.E else b0_2.a(client.H, rtpInfo)
                                        } catch (e: a0_2) {
                                            a1_2.E
                                        }
                                        val timingList = j0_2.w(trackTimings)
                                        val state = client.O
                                        // O must already be 1 or 2 here, and is then set to 2.
                                        t0_2.p(state == 1 || state == 2)
                                        client.O = 2
                                        if (client.M == null) {
                                            // Keep-alive delay is half of L, in the milliseconds
                                            // postDelayed expects: L = 60000 gives a post every
                                            // 30000 ms. The C flag keeps the runnable from being
                                            // posted twice.
                                            val interval = client.L / 2L
                                            val keepAlive = p1.l_2(client, interval)
                                            client.M = keepAlive
                                            if (!keepAlive.C) {
                                                keepAlive.C = true
                                                keepAlive.x.postDelayed(keepAlive, interval)
                                            }
                                        }
                                        // S is set to Long.MIN_VALUE + 1 before the range and
                                        // timings are passed to y.e.
                                        client.S = -9223372036854775807L
                                        client.y.e(d0.K(range.a), timingList)
                                    }
                                    10 -> {
                                        // Both Session and Transport headers are required; the
                                        // parsed session supplies the id stored in K and the value
                                        // stored in L, whose half later becomes the keep-alive
                                        // delay.
                                        val sessionHeader = headers.b("Session")
                                        val transport = headers.b("Transport")
                                        if (sessionHeader == null || transport == null) {
                                            throw a0_2.b(null, "Missing mandatory session or transport header")
                                        }
                                        val session = y_2.c(sessionHeader)
                                        // O must not be -1 here, and becomes 1 before b is called.
                                        t0_2.p(client.O != -1)
                                        client.O = 1
                                        client.K = session.C as String
                                        client.L = session.y
                                        client.b()
                                    }
                                    else -> throw IllegalStateException()
                                }
                            }
                        } catch (e: a0_2) {
                            // a0_2 and IllegalArgumentException, including NumberFormatException
                            // raised inside the try, are both reported to the client wrapped in
                            // l_2 instead of leaving run.
                            p1.m_2.a(client, androidx.datastore.preferences.protobuf.l_2(e))
                        } catch (e: IllegalArgumentException) {
                            p1.m_2.a(client, androidx.datastore.preferences.protobuf.l_2(e))
                        }
                    }
                } else {
                    // A request from the server, answered with status 405.
                    val matcher = y_2.a.matcher(j0Var.get(0))
                    t0_2.f(matcher.matches())
                    y_2.a(matcher.group(1))
                    Uri.parse(matcher.group(2))
                    val blankLine = j0Var.indexOf("")
                    t0_2.f(blankLine > 0)
                    val headerLines = j0Var.subList(1, blankLine)
                    val headerBuilder = hf.i_2(13)
                    headerBuilder.g(headerLines)
                    val headers = p1.n_2(headerBuilder)
                    b9.f_2(y_2.h).f(j0Var.subList(blankLine + 1, j0Var.size))
                    // The request's CSeq is echoed in the reply, whose headers are built from it
                    // together with owner.C and owner.K.
                    val cSeq = Integer.parseInt(headers.b("CSeq"))
                    val owner = sender.D as p1.m_2
                    val responseHeaders = p1.n_2(hf.i_2(cSeq, owner.C, owner.K))
                    // Every server request gets status 405 with an empty body.
                    val response = c0_2(405, responseHeaders, "")
                    val builtHeaders = response.C as p1.n_2
                    val status = response.y
                    t0_2.f(builtHeaders.b("CSeq") != null)
                    val lines = g0_2<String>(4)
                    // Only the listed codes have a reason phrase and any other throws
                    // IllegalArgumentException; this path always uses 405, giving "Method Not
                    // Allowed".
                    val reason = when (status) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    // The reply is laid out as "RTSP/1.0 405 Method Not Allowed", then one "name:
                    // value" line per header value, formatted with Locale.US, then an empty line
                    // and the empty body.
                    lines.b("RTSP/1.0 " + status + " " + reason)
                    val multimap = builtHeaders.a
                    val iterator = multimap.D.keySet().t_4()
                    while (iterator.hasNext()) {
                        val name = iterator.next() as String
                        val values = multimap.g(name)
                        for (i in 0 until values.size) {
                            lines.b(String.format(Locale.US, "%s: %s", name, values.get(i)))
                        }
                    }
                    lines.b("")
                    lines.b(response.D as String)
                    // The finished lines are passed to b on the owner's I.
                    owner.I.b(lines.g())
                    // Our next CSeq is raised past the server's: if sender.y is 3 and the request
                    // carried CSeq 7, it becomes 8; if y is already larger it stays.
                    sender.y = Math.max(sender.y, cSeq + 1)
                }
            }
            15 -> {
                val writer = target as jk.b_2;
                val bytes = argument as ByteArray;
                // Write failures are swallowed, and the stream is neither flushed nor closed here.
                try {
                    (writer.y as OutputStream).write(bytes)
                } catch (ignored: Exception) {
                }
            }
            16 -> {
                val service = target as JobInfoSchedulerService
                val parameters = argument as JobParameters
                // Tells JobScheduler the job is done, with false meaning it is not to be
                // rescheduled.
                service.jobFinished(parameters, false)
            }
            17 -> {
                val task = target as y0_2;
                val typeface = argument as Typeface?;
                // The typeface may be null and is passed on unchanged.
                task.n(typeface);
            }
            18 -> {
                val task = target as s6.c_2
                val context = argument as Context
                (task.e.b as List<*>).also {
                    var rotate = 0

                    val inputImage = it[0] as ByteArray

                    var width = it[1] as Int
                    var height = it[2] as Int
                    val quality = it[3] as Int
                    val extraRotation = it[4] as Int
                    val readExifRotation = it[5] as Boolean
                    val format = it[6] as Int
                    val keepExif = it[7] as Boolean
                    val inSampleSize = it[8] as Int

                    if (readExifRotation) {
                        try {
                            // Any failure while reading the rotation is swallowed and leaves
                            // rotate at 0.
                            rotate = o0.h(ByteArrayInputStream(inputImage)).l()
                        } catch (ignored: Exception) {
                        }
                    }
                    // The two sizes trade places unless the image is turned by 90 or 270 degrees.
                    if (rotate != 90 && rotate != 270) {
                        val tmp = height
                        height = width
                        width = tmp
                    }

                    // The format number selects a handler from v6.a_2.a; an unknown format logs a
                    // message and delivers null.
                    val handler = v6.a_2.a.get(format) as w6.a_2?
                    if (handler == null) {
                        pa_2.b("No support format.")
                        task.a(null)
                    } else {
                        // Rotations are added without reducing modulo 360: an extra 90 plus a read
                        // 90 gives 180, and 270 plus 270 gives 540.
                        val rotateDegree = extraRotation + rotate
                        val output = ByteArrayOutputStream()

                        try {
                            // Because the sizes are passed as height then width, a 0 or 180 degree
                            // image reaches the handler as original width, height, and a 90 or 270
                            // degree image as height, width.
                            handler.a(
                                context,
                                inputImage,
                                output,
                                height,
                                width,
                                quality,
                                rotateDegree,
                                keepExif,
                                inSampleSize
                            )
                            task.a(output.toByteArray())
                        } catch (e: Exception) {
                            if (r6.a_2.C) {
                                e.printStackTrace()
                            }
                            task.a(null)
                        } finally {
                            output.close()
                        }
                    }
                }
            }
            19 -> {
                val task = target as t9.l_2;
                val s = argument as String?;
                // Always passes false together with the string, which may be null.
                task.c(false, s);
            }
            20 -> {
                val eVar = target as t9.r_2;
                val value = argument as String?;
                val p2 = eVar.h.d;
                // The incoming value passes through v9.e_2.a with the limit 1024 before being
                // compared with the stored value.
                val sanitized = v9.e_2.a(1024, value);
                val atomicMarkableReference = p2.H as AtomicMarkableReference<String?>;
                // Nothing to do when the stored value is unchanged.
                synchronized(atomicMarkableReference) {
                    // The comparison and the set happen under one lock, so two racing callers
                    // cannot both see the old value; the early return also leaves run, so the
                    // follow-up task below is not queued.
                    val current = atomicMarkableReference.reference
                    if (sanitized == current) {
                        return
                    }
                    // The mark is set to true whenever the stored value changes.
                    atomicMarkableReference.set(sanitized, true)
                }
                (p2.D as u9.e_2).b.a(od.a_2(6, p2))
            }
            21 -> {
                val consumer = target as z0.g_2<Any?>;
                // The argument is passed unchecked and may be null.
                consumer.accept(argument);
            }
            22 -> {
                val firebaseCrashlytics = target as u1.t0_2;
                val pVar = argument as c2.c0_2?;
                firebaseCrashlytics.D(pVar);
            }
            23 -> {
                val channel = target as de.g_2;
                val jsonObject = argument as HashMap<*, *>?;
                channel.b(jsonObject);
            }
            24 -> {
                val channel = target as de.g_2;
                val ex = argument as IllegalStateException;
                // The error is sent with code "IllegalStateException" and a message prefixed with
                // "Caught IllegalStateException: ".
                channel.a("IllegalStateException", "Caught IllegalStateException: "+ex.message, null);
            }
            25 -> {
                val p3 = target as wk.m_2;
                val data = (argument as DataChannel.Buffer).data;
                // The array is sized to the buffer's capacity, so the whole buffer must be
                // readable from its current position; the bytes are decoded as UTF-8.
                val bytes = ByteArray(data.capacity());
                data.get(bytes);
                val messageString = String(bytes);

                val b2 = p3.b
                val peerId = p3.a
                val executor = b2.j

                u9_2.a(executor)
                u9_2.c(b2.d.containsKey(peerId))
                try {
                    // The message needs a numeric "id" and a string "data": {"id":5,"data":"hi"}
                    // yields id 5 and content "hi". A missing key or invalid JSON throws
                    // JSONException.
                    val message = JSONObject(messageString)
                    val id = message.getLong("id")
                    val content = message.getString("data")
                    // The content is handed to the executor as a new task, and i is called with
                    // code 6 and the same id right after scheduling, without waiting for that
                    // task.
                    executor.execute(xk.a_2(b2, peerId, content))
                    b2.i(peerId, 6, id, null)
                } catch (e: JSONException) {
                    // Malformed messages are ignored.
                }
            }
            26 -> {
                val channel = target as wk.m_2;
                val sdp = argument as SessionDescription?;
                // Skipped when c() is true; the channel itself is passed as the observer for the
                // result.
                if (!channel.c()) channel.h_2.setRemoteDescription(channel, sdp)
            }
            27 -> {
                val channel = target as wk.m_2;
                val dataChannel = argument as DataChannel;
                channel.k = dataChannel;
                // The channel is stored before the target registers itself as its observer.
                channel.k.registerObserver(channel);
            }
            28 -> {
                val eventHandler = target as wk.m_2;
                val streamId = argument as String;
                val audioSenders = eventHandler.t;
                val videoSenders = eventHandler.u;
                // When c() is false, the video sender and then the audio sender for the stream id
                // are each removed only if present in their map.
                if (!eventHandler.c()) {
                    Log.d("OWT", "remove stream");
                    if (videoSenders.get(streamId) != null) {
                        eventHandler.h_2.removeTrack(videoSenders.get(streamId) as RtpSender);
                    }
                    if (audioSenders.get(streamId) != null) {
                        eventHandler.h_2.removeTrack(audioSenders.get(streamId) as RtpSender);
                    }
                }
            }
            else -> {
                // Handles every kind not matched above; "audio" is the AUDIO_SERVICE name, and the
                // manager is stored in x0.d_2.a before c is called on the argument.
                val context = target as Context;
                val acquire = argument as z0.f_2;
                x0.d_2.a = context.getSystemService("audio") as AudioManager?;
                acquire.c();
            }
        }
    }
}

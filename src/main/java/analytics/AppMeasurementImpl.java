/*
 * Serves the m2_2 calls from an e1_2 instance and the l2_2 read from its M field at construction.
 * Writes go to that l2_2 with either the current wall-clock time or a caller-supplied timestamp.
 * Two methods instead pass SystemClock.elapsedRealtime to the r_2 in N. The user-property reads
 * block the caller on a task handed to the c1_2 in G, waiting up to 5000 ms. They return an empty
 * result when the logs report being on the worker or main thread, or when the wait ends with no
 * value.
 */
package analytics;

import android.os.Bundle;
import android.os.SystemClock;

import platform.channels.ChannelHandler;

import com.google.android.gms.common.internal.i_2;
import com.google.android.gms.common.internal.o_2;
import com.google.android.gms.measurement.internal.a4_2;
import com.google.android.gms.measurement.internal.b2_2;
import com.google.android.gms.measurement.internal.c1_2;
import com.google.android.gms.measurement.internal.d2_2;
import com.google.android.gms.measurement.internal.e1_2;
import com.google.android.gms.measurement.internal.h0_2;
import com.google.android.gms.measurement.internal.j0_2;
import com.google.android.gms.measurement.internal.k1_2;
import com.google.android.gms.measurement.internal.l2_2;
import com.google.android.gms.measurement.internal.r_2;
import com.google.android.gms.measurement.internal.s2_2;
import com.google.android.gms.measurement.internal.v2_2;
import com.google.android.gms.measurement.internal.zzpk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import m.e_2;

public final class AppMeasurementImpl extends AnalyticsBase {
	public final e1_2 measurement;
	public final l2_2 eventHandler;

	public AppMeasurementImpl(e1_2 measurement) {
		o_2.g(measurement);
		this.measurement = measurement;
		// Cached once, so later replacement of measurement.M is not seen by the methods that use
		// this field; j() reads M afresh instead.
		l2_2 eventHandler = measurement.M;
		e1_2.f(eventHandler);
		this.eventHandler = eventHandler;
	}

	@Override
	public final void a(ChannelHandler defaultResult) {
		eventHandler.q2(defaultResult);
	}

	@Override
	public final void b(Bundle bundle) {
		l2_2 eventHandler = this.eventHandler;
		((e1_2) eventHandler.x).K.getClass();
		// Wall-clock milliseconds, unlike c() and g(), which use time since boot.
		eventHandler.s2(bundle, System.currentTimeMillis());
	}

	@Override
	public final void c(String str) {
		e1_2 measurement = this.measurement;
		r_2 tracker = measurement.N;
		e1_2.d(tracker);
		measurement.K.getClass();
		// elapsedRealtime counts from boot and is unaffected by clock changes, so it suits
		// measuring durations rather than timestamping events.
		tracker.f2(SystemClock.elapsedRealtime(), str);
	}

	@Override
	public final void d(String str, String str2, Bundle bundle) {
		l2_2 eventHandler = this.eventHandler;
		((e1_2) eventHandler.x).K.getClass();
		// Differs from f() only in the fifth argument (true here, false there) and in taking the
		// time now rather than from the caller.
		eventHandler.i2(str, str2, bundle, true, true, System.currentTimeMillis());
	}

	@Override
	public final void e(com.google.android.gms.tagmanager.c_2 callback) {
		eventHandler.r2(callback);
	}

	@Override
	public final void f(String str, String str2, Bundle bundle, long j) {
		eventHandler.i2(str, str2, bundle, true, false, j);
	}

	@Override
	public final void g(String str) {
		e1_2 measurement = this.measurement;
		r_2 tracker = measurement.N;
		e1_2.d(tracker);
		measurement.K.getClass();
		tracker.e2(SystemClock.elapsedRealtime(), str);
	}

	@Override
	public final String h() {
		// Same value zzj() returns: both read the current contents of the G reference.
		return (String) this.eventHandler.G.get();
	}

	@Override
	public final long i() {
		a4_2 utils = this.measurement.I;
		e1_2.e(utils);
		return utils.Z2();
	}

	@Override
	public final void j(String str, String str2, Bundle bundle) {
		l2_2 handler = this.measurement.M;
		e1_2.f(handler);
		handler.t2(str, str2, bundle);
	}

	@Override
	public final List k(String str, String str2) {
		l2_2 eventHandler = this.eventHandler;
		e1_2 measurement = (e1_2) eventHandler.x;
		c1_2 worker = measurement.G;
		j0_2 log = measurement.F;
		e1_2.g(worker);
		// Returns a fresh empty list instead of blocking when the caller is the thread that would
		// have to run the task.
		if (worker.j2()) {
			e1_2.g(log);
			log.F.b("Cannot get conditional user properties from analytics worker thread");
			return new ArrayList(0);
		} else if (i_2.i()) {
			e1_2.g(log);
			log.F.b("Cannot get conditional user properties from main thread");
			return new ArrayList(0);
		} else {
			// Waits up to 5 seconds for the worker thread to fill the reference
			AtomicReference atomicReference = new AtomicReference();
			c1_2 scheduler = measurement.G;
			e1_2.g(scheduler);
			// The k1_2 task is expected to set atomicReference; n2 waits at most 5000 ms for that.
			scheduler.n2(atomicReference, 5000, "get conditional user properties", new k1_2(eventHandler, atomicReference, str, str2));
			List list = (List) atomicReference.get();
			// Null means nothing was stored before the wait ended, logged as a timeout.
			if (list == null) {
				e1_2.g(log);
				log.F.c(null, "Timed out waiting for get conditional user properties");
				return new ArrayList();
			}
			return a4_2.S2(list);
		}
	}

	@Override
	public final int l(String str) {
		l2_2 eventHandler = this.eventHandler;
		eventHandler.getClass();
		o_2.d(str);
		((e1_2) eventHandler.x).getClass();
		// Every string that gets through o_2.d yields 25; the argument does not change the result.
		return 25;
	}

	@Override
	public final Map m(String str, String str2, boolean z) {
		l2_2 eventHandler = this.eventHandler;
		e1_2 measurement = (e1_2) eventHandler.x;
		c1_2 worker = measurement.G;
		j0_2 log = measurement.F;
		e1_2.g(worker);
		if (worker.j2()) {
			e1_2.g(log);
			log.F.b("Cannot get user properties from analytics worker thread");
			// Collections.EMPTY_MAP is immutable, unlike the e_2 built on the success path, so
			// callers must not assume they can modify the result.
			return Collections.EMPTY_MAP;
		} else if (i_2.i()) {
			e1_2.g(log);
			log.F.b("Cannot get user properties from main thread");
			return Collections.EMPTY_MAP;
		} else {
			// Waits up to 5 seconds for the worker thread to fill the reference
			AtomicReference atomicReference = new AtomicReference();
			c1_2 scheduler = measurement.G;
			e1_2.g(scheduler);
			scheduler.n2(atomicReference, 5000, "get user properties", new b2_2(eventHandler, atomicReference, str, str2, z));
			List<zzpk> list = (List) atomicReference.get();
			if (list == null) {
				e1_2.g(log);
				log.F.c(z, "Timed out waiting for handle get user properties, includeInternal");
				return Collections.EMPTY_MAP;
			}
			// Capacity is the list size, though entries may be fewer: three properties where one
			// has a null b() give a two-entry map keyed by each y.
			e_2 result = new e_2(list.size());
			for (zzpk property : list) {
				Object value = property.b();
				if (value != null) {
					result.put(property.y, value);
				}
			}
			return result;
		}
	}

	@Override
	public final Map getUserProperties() {
		l2_2 eventHandler = this.eventHandler;
		// Runs before any logging or thread checks, so it applies even when the result ends up
		// empty.
		eventHandler.e2();
		e1_2 measurement = (e1_2) eventHandler.x;
		j0_2 log = measurement.F;
		e1_2.g(log);
		h0_2 errorLog = log.F;
		log.N.b("Getting user properties (FE)");
		c1_2 worker = measurement.G;
		e1_2.g(worker);
		List<zzpk> list;
		// The refusal and timeout paths set an empty list rather than returning, so the shared
		// loop below still runs and yields an empty e_2.
		if (worker.j2()) {
			e1_2.g(log);
			errorLog.b("Cannot get all user properties from analytics worker thread");
			list = Collections.EMPTY_LIST;
		} else {
			if (i_2.i()) {
				e1_2.g(log);
				errorLog.b("Cannot get all user properties from main thread");
				list = Collections.EMPTY_LIST;
			} else {
				AtomicReference atomicReference = new AtomicReference();
				e1_2.g(worker);
				// Unlike m(), there are no name filters; the d2_2 task gets only the reference and
				// the constant 1.
				worker.n2(atomicReference, 5000, "get user properties", new d2_2(eventHandler, atomicReference, 1));
				list = (List) atomicReference.get();
				if (list == null) {
					e1_2.g(log);
					errorLog.c(Boolean.TRUE, "Timed out waiting for get user properties, includeInternal");
					list = Collections.EMPTY_LIST;
				}
			}
		}
		e_2 result = new e_2(list.size());
		for (zzpk property : list) {
			Object value = property.b();
			if (value != null) {
				result.put(property.y, value);
			}
		}
		return result;
	}

	@Override
	public final String zzh() {
		v2_2 screens = ((e1_2) this.eventHandler.x).L;
		e1_2.f(screens);
		s2_2 current = screens.C;
		// Null when no current s2_2 is held in C; zzi() returns field b of the same object.
		return current != null ? current.a : null;
	}

	@Override
	public final String zzi() {
		v2_2 screens = ((e1_2) this.eventHandler.x).L;
		e1_2.f(screens);
		s2_2 current = screens.C;
		return current != null ? current.b : null;
	}

	@Override
	public final String zzj() {
		return (String) this.eventHandler.G.get();
	}
}

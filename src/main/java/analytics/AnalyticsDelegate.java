/*
 * Wraps another m2_2 and forwards each interface call unchanged, with the same arguments and
 * return value. The one added method, getUserProperties, is built from the wrapped object's m call
 * rather than a separate method. Behaviour therefore depends entirely on the instance passed to
 * the constructor.
 */
package analytics;

import android.os.Bundle;

import platform.channels.ChannelHandler;

import com.google.android.gms.measurement.internal.m2_2;

import java.util.List;
import java.util.Map;

public final class AnalyticsDelegate extends AnalyticsBase {
  /**
   * Receives every forwarded call. It is set once and never replaced, so a null here fails on the
   * first call rather than at construction.
   */
  public final m2_2 delegate;

  public AnalyticsDelegate(m2_2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void a(ChannelHandler defaultResult) {
    delegate.a(defaultResult);
  }

  @Override
  public final void b(Bundle bundle) {
    delegate.b(bundle);
  }

  @Override
  public final void c(String str) {
    delegate.c(str);
  }

  @Override
  public final void d(String str, String str2, Bundle bundle) {
    delegate.d(str, str2, bundle);
  }

  @Override
  public final void e(com.google.android.gms.tagmanager.c_2 callback) {
    delegate.e(callback);
  }

  @Override
  public final void f(String str, String str2, Bundle bundle, long j) {
    delegate.f(str, str2, bundle, j);
  }

  @Override
  public final void g(String str) {
    delegate.g(str);
  }

  @Override
  public final String h() {
    return delegate.h();
  }

  @Override
  public final long i() {
    return delegate.i();
  }

  @Override
  public final void j(String str, String str2, Bundle bundle) {
    delegate.j(str, str2, bundle);
  }

  @Override
  public final List k(String str, String str2) {
    return delegate.k(str, str2);
  }

  @Override
  public final int l(String str) {
    return delegate.l(str);
  }

  @Override
  public final Map m(String str, String str2, boolean z) {
    return delegate.m(str, str2, z);
  }

  // All user properties, internal ones included
  @Override
  public final Map getUserProperties() {
    // Null for both string filters and true for the flag, so it returns whatever the wrapped m
    // returns for those arguments.
    return delegate.m(null, null, true);
  }

  @Override
  public final String zzh() {
    return delegate.zzh();
  }

  @Override
  public final String zzi() {
    return delegate.zzi();
  }

  @Override
  public final String zzj() {
    return delegate.zzj();
  }
}

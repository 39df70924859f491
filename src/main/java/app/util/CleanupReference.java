package app.util;

import com.google.android.gms.measurement.internal.x_2;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * PhantomReference used for tracking when a referent is no longer used.
 */
public final class CleanupReference extends PhantomReference {
  public final x_2 cleaner;
  public final Set references;

  /**
   * Queued on referenceQueue once the referent is phantom reachable. Carries the set and cleaner
   * for whoever polls the queue.
   */
  public CleanupReference(
      ReferenceTracker referent, ReferenceQueue referenceQueue, Set references, x_2 cleaner) {
    super(referent, referenceQueue);
    this.references = references;
    this.cleaner = cleaner;
  }
}

/*
 * Abstract m2_2 type that adds a no-argument getUserProperties read.
 */
package analytics;

import com.google.android.gms.measurement.internal.m2_2;

import java.util.Map;

public abstract class AnalyticsBase implements m2_2 {
	public abstract Map getUserProperties();
}

/*
 * Converts a jb.h batch into an h2_2 by copying the a, b and c fields of each jb.g_2 entry into
 * three parallel arrays.
 */
package app.core2;

public abstract class MeasurementMapper {


    public static com.google.android.gms.measurement.internal.h2_2 toMeasurementBatch(jb.h batch) {
        com.google.android.gms.common.internal.o_2.g(batch);
        // Each array has one slot per entry, so index i refers to the same entry in x, y and t.
        float[] x = new float[batch.a.size()];
        float[] y = new float[batch.a.size()];
        long[] t = new long[batch.a.size()];

        for (int i = 0; i < batch.a.size(); i++) {
            x[i] = ((jb.g_2) batch.a.get(i)).a;
            y[i] = ((jb.g_2) batch.a.get(i)).b;
            t[i] = (long) ((jb.g_2) batch.a.get(i)).c;
        }

        return new com.google.android.gms.measurement.internal.h2_2(x, y, t);
    }

}

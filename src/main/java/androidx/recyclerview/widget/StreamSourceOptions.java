package androidx.recyclerview.widget;

/**
 * Three int codes: the source options of a cast-out local stream (StreamSourceOptions(2, 1, 8)).
 */
public final class StreamSourceOptions {
    public int a;
    public int b;
    public int c;

    public StreamSourceOptions(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}

package androidx.recyclerview.widget;

/**
 * Three int codes, kept as given: the source options of a cast-out local stream (l_2(2, 1, 8)).
 */
public final class l_2 {
    public int a;
    public int b;
    public int c;

    public l_2(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}

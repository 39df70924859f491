/*
 * The class initializer builds one g_2 with the tag "ModelFileHelper" when the class is loaded,
 * and keeps no reference to it.
 */
package ml;

import com.google.android.gms.common.internal.g_2;

public final class ModelFileLogger {
    static {
        new g_2("ModelFileHelper");
    }
}

package model.file;

import com.google.android.gms.common.internal.g_2;

/**
 * Holds no members; its only effect is the static initializer below.
 */
public final class CustomModelFileMover {

    // Created once when the class loads; the instance is not kept.
    static {
        new g_2("CustomModelFileMover");
    }

}

/*
 * Wraps a named preferences DataStore obtained from a property delegate and adds a blocking write.
 * The constructor resolves the store once from the context, and write then runs an edit block
 * against it on the calling thread.
 */
package app.datastore;

import android.content.Context;

import app.core2.DataStoreFactory;

import blocks.StoreEditBlock;

import callbacks.Transform;

import coroutines.CoroutineRunner;

import jvm.CallableReference;
import jvm.Intrinsics;
import jvm.PropertyReference1Impl;
import jvm.Reflection;

import lambdas.DataStoreLambda;

import prefs.StoredPreferences;

import reflect.KProperty;

import store.DataStore;

public final class AppDataStore {
    public final DataStore store;
    public final String name;

    public final ThreadLocal threadLocal;
    /**
     * Holds one property reference named dataStore, which getValue uses as the property the
     * delegate resolves, so index 0 must stay valid.
     */
    public static final KProperty[] PROPERTIES = new KProperty[]{Reflection.factory.property1(new PropertyReference1Impl(CallableReference.NO_RECEIVER, AppDataStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0))};

    public AppDataStore(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.threadLocal = new ThreadLocal<>();
        this.store = (DataStore) DataStoreFactory.delegate(name, new DataStoreLambda(1, this), 10).getValue(context, PROPERTIES[0]);
    }

    public final void write(Transform transform) {
        // Blocks the caller until the StoreEditBlock, built from this object and the transform,
        // finishes.
        StoredPreferences result = (StoredPreferences) CoroutineRunner.runBlocking(new StoreEditBlock(this, transform, null, 6));
    }
}

package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import metadata.FunctionProto;
import metadata.PropertyProto;
import metadata.TypeParameterProto;
import metadata.ValueParameterProto;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.gtm.c1_2;
import com.google.android.gms.internal.gtm.e0_2;
import com.google.android.gms.internal.gtm.h1_2;
import com.google.android.gms.internal.gtm.n1_2;
import com.google.android.gms.internal.gtm.q2_2;
import com.google.android.gms.internal.gtm.s2_2;
import com.google.android.gms.internal.gtm.u2_2;
import com.google.android.gms.internal.gtm.y2;
import com.google.android.gms.internal.measurement.AppHelpers;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.a7_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.aa_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.am;
import com.google.android.gms.internal.mlkit_vision_digital_ink.b1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.b2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.bs;
import com.google.android.gms.internal.mlkit_vision_digital_ink.cm;
import com.google.android.gms.internal.mlkit_vision_digital_ink.db_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.e2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.fb_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.fy;
import com.google.android.gms.internal.mlkit_vision_digital_ink.gm;
import com.google.android.gms.internal.mlkit_vision_digital_ink.gs;
import com.google.android.gms.internal.mlkit_vision_digital_ink.gy;
import com.google.android.gms.internal.mlkit_vision_digital_ink.h7_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ha_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.i0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.iy;
import com.google.android.gms.internal.mlkit_vision_digital_ink.k1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ks;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ky;
import com.google.android.gms.internal.mlkit_vision_digital_ink.lb_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ls;
import com.google.android.gms.internal.mlkit_vision_digital_ink.m0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ma_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.n0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ScreenshotJpegListener;
import com.google.android.gms.internal.mlkit_vision_digital_ink.o0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.on;
import com.google.android.gms.internal.mlkit_vision_digital_ink.q0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.qx;
import com.google.android.gms.internal.mlkit_vision_digital_ink.r9_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ss;
import com.google.android.gms.internal.mlkit_vision_digital_ink.st;
import com.google.android.gms.internal.mlkit_vision_digital_ink.tn;
import com.google.android.gms.internal.mlkit_vision_digital_ink.u5_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.un;
import com.google.android.gms.internal.mlkit_vision_digital_ink.va_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.wt;
import com.google.android.gms.internal.mlkit_vision_digital_ink.x0_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.xm;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ym;
import com.google.android.gms.internal.mlkit_vision_digital_ink.za;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zo;
import com.google.android.gms.measurement.internal.VideoFrameOrMotionHandler;

import descriptors.SourceElement;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import modules.ModuleDescriptor;

import constants.UnsignedValue;

import app.core2.AnnotationArguments;
import app.core2.ConstantValues;
import app.core2.HttpMethods;
import app.core2.IndexedKeys;
import app.core2.KClasses;
import app.core2.ProtoExtensions;
import app.core2.RequestBody;

import jvmnames.JvmAnnotationNames;

import loading.ClassContainer;
import loading.PackageContainer;

import sessions.SessionCoordinator;

import arrays.ArraySearch;
import lookup.MessageChannel;
import visitors.ActivityPluginBinding;
import messaging.BinaryMessenger;
import messaging.MessageCodec;
import prefs.SharedPreferencesBackend;
import app.util.PendingTask;
import app.transport.BackendFactoryCache;
import cast.FormatUtil;

/**
 * One class stands in for many unrelated roles. Each constructor stores a different kind and fills
 * the five Object slots with different types. Methods cast those slots to the types their own kind
 * stores, so a method called on an instance built for another kind fails with ClassCastException.
 */
public final class SharedFacade implements AnnotationArgumentVisitor, loading.AnnotationLoader, loading.ConstantLoader, ha_2,
        subtitles.Subtitle, factories.Factory, components.ComponentFactory {
    // Selects which of the merged roles this instance plays.
    public int kind;
    /**
     * The meaning of owner, delegate, holder, source and cache depends entirely on kind. The
     * constructor that sets a kind is the only record of what each slot holds for it.
     */
    public Object owner;
    public Object delegate;
    public Object holder;
    public Object source;
    public Object cache;

    public SharedFacade(Context context, Executor executor) {
        this.kind = 5;
        this.owner = context;
        this.source = new q0_2(0);
        this.delegate = executor;
    }
    /**
     * Sets kind 12 but leaves every slot null, unlike SharedFacade(12).
     */
    public SharedFacade(boolean flag) {
        this.kind = 12;
    }
    /**
     * Kinds 12, 14 and 19 get their collections here. Any other kind leaves every slot null.
     */
    public SharedFacade(int i) {
        this.kind = i;
        switch (i) {
            case 12:
                this.cache = Collections.emptyMap();
                this.delegate = "GET";
                this.holder = new y2(1);
                break;
            case 14:
                this.owner = new LinkedHashMap();
                this.cache = new ArrayList();
                break;
            case 19:
                this.owner = new HashMap();
                this.holder = new HashMap();
                this.cache = new ArrayList();
                this.source = new ArrayList();
                set("&t", "screenview");
                break;
        }
    }

    /**
     * The same binding is stored as both owner and delegate. The visit calls forward to owner, and
     * visitEnd finishes through delegate.
     */
    public SharedFacade(ActivityPluginBinding activityPluginBinding, ActivityPluginBinding activityPluginBinding2, names.Name name, ArrayList arrayList) {
        this.kind = 0;
        this.delegate = activityPluginBinding;
        this.holder = activityPluginBinding2;
        this.source = name;
        this.cache = arrayList;
        this.owner = activityPluginBinding;
    }

    /**
     * Maps a constructor, function or property proto to its JVM member signature. It returns null
     * when no signature is recorded or the proto is of another type. The result is name plus
     * descriptor, for example "getX" + "()I" gives "getX()I".
     */
    public static MemberSignature getCallableSignature(protobuf.MessageLite proto, deserialization.NameResolver nameResolver, VideoFrameOrMotionHandler typeTable, int kind, boolean requireHasFieldFlag) {
        checks.Intrinsics.checkNotNullParameter(proto, "proto");
        checks.Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        support.Strings.checkParameter(kind, "kind");
        if (proto instanceof metadata.ConstructorProto) {
            protobuf.ExtensionRegistry registry = jvm.JvmProtoUtil.EXTENSION_REGISTRY;
            jvm.JvmMemberSignature signature = jvm.JvmProtoUtil.getConstructorSignature((metadata.ConstructorProto) proto, nameResolver, typeTable);
            if (signature != null) {
                return signatures.MemberSignatures.fromJvm(signature);
            }
        } else if (proto instanceof FunctionProto) {
            protobuf.ExtensionRegistry registry = jvm.JvmProtoUtil.EXTENSION_REGISTRY;
            jvm.JvmMemberSignature signature = jvm.JvmProtoUtil.getFunctionSignature((FunctionProto) proto, nameResolver, typeTable);
            if (signature != null) {
                return signatures.MemberSignatures.fromJvm(signature);
            }
        } else if (proto instanceof PropertyProto) {
            protobuf.ExtendableMessage message = (protobuf.ExtendableMessage) proto;
            protobuf.GeneratedExtension extension = jvmproto.JvmProtoExtensions.propertySignature;
            checks.Intrinsics.checkNotNullExpressionValue(extension, "propertySignature");
            jvmproto.PropertySignature propertySignature = (jvmproto.PropertySignature) ProtoExtensions.getOrNull(message, extension);
            if (propertySignature != null) {
                // Ordinal 1 builds the field signature, 2 the getter and 3 the setter.
                // requireHasFieldFlag is passed only to the field case.
                int ordinal = kinds.Ordinals.of(kind);
                if (ordinal == 1) {
                    return p4_2.c((PropertyProto) proto, nameResolver, typeTable, true, true, requireHasFieldFlag);
                }
                if (ordinal == 2) {
                    // Bit 4 of bitField marks a recorded getter, and bit 8 a recorded setter.
                    // Without the bit the result is null rather than a default accessor.
                    if ((propertySignature.bitField & 4) == 4) {
                        jvmproto.MethodSignature getter = propertySignature.getter;
                        checks.Intrinsics.checkNotNullExpressionValue(getter, "signature.getter");
                        String name = nameResolver.getString(getter.name);
                        String desc = nameResolver.getString(getter.desc);
                        return new MemberSignature(name.concat(desc));
                    }
                    return null;
                }
                if (ordinal == 3) {
                    if ((propertySignature.bitField & 8) == 8) {
                        jvmproto.MethodSignature setter = propertySignature.setter;
                        checks.Intrinsics.checkNotNullExpressionValue(setter, "signature.setter");
                        String name = nameResolver.getString(setter.name);
                        String desc = nameResolver.getString(setter.desc);
                        return new MemberSignature(name.concat(desc));
                    }
                    return null;
                }
            }
        }
        return null;
    }

    public static void logError(Throwable th) {
        Log.e("WebChromeClientImpl", th.getClass().getSimpleName() + ", Message: " + th.getMessage() + ", Stacktrace: " + Log.getStackTraceString(th));
    }

    /**
     * Never returns null. An unsupported value becomes an ErrorValue that names the argument.
     */
    public static final constants.ConstantValue createConstant(SharedFacade sharedFacade, names.Name name, Object obj) {
        constants.ConstantValue value = ConstantValues.create(obj);
        if (value == null) {
            String message = "Unsupported annotation argument: " + name;
            checks.Intrinsics.checkNotNullParameter(message, "message");
            return new constants.ErrorValue(message);
        }
        return value;
    }

    /**
     * Bridge that applies default arguments, selected by bits of the mask i. Bit 4 clear means
     * property is true. Bit 16 set replaces bool with null, and bit 32 set replaces moved with
     * false. staticField is always false. Mask 60 (4|8|16|32) gives property false, null and
     * false. Mask 8 keeps bool and moved and sets property to true.
     */
    public static List findClassAndLoadMemberAnnotationsDefault(SharedFacade sharedFacade, PendingTask pendingTask, MemberSignature signature, Boolean bool, boolean moved, int i) {
        return sharedFacade.findClassAndLoadMemberAnnotations(pendingTask, signature, (i & 4) == 0, false, (i & 16) != 0 ? null : bool, (i & 32) != 0 ? false : moved);
    }

    /**
     * Creates the codec in holder on the first call and returns the same one afterwards.
     */
    public MessageCodec getBridge() {
        if (((app.webview.WebViewCodec) this.holder) == null) {
            this.holder = new app.webview.WebViewCodec(this);
        }
        app.webview.WebViewCodec codec = (app.webview.WebViewCodec) this.holder;
        checks.Intrinsics.checkNotNull(codec);
        return codec;
    }

    /**
     * Resolves the class file that holds a member's annotations or constants. The checks run in
     * order, and the first match wins; null means no class was found. For a property, isConst must
     * not be null, or IllegalStateException is thrown.
     */
    public reflect.KotlinClass findContainerClass(PendingTask pendingTask, boolean property, boolean staticField, Boolean isConst, boolean movedFromInterfaceCompanion) {
        finder.ClassFinder classFinder = (finder.ClassFinder) this.owner;
        checks.Intrinsics.checkNotNullParameter(pendingTask, "container");
        SourceElement element = (SourceElement) pendingTask.element;
        metadata.ClassKind interfaceKind = metadata.ClassKind.INTERFACE;
        if (property) {
            if (isConst == null) {
                throw new IllegalStateException(("isConst should not be null for property (container=" + pendingTask + ")").toString());
            }
            // Properties of interfaces are looked up in the nested DefaultImpls class.
            if ((pendingTask instanceof ClassContainer) && ((ClassContainer) pendingTask).kind == interfaceKind) {
                return FormatUtil.lookupClass(classFinder, ((ClassContainer) pendingTask).classId.createNestedClassId(names.Name.identifier("DefaultImpls")));
            }
            if (isConst.booleanValue() && (pendingTask instanceof PackageContainer)) {
                FacadeSource facadeSource = element instanceof FacadeSource ? (FacadeSource) element : null;
                jvmclass.JvmClassName facadeClassName = facadeSource == null ? null : facadeSource.facadeClassName;
                if (facadeClassName != null) {
                    Object rootName = names.FqName.ROOT;
                    String internalName = facadeClassName.getInternalName();
                    checks.Intrinsics.checkNotNullExpressionValue(internalName, "facadeClassName.internalName");
                    // A const property in a package is found in its facade class. The internal
                    // name's '/' becomes '.', so "a/b/FooKt" is looked up as the top-level
                    // "a.b.FooKt".
                    return FormatUtil.lookupClass(classFinder, names.ClassId.topLevel(new names.FqName(text.StringReplace.replace(internalName, '/', '.'))));
                }
            }
        }
        if (staticField && (pendingTask instanceof ClassContainer)) {
            ClassContainer classContainer = (ClassContainer) pendingTask;
            if (classContainer.kind == metadata.ClassKind.COMPANION_OBJECT) {
                ClassContainer outerClass = classContainer.outerClass;
                if (outerClass != null) {
                    metadata.ClassKind outerKind = outerClass.kind;
                    // A static field in a companion object belongs to the outer class when that
                    // class is a class or an enum. An outer interface or annotation class counts
                    // only when the property was moved from an interface companion.
                    if (outerKind == metadata.ClassKind.CLASS || outerKind == metadata.ClassKind.ENUM_CLASS || (movedFromInterfaceCompanion && (outerKind == interfaceKind || outerKind == metadata.ClassKind.ANNOTATION_CLASS))) {
                        SourceElement outerElement = (SourceElement) outerClass.element;
                        KotlinClassSource classSource = outerElement instanceof KotlinClassSource ? (KotlinClassSource) outerElement : null;
                        if (classSource == null) {
                            return null;
                        }
                        return classSource.kotlinClass;
                    }
                }
            }
        }
        if (pendingTask instanceof PackageContainer) {
            FacadeSource facadeSource = element instanceof FacadeSource ? (FacadeSource) element : null;
            if (facadeSource != null) {
                reflect.KotlinClass knownClass = facadeSource.knownClass;
                // A facade with a known class uses it directly and skips the lookup by class id.
                return knownClass == null ? FormatUtil.lookupClass(classFinder, facadeSource.getClassId()) : knownClass;
            }
        }
        return null;
    }

    /**
     * -2 is a transient focus loss and reports TRUE; -1 is a full loss and reports FALSE; 1 is a
     * gain. Every other change, including -3, is ignored.
     */
    public final void onFocusChanged(int i) {
        if (i != -2) {
            if (i != -1) {
                if (i == 1) {
                    ((audio.FocusGainCallback) this.delegate).onGain();
                    return;
                }
                return;
            }
            ((audio.FocusLossCallback) this.holder).onLoss(Boolean.FALSE);
            return;
        }
        ((audio.FocusLossCallback) this.holder).onLoss(Boolean.TRUE);
    }

    @Override
    public void visit(names.Name name, Object value) {
        ((ActivityPluginBinding) this.owner).visit(name, value);
    }

    public final void abandonAudioFocus() {
        AudioFocusRequest audioFocusRequest = (AudioFocusRequest) this.cache;
        if (audioFocusRequest == null || audioFocusRequest == null) {
            return;
        }
        ((audio.AudioPlayer) this.owner).manager.getAudioManager().abandonAudioFocusRequest(audioFocusRequest);
    }

    /**
     * Only nested classes named "Container" qualify. The class must be found and carry the
     * repeatable annotation on its own declaration.
     */
    public boolean isRepeatableContainer(names.ClassId classId) {
        if (classId.getOuterClassId() != null && checks.Intrinsics.areEqual(classId.getShortClassName().asString(), "Container")) {
            reflect.KotlinClass kotlinClass = FormatUtil.lookupClass((finder.ClassFinder) this.owner, classId);
            if (kotlinClass != null) {
                LinkedHashSet specialAnnotations = special.SpecialAnnotations.CLASS_IDS;
                Class klass = kotlinClass.klass;
                checks.Intrinsics.checkNotNullParameter(klass, "klass");
                Annotation[] declaredAnnotations = klass.getDeclaredAnnotations();
                checks.Intrinsics.checkNotNullExpressionValue(declaredAnnotations, "klass.declaredAnnotations");
                int found = 0;
                for (Annotation annotation : declaredAnnotations) {
                    checks.Intrinsics.checkNotNullExpressionValue(annotation, "annotation");
                    if (reflectids.ClassIds.of(KClasses.javaClass(KClasses.annotationClass(annotation))).equals(JvmAnnotationNames.REPEATABLE_ANNOTATION)) {
                        found = 1;
                    }
                }
                if (found != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public ActivityPluginBinding loadAnnotation(names.ClassId classId, SourceElement element, List list) {
        checks.Intrinsics.checkNotNullParameter(list, "result");
        descriptors.ClassDescriptor descriptor = descriptors.ClassLookup.findClass((ModuleDescriptor) this.holder, classId, (MessageChannel) this.source);
        return new ActivityPluginBinding(this, descriptor, classId, list, element);
    }

    /**
     * Returns null for special annotations so that callers skip reading their arguments.
     */
    public ActivityPluginBinding loadAnnotationIfNotSpecial(names.ClassId classId, reflect.AnnotationSource annotationSource, List list) {
        checks.Intrinsics.checkNotNullParameter(list, "result");
        if (special.SpecialAnnotations.CLASS_IDS.contains(classId)) {
            return null;
        }
        return loadAnnotation(classId, annotationSource, list);
    }

    /**
     * Reads a compile-time constant stored on a property. If findContainerClass finds nothing, a
     * class container falls back to its own class. Null means no class, no signature or no value.
     */
    public Object loadConstantFromProperty(PendingTask pendingTask, PropertyProto property, int kind, kotlintypes.KotlinType expectedType, functions.Function2 selector) {
        reflect.KotlinClass kotlinClass = findContainerClass(pendingTask, true, true, deserialization.Flags.IS_CONST.get(property.flags), jvm.JvmProtoUtil.isMovedFromInterfaceCompanion(property));
        if (kotlinClass == null) {
            if (pendingTask instanceof ClassContainer) {
                SourceElement element = (SourceElement) ((ClassContainer) pendingTask).element;
                KotlinClassSource classSource = element instanceof KotlinClassSource ? (KotlinClassSource) element : null;
                kotlinClass = classSource != null ? classSource.kotlinClass : null;
            } else {
                kotlinClass = null;
            }
        }
        if (kotlinClass != null) {
            deserialization.BinaryVersion version = (jvm.JvmMetadataVersion) kotlinClass.header.metadataVersion;
            deserialization.BinaryVersion required = BinaryVersions.MIN_VERSION;
            checks.Intrinsics.checkNotNullParameter(required, "version");
            // Field signatures require the has-field flag only when the class metadata version is
            // at least MIN_VERSION.
            boolean atLeast = version.isAtLeast(required.major, required.minor, required.patch);
            MemberSignature signature = getCallableSignature(property, (deserialization.NameResolver) pendingTask.queue, (VideoFrameOrMotionHandler) pendingTask.count, kind, atLeast);
            if (signature != null) {
                Object constant = selector.invoke(((storage.MemoizedFunction) this.delegate).invoke(kotlinClass), signature);
                if (constant != null) {
                    // For unsigned expected types, byte, short, int and long constants are
                    // rewrapped as UnsignedValue with the same stored bits. Other constants are
                    // returned unchanged.
                    if (unsigned.UnsignedTypes.isUnsignedType(expectedType)) {
                        constant = (constants.ConstantValue) constant;
                        if (constant instanceof constants.ByteValue) {
                            return new UnsignedValue(((Number) ((constants.ByteValue) constant).value).byteValue());
                        }
                        if (constant instanceof constants.ShortValue) {
                            return new UnsignedValue(((Number) ((constants.ShortValue) constant).value).shortValue());
                        }
                        if (constant instanceof constants.IntValue) {
                            return new UnsignedValue(((Number) ((constants.IntValue) constant).value).intValue());
                        }
                        if (constant instanceof constants.LongValue) {
                            return new UnsignedValue(((Number) ((constants.LongValue) constant).value).longValue());
                        }
                    }
                    return constant;
                }
            }
        }
        return null;
    }

    /**
     * element 1 loads annotations for the property itself. Any other value uses the field
     * signature: 3 matches only a field whose signature mentions "$delegate", 2 only one that does
     * not. All other cases return an empty list.
     */
    public final List loadPropertyAnnotations(PendingTask pendingTask, PropertyProto property, int element) {
        VideoFrameOrMotionHandler typeTable = (VideoFrameOrMotionHandler) pendingTask.count;
        deserialization.NameResolver nameResolver = (deserialization.NameResolver) pendingTask.queue;
        Boolean isConst = deserialization.Flags.IS_CONST.get(property.flags);
        boolean moved = jvm.JvmProtoUtil.isMovedFromInterfaceCompanion(property);
        if (element == 1) {
            MemberSignature signature = p4_2.d(property, nameResolver, typeTable, 40);
            if (signature != null) {
                return findClassAndLoadMemberAnnotationsDefault(this, pendingTask, signature, isConst, moved, 8);
            }
        } else {
            MemberSignature signature = p4_2.d(property, nameResolver, typeTable, 48);
            if (signature != null && text.StringSearch.contains("$delegate", signature.signature) == (element == 3)) {
                return findClassAndLoadMemberAnnotations(pendingTask, signature, true, true, isConst, moved);
            }
        }
        return collections.EmptyList.INSTANCE;
    }

    /**
     * Validates the method and body pairing before storing either. Null and "" are rejected. A
     * body is allowed only where permitsRequestBody agrees, and POST, PUT, PATCH, PROPPATCH and
     * REPORT must have one.
     */
    public final void method(String str, RequestBody body) {
        if (str == null) {
            throw new NullPointerException("method == null");
        }
        if (str.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        }
        if (body != null && !HttpMethods.permitsRequestBody(str)) {
            throw new IllegalArgumentException(support.Strings.concat("method ", str, " must not have a request body."));
        }
        if (body == null && (str.equals("POST") || str.equals("PUT") || str.equals("PATCH") || str.equals("PROPPATCH") || str.equals("REPORT"))) {
            throw new IllegalArgumentException(support.Strings.concat("method ", str, " must have a request body."));
        }
        this.delegate = str;
        this.source = body;
    }

    public void removeHeader(String str) {
        ((y2) this.holder).i(str);
    }

    /**
     * An Activity runs the task at once when already on its UI thread. Otherwise the task is
     * posted to the main looper and always runs later.
     */
    public final void runOnMainThread(Runnable runnable) {
        Context context = (Context) this.source;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(runnable);
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public final void set(String str, String str2) {
        ((HashMap) this.owner).put(str, str2);
    }

    /**
     * An audioFocus of 0 stores no request, which makes abandonAudioFocus a no-op.
     */
    public final void createFocusRequest() {
        audiocontext.AudioContextConfig config = (audiocontext.AudioContextConfig) this.source;
        this.cache = config.audioFocus == 0 ? null : new AudioFocusRequest.Builder(config.audioFocus).setAudioAttributes(config.buildAttributes()).setOnAudioFocusChangeListener(new audio.FocusChangeListener(0, this)).build();
    }

    /**
     * Keeps one data store per URI, together with the config it was first built with. A later call
     * with the same URI must pass an equal config, or it ends in IllegalArgumentException.
     */
    public final n0_2 getOrCreateDataStore(i0_2 config) {
        ConcurrentHashMap stores = (ConcurrentHashMap) this.owner;
        Uri uri = config.a;
        Pair pair = (Pair) stores.get(uri);
        if (pair == null) {
            Uri configUri = config.a;
            am.s(configUri.isHierarchical(), "Uri must be hierarchical: %s", configUri);
            String lastPathSegment = configUri.getLastPathSegment();
            if (lastPathSegment == null) {
                lastPathSegment = "";
            }
            int lastIndexOf = lastPathSegment.lastIndexOf(46);
            // The URI must be hierarchical and its last path segment must end in ".pb". For
            // example, ".../settings.pb" has extension "pb" and gives the base name "settings". 46
            // is the character code of '.'.
            am.s((lastIndexOf == -1 ? "" : lastPathSegment.substring(lastIndexOf + 1)).equals("pb"), "Uri extension must be .pb: %s", configUri);
            // Only the "singleproc" variant factory is used, so it must be in the map given to the
            // constructor.
            x0_2 variantFactory = (x0_2) ((HashMap) this.cache).get("singleproc");
            am.s(variantFactory != null, "No XDataStoreVariantFactory registered for ID %s", "singleproc");
            String baseName = config.a.getLastPathSegment();
            if (baseName == null) {
                baseName = "";
            }
            int extensionIndex = baseName.lastIndexOf(46);
            if (extensionIndex != -1) {
                baseName = baseName.substring(0, extensionIndex);
            }
            aa_2 initialData = h7_2.J(h7_2.y(config.a), (o0_2) this.source, ma_2.INSTANCE);
            fb_2 executor = (fb_2) this.delegate;
            com.google.android.gms.internal.mlkit_vision_digital_ink.h fileStorage = (com.google.android.gms.internal.mlkit_vision_digital_ink.h) this.holder;
            variantFactory.getClass();
            on registry;
            // With config.e set, the shared registry is created lazily. on.b is re-read under the
            // class lock before creating it, so callers that lose the race reuse the first one.
            if (config.e) {
                registry = on.b;
                if (registry == null) {
                    synchronized (on.class) {
                        registry = on.b;
                        if (registry == null) {
                            zo empty = zo.c;
                            registry = tn.j();
                            on.b = registry;
                        }
                    }
                }
            } else {
                on current = on.b;
                zo empty = zo.c;
                registry = on.c;
            }
            ym schema = config.b;
            b1_2 serializer = new b1_2(schema, registry);
            za uriFuture = h7_2.y(config.a);
            xm handler = new xm(11);
            qx builder = new qx();
            builder.g = new Object();
            builder.h = new ScreenshotJpegListener(15);
            builder.i = null;
            builder.b = baseName;
            builder.c = h7_2.B(uriFuture);
            builder.d = serializer;
            builder.e = new lb_2(executor);
            builder.a = fileStorage;
            builder.f = handler;
            n0_2 dataStore = new n0_2(builder, initialData);
            List migrations = config.c;
            // A migration step is added only when migrations exist. It is appended under
            // dataStore.g, the lock the store's list i is guarded with here.
            if (!migrations.isEmpty()) {
                m0_2 migration = new m0_2(0, migrations, executor);
                synchronized (dataStore.g) {
                    dataStore.i.add(migration);
                }
            }
            pair = Pair.create(dataStore, config);
            // putIfAbsent decides the winner when two callers build a store for the same URI. The
            // loser's store is dropped and the cached pair is used, so every caller shares one
            // instance.
            Pair existing = (Pair) stores.putIfAbsent(uri, pair);
            if (existing != null) {
                pair = existing;
            }
        }
        n0_2 dataStore = (n0_2) pair.first;
        i0_2 previous = (i0_2) pair.second;
        // Equal configs return the cached store. Otherwise uri, schema, migrations, variantConfig
        // and the registry flag are checked in that order before the final throw.
        if (config.equals(previous)) {
            return dataStore;
        }
        String message = gm.g("ProtoDataStoreConfig<%s> doesn't match previous call [uri=%s] [%s]", config.b.getClass().getSimpleName(), config.a);
        am.s(config.a.equals(previous.a), message, "uri");
        am.s(config.b.equals(previous.b), message, "schema");
        am.s(config.c.equals(previous.c), message, "migrations");
        am.s(config.d.equals(previous.d), message, "variantConfig");
        am.s(config.e == previous.e, message, "useGeneratedExtensionRegistry");
        String fullMessage = gm.g(message, "unknown");
        throw new IllegalArgumentException(fullMessage);
    }

    /**
     * Tries the source types in list order, starting at position i. Type 0 is the network, 1 a
     * saved resource and 2 the default resource; any other value throws. Each FetchCallback
     * carries i so it can resume at the next position after a failure.
     */
    public final void loadResource(ValueHolder request, List list, int i, com.google.android.gms.internal.gtm.m0_2 callback, com.google.android.gms.internal.gtm.x_2 listener) {
        if (i == 0) {
            n1_2.y("Starting to fetch a new resource");
            i = 0;
        }
        // Running past the end reports status 16 to the callback, tagged with the source type at
        // position i - 1, the last one tried.
        if (i >= list.size()) {
            String message = "There is no valid resource for the container: ".concat(String.valueOf((String) ((com.google.android.gms.common.api.internal.n_2) request.value).y));
            n1_2.y(message);
            callback.a(new s2_2(new Status(16, message, null, null), ((Integer) list.get(--i)).intValue(), null, null));
            return;
        }
        int sourceType = (Integer) list.get(i);
        if (sourceType != 0) {
            if (sourceType != 1) {
                if (sourceType != 2) {
                    throw new UnsupportedOperationException(AppHelpers.numbered(i, "Unknown fetching source: "));
                }
                com.google.android.gms.common.api.internal.n_2 containerInfo = (com.google.android.gms.common.api.internal.n_2) request.value;
                n1_2.y("Attempting to fetch container " + ((String) containerInfo.y) + " from the default resource");
                com.google.android.gms.internal.gtm.x_2 loader = (com.google.android.gms.internal.gtm.x_2) this.delegate;
                String containerPath = containerInfo.d();
                String defaultPath = (String) containerInfo.C;
                callbacks.FetchCallback fetchCallback = new callbacks.FetchCallback(this, 2, request, list, i, callback, null);
                ((ExecutorService) loader.c).execute(new tasks.FetchTask(1, defaultPath, loader, fetchCallback, containerPath));
                return;
            }
            com.google.android.gms.common.api.internal.n_2 containerInfo = (com.google.android.gms.common.api.internal.n_2) request.value;
            n1_2.y("Attempting to fetch container " + ((String) containerInfo.y) + " from a saved resource");
            com.google.android.gms.internal.gtm.x_2 loader = (com.google.android.gms.internal.gtm.x_2) this.delegate;
            String containerPath = containerInfo.d();
            callbacks.FetchCallback fetchCallback = new callbacks.FetchCallback(this, 1, request, list, i, callback, null);
            ((ExecutorService) loader.c).execute(new h1_2(loader, containerPath, fetchCallback, 1));
            return;
        }
        com.google.android.gms.common.api.internal.n_2 containerInfo = (com.google.android.gms.common.api.internal.n_2) request.value;
        q2_2 saved = (q2_2) ((HashMap) this.source).get((String) containerInfo.y);
        // The x flag set by loadContainer bypasses the freshness shortcut, so a matching container
        // always goes to the network.
        if (!((com.google.android.gms.common.api.internal.n_2) request.value).x) {
            long lastModified;
            if (saved != null) {
                lastModified = saved.a;
            } else {
                File file = ((com.google.android.gms.internal.gtm.x_2) this.delegate).c((String) containerInfo.y);
                lastModified = file.exists() ? file.lastModified() : 0L;
            }
            // A cached or on-disk copy counts as fresh for 900000 ms, which is 15 minutes. For
            // example, lastModified 1,000,000 gives expiry 1,900,000, and the network step is
            // skipped while the clock reads at most that. With no saved entry and no file,
            // lastModified is 0, so expiry lies in the past and the network fetch runs.
            long expiry = lastModified + 900000L;
            ((time.DefaultClock) this.holder).getClass();
            if (expiry >= System.currentTimeMillis()) {
                loadResource(request, list, i + 1, callback, listener);
                return;
            }
        }
        HashMap schedulers = (HashMap) this.cache;
        com.google.android.gms.common.api.internal.n_2 current = (com.google.android.gms.common.api.internal.n_2) request.value;
        // Schedulers are keyed by container id, with "" when request.value is null. The same key
        // is computed again to store a newly made scheduler.
        u2_2 scheduler = (u2_2) schedulers.get(current == null ? "" : (String) current.y);
        if (scheduler == null) {
            scheduler = new u2_2();
            HashMap schedulerMap = (HashMap) this.cache;
            com.google.android.gms.common.api.internal.n_2 latest = (com.google.android.gms.common.api.internal.n_2) request.value;
            schedulerMap.put(latest == null ? "" : (String) latest.y, scheduler);
        }
        n1_2.y("Attempting to fetch container " + ((String) containerInfo.y) + " from network");
        Context context = (Context) this.owner;
        callbacks.FetchCallback fetchCallback = new callbacks.FetchCallback(this, 0, request, list, i, callback, listener);
        // Fetches are serialised per container id. A previously scheduled fetch that has not
        // started is cancelled. One already running is not interrupted because cancel is called
        // with false. The new fetch is scheduled with zero delay.
        synchronized (scheduler) {
            Future pending = scheduler.b;
            if (pending != null) {
                pending.cancel(false);
            }
            tasks.FetchTask task = new tasks.FetchTask(context, request, fetchCallback);
            scheduler.b = scheduler.a.schedule(task, 0L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * getAndSet(0) reads and resets each counter in one step. Increments made after a read go into
     * the next report, not this one.
     */
    public void logCounters() {
        un builder = (ks) ((ls) this.holder).g();
        long firstCount = ((AtomicLong) this.cache).getAndSet(0L);
        builder.b();
        ls.A((ls) builder.y, firstCount);
        long secondCount = ((AtomicLong) this.source).getAndSet(0L);
        builder.b();
        ls.E((ls) builder.y, secondCount);
        ls message = (ls) builder.i();
        iy logger = (iy) (gy) this.delegate;
        logger.getClass();
        cm task = new cm(7, message);
        Executor executor = logger.b;
        r9_2 future = logger.a.b(task, executor);
        u5_2 onResult = new u5_2(23, this);
        int flag = e2_2.a;
        b2_2 context = k1_2.b();
        futures.CallbackAdapter adapter = new futures.CallbackAdapter(14, context, onResult);
        future.b(new va_2(0, future, adapter), ma_2.INSTANCE);
    }

    /**
     * The list order sets the fallback order in loadResource. It is wrapped unmodifiable so the
     * resumed attempts all see the same sequence.
     */
    public void loadContainer(String containerId, String defaultPath, String version, ArrayList list, com.google.android.gms.internal.gtm.m0_2 callback,
            com.google.android.gms.internal.gtm.x_2 listener) {
        com.google.android.gms.common.internal.o_2.b(!list.isEmpty());
        ValueHolder request = new ValueHolder(27, false);
        c1_2 preview = c1_2.a();
        // The x flag is set only when the previewed container id equals containerId and the
        // preview state c is 2.
        boolean isPreview = preview.c == 2 && containerId.equals(preview.a);
        String previewPath = c1_2.a().b;
        com.google.android.gms.common.api.internal.n_2 containerInfo = new com.google.android.gms.common.api.internal.n_2();
        com.google.android.gms.common.internal.o_2.g(containerId);
        containerInfo.y = containerId;
        containerInfo.C = defaultPath;
        containerInfo.D = version;
        containerInfo.x = isPreview;
        containerInfo.E = previewPath;
        containerInfo.F = "";
        request.value = containerInfo;
        loadResource(request, Collections.unmodifiableList(list), 0, callback, listener);
    }

    @Override
    public Object loadGetterConstant(PendingTask pendingTask, PropertyProto proto, kotlintypes.KotlinType expectedType) {
        checks.Intrinsics.checkNotNullParameter(proto, "proto");
        return loadConstantFromProperty(pendingTask, proto, 3, expectedType, ConstantSelectors.GETTER);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] eventTimes = (long[]) this.delegate;
        int index = ArraySearch.binarySearchCeil(eventTimes, timeUs, false);
        if (index < eventTimes.length) {
            return index;
        }
        return -1;
    }

    @Override
    public List loadCallableAnnotations(PendingTask pendingTask, protobuf.MessageLite proto, int kind) {
        checks.Intrinsics.checkNotNullParameter(proto, "proto");
        support.Strings.checkParameter(kind, "kind");
        if (kind == 2) {
            return loadPropertyAnnotations(pendingTask, (PropertyProto) proto, 1);
        }
        MemberSignature signature = getCallableSignature(proto, (deserialization.NameResolver) pendingTask.queue, (VideoFrameOrMotionHandler) pendingTask.count, kind, false);
        if (signature == null) {
            return collections.EmptyList.INSTANCE;
        }
        return findClassAndLoadMemberAnnotationsDefault(this, pendingTask, signature, null, false, 60);
    }

    @Override
    public List loadValueParameterAnnotations(PendingTask pendingTask, protobuf.MessageLite callableProto, int kind, int parameterIndex, ValueParameterProto parameter) {
        checks.Intrinsics.checkNotNullParameter(callableProto, "callableProto");
        support.Strings.checkParameter(kind, "kind");
        deserialization.NameResolver nameResolver = (deserialization.NameResolver) pendingTask.queue;
        VideoFrameOrMotionHandler typeTable = (VideoFrameOrMotionHandler) pendingTask.count;
        int offset = 0;
        MemberSignature signature = getCallableSignature(callableProto, nameResolver, typeTable, kind, false);
        if (signature != null) {
            if (callableProto instanceof FunctionProto) {
                int bits = ((FunctionProto) callableProto).fieldBits;
                if ((bits & 0x20) == 32 || (bits & 0x40) == 64) {
                    offset = 1;
                }
            } else if (callableProto instanceof PropertyProto) {
                int bits = ((PropertyProto) callableProto).fieldBits;
                if ((bits & 0x20) == 32 || (bits & 0x40) == 64) {
                    offset = 1;
                }
            } else {
                // Only function, property and constructor protos are accepted. Any other message
                // type throws UnsupportedOperationException.
                if (!(callableProto instanceof metadata.ConstructorProto)) {
                    throw new UnsupportedOperationException("Unsupported message: "
                            + String.valueOf(callableProto.getClass()));
                }
                ClassContainer classContainer = (ClassContainer) pendingTask;
                if (classContainer.kind == metadata.ClassKind.ENUM_CLASS) {
                    offset = 2;
                } else if (classContainer.isInner) {
                    offset = 1;
                }
            }
            int index = parameterIndex + offset;
            return findClassAndLoadMemberAnnotationsDefault(this, pendingTask, new MemberSignature(signature.signature + "@" + index), null, false, 60);
        }
        return collections.EmptyList.INSTANCE;
    }

    @Override
    public long getEventTime(int index) {
        return ((long[]) this.delegate)[index];
    }

    @Override
    public ArrayList loadTypeAnnotations(metadata.TypeProto proto, deserialization.NameResolver nameResolver) {
        checks.Intrinsics.checkNotNullParameter(proto, "proto");
        checks.Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Object extension = proto.getExtension(jvmproto.JvmProtoExtensions.typeAnnotation);
        checks.Intrinsics.checkNotNullExpressionValue(extension, "proto.getExtension(JvmProtoBuf.typeAnnotation)");
        Iterable annotationProtos = (Iterable) extension;
        ArrayList list = new ArrayList<>(collections.CollectionSizes.sizeOrDefault(annotationProtos, 10));
        for (metadata.AnnotationProto annotationProto : (Iterable<metadata.AnnotationProto>) annotationProtos) {
            checks.Intrinsics.checkNotNullExpressionValue(annotationProto, "it");
            list.add(((deser.AnnotationDeserializer) this.cache).deserialize(annotationProto, nameResolver));
        }
        return list;
    }

    @Override
    public List getCues(long timeUs) {
        ttml.SubtitleNode root = (ttml.SubtitleNode) this.owner;
        Map styles = (Map) this.holder;
        HashMap regions = (HashMap) this.source;
        HashMap images = (HashMap) this.cache;
        ArrayList imageRegions = new ArrayList<>();
        root.collectImages(timeUs, root.regionId, imageRegions);
        TreeMap cueBuilders = new TreeMap<>();
        root.collectCues(timeUs, false, root.regionId, cueBuilders);
        root.applyStyles(timeUs, styles, regions, root.regionId, cueBuilders);
        ArrayList result = new ArrayList<>();
        for (Pair pair : (ArrayList<Pair>) imageRegions) {
            String encoded = (String) images.get(pair.second);
            if (encoded == null) {
                continue;
            }
            // Flag 0 is Base64.DEFAULT.
            byte[] bytes = Base64.decode(encoded, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ttml.SubtitleRegion region = (ttml.SubtitleRegion) regions.get(pair.first);
            region.getClass();
            float position = region.position;
            float line = region.line;
            int lineAnchor = region.lineAnchor;
            float width = region.width;
            float height = region.height;
            int verticalType = region.verticalType;
            result.add(new cues.Cue(null, null, null, bitmap, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE, -3.4028235E38F, width, height,
                    false, -16777216, verticalType, 0.0F, 0));
        }
        for (Map.Entry entry : (Set<Map.Entry>) cueBuilders.entrySet()) {
            ttml.SubtitleRegion region = (ttml.SubtitleRegion) regions.get(entry.getKey());
            region.getClass();
            cues.CueBuilder cueBuilder = (cues.CueBuilder) entry.getValue();
            CharSequence cueText = cueBuilder.text;
            cueText.getClass();
            SpannableStringBuilder spannable = (SpannableStringBuilder) cueText;
            // Text covered by RemovedTextSpan is dropped before whitespace is normalised. This way
            // the gaps it leaves are collapsed as well.
            for (ttml.RemovedTextSpan span : spannable.getSpans(0, spannable.length(), ttml.RemovedTextSpan.class)) {
                spannable.replace(spannable.getSpanStart(span), spannable.getSpanEnd(span), "");
            }
            // Collapse runs of spaces into one.
            for (int i = 0; i < spannable.length(); i++) {
                if (spannable.charAt(i) == ' ') {
                    int end;
                    int start = end = i + 1;
                    for (; end < spannable.length() && spannable.charAt(end) == ' '; end++) {}
                    int extra = end - start;
                    if (extra > 0) {
                        spannable.delete(i, extra + i);
                    }
                }
            }
            // The trims below drop a leading space, a space after each newline, a trailing space,
            // a space before each newline and a trailing newline. For example, "  a \n b  " ends
            // as "a\nb".
            if (spannable.length() > 0 && spannable.charAt(0) == ' ') {
                spannable.delete(0, 1);
            }
            for (int i = 0; i < spannable.length() - 1; i++) {
                if (spannable.charAt(i) == '\n') {
                    int next = i + 1;
                    if (spannable.charAt(next) == ' ') {
                        spannable.delete(next, i + 2);
                    }
                }
            }
            if (spannable.length() > 0 && spannable.charAt(spannable.length() - 1) == ' ') {
                spannable.delete(spannable.length() - 1, spannable.length());
            }
            for (int i = 0; i < spannable.length() - 1; i++) {
                if (spannable.charAt(i) == ' ') {
                    int next = i + 1;
                    if (spannable.charAt(next) == '\n') {
                        spannable.delete(i, next);
                    }
                }
            }
            if (spannable.length() > 0 && spannable.charAt(spannable.length() - 1) == '\n') {
                spannable.delete(spannable.length() - 1, spannable.length());
            }
            float line = region.line;
            int lineType = region.lineType;
            cueBuilder.line = line;
            cueBuilder.lineType = lineType;
            cueBuilder.lineAnchor = region.lineAnchor;
            cueBuilder.position = region.position;
            cueBuilder.size = region.width;
            float textSize = region.textSize;
            int textSizeType = region.textSizeType;
            cueBuilder.textSize = textSize;
            cueBuilder.textSizeType = textSizeType;
            cueBuilder.verticalType = region.verticalType;
            result.add(cueBuilder.build());
        }
        return result;
    }

    /**
     * Builds a new object on every call from the current provider values. Kind 15 gives a
     * scheduler, 17 a session coordinator, and every other kind remote settings.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 15: {
                Executor executor = (Executor) ((providers.Provider) this.owner).get();
                BackendFactoryCache backendFactoryCache = (BackendFactoryCache) ((providers.Provider) this.delegate).get();
                lazy.LazyValue lazyValue = (lazy.LazyValue) ((lazy.LazyValue) this.holder).get();
                store.EventStore eventStore = (store.EventStore) ((providers.Provider) this.source).get();
                sync.SyncGuard syncGuard = (sync.SyncGuard) ((providers.Provider) this.cache).get();
                return new scheduler.DefaultScheduler(executor, backendFactoryCache, lazyValue, eventStore, syncGuard);
            }
            case 17: {
                firebase.AppHandle appHandle = (firebase.AppHandle) ((com.google.android.gms.common.internal.m_2) this.owner).x;
                installations.InstallationsApi installationsApi = (installations.InstallationsApi) ((providers.Provider) this.delegate).get();
                settings.SettingsCache settingsCache = (settings.SettingsCache) ((providers.Provider) this.holder).get();
                sessions.SessionLogger sessionLogger = (sessions.SessionLogger) ((components.Deferred) this.source).get();
                dispatch.DispatcherContext dispatcherContext = (dispatch.DispatcherContext) ((providers.Provider) this.cache).get();
                return new SessionCoordinator(appHandle, installationsApi, settingsCache, sessionLogger, dispatcherContext);
            }
            default: {
                sessions.SessionInfo sessionInfo = (sessions.SessionInfo) ((providers.Provider) this.owner).get();
                installations.InstallationsApi installationsApi = (installations.InstallationsApi) ((providers.Provider) this.delegate).get();
                sessions.SessionConfig sessionConfig = (sessions.SessionConfig) ((providers.Provider) this.holder).get();
                settings.SettingsStore settingsStore = (settings.SettingsStore) ((providers.Provider) this.source).get();
                settings.SettingsFetcher settingsFetcher = (settings.SettingsFetcher) ((components.Deferred) this.cache).get();
                return new settings.RemoteSettings(sessionInfo, installationsApi, sessionConfig, settingsStore, settingsFetcher);
            }
        }
    }

    @Override
    public List loadEnumEntryAnnotations(PendingTask container, metadata.EnumEntryProto enumEntry) {
        checks.Intrinsics.checkNotNullParameter(container, "container");
        String entryName = ((deserialization.NameResolver) container.queue).getString(enumEntry.name);
        String desc = jvm.ClassMapper.mapClass(((ClassContainer) container).classId.asString());
        checks.Intrinsics.checkNotNullParameter(desc, "desc");
        return findClassAndLoadMemberAnnotationsDefault(this, container, new MemberSignature(entryName + "#" + desc), null, false, 60);
    }

    @Override
    public List loadReceiverParameterAnnotations(PendingTask pendingTask, protobuf.MessageLite proto, int kind) {
        checks.Intrinsics.checkNotNullParameter(proto, "proto");
        support.Strings.checkParameter(kind, "kind");
        MemberSignature signature = getCallableSignature(proto, (deserialization.NameResolver) pendingTask.queue, (VideoFrameOrMotionHandler) pendingTask.count, kind, false);
        if (signature != null) {
            return findClassAndLoadMemberAnnotationsDefault(this, pendingTask, new MemberSignature(builders.StringBuilders.append(new StringBuilder(), signature.signature, "@0")), null, false, 60);
        }
        return collections.EmptyList.INSTANCE;
    }

    @Override
    public List loadDelegateFieldAnnotations(PendingTask pendingTask, PropertyProto proto) {
        checks.Intrinsics.checkNotNullParameter(proto, "proto");
        return loadPropertyAnnotations(pendingTask, proto, 3);
    }

    @Override
    public int getEventTimeCount() {
        return ((long[]) this.delegate).length;
    }

    /**
     * A null list name is stored under "". buildParams then writes products for it but no name
     * key.
     */
    public void addImpression(ecommerce.Product product, String listName) {
        HashMap impressions = (HashMap) this.holder;
        if (listName == null) {
            listName = "";
        }
        if (!impressions.containsKey(listName)) {
            impressions.put(listName, new ArrayList<>());
        }
        ((List) impressions.get(listName)).add(product);
    }

    @Override
    public ArrayList loadClassAnnotations(ClassContainer container) {
        checks.Intrinsics.checkNotNullParameter(container, "container");
        SourceElement element = (SourceElement) container.element;
        boolean isKotlinSource = element instanceof KotlinClassSource;
        reflect.KotlinClass kotlinClass = null;
        KotlinClassSource classSource = isKotlinSource ? (KotlinClassSource) element : null;
        if (classSource != null) {
            kotlinClass = classSource.kotlinClass;
        }
        if (kotlinClass == null) {
            throw new IllegalStateException(("Class for loading annotations is not found: " + container.classId.asSingleFqName())
                    .toString());
        }
        ArrayList list = new ArrayList<>(1);
        Class klass = kotlinClass.klass;
        checks.Intrinsics.checkNotNullParameter(klass, "klass");
        Annotation[] declaredAnnotations = klass.getDeclaredAnnotations();
        checks.Intrinsics.checkNotNullExpressionValue(declaredAnnotations, "klass.declaredAnnotations");
        for (Annotation annotation : declaredAnnotations) {
            checks.Intrinsics.checkNotNullExpressionValue(annotation, "annotation");
            Class annotationClass = KClasses.javaClass(KClasses.annotationClass(annotation));
            ActivityPluginBinding visitor = loadAnnotationIfNotSpecial(reflectids.ClassIds.of(annotationClass), new reflect.AnnotationSource(annotation), list);
            if (visitor != null) {
                AnnotationArguments.process(visitor, annotation, annotationClass);
            }
        }
        return list;
    }

    @Override
    public void visitEnd() {
        ((ActivityPluginBinding) this.delegate).visitEnd();
        ActivityPluginBinding binding = (ActivityPluginBinding) this.holder;
        names.Name name = (names.Name) this.source;
        constants.AnnotationValue value = new constants.AnnotationValue((annotations.AnnotationDescriptor) collections.ListOps.single((ArrayList) this.cache));
        ((HashMap) binding.arguments).put(name, value);
    }

    @Override
    public void visitEnum(names.Name name, names.ClassId enumClassId, names.Name enumEntryName) {
        ((ActivityPluginBinding) this.owner).visitEnum(name, enumClassId, enumEntryName);
    }

    @Override
    public ArrayArgumentVisitor visitArray(names.Name name) {
        return ((ActivityPluginBinding) this.owner).visitArray(name);
    }

    @Override
    public void visitClassLiteral(names.Name name, constants.ClassLiteralValue value) {
        ((ActivityPluginBinding) this.owner).visitClassLiteral(name, value);
    }

    @Override
    public ArrayList loadTypeParameterAnnotations(TypeParameterProto proto, deserialization.NameResolver nameResolver) {
        checks.Intrinsics.checkNotNullParameter(proto, "proto");
        checks.Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Object extension = proto.getExtension(jvmproto.JvmProtoExtensions.typeParameterAnnotation);
        checks.Intrinsics.checkNotNullExpressionValue(extension, "proto.getExtension(JvmPr\u2026.typeParameterAnnotation)");
        Iterable annotationProtos = (Iterable) extension;
        ArrayList list = new ArrayList<>(collections.CollectionSizes.sizeOrDefault(annotationProtos, 10));
        for (metadata.AnnotationProto annotationProto : (Iterable<metadata.AnnotationProto>) annotationProtos) {
            checks.Intrinsics.checkNotNullExpressionValue(annotationProto, "it");
            list.add(((deser.AnnotationDeserializer) this.cache).deserialize(annotationProto, nameResolver));
        }
        return list;
    }

    @Override
    public Object loadPropertyConstant(PendingTask pendingTask, PropertyProto proto, kotlintypes.KotlinType expectedType) {
        checks.Intrinsics.checkNotNullParameter(proto, "proto");
        return loadConstantFromProperty(pendingTask, proto, 2, expectedType, ConstantSelectors.PROPERTY);
    }

    @Override
    public List loadBackingFieldAnnotations(PendingTask pendingTask, PropertyProto proto) {
        checks.Intrinsics.checkNotNullParameter(proto, "proto");
        return loadPropertyAnnotations(pendingTask, proto, 2);
    }

    @Override
    public AnnotationArgumentVisitor visitAnnotation(names.ClassId classId, names.Name name) {
        return ((ActivityPluginBinding) this.owner).visitAnnotation(classId, name);
    }

    /**
     * A request cannot be built until a URL is in owner.
     */
    public final http.Request build() {
        if (((http.HttpUrl) this.owner) != null) {
            return new http.Request(this);
        }
        throw new IllegalStateException("url == null");
    }

    /**
     * Starts from a copy of the base params, so buildParams never changes owner. Later puts win on
     * key clashes: action params override the base, then promotions, products and impression lists
     * follow. Each group is numbered from 1 in its iteration order.
     */
    public final HashMap buildParams() {
        HashMap hashMap = new HashMap((HashMap) this.owner);
        tracking.ActionParams actionParams = (tracking.ActionParams) this.delegate;
        if (actionParams != null) {
            hashMap.putAll(new HashMap(actionParams.params));
        }
        int i = 1;
        for (ecommerce.Promotion promotion : (ArrayList<ecommerce.Promotion>) this.cache) {
            String prefix = IndexedKeys.indexed(i, "&promo");
            promotion.getClass();
            HashMap promotionParams = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) promotion.params.entrySet()) {
                promotionParams.put(prefix.concat(String.valueOf((String) entry.getKey())), (String) entry.getValue());
            }
            hashMap.putAll(promotionParams);
            i++;
        }
        int i2 = 1;
        for (ecommerce.Product product : (ArrayList<ecommerce.Product>) this.source) {
            hashMap.putAll(product.toParams(IndexedKeys.indexed(i2, "&pr")));
            i2++;
        }
        int i3 = 1;
        // Impression lists are numbered in HashMap iteration order, which is unspecified. A list
        // name is written only when non-empty.
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.holder).entrySet()) {
            List products = (List) entry.getValue();
            String listPrefix = IndexedKeys.indexed(i3, "&il");
            int i4 = 1;
            for (ecommerce.Product product : (List<ecommerce.Product>) products) {
                hashMap.putAll(product.toParams(listPrefix.concat(IndexedKeys.indexed(i4, "pi"))));
                i4++;
            }
            if (!TextUtils.isEmpty((CharSequence) entry.getKey())) {
                hashMap.put(listPrefix.concat("nm"), (String) entry.getKey());
            }
            i3++;
        }
        return hashMap;
    }

    /**
     * Falls back to the class container's own class when findContainerClass finds none, and
     * returns an empty list when neither exists. The per-class annotation storage in delegate is
     * memoized, so each class is read once.
     */
    public final List findClassAndLoadMemberAnnotations(PendingTask pendingTask, MemberSignature signature, boolean property, boolean staticField, Boolean bool, boolean moved) {
        reflect.KotlinClass kotlinClass = findContainerClass(pendingTask, property, staticField, bool, moved);
        if (kotlinClass == null) {
            if (pendingTask instanceof ClassContainer) {
                SourceElement element = (SourceElement) ((ClassContainer) pendingTask).element;
                KotlinClassSource classSource = element instanceof KotlinClassSource ? (KotlinClassSource) element : null;
                if (classSource == null) {
                    return collections.EmptyList.INSTANCE;
                }
                kotlinClass = classSource.kotlinClass;
            } else {
                kotlinClass = null;
            }
            if (kotlinClass == null) {
                return collections.EmptyList.INSTANCE;
            }
        }
        List list = (List) ((MemberAnnotationStorage) ((storage.MemoizedFunction) this.delegate).invoke(kotlinClass)).memberAnnotations.get(signature);
        return list == null ? collections.EmptyList.INSTANCE : list;
    }

    /**
     * Kind 6 waits for both download futures and continues on downloader.g. Otherwise it checks
     * whether the shared file exists. The three failure types map to error codes 24, 17 and 19 and
     * are thrown as ky.
     */
    @Override
    public db_2 zza() throws ky {
        int kind = this.kind;
        int errorCode = 0;
        switch (kind) {
            case 6: {
                st downloader = (st) this.owner;
                wt request = (wt) this.delegate;
                ss fileGroup = (ss) this.holder;
                a7_2 options = (a7_2) this.source;
                String groupName = (String) this.cache;
                SharedPreferencesBackend sharedPreferencesBackend = downloader.e;
                String key = request.a;
                db_2 downloadFuture = sharedPreferencesBackend.getDownloadFuture(key);
                db_2 downloadFuture2 = downloader.f.getDownloadFuture(key);
                u5_2 combined = h7_2.o(downloadFuture, downloadFuture2);
                androidx.appcompat.widget.w_2 callable = new androidx.appcompat.widget.w_2(downloader, downloadFuture, downloadFuture2, fileGroup, options, groupName, 3);
                lb_2 executor = downloader.g;
                return ((androidx.appcompat.app.p0_2) combined.y).l(e2_2.a(callable), executor);
            }
            default: {
                String message = "";
                Context context = (Context) this.owner;
                String uri = (String) this.delegate;
                com.google.android.gms.internal.mlkit_vision_digital_ink.h fileStorage = (com.google.android.gms.internal.mlkit_vision_digital_ink.h) this.holder;
                bs file = (bs) this.source;
                gs group = (gs) this.cache;
                boolean exists;
                try {
                    e0_2 uriBuilder = com.google.android.gms.internal.mlkit_vision_digital_ink.p.a(context);
                    uriBuilder.a = uri;
                    exists = fileStorage.g(uriBuilder.a());
                } catch (com.google.android.gms.internal.mlkit_vision_digital_ink.v_2 e) {
                    // An empty exception message is left as "" in the log and the error text.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        message = e.getMessage();
                    }
                    fy.k("%s: Failed to share for file %s, file group %s. UnsupportedFileStorageOperation was thrown with message \"%s\"",
                            "AndroidSharingUtil", file.D(), group.P(), message);
                    message = "UnsupportedFileStorageOperation was thrown: ".concat(String.valueOf(message));
                    errorCode = 24;
                    exists = false;
                } catch (com.google.android.gms.internal.mlkit_vision_digital_ink.u_2 e) {
                    fy.g("%s: Malformed lease uri file %s, file group %s", "AndroidSharingUtil", file.D(), group.P());
                    message = format.Strings.concat("Malformed blob Uri for file ", file.D(), ", group ", group.P());
                    errorCode = 17;
                    exists = false;
                } catch (IOException e) {
                    fy.g("%s: Failed to check existence in the shared storage for file %s, file group %s",
                            "AndroidSharingUtil", file.D(), group.P());
                    message = AppHelpers.k("Error while checking if file ", file.D(), ", group ", group.P(),
                            ", exists in the shared blob storage.");
                    errorCode = 19;
                    exists = false;
                }
                if (errorCode != 0) {
                    throw new ky(errorCode, message);
                }
                return h7_2.y(exists);
            }
        }
    }

    /**
     * Fills the five slots in declaration order for the given kind.
     */
    public SharedFacade(Object m_, Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.owner = m_;
        this.delegate = obj;
        this.holder = obj2;
        this.source = obj3;
        this.cache = obj4;
    }

    /**
     * owner keeps the application context so this long-lived loader holds no Activity. source maps
     * container ids to saved resources, and cache maps them to fetch schedulers.
     */
    public SharedFacade(Context context) {
        this.kind = 3;
        HashMap schedulers = new HashMap<>();
        com.google.android.gms.internal.gtm.x_2 loader = new com.google.android.gms.internal.gtm.x_2(context, 3);
        this.source = new HashMap<>();
        this.owner = context.getApplicationContext();
        this.holder = time.DefaultClock.INSTANCE;
        this.delegate = loader;
        this.cache = schedulers;
    }

    public SharedFacade(Context context, gy logger, ls counters) {
        this.kind = 9;
        this.source = new AtomicLong();
        this.cache = new AtomicLong();
        this.owner = context;
        this.delegate = logger;
        this.holder = counters;
    }

    /**
     * owner caches data stores by URI across threads, which is why it is a ConcurrentHashMap.
     */
    public SharedFacade(fb_2 executor, com.google.android.gms.internal.mlkit_vision_digital_ink.h fileStorage, HashMap variantFactories) {
        this.kind = 4;
        this.owner = new ConcurrentHashMap<>();
        this.delegate = executor;
        this.holder = fileStorage;
        this.cache = variantFactories;
        am.r(!variantFactories.isEmpty());
        this.source = new o0_2(0);
    }

    public SharedFacade(audio.AudioPlayer player, audio.FocusGainCallback gainCallback, audio.FocusLossCallback lossCallback) {
        this.kind = 2;
        this.owner = player;
        this.delegate = gainCallback;
        this.holder = lossCallback;
        this.source = player.audioContext;
        // source must hold the audio context before createFocusRequest reads it.
        createFocusRequest();
    }

    public SharedFacade(lazy.LazyValue lazyValue) {
        this.kind = 18;
        this.owner = lazyValue;
        this.delegate = new Object();
    }

    public SharedFacade(BinaryMessenger binaryMessenger, Context context, app.webview.PluginHost pluginHost) {
        this.kind = 13;
        checks.Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        this.owner = binaryMessenger;
        app.webview.WebViewApi api = new app.webview.WebViewApi(binaryMessenger);
        app.webview.ApiHandler handler = new app.webview.ApiHandler(0, api);
        this.delegate = new app.webview.InstanceManager(handler);
        this.source = context;
        this.cache = pluginHost;
    }

    /**
     * delegate memoizes member annotation storage per class. findClassAndLoadMemberAnnotations and
     * loadConstantFromProperty read through it.
     */
    public SharedFacade(ModuleDescriptor module, MessageChannel messageChannel, storage.StorageManager storageManager, finder.ClassFinder classFinder) {
        this.kind = 1;
        this.kind = 1;
        this.owner = classFinder;
        this.delegate = storageManager.createMemoizedFunction(new StorageLoader(0, this));
        this.holder = module;
        this.source = messageChannel;
        this.cache = new deser.AnnotationDeserializer(module, messageChannel);
    }

    /**
     * Event times are gathered into a TreeSet, so they end up sorted ascending and without
     * duplicates. For example, {5, 1, 5} becomes [1, 5]. getNextEventTimeIndex binary-searches
     * this array.
     */
    public SharedFacade(ttml.SubtitleNode root, HashMap styles, HashMap regions, HashMap images) {
        this.kind = 11;
        this.owner = root;
        this.source = regions;
        this.cache = images;
        this.holder = Collections.unmodifiableMap(styles);
        TreeSet set = new TreeSet<>();
        int i = 0;
        root.collectEventTimes(set, false);
        long[] eventTimes = new long[set.size()];
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            eventTimes[i] = (Long) iterator.next();
            i++;
        }
        this.delegate = eventTimes;
    }

    public SharedFacade(javaresolve.ResolverComponents components, javaresolve.TypeParameterResolver typeParameterResolver, lazyvalues.Lazy qualifiers) {
        this.kind = 16;
        checks.Intrinsics.checkNotNullParameter(typeParameterResolver, "typeParameterResolver");
        this.owner = components;
        this.delegate = typeParameterResolver;
        this.holder = qualifiers;
        this.source = qualifiers;
        this.cache = new lazy.LazyValue(this, typeParameterResolver);
    }
}

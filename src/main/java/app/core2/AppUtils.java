/*
 * Two static helpers: one finds a user-visible label for an Android activity, and the other
 * decides whether the JVM members behind a callable are accessible. getActivityLabel uses the
 * activity's current title unless jj.h.p returns true for it. In that case it falls back through
 * the manifest label resource, the non-localized label, the class name and finally the local class
 * name. If the lookup throws, it uses the application label instead. isCallableAccessible
 * dispatches on the callable's runtime type and calls isAccessible on each field, getter, setter,
 * method or constructor it can find; a member that resolves to null counts as accessible.
 */
package app.core2;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;

public abstract class AppUtils {
    public static String getActivityLabel(Activity activity) {
        try {
            // 128 is the value of PackageManager.GET_META_DATA. If the lookup throws (for example,
            // the component is not found), the catch below returns the application's label
            // instead.
            ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(
                activity.getComponentName(),
                128);
            if (jj.h.p(activity.getTitle())) {
                int labelRes = activityInfo.labelRes;
                // A labelRes of 0 means the manifest entry has no label resource, so the next
                // fallback is tried.
                if (labelRes != 0) return activity.getString(labelRes);
                if (!jj.h.p(activityInfo.nonLocalizedLabel)) return activityInfo.nonLocalizedLabel.toString();
                if (!jj.h.p(activityInfo.name)) return activityInfo.name;
                return activity.getLocalClassName();
            }
            return activity.getTitle().toString();
        } catch (Exception e) {
            return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        }
    }

    /**
     * Order of the checks matters. The i_2 branch casts to t_2, and the m_2 and f_2 branches cast
     * to e_2, so those types must be tested before the broader ones. Otherwise an i_2 property
     * would skip its setter check. The first member found inaccessible returns false.
     */
    public static final boolean isCallableAccessible(zg.a_2 callable) {
        if (callable instanceof zg.i_2) {
            zg.t_2 property = (zg.t_2) callable;
            AccessibleObject field = JvmMembers.fieldOf(property);
            if (field != null && !field.isAccessible()) {
                return false;
            }
            AccessibleObject getter = JvmMembers.methodOf(property.b());
            if (getter != null && !getter.isAccessible()) {
                return false;
            }
            AccessibleObject setter = JvmMembers.methodOf(((zg.i_2) callable).d());
            return setter == null || setter.isAccessible();
        }
        if (callable instanceof zg.t_2) {
            zg.t_2 property = (zg.t_2) callable;
            AccessibleObject field = JvmMembers.fieldOf(property);
            if (field != null && !field.isAccessible()) {
                return false;
            }
            AccessibleObject getter = JvmMembers.methodOf(property.b());
            return getter == null || getter.isAccessible();
        }
        if (callable instanceof zg.m_2) {
            AccessibleObject field = JvmMembers.fieldOf(((zg.m_2) callable).f());
            if (field != null && !field.isAccessible()) {
                return false;
            }
            AccessibleObject method = JvmMembers.methodOf((zg.e_2) callable);
            return method == null || method.isAccessible();
        }
        if (callable instanceof zg.f_2) {
            AccessibleObject field = JvmMembers.fieldOf(((zg.f_2) callable).f());
            if (field != null && !field.isAccessible()) {
                return false;
            }
            AccessibleObject method = JvmMembers.methodOf((zg.e_2) callable);
            return method == null || method.isAccessible();
        }
        if (callable instanceof zg.e_2) {
            zg.e_2 function = (zg.e_2) callable;
            AccessibleObject method = JvmMembers.methodOf(function);
            if (method != null && !method.isAccessible()) {
                return false;
            }
            // Besides the function's own method, this checks the member from the caller returned
            // by l() on ch.x1_2.a's result. That member is checked only when it is an
            // AccessibleObject; the constructor from i().u() is checked last.
            ch.s_2 impl = ch.x1_2.a(callable);
            dh.e_2 caller;
            Member member;
            if (impl != null && (caller = impl.l()) != null) {
                member = caller.u();
            } else {
                member = null;
            }
            AccessibleObject accessibleObject = member instanceof AccessibleObject ? (AccessibleObject) member : null;
            if (accessibleObject != null && !accessibleObject.isAccessible()) {
                return false;
            }
            ch.s_2 functionImpl = ch.x1_2.a(function);
            Member constructorMember = functionImpl != null ? functionImpl.i().u() : null;
            Constructor constructor = constructorMember instanceof Constructor ? (Constructor) constructorMember : null;
            return constructor == null || constructor.isAccessible();
        }
        // Any callable matching none of the five types above is rejected rather than reported as
        // accessible.
        throw new UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.getClass() + ")");
    }
}

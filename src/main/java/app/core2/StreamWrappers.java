/*
 * Rewrites the arguments of a yi.p0_2 substitution so that each one is wrapped according to its
 * paired ih.o0_2. wrapAll takes a yi.s_2 and pairs arguments with parameters by index. It sends
 * each pair through wrapForDispatch and builds a new yi.s_2 from the original parameters, the
 * wrapped arguments and true. Any other substitution is wrapped in li.d_2 with 0.
 */
package app.core2;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class StreamWrappers {

    /**
     * Returns obj unchanged when there is no owner or obj.a() is 1. When owner.b0() equals
     * obj.a(), it wraps obj.b() in a yi.n0_2, or a lazily built type if obj.c() is true. Otherwise
     * it wraps a li.a_2 built around obj.
     */
    public static final yi.m0_2 wrapForDispatch(yi.m0_2 obj, ih.o0_2 owner) {
        if (owner == null || obj.a() == 1) {
            return obj;
        }
        if (owner.b0() == obj.a()) {
            if (obj.c()) {
                xi.b_2 noLocks = xi.l_2.e;
                androidx.lifecycle.m0_2 typeSupplier = new androidx.lifecycle.m0_2(21, obj);
                yi.x_2 lazyType = new yi.x_2(noLocks, typeSupplier);
                return new yi.n0_2(1, lazyType);
            }
            yi.v_2 type = obj.b();
            return new yi.n0_2(type);
        } else {
            li.c_2 capturedConstructor = new li.c_2(obj);
            yi.g0_2 attributes = yi.g0_2.C;
            li.a_2 capturedType = new li.a_2(obj, capturedConstructor, false, attributes);
            return new yi.n0_2(1, capturedType);
        }
    }

    public static yi.p0_2 wrapAll(yi.p0_2 substitution) {
        if (substitution instanceof yi.s_2) {
            yi.s_2 indexed = (yi.s_2) substitution;
            ih.o0_2[] parameters = indexed.b;
            yi.m0_2[] arguments = indexed.c;
            // pair each argument with its parameter, up to the shorter of the two
            int count = Math.min(arguments.length, parameters.length);
            ArrayList pairs = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                pairs.add(new eg.f_2(arguments[i], parameters[i]));
            }

            ArrayList wrapped = new ArrayList(fg.p.j(pairs, 10));
            Iterator it = pairs.iterator();
            while (it.hasNext()) {
                eg.f_2 pair = (eg.f_2) it.next();
                wrapped.add(wrapForDispatch((yi.m0_2) pair.x, (ih.o0_2) pair.y));
            }

            yi.m0_2[] wrappedArguments = (yi.m0_2[]) wrapped.toArray(new yi.m0_2[0]);
            // The parameters array is kept whole, so with 3 parameters and 2 arguments the result
            // holds 3 parameters and 2 wrapped arguments.
            return new yi.s_2(parameters, wrappedArguments, true);
        }
        return new li.d_2(substitution, 0);
    }

}

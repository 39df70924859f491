package cast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import n9.d_2;
import n9.r_2;
import n9.t_2;

public final class ComponentRegistrar2 implements d_2 {
    public static final ComponentRegistrar2 INSTANCE = new ComponentRegistrar2();

    @Override
    public Object e(t_2 componentContainer) {
        // Only an empty set returns the new instance; any element leads to the throw below.
        Set set = componentContainer.e(r_2.a(FormatUtil.class));
        ComponentRegistrar2 instance = new ComponentRegistrar2();
        new HashMap();
        new HashMap();
        Iterator iterator = set.iterator();
        if (iterator.hasNext()) {
            throw o3.a_2.k(iterator);
        }
        return instance;
    }
}

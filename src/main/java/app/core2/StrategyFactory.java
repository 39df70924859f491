/*
 * Builds one of three eg.d_2 strategies from the ordinal of kind. It also picks an enum value from
 * a set by a preferred, alternative and fallback order. Neither method keeps state.
 */
package app.core2;

import java.util.Set;
import tg.Intrinsics;

public abstract class StrategyFactory {
    public static eg.d_2 createStrategy(eg.e_2 kind, sg.a_2 localeProvider) {
        eg.l_2 defaultLevel = eg.l_2.a;
        int ordinal = kind.ordinal();
        if (ordinal == 0) {
            return new eg.j_2(localeProvider);
        } else if (ordinal == 1) {
            eg.i_2 strategy = new eg.i_2();
            strategy.x = localeProvider;
            strategy.y = defaultLevel;
            return strategy;
        } else if (ordinal == 2) {
            eg.n_2 strategy = new eg.n_2();
            strategy.x = localeProvider;
            strategy.y = defaultLevel;
            return strategy;
        } else {
            // Ordinals past 2 throw, so a new constant in eg.e_2 needs its own branch here.
            throw new androidx.fragment.app.y_2(5);
        }
    }

    public static final Object resolveEnumChoice(Set set, Enum preferred, Enum alternative, Enum fallback, boolean isUnique) {
        if (!isUnique) {
            return fg.n_2.J(fallback != null ? fg.n_2.T(fg.d0.b(set, fallback)) : set);
        }
        // preferred wins if present, else alternative, else null. For example, a set holding both
        // gives preferred, and with fallback equal to alternative the result is null.
        Enum decision = set.contains(preferred) ? preferred : set.contains(alternative) ? alternative : null;
        if (Intrinsics.areEqual(decision, preferred)) {
            if (Intrinsics.areEqual(fallback, alternative)) {
                return null;
            }
        }
        return fallback == null ? decision : fallback;
    }
}

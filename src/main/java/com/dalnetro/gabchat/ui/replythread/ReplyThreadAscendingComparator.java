/*
 * Orders ReplyThread objects by casting both arguments and handing them to
 * ReplyThreadViewModel.AnonymousClass2.AnonymousClass1.compareReplies, so the ordering rule itself
 * lives there. One shared INSTANCE is exposed, and the private constructor stops outside
 * construction. The other Comparator methods build combined comparators by passing this object to
 * Comparator$_CC helpers. Each overload that takes a java.util.function type first converts its
 * argument with the matching wrapper's convert, then calls the j$.util.function overload.
 */
package com.dalnetro.gabchat.ui.replythread;

import com.dalnetro.gabchat.data.model.ReplyThread;

import j$.$r8$wrapper$java$util$function$Function$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToIntFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToLongFunction$_V_WRP;
import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

public final class ReplyThreadAscendingComparator implements Comparator {
    /**
     * Holds no state, so this single instance can serve every sort.
     */
    public static final ReplyThreadAscendingComparator INSTANCE = new ReplyThreadAscendingComparator();

    private ReplyThreadAscendingComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The casts are unchecked: a non-ReplyThread argument throws ClassCastException before
        // compareReplies runs. A negative result puts obj first, a positive one puts obj2 first,
        // and zero counts as a tie.
        return ReplyThreadViewModel.AnonymousClass2.AnonymousClass1.compareReplies((ReplyThread) obj, (ReplyThread) obj2);
    }

    @Override // java.util.Comparator
    public Comparator reversed() {
        // Returns a comparator with the opposite order; for example, a pair that compareReplies
        // ranks as -1 becomes positive. This instance is left unchanged.
        return Comparator$_CC.$default$reversed(this);
    }

    public Comparator thenComparing(Function keyExtractor) {
        // Breaks ties left by compareReplies using the extracted key in its natural order.
        return Comparator$_CC.$default$thenComparing(this, keyExtractor);
    }

    public Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
        // The same tie-break, but the extracted keys are ordered by keyComparator.
        return Comparator$_CC.$default$thenComparing(this, keyExtractor, keyComparator);
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Comparator other) {
        // other is consulted only for pairs where compareReplies returns zero.
        return Comparator$_CC.$default$thenComparing(this, other);
    }

    // The java.util.function overloads wrap their argument and delegate to the desugared ones.
    @Override // java.util.Comparator
    public Comparator thenComparing(java.util.function.Function keyExtractor) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(keyExtractor));
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(java.util.function.Function keyExtractor, Comparator keyComparator) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(keyExtractor), keyComparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
        // Tie-break on a double key extracted from each ReplyThread.
        return Comparator$_CC.$default$thenComparingDouble(this, keyExtractor);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingDouble(java.util.function.ToDoubleFunction keyExtractor) {
        return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(keyExtractor));
    }

    public Comparator thenComparingInt(ToIntFunction keyExtractor) {
        // Tie-break on an int key extracted from each ReplyThread.
        return Comparator$_CC.$default$thenComparingInt(this, keyExtractor);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingInt(java.util.function.ToIntFunction keyExtractor) {
        return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(keyExtractor));
    }

    public Comparator thenComparingLong(ToLongFunction keyExtractor) {
        // Tie-break on a long key extracted from each ReplyThread.
        return Comparator$_CC.$default$thenComparingLong(this, keyExtractor);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingLong(java.util.function.ToLongFunction keyExtractor) {
        return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(keyExtractor));
    }
}

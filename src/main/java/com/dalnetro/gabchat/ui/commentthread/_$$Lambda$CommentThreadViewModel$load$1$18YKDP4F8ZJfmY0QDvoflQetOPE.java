/*
 * Wraps a static comparison method on CommentThreadViewModel$load$1 as a single shared Comparator
 * over CommentThread values. compare casts its two arguments to CommentThread and passes them to
 * _lambda$18YKDP4F8ZJfmY0QDvoflQetOPE, whose result is returned unchanged, so a non-CommentThread
 * argument throws ClassCastException. reversed and the thenComparing family forward to
 * Comparator$_CC with this instance as the base comparator. Overloads that take java.util.function
 * types first convert them via the _V_WRP wrappers, then call the overload that takes the
 * j$.util.function type.
 */
package com.dalnetro.gabchat.ui.commentthread;

import com.dalnetro.gabchat.data.model.CommentThread;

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

public final class _$$Lambda$CommentThreadViewModel$load$1$18YKDP4F8ZJfmY0QDvoflQetOPE implements Comparator {
    /**
     * No fields, so a single instance is enough for every caller; the private constructor prevents
     * any others.
     */
    public static final _$$Lambda$CommentThreadViewModel$load$1$18YKDP4F8ZJfmY0QDvoflQetOPE INSTANCE = new _$$Lambda$CommentThreadViewModel$load$1$18YKDP4F8ZJfmY0QDvoflQetOPE();

    private _$$Lambda$CommentThreadViewModel$load$1$18YKDP4F8ZJfmY0QDvoflQetOPE() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // The casts run before the delegate call, so a null argument passes through as null
        // instead of failing here.
        return CommentThreadViewModel$load$1._lambda$18YKDP4F8ZJfmY0QDvoflQetOPE((CommentThread) first, (CommentThread) second);
    }

    @Override
    public Comparator reversed() {
        // Hands this comparator to Comparator$_CC to build the reversed ordering.
        return Comparator$_CC.$default$reversed(this);
    }

    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparing(java.util.function.Function function) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function));
    }

    @Override
    public Comparator thenComparing(java.util.function.Function function, Comparator comparator) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function), comparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override
    public Comparator thenComparingDouble(java.util.function.ToDoubleFunction toDoubleFunction) {
        // Same conversion step as the other java.util.function overloads: wrap the argument, then
        // re-dispatch to thenComparingDouble.
        return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(toDoubleFunction));
    }

    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override
    public Comparator thenComparingInt(java.util.function.ToIntFunction toIntFunction) {
        return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(toIntFunction));
    }

    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }

    @Override
    public Comparator thenComparingLong(java.util.function.ToLongFunction toLongFunction) {
        return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(toLongFunction));
    }
}

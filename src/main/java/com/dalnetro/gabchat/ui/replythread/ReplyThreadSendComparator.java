/*
 * Orders ReplyThread objects through ReplyThreadViewModel.SendCallback.compareReplies, which is a
 * different ordering routine from the one the ascending comparator calls. compare only casts its
 * two arguments and forwards them. A single INSTANCE is shared, and the constructor is private.
 * The chaining methods pass this object to Comparator$_CC helpers. The java.util.function
 * overloads convert their argument with the matching wrapper class and then call the
 * j$.util.function overload.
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

public final class ReplyThreadSendComparator implements Comparator {
    /**
     * Holds no state, so every caller can share this one object.
     */
    public static final ReplyThreadSendComparator INSTANCE = new ReplyThreadSendComparator();

    private ReplyThreadSendComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be ReplyThread, or the cast throws ClassCastException. The result's
        // sign comes only from SendCallback.compareReplies.
        return ReplyThreadViewModel.SendCallback.compareReplies((ReplyThread) obj, (ReplyThread) obj2);
    }

    @Override // java.util.Comparator
    public Comparator reversed() {
        // Produces a new comparator that inverts the SendCallback order without changing this one.
        return Comparator$_CC.$default$reversed(this);
    }

    public Comparator thenComparing(Function keyExtractor) {
        // Pairs that SendCallback.compareReplies treats as equal are then ordered by the natural
        // order of the extracted key.
        return Comparator$_CC.$default$thenComparing(this, keyExtractor);
    }

    public Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
        // Like the single-argument form, except keyComparator decides the order of the extracted
        // keys.
        return Comparator$_CC.$default$thenComparing(this, keyExtractor, keyComparator);
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Comparator other) {
        // Combines this order with other: other is applied only where this comparator returns
        // zero.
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
        // Secondary ordering on a double key, applied to ties only.
        return Comparator$_CC.$default$thenComparingDouble(this, keyExtractor);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingDouble(java.util.function.ToDoubleFunction keyExtractor) {
        return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(keyExtractor));
    }

    public Comparator thenComparingInt(ToIntFunction keyExtractor) {
        // Secondary ordering on an int key, applied to ties only.
        return Comparator$_CC.$default$thenComparingInt(this, keyExtractor);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingInt(java.util.function.ToIntFunction keyExtractor) {
        return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(keyExtractor));
    }

    public Comparator thenComparingLong(ToLongFunction keyExtractor) {
        // Secondary ordering on a long key, applied to ties only.
        return Comparator$_CC.$default$thenComparingLong(this, keyExtractor);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingLong(java.util.function.ToLongFunction keyExtractor) {
        return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(keyExtractor));
    }
}

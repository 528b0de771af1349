/*
 * Sorts Reply objects by their date string parsed as a long, with larger values ahead of smaller
 * ones. The constructor is private, so callers share the stateless INSTANCE. The other methods
 * supply Comparator's chaining defaults by delegating to Comparator$_CC. The overloads that take
 * java.util.function types first turn their argument into the j$.util.function form with a
 * wrapper's convert, then call the matching j$ overload.
 */
package com.dalnetro.gabchat.ui.reply;

import com.dalnetro.gabchat.data.model.Reply;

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

/**
 * Implements the raw Comparator type, so compare receives Object and casts; passing anything that
 * is not a Reply throws ClassCastException.
 */
public final class ReplyComparator
    implements Comparator {

    private ReplyComparator() {
    }

    // Orders replies by date, newest first.
    public int compare(Object obj, Object obj1) {
        // A date that is null or not a plain decimal long makes Long.parseLong throw
        // NumberFormatException, which escapes the sort.
        long l = Long.parseLong(((Reply)obj).getDate());
        long l1 = Long.parseLong(((Reply)obj1).getDate());
        // For dates "200" and "100": 200 >= 100 holds and 200 <= 100 is false, so the result is -1
        // and the "200" reply goes first. Equal values give 0, and "100" against "200" gives 1.
        return l >= l1 ? l <= l1 ? 0 : -1 : 1;
    }

    /**
     * Returns a comparator that flips this order, putting smaller date values first.
     */
    public java.util.Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    public java.util.Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    public java.util.Comparator thenComparing(Function function, java.util.Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    public java.util.Comparator thenComparing(java.util.Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    public java.util.Comparator thenComparing(java.util.function.Function function) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function));
    }

    public java.util.Comparator thenComparing(java.util.function.Function function, java.util.Comparator comparator) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function), comparator);
    }

    public java.util.Comparator thenComparingDouble(ToDoubleFunction todoublefunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, todoublefunction);
    }

    public java.util.Comparator thenComparingDouble(java.util.function.ToDoubleFunction todoublefunction) {
        return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(todoublefunction));
    }

    public java.util.Comparator thenComparingInt(ToIntFunction tointfunction) {
        return Comparator$_CC.$default$thenComparingInt(this, tointfunction);
    }

    public java.util.Comparator thenComparingInt(java.util.function.ToIntFunction tointfunction) {
        return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(tointfunction));
    }

    public java.util.Comparator thenComparingLong(ToLongFunction tolongfunction) {
        return Comparator$_CC.$default$thenComparingLong(this, tolongfunction);
    }

    public java.util.Comparator thenComparingLong(java.util.function.ToLongFunction tolongfunction) {
        return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(tolongfunction));
    }

    public static final ReplyComparator INSTANCE = new ReplyComparator();

}

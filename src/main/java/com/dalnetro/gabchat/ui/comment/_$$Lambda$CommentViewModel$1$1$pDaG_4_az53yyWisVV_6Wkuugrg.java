/*
 * A stateless Comparator for Comment objects whose order is decided by a static method on
 * CommentViewModel$1$1; compare casts both arguments and forwards them. Every other Comparator
 * method builds a combined comparator around this one through Comparator$_CC, and each overload
 * taking a java.util.function type first converts it with a wrapper and then calls the matching j$
 * overload, so both families end in the same code.
 */
package com.dalnetro.gabchat.ui.comment;

import com.dalnetro.gabchat.data.model.Comment;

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

// Comment comparator delegating to the lambda in CommentViewModel$1$1; the java.util.function
// overloads are bridged to the desugared j$ defaults.
public final class _$$Lambda$CommentViewModel$1$1$pDaG_4_az53yyWisVV_6Wkuugrg implements Comparator {
   /**
    * The constructor is private, so this is the only instance; it holds no fields, so one object
    * serves every sort.
    */
   public static final _$$Lambda$CommentViewModel$1$1$pDaG_4_az53yyWisVV_6Wkuugrg INSTANCE = new _$$Lambda$CommentViewModel$1$1$pDaG_4_az53yyWisVV_6Wkuugrg();

   private _$$Lambda$CommentViewModel$1$1$pDaG_4_az53yyWisVV_6Wkuugrg() {
   }

   @Override
   public final int compare(Object first, Object second) {
      // Both casts run before the call, so an element other than Comment makes compare throw
      // ClassCastException; a null passes the cast and is left to the lambda.
      return CommentViewModel$1$1._lambda$pDaG_4_az53yyWisVV_6Wkuugrg((Comment)first, (Comment)second);
   }

   @Override
   public Comparator reversed() {
      // Returns the opposite order: where this returns a negative value for a and b, the reversed
      // comparator returns a positive one.
      return Comparator$_CC.$default$reversed(this);
   }

   public Comparator thenComparing(Function keyExtractor) {
      return Comparator$_CC.$default$thenComparing(this, keyExtractor);
   }

   public Comparator thenComparing(Function keyExtractor, Comparator keyComparator) {
      return Comparator$_CC.$default$thenComparing(this, keyExtractor, keyComparator);
   }

   @Override
   public Comparator thenComparing(Comparator other) {
      // The other comparator is consulted only for pairs this one ranks equal by returning zero.
      return Comparator$_CC.$default$thenComparing(this, other);
   }

   @Override
   public Comparator thenComparing(java.util.function.Function keyExtractor) {
      return this.thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(keyExtractor));
   }

   @Override
   public Comparator thenComparing(java.util.function.Function keyExtractor, Comparator keyComparator) {
      return this.thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(keyExtractor), keyComparator);
   }

   public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingDouble(this, keyExtractor);
   }

   @Override
   public Comparator thenComparingDouble(java.util.function.ToDoubleFunction keyExtractor) {
      return this.thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(keyExtractor));
   }

   public Comparator thenComparingInt(ToIntFunction keyExtractor) {
      // Ties from compare are broken by the int key: tied comments with keys 3 and 5 sort with the
      // key-3 comment first.
      return Comparator$_CC.$default$thenComparingInt(this, keyExtractor);
   }

   @Override
   public Comparator thenComparingInt(java.util.function.ToIntFunction keyExtractor) {
      return this.thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(keyExtractor));
   }

   public Comparator thenComparingLong(ToLongFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingLong(this, keyExtractor);
   }

   @Override
   public Comparator thenComparingLong(java.util.function.ToLongFunction keyExtractor) {
      return this.thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(keyExtractor));
   }
}

/*
 * Orders CustomBottomNavigationItem objects by handing each comparison to
 * BottomNavigationFragment.compareItemPositions, through one shared instance. The raw Comparator
 * type accepts any Object, so passing anything but a CustomBottomNavigationItem fails with
 * ClassCastException. The remaining methods supply Comparator's composition methods by forwarding
 * to the j$ Comparator$_CC helpers, and each java.util.function overload first converts its
 * argument into the matching j$ function type before taking the same path.
 */
package io.galnovio.core.menu.tabbar;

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

public final class BottomNavigationItemComparator implements Comparator {
   /**
    * The constructor is private and the class has no fields, so this single instance serves every
    * caller.
    */
   public static final BottomNavigationItemComparator INSTANCE = new BottomNavigationItemComparator();

   private BottomNavigationItemComparator() {}

   @Override
   public final int compare(Object first, Object second) {
      // The sign of the result, negative, zero or positive, comes straight from
      // compareItemPositions, so ties and direction are decided there.
      return BottomNavigationFragment.compareItemPositions((CustomBottomNavigationItem) first,
            (CustomBottomNavigationItem) second);
   }

   // Default Comparator methods, routed through the desugared library
   @Override
   public Comparator reversed() {
      // Returns a comparator that inverts this one's ordering, built by the j$ helper instead of
      // java.util.Comparator's own default.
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
      return Comparator$_CC.$default$thenComparing(this, other);
   }

   @Override
   public Comparator thenComparing(java.util.function.Function keyExtractor) {
      // Converts the java.util.function key extractor into a j$ Function so the call resolves to
      // the j$-typed overload above instead of recursing into itself.
      return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(keyExtractor));
   }

   @Override
   public Comparator thenComparing(java.util.function.Function keyExtractor, Comparator keyComparator) {
      return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(keyExtractor), keyComparator);
   }

   public Comparator thenComparingDouble(ToDoubleFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingDouble(this, keyExtractor);
   }

   @Override
   public Comparator thenComparingDouble(java.util.function.ToDoubleFunction keyExtractor) {
      return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(keyExtractor));
   }

   public Comparator thenComparingInt(ToIntFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingInt(this, keyExtractor);
   }

   @Override
   public Comparator thenComparingInt(java.util.function.ToIntFunction keyExtractor) {
      return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(keyExtractor));
   }

   public Comparator thenComparingLong(ToLongFunction keyExtractor) {
      return Comparator$_CC.$default$thenComparingLong(this, keyExtractor);
   }

   @Override
   public Comparator thenComparingLong(java.util.function.ToLongFunction keyExtractor) {
      return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(keyExtractor));
   }
}

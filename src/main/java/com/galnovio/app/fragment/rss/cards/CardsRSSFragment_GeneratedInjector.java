/*
 * Declares the single method through which a CardsRSSFragment receives its dependencies.
 */
package com.galnovio.app.fragment.rss.cards;

public interface CardsRSSFragment_GeneratedInjector {
  void injectCardsRSSFragment(CardsRSSFragment cardsRSSFragment);
}

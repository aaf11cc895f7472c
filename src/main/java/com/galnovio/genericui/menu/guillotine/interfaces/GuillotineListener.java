/*
 * Callback pair notified when the guillotine menu opens and when it closes.
 */
package com.galnovio.genericui.menu.guillotine.interfaces;

public interface GuillotineListener {

    void onGuillotineOpened();
    void onGuillotineClosed();
}

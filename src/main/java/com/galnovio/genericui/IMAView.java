package com.galnovio.genericui;

/**
 * Permet de marquer une vue afin dâ€™uniformiser le beaviour
 */
public interface IMAView {

    /**
     * Implementations reapply their style on demand, so a view can pick up new fonts or colors
     * after MAStyle is initialised.
     */
    void refreshStyle();
}

/*
 * Callbacks for when a fragment gains focus or is exited. BaseFragment implements both as empty
 * methods.
 */
package com.galnovio.app.fragment;

public interface OnSelectedFragmentListener {

    void onFragmentFocus();

    void onFragmentExit();
}

/*
 * Legal notices screen that reuses WebViewFragment unchanged; getFragment returns a new instance
 * without arguments.
 */
package com.galnovio.app.fragment.legal;

import com.galnovio.app.fragment.generic.WebViewFragment;

public class LegalMentionFragment extends WebViewFragment {
    private static final String LOG_TAG = LegalMentionFragment.class.getSimpleName();

    public LegalMentionFragment() {
        super();
    }

    public static LegalMentionFragment getFragment() {
        LegalMentionFragment mf = new LegalMentionFragment();
        return mf;
    }

}

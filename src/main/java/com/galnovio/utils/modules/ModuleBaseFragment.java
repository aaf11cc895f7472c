/*
 * Base screen fragment for modules that reports title changes and navigation requests to an
 * OnModuleListener. In onCreate it takes the listener from the parent fragment when there is one,
 * and fails with ClassCastException if that parent does not implement the interface. Without a
 * parent, the listener must be supplied through setGalnovioListener, and until then setTitle does
 * nothing. canGoBack and isDialog return defaults of true and false that subclasses can override.
 */
package com.galnovio.utils.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galnovio.utils.GAMOFragment;
import com.galnovio.utils.Log;

public class ModuleBaseFragment extends GAMOFragment {

    protected OnModuleListener mGalnovioListener;

    private static final String LOG_TAG = "ModuleBaseFragment";

    public void onAttachToParentFragment(Fragment fragment) {
        try {
            mGalnovioListener = (OnModuleListener) fragment;
        } catch (ClassCastException e) {
            // Rethrown with the parent's description so the message names the fragment that lacks
            // the interface.
            throw new ClassCastException(fragment.toString()
                    + " must implement OnModuleListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        Log.i(LOG_TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // A top level fragment has no parent, so the listener stays unset unless setGalnovioListener
        // is called.
        if(getParentFragment() != null) {
            // Runs after super.onCreate, so a listener set earlier through setGalnovioListener is
            // replaced whenever a parent exists.
            onAttachToParentFragment(getParentFragment());
        } else {
            Log.e(LOG_TAG, "Parent fragment is null");
        }
    }

    public void setTitle(String title) {
        if(mGalnovioListener != null) {
            mGalnovioListener.changeTitle(title);
        }
    }

    public void setGalnovioListener(OnModuleListener listener) {
        this.mGalnovioListener = listener;
    }

    public OnModuleListener getGalnovioListener() {
        return this.mGalnovioListener;
    }

    public boolean canGoBack() {
        return true;
    }

    public boolean isDialog() {
        return false;
    }

    /**
     * Callbacks a hosting fragment must implement to receive detail requests, title changes, back
     * presses and modal mode switches.
     */
    public interface OnModuleListener {
        void showDetail(long idData, String apiKey, GAMOFragment callerFragment, boolean dontStackFragment);
        void changeTitle(String title);

        void onMSBackPressed();

        void setModalMode(boolean modalMode);
    }
}

/*
 * Picks which account screen fragment to show from the profile template of the loaded application
 * structure.
 */
package com.galnovio.app.fragment.myaccount;

import com.galnovio.app.exception.MalformedAppException;
import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.app.fragment.myaccount.classic.MyAccountFragment;
import com.galnovio.app.fragment.myaccount.dynamic.MyAccountDynamicFragment;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.utils.datatype.ProfileTemplateEnum;

public class MyAccountRouter {

    public static BaseFragment getFragment() {
        ApplicationStructure applicationStructure = DataProvider.getInstance().getApplicationStructure();
        // Without a structure there is no template to read, so the call throws
        // MalformedAppException carrying the app id instead of returning a fragment.
        if (applicationStructure == null) {
            throw (new MalformedAppException("This app don't have any structure !!! " + DataProvider.getInstance().getAppId()));
        }
        String profileTemplate = applicationStructure.getProfileTemplate();
        // Any template other than DYNAMIC ends with the classic fragment, so CLASSIC and
        // unrecognised values behave the same.
        if (ProfileTemplateEnum.CLASSIC.same(profileTemplate)) {
            return MyAccountFragment.getFragment();
        } else if (ProfileTemplateEnum.DYNAMIC.same(profileTemplate)) {
            return MyAccountDynamicFragment.getFragment();
        } else {
            // classique
            return MyAccountFragment.getFragment();
        }
    }

}

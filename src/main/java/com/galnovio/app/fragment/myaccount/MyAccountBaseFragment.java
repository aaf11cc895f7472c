/*
 * Empty subclass of BaseDrawerFragment with no members; the classic account screen extends it.
 */
package com.galnovio.app.fragment.myaccount;

import com.galnovio.app.fragment.BaseDrawerFragment;

public class MyAccountBaseFragment extends BaseDrawerFragment {

}

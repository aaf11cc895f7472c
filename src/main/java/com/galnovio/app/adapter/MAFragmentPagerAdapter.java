/*
 * Pages a list of tab descriptions, building each fragment from the class and arguments in its
 * TabInfo and titling the tab with its name. A null list gives zero pages.
 */
package com.galnovio.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MAFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<TabInfo> fragmentsInfo;
    private Context mContext;

    public MAFragmentPagerAdapter(Context context, FragmentManager fm, ArrayList<TabInfo> fragsInfo) {
        super(fm);
        this.fragmentsInfo = fragsInfo;
        mContext = context;
    }

    @Override
    public int getCount() {
        return (fragmentsInfo == null) ? 0 : fragmentsInfo.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created from the class name on every call, and the state adapter saves
        // and restores its state itself.
        TabInfo fInfo = fragmentsInfo.get(position);
        return Fragment.instantiate(mContext, fInfo.getClss().getName(), fInfo.getArgs());
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentsInfo.get(position).getName();
    }

}

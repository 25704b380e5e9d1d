/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter by index. The constructor copies the
 * caller's list into its own, so later changes to that list do not alter the pager.
 */
package com.prirara.gre.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyterix.lib_base_java.util.L;

import java.util.ArrayList;

public class PagerAdapterHome extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public PagerAdapterHome(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList.clear();
        this.fragmentList.addAll(fragmentList);
    }

    @Override
    public Fragment getItem(int i) {
        L.e("currentItem",i);
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }


}

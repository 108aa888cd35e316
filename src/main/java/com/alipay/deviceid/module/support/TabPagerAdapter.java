/*
 * FragmentStatePagerAdapter backed by two lists that callers replace. Titles decide the page count
 * and labels, and fragments supply the page at each position. Callers should set both lists with
 * matching sizes before the pager asks for pages.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * The setters replace these references rather than copying, so later changes to the caller's
     * lists show through here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabPagerAdapter(@NonNull FragmentManager fragmentManager, int behavior) {
      super(fragmentManager, behavior);
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
      // Positions run up to the titles count, so a fragments list shorter than the titles list
      // throws IndexOutOfBoundsException here.
      return fragments.get(position);
    }

    public void setFragments(List<Fragment> fragments) {
      this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
      this.titles = titles;
    }

    @Override
    public int getCount() {
      // The count comes from titles, not fragments, so the titles list defines how many pages
      // exist.
      return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles == null ? "" : titles.get(position);
    }

    /**
     * -2 matches PagerAdapter.POSITION_NONE.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
      // every page is reported as changed so the pager rebuilds it
      return -2;
    }
}

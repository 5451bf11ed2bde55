/*
 * Pages a list of fragments, with optional tab titles that fall back to the default title when no
 * title list is given.
 */
package com.rentetor.community.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rentetor.community.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Both lists start empty, so a null argument leaves zero pages or no titles instead of
     * failing; a supplied list is kept by reference.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private List<String>       mTitles    = new ArrayList<>();

    public FragmentAdapter( @NonNull FragmentManager fm, List<BaseFragment> fragments ) {
        super( fm );
        if( fragments != null ) {
            mFragments = fragments;
        }
    }

    public FragmentAdapter( @NonNull FragmentManager fm, List<BaseFragment> fragments, List<String> titles ) {
        super( fm );
        if( fragments != null ) {
            mFragments = fragments;
        }
        if( titles != null ) {
            mTitles = titles;
        }
    }

    @Override
    public BaseFragment getItem( int position ) {
        return mFragments.get( position );
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle( int position ) {
        // An empty title list means no custom titles. Otherwise titles are looked up by page
        // index, so the list needs at least as many entries as there are fragments.
        if( mTitles.isEmpty() ) {
            return super.getPageTitle( position );
        } else {
            return mTitles.get( position );
        }
    }

    @Override
    public long getItemId( int position ) {

        // The fragment's hash code serves as its id, so a different fragment object at the same
        // index counts as a new page.
        return mFragments.get( position ).hashCode();
    }

    @Override
    public int getItemPosition( @NonNull Object object ) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are fetched again through getItem.
        return POSITION_NONE;
    }
}

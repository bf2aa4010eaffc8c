/*
 * Creates each meeting tab's fragment on demand. The invalid position gets its own fragment class;
 * every other position is passed to MeetingListFragment as its list type.
 */
package com.dalnonex.chirpmail.business.meeting;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The three meeting tabs: accepted (page 0), tentative (page 1) and invalid (page 2), in the
 * order of MeetingListType.
 */
public class MeetingListPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of MeetingListType values that have a page, since the positions double
     * as those types.
     */
    private static final int PAGE_COUNT = 3;

    public MeetingListPagerAdapter(@NonNull FragmentManager fm) {
        // The pages refresh in setUserVisibleHint, so the adapter keeps calling it.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == MeetingListType.TYPE_INVALID) {
            return InvalidMeetingFragment.newInstance();
        }
        return MeetingListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}

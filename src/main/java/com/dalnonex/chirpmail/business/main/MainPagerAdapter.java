/*
 * Feeds the main ViewPager four fragments that the constructor builds up front. instantiateItem
 * writes back whichever fragment the pager actually attached. That keeps the list in step with the
 * FragmentManager, so getInboxFragment returns the live instance.
 */
package com.dalnonex.chirpmail.business.main;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalnonex.chirpmail.business.attachments.AttachmentCategoryFragment;
import com.dalnonex.chirpmail.business.mailbox.inbox.InboxFragment;
import com.dalnonex.chirpmail.business.meeting.MainMeetingFragment;
import com.dalnonex.chirpmail.business.personal.PersonalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The four fixed pages of the main screen. The order must match the bar indexes in MainActivity:
 * inbox, meetings, attachments, personal.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentList.add(InboxFragment.newInstance());
        fragmentList.add(MainMeetingFragment.newInstance());
        fragmentList.add(AttachmentCategoryFragment.newInstance());
        fragmentList.add(PersonalFragment.newInstance());
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The base class calls this only when the FragmentManager has no fragment for the position
        // yet.
        return fragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // After a restore, the FragmentManager hands back its re-created fragment instead of the
        // one built in the constructor. Storing it keeps getInboxFragment pointing at the fragment
        // on screen.
        fragmentList.set(position, fragment);
        return fragment;
    }

    public InboxFragment getInboxFragment() {
        Fragment fragment = fragmentList.get(0);
        if (fragment instanceof InboxFragment) {
            return (InboxFragment) fragment;
        }
        // Callers must handle null, which is returned when slot 0 is not an InboxFragment.
        return null;
    }
}

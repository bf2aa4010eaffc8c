/*
 * Static helpers that add, remove, replace and switch fragments in a FragmentManager, mostly in
 * android.R.id.content. Every method returns early on a null or destroyed manager. The add path
 * hides the current occupant and pushes a back-stack entry named by the tag, which the remove
 * paths later pop by that same name. Most methods commit with state loss allowed and then run
 * executePendingTransactions, so the change has taken effect when they return; replaceFragment
 * only commits.
 */
package com.dalnonex.chirpmail.baselibrary.base;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalnonex.chirpmail.baselibrary.R;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.util.List;

/**
 * Fragment管理器
 */
public class FragmentController {

    public static void addFragment(HPBaseActivity context, BaseFragment fragment) {
        // The overloads without explicit animations pass -1 for both, which selects the default
        // fragment animations below.
        addFragment(context.getSupportFragmentManager(), fragment, fragment.TAG, android.R.id.content, -1, -1);
    }

    public static void addFragment(Host base, BaseFragment fragment) {
        addFragment(base.getFragmentManagerWithinHost(), fragment, fragment.TAG, android.R.id.content, -1, -1);
    }

    public static void addFragment(BaseFragment parent, BaseFragment fragment) {
        addFragment(parent.getFragmentManager(), fragment, fragment.TAG, android.R.id.content, -1, -1);
    }

    public static void addFragment(FragmentManager manager, BaseFragment fragment, String tag) {
        addFragment(manager, fragment, tag, android.R.id.content, -1, -1);
    }

    public static void addFragment(FragmentManager manager, BaseFragment fragment, String tag, int in, int out) {
        addFragment(manager, fragment, tag, android.R.id.content, in, out);
    }

    /**
     * 添加fragment
     *
     * @param layoutRes Fragment id 、layoutRes
     */
    public static void addFragment(FragmentManager manager, BaseFragment fragment, String tag, int layoutRes, int in, int out) {
        if (manager == null) {
            return;
        }
        if (manager.isDestroyed()) {
            return;
        }
        // Looks up whatever fragment currently sits in the container, to hide it behind the new
        // one.
        Fragment oldFragment = manager.findFragmentById(layoutRes);
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (oldFragment != null) {
            // The current occupant is hidden in the same transaction, so the hide is part of
            // the back-stack entry added below.
            fragmentTransaction.hide(oldFragment);
        }

        // A positive id sets only the enter and pop-exit animations, so the covered fragment does
        // not animate. With neither id positive and either one equal to -1 the four default
        // animations apply, and 0 and 0 gives no animation.
        if (in > 0 || out > 0) {
            fragmentTransaction.setCustomAnimations(in, 0, 0, out);
        } else if (in == -1 || out == -1) {
            fragmentTransaction.setCustomAnimations(R.anim.anim_fragment_in, R.anim.anim_fragment_out, R.anim.anim_fragment_close_in, R.anim.anim_fragment_close_out);
        }
        fragmentTransaction.add(layoutRes, fragment, tag);
        // The back-stack entry is named by the tag, which lets removeFragment later pop back to it
        // with POP_BACK_STACK_INCLUSIVE.
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commitAllowingStateLoss();
        // Running the pending transaction here makes the new fragment attached by the time the
        // method returns.
        manager.executePendingTransactions();
    }

    /**
     * 移除Fragment
     */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (null != fragmentManager && !fragmentManager.isDestroyed()) {
            String tag = fragment.getTag();
            try {
                if (fragmentManager.findFragmentByTag(tag) != null) {
                    // popBackStack is asynchronous, so the fragment may still report not removing
                    // when checked next; the explicit remove below then covers it and also covers
                    // fragments added without a back-stack entry.
                    fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

                if (!fragment.isDetached() && !fragment.isRemoving()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
            } catch (Exception e) {
                LogUtil.logError("", e);
                try {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                } catch (Exception e1) {
                    LogUtil.logError("", e1);
                }
            }
        }
    }

    /**
     * 移除 Fragment
     */
    public static void removeFragment(FragmentManager fragmentManager, String tag) {
        if (null == fragmentManager) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (fragmentManager.isDestroyed()) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (null != fragment) {
            try {
                // Popping inclusively also undoes the hide of the fragment below, which
                // addFragment recorded in the same entry.
                fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                LogUtil.log("", e);
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
            try {
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                LogUtil.log("", e);
            }
        }
        // Looks the tag up again after the first removal, to catch another fragment that still
        // holds the same tag, and removes it if it is not detached.
        Fragment second = fragmentManager.findFragmentByTag(tag);
        if (null != second && !second.isDetached()) {
            FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
            fragmentTransaction2.remove(second);
            fragmentTransaction2.commitAllowingStateLoss();
            try {
                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                LogUtil.log("", e);
            }
        }
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        replaceFragment(fragmentManager, fragment, tag, android.R.id.content);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag, int layoutRes) {
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            // The old fragment with this tag is removed in its own commit, and the replace then
            // clears the container; neither is put on the back stack nor executed at once.
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            if (oldFragment != null) {
                fragmentManager.beginTransaction().remove(oldFragment).commitAllowingStateLoss();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(layoutRes, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public static void show(FragmentManager fragmentManager, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (null == fragmentManager) {
            return;
        }
        if (fragmentManager.isDestroyed()) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every fragment in the manager is hidden first, so only the tagged one is shown; if no
        // fragment has that tag, all end up hidden.
        List<Fragment> fragmentList = fragmentManager.getFragments();
        for (Fragment f : fragmentList) {
            if (f != null) {
                fragmentTransaction.hide(f);
            }
        }
        Fragment newFragment = fragmentManager.findFragmentByTag(tag);
        if (null != newFragment) {
            fragmentTransaction.show(newFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public static void showHideSwitch(FragmentManager fragmentManager,
                                      Fragment before, Fragment after, int layoutRes, String tag) {
        if (null != fragmentManager && !fragmentManager.isDestroyed()) {
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();

            try {
                // before may be null, but after must not be, since isAdded is called on it.
                if (null != before && before.isVisible()) {
                    fragmentTransaction.hide(before);
                }

                // Whether after is already added decides between a first add into layoutRes under
                // tag and a plain show.
                if (!after.isAdded()) {
                    fragmentTransaction.add(layoutRes, after, tag)
                            .commitAllowingStateLoss();
                } else {
                    fragmentTransaction.show(after).commitAllowingStateLoss();
                }

                fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

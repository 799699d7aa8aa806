package com.thl.framework.common;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one of several fragments in a container, keyed by an int. Each fragment is made the
 * first time it is shown and then hidden and shown again, so it keeps its state.
 */
public class FragmentCacheManager {

    public interface OnFragmentCacheListener {
        /** A key was asked for that has no fragment (unknown, or its fragment could not be made). */
        void onFragmentNotFound();
    }

    private FragmentActivity activity;
    private int containerId;
    private final SparseArray<Class<? extends Fragment>> classes = new SparseArray<>();
    private final SparseArray<Bundle> args = new SparseArray<>();
    private OnFragmentCacheListener listener;

    public void setUp(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void addFragmentToCache(int key, Class<? extends Fragment> fragmentClass) {
        addFragmentToCache(key, fragmentClass, null);
    }

    public void addFragmentToCache(int key, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        classes.put(key, fragmentClass);
        args.put(key, bundle);
    }

    public void setListener(OnFragmentCacheListener listener) {
        this.listener = listener;
    }

    public void setCurrentFragment(int key) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment target = fm.findFragmentByTag(tag(key));
        if (target == null) {
            Class<? extends Fragment> fragmentClass = classes.get(key);
            try {
                target = fragmentClass == null ? null : fragmentClass.newInstance();
            } catch (Exception e) {
                target = null;
            }
            if (target == null) {
                if (listener != null) {
                    listener.onFragmentNotFound();
                }
                return;
            }
            target.setArguments(args.get(key));
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < classes.size(); i++) {
            Fragment other = fm.findFragmentByTag(tag(classes.keyAt(i)));
            if (other != null && other != target) {
                ft.hide(other);
            }
        }
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(containerId, target, tag(key));
        }
        // now, so a second call right after this one sees the fragment added
        ft.commitNowAllowingStateLoss();
    }

    private static String tag(int key) {
        return "fragment_cache_" + key;
    }
}

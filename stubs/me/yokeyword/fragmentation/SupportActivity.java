package me.yokeyword.fragmentation;

/*
 * Stand-in for Fragmentation's SupportActivity (library not served here), written from this app's
 * callers: an AppCompatActivity that hosts a root SupportFragment.
 */

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds the fragment to the container as the root (no back-stack entry, so its pop() finishes
     * this activity).
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commit();
    }
}

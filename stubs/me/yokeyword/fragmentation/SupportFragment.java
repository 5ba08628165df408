package me.yokeyword.fragmentation;

/*
 * Stand-in for Fragmentation's SupportFragment (library not served here), written from this app's
 * callers: a support Fragment with _mActivity, start() to push a fragment above it in the same
 * container and pop() to go back (or to close the host when this is its root).
 */

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class SupportFragment extends Fragment {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected FragmentActivity _mActivity;

    /** Back-stack entry name of the start() that added this fragment; null for a root. */
    private String backStackName;

    @Override
    public void onAttach(Context context) {
        _mActivity = (FragmentActivity) context;
        super.onAttach(context);
    }

    /**
     * Adds toFragment in this fragment's container with a back-stack entry and hides this one.
     */
    public void start(SupportFragment toFragment) {
        toFragment.backStackName = toFragment.getClass().getName() + "@" + System.identityHashCode(toFragment);
        getFragmentManager().beginTransaction()
                .add(getId(), toFragment, toFragment.getClass().getName())
                .hide(this)
                .addToBackStack(toFragment.backStackName)
                .commit();
    }

    /**
     * Posted, so it is safe during creation, in onResume and in callbacks: a started fragment is
     * popped off the back stack (the one below shows again); a root finishes the host activity.
     * Finishing twice is harmless.
     */
    public void pop() {
        final FragmentActivity host = _mActivity;
        final String name = backStackName;
        if (host == null) return;
        MAIN.post(() -> {
            FragmentManager fm = host.getSupportFragmentManager();
            if (name != null && !fm.isDestroyed() && !fm.isStateSaved()) {
                fm.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else if (name == null && !host.isFinishing()) {
                host.finish();
            }
        });
    }
}

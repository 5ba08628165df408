package com.tbruyelle.rxpermissions;

/*
 * Stand-in for RxPermissions for RxJava 1 (library not served here), written from this app's
 * callers: request() emits exactly one Boolean, true when all permissions are granted, asking the
 * system through a headless support fragment when needed. It never calls onError.
 */

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Call on the main thread (this app calls it from onCreate). */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(subscriber -> {
            if (Build.VERSION.SDK_INT < 23 || allGranted(permissions)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
                return;
            }
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.subscriber = subscriber;
            fragment.requestPermissions(permissions, 42);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment receiving the system's answer. */
    public static class PermissionsFragment extends Fragment {

        Subscriber<? super Boolean> subscriber;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            Subscriber<? super Boolean> s = subscriber;
            subscriber = null;
            if (s != null && !s.isUnsubscribed()) {
                s.onNext(granted);
                s.onCompleted();
            }
        }
    }
}

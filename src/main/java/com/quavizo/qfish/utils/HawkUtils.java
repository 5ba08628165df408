/*
 * Keeps a persisted map from gu_id to package name, which Hawk stores as one HashMap under the key
 * "packagenamekey". Every method loads the whole map, reads or changes it, and writes any change
 * back as a whole. All of this happens inside a lock on the application object, so these
 * read-modify-write steps cannot interleave.
 */
package com.quavizo.qfish.utils;

import com.orhanobut.hawk.Hawk;
import com.quavizo.qfish.app.MyApplication;

import java.util.HashMap;

public class HawkUtils {
    public static void savePackageName(String gu_id, String packageName) {
        synchronized (MyApplication.getInstance()) {
            HashMap<String, String> maps = getMaps();
            maps.put(gu_id, packageName);
            Hawk.put("packagenamekey", maps);
        }
    }

    /**
     * Returns a new empty map when nothing is stored yet. The nested lock on the same object is
     * allowed because Java monitors are reentrant.
     */
    private static HashMap<String, String> getMaps() {
        synchronized (MyApplication.getInstance()) {
            return Hawk.get("packagenamekey", new HashMap<String, String>());
        }
    }

    public static boolean isContainPackageName(String gu_id) {
        synchronized (MyApplication.getInstance()) {
            HashMap<String, String> maps = getMaps();
            if (maps.containsKey(gu_id)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static void removePackageName(String gu_id) {
        synchronized (MyApplication.getInstance()) {
            HashMap<String, String> maps = getMaps();
            if (maps.containsKey(gu_id)) {
                maps.remove(gu_id);
                Hawk.put("packagenamekey", maps);
            }
        }
    }

    /**
     * Returns "" when the id is absent, but null if null was saved as the value for that id.
     */
    public static String getPackageName(String gu_id) {
        synchronized (MyApplication.getInstance()) {
            HashMap<String, String> maps = getMaps();
            if (maps.containsKey(gu_id)) {
                return maps.get(gu_id);
            } else
                return "";
        }
    }
}

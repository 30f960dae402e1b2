// Stand-in for the one-click phone login SDK's reflection helper (com.mobile.auth.gatewayauth): a plain
// stand-in, not the vendor's sign-in service. getActivity finds the running activity in the
// process's activity thread: the one not paused, else any, else null.
package com.mobile.auth.gatewayauth.utils;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

public class ReflectionUtils {
    public static Activity getActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Activity found = null;
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && (found == null || !pausedField.getBoolean(record))) {
                    found = activity;
                }
            }
            return found;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

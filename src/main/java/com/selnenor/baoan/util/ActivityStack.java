/*
 * Keeps a process-wide record of activities in push order, so code can find the top one, test for
 * a class, or finish them all. The list is static and is created on the first push; getInstance
 * returns the shared accessor.
 */
package com.selnenor.baoan.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private static Stack<Activity> stack;
    private static ActivityStack instance;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /*
        add activity to stack
     */
    public void push(Activity activity) {
        if (stack == null) stack = new Stack<>();
        // Pushing an activity that is already present leaves its position unchanged.
        if (!stack.contains(activity))
            stack.add(activity);
    }

    public void remove(Activity activity) {
        if (stack.contains(activity))
            stack.remove(activity);
    }

    /*
        clear all activity
     */
    public void finishAll() {
        if (stack == null) return;
        for (Activity activity : stack) {
            activity.finish();
        }
        stack.clear();
    }

    /**
     * @return whether activity stack is empty or not
     */
    public boolean isEmpty() {
        return stack == null || stack.size() == 0;
    }

    /**
     * @return top activity
     */
    public Activity top() {
        // The top is the most recently pushed activity that has not been removed.
        return stack.lastElement();
    }

    /**
     * @return whether the specified activity is in top or not
     */
    public boolean isTopActivity(String pkg) {
        Activity activity = top();
        // Compares the class name as returned by getName, package included.
        return activity.getClass().getName().equals(pkg);
    }

    public boolean hasActivity(Class<?> c) {
        if (stack == null) return false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Requires an exact class match, so a subclass of c does not count.
            if (stack.get(i).getClass().equals(c))
                return true;
        }
        return false;
    }
}

/*
 * Once the base application has set up, a Timber tree is installed that drops any log below WARN.
 * Each log it keeps is tagged with the caller's short class name and line number, prefixed with
 * "*Apollo*". On devices older than API 24 the tag is cut to 23 characters.
 */
package com.quaviria.quick.app;

import android.os.Build;
import android.util.Log;

import com.welmerel.GameApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class ApolloGameApplication extends GameApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new CustomTree());
    }

    private static class CustomTree extends Timber.DebugTree {
        private static final int MAX_TAG_LENGTH = 23;
        /**
         * Matches trailing numeric inner-class suffixes such as "$1$2", so "a.b.Foo$1" becomes
         * "a.b.Foo".
         */
        private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

        @Override
        protected String createStackElementTag(StackTraceElement element) {
            String tag = element.getClassName();
            Matcher m = ANONYMOUS_CLASS.matcher(tag);
            if (m.find()) {
                tag = m.replaceAll("");
            }
            // With no dot, lastIndexOf gives -1, so the whole name is kept.
            tag = tag.substring(tag.lastIndexOf('.') + 1);
            // Tag length limit was removed in API 24.
            tag = "*Apollo*" + tag + ":" + element.getLineNumber();
            // For example, "*Apollo*MainActivity:120" is 24 characters, so it is cut to 23 before
            // API 24.
            if (tag.length() <= MAX_TAG_LENGTH || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return tag;
            }
            return tag.substring(0, MAX_TAG_LENGTH);
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // VERBOSE, DEBUG and INFO are discarded.
            if (priority < Log.WARN)
                return;
            else {
                super.log(priority, tag, message, t);
            }
        }
    }}

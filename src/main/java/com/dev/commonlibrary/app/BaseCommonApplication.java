package com.dev.commonlibrary.app;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class BaseCommonApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Timber 日志库初始化
        Timber.plant(new CustomTree());
    }


    /**
     * 定义一个Timber的Tree
     * Custom [Timber.Tree] which tags every log message with the class name and line number
     * and only passes on messages of level ERROR and above.
     */
    private static class CustomTree extends Timber.DebugTree {
        private static final int MAX_TAG_LENGTH = 23;

        private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

        @Override protected String createStackElementTag(StackTraceElement element) {
            String tag = element.getClassName();
            Matcher m = ANONYMOUS_CLASS.matcher(tag);
            if (m.find()) {
                tag = m.replaceAll("");
            }
            tag = "*Apollo*" + tag.substring(tag.lastIndexOf('.') + 1) + ":" + element.getLineNumber();
            // Tag length limitation (<23) on older API levels
            return tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                    ? tag.substring(0, MAX_TAG_LENGTH) : tag;
        }

        /**
         * Only ERROR and ASSERT messages are passed to the logcat output; all lower levels are
         * dropped.
         */
        @Override protected void log(int priority, String tag, String message, Throwable throwable) {
            if (priority >= Log.ERROR) {
               super.log(priority, tag, message, throwable);
            }
        }

    }
}

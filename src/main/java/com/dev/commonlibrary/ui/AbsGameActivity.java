/*
 * Base Unity activity that links a platform SDK subclass to the Unity game. onCreate makes the
 * window immersive and fullscreen, stores the activity in StaticDataSaver, then runs init. init
 * calls the onInit hook, loads msg_type.xml into the static typeMap while blocking, and sends
 * Unity an init message carrying the platform name. Unity calls the public methods such as Login,
 * Logout and Pay. Pay parses its JSON into the subclass's order type, saves it and hands it to
 * startPay. Subclasses report results back through the send helpers. onDestroy clears the saved
 * state, the task and the map.
 */
package com.dev.commonlibrary.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dev.commonlibrary.bean.MsgType;
import com.dev.commonlibrary.bean.OrderInfo;
import com.dev.commonlibrary.bean.UnityMessage;
import com.dev.commonlibrary.constants.Constants;
import com.dev.commonlibrary.constants.StaticDataSaver;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.dev.commonlibrary.utils.UnitySender;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.xmlpull.v1.XmlPullParser;

import timber.log.Timber;

/**
 * T is the order type that Pay builds from Unity's JSON, using the class returned by
 * getOrderClazz.
 */
public abstract class AbsGameActivity<T extends OrderInfo> extends UnityPlayerActivity {
    /**
     * Maps the name text of each message entry in msg_type.xml to its type text. It is shared by
     * all instances and is null until a load succeeds, and null again after onDestroy.
     */
    protected static Map<String, String> typeMap;
    protected final String TAG = Constants.LOG_TAG;
    /**
     * Shared across instances. An AsyncTask runs only once, so executing a finished task throws
     * IllegalStateException, which getMsgTypesFromXml catches; onDestroy drops the task so a fresh
     * one is made next time.
     */
    private static XmlTask xmlTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 沉浸式状态栏
        Window window = getWindow();
        if (window != null) {
            // Hides the status and navigation bars in sticky immersive mode and lays content out
            // behind them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LOW_PROFILE);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // From API 28 the window may also draw into display cutouts on the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(params);
            }
        }
        // Saved before init, so onInit and everything after it can reach this activity through
        // StaticDataSaver.
        StaticDataSaver.getInstance().saveGameActivity(this);
        init();
        printBuildType();
    }


    protected Activity getGameActivity(){
        return StaticDataSaver.getInstance().getGameActivity();
    }

    /**
     * Logs the text of the buildtype.txt asset. On IOException it logs an error and onCreate
     * carries on.
     */
    private void printBuildType() {
        try {
            InputStream is = getAssets().open("buildtype.txt");
            // available() is used as the whole size and one read fills the buffer, which fits a
            // small asset file.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String buildType = new String(buffer, StandardCharsets.UTF_8);
            Timber.i(buildType);
        } catch (IOException e) {
            Timber.e("读取build type失败");
        }
    }

    /**
     * Order matters: onInit runs first, then the message types load, and only then is Unity sent
     * the init message with getSdkPlatformName's value.
     */
    private void init() {
        onInit();
        getMsgTypesFromXml();
        UnitySender.sendInitMsg(getSdkPlatformName());
    }

    /**
     * Runs XmlTask but blocks on get(), so onCreate waits until parsing ends. If the task is still
     * running, typeMap is left as it is. A caught exception is printed and leaves typeMap
     * unchanged, for example a missing asset or a task that already finished.
     */
    private void getMsgTypesFromXml() {
        try {
            if (xmlTask == null) {
                xmlTask = new XmlTask();
            }
            if (xmlTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
            // The asset is opened through UnityPlayer.currentActivity. A parse failure returns
            // null, which sets typeMap to null.
            typeMap = xmlTask.execute(UnityPlayer.currentActivity.getAssets().open("msg_type.xml")).get();
        } catch (final IOException | ExecutionException | InterruptedException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a stream of message entries into a name-to-type map on a background thread.
     */
    @SuppressLint("StaticFieldLeak")
    private static class XmlTask extends AsyncTask<InputStream, Void, HashMap<String, String>> {
        @Override
        protected HashMap<String, String> doInBackground(InputStream... inputStreams) {
            InputStream inStream = inputStreams[0];
            // A null stream yields a null map.
            if (inStream == null) {
                return null;
            }
            return readXmlByPull(inStream);
        }

        /**
         * Walks the pull events. START_DOCUMENT creates the map, a message start tag opens a
         * MsgType, and name and type tags inside it fill that MsgType. The message end tag stores
         * it in the map. Tags outside a message are ignored. Example: a message entry with name
         * a.B and type 1 gives {a.B=1}.
         */
        public HashMap<String, String> readXmlByPull(InputStream inStream) {
            HashMap<String, String> typeMap = null;
            XmlPullParser parser = Xml.newPullParser();
            try {
                parser.setInput(inStream, "UTF-8");
                int eventType = parser.getEventType();
                MsgType msgType = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            typeMap = new HashMap<>();
                            break;
                        case XmlPullParser.START_TAG:
                            String tagName = parser.getName();
                            if (tagName.equals("message")) {
                                msgType = new MsgType();
                            } else if (msgType != null) {
                                if (tagName.equals("name")) {
                                    // nextText leaves the parser on the element's end tag, so the
                                    // next() at the bottom of the loop continues after it.
                                    msgType.setName(parser.nextText());
                                } else if (tagName.equals("type")) {
                                    msgType.setType(parser.nextText());
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if (parser.getName().equalsIgnoreCase("message") && msgType != null) {
                                // A repeated name overwrites the earlier entry, and an entry
                                // without a name element is stored under a null key.
                                typeMap.put(msgType.getName(), msgType.getType());
                                msgType = null;
                            }
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                }
                inStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    inStream.close();
                } catch (IOException ignored) {
                }
                // Any parse error discards the entries read so far, closes the stream and returns
                // null.
                return null;
            }
            return typeMap;
        }
    }

    protected void sendErrorMsg(int code) {
        UnitySender.sendErrorMsg(code);
    }

    /**
     * Only logs the order id here.
     */
    public void MissOrderComplete(String orderId) {
        Timber.i("MissOrderComplete: %s", orderId);
    }

    /**
     * Unity gets the login message first, and then the onLoginSuccess hook runs.
     */
    protected void sendLoginMsg(final String jsonStr) {
        Timber.i("发送登录成功消息: %s", jsonStr);
        UnitySender.sendLoginMsg(jsonStr);
        onLoginSuccess();
    }

    protected void sendLogoutMsg() {
        UnitySender.sendLogoutMsg();
    }

    protected void sendPayMsg(final String jsonStr) {
        UnitySender.sendPayMsg(jsonStr);
    }

    protected void reportGameRoleInfo() {
    }

    /**
     * game asks apollo to invoke Login
     */
    public abstract void Login();

    public abstract void Logout();

    public void dispatchMessage(String msg) {
    }

    /**
     * for gson
     */
    public abstract Class<T> getOrderClazz();

    /**
     * @return sdk platform name
     */
    protected abstract String getSdkPlatformName();

    /**
     * 在父类onCreate中，发送了初始化完成消息给Unity之前被调用
     */
    protected void onInit() {
    }

    /**
     * 登录成功后被调用
     */
    protected void onLoginSuccess() {
    }

    /**
     * 显示隐私政策
     */
    protected void onPrivacyPolicy(){
    }

    /**
     * 用回到标题界面的方式重启游戏
     */
    public void triggerRebirth() {
        // With no current activity it only logs an error. Otherwise it starts the launch activity
        // in a fresh task, finishes the current activity and exits the process with status 0. If
        // there is no launch intent, the process still exits without a restart.
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            Timber.e("The activity is null.");
        } else {
            Intent mStartActivity = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (mStartActivity != null) {
                // makeRestartActivityTask builds an intent that clears the existing task and
                // starts this component as its root.
                Intent mRestartIntent = Intent.makeRestartActivityTask(mStartActivity.getComponent());
                activity.startActivity(mRestartIntent);
                activity.finish();
            }
            Runtime.getRuntime().exit(0);
        }
    }

    /**
     * Unity调用该接口发起支付，传入JsonObject形式的字符串参数
     */
    public void Pay(String payParamsJson) {
        Timber.w("game asks apollo to pay.");
        Timber.i("unity pay支付参数:%s", payParamsJson);
        // TextUtils.isEmpty already covers null. Empty parameters are logged and ignored, so
        // startPay is never called for them.
        if (payParamsJson==null||TextUtils.isEmpty(payParamsJson)){
            Timber.e("支付参数无效");
            return;
        }
        Timber.i("unity pay before gson");
        // Malformed JSON makes Gson throw, and this method does not catch it, so the exception
        // reaches the caller.
        T order = new Gson().fromJson(payParamsJson, getOrderClazz());
        Timber.i("unity pay after gson");
        // Saved before startPay, so getOrderInfo inside startPay already returns this order.
        StaticDataSaver.getInstance().saveOrderInfo(order);
        Timber.i("unity pay after save order info");
        startPay(order);
    }

    /**
     * 真正执行支付操作
     * @param orderInfo 订单信息
     */
    protected abstract void startPay(T orderInfo);

    /**
     * 支付出错时记录错误信息
     */
    public void PayError(String err) {
        Timber.i("支付出错,错误信息: %s", err);
    }


    /**
     * 重置订单信息
     */
    protected void resetOrderInfo() {
        if (StaticDataSaver.getInstance().getOrderInfo() != null) {
            StaticDataSaver.getInstance().saveOrderInfo(null);
        }
    }

    /**
     * 获取UnityPlayer.currentActivity
     */
    protected Activity getUnityActivity() {
        Timber.i("get unity activity");
        return UnityPlayer.currentActivity;
    }


    @Override
    protected void onDestroy() {
        // Wipes all StaticDataSaver state, including the saved activity. It cancels and drops the
        // shared task and clears the shared map, so the next onCreate parses msg_type.xml again
        // with a new task.
        super.onDestroy();
        StaticDataSaver.getInstance().resetAllData();
        if (xmlTask != null && !xmlTask.isCancelled()) {
            xmlTask.cancel(true);
            xmlTask = null;
        }

        if (typeMap != null) {
            typeMap.clear();
            typeMap = null;
        }
    }

    /**
     * only return the static var Order Info
     */
    protected <T> T getOrderInfo() {
        // This method's own T hides the class's T, so the cast is unchecked and a wrong target
        // type fails only where the result is assigned.
        return (T) StaticDataSaver.getInstance().getOrderInfo();
    }

    /**
     * Builds a Gson that chooses the UnityMessage subtype from the JSON's type field, registering
     * each given class under the label typeMap holds for its fully qualified name. It returns null
     * when typeMap is not loaded and on any exception. That includes a class missing from typeMap,
     * whose null label makes registerSubtype throw. Example: if typeMap maps a.Login to 0, JSON
     * with type 0 is read as a.Login.
     */
    @SafeVarargs
    protected final UnityMessage getObjFromStr(String jsonStr, Class<? extends UnityMessage>... clazz) {
        try {
            if (typeMap != null) {
                RuntimeTypeAdapterFactory<UnityMessage> adapter = RuntimeTypeAdapterFactory.of(UnityMessage.class, "type");
                for (Class<? extends UnityMessage> cls : clazz) {
                    adapter.registerSubtype(cls, typeMap.get(cls.getName()));
                }
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(adapter).create();
                return gson.fromJson(jsonStr, UnityMessage.class);
            }
            return null;
        } catch (Exception x) {
            x.printStackTrace();
            return null;
        }
    }

    /**
     * killProcess ends this process by its pid, and System.exit(0) runs only if that call returns.
     */
    protected void killProcess() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在UI线程中使用Runnable
     */
    protected void workOnMainThread(Runnable runnable) {
        // Posts through UnityPlayer.currentActivity rather than this activity. runOnUiThread runs
        // the runnable at once when called on the UI thread and queues it otherwise.
        getUnityActivity().runOnUiThread(runnable);
    }


}

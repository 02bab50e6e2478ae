/*
 * Connects a Unity game to a channel login and payment SDK. Activity lifecycle events are
 * forwarded to Sdk, and the game's Login, Logout, pay and role messages become SDK calls, mostly
 * posted to the UI thread. registerNotifier must run before Sdk.init so that init, login, pay,
 * exit, logout and account-switch results reach listeners, which report back through sendLoginMsg,
 * sendPayMsg, sendLogoutMsg and sendErrorMsg. Static flags link the steps: hasInited and
 * isInitForLogin let a login requested before init finish once init succeeds, and logOutIsFromGame
 * keeps a game-started logout from being echoed back. For one channel type, login first passes a
 * real-name and age check, and minors also need a network-time check.
 */
package com.quaviria.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quaviria.quick.bean.QuickSDKOrderInfo;
import com.quaviria.quick.bean.QuickUserBean;
import com.welmerel.BaseCallBack;
import com.welmerel.Extend;
import com.welmerel.FuncType;
import com.welmerel.Payment;
import com.welmerel.Platform;
import com.welmerel.Sdk;
import com.welmerel.User;
import com.welmerel.entity.GameRoleInfo;
import com.welmerel.entity.OrderInfo;
import com.welmerel.entity.UserInfo;
import com.welmerel.notifier.ExitNotifier;
import com.welmerel.notifier.InitNotifier;
import com.welmerel.notifier.LoginNotifier;
import com.welmerel.notifier.LogoutNotifier;
import com.welmerel.notifier.PayNotifier;
import com.welmerel.notifier.SwitchAccountNotifier;
import com.dev.commonlibrary.bean.CreatePlayerMessage;
import com.dev.commonlibrary.bean.LevelUpdatePlayerMessage;
import com.dev.commonlibrary.bean.Player;
import com.dev.commonlibrary.bean.UnityMessage;
import com.dev.commonlibrary.bean.ZonePlayerMessage;
import com.dev.commonlibrary.constants.ReturnCode;
import com.dev.commonlibrary.constants.SDKType;
import com.dev.commonlibrary.ui.AbsGameActivity;
import com.dev.commonlibrary.ui.DialogUtil;
import com.dev.commonlibrary.utils.GsonUtil;
import com.dev.commonlibrary.utils.TimeUtil;
import com.dev.commonlibrary.utils.WeakHandler;
import com.dev.netlibrary.volley.ApiManager;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Typed on QuickSDKOrderInfo, which is both the startPay argument type and the class that
 * getOrderClazz returns.
 */
public class ApolloUnityPlayerActivity extends AbsGameActivity<QuickSDKOrderInfo> {
    private static final String TAG = "QUICK_GSYZ";
    /**
     * True only after the init notifier reports success; onInit and a failed init set it back to
     * false.
     */
    private static boolean hasInited;

    /**
     * Set when Login arrives before init has succeeded, so that the init success callback starts
     * the login; onInit clears it.
     */
    private static boolean isInitForLogin;
    private static final String ProductCode = "YOUR_PRODUCT_CODE";
    private static final String ProductKey = "YOUR_PRODUCT_KEY";

    /**
     * Set just before a game-requested logout; the logout and switch-account notifiers read it to
     * decide whether to tell the game, then clear it.
     */
    private static boolean logOutIsFromGame;

    /**
     * Created lazily in checkNetTime and shared statically; onDestroy drops its pending messages
     * and nulls it, so the next use builds a fresh handler.
     */
    private static WeakHandler weakHandler;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each lifecycle override calls super first and then forwards the same event to the SDK
        // with the Unity activity.
        Sdk.getInstance().onRestart(getUnityActivity());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(getUnityActivity(), requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(getUnityActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(getUnityActivity());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(getUnityActivity());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(getUnityActivity());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // On back, if the platform supplies its own exit dialog, exit is requested at once.
        // Otherwise a local confirm dialog asks first, and only its positive button requests exit;
        // the exit notifier kills the process on success.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Platform.getInstance().isShowExitDialog()) {
                Sdk.getInstance().exit(getUnityActivity());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getUnityActivity());
                builder.setTitle("退出").setMessage("是否退出游戏?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Sdk.getInstance().exit(getUnityActivity());
                            }

                        }).setNegativeButton("取消", null).show();
            }
        }
        // Every key event, back included, is still injected into the Unity player, and its result
        // is returned.
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * 游戏登录
     */
    @Override
    public void Login() {
        Log.i(TAG, "游戏发起登录...");
        // Before init the login is deferred: the flag makes the init success callback call login.
        // After init, login is requested directly on the UI thread.
        if (!hasInited) {
            isInitForLogin = true;
            getUnityActivity().runOnUiThread(() -> registerNotifierAndInit());
        } else {
            getUnityActivity().runOnUiThread(() -> User.getInstance().login(getUnityActivity()));
        }
    }

    /**
     * 游戏登出
     */
    @Override
    public void Logout() {
        Log.i(TAG, "游戏发起注销...");
        // HIDE_TOOLBAR is called only when the channel reports support for it, and it runs before
        // the logout.
        if (Extend.getInstance().isFunctionSupported(FuncType.HIDE_TOOLBAR)) {
            getUnityActivity().runOnUiThread(() -> Extend.getInstance().callFunction(getUnityActivity(), FuncType.HIDE_TOOLBAR));
        }
        // Set before the logout is posted, so the logout notifier sees it and skips notifying the
        // game.
        logOutIsFromGame = true;
        getUnityActivity().runOnUiThread(() -> User.getInstance().logout(getUnityActivity()));
    }

    @Override
    protected String getSdkPlatformName() {
        // Joins the SDK type name and the channel type with a comma, for example "<name>,24" when
        // the channel type is 24.
        return SDKType.QUICKSDK.getName() + "," + Extend.getInstance().getChannelType();
    }

    @Override
    protected void startPay(QuickSDKOrderInfo orderMessage) {
        // Splits the single order message into the two objects Payment.pay needs: role data into
        // GameRoleInfo and goods data into OrderInfo.
        GameRoleInfo gameInfo = new GameRoleInfo();
        gameInfo.setServerID(orderMessage.getServerID());
        gameInfo.setServerName(orderMessage.getServerName());
        gameInfo.setGameRoleName(orderMessage.getGameRoleName());
        gameInfo.setGameRoleID(orderMessage.getGameRoleID());
        gameInfo.setGameUserLevel(orderMessage.getGameUserLevel());
        gameInfo.setRoleCreateTime(orderMessage.getRoleCreateTime());
        gameInfo.setVipLevel(orderMessage.getVipLevel());
        gameInfo.setGameBalance(orderMessage.getGameBalance());
        gameInfo.setPartyName(orderMessage.getPartyName());

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(orderMessage.getCpOrderID());
        orderInfo.setGoodsName(orderMessage.getGoodsName());
        orderInfo.setCount(orderMessage.getCount());
        orderInfo.setAmount(orderMessage.getAmount());
        orderInfo.setGoodsID(orderMessage.getGoodsID());
        orderInfo.setGoodsDesc(orderMessage.getGoodsDesc());
        orderInfo.setPrice(orderMessage.getPrice());
        orderInfo.setExtrasParams(orderMessage.getExtrasParams());

        // The payment result arrives later through the PayNotifier set in registerNotifier, not as
        // a return value.
        getUnityActivity().runOnUiThread(() -> Payment.getInstance().pay(getUnityActivity(), orderInfo, gameInfo));
    }

    @Override
    public void MissOrderComplete(String orderId) {
        // Only logs the order ID; no SDK call is made here.
        Timber.i("MissOrderComplete: %s", orderId);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Both flags are static and can outlive a recreated activity in the same process, so they
        // are reset before init starts.
        hasInited = false;
        isInitForLogin = false;

        // Landscape is set on the platform before init is requested.
        Platform.getInstance().setIsLandScape(true);
        // Notifiers are registered and init is requested before Sdk.onCreate is forwarded.
        registerNotifierAndInit();
        Sdk.getInstance().onCreate(getUnityActivity());
    }

    @Override
    public Class<QuickSDKOrderInfo> getOrderClazz() {
        return QuickSDKOrderInfo.class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(getUnityActivity());
        // Cancels the requests queued through ApiManager, such as a pending network-time check,
        // then drops any scheduled anti-addiction reminder with the handler.
        ApiManager.getInstance(getGameActivity()).cancelAll();
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }
        DialogUtil.resetDialogs();
    }

    @Override
    public void dispatchMessage(String message) {
        // Super handles the message first; then the string is parsed as one of three role message
        // types. Zone entry and level-up report with isCreate false, role creation with true, and
        // any other type is ignored.
        super.dispatchMessage(message);

        UnityMessage unityMessage = getObjFromStr(message, CreatePlayerMessage.class, ZonePlayerMessage.class
                , LevelUpdatePlayerMessage.class);
        if (unityMessage instanceof ZonePlayerMessage) {
            uploadRoleInfo(((ZonePlayerMessage) unityMessage).getMsg(), false);
        } else if (unityMessage instanceof CreatePlayerMessage) {
            uploadRoleInfo(((CreatePlayerMessage) unityMessage).getMsg(), true);
        } else if (unityMessage instanceof LevelUpdatePlayerMessage) {
            uploadRoleInfo(((LevelUpdatePlayerMessage) unityMessage).getMsg(), false);
        }
    }

    private void registerNotifierAndInit() {
        // Skipped once init has succeeded, so repeat calls neither re-register nor re-init. Until
        // then, including after a failed init, each call registers and inits again.
        if (!hasInited) {
            registerNotifier();
            Sdk.getInstance().init(getUnityActivity(), ProductCode, ProductKey);
        }
    }

    private void registerNotifier() {
        //初始化回调
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "初始化成功");
                // Marked done before any deferred login, so any Login call from here on goes
                // straight to User.login.
                hasInited = true;
                Timber.i("初始化成功");

                // Completes a login the game asked for before init finished.
                if (isInitForLogin) {
                    Log.i(TAG, "发起登录");
                    getUnityActivity().runOnUiThread(() -> User.getInstance().login(getUnityActivity()));
                }
            }

            @Override
            public void onFailed(String msg, String trace) {
                Log.e(TAG, "初始化失败message " + msg + " trace " + trace);
                // Leaves init undone, so the next Login call retries registerNotifierAndInit.
                hasInited = false;
                Timber.i("初始化失败:%s", msg);
                sendErrorMsg(ReturnCode.CODE_INIT_FAIL);
            }
        });

        //登录回调
        Platform.getInstance().setLoginNotifier((new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "登录成功");
                // Only the UID is logged; the token stays out of the log.
                Timber.w("login info:%s", "{\"Uid\":\"" + userInfo.getUID() + "\"}");
                QuickUserBean userBean = new QuickUserBean();
                userBean.setToken(userInfo.getToken());
                userBean.setUid(userInfo.getUID());
                // The channel type is stored as text, so the JSON carries it as a string.
                userBean.setChannelType(String.valueOf(Extend.getInstance().getChannelType()));
                final String jsonStr = GsonUtil.objToJsonStr(userBean);

                // Channel type 24 must pass real-name verification before the login JSON reaches
                // the game; every other channel gets it at once.
                if (24 == Extend.getInstance().getChannelType()) {
                    verifyRealName(jsonStr);
                } else {
                    sendLoginMsg(jsonStr);
                }
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "登录取消");
                // Cancel and failure map to separate return codes, so the game can tell them
                // apart.
                sendErrorMsg(ReturnCode.CODE_LOGIN_CANCEL);
            }

            @Override
            public void onFailed(String msg, String trace) {
                Log.i(TAG, "登录失败" + msg + " " + trace);
                sendErrorMsg(ReturnCode.CODE_LOGIN_FAIL);
            }
        }));

        //支付回调
        Platform.getInstance().setPayNotifier((new PayNotifier() {
            @Override
            public void onSuccess(String orderId, String channelResult, String channel) {
                // Only the channel result string goes to the game; orderId and channel are not
                // forwarded.
                sendPayMsg(channelResult);
            }

            // Pay cancel and pay failure each send their own ReturnCode and only log the order
            // details.
            @Override
            public void onCancel(String orderId) {
                //支付取消
                Log.w(TAG, "支付取消");
                sendErrorMsg(ReturnCode.CODE_PAY_CANCEL);
            }

            @Override
            public void onFailed(String orderId, String msg, String trace) {
                //支付失败
                Log.e(TAG, String.format("支付失败cpOrderID=%s,message=%s,trace=%s", orderId, msg, trace));
                sendErrorMsg(ReturnCode.CODE_PAY_FAIL);
            }
        }));

        //退出回调
        Platform.getInstance().setExitNotifier((new ExitNotifier() {
            @Override
            public void onSuccess() {
                //执行游戏退出的操作
                killProcess();
            }

            @Override
            public void onFailed(String msg, String trace) {
                // A failed exit only logs, and the process keeps running.
                Timber.e("游戏退出失败");
            }
        }));

        //注销回调，非游戏发起的注销需通知游戏
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // A logout the game started is not echoed back. The flag is used up, so the next
                // platform-started logout is reported.
                if (!logOutIsFromGame) {
                    sendLogoutMsg();
                } else {
                    logOutIsFromGame = false;
                }

                Timber.i("游戏注销成功");
                Log.i(TAG, "游戏注销成功...");
            }

            @Override
            public void onFailed(String msg, String trace) {
                // A failed logout clears the flag too, so a later platform logout is reported.
                logOutIsFromGame = false;
                Timber.i("游戏注销失败");
                Log.i(TAG, "游戏注销失败...");
            }
        });

        //切换账号
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "切换账号成功...");
                // A successful switch is reported to the game as a logout unless the game's own
                // logout flag is set, in which case the flag is cleared instead.
                if (!logOutIsFromGame) {
                    sendLogoutMsg();
                } else {
                    logOutIsFromGame = false;
                }
            }

            // Switch cancel and switch failure are ignored, and the game hears nothing.
            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String msg, String trace) {
            }
        });
    }

    /**
     * 上报角色信息
     *
     * @param player 角色信息
     * @param isCreate {@code true}为创建角色
     */
    private void uploadRoleInfo(final Player player, final boolean isCreate) {
        // Copies the role fields from the player message into GameRoleInfo, then submits them on
        // the UI thread; isCreate tells the SDK whether this is role creation or an update.
        final GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(player.getServerID());
        gameRoleInfo.setServerName(player.getServerName());
        gameRoleInfo.setGameRoleName(player.getGameRoleName());
        gameRoleInfo.setGameRoleID(player.getGameRoleID());
        gameRoleInfo.setGameBalance(player.getGameBalance());
        gameRoleInfo.setVipLevel(player.getVipLevel());
        gameRoleInfo.setGameUserLevel(player.getGameUserLevel());
        gameRoleInfo.setPartyName(player.getPartyName());
        gameRoleInfo.setRoleCreateTime(player.getRoleCreateTime());
        gameRoleInfo.setPartyId(player.getPartyId());

        gameRoleInfo.setGameRoleGender(player.getGameRoleGender());
        // 战力为空时默认上报1
        if (TextUtils.isEmpty(player.getGameRolePower())) {
            // TextUtils.isEmpty treats null and "" alike, so either one is reported as "1".
            gameRoleInfo.setGameRolePower("1");
        } else {
            gameRoleInfo.setGameRolePower(player.getGameRolePower());
        }
        gameRoleInfo.setPartyRoleId(player.getPartyRoleId());
        gameRoleInfo.setPartyRoleName(player.getPartyRoleName());
        gameRoleInfo.setProfessionId(player.getProfessionId());
        gameRoleInfo.setProfession(player.getProfession());
        gameRoleInfo.setFriendlist(player.getFriendlist());

        getUnityActivity().runOnUiThread(() -> User.getInstance().setGameRoleInfo(getUnityActivity(), gameRoleInfo, isCreate));
    }

    private void verifyRealName(final String jsonStr) {
        // The activity is captured once and reused by the callbacks and dialogs below.
        final Activity activity = getUnityActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // REAL_NAME_REGISTER is used only when supported. Otherwise a dialog is shown and
                // no login is sent.
                if (Extend.getInstance().isFunctionSupported(FuncType.REAL_NAME_REGISTER)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, FuncType.REAL_NAME_REGISTER, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... msg) {
                            // A null or empty result does nothing: no login is sent and no dialog
                            // is shown.
                            if (msg != null && msg.length > 0) {
                                // The first argument is read as a JSONObject with an int age and a
                                // boolean realName; a missing or mistyped key raises JSONException
                                // and shows the check-failed dialog.
                                JSONObject jsonObject = (JSONObject) msg[0];
                                try {
                                    int age = jsonObject.getInt("age");
                                    boolean isRealName = jsonObject.getBoolean("realName");

                                    // A verified adult, for example age 20, logs in now. Any
                                    // unverified user gets the real-name dialog whatever the age,
                                    // and a verified minor, for example age 16, goes to the
                                    // network-time check.
                                    if (isRealName && age >= 18) {
                                        sendLoginMsg(jsonStr);
                                    } else if (!isRealName) {
                                        DialogUtil.showRealNameDialog(activity, "相应平台");
                                    } else {
                                        // 未成年人需按网络时间判断是否允许登录
                                        checkNetTime(jsonStr);
                                    }
                                } catch (JSONException e) {
                                    DialogUtil.showCheckRealFailed(activity);
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... msg) {
                            DialogUtil.showCheckRealFailed(activity);
                        }
                    });
                } else {
                    DialogUtil.showRealNameNotSupported(activity);
                }
            }
        });
    }

    private void checkNetTime(final String jsonString) {
        // The time URL comes from the system property net.time.url, with a built-in default.
        StringRequest checkNetTimeRequest = new StringRequest(System.getProperty("net.time.url", "https://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("获取网络时间成功", response);
                        try {
                            // Expects a body whose data member is itself a JSON string holding t,
                            // which is parsed as a long and passed to TimeUtil for hour, minute
                            // and weekday.
                            JSONObject response_json = new JSONObject(response);
                            String data = response_json.getString("data");
                            JSONObject data_json = new JSONObject(data);
                            long timestamp = Long.parseLong(data_json.getString("t"));
                            int hour = TimeUtil.getHour(timestamp);
                            int minute = TimeUtil.getMinute(timestamp);

                            // A minor may log in only during hour 20 on weekday values 0, 5 or 6;
                            // any other hour or day shows the anti-addiction dialog and sends no
                            // login.
                            if (hour == 20) {
                                //仅周五、周六、周日20点允许登录，到整点时弹出防沉迷提示
                                int weekDay = TimeUtil.getWeekDayByTimeInMillis(timestamp);
                                if (weekDay == 0 || weekDay == 5 || weekDay == 6) {
                                    // Login is sent first, and then a reminder is scheduled for
                                    // the end of the hour.
                                    sendLoginMsg(jsonString);
                                    // The handler is reused across calls; its callback shows the
                                    // dialog only for message code 0x123 and leaves other messages
                                    // unhandled.
                                    if (weakHandler == null) {
                                        weakHandler = new WeakHandler(msg -> {
                                            if (msg.what == 0x123) {
                                                DialogUtil.showWeekendDayAntiAdultDialog(getUnityActivity());
                                                return true;
                                            }

                                            return false;
                                        });
                                    }

                                    // The delay is the rest of the current hour: at 20:15, (60 -
                                    // 15) * 60 * 1000 = 2,700,000 ms, so the reminder comes about
                                    // 21:00. Seconds are not counted, so it can land up to a
                                    // minute after the hour.
                                    weakHandler.postDelayed(() -> {
                                        Message msg = Message.obtain();
                                        msg.what = 0x123;
                                        weakHandler.sendMessage(msg);
                                    }, (60 - minute) * 60 * 1000L);
                                } else {
                                    DialogUtil.showWeekendDayAntiAdultDialog(getUnityActivity());
                                }
                            } else {
                                DialogUtil.showWeekendDayAntiAdultDialog(getUnityActivity());
                            }
                        } catch (JSONException e) {
                            // JSON that cannot be parsed shows the time-check-failed dialog and
                            // sends no login.
                            DialogUtil.showCheckTimeFailed(getUnityActivity());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error blocks the login with the same dialog.
                        DialogUtil.showCheckTimeFailed(getUnityActivity());
                    }
                });

        // Queued through ApiManager, whose cancelAll in onDestroy drops the request if it is still
        // pending.
        ApiManager.getInstance(getGameActivity()).addToQueue(checkNetTimeRequest);

    }

    public void SetLight(float light) {
    }

    public void Start() {
    }

    /**
     * Left empty so the default back handling, which would finish the activity, does not run; back
     * is handled in onKeyDown instead.
     */
    @Override
    public void onBackPressed() {
    }

    public void onExit() {
    }
}

/*
 * Gates entry to the game behind a user-agreement prompt and, where needed, external-storage
 * permission, once the inherited splash sequence ends. The base class calls onSplashStop when its
 * images finish. That call either goes straight to onPrivacyPolicy when the acceptance flag is
 * stored, or shows a non-cancellable dialog whose message links open the agreement texts in a web
 * view. onPrivacyPolicy launches ApolloUnityPlayerActivity unless shouldRequestPermission reported
 * a need. In that case checkExternalStoragePermission, the permission callback and onRestart loop
 * until both storage permissions are granted or the user exits.
 */
package com.quaviria.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.welmerel.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {

    /**
     * 是否已经申请过权限
     */
    private boolean hasRequestedPermission;
    /**
     * 是否应该申请权限，若不需要申请，则直接开启游戏
     */
    private boolean isShouldRequestPermission;
    /**
     * Assigned in onCreate, but getUserPreferences also opens it lazily, because onSplashStop can
     * run inside super.onCreate before onCreate assigns this field.
     */
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("user_accept",Context.MODE_PRIVATE);
        // Persisted so that, after the app restarts, a permission with no rationale is treated as
        // already refused and leads to the settings dialog instead of a fresh system prompt.
        hasRequestedPermission = getUserPreferences().getBoolean("hasRequestedPermission", false);
        // Computed here, and in onSplashStop when that runs first. onRestart, onPrivacyPolicy and
        // the permission callback all read this value.
        isShouldRequestPermission = shouldRequestPermission();
        // On Android 9 and later, lets the window draw into the display cutout along the short
        // edges so the splash fills notched screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onSplashStop() {
        // This can run inside super.onCreate, before onCreate computes the permission need.
        isShouldRequestPermission = shouldRequestPermission();
        // Once the agreement is accepted, the stored flag skips the agreement dialog on every
        // later launch.
        boolean alreadyAccept = getUserPreferences().getBoolean("alreadyAccept", false);
        if (alreadyAccept) {
            onPrivacyPolicy();
        } else {
            String msg = "在您使用我们的服务前，请您务必审慎阅读、充分理解游戏《用户协议》、《隐私政策》的各条款。\n\n" +
                    "同时，您应特别注意前述协议中免除或者限制我们责任的条款、对您权利进行限制的条款、约定争议解决方式和司法管辖的条款。\n\n" +
                    "如您已详细阅读并同意游戏用户协议、隐私政策，请点击“同意”开始使用我们的服务。";
            SpannableString spannableString = new SpannableString(msg);
            // Ranges 26-32 and 33-39 each cover one six-character bracketed title in msg, so
            // editing the text before or inside them shifts the links.
            spannableString.setSpan(new MyClickableSpan(0),26,32, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new MyClickableSpan(1),33,39, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage(spannableString)
                    .setPositiveButton("我已经阅读并同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stored before moving on, so later launches skip the dialog.
                            getUserPreferences().edit().putBoolean("alreadyAccept",true).apply();
                            onPrivacyPolicy();
                        }
                    })
                    .setNegativeButton("不同意", (dialog, which) -> {
                        // Declining closes the activity and then terminates the whole process.
                        finish();
                        System.exit(0);
                    })
                    .setCancelable(false)
                    .create();
            // 必须调用show() 才能显示
            alertDialog.show();
            // 使协议链接可点击
            TextView messageView = alertDialog.findViewById(android.R.id.message);
            // findViewById finds the message view only after show() has built the dialog; the null
            // check covers a dialog layout without the standard message view.
            if (messageView != null) {
                messageView.setHighlightColor(Color.TRANSPARENT);
                // LinkMovementMethod routes taps to the ClickableSpans, and the transparent
                // highlight hides the tint that would otherwise flash over a tapped link.
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Runs after the agreement is accepted and reads isShouldRequestPermission as last computed.
     * When no permission is needed, the game starts at once and this activity finishes, so Back
     * does not return to the splash.
     */
    protected void onPrivacyPolicy() {
        if (!isShouldRequestPermission) {
            startActivity(new Intent(this, ApolloUnityPlayerActivity.class));
            finish();
        } else {
            checkExternalStoragePermission();
        }
    }

    /**
     * Makes a three-way decision on the two storage permissions. The first branch covers both
     * permissions granted. Java's && binds tighter than ||, so the middle condition reads as
     * (write denied and no rationale) or (read denied and no rationale). A permission with no
     * rationale was either never requested or set to not ask again, and hasRequestedPermission
     * separates these cases. The last branch explains and asks again. Results arrive in
     * onRequestPermissionsResult with code 2, which calls this method again.
     */
    private void checkExternalStoragePermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, ApolloUnityPlayerActivity.class));
            finish();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // A request was already made, so a missing rationale means the system prompt will no
            // longer appear. The user is sent to app settings, and onRestart re-runs this check on
            // return.
            if (hasRequestedPermission) {
                // 弹出申请权限理由窗口，如果点击前往设置
                new AlertDialog.Builder(this)
                        .setTitle("权限申请说明")
                        .setMessage("亲爱的用户，为了正常运行该游戏，我们需要申请SD卡读写权限以便存储和更新本游戏必需的资源文件。请放心，我们保证权限仅用于游戏必要的功能。")
                        .setPositiveButton("前往设置",(dialog, which) -> startActivity(getAppDetailSettingIntent()))
                        .setNegativeButton("拒绝授权并退出",(dialog, which) -> {
                            finish();
                            System.exit(0);
                        })
                        .setCancelable(false)
                        .show();
            } else {
                // 先调用第一次权限申请，利用回调方法判断是否再次获取权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                // Set and persisted right after the first request, so a later no-rationale state
                // takes the settings path.
                hasRequestedPermission = true;
                getUserPreferences().edit().putBoolean("hasRequestedPermission",true).apply();
            }
        } else {
            // In this branch every denied permission has its rationale flag set, meaning the user
            // refused once without choosing not to ask again; the dialog explains and then
            // requests both permissions again.
            if ((ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                    (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                new AlertDialog.Builder(this)
                        .setTitle("权限申请说明")
                        .setMessage("亲爱的用户，为了正常运行该游戏，我们需要申请SD卡读写权限。请放心，我们保证权限仅用于游戏必要的功能。")
                        .setPositiveButton("开始授权", (dialog, which) -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2))
                        .setNegativeButton("拒绝授权并退出",(dialog, which) -> {
                            finish();
                            System.exit(0);
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    }

    /**
     * 返回打开本应用详情设置页的intent
     *
     * @return intent
     */
    private Intent getAppDetailSettingIntent() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start as a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the public details-settings action takes a package: URI. Older systems are
        // addressed through the settings app's component, with an extra carrying the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return intent;
    }

    private SharedPreferences getUserPreferences(){
        // Lazily opened here so that callers running before onCreate's assignment still get the
        // same preferences file.
        if (preferences == null) {
            preferences = getSharedPreferences("user_accept", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    @Override
    public int getBackgroundColor() {
        // White fills the splash layout behind each image and shows wherever the image has faded.
        return Color.WHITE;
    }

    /**
     * Returns true only when external storage reports mounted yet getExternalFilesDir(null)
     * returns null. Any other state, including storage that is not mounted, lets the game start
     * without asking.
     */
    private boolean shouldRequestPermission() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 外部存储可用
            if (getExternalFilesDir(null) == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the settings screen lands here, so the permission state is checked again.
        // Nothing happens when no permission is needed.
        if (isShouldRequestPermission) {
            checkExternalStoragePermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is handled the same way as onPrivacyPolicy. Code 2 is the code used by every
        // request in this class, and re-checking either launches the game or shows the next
        // dialog.
        if (1 == requestCode) {
            if (!isShouldRequestPermission) {
                startActivity(new Intent(this,ApolloUnityPlayerActivity.class));
                finish();
            } else {
                // 请求外部存储读写权限
                checkExternalStoragePermission();
            }
        } else if (2 == requestCode) {
            checkExternalStoragePermission();
        }
    }

    static class MyClickableSpan extends ClickableSpan {

        private int type = 0;// 0 user 1 privacy

        /**
         * Leaves type at 0, which selects the user agreement.
         */
        public MyClickableSpan() { }

        public MyClickableSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            Context context = widget.getContext();
            // A new WebView is built for each tap and becomes the dialog's content.
            WebView webView = new WebView(context);
            // The notice server's address is the notice.url setting, with the given server as the default.
            String notice = System.getProperty("notice.url", "http://203.0.113.14/notice/");
            // A type of 0 appends the user-agreement file name to the base address; any other
            // value appends the privacy-policy file name.
            webView.loadUrl(notice + (type == 0 ? "user_agreement.txt" : "privacy_policy.txt"));
            new AlertDialog.Builder(widget.getContext())
                    .setTitle(type == 0 ? "用户协议" : "隐私政策")
                    .setView(webView)
                    .setPositiveButton("我已阅读", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link text in a fixed colour with no underline, replacing the default link
            // look.
            ds.setColor(Color.parseColor("#7fcad8"));
            ds.setUnderlineText(false);
        }
    }
}

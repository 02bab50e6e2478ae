/*
 * Base activity that shows a run of full-screen splash images and then hands control to the
 * subclass. onCreate lets a channel adapter handle the splash when it supports FuncType.SPLASH;
 * otherwise it calls startSplash. startSplash gathers drawables named splash_img_0, splash_img_1
 * and so on, and showSplash plays them one after another through an animation chain. When the
 * images run out, or none exist, onSplashStop is called; subclasses also supply the background
 * colour.
 */
package com.welmerel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏功能
 */
public abstract class GameSplashActivity extends Activity {

	// 闪屏图片id
	private List<Integer> splashImageIds = new ArrayList<>();

	// 闪屏渲染layout
	private RelativeLayout splashLayout;

	private ImageView splashImage;

	// 是否正在播放闪屏动画
	private boolean animationRunning = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before any setContentView, which is why it comes
		// here, ahead of building the splash view.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Log.d("BaseLib", "splashActivity onCreate");
		// When a channel takes over the splash, startSplash is not called here; onActivityResult
		// starts it later.
		if (Extend.getInstance().isFunctionSupported(FuncType.SPLASH)) {
			Extend.getInstance().callFunction(this, FuncType.SPLASH);
		} else {
			startSplash();
		}
	}

	public void startSplash() {
		// 闪屏图片不存在则直接闪屏结束
		if (getResources().getIdentifier("splash_img_0", "drawable",
				getPackageName()) == 0) {
			// With no first image, no view is set and the subclass is called at once, possibly
			// while still inside onCreate.
			onSplashStop();
			return;
		}
		// Indices are probed in order from 0 and stop at the first missing drawable, so with
		// splash_img_0, splash_img_1 and splash_img_3 only the first two are shown.
		int index = 0;
		while (true) {
			int splashImageId = getResources().getIdentifier("splash_img_"
					+ index, "drawable", getPackageName());
			if (splashImageId != 0) {
				splashImageIds.add(splashImageId);
				index++;
			} else {
				break;
			}
		}
		setupSplashView();
		showSplash(0);
	}

	/**
	 * Lets callers end the splash by passing straight to the subclass's onSplashStop.
	 */
	public void stopSplash() {
		onSplashStop();
	}

	/**
	 * 设置闪屏渲染view
	 */
	private void setupSplashView() {
		splashLayout = new RelativeLayout(this);
		splashLayout.setBackgroundColor(getBackgroundColor());
		// Starts invisible; showSplash makes it visible as each image's animation begins.
		splashLayout.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		splashImage = new ImageView(this);
		// CENTER_CROP fills the whole screen and crops whatever overflows.
		splashImage.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		splashLayout.addView(splashImage, imageLayoutParams);
		setContentView(splashLayout, layoutparams);
	}

	/**
	 * 设置渐显渐没动画
	 */
	private static Animation createFadeAnimation() {
		// 渐显
		AlphaAnimation showanimation = new AlphaAnimation(0f, 1f);
		showanimation.setInterpolator(new DecelerateInterpolator());
		showanimation.setDuration(500);
		// 渐没
		AlphaAnimation hideanimation = new AlphaAnimation(1f, 0f);
		hideanimation.setInterpolator(new AccelerateInterpolator());
		hideanimation.setStartOffset(1500);
		hideanimation.setDuration(500);

		AnimationSet animationset = new AnimationSet(false);
		animationset.addAnimation(showanimation);
		animationset.addAnimation(hideanimation);
		return animationset;
	}

	/**
	 * Plays the image at index, then recurses from onAnimationEnd with index + 1; once index
	 * reaches the list size, onSplashStop runs. The animationRunning guard drops a call made while
	 * an image is still animating.
	 */
	private void showSplash(int index) {
		if (splashImageIds.size() > index) {
			if (animationRunning) {
				return;
			}
			animationRunning = true;
			splashImage.setImageResource(splashImageIds.get(index));
			// Each image fades in over 0–500 ms and stays fully shown until 1500 ms. It then fades
			// out from 1500 to 2000 ms, so one image takes 2000 ms.
			AlphaAnimation showanimation = new AlphaAnimation(0f, 1f);
			showanimation.setInterpolator(new DecelerateInterpolator());
			showanimation.setDuration(500);
			// 渐没
			AlphaAnimation hideanimation = new AlphaAnimation(1f, 0f);
			hideanimation.setInterpolator(new AccelerateInterpolator());
			hideanimation.setStartOffset(1500);
			hideanimation.setDuration(500);

			// The false argument keeps each child's own interpolator instead of sharing one
			// set-wide interpolator.
			AnimationSet animationset = new AnimationSet(false);
			animationset.addAnimation(showanimation);
			animationset.addAnimation(hideanimation);
			animationset.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Hidden at the end because the animation does not fill after, and the layout
					// would otherwise snap back to full opacity before the next image.
					splashLayout.setVisibility(View.INVISIBLE);
					animationRunning = false;
					showSplash(index + 1);
				}
			});
			splashLayout.startAnimation(animationset);
			// Made visible after the animation starts; the first frame has alpha 0, so the image
			// fades in from nothing.
			splashLayout.setVisibility(View.VISIBLE);
		} else {
			onSplashStop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setupAndShowSplash() {
		splashLayout = new RelativeLayout(this);
		splashLayout.setBackgroundColor(getBackgroundColor());
		splashLayout.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		splashImage = new ImageView(this);
		splashImage.setScaleType(ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		splashLayout.addView(splashImage, imageLayoutParams);
		setContentView(splashLayout, layoutparams);
		showSplash(0);
	}

	/**
	 * 闪屏结束后回调
	 */
	public abstract void onSplashStop();

	/**
	 * 闪屏页背景色
	 */
	public abstract int getBackgroundColor();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any activity result returning here starts the local splash sequence.
		startSplash();
	}

}

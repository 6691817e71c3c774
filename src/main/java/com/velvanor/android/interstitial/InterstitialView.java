/*
 * Builds and runs the on-screen part of an interstitial: a container holding the ad image and a
 * close button, placed in a translucent LoadingDialog. The constructor builds the views hidden;
 * the setters then fill in the main image, the close image and the click URI. show() supplies a
 * drawn close icon if none was set, attaches the container to the dialog and plays the entry
 * animation, after which the close button fades in. Dismissal hides the container, closes the
 * dialog, reports onDismissScreen and detaches the views, which leaves the instance unable to show
 * again.
 */
package com.velvanor.android.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class InterstitialView {
	
	private InterstitialView() {
		super();
	}

	public InterstitialView(InterstitialAd2 ad) {
		this(ad, null);
	}
	
	public InterstitialView(InterstitialAd2 ad, AdPresentation options) {
		this.ad = ad;
		// A null options value falls back to a default AdPresentation.
		this.options = options != null ? options : new AdPresentation();
		activity = ad.getActivity();
		listener = ad.getListener();
		// The ad's listener is read once here, so a later setListener on the ad is not seen; the
		// empty fallback lets callbacks below run without null checks.
		if(listener == null) {
			listener = new DefaultAdListener();
		}
		// buildViews reads options.displayMode, so options must be assigned before this call.
		buildViews();
	}
	
	public void setMainImage(Drawable image) {
		imageView.setImageDrawable(image);
		// In OVERLAY mode the intrinsic size is treated as dp; for example, 300x250 at density 2.0
		// gives 600x500 px. The image must not be null here. In fullscreen mode the view keeps its
		// match-parent size.
		if(options.displayMode == DisplayMode.OVERLAY) {
			int px_w = image.getIntrinsicWidth();
			int px_h =  image.getIntrinsicHeight();
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
			int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px_w, metrics);
			int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px_h, metrics);
			LayoutParams params = imageView.getLayoutParams();
			params.width = w;
			params.height = h;
			// The edited params are applied again so that the view lays out with the new size.
			imageView.setLayoutParams(params);
		}
	}
	
	public void setCloseImage(Drawable image) {
		closeView.setImageDrawable(image);
	}

	public void setClickUrl(Uri url) {
		this.clickUrl = url;
	}
	
	public void show() {
		// Runs before the ready check so that a missing close drawable is filled in first.
		loadCloseImage();
		
		// After dismissal, removeViews has nulled the views, so a second show throws here.
		if(! isReady()) {
			throw new IllegalStateException("cannot show --- not prepared yet or finished already.");
		}
		
		// A finishing activity gets no dialog; the views stay built and hidden.
		if(activity.isFinishing()) {
			Log.w("InterstitialAd", "unable to show an ad -- the activity is not running");
			return;
		}
		
		LoadingDialog dialog = new LoadingDialog(activity);

		ViewGroup container = dialog.getContainer();
		// The dialog's container gets the configured background, while this view's own container
		// stays transparent.
		container.setBackgroundColor(options.backgroundColor);
		container.addView(this.container);

		this.dialog = dialog;
		dialog.show();
		
		Animation anim = options.inAnimation;
		// The default entry starts one full parent height below and slides up into place over 700
		// ms.
		if(anim == null) {
			anim = createTranslateOutAnimation();
		}
		// animateIn sets its own listener on the animation, replacing any listener it already had;
		// this makes the container visible at the start and fades in the close button at the end.
		anim = animateIn(anim);
		this.container.startAnimation(anim);
		
	}
	
	protected void loadCloseImage() {
		// load the close image if needed
		if(closeView != null && closeView.getDrawable() == null) {
			Drawable dr = createCloseDrawable();
			if(dr != null) {
				closeView.setImageDrawable(dr);
			} else {
				Log.e("InterstitialAd", "cannot acquire the close button image!!");
			}
		}
		
	}
	
	protected Drawable createCloseDrawable() {
		// Renders the 80 dp icon and wraps it with the activity's resources so that the drawable
		// uses the screen density.
		Bitmap bitmap = CloseIconFactory.createCloseIcon(activity);
		return new BitmapDrawable(activity.getResources(), bitmap);
	}
	
	protected boolean isReady() {
		// Ready means all three views exist and the close button has a drawable.
		if(container == null || imageView == null
				|| closeView == null || closeView.getDrawable() == null) {
			return false;
		} else {
			return true;
		}
	}
	
	protected void buildViews() {
		ViewGroup container = createContainer();

		ImageView imageView = createImageView();
		ImageView closeView = createCloseView();

		// In fullscreen mode both views sit directly in the FrameLayout, with the close button at
		// top right. In OVERLAY mode they share a wrap-content frame centered in a RelativeLayout,
		// so the close button sits at the image's top-right corner.
		switch(options.displayMode) {
		case FULLSCREEN_FIT_XY:
			container.addView(imageView);
			container.addView(closeView);
			break;
		case OVERLAY:
			ViewGroup innerContainer = createInnerContainer();
			innerContainer.addView(imageView);
			innerContainer.addView(closeView);
			container.addView(innerContainer);
			break;
		default:
		}

		// Both views stay hidden until the entry animation starts or ends.
		container.setVisibility(ViewGroup.GONE);
		closeView.setVisibility(ViewGroup.GONE);
		
		this.container = container;
		this.imageView = imageView;
		this.closeView = closeView;
	}
	
	protected void removeViews() {
		// Expects the container to be attached, as it is after show adds it to the dialog's
		// container.
		ViewGroup nest = (ViewGroup) container.getParent();
		nest.removeView(container);

		// Nulling the fields makes isReady false from here on.
		container = null;
		imageView = null;
		closeView = null;
	}
	
	protected ViewGroup createContainer() {
		ViewGroup container = null;
		switch(options.displayMode) {
		case FULLSCREEN_FIT_XY:
			container = new FrameLayout(activity);
			LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			container.setLayoutParams(params);
			break;
		case OVERLAY:
			container = new RelativeLayout(activity);
			LayoutParams params2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			container.setLayoutParams(params2);
			((RelativeLayout)container).setGravity(Gravity.CENTER);
			break;
		}
		// The container is kept transparent; the visible backdrop is the dialog container's color.
		container.setBackgroundColor(Color.TRANSPARENT);
		return container;
	}
	
	protected ViewGroup createInnerContainer() {
		ViewGroup container = new FrameLayout(activity);
		container.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return container;
	}
	
	protected ImageView createImageView() {
		ImageView imageView = new ImageView(activity);

		LayoutParams params = null;
		ScaleType scaleType = ScaleType.CENTER;
		switch (options.displayMode) {
		case FULLSCREEN_FIT_XY:
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			scaleType = ScaleType.FIT_XY;
			break;
		case OVERLAY:
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			scaleType=ScaleType.FIT_CENTER;
			break;
		}
		imageView.setLayoutParams(params);
		imageView.setScaleType(scaleType);
		// Consuming every touch, including ACTION_DOWN, is what lets the view receive the later
		// ACTION_UP; it also keeps touches from reaching anything behind it.
		imageView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					onImageClick();
				}
				return true;
			}
		});
		return imageView;
	}
	
	protected ImageView createCloseView() {
		ImageView closeView = new ImageView(activity);
		LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
		closeView.setLayoutParams(params);
		// Shown only when the entry animation ends.
		closeView.setVisibility(View.GONE);
		closeView.setOnTouchListener(new OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					onCloseClick();
				}
				return true;
			}
		});
		return closeView;
	}

	protected void onImageClick() {
		// With no click URI, tapping the image dismisses like the close button.
		if (this.clickUrl == null) {
			onDismissRequested();
		} else {
			// The listener hears about leaving before the VIEW intent starts; the screen then
			// closes without an exit animation.
			listener.onLeaveApplication(ad);
			Intent intent = new Intent("android.intent.action.VIEW", clickUrl);
			activity.startActivity(intent);

			hideContainer();
		}
	}

	protected void onCloseClick() {
		onDismissRequested();
	}
	
	protected Animation attachEndListener(Animation animation) {
		// When the exit animation ends, the container is hidden and the full dismissal runs.
		animation.setAnimationListener( new Animation.AnimationListener() {
	        public void onAnimationStart(Animation a) {
	        }
	        public void onAnimationEnd(Animation a) {
	            container.setVisibility(View.GONE);
	            dismissDialog();
	        }
	        public void onAnimationRepeat(Animation a) {
	        }
		});
		return animation;
	}
	
	protected void onDismissRequested() {
		Animation animation = options.outAnimation;
		if(animation == AdPresentation.defaultAnimation) {
			// the default marker means no dismiss animation
			animation = null;
		} else if(animation == null) {
			// With no exit animation configured, the view slides down by its own height over 500
			// ms.
			animation = createTranslateInAnimation();
		}
		playAnimation(animation);

	}
	
	protected void playAnimation(Animation animation) {
		// A null animation means an immediate hide.
		if(animation == null) {
			hideContainer();
		} else {
			animation = attachEndListener(animation);

			container.startAnimation(animation);
		}	
	}
	
	protected void hideContainer() {
		container.setVisibility(ViewGroup.GONE);
		dismissDialog();
	}
	
	protected void dismissDialog() {
		// dialog stays null if show returned early for a finishing activity.
		if(dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
		// Order: close the dialog, report the dismissal, then detach the views and null the
		// fields.
		listener.onDismissScreen(ad);
		removeViews();
	}
	
	protected Animation createFadeIn() {
		// Fades from fully transparent to fully opaque over 500 ms; used for the close button.
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(500);
		return anim;
	}
	
	protected Animation animateIn(Animation animation) {
		final Animation fadeIn = createFadeIn();
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation a) {
				// The container was GONE from buildViews, so it is made visible as the entry
				// begins.
				container.setVisibility(View.VISIBLE);
			}
			public void onAnimationEnd(Animation a) {
				// onPresentScreen is reported when the entry animation ends, not when the dialog
				// opens.
				listener.onPresentScreen(ad);
				closeView.startAnimation(fadeIn);
				closeView.setVisibility(View.VISIBLE);
			}
			public void onAnimationRepeat(Animation a) {
			}
		});
		return animation;
	}

	static Animation createTranslateInAnimation() {

		// Moves from the view's own position down by its own full height.
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
	            0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		anim.setDuration(500);

		return anim;
	}
	
	static Animation createTranslateOutAnimation() {
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
	            0f, TranslateAnimation.RELATIVE_TO_PARENT, 1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f);
		anim.setDuration(700);
		return anim;
	}

	/**
	 * A null value makes an image tap dismiss instead of opening a link.
	 */
	private Uri clickUrl;
	InterstitialAd2 ad;
	AdListener2 listener;
	private Activity activity;
	/**
	 * Null after removeViews, like the two image views.
	 */
	ViewGroup container;
	private ImageView imageView;
	ImageView closeView;
	/**
	 * Set only by show, once the dialog has been created.
	 */
	private LoadingDialog dialog;
	private AdPresentation options; 
}

/*
 * Implements the IGlide image-loading interface on top of the generated GlideApp API. Most loads
 * start from GlobalGlideConfig.getDefaultRequestOptions, which returns a fresh object each call.
 * That object is then changed in place with placeholders, error images, crops or rounding before
 * it is applied to one request. getOptions turns integer glideType codes into these option sets,
 * and loads that skip explicit options still get the same defaults registered globally by the
 * Glide module.
 */
package com.platform.usercenter.support.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;

import java.util.Locale;

public class GlideUtil implements IGlide {

    @Override
    public void loadView(Activity context, String url, int erqId, int replaceId, ImageView imageView) {
        // Type 2: circle-cropped image, with erqId as the error image and replaceId as the
        // placeholder.
        GlideApp.with(context).load(url).apply(getOptions(2, erqId, replaceId, null, null, imageView)).into(imageView);
    }

    @SuppressLint("CheckResult")
    @Override
    public <T> void setCircularImage(ImageView imageView, T url, boolean roundingRadius, int cornerRadius, int erqId,
                                     boolean isSignature) {
        // A null model ends the call after a debug log, so the view keeps whatever it already
        // shows.
        if (url == null) {
            McLogUtil.d("setCircularImage resource is null");
            return;
        }
        BaseRequestOptions options = GlobalGlideConfig.getDefaultRequestOptions();
        // 0 means no resource; otherwise the same id serves as both error and placeholder image.
        if (erqId != 0) {
            options.error(erqId).placeholder(erqId);
        }
        if (isSignature) {
            // A signature based on the current time gives each call a new cache key, so earlier
            // cached results are not reused and the image is fetched again.
            options.signature(new ObjectKey(System.currentTimeMillis()));
        }
        if (roundingRadius) {
            // Integer.MAX_VALUE selects a full circle crop instead of CenterCrop followed by
            // corners of cornerRadius pixels.
            if (cornerRadius != Integer.MAX_VALUE) {
                //圆角
                GlideApp.with(imageView.getContext()).load(url).apply(options).apply(
                        new com.bumptech.glide.request.RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornerRadius))).dontAnimate().into(imageView);
            } else {
                //中间圆
                GlideApp.with(imageView.getContext()).load(url).apply(options).apply(
                        com.bumptech.glide.request.RequestOptions.circleCropTransform()).dontAnimate()
                        .into(imageView);
            }
        } else {
            // This branch does not apply the options built above, so erqId and the signature have
            // no effect; only the global defaults apply.
            GlideApp.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    @Override
    public void loadView(Context context, String url, int erqId, int replaceId, ImageView imageView) {
        // Type 1: erqId as the error image and replaceId as the placeholder, with no crop.
        GlideApp.with(context).load(url).apply(
                getOptions(1, erqId, replaceId, null, null, imageView)).into(imageView);
    }

    @Override
    public void loadView(Context context, String url, @DrawableRes int replaceDrawable,
                         Drawable drawable, ImageView imageView) {
        // Type 3: the int replaceDrawable becomes the error image and drawable the placeholder,
        // with animation off.
        GlideApp.with(context).load(url)
                .apply(getOptions(3, replaceDrawable, 0, null, drawable, imageView))
                .into(imageView);
    }

    @Override
    public void loadView(Context context, String url, int erqId, ImageView imageView) {
        // Type 4: error image only, with no placeholder.
        GlideApp.with(context).load(url).apply(getOptions(4, erqId, 0, null, null, imageView))
                .into((imageView));
    }

    @Override
    public void loadView(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    @Override
    public void loadView(Activity context, String url, int erqId, int replaceId, ImageView imageView,
                         int glideType) {
        // glideType codes other than 1 to 5 leave the default options unchanged.
        GlideApp.with(context).load(url)
                .apply(getOptions(glideType, erqId, replaceId, null, null, imageView))
                .into(imageView);
    }

    @Override
    public void loadView(Context context, String url, int erqId, int replaceId, ImageView imageView,
                         int glideType) {
        GlideApp.with(context).load(url)
                .apply(getOptions(glideType, erqId, replaceId, null, null, imageView))
                .into(imageView);
    }

    @Override
    public void loadView(final Context context, String url, final TextView textView) {
        // A custom target is used because the result is attached as a compound drawable rather
        // than shown in an ImageView.
        GlideApp.with(context).asDrawable().load(url).apply(GlobalGlideConfig.getDefaultRequestOptions()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                //ICON需要往下偏移一些
                int marginTop = McDisplayUtil.getDp(context, 1.0F);
                // setCompoundDrawables needs explicit bounds; these shift the drawable down by
                // marginTop while keeping its intrinsic height.
                drawable.setBounds(0, marginTop, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()
                        + marginTop);
                // The icon goes on the end side of the text: the left slot under a right-to-left
                // locale and the right slot otherwise. The check uses the default locale, not the
                // view's layout direction.
                boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                if (isRtl) {
                    textView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    textView.setCompoundDrawables(null, null, drawable, null);
                }
                textView.setCompoundDrawablePadding(
                        context.getResources().getDimensionPixelSize(com.oplus.member.R.dimen.imageloader_uc_10_dp));
            }
        });
    }

    @Override
    public <T> void setCircularImage(ImageView imageView, T url, boolean roundingRadius, int cornerRadius) {
        // Shortcut with no placeholder (0) and no signature.
        setCircularImage(imageView, url, roundingRadius, cornerRadius, 0, false);
    }

    // RequestOptions与BaseRequestOptions<T extends BaseRequestOptions<T>>原则上结果是一样的。
    @SuppressLint("CheckResult")
    private RequestOptions getOptions(int glideType, int erqId, int replaceId,
                                      Drawable replaceDrawable, Drawable drawable,
                                      ImageView imageView) {
        // Branches 1, 3 and 4 rely on changing this fresh instance in place, so their return
        // values are ignored. Branches 2 and 5 reassign it, because after autoClone each later
        // call returns a copy.
        RequestOptions options = GlobalGlideConfig.getDefaultRequestOptions();
        if (glideType == 1) {
            options.error(erqId).placeholder(replaceId);
        } else if (glideType == 2) {
            options = options.circleCrop().autoClone().error(erqId).placeholder(replaceId);
        } else if (glideType == 3) {
            options.placeholder(drawable).error(erqId).dontAnimate();
        } else if (glideType == 4) {
            options.error(erqId);
        } else if (glideType == 5) {
            options = options.centerInside().autoClone().error(erqId).placeholder(replaceId);
        }
        return options;
    }

    /**
     * Context是否有效,供调用者使用
     *
     * @return true 有效 false 无效
     */
    public static boolean isValidContextForGlide(Context context) {
        // Returns false for null and for an Activity that is finishing or destroyed; any other
        // non-null Context, such as an application context, counts as valid.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void clearImageMemoryCache(Context context) {
        try {
            // Off the main thread the call does nothing. An exception is only logged, so in
            // neither case does the caller get a signal.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            McLogUtil.e(e);
        }
    }

    @Override
    public void loadGifView(ImageView imageView, String url, int errorId, int radius) {
        if (imageView == null) {
            return;
        }
        // A radius of exactly 24 is drawn as 25; all other values pass through unchanged.
        if (radius == 24) {
            radius += 1;
        }
        RequestOptions options = GlobalGlideConfig.getDefaultRequestOptions();
        options.error(errorId);
        // Radius 0 means center crop only. Otherwise CenterCrop runs before RoundedCorners, so the
        // corners are cut from the cropped image.
        if (0 == radius) {
            options.transform(new CenterCrop());
            GlideApp.with(imageView.getContext())
                    .load(url).apply(options).into(imageView);
        } else {
            options.transform(new CenterCrop(), new RoundedCorners(radius));
            GlideApp.with(imageView.getContext())
                    .load(url).apply(options).into(imageView);
        }
    }

    @Override
    public void loadLister(Context context, String url, GlideCallback callback) {
        // With an invalid context nothing is loaded and the callback is never invoked.
        if (isValidContextForGlide(context)) {
            // submit() loads into a future that is not kept, so the bitmap reaches the caller only
            // through this listener. The callback's return value goes back to Glide, where true
            // stops Glide from also notifying the target.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(GlobalGlideConfig.getDefaultRequestOptions())
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            return callback.onResourceReady(resource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Bitmap> target,
                                                    boolean isFirstResource) {
                            return callback.onLoadFailed(e);
                        }
                    })
                    .submit();
        }
    }

    @Override
    public void loadRoundView(Context context, String url, ImageView imageView, int defaultRes, int roundSize,
                              boolean mTopLeft,
                              boolean mTopRight, boolean mBottomLeft, boolean mBottomRight) {
        RequestOptions options = GlobalGlideConfig.getDefaultRequestOptions();
        // error(defaultRes) changes and returns the fresh default options. The
        // GlideRoundTransform's equals and hashCode let requests with identical corner settings
        // share cache entries.
        GlideApp.with(context).load(url).apply(options.error(defaultRes))
                .transform(new GlideRoundTransform(roundSize, mTopLeft, mTopRight, mBottomLeft, mBottomRight))
                .into(imageView);
    }

    @Override
    public void loadViewOverride(Context context, String url, ImageView imageView, int width, int height,
                                 RequestListener listener) {
        // Applies no explicit default options and relies on the global ones. Width and height fix
        // the decoded size, and the caller's listener receives each success or failure.
        GlideApp.with(context).load(url).override(width, height).listener(listener).into(imageView);
    }

    @Override
    public void pause(Context context) {
        // Stops the requests of the request manager for this context; calling resume with the same
        // context restarts them.
        GlideApp.with(context).pauseRequests();
    }

    @Override
    public void resume(Context context) {
        GlideApp.with(context).resumeRequests();
    }
}

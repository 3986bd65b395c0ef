/*
 * Configures Glide for the whole app through an annotated AppGlideModule, from which Glide's
 * annotation processor generates the GlideApp API used elsewhere. When Glide initialises,
 * applyOptions sets the disk cache, halved memory pools and log level. It also registers the same
 * default request options that callers fetch through getDefaultRequestOptions.
 */
package com.platform.usercenter.support.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.File;

@GlideModule
public class GlobalGlideConfig extends AppGlideModule {

    @SuppressLint("CheckResult")
    public static RequestOptions getDefaultRequestOptions(){
        // Returns a new instance on every call, so callers can change the result in place without
        // affecting each other or the global defaults.
        RequestOptions options =
                new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)  //仅仅缓存最终的图像，降低分辨率的(即缓存结果资源)
                        .disallowHardwareConfig();   //8.0开启硬件加速会导致 Glide.FORMAT设置无效
        return options;
    }

    @SuppressLint("VisibleForTests")
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        McLogUtil.e("GlobalGlideConfig  --applyOptions");
        final MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();

        //setDiskCache之后使用的就是这个cache，使得配置缓存目录生效
        builder.setDiskCache(() -> {
            File cacheDir = context.getCacheDir();
            File cacheFile = new File(cacheDir.getPath(), "image_manager_disk_cache");
            // Glide builds this cache lazily. The limit is 1024 * 1024 * 250 = 262,144,000 bytes,
            // under the app's cache directory.
            return DiskLruCacheWrapper.create(cacheFile, 1024 * 1024 * 250);
        });
        // The pool and the memory cache each get half of the sizes that MemorySizeCalculator
        // computes for this device.
        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize() / 2));
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize() / 2));
        builder.setLogLevel(Log.DEBUG);
        builder.setDefaultRequestOptions(getDefaultRequestOptions());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Turns off lookup of GlideModule entries in the manifest, so only annotated modules
        // configure Glide.
        return false;
    }
}

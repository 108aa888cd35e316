/*
 * Deprecated Glide loader that produces InputStream data for URL-based models by delegating to a
 * GlideUrl loader through UrlUriLoader.
 */
package com.alipay.deviceid.module.support;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UrlUriLoader;

import java.io.InputStream;

@Deprecated
public class LegacyStreamModelLoader extends UrlUriLoader<InputStream> {

    /**
     * Reuses UrlUriLoader's stream factory unchanged.
     */
    @Deprecated
    public static class Factory extends UrlUriLoader.StreamFactory {}


    public LegacyStreamModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        super(urlLoader);
    }
}

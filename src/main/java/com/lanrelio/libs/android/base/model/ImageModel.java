/*
 * Holds one image source (a drawable resource id, a URL string, a File or a Uri) in a single
 * untyped field, and moves it in and out of an Android Bundle. Each set overload replaces the held
 * value and returns this, so calls can be chained. toBundle writes a type marker plus the value,
 * and formBundle reads the marker to choose the matching Bundle getter, so the two must agree on
 * keys and on enum order.
 */
package com.lanrelio.libs.android.base.model;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class ImageModel {
    /**
     * Stored apart from the caller's key, so every ImageModel written into the same Bundle shares
     * it, and the marker read back is whichever was written last.
     */
    private static final String KEY_IMAGE_MODEL_TYPE = "ImageModel:type";
    private static final String MSG_NONNULL = "ImageModel can`t be null!";

    /**
     * Null means empty; equals, hashCode and toBundle each handle it as its own case.
     */
    private Object mModel = null;

    public static @NonNull ImageModel formBundle(@NonNull Bundle bundle, String key) {
        ImageModel imageModel = new ImageModel();
        // A missing marker gives -1, which skips the switch and returns an empty model; otherwise
        // the marker is an enum ordinal, e.g. FILE is 1.
        int type = bundle.getInt(KEY_IMAGE_MODEL_TYPE, -1);
        if (type >= 0)
            switch (Type.values()[type]) {
                case DRAWABLE_RES:
                    // A stored negative id, or a missing one that defaults to -1, leaves the model
                    // empty.
                    type = bundle.getInt(key, -1);
                    if (type >= 0)
                        imageModel.set(type);
                    break;
                case URL:
                    String url = bundle.getString(key, null);
                    if (url != null)
                        imageModel.set(url);
                    break;
                case FILE:
                    String path = bundle.getString(key, null);
                    if (path != null)
                        imageModel.set(new File(path));
                    break;
                case URI:
                    Uri uri = bundle.getParcelable(key);
                    if (uri != null)
                        imageModel.set(uri);
                    break;
            }
        return imageModel;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ImageModel)) return false;
        // Delegates to the held value, so two models holding File("a") are equal, but a File never
        // equals a String of the same path.
        if (mModel == null) return ((ImageModel) obj).get() == null;
        else return mModel.equals(((ImageModel) obj).get());
    }

    public @Nullable Object get() {
        return mModel;
    }

    @Override
    public int hashCode() {
        if (mModel == null) return 0;
        return mModel.hashCode();
    }

    public @NonNull ImageModel set(@DrawableRes Integer resId) {
        Objects.requireNonNull(resId, MSG_NONNULL);
        mModel = resId;
        return this;
    }

    public @NonNull ImageModel set(@NonNull String url) {
        Objects.requireNonNull(url, MSG_NONNULL);
        mModel = url;
        return this;
    }

    public @NonNull ImageModel set(@NonNull File file) {
        Objects.requireNonNull(file, MSG_NONNULL);
        mModel = file;
        return this;
    }

    public @NonNull ImageModel set(@NonNull Uri uri) {
        Objects.requireNonNull(uri, MSG_NONNULL);
        mModel = uri;
        return this;
    }

    public void toBundle(@NonNull Bundle bundle, String key) {
        if (mModel == null) return;
        if (mModel instanceof Integer) {
            // Ordinals are what gets persisted, so reordering Type would make saved Bundles decode
            // as the wrong kind.
            bundle.putInt(KEY_IMAGE_MODEL_TYPE, Type.DRAWABLE_RES.ordinal());
            bundle.putInt(key, (Integer) mModel);
        } else if (mModel instanceof String) {
            bundle.putInt(KEY_IMAGE_MODEL_TYPE, Type.URL.ordinal());
            bundle.putString(key, (String) mModel);
        } else if (mModel instanceof File) {
            bundle.putInt(KEY_IMAGE_MODEL_TYPE, Type.FILE.ordinal());
            try {
                // Stores the canonical path when it can be resolved and falls back to the path as
                // given on IOException; formBundle rebuilds the File from whichever string was
                // stored.
                bundle.putString(key, ((File) mModel).getCanonicalPath());
            } catch (IOException e) {
                bundle.putString(key, ((File) mModel).getPath());
            }
        } else if (mModel instanceof Uri) {
            bundle.putInt(KEY_IMAGE_MODEL_TYPE, Type.URI.ordinal());
            bundle.putParcelable(key, (Uri) mModel);
        }
    }

    private enum Type {
        DRAWABLE_RES,
        FILE,
        URL,
        URI;
    }
}

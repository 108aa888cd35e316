/*
 * Picks the display name of a telephony MBMS ServiceInfo in a language the user prefers. It does
 * this by matching the device's configured locale list against the locales the service has names
 * for, and returns null when there is nothing to match.
 */
package com.alipay.deviceid.module.support;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.mbms.ServiceInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Set;

public final class ServiceNameResolver {

    private ServiceNameResolver() {
    }

    @SuppressLint("BanTargetApiAnnotation")
    @TargetApi(28)
    @Nullable
    public static CharSequence getLocalizedName(@NonNull Context context,
                                                @NonNull ServiceInfo serviceInfo) {
        // The ServiceInfo locale calls below are annotated for API 28, so older devices get null.
        if (Build.VERSION.SDK_INT < 28) {
            return null;
        }

        CharSequence localizedName = null;

        LocaleList preferredLocales = context.getResources().getConfiguration().getLocales();
        Set<Locale> serviceLocales = serviceInfo.getNamedContentLocales();

        int count = serviceLocales.size();
        // An empty locale set returns null before the tag array is built.
        if (count == 0) {
            return null;
        }

        // getFirstMatch takes BCP 47 tags, so each service locale is converted with toLanguageTag.
        // For example, a set holding en-US and fr gives those two strings.
        String[] languageTags = new String[count];

        int i = 0;
        for (Locale locale : serviceLocales) {
            languageTags[i++] = locale.toLanguageTag();
        }

        Locale match = preferredLocales.getFirstMatch(languageTags);
        // Without a match the result stays null.
        if (match != null) {
            localizedName = serviceInfo.getNameForLocale(match);
        }

        return localizedName;
    }


}

package com.alipay.deviceid.module.support;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import com.google.common.base.Preconditions;
import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * File name filter that only accepts files whose entire name matches a regular expression.
 */
@Beta
@GwtIncompatible
public final class PatternFilenameFilter implements FilenameFilter {

    private final Pattern pattern;

    /**
     * Constructs a new instance using a regular expression string. The entire string has to match
     * the full object file name.
     *
     * @param pattern the regular expression string used for filtering file names
     */
    public PatternFilenameFilter(String pattern) {
        // An invalid expression throws PatternSyntaxException here, at construction.
        this(Pattern.compile(pattern));
    }

    /**
     * Constructs a new instance using a regular expression instance. The pattern has to match the
     * complete file name.
     *
     * @param pattern the regular expression used for filtering file names
     */
    public PatternFilenameFilter(Pattern pattern) {
        this.pattern = Preconditions.checkNotNull(pattern);
    }

    @Override
    public boolean accept(@NullableDecl File dir, String fileName) {
        // matches() requires the whole name to match. "txt" rejects "a.txt", while ".*\\.txt"
        // accepts it. dir is ignored and may be null.
        return pattern.matcher(fileName).matches();
    }
}

/*
 * Extends OptionSource with integer constants 0 to 4 and declares resolveOption, which maps one
 * int to another.
 */
package com.alipay.deviceid.module.support;

public interface OptionProvider<T> extends OptionSource<T> {
    int OPTION_ZERO = 0;
    int OPTION_ONE = 1;
    int OPTION_TWO = 2;
    int OPTION_THREE = 3;
    int OPTION_FOUR = 4;

    int resolveOption(int value);
}

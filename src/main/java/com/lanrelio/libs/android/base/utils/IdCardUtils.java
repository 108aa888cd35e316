/*
 * Validates Chinese resident identity numbers of 15 or 18 characters, converts between the two
 * forms, and generates random test numbers. Validation checks the length, then that the embedded
 * birth date parses as a strict yyyyMMdd date, then the check character. A 15-character number
 * gets the century prefix 19 for the date test and otherwise only has to be all digits. The
 * 18-character check character comes from calculateCheckCode, which weights the first 17 digits
 * with WEIGHTS (filled once by the static initializer) and looks up the sum modulo 11 in
 * CHECK_CODES.
 */
package com.lanrelio.libs.android.base.utils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import com.lanrelio.libs.android.support.utils.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 对15位及18位身份证执行效验
 *
 * 有效性规则
 * 1、号码的结构 公民身份号码是特征组合码，由十七位数字本体码和一位数字校验码组成。排列顺序从左至右依次为：六位数字地址码，八位数字出生日期码，三位数字顺序码和一位数字校验码。
 * 2、出生日期码（第七位至十四位）表示编码对象出生的年、月、日，年、月、日代码之间不用分隔符 。
 * 3、校验码（第十八位数）
 * (1)十七位数字本体码加权求和公式 S = Sum(Ai * Wi), i = 0, ... , 16
 * 先对前17位数字的权求和 ;
 * Ai:表示第i位置上的身份证号码数字值 ;
 * Wi:表示第i位置上的加权因子 ;
 * Wi: 7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2 ;
 * (2)计算模 Y = mod(S, 11)
 * (3)通过模得到对应的 校验码 Y: 0 1 2 3 4 5 6 7 8 9 10 校验码: 1 0 X 9 8 7 6 5 4 3 2
 *
 */
public final class IdCardUtils {
    /**
     * Generated region codes fall in the range 150000 to 699999.
     */
    private static final int REGION_CODE_BASE = 150000;
    private static final int REGION_CODE_LIMIT = 700000;

    private static final String CENTURY_PREFIX = "19";

    /**
     * Indexed by the weighted sum modulo 11, so index 0 gives 1 and index 2 gives X.
     */
    private static final String CHECK_CODES = "10X98765432";
    /**
     * 加权因子常数
     */
    private static final byte[] WEIGHTS = new byte[17];

    /**
     * 身份证15位编码规则：dddddd yymmdd xxx
     * dddddd：6位地区编码
     * yymmdd: 出生年(两位年)月日，如：910215
     * xxx: 顺序码
     * <p/>
     * 身份证18位编码规则：dddddd yyyymmdd xxx y
     * dddddd：6位地区编码
     * yyyymmdd: 出生年(四位年)月日，如：19910215
     * xxx：顺序码
     * y: 校验码，该位数值可通过前17位计算获得
     * <p/>
     * 前17位号码加权求和
     * Si = Sum(Ai * Wi), i = 0, ... , 16
     * Ai:表示第i位置上的身份证号码数字值,Wi:表示第i位置上的加权因子,
     * Wi: 7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2
     * 计算模
     * Y = mod(S, 11)
     * <p/>
     * 对应关系
     * Y值：   0 1 2 3 4 5 6 7 8 9 10
     * 校验码：1 0 X 9 8 7 6 5 4 3 2
     */
    private static final int CHECK_MODULUS = 11;
    private static final int BIRTH_DATE_START_INDEX = 6;
    private static final int ID15_LENGTH = 15;
    private static final int ID18_LENGTH = 18;

    static {
        for (int i = 0; i < WEIGHTS.length; i++) {
            // Each weight is 2 to the power of (17 - i), modulo 11: i = 0 gives 131072 mod 11 = 7
            // and i = 16 gives 2, matching the factor table above.
            WEIGHTS[i] = (byte) ((int) Math.pow(2, WEIGHTS.length - i) % CHECK_MODULUS);
        }
    }

    private IdCardUtils() {
    }

    /**
     * 验证身份证是否完全合法
     *
     * @param id 待验证的身份证字符串
     *
     * @return 如果参数id所对应的值为合法身份证，返回true，否则返回false
     */
    public static boolean isValid(@NotNull final String id) {
        // Accepts a lowercase x as the final check character.
        return isValidId(id, true);
    }

    /**
     * 判断身份证是否可用
     *
     * @param id 待验证的身份证
     * @param caseInsensitive 是否忽略校验位的大小写
     * @return 可用则为true，否则为false
     */
    public static boolean isValidId(@NotNull final String id, final boolean caseInsensitive) {
        if(id == null){
            return false;
        }
        // Because of short-circuiting, extractBirthday is only reached with a length of 15 or 18,
        // and the check code is only examined for numbers whose birth date parsed.
        return hasValidLength(id) && isValidBirthday(extractBirthday(id)) &&
                hasValidCheckCode(id, caseInsensitive);
    }


    /**
     * 判断一组字符串是否能表示一个合法的日期
     *
     * @param birthday 待验证字符串
     * @return 如果birthday所表示的内容为合法日期，返回true，否则返回false
     */
    private static boolean isValidBirthday(@Nullable final String birthday) {
        if (birthday == null) {
            return false;
        }

        final DateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Non-lenient parsing rejects impossible dates such as 19910230 instead of rolling them
        // into the next month.
        formatter.setLenient(false);

        try {
            return formatter.parse(birthday) != null;
        } catch (ParseException exception) {
            return false;
        }
    }

    /**
     * 判断身份证号码的长度是否有效
     *
     * @param id 18位或15位身份证,
     */
    private static boolean hasValidLength(@NotNull final String id) {
        return id.length() == ID15_LENGTH || id.length() == ID18_LENGTH;
    }

    @Nullable
    private static String calculateCheckCode(@NotNull final CharSequence id) {
        int length = id != null ? id.length() : 0;
        // A 17-character prefix is accepted so that generate and convert15To18 can compute the
        // check character before appending it; only the first 17 characters are read either way.
        if (length != ID18_LENGTH && length != ID18_LENGTH - 1) { // 18位或不含校验位的17位
            return null;
        }

        try {
            int sum = 0;
            for (int i = 0; i < ID18_LENGTH - 1; i++) { // 前17位加权求和
                // Any non-digit in the first 17 positions makes parseInt throw, which is caught
                // below and turned into a null result.
                final int idNumber = Integer.parseInt(id.subSequence(i, i + 1).toString());
                sum += idNumber * WEIGHTS[i];
            }

            // Example: a sum of 189 gives 189 % 11 = 2, which selects X.
            final int checkCodeIndex = sum % CHECK_MODULUS;
            return CHECK_CODES.substring(checkCodeIndex, checkCodeIndex + 1);
        } catch (Exception e) {
            LogUtils.error(e);
            return null;
        }
    }

    /**
     * 从有效的身份证号中抽取出生日期
     *
     * @param id 待提取出生日期的15位或18位身份证号
     * @return id对应的出生日期
     */
    @Nullable
    private static String extractBirthday(@NotNull final String id) {
        final int length = id != null ? id.length() : 0;
        if (length == ID18_LENGTH) {
            return id.substring(BIRTH_DATE_START_INDEX, BIRTH_DATE_START_INDEX + 8);
        } else if (length == ID15_LENGTH) {
            // The two-digit year of a 15-character number is read as 19yy, so 910215 becomes
            // 19910215.
            return CENTURY_PREFIX + id.substring(BIRTH_DATE_START_INDEX, BIRTH_DATE_START_INDEX + 6);
        } else {
            return null;
        }
    }

    /**
     * 验证身份证号码的最后一位校验位
     *
     * @param id 待验证的身份证号码
     * @param caseInsensitive 是否忽略大小写
     * @return 如果提供的身份证校验位与动态计算结果一致，则返回true，否则返回false
     */
    private static boolean hasValidCheckCode(@NotNull final String id, final boolean caseInsensitive) {
        // 15位身份证没有校验位
        if (id.length() != ID18_LENGTH) {
            // 15-digit IDs have no check code; at this step they only need to be all digits.
            return id.matches("\\d+");
        }

        final String expectedCheckCode = calculateCheckCode(id);
        final String actualCheckCode = id.substring(id.length() - 1);
        // With caseInsensitive, only a lowercase x is mapped to X before comparing; a null
        // expected code, which comes from a non-digit body, fails the check.
        return expectedCheckCode != null &&
                expectedCheckCode.equals(caseInsensitive && "x".equals(actualCheckCode) ? "X" : actualCheckCode);
    }


    /**
     * 随机流水码
     */
    private static String randomSequenceNumber(@NotNull final Random random) {
        final NumberFormat format = NumberFormat.getIntegerInstance();
        format.setMaximumIntegerDigits(3);
        format.setMinimumIntegerDigits(3);

        // Yields 1 to 999, zero-padded to three digits, so 7 becomes 007.
        final int number = random.nextInt(999) + 1;
        return format.format(number);
    }

    /**
     * 随机生成一个待测试的身份证
     *
     * @param includeCheckCode 是否包含校验码
     * @return 生成的待测试的身份证
     */
    @Nullable
    public static String generate(boolean includeCheckCode) {
        final Random random = new Random();

        // nextInt over the 550000-wide range gives 150000 through 699999.
        final int regionCode = random.nextInt(REGION_CODE_LIMIT - REGION_CODE_BASE) + REGION_CODE_BASE;
        final String birthDay;
        // With a check code, the birthday carries a four-digit year, making 6 + 8 + 3 = 17
        // characters before the check character; without one, the year has two digits and the
        // result is a 15-character number.
        if (includeCheckCode) {
            birthDay = randomBirthday(random, true);
        } else {
            birthDay = randomBirthday(random, false);
        }

        final String sequenceNumber = randomSequenceNumber(random);

        final String id = regionCode + birthDay + sequenceNumber;

        if (includeCheckCode) {
            final String checkCode = calculateCheckCode(id);
            return checkCode != null ? id + checkCode : null;
        }

        return id;
    }

    private static String randomBirthday(@NotNull final Random random, final boolean includeCentury) {
        int year;
        if (includeCentury) {
            year = random.nextInt(107) + 1900; // 1900-2006
        } else {
            year = random.nextInt(99) + 1; // 1-99
        }

        int month = random.nextInt(12) + 1; // 1-12

        // Days are drawn as nextInt(n) and then incremented, giving 1 to n; February is capped at
        // 28, so 29 February never appears.
        int day;
        if (month == 2) {
            day = random.nextInt(28); // 平年2月28天
        } else if (month != 1 && month != 3 && month != 5 && month != 7 && month != 8 && month != 10 && month != 12) { // 大月31天, 小月不是2月就是30天
            day = random.nextInt(30);
        } else {
            day = random.nextInt(31);
        }
        day++;

        final NumberFormat format = NumberFormat.getIntegerInstance();
        format.setMaximumIntegerDigits(2);
        format.setMinimumIntegerDigits(2);

        // Month and day are padded to two digits, so 3 becomes 03; the year is padded only in its
        // two-digit form, so 5 becomes 05.
        return (includeCentury ? String.valueOf(year) : format.format(year)) + format.format(month) + format.format(day);
    }

    /**
     * 由15位数字身份证转成18位的数字身份证
     */
    @Nullable
    public static String convert15To18(@NotNull final String id15) {
        if (!isValid(id15)) {
            return null;
        }
        // An input that already has 18 characters and passed validation is returned as is.
        if (id15.length() == 18) {
            return id15;
        }
        StringBuilder idBuilder = new StringBuilder(18);
        idBuilder.append(id15.substring(0, BIRTH_DATE_START_INDEX));
        // Inserts the century after the six-digit region code: 110105910215123 becomes
        // 11010519910215123 before its check character is appended.
        idBuilder.append(CENTURY_PREFIX);
        idBuilder.append(id15.substring(BIRTH_DATE_START_INDEX));

        final String checkCode = calculateCheckCode(idBuilder);
        if (checkCode == null) {
            return null;
        }
        idBuilder.append(checkCode);
        return idBuilder.toString();
    }

    /**
     * 由18位数字身份证转成15位的数字身份证
     */
    @Nullable
    public static String convert18To15(@NotNull final String id18) {
        if (!isValid(id18)) {
            return null;
        }
        if (id18.length() == 15) {
            return id18;
        }
        // Drops the two century digits at positions 6 and 7 and the final check character, keeping
        // the region code, yymmdd and the sequence code.
        String id15 = id18.substring(0, BIRTH_DATE_START_INDEX)
                + id18.substring(BIRTH_DATE_START_INDEX + 2, id18.length() - 1);
        return id15;
    }
}

/*
 * Reads an int of bit flags in which raw bits 5 and 6 share logical indexes 0 and 1 with bits 0
 * and 1, and raw bits 7 and up are numbered two lower. lowestBitIndex and highestBitIndex find a
 * set bit and map its raw position through adjustBitIndex. isFlagSet runs that mapping in reverse,
 * so an index they return can be passed back to it. The hasBit helpers each test one fixed mask.
 */
package com.alipay.deviceid.module.support;

public final class BitFlagsKt {

    // 第5、6位映射到0、1，更高的位下移两位
    private static int adjustBitIndex(int index) {
        if (index >= -1 && index <= 4) return index;
        if (index == 5) return 0;
        if (index == 6) return 1;
        // Raw positions 7 to 31 become 5 to 29; for example raw bit 9 is logical index 7.
        return index - 2;
    }

    public static final int lowestBitIndex(int flags) {
        if (flags == 0) return -1; // 如果没有设置的位，返回-1
        int index = 0;
        // Counts trailing zero bits; for flags 0x60 the loop stops at raw bit 5, which maps to 0.
        while ((flags & 1) == 0) {
            flags >>>= 1;
            index++;
        }
        return adjustBitIndex(index);
    }

    public static final int highestBitIndex(int flags) {
        int index = -1;
        // The unsigned shift ends a negative value after 32 steps, so raw bit 31 gives logical 29;
        // zero skips the loop and stays -1.
        while (flags != 0) {
            flags >>>= 1;
            index++;
        }
        return adjustBitIndex(index);
    }

    public static final boolean isFlagSet(int flags, int index) {
        if (index == 0) {
            return hasBits0Or5(flags);
        } else if (index == 1) {
            return hasBits1Or6(flags);
        } else if (index == 2 || index == 3 || index == 4) {
            return (flags & (1 << index)) != 0; // 这些位索引不跳过
        } else {
            // Index 5 tests raw bit 7, undoing the minus two in adjustBitIndex.
            return (flags & (1 << (index + 2))) != 0; // 跳过第5和第6位
        }
    }

    public static final boolean isNonZero(int value) {
        return value != 0;
    }

    // 始终返回 false
    public static final boolean isDisabledFlag(int flags) {
        return false;
    }

    public static final boolean hasBit0(int flags) {
        return (flags & 0x01) != 0;
    }

    public static final boolean hasBit1(int flags){
        return (flags & 0x02) != 0;
    }

    public static final boolean hasBit2(int flags) {
        return (flags & 0x04) != 0;
    }

    public static final boolean hasBit3(int flags) {
        return (flags & 0x08) != 0;
    }

    public static final boolean hasBit4(int flags) {
        return (flags & 0x0010) != 0;
    }

    public static final boolean hasBits0Or5(int flags) {
        return (flags & (0x01 | 0x20)) != 0;
    }

    public static final boolean hasBits1Or6(int flags) {
        return (flags & (0x02 | 0x40)) != 0;
    }

    public static final boolean hasBit12(int flags) {
        return (flags & 0x1000) != 0;
    }

    public static final boolean hasBit16(int flags) {
        return (flags & 0x00010000) != 0;
    }

    public static final boolean hasBit20(int flags) {
        return (flags & 0x00100000) != 0;
    }

    public static final boolean hasBit21(int flags) {
        return (flags & 0x00200000) != 0;
    }

    public static final boolean hasBit22(int flags) {
        return (flags & 0x00400000) != 0;
    }

    public static final boolean isBit2Set(int flags) {
        return (flags & 4) != 0;
    }

    public static final boolean isBit3Set(int flags) {
        return (flags & 8) != 0;
    }
}

/*
 * For each position but the last, tries every smaller positive value and adds the number of ways
 * the later positions can reach the same total, minus the ways that use a part over limit.
 * binomial gives each of these counts.
 */
package com.alipay.deviceid.module.support;

public final class Combinatorics {
    private Combinatorics() {
    }

    /**
     * Computes C(n,k) by multiplying n downward past the larger of k and n-k while dividing by 1,
     * 2, … in step. For n=5, k=2 this gives 5/1=5, then 20/2=10.
     */
    private static int binomial(int n, int k) {
        int m;
        if (n - k > k) {
            m = k;
            k = n - k;
        } else {
            m = n - k;
        }

        int r;
        int d = 1;
        for(r = 1; n > k; --n) {
            r *= n;
            if (d <= m) {
                r /= d;
                ++d;
            }
        }

        while(d <= m) {
            r /= d;
            ++d;
        }

        return r;
    }

    /**
     * Entries must be at least 1, and fewer than two entries give 0. For {2,1} with limit 5: value
     * 1 leaves rest 2 for one slot, C(1,0)=1, so the result is 1.
     */
    public static int countSequences(int[] constraints, int limit, boolean repeated) {
        int n = 0;

        for(int c : constraints) {
            n += c;
        }

        int length = constraints.length;
        int result = 0;
        int flags = 0;

        for(int s = 0; s < length - 1; ++s) {
            int mask = 1 << s;
            flags |= mask;
            int value = 1;

            while(value < constraints[s]) {
                int rest = n - value;
                int count = length - s;//要填入的位置数量
                int m = binomial(rest - 1, count - 2);
                if (repeated && flags == 0 && rest - (count - 1) >= count - 1) {
                    m -= binomial(rest - count, count - 2);
                }

                if (count - 1 > 1) {
                    int sum = 0;

                    for(int j = rest - (count - 2); j > limit; --j) {
                        sum += binomial(rest - j - 1, count - 3);
                    }

                    m -= sum * (length - 1 - s);
                } else if (rest > limit) {
                    --m;
                }

                result += m;//方案数
                ++value;
                flags &= ~mask;
            }

            n -= value;
        }

        return result;
    }
}

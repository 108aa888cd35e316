/*
 * Computes a recommended timeout in milliseconds from a long and three flags; the nested helper
 * fills omitted flags with false before delegating.
 */
package com.alipay.deviceid.module.support;

public interface RecommendedTimeoutCalculator{long calculateRecommendedTimeoutMillis(long j,boolean n,boolean n1,boolean n2);

					 // Applies the default values of the omitted arguments selected by the mask
														 public final static class TimeoutCalculatorDefaults {static public long calculateRecommendedTimeoutMillis(RecommendedTimeoutCalculator r,long j,boolean n,boolean n1,boolean n2,int mask,Object thiz){ if(thiz!=null){
						// A non-null thiz marks a super call with default arguments, which this
						// helper rejects.
						throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: calculateRecommendedTimeoutMillis");
													 } if((mask & 0b10)!=0){
						// Bit 1 maps to n, bit 2 to n1 and bit 3 to n2; j has no default. Example:
						// mask 0b0110 sets n and n1 to false and keeps the passed n2.
						n =false;
													 } if((mask & 0b100)!=0){
						n1 =false;
													 } if((mask & 0b1000)!=0){
						n2 =false;
													 }
													 return r.calculateRecommendedTimeoutMillis(j , n , n1 , n2); } }
}

/*
 * Declares fling calculations: displacement and velocity at a time, velocity between two
 * positions, duration for a velocity, and friction.
 */
package com.alipay.deviceid.module.support;

public interface FlingPhysics {

    float getDisplacement(long start, float value, float velocity);

    float getVelocity(long playTimeMillis, float value, float velocity);

    float getVelocityAt(float initPosition, float targetPosition);

    long getDurationFor(float velocity, float target);

    float getFriction();
}

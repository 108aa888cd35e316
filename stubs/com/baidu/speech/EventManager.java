/*
 * Stand-in for the Baidu speech SDK's EventManager (not served by any registry): commands go in by
 * name ("asr.start", "asr.stop", "asr.cancel"), events come back to the registered listeners.
 */
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}

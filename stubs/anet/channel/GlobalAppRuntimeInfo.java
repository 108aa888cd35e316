/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, built on the Umeng common SDK that is a stand-in
 * here too; its push server and the phone makers' channels can't be had): the push channel's process name.
 */
package anet.channel;

public final class GlobalAppRuntimeInfo {
    public static volatile String currentProcess;

    private GlobalAppRuntimeInfo() {
    }

    public static void setCurrentProcess(String processName) {
        currentProcess = processName;
    }
}

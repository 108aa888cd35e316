/*
 * Runs a weakly held Runnable on the main thread whenever a MSG_LOOP message arrives, and drops
 * messages once that Runnable has been collected.
 */
package valnetor.android.widget.loopbanner

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class LoopBannerHandler(player: Runnable) : Handler(Looper.getMainLooper()) {
  private val playerRef: Reference<Runnable> = WeakReference(player)

  override fun handleMessage(msg: Message) {
    val player = playerRef.get() ?: return
    if (msg.what == MSG_LOOP) {
      player.run()
    }
  }

  companion object {
    const val MSG_LOOP = 529
  }
}

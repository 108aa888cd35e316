/*
 * Lists each activity that can handle any of the given intents, one row per component, and reports
 * taps through onActionClick. Construction launches a coroutine that resolves the intents off the
 * main thread, stores the result in items and notifies the RecyclerView. Until that finishes, the
 * list is empty. A tap passes a copy of the intent pinned to that component, plus whether it is an
 * image or video capture.
 */
package valnetor.android.webcontainer.utils

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.webcontainer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class IntentListAdapter(
    intents: Array<Intent>,
    packageManager: PackageManager,
    private val onActionClick: (Intent, Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * sort records the order in which candidates were found, so sorting restores that order after
     * the hash set. Label and icon are kept as lambdas so that loading them is deferred.
     */
    data class IntentInfo(
        val sort: Int,
        val intent: Intent,
        val label: () -> CharSequence,
        val icon: () -> Drawable,
    ) : Comparable<IntentInfo> {
        override fun compareTo(other: IntentInfo): Int {
            return sort.compareTo(other.sort)
        }

        /**
         * Equality and hash use only the component, so an activity reached through two intents
         * counts once. HashSet.add keeps the first entry, which has the lower sort value.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                other !is IntentInfo -> false
                this === other -> true
                else -> intent.component == other.intent.component
            }
        }

        override fun hashCode(): Int {
            return intent.component?.hashCode() ?: 0
        }

        val isCaptureIntent: Boolean
            get() = when (intent.action) {
                MediaStore.ACTION_IMAGE_CAPTURE,
                MediaStore.ACTION_VIDEO_CAPTURE -> true
                else -> false
            }
    }

    private class IntentViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            LAYOUT,
            parent,
            false
        )
    ) {
        companion object {
            private val LAYOUT = R.layout.webcontainer_core_dialog_file_chooser_item_action
        }

        /**
         * The !! makes a layout without iv_icon or tv_name fail as soon as the holder is created.
         */
        val iconView: ImageView = itemView.findViewById(R.id.iv_icon)!!
        val titleView: TextView = itemView.findViewById(R.id.tv_name)!!
    }

    private var items = emptyList<IntentInfo>()

    private fun ActivityInfo?.toComponentName(): ComponentName? {
        // If the activity info, package name or activity name is null, the result is null and that
        // candidate is skipped.
        return ComponentName(this?.packageName ?: return null, this.name ?: return null)
    }

    init {
        GlobalScope.launch(Dispatchers.Main) {
            // Resolve every intent to the activities that handle it, keeping the resolution order
            items = withContext(Dispatchers.Default) {
                val set = hashSetOf<IntentInfo>()
                // i increases for every resolved activity, duplicates included, so only the order
                // of sort values matters. Example: intents A and B both resolve to camera X. X
                // keeps sort 0 from A, and B's copy with sort 1 is dropped.
                var i = 0
                intents.forEach { intent ->
                    packageManager.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY,
                    )?.forEach { info ->
                        val name = info.activityInfo.toComponentName() ?: return@forEach
                        val newIntent = Intent(intent)
                        newIntent.component = name
                        set.add(
                            IntentInfo(
                                i++,
                                newIntent,
                                { info.loadLabel(packageManager) },
                                { info.loadIcon(packageManager) },
                            )
                        )
                    }
                }
                set.sorted()
            }
            // items was empty until this assignment, so the whole list is reported as inserted.
            notifyItemRangeInserted(0, items.size)
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = (holder as? IntentViewHolder) ?: return
        val item = items[position]
        // Icon and label are loaded here, on the main thread, every time the row is bound.
        itemHolder.iconView.setImageDrawable(item.icon.invoke())
        itemHolder.titleView.text = item.label.invoke()
        itemHolder.itemView.setOnClickListener { view ->
            onItemClick(item, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IntentViewHolder(parent)
    }

    private fun onItemClick(info: IntentInfo, view: View) {
        onActionClick(info.intent, info.isCaptureIntent)
    }
}

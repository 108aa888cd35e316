/*
 * Binds a chat-item layout whose ConstraintLayout in slot 1 embeds three other layouts, and keeps
 * those child bindings in step with itself. Views are mapped into an 8-slot array and passed,
 * together with the three child bindings, to ItemAirobotTextInfoBinding. Invalidation,
 * pending-binding checks, the lifecycle owner and executeBindings are each passed on to the three
 * children. onFieldChange sets one dirty bit per child whenever that child reports a full change.
 * The class has no variables of its own, so executeBindings only clears the flags and flushes the
 * children.
 */
package com.bratetra.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bratetra.ui.BR;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import com.bratetra.ui.R;

public class AirobotChatBinding extends ItemAirobotTextInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 matches the array size passed to mapBindings. setIncludes at index 1 marks the view in
        // slot 1 as the host of the three included layouts, whose bindings land in slots 2, 3 and
        // 4 in the listed order, e.g. item_airobot_text_info_evaluate in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"item_airobot_link_content", "item_airobot_chat_content_list_submodule", "item_airobot_text_info_evaluate"},
            new int[] {2, 3, 4},
            new int[] {R.layout.item_airobot_link_content, R.layout.item_airobot_chat_content_list_submodule,
            R.layout.item_airobot_text_info_evaluate});
        // Plain ids take slots 5 to 7, after the included bindings, so all slots from 0 to 7 are
        // used.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_info, 5);
        sViewsWithIds.put(R.id.view_place, 6);
        sViewsWithIds.put(R.id.rl_text_list, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    // Methods
    public AirobotChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AirobotChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields give ids 0, 1 and 2, the same ids that onFieldChange switches on. The
        // three child bindings come first, taken from slots 3, 4 and 2.
        super(bindingComponent, root, 3
            , (com.bratetra.ui.databinding.ChatContentListSubmoduleBinding) bindings[3]
            , (com.bratetra.ui.databinding.ItemAirobotTextInfoEvaluateBinding) bindings[4]
            , (com.bratetra.ui.databinding.ItemAirobotLinkContentBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // includeFirst, includeSecond and includeLinkContent are inherited fields that the super
        // call has just set, so these links must follow it. Linking marks each child as contained
        // in this binding.
        setContainedBinding(this.includeFirst);
        setContainedBinding(this.includeSecond);
        setContainedBinding(this.includeLinkContent);
        // Slot 0 is the outer LinearLayout root and slot 1 the ConstraintLayout that hosts the
        // includes; they are kept privately here only so their tags can be cleared.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit above the three per-child bits; on its own it is enough to make
                // hasPendingBindings return true.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full refresh also reaches the views inside the
        // included layouts.
        includeLinkContent.invalidateAll();
        includeFirst.invalidateAll();
        includeSecond.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding first and then each child in turn, stopping at the first one that
        // still has work.
        if (includeLinkContent.hasPendingBindings()) {
            return true;
        }
        if (includeFirst.hasPendingBindings()) {
            return true;
        }
        if (includeSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to every child so that all three follow the parent's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeLinkContent.setLifecycleOwner(lifecycleOwner);
        includeFirst.setLifecycleOwner(lifecycleOwner);
        includeSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 select the evaluate, chat list and link content children; any other id is
        // ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTextInfoEvaluate((com.bratetra.ui.databinding.ItemAirobotTextInfoEvaluateBinding) object, fieldId);
            case 1 :
                return onChangeChatListSubmodule((com.bratetra.ui.databinding.ChatContentListSubmoduleBinding) object, fieldId);
            case 2 :
                return onChangeLinkContent((com.bratetra.ui.databinding.ItemAirobotLinkContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextInfoEvaluate(ItemAirobotTextInfoEvaluateBinding ItemAirobotTextInfoEvaluate, int fieldId) {
        // Only fieldId BR._all sets the bit; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the evaluate handler, but for the chat list child: only BR._all is honoured,
     * and it sets bit 0x2.
     */
    private boolean onChangeChatListSubmodule(ChatContentListSubmoduleBinding ChatListSubmodule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the link content child, BR._all sets bit 0x4; any other field id leaves the flags
     * unchanged.
     */
    private boolean onChangeLinkContent(ItemAirobotLinkContentBinding LinkContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change reported while they bind
            // sets a fresh bit that remains for the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now instead of waiting for that
        // child's own scheduled pass.
        executeBindingsOn(includeLinkContent);
        executeBindingsOn(includeFirst);
        executeBindingsOn(includeSecond);
    }
    // dirty flag: bits 0-2 mark changed included bindings, bit 3 a full invalidation
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

package com.alipay.deviceid.module.support

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction

/**
 * Runs the [KeyboardActions] handler for an ime action, or the default behavior when none is set.
 */
internal class KeyboardActionsHandler : KeyboardActionScope {
    /**
     * Both must be assigned before runImeAction runs, or lateinit access throws.
     */
    lateinit var keyboardActions: KeyboardActions
    lateinit var focusManager: FocusManager

    /**
     * The default behaviors, triggered by [runImeAction], when ime action callback is not provided
     */
    override fun defaultKeyboardAction(imeAction: ImeAction) {
        when {
            // Only d and f have a default, each moving focus in one direction; every other action
            // does nothing.
            imeAction == ImeAction.Next -> {
                focusManager.moveFocus(FocusDirection.Next)
            }

            imeAction == ImeAction.Previous -> {
                focusManager.moveFocus(FocusDirection.Previous)
            }

            imeAction == ImeAction.Done ||
                    imeAction == ImeAction.Go ||
                    imeAction == ImeAction.Search ||
                    imeAction == ImeAction.Send ||
                    imeAction == ImeAction.Default ||
                    imeAction == ImeAction.None -> {
                // No default behavior for the remaining actions
            }
            else -> {
            }
        }
    }

    /**
     * Runs either provided handler for [KeyboardActions] or default action depending on [imeAction]
     */
    fun runImeAction(imeAction: ImeAction) {
        // a and e have no handler slot and always use the default; an unlisted action throws.
        val action: (KeyboardActionScope.() -> Unit)? = when {
            imeAction == ImeAction.Done -> keyboardActions.onDone
            imeAction == ImeAction.Go -> keyboardActions.onGo
            imeAction == ImeAction.Next -> keyboardActions.onNext
            imeAction == ImeAction.Previous -> keyboardActions.onPrevious
            imeAction == ImeAction.Search -> keyboardActions.onSearch
            imeAction == ImeAction.Send -> keyboardActions.onSend
            imeAction == ImeAction.Default -> null
            imeAction == ImeAction.None -> null
            else -> error("invalid ImeAction")
        }

        // A provided handler replaces the default entirely, so the default runs only when none is
        // set.
        if (action != null) {
            action.invoke(this)
        } else {
            defaultKeyboardAction(imeAction)
        }
    }
}

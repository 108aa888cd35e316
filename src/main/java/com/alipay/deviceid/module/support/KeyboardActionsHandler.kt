package com.alipay.deviceid.module.support

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.text.input.ImeAction

/**
 * Runs the [KeyboardActions] handler for an ime action, or the default behavior when none is set.
 */
internal class KeyboardActionsHandler : ImeActionScope {
    /**
     * Both must be assigned before runImeAction runs, or lateinit access throws.
     */
    lateinit var keyboardActions: KeyboardActions
    lateinit var focusManager: FocusNavigator

    /**
     * The default behaviors, triggered by [runImeAction], when ime action callback is not provided
     */
    override fun performDefaultImeAction(imeAction: ImeAction) {
        when {
            // Only d and f have a default, each moving focus in one direction; every other action
            // does nothing.
            imeAction == ImeAction.d -> {
                focusManager.moveFocus(FocusDirection.e())
            }

            imeAction == ImeAction.f -> {
                focusManager.moveFocus(FocusDirection.h())
            }

            imeAction == ImeAction.b ||
                    imeAction == ImeAction.c ||
                    imeAction == ImeAction.g ||
                    imeAction == ImeAction.h ||
                    imeAction == ImeAction.a ||
                    imeAction == ImeAction.e -> {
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
        val action: BlockFunction<ImeActionScope, Unit>? = when {
            imeAction == ImeAction.b -> keyboardActions.b()
            imeAction == ImeAction.c -> keyboardActions.c()
            imeAction == ImeAction.d -> keyboardActions.d()
            imeAction == ImeAction.f -> keyboardActions.e()
            imeAction == ImeAction.g -> keyboardActions.f()
            imeAction == ImeAction.h -> keyboardActions.g()
            imeAction == ImeAction.a -> null
            imeAction == ImeAction.e -> null
            else -> error("invalid ImeAction")
        }

        // A provided handler replaces the default entirely, so the default runs only when none is
        // set.
        if (action != null) {
            action.h(this)
        } else {
            performDefaultImeAction(imeAction)
        }
    }
}

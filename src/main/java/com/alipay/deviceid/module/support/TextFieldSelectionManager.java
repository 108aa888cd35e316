/*
 * Thin subclass that passes text, a long range, a layout result, an offset mapping and an undo
 * manager to its superclass. The masked constructor fills in defaults for omitted arguments before
 * delegating.
 */
package com.alipay.deviceid.module.support;

public final class TextFieldSelectionManager extends androidx.compose.foundation.text.selection.b<TextFieldSelectionManager> {

    private TextFieldSelectionManager(androidx.compose.ui.text.a_2 value, long selectionBackgroundColor, TextLayoutResult textLayoutResult, androidx.compose.ui.text.input.j offsetMapping, UndoManager undoManager) {
        super(value, selectionBackgroundColor, textLayoutResult, offsetMapping, undoManager, null);
    }

    public TextFieldSelectionManager(androidx.compose.ui.text.a_2 text, long selectionRange, TextLayoutResult textLayoutResult, androidx.compose.ui.text.input.j offsetMapping, UndoManager undoManager, int mask, DefaultConstructorMarker marker) {
        // Mask bits pick defaults: 4 makes the layout result null, 8 uses the companion's default
        // offset mapping, and 16 creates a new UndoManager. For example, mask 12 gives a null
        // layout and the default mapping but keeps the given undo manager.
        this(text, selectionRange, (mask & 4) != 0 ? null : textLayoutResult, (mask & 8) != 0 ? androidx.compose.ui.text.input.j.Companion.a() : offsetMapping, (mask & 16) != 0 ? new UndoManager() : undoManager, (DefaultConstructorMarker) null);
    }

    public TextFieldSelectionManager(androidx.compose.ui.text.a_2 text, long selectionRange, TextLayoutResult textLayoutResult, androidx.compose.ui.text.input.j offsetMapping, UndoManager undoManager, DefaultConstructorMarker marker) {
        // The marker is ignored.
        this(text, selectionRange, textLayoutResult, offsetMapping, undoManager);
    }
}

package valnetor.android.util.defaultinterface;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

/**
 * Lets an implementer override just one of the three text callbacks. The other two then do
 * nothing.
 */
public interface TextWatcherListener extends TextWatcher{
	/**
	 * This method is called to notify you that, somewhere within
	 * <code>s</code>, the text has been changed.
	 * It is legitimate to make further changes to <code>s</code> from
	 * this callback, but be careful not to get yourself into an infinite
	 * loop, because any changes you make will cause this method to be
	 * called again recursively.
	 */
	@Override
	default void afterTextChanged(@NonNull Editable s){
		// The default leaves s untouched. Any override that edits s here is called again, so it
		// needs a stop condition.
		TextWatcherDefaults.dispatchAfterTextChanged(this, s);
	}

	/**
	 * This method is called to notify you that, within <code>s</code>,
	 * the <code>count</code> characters beginning at <code>start</code>
	 * are about to be replaced by new text with length <code>after</code>.
	 * It is an error to attempt to make changes to <code>s</code> from
	 * this callback.
	 */
	@Override
	default void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after){
		// count is the old length being replaced and after is the new length. For example, typing
		// one character at the end of "ab" gives start=2, count=0, after=1.
		TextWatcherDefaults.dispatchBeforeTextChanged(this, s, start, count, after);
	}

	/**
	 * This method is called to notify you that, within <code>s</code>,
	 * the <code>count</code> characters beginning at <code>start</code>
	 * have just replaced old text that had length <code>before</code>.
	 * It is an error to attempt to make changes to <code>s</code> from
	 * this callback.
	 */
	@Override
	default void onTextChanged(@NonNull CharSequence s, int start, int before, int count){
		// before is the replaced length and count is the inserted length. Pasting "xyz" over one
		// selected character gives before=1, count=3.
		TextWatcherDefaults.dispatchTextChanged(this, s, start, before, count);
	}
}

/*
 * Empty bodies behind TextWatcherListener's three default methods. None of them reads or changes
 * the text, so an implementer can override just one callback.
 */
package valnetor.android.util.defaultinterface;

import android.text.Editable;

public final class TextWatcherDefaults{
	public static void dispatchAfterTextChanged(TextWatcherListener self,Editable s){
	}
	public static void dispatchBeforeTextChanged(TextWatcherListener self,CharSequence s,int start,int count,int after){
	}
	/**
	 * The start, before and count ranges are ignored.
	 */
	public static void dispatchTextChanged(TextWatcherListener self,CharSequence s,int start,int before,int count){
	}
}

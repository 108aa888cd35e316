/*
 * Wraps a layout whose root is a single TextView, and the same instance fills both getRoot and
 * textView. inflate builds the layout detached, optionally adds it to parent, then binds. bind
 * does no id lookups, only a null check and a cast, so a root of another type fails with
 * ClassCastException.
 */
package com.alipay.deviceid.module.support;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.serviceconverge.R;

import java.util.Objects;

public final class TextItemBinding implements ViewBinding{@NonNull() private final TextView rootView;

@NonNull() public final TextView textView;

private TextItemBinding(@NonNull() TextView rootView,@NonNull() TextView textView) {
							 this.rootView = rootView;

							 this.textView = textView;
							 }

	@Override() @NonNull() public TextView getRoot(){return rootView;
}

/**
 * The result is detached; the caller attaches getRoot() where needed.
 */
@NonNull() public static TextItemBinding inflate(@NonNull() LayoutInflater inflater){return inflate(inflater, null, false);
}

@NonNull() public static TextItemBinding inflate(@NonNull() LayoutInflater inflater,@Nullable() ViewGroup parent,boolean attachToParent) {
							 // attachToRoot is false, so parent only supplies layout parameters.
							 View root = inflater.inflate(R.layout.lib_sc_style_n00_item, parent, false);
							 // parent must be non-null when attachToParent is true, or addView
							 // throws a NullPointerException.
							 if(attachToParent){
							 parent.addView(root);
							 }
							 return bind(root);
							 }

	// The root view is itself the item's text view
	@NonNull() public static TextItemBinding bind(@NonNull() View rootView) { Objects.requireNonNull(rootView , "rootView"); TextView textView = (TextView) rootView; return new TextItemBinding(textView, textView); }
}

/*
 * Binds a page layout whose LinearLayout root holds an included content section and a title view.
 * The content child is not kept as a plain view: it is wrapped in its own nested binding, so
 * callers reach its inner views through content. inflate optionally attaches the root to a parent
 * and then delegates to bind.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleF01ContentBinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.serviceconverge.R;

import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView;

public final class ContentPageBinding implements ViewBinding
{
	@NonNull

	public final LibScStyleF01ContentBinding content;
	@NonNull

	public final StyleTitleView titleView;
	@NonNull
	private final LinearLayout rootView;

	private ContentPageBinding(@NonNull LinearLayout rootView, @NonNull LibScStyleF01ContentBinding content, @NonNull StyleTitleView titleView)
	{
		this.rootView = rootView;
		this.content = content;
		this.titleView = titleView;
	}

	@Override
	public @NonNull LinearLayout getRoot()
	{
		return rootView;
	}

	public static @NonNull ContentPageBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	public static @NonNull ContentPageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent)
	{
		// The layout is inflated unattached, with parent used only for layout parameters.
		// attachToParent true requires a non-null parent.
		View root2 = inflater.inflate(R.layout.lib_sc_style_f01, parent, false);
		if (attachToParent)
		{
			parent.addView(root2);
		}
		return bind(root2);
	}

	public static @NonNull ContentPageBinding bind(@NonNull View rootView)
	{
		int id;

		id = R.id.content;
		View contentView = ViewBindings.findChildViewById(rootView, id);
		if (contentView != null)
		{
			// The nested binding is built as soon as the content view is found, before the title
			// view is looked up.
			LibScStyleF01ContentBinding content = LibScStyleF01ContentBinding.bind(contentView);

			id = R.id.stv;
			StyleTitleView titleView = (StyleTitleView) ViewBindings.findChildViewById(rootView, id);
			if (titleView != null)
			{
				return new ContentPageBinding((LinearLayout) rootView, content, titleView);
			}
		}

		// Reached when either lookup returns null. id still holds the id of the child that was
		// missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

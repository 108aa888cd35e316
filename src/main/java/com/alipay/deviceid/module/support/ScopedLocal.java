/*
 * Abstract base for a composition-scoped value. It keeps a ValueHolder4, built once from the
 * factory given at construction, and leaves provide to subclasses. getCurrent passes this instance
 * to the given composer's N and returns the result.
 */
package com.alipay.deviceid.module.support;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ReadOnlyComposable;
import androidx.compose.runtime.Stable;

import kotlin.jvm.JvmName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Stable
public abstract class ScopedLocal<T>
{
	@NotNull
	private final ValueHolder4<T> provider;

	private ScopedLocal(Function0<? extends T> factory)
	{
		provider = new ValueHolder4<>(factory);
	}

	@Composable
	@NotNull
	public abstract ProvidedValue<T> provide(T value, @Nullable androidx.compose.runtime.h composer, int $changed);

	@Composable
	@ReadOnlyComposable
	@JvmName(name = "getCurrent")
	public final T getCurrent(@Nullable androidx.compose.runtime.h composer, int $changed)
	{
		return composer.N(this);
	}

	public static void initialize()
	{

	}

	public static void release()
	{

	}

	@NotNull
	public final ValueHolder4<T> getProvider()
	{
		return provider;
	}

	/**
	 * This is the only constructor visible outside the class. The marker argument is ignored, and
	 * factory goes to the private constructor.
	 */
	public ScopedLocal(Function0 factory, DefaultConstructorMarker marker)
	{
		this(factory);
	}
}

package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;

import androidx.annotation.IntRange;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Getters are nullable, so callers must handle a missing list, map, pager, selection or config.
 */
public interface ItemListController {

    void setOnChangeListener(@NotNull ChangeListener listener);

    /**
     * Counterpart of selectItem. Both take a non-null ServiceType.
     */
    void deselectItem(@NotNull ServiceType item);

    void removeItem(@NotNull ServiceType item);

    void addItem(@NotNull ServiceType item);

    @NotNull
    LayoutInflater getInflater();

    void addFilter(@NotNull ServiceBean2 filter);

    void addTag(@NotNull CardItem tag);

    void addGroup(@NotNull NewsData group);

    void selectItem(@NotNull ServiceType item);

    void setKey(@NotNull GroupKey key);

    void setConfig(@NotNull ElectronicCertificate config);

    @Nullable
    ElectronicCertificate getConfig();

    @Nullable
    List<CardItem> getCards();

    @Nullable
    List<ActionItem> getActions();

    @Nullable
    Map<GroupKey, List<NewsData>> getGroupedItems();

    @Nullable
    List<NewsData> getItems();

    @Nullable
    List<ServiceBean2> getFilters();

    /**
     * Depth is declared never negative, with zero the lowest allowed value.
     */
    @IntRange(from = 0L)
    int getDepth();

    @Nullable
    PagerState getPager();

    @Nullable
    ScrollableInfo getSelection();

    void setSelectionListener(@NotNull ElectronicCertificate.Item listener);

    void setListener(@NotNull ScrollableInfo.ScrollableItem listener);

    void setOnScrollListener(@NotNull WeatherData listener);

    @Nullable
    List<Integer> getIds();

    void addAction(@NotNull ActionItem action);
}

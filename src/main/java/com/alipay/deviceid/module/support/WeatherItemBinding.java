/*
 * View binding for a weather list item. inflate builds the layout and hands its root to bind,
 * which finds twenty child views by id and stores them in final fields alongside the root. bind is
 * the only caller of the constructor. A view missing from the tree stops binding with a
 * NullPointerException that names the resource id, so the layout and this class must keep the same
 * ids and view types.
 */
package com.alipay.deviceid.module.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import valnetor.android.search.R;
import valnetor.android.search.view.WdNumBersBoldTextView;
import valnetor.android.search.view.WdNumBersTextView;

public final class WeatherItemBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Root of the item, held privately and exposed through getRoot; bind casts its argument to
   * ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final, is set once by the constructor, and is non-null when built
   * through bind.
   */
  @NonNull
  public final ConstraintLayout clNextTwoWeather;

  @NonNull
  public final ConstraintLayout clNextWeather;

  @NonNull
  public final AppCompatImageView ivNextWeatherIcon;

  @NonNull
  public final AppCompatImageView ivNextWeatherTwoIcon;

  @NonNull
  public final AppCompatImageView ivWeather;

  @NonNull
  public final LinearLayout llNextTwoWeather;

  @NonNull
  public final LinearLayout llNextWeather;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final LinearLayout llWeatherStatus;

  @NonNull
  public final TextView tvCity;

  /**
   * Typed as the custom number text views, so the layout must use these classes at these ids.
   */
  @NonNull
  public final WdNumBersBoldTextView tvCurrentTemperature;

  @NonNull
  public final TextView tvCurrentWeather;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final WdNumBersTextView tvDayTemperature;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final WdNumBersTextView tvNextHour;

  @NonNull
  public final WdNumBersTextView tvNextTemperature;

  @NonNull
  public final WdNumBersTextView tvNextTwoHour;

  @NonNull
  public final WdNumBersTextView tvNextTwoTemperature;

  /**
   * Declared as plain View, so any view class at this id is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Does no checking of its own, because bind has already rejected null views before calling it.
   */
  private WeatherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNextTwoWeather, @NonNull ConstraintLayout clNextWeather,
      @NonNull AppCompatImageView ivNextWeatherIcon,
      @NonNull AppCompatImageView ivNextWeatherTwoIcon, @NonNull AppCompatImageView ivWeather,
      @NonNull LinearLayout llNextTwoWeather, @NonNull LinearLayout llNextWeather,
      @NonNull LinearLayout llView, @NonNull LinearLayout llWeatherStatus,
      @NonNull TextView tvCity, @NonNull WdNumBersBoldTextView tvCurrentTemperature,
      @NonNull TextView tvCurrentWeather, @NonNull TextView tvDate,
      @NonNull WdNumBersTextView tvDayTemperature, @NonNull TextView tvFrom,
      @NonNull WdNumBersTextView tvNextHour, @NonNull WdNumBersTextView tvNextTemperature,
      @NonNull WdNumBersTextView tvNextTwoHour, @NonNull WdNumBersTextView tvNextTwoTemperature,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clNextTwoWeather = clNextTwoWeather;
    this.clNextWeather = clNextWeather;
    this.ivNextWeatherIcon = ivNextWeatherIcon;
    this.ivNextWeatherTwoIcon = ivNextWeatherTwoIcon;
    this.ivWeather = ivWeather;
    this.llNextTwoWeather = llNextTwoWeather;
    this.llNextWeather = llNextWeather;
    this.llView = llView;
    this.llWeatherStatus = llWeatherStatus;
    this.tvCity = tvCity;
    this.tvCurrentTemperature = tvCurrentTemperature;
    this.tvCurrentWeather = tvCurrentWeather;
    this.tvDate = tvDate;
    this.tvDayTemperature = tvDayTemperature;
    this.tvFrom = tvFrom;
    this.tvNextHour = tvNextHour;
    this.tvNextTemperature = tvNextTemperature;
    this.tvNextTwoHour = tvNextTwoHour;
    this.tvNextTwoTemperature = tvNextTwoTemperature;
    this.viewLine = viewLine;
  }

  /**
   * Returns the ConstraintLayout that was passed into bind, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout params are not generated
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root rather than the parent; addView then
    // attaches the item when asked.
    View root = inflater.inflate(R.layout.search_item_weather, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, skipping
    // construction.
    missingId: {
      id = R.id.cl_next_two_weather;
      // findViewById searches rootView and all its descendants, so these ids may sit at any depth
      // in the tree.
      ConstraintLayout clNextTwoWeather = rootView.findViewById(id);
      if (clNextTwoWeather == null) {
        break missingId;
      }

      id = R.id.cl_next_weather;
      ConstraintLayout clNextWeather = rootView.findViewById(id);
      if (clNextWeather == null) {
        break missingId;
      }

      id = R.id.iv_next_weather_icon;
      AppCompatImageView ivNextWeatherIcon = rootView.findViewById(id);
      if (ivNextWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_next_weather_two_icon;
      AppCompatImageView ivNextWeatherTwoIcon = rootView.findViewById(id);
      if (ivNextWeatherTwoIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      AppCompatImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ll_next_two_weather;
      LinearLayout llNextTwoWeather = rootView.findViewById(id);
      if (llNextTwoWeather == null) {
        break missingId;
      }

      id = R.id.ll_next_weather;
      LinearLayout llNextWeather = rootView.findViewById(id);
      if (llNextWeather == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = rootView.findViewById(id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.ll_weather_status;
      LinearLayout llWeatherStatus = rootView.findViewById(id);
      if (llWeatherStatus == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_current_temperature;
      // The generic findViewById result is cast on assignment, so a view of another class at this
      // id throws ClassCastException instead of breaking.
      WdNumBersBoldTextView tvCurrentTemperature = rootView.findViewById(id);
      if (tvCurrentTemperature == null) {
        break missingId;
      }

      id = R.id.tv_current_weather;
      TextView tvCurrentWeather = rootView.findViewById(id);
      if (tvCurrentWeather == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_temperature;
      WdNumBersTextView tvDayTemperature = rootView.findViewById(id);
      if (tvDayTemperature == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_next_hour;
      WdNumBersTextView tvNextHour = rootView.findViewById(id);
      if (tvNextHour == null) {
        break missingId;
      }

      id = R.id.tv_next_temperature;
      WdNumBersTextView tvNextTemperature = rootView.findViewById(id);
      if (tvNextTemperature == null) {
        break missingId;
      }

      id = R.id.tv_next_two_hour;
      WdNumBersTextView tvNextTwoHour = rootView.findViewById(id);
      if (tvNextTwoHour == null) {
        break missingId;
      }

      id = R.id.tv_next_two_temperature;
      WdNumBersTextView tvNextTwoTemperature = rootView.findViewById(id);
      if (tvNextTwoTemperature == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root class throws ClassCastException
      // here even though every child was found.
      return new WeatherItemBinding((ConstraintLayout) rootView, clNextTwoWeather, clNextWeather,
          ivNextWeatherIcon, ivNextWeatherTwoIcon, ivWeather, llNextTwoWeather, llNextWeather,
          llView, llWeatherStatus, tvCity, tvCurrentTemperature, tvCurrentWeather, tvDate,
          tvDayTemperature, tvFrom, tvNextHour, tvNextTemperature, tvNextTwoHour,
          tvNextTwoTemperature, viewLine);
    }
    // Reached only through a break, when id holds the lookup that failed; getResourceName turns it
    // into the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_date is absent, the first twelve lookups succeed and the message
    // ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

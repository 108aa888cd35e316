/*
 * Feeds a RecyclerView with news articles and picks one of three row layouts from how many preview
 * images each article has. getItemViewType chooses the type, onCreateViewHolder inflates the
 * matching data-binding layout and stores the parent's Context, and onBindViewHolder fills in the
 * title, subtitle and images and sets a click handler. Clicks go through NewsServiceProvider with
 * a NewsArticleData snapshot that is built at bind time from the current channel. The context
 * field is written only in onCreateViewHolder and is read while binding, so binding relies on
 * RecyclerView creating a holder before it binds one.
 */
package com.lanrelio.libs.android.news.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.alipay.deviceid.module.support.DimensionUtilsKt;
import com.alipay.deviceid.module.support.TagSpan;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanrelio.libs.android.news.NewsServiceProvider;
import com.lanrelio.libs.android.news.R;
import com.lanrelio.libs.android.news.databinding.NewsItemNewsOneBinding;
import com.lanrelio.libs.android.news.databinding.NewsItemThreeBinding;
import com.lanrelio.libs.android.news.databinding.NewsItemTwoBinding;
import com.lanrelio.libs.android.news.repository.bean.NewsArticle;

import java.util.ArrayList;
import java.util.List;

public class NewsArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    /**
     * Set from the parent view group on each onCreateViewHolder call. buildLabelSpan and the
     * corner-radius code read it, so it is null until the first holder is created.
     */
    private Context context;
    /**
     * Channel name copied into every NewsArticleData. updateData replaces it together with the
     * list.
     */
    private String channel;
    /**
     * Stored as passed in, not copied. getItemCount and every bind read it directly, so it must
     * not be null.
     */
    private List<NewsArticle> articles;

    public NewsArticleAdapter(@NonNull String channel) {
        this(channel, new ArrayList<>());
    }

    public NewsArticleAdapter(@NonNull String channel, List<NewsArticle> articles) {
        this.channel = channel;
        this.articles = articles;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Exactly one image maps to TYPE_ONE and exactly three map to TYPE_TWO. Any other count,
     * including zero, two or four, falls to TYPE_THREE, which shows no image.
     */
    @Override
    public int getItemViewType(int position) {
        NewsArticle article = articles.get(position);
        if (article.getPre_image().size() == 1) {
            return TYPE_ONE;
        } else if (article.getPre_image().size() == 3) {
            return TYPE_TWO;
        } else {
            return TYPE_THREE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsArticle article = articles.get(position);
        // Built once per bind and captured by the click lambda, so a click opens the data as it
        // was when the row was last bound.
        NewsServiceProvider.NewsArticleData articleData = convertArticle(article);

        if (holder instanceof NewsOneViewHolder) {
            NewsOneViewHolder oneViewHolder = (NewsOneViewHolder) holder;
            // The label span already ends with a space, so the title follows the tag after one
            // gap. With no label the title stands alone.
            oneViewHolder.binding.mediumBoldTextView.setText(buildLabelSpan(article.getLabel_name())
                    .append(article.getTitle()));
            // Only the three-image row passes a hit count. The other rows pass 0, so no view count
            // appears.
            oneViewHolder.binding.textView.setText(buildSubtitle(article.getSource(), article.getRelease_date(), 0));

            // The 4 dp rounding runs after the center crop, so the image is first cropped to fill
            // the view and then rounded.
            RoundedCorners transformation = new RoundedCorners(DimensionUtilsKt.dpToPx(context, 4));
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), transformation);
            Glide.with(oneViewHolder.binding.imageView)
                    .load(article.getPre_image().get(0))
                    .apply(options)
                    .into(oneViewHolder.binding.imageView);

            oneViewHolder.itemView.setOnClickListener(v -> handleClickOne(article, articleData, v));
        } else if (holder instanceof NewsTwoViewHolder) {
            NewsTwoViewHolder twoViewHolder = (NewsTwoViewHolder) holder;
            twoViewHolder.binding.tvNewsTitle.setText(buildLabelSpan(article.getLabel_name())
                    .append(article.getTitle()));
            twoViewHolder.binding.tvNewsSource.setText(buildSubtitle(article.getSource(),
                    article.getRelease_date(), article.getTotal_hits()));
            RoundedCorners transformation = new RoundedCorners(DimensionUtilsKt.dpToPx(context, 4));
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), transformation);
            // The three loads use indices 0 to 2. These exist because getItemViewType sends only
            // articles with exactly three images to this holder.
            Glide.with(twoViewHolder.binding.ivNewsImageOne)
                    .load(article.getPre_image().get(0))
                    .apply(options)
                    .into(twoViewHolder.binding.ivNewsImageOne);
            Glide.with(twoViewHolder.binding.ivNewsImageTwo)
                    .load(article.getPre_image().get(1))
                    .apply(options)
                    .into(twoViewHolder.binding.ivNewsImageTwo);
            Glide.with(twoViewHolder.binding.ivNewsImageThree)
                    .load(article.getPre_image().get(2))
                    .apply(options)
                    .into(twoViewHolder.binding.ivNewsImageThree);

            twoViewHolder.itemView.setOnClickListener(v -> handleClickTwo(article, articleData, v));
        } else if (holder instanceof NewsThreeViewHolder) {
            // This layout shows text only; none of the article's images are loaded.
            NewsThreeViewHolder threeViewHolder = (NewsThreeViewHolder) holder;
            threeViewHolder.binding.tvNewsTitle.setText(buildLabelSpan(article.getLabel_name())
                    .append(article.getTitle()));
            threeViewHolder.binding.tvNewsSource.setText(buildSubtitle(article.getSource(),
                    article.getRelease_date(), 0));

            threeViewHolder.itemView.setOnClickListener(v -> handleClickThree(article, articleData, v));
        }
    }

    /**
     * Turns the bean into the service's data object. Null strings become empty strings and a null
     * image list becomes a new empty list, so the receiver gets no nulls in those fields. Returns
     * null only for a null article.
     */
    @Nullable
    private NewsServiceProvider.NewsArticleData convertArticle(@Nullable NewsArticle article) {
        if (article == null) {
            return null;
        }

        List<String> preImages = article.getPre_image();
        return new NewsServiceProvider.NewsArticleData(orEmpty(this.channel),
                orEmpty(article.getArticle_id()), orEmpty(article.getTitle()),
                orEmpty(article.getDetail_addr()), preImages == null ? new ArrayList<>() : preImages,
                orEmpty(article.getLabel_name()), orEmpty(article.getSummary()),
                article.isIs_link()
        );
    }

    /**
     * Joins the source, the release date cut to 10 characters, and a view count. After each of the
     * first two parts, two spaces are added once the builder holds anything. For example, source
     * "S", a null date and 5 hits give "S", two spaces, two more spaces, then the label text and
     * 5. With no source and no date, nothing comes before the count.
     */
    private StringBuilder buildSubtitle(String source, String releaseDate, int hits) {
        StringBuilder builder = new StringBuilder(TextUtils.isEmpty(source) ? "" : source);
        if (builder.length() > 0) {
            builder.append("  ");
        }
        builder.append(orEmpty(truncate(releaseDate)));

        if (builder.length() > 0) {
            builder.append("  ");
        }
        if (hits > 0) {
            builder.append("浏览量");
            builder.append(hits);
        }
        return builder;
    }

    /**
     * Returns the label wrapped in a styled TagSpan plus a trailing space. For a null or empty
     * label it returns an empty builder, so callers can always append the title.
     */
    private SpannableStringBuilder buildLabelSpan(String labelName) {
        if (TextUtils.isEmpty(labelName)) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(labelName);
        TagSpan span = new TagSpan(context);
        span.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.news_shape_bg_label));
        span.setHorizontalPadding(4f);
        span.setVerticalPadding(2f);
        span.setTextSize(DimensionUtilsKt.dpToPx(context, 12));
        span.setTextColor(Color.parseColor("#ff0078ff"));
        // The span covers only the label characters, and EXCLUSIVE_EXCLUSIVE keeps the appended
        // space and title outside it.
        spannableStringBuilder.setSpan(span, 0, labelName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" ");
        return spannableStringBuilder;
    }

    /**
     * Keeps the first 10 characters of longer text. Null, empty and short strings come back
     * unchanged, and callers pass the result through orEmpty to turn null into an empty string.
     */
    private String truncate(String text) {
        return (!TextUtils.isEmpty(text) && text.length() > 10) ? text.substring(0, 10) : text;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here because the binding helpers need a Context and only this callback receives
        // the parent view.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ONE) {
            NewsItemNewsOneBinding binding = DataBindingUtil.inflate(inflater, R.layout.news_item_news_one, parent, false);
            return new NewsOneViewHolder(binding);
        } else if (viewType == TYPE_TWO) {
            NewsItemTwoBinding binding = DataBindingUtil.inflate(inflater, R.layout.news_item_news_two, parent, false);
            return new NewsTwoViewHolder(binding);
        } else if (viewType == TYPE_THREE) {
            NewsItemThreeBinding binding = DataBindingUtil.inflate(inflater, R.layout.news_item_news_three, parent, false);
            return new NewsThreeViewHolder(binding);
        } else {
            // Reached only for a view type other than the three that getItemViewType returns.
            return null;
        }
    }

    /**
     * Replaces both the channel and the list, then redraws every row so existing holders are
     * rebound with the new data.
     */
    public void updateData(@NonNull String channel, List<NewsArticle> articles) {
        this.channel = channel;
        this.articles = articles;
        notifyDataSetChanged();
    }

    private static String orEmpty(@Nullable String value) {
        return (value == null) ? "" : value;
    }

    private static void enableClickOne(View view) {
        view.setClickable(true);
    }

    /**
     * Disables the row at once so taps during the delay are ignored. Opens the article only when
     * it has a detail address, and re-enables the row after 800 ms even when nothing was opened.
     */
    private static void handleClickOne(NewsArticle article, NewsServiceProvider.NewsArticleData articleData, View v) {
        v.setClickable(false);

        if (!TextUtils.isEmpty(article.getDetail_addr())) {
            NewsServiceProvider.get().openNewsArticle(articleData);
        }

        // 800ms 内防止重复点击
        v.postDelayed(() -> enableClickOne(v), 800L);
    }

    private static void enableClickTwo(View view) {
        view.setClickable(true);
    }

    /**
     * Same flow as handleClickOne, for the three-image row.
     */
    private static void handleClickTwo(NewsArticle article, NewsServiceProvider.NewsArticleData articleData, View v) {
        v.setClickable(false);

        if (!TextUtils.isEmpty(article.getDetail_addr())) {
            NewsServiceProvider.get().openNewsArticle(articleData);
        }

        v.postDelayed(() -> enableClickTwo(v), 800L);
    }

    private static void enableClickThree(View view) {
        view.setClickable(true);
    }

    /**
     * Same flow as handleClickOne, for the text-only row.
     */
    private static void handleClickThree(NewsArticle article, NewsServiceProvider.NewsArticleData articleData, View v) {
        v.setClickable(false);

        if (!TextUtils.isEmpty(article.getDetail_addr())) {
            NewsServiceProvider.get().openNewsArticle(articleData);
        }

        v.postDelayed(() -> enableClickThree(v), 800L);
    }

    /**
     * Keeps the inflated binding so binds reach the views without lookups.
     */
    static class NewsOneViewHolder extends RecyclerView.ViewHolder {
        private final NewsItemNewsOneBinding binding;

        public NewsOneViewHolder(NewsItemNewsOneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class NewsTwoViewHolder extends RecyclerView.ViewHolder {
        private final NewsItemTwoBinding binding;

        public NewsTwoViewHolder(NewsItemTwoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class NewsThreeViewHolder extends RecyclerView.ViewHolder {
        private final NewsItemThreeBinding binding;

        public NewsThreeViewHolder(NewsItemThreeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

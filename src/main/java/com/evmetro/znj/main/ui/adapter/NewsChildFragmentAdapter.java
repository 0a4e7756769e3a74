/*
 * Feeds a RecyclerView with an optional ad banner row followed by news article rows. When
 * mAdInfoList is non-empty it takes position 0 and each article moves down by one, and
 * getItemCount, getItemViewType and getItem all apply that offset. getItemViewType picks a layout
 * from the article's type and display mode, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder passes the adapter position to the holder's bindViewHolder, which reads its
 * article back through getItem. setHeader, addAll and append only change the stored lists, so the
 * caller must notify the adapter afterwards.
 */
package com.evmetro.znj.main.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.NewsDetailActivity;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class NewsChildFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; TYPE_AD
     * is used only for the banner row.
     */
    private static final int TYPE_AD = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_MULTIPLE = 3;
    private static final int TYPE_LARGE = 4;
    private static final int TYPE_NONE = 5;
    private Context mContext;
    /**
     * Reference time passed with each article's create time to TimeUtils.formatNewsTime; while it
     * is empty, dates are left blank.
     */
    private String serverTime;
    private List<AdInfo> mAdInfoList;
    private List<NewsArticle> mArticles;

    @Override
    public int getItemCount() {
        // One row for the whole ad list plus one per article: 3 ads and 10 articles give 11 rows,
        // and no ads with 10 articles give 10.
        int count = 0;
        if (!ListUtils.isEmpty(mAdInfoList)) {
            count += 1;
        }
        if (!ListUtils.isEmpty(mArticles)) {
            count += mArticles.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_NORMAL;
        if (!ListUtils.isEmpty(mAdInfoList)) {
            if (position == 0) {
                return TYPE_AD;
            }
            // Turns the adapter position into an article index, so with ads present position 5
            // reads mArticles.get(4).
            position--;
        }

        if (!ListUtils.isEmpty(mArticles)) {
            NewsArticle item = mArticles.get(position);

            // China-type articles use the normal layout whatever their display mode. For other
            // articles, modes 0, 1, 2 and 3 map to none, normal, multiple and large, and any other
            // mode keeps the normal default.
            if (item.getArticleType() == NewsDetailActivity.ARTICLETYPE_CHINA) {
                type = TYPE_NORMAL;
            } else {
                switch (item.getDisplayMode()) {
                    case 0:
                        type = TYPE_NONE;
                        break;
                    case 1:
                        type = TYPE_NORMAL;
                        break;
                    case 2:
                        type = TYPE_MULTIPLE;
                        break;
                    case 3:
                        type = TYPE_LARGE;
                        break;
                }
            }
        }
        return type;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_AD:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.layout_news_child_fragment_header_item, parent, false));
                break;

            case TYPE_NORMAL:
                holder = new NormalItemViewHolder(inflater.inflate(R.layout.layout_news_child_fragment_normal_item, parent, false));
                break;

            case TYPE_MULTIPLE:
                holder = new MultipleItemViewHolder(inflater.inflate(R.layout.layout_news_child_fragment_multiple_item, parent, false));
                break;
            case TYPE_LARGE:
                holder = new LargeItemViewHolder(inflater.inflate(R.layout.layout_news_child_fragment_large_item, parent, false));
                break;

            case TYPE_NONE:
                // TYPE_NONE reuses the large layout but binds it with the base holder, which fills
                // the text fields and never sets the preview image.
                holder = new ItemViewHolder(inflater.inflate(R.layout.layout_news_child_fragment_large_item, parent, false));
                break;
            // Unknown view types fall back to the normal layout.
            default:
                holder = new NormalItemViewHolder(inflater.inflate(R.layout.layout_news_child_fragment_normal_item, parent, false));
        }
        return holder;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Every holder created above extends AbstractItemViewHolder, so the cast holds. Holders get
     * the raw adapter position and map it to an article through getItem themselves.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AbstractItemViewHolder) holder).bindViewHolder(position);
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Returns the create time of the last article, or an empty string when there are no articles;
     * the ad row has no effect on it.
     */
    public String getLastCreateTime() {
        String createTime = "";
        NewsArticle item = null;
        if (!ListUtils.isEmpty(mArticles)) {
            item = mArticles.get(mArticles.size() - 1);
        }
        if (item != null) {
            createTime = item.getCreateTime();
        }
        return createTime;
    }

    class HeaderViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.news_banner)
        AdBanner mBanner;

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // Runs on each bind, so the banner takes the current mAdInfoList and restarts auto
            // scrolling whenever the header row is rebound.
            mBanner.isShowTitle(true);
            mBanner.setData(mAdInfoList);
            mBanner.startAutoScroll();
        }
    }


    /**
     * Fills the parts shared by all article layouts: title, date, label tag, source and view
     * count.
     */
    class ItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.news_child_item_title)
        TextView mTitle;
        @BindView(R.id.news_child_item_tag)
        AwesomeTextView mTag;
        @BindView(R.id.news_child_item_count)
        TextView mCount;
        @BindView(R.id.news_child_item_count_icon)
        View mCountIcon;
        @BindView(R.id.news_child_item_source_icon)
        SimpleDraweeView mSourceIcon;
        @BindView(R.id.news_child_item_source_text)
        TextView mSourceText;
        @BindView(R.id.news_child_item_date)
        TextView mDate;

        ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

            // getItem returns null only when there are no articles; the bind then stops and leaves
            // the views as they were.
            NewsArticle item = getItem(position);
            if (item == null) {
                return;
            }
            mTitle.setText(item.getTitle());

            // isHighLight 1 colours the title red; any other value uses the normal gray.
            int colorId = item.getIsHighLight() == 1 ? R.color.color_e52f17_red :
                    R.color.font_color_333333_gray;
            mTitle.setTextColor(Util.resolveColor(colorId));

            // The date needs both times; otherwise it is cleared so that a reused row does not
            // keep an earlier article's date.
            if (!TextUtils.isEmpty(item.getCreateTime())
                    && !TextUtils.isEmpty(serverTime)) {
                mDate.setText(TimeUtils.formatNewsTime(item.getCreateTime(), serverTime));
            } else {
                mDate.setText("");
            }

            // Each branch below sets visibility both ways because holders are reused across
            // articles. The tag shows only when isLabel is 1 and the label text is non-empty.
            if (item.getIsLabel() == 1) {
                mTag.setVisibility(View.VISIBLE);
                String label = item.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    mTag.setVisibility(View.VISIBLE);
                    mTag.setText(label);
                } else {
                    mTag.setVisibility(View.GONE);
                }
            } else {
                mTag.setVisibility(View.GONE);
            }

            // With isSource 1, the icon and the text are each shown only when their own value is
            // non-empty, so a source can show text without an icon or the reverse.
            if (item.getIsSource() == 1) {
                mSourceIcon.setVisibility(View.VISIBLE);
                mSourceText.setVisibility(View.VISIBLE);
                String sourceImgPath = item.getSourceImgUrl();
                if (!TextUtils.isEmpty(sourceImgPath)) {
                    mSourceIcon.setVisibility(View.VISIBLE);
                    mSourceIcon.setImageURI(sourceImgPath);
                } else {
                    mSourceIcon.setVisibility(View.GONE);
                }

                String sourceText = item.getSource();
                if (!TextUtils.isEmpty(sourceText)) {
                    mSourceText.setVisibility(View.VISIBLE);
                    mSourceText.setText(sourceText);
                } else {
                    mSourceText.setVisibility(View.GONE);
                }
            } else {
                mSourceIcon.setVisibility(View.GONE);
                mSourceText.setVisibility(View.GONE);
            }

            // The view count and its icon are shown together, only when isClickNum is 1.
            if (item.getIsClickNum() == 1) {
                mCount.setVisibility(View.VISIBLE);
                mCountIcon.setVisibility(View.VISIBLE);
                mCount.setText(item.getViewed());
            } else {
                mCount.setVisibility(View.GONE);
                mCountIcon.setVisibility(View.GONE);
            }
        }
    }

    class NormalItemViewHolder extends ItemViewHolder {

        @BindView(R.id.news_child_item_image)
        SimpleDraweeView mPreviewImage;

        NormalItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            super.bindViewHolder(position);
            NewsArticle item = getItem(position);
            mPreviewImage.setImageURI(item.getPreviewImage());
            // The normal layout hides the label tag on each bind, overriding what the base bind
            // set.
            mTag.setVisibility(View.GONE);
        }
    }

    class MultipleItemViewHolder extends ItemViewHolder {

        @BindView(R.id.news_child_item_image_1)
        SimpleDraweeView mPreviewImage1;
        @BindView(R.id.news_child_item_image_2)
        SimpleDraweeView mPreviewImage2;
        @BindView(R.id.news_child_item_image_3)
        SimpleDraweeView mPreviewImage3;

        MultipleItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            super.bindViewHolder(position);
            NewsArticle item = getItem(position);
            String previewImage = item.getPreviewImage();

            // previewImage holds up to three URLs separated by ';'. "a;b;c;d" fills the three
            // slots with a, b and c and drops d. Slots it leaves unfilled show no picture.
            mPreviewImage1.setImageURI((String) null);
            mPreviewImage2.setImageURI((String) null);
            mPreviewImage3.setImageURI((String) null);
            // The three slots are cleared first because the holder is reused; without that, an
            // article with fewer URLs would keep pictures from an earlier one.
            if (!TextUtils.isEmpty(previewImage)) {
                String[] split = previewImage.split(";");
                if (split.length > 0) {
                    mPreviewImage1.setImageURI(split[0]);
                }
                if (split.length > 1) {
                    mPreviewImage2.setImageURI(split[1]);
                }
                if (split.length > 2) {
                    mPreviewImage3.setImageURI(split[2]);
                }
            }
        }
    }

    class LargeItemViewHolder extends ItemViewHolder {
        @BindView(R.id.news_child_item_image)
        SimpleDraweeView mPreviewImage;

        LargeItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            super.bindViewHolder(position);
            NewsArticle item = getItem(position);
            mPreviewImage.setVisibility(View.VISIBLE);
            mPreviewImage.setImageURI(item.getPreviewImage());
        }
    }

    /**
     * Stores the given list; a non-empty list adds the banner row at position 0 and moves each
     * article down one position.
     */
    public void setHeader(List<AdInfo> adInfoList) {
        mAdInfoList = adInfoList;
    }

    public void addAll(List<NewsArticle> articles) {
        // Keeps the caller's own list object, so later append calls add into that same list.
        mArticles = articles;
    }

    public void append(List<NewsArticle> articles) {
        // A new list is created only when none is stored yet; a null articles argument makes
        // addAll throw.
        if (mArticles == null) {
            mArticles = new ArrayList<>();
        }
        mArticles.addAll(articles);
    }

    /**
     * Maps an adapter position to an article. With ads present, positions 1 to size move down by
     * one: with 10 articles, position 1 gives index 0 and position 10 gives index 9, while
     * position 0, the banner row, stays index 0. Without ads the position is the index. Returns
     * null only when there are no articles.
     */
    public NewsArticle getItem(int position) {
        if (!ListUtils.isEmpty(mArticles)) {
            int index = position;
            //有广告
            if (!ListUtils.isEmpty(mAdInfoList)) {
                if (position > 0 && position <= mArticles.size()) {
                    index = position - 1;
                }
            }
            return mArticles.get(index);
        }
        return null;
    }
}

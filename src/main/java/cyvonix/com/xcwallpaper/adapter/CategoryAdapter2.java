/*
 * Shows a list of wallpaper thumbnails as RecyclerView cards, three per row, each 16/9 as tall as
 * it is wide. The adapter owns its list: replaceItems and addItems change it, then notify both the
 * RecyclerView and the separate DataSetObservable behind registerDataSetObserver. Each bind loads
 * imageUrlPrefix plus the bean's thumb path through Fresco and, when a listener is set, forwards
 * taps with the position and the whole list. The activity and context from the constructor are
 * read by every new holder to size its card.
 */
package cyvonix.com.xcwallpaper.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.callback.ImageClickListener;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.utils.CommonUtils;

/**
 * 列表图片 Adapter
 */

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {

    /**
     * Joined directly before each thumb path; while still null, Java string concatenation starts
     * the URI with the text null.
     */
    private String imageUrlPrefix;
    private ArrayList<CategoryItmBean.ListBean> items;
    private Context context;
    public Activity activity;
    private ImageClickListener listener;
    /**
     * Kept apart from the RecyclerView's own observers; only the register, unregister and notify
     * methods at the end of the class use it.
     */
    private final DataSetObservable observable = new DataSetObservable();

    /**
     * Inner so it can read the adapter's activity and context; the card size is fixed once when
     * the holder is made, not on each bind.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public CardView card;

        public CategoryViewHolder(View v) {
            super(v);
            image = (SimpleDraweeView) v.findViewById(R.id.category_item_iv);
            card = (CardView) v.findViewById(R.id.anim_cardView);
            //重新规定 mCardView 的大小
            DisplayMetrics dm = CommonUtils.getDisplayMetrics(activity);
            // The cast needs the card's parent in category_item to be a RelativeLayout.
            RelativeLayout.LayoutParams mLp = (RelativeLayout.LayoutParams) card.getLayoutParams();
            //列表里面需要三列， here space is 20
            mLp.width = (int) ((dm.widthPixels - CommonUtils.dpToPx(context, 20)) * (1f / 3f));
            // Scales the unrounded width by 16/9: 340 * 16 / 9 = 604.4, truncated to 604 px.
            mLp.height = (int) ((dm.widthPixels - CommonUtils.dpToPx(context, 20)) * (1f / 3f) * (16f / 9f));
            card.setLayoutParams(mLp);
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setOnItemClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    public CategoryAdapter2(Context ctx, Activity act) {
        super();
        context = ctx;
        activity = act;
        items = new ArrayList<CategoryItmBean.ListBean>();
    }

    public void setImageUrlPrefix(final String urlPrefix) {
        imageUrlPrefix = urlPrefix;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public CategoryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * A null bean returns early, so a recycled holder keeps its previous image and click listener.
     */
    public void bindItemHolder(CategoryViewHolder holder, final int position) {

        final CategoryItmBean.ListBean bean = items.get(position);
        if (bean == null) {
            return;
        } else {

            ProgressiveJpegConfig pjpegConfig = new ProgressiveJpegConfig() {
                @Override
                public int getNextScanNumberToDecode(int scanNumber) {
                    return scanNumber + 1;
                }

                @Override
                public QualityInfo getQualityInfo(int scanNumber) {
                    boolean isGoodEnough = (scanNumber >= 5);
                    return ImmutableQualityInfo.of(scanNumber, isGoodEnough, false);
                }
            };

            //渐进式的加载，低的quality 加载出来后更换高的 quality
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                    .setProgressiveJpegConfig(pjpegConfig)
                    .setDownsampleEnabled(true)
                    .build();

            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(imageUrlPrefix + bean.getThumb()) //load thumbnail
            )
                    .build();

            // Passing the view's current controller lets Fresco reuse it when the holder is
            // recycled; a failed thumbnail can be reloaded by tapping.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setTapToRetryEnabled(true)
                    .setOldController(holder.image.getController())
                    .build();

            holder.image.setController(controller);

            // The listener is read at bind time, so one set later reaches only holders bound
            // afterwards.
            if (listener != null) {
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gives the receiver the prefix and the whole list so it can resolve any
                        // item from the position; the last argument is always null here.
                        listener.onImageClick(position, imageUrlPrefix, items, null);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Returns this for chaining; null or empty input leaves the old items in place and returns
     * null, so the list cannot be emptied this way.
     */
    public CategoryAdapter2 replaceItems(List<CategoryItmBean.ListBean> newItems) {
        if (newItems != null && newItems.size() > 0) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
            notifyDataChanged();
            return this;
        } else {
            return null;
        }
    }

    /**
     * Appends under the same null-or-empty rule, then redraws the whole list, not just the new
     * range.
     */
    public CategoryAdapter2 addItems(List<CategoryItmBean.ListBean> newItems) {
        if (newItems != null && newItems.size() > 0) {
            items.addAll(newItems);
            notifyDataSetChanged();
            notifyDataChanged();
            return this;
        } else {
            return null;
        }
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataChanged() {
        observable.notifyChanged();
    }

    public void notifyDataInvalidated() {
        observable.notifyInvalidated();
    }

}

/*
 * Shows wallpaper thumbnails as RecyclerView cards, three per row, from a list the caller passes
 * in and keeps. The adapter has no methods to change that list, so the caller edits it and then
 * calls notifyDataSetChanged, and notifyDataChanged as well if registered observers should hear of
 * it. Each bind loads the base URL plus the bean's thumb path through Fresco and forwards taps to
 * the click listener, if one is set. Card sizes come from the activity and context given to the
 * constructor.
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

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.callback.ImageClickListener;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.utils.CommonUtils;

/**
 * 列表图片 Adapter
 */

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.CategoryListViewHolder> {

    private String imageUrlPrefix;
    /**
     * Same list object the caller passed in; the adapter only reads it.
     */
    private ArrayList<CategoryItmBean.ListBean> items;
    private Context context;
    public Activity activity;
    /**
     * May stay null; binding then sets no click handler.
     */
    private ImageClickListener listener;

    private final DataSetObservable observable = new DataSetObservable();

    /**
     * Inner so it can read the adapter's activity and context when sizing the card, which happens
     * once per created holder.
     */
    public class CategoryListViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public CardView card;
        public CategoryListViewHolder(View v) {
            super(v);
            image = (SimpleDraweeView) v.findViewById(R.id.category_item_iv);
            card = (CardView) v.findViewById(R.id.anim_cardView);
            //重新规定 mCardView 的大小
            DisplayMetrics dm = CommonUtils.getDisplayMetrics(activity);
            RelativeLayout.LayoutParams mLp = (RelativeLayout.LayoutParams) card.getLayoutParams();
            //列表里面需要三列， here space is 20
            mLp.width = (int) ((dm.widthPixels - CommonUtils.dpToPx(context,20)) * (1f/3f));
            // Height scales the unrounded width by 16/9: 226.67 * 16 / 9 = 402.96, truncated to
            // 402 px, so cards keep a tall 9:16 shape.
            mLp.height = (int) ((dm.widthPixels - CommonUtils.dpToPx(context,20)) * (1f/3f) * (16f/9f));
            card.setLayoutParams(mLp);
        }
    }

    @Override
    public void onBindViewHolder(CategoryListViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    @Override
    public CategoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setOnItemClickListener(ImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list reference as given; a null list makes getItemCount report zero.
     */
    public ImageGridAdapter(Context ctx, ArrayList<CategoryItmBean.ListBean> dataArr, Activity act) {
        super();
        context = ctx;
        activity = act;
        items = dataArr;
    }

    /**
     * Must be set before binding; otherwise concatenation starts each URI with the text null.
     */
    public void setBaseUrl(final String urlPrefix) {
        imageUrlPrefix = urlPrefix;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public CategoryListViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new CategoryListViewHolder(view);
    }

    public void bindItemHolder(CategoryListViewHolder holder, final int position) {

        // A null entry returns early, leaving a recycled holder showing its previous image and
        // handler.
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

            // Lets Fresco reuse the holder's earlier controller on recycling; tap-to-retry reloads
            // a failed thumbnail.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setTapToRetryEnabled(true)
                    .setOldController(holder.image.getController())
                    .build();

            holder.image.setController(controller);

            if (listener != null) {
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured at bind time, passed with the prefix and
                        // the shared list; the last argument is always null here.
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

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Reaches only observers added through registerDataSetObserver, not the RecyclerView.
     */
    public void notifyDataChanged() {
        observable.notifyChanged();
    }

    public void notifyDataInvalidated() {
        observable.notifyInvalidated();
    }

}

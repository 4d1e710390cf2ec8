/*
 * Shows a user's liked wallpapers as RecyclerView cards, each loading a thumbnail from baseUrl
 * plus the bean's thumb path through Fresco with progressive rendering. The URL is built at bind
 * time, so setBaseUrl has to be called before rows bind. setListener receives card taps with the
 * position, base URL, category id and the whole list. setData and appendData copy beans into the
 * adapter's own list, then notify the RecyclerView and the extra DataSetObserver observable.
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
import cyvonix.com.xcwallpaper.callback.UserLoveCallback;
import cyvonix.com.xcwallpaper.bean.UserLoveBean;
import cyvonix.com.xcwallpaper.utils.CommonUtils;

public class UserLoveAdapter extends RecyclerView.Adapter<UserLoveAdapter.LoveViewHolder> {
    private Context context;
    public Activity activity;
    private ArrayList<UserLoveBean.ListBean> items;
    private LayoutInflater inflater;
    /**
     * May stay null, in which case taps do nothing.
     */
    private UserLoveCallback listener;
    /**
     * Joined to each thumb path by plain string concatenation, with no separator added; if it is
     * unset, the URI begins with the text "null".
     */
    private String baseUrl;

    public void setListener(UserLoveCallback listener) {
        this.listener = listener;
    }

    public UserLoveAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl =baseUrl;
    }

    @Override
    public LoveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.category_item, parent, false);
        return new LoveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoveViewHolder holder, final int position) {
        if (items != null && items.size() > 0) {
            // Decodes every scan in turn and rates scan 5 onward as good enough, so scan 4 is not
            // good and scan 5 is.
            ProgressiveJpegConfig progressiveJpegConfig = new ProgressiveJpegConfig() {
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
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                    .setProgressiveJpegConfig(progressiveJpegConfig)
                    .build();

            // A baseUrl ending in a slash, followed by a thumb path with no leading slash, gives a
            // full address; the code inserts nothing between them.
            ImageRequest imageRequest =
                    ImageRequestBuilder
                          .newBuilderWithSource(Uri.parse(baseUrl+items.get(position).getThumb()))
                          .setProgressiveRenderingEnabled(true)
                          .build();

            // Tap-to-retry restarts a failed load when the image is tapped, and the view's current
            // controller is passed to the builder.
            AbstractDraweeController draweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setTapToRetryEnabled(true)
                            .setOldController(holder.image.getController())
                            .build();
            holder.image.setController(draweeController);

            // Each bind replaces the previous listener. The position is captured at bind time, but
            // listener is read at tap time, so setListener may be called after rows have bound.
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener !=null) {
                        listener.onItemClick(position,baseUrl,items.get(position).getCate_id(),items);
                    }
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }



    /**
     * Null returns null and changes nothing; an empty list is accepted and clears every row.
     */
    public UserLoveAdapter setData(List<UserLoveBean.ListBean> items) {
        if (null == items) {
            return null;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        notifyDataChanged();
        return this;
    }

    /**
     * New beans go after the existing ones; null returns null and changes nothing.
     */
    public UserLoveAdapter appendData(List<UserLoveBean.ListBean> items) {
        if (null == items) {
            return null;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
        notifyDataChanged();
        return this;
    }

    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataChanged() {
        observable.notifyChanged();
    }

    public void notifyDataInvalidated() {
        observable.notifyInvalidated();
    }

    /**
     * Declared after the methods that use it, but it is an instance initializer, so it exists
     * before any method can run.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public class LoveViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public CardView card;

        public LoveViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.category_item_iv);
            card = (CardView) itemView.findViewById(R.id.anim_cardView);

            DisplayMetrics metrics = CommonUtils.getDisplayMetrics(activity);
            // a card takes a third of the usable screen width and is 16:9 tall
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card.getLayoutParams();
            // If dpToPx gives 60 px for 20 dp on a 1080 px wide screen, the card is 340 px wide
            // and about 604 px tall.
            params.width = (int) ((metrics.widthPixels - CommonUtils.dpToPx(context, 20.0F)) * 0.33333333F);
            params.height = (int) ((metrics.widthPixels - CommonUtils.dpToPx(context, 20.0F)) * 0.33333333F * 1.77777778F);
            card.setLayoutParams(params);
        }
    }
}

/*
 * Shows wallpaper thumbnails in a RecyclerView from two parallel lists: paths to draw and matching
 * URLs that are handed on when a card is tapped. setData, appendData and reset fill the lists and
 * then notify both the RecyclerView and any DataSetObserver registered on the private observable.
 * onBindViewHolder uses the type set by setCategory to decide how a path is read. It loads the
 * path through Fresco with progressive rendering and, on tap, opens ImagePagerActivity with the
 * position and both lists. Each holder sizes its card once, from the screen width.
 */
package cyvonix.com.xcwallpaper.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.activities.ImagePagerActivity;
import cyvonix.com.xcwallpaper.utils.CommonUtils;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private Context context;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Kept apart from RecyclerView's own observers, so DataSetObserver listeners hear of list
     * changes through notifyDataChanged.
     */
    private final DataSetObservable observable = new DataSetObservable();
    private String type;
    /**
     * urls and filePaths are indexed together: entry i of one belongs with entry i of the other,
     * and both go to the pager as they stand.
     */
    private List<String> urls = new ArrayList<>();
    private List<String> filePaths = new ArrayList<>();
    public ImageListAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Only the value "upLoad" changes behaviour, making paths parse as URIs; any other value, null
     * included, treats them as local files.
     */
    public void setCategory(String type) {
        this.type = type;
    }
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.category_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // A recycled row drops the picture and tap of the position it showed before; an empty or
        // null path binds nothing else for this position.
        holder.image.setController(null);
        holder.card.setOnClickListener(null);
        if (!TextUtils.isEmpty(filePaths.get(position))) {
            String path = filePaths.get(position);
            // For upLoad the path is parsed as a URI with no existence check, and the tap extras
            // carry type "upLoad".
            if (type != null && type.equals("upLoad")) {
                loadImage(holder,Uri.parse(path));
                holder.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context, ImagePagerActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("image_index",position);
                        bundle.putString("type","upLoad");
                        // The casts hold because both fields are created as ArrayList and are only
                        // cleared or added to; the lists are read when the card is tapped, not
                        // when the row binds.
                        bundle.putStringArrayList("image_urls", (ArrayList<String>) urls);
                        bundle.putStringArrayList(ImagePagerActivity.EXTRA_THUMB_URLS, (ArrayList<String>) filePaths);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }
                });
            } else {
                // Otherwise the path is taken as a local file; if it is missing, the row stays
                // blank and ignores taps, since the controller and listener were cleared above.
                File file = new File(path);
                if (file.exists()) {
                    loadImage(holder,Uri.fromFile(file));
                    holder.card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(context, ImagePagerActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("type","DownLoad");
                            bundle.putInt("image_index",position);
                            bundle.putStringArrayList(ImagePagerActivity.EXTRA_THUMB_URLS, (ArrayList<String>) filePaths);
                            bundle.putStringArrayList("image_urls", (ArrayList<String>) urls);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    });
                }
            }
        }
    }
    /**
     * Builds a Fresco request for the URI with progressive rendering and tap-to-retry, passing the
     * view's current controller to the builder before setting the new one.
     */
    private void loadImage(final ImageViewHolder holder,Uri uri) {
        // Decodes every scan in turn and rates scan 5 onward as good enough, so scan 4 is not good
        // and scan 5 is.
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

        ImageRequest imageRequest =
                ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(true)
                        .build();

        AbstractDraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setTapToRetryEnabled(true)
                        .setOldController(holder.image.getController())
                        .build();
        holder.image.setController(draweeController);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count comes from filePaths alone.
        return filePaths == null ? 0 : filePaths.size();
    }



    /**
     * Replaces both lists with the given elements and returns this. If either list is null or
     * empty, nothing changes and the method returns null, so a caller cannot chain after such a
     * call.
     */
    public ImageListAdapter setData(List<String> filePaths,List<String> urls) {
        if (null == filePaths || null == urls) {
            return null;
        }
        if (filePaths.size() > 0 && urls.size() > 0) {
            this.filePaths.clear();
            this.urls.clear();
            this.filePaths.addAll(filePaths);
            this.urls.addAll(urls);
            // Both notifications go out: the RecyclerView redraws, and the extra observers hear of
            // the change.
            notifyDataSetChanged();
            notifyDataChanged();
            return this;
        }
        return null;
    }

    /**
     * Adds to the end under the same rules as setData: null or empty input changes nothing and
     * returns null.
     */
    public ImageListAdapter appendData(List<String> filePaths,List<String> urls) {
        if (null == filePaths || null == urls) {
            return null;
        }
        if (filePaths.size() >0 && urls.size() > 0) {
            this.filePaths.addAll(filePaths);
            this.urls.addAll(urls);
            notifyDataSetChanged();
            notifyDataChanged();
            return this;
        }
        return null;
    }

    /**
     * Empties both lists, notifies both kinds of listener and returns this for chaining.
     */
    public ImageListAdapter reset(List<String> filePaths,List<String> urls) {
        this.filePaths.clear();
        this.urls.clear();
        notifyDataSetChanged();
        notifyDataChanged();
        return this;
    }

    /**
     * Observers registered here hear notifyDataChanged, which every data method sends after
     * notifyDataSetChanged.
     */
    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataChanged() {
        observable.notifyChanged();
    }

    /**
     * None of the data methods send this; observers' onInvalidated runs only when a caller calls
     * it.
     */
    public void notifyDataInvalidated() {
        observable.notifyInvalidated();
    }

    /**
     * Holds the image and card of one category_item row and fixes the card's size when the holder
     * is made.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        CardView card;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.category_item_iv);
            card = (CardView) itemView.findViewById(R.id.anim_cardView);

            DisplayMetrics metrics = CommonUtils.getDisplayMetrics(activity);
            // a card takes a third of the usable screen width and is 16:9 tall
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card.getLayoutParams();
            // If dpToPx gives 60 px for 20 dp on a 1080 px wide screen, the usable width is 1020,
            // so the card is 340 px wide and about 604 px tall.
            params.width = (int) ((metrics.widthPixels - CommonUtils.dpToPx(context, 20.0F)) * 0.33333333F);
            params.height = (int) ((metrics.widthPixels - CommonUtils.dpToPx(context, 20.0F)) * 0.33333333F * 1.77777778F);
            card.setLayoutParams(params);
        }
    }
}

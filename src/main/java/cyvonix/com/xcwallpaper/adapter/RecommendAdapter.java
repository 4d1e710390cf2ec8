/*
 * Shows wallpaper groups of two to nine thumbnails in a RecyclerView, with ad entries mixed in at
 * random slots. getItemViewType maps each entry's wallpaper count, or an ad's type string, to a
 * view type. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the text,
 * loads each thumbnail through Fresco with baseUrl in front, sizes the image rows from the screen
 * width and wires each thumbnail's tap to openViewer. openViewer copies the tapped group into
 * category beans, writes like and download counts through the DAO session, posts the list as a
 * sticky EventBus event and starts WallPaperSeeItem. The shared field firstItemImageCount is
 * written in getItemViewType and read during binding, and baseUrl and page must be set before rows
 * are bound or tapped.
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.activities.WallPaperSeeItem;
import cyvonix.com.xcwallpaper.application.ApplicationConfig;
import cyvonix.com.xcwallpaper.bean.AdBeans;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.bean.RecommandBean;
import cyvonix.com.xcwallpaper.bean.countBean;
import cyvonix.com.xcwallpaper.utils.CommonUtils;

/**
 * One adapter serves mixed rows: items holds wallpaper groups and ad beans side by side, so every
 * read casts by runtime type. Besides the usual RecyclerView notifications it keeps its own
 * DataSetObservable, which replaceItems and appendItems also fire.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Group view types are the wallpaper count minus two, so a count of 2 maps to 0 and 9 maps to
     * 7. Each of these eight values has its own layout and holder in onCreateViewHolder.
     */
    public static final int VIEW_TYPE_TWO_IMAGES = 0x00;
    public static final int VIEW_TYPE_THREE_IMAGES = 0x01;
    public static final int VIEW_TYPE_FOUR_IMAGES = 0x02;
    public static final int VIEW_TYPE_FIVE_IMAGES = 0x03;
    public static final int VIEW_TYPE_SIX_IMAGES = 0x04;
    public static final int VIEW_TYPE_SEVEN_IMAGES = 0x05;
    public static final int VIEW_TYPE_EIGHT_IMAGES = 0x06;
    public static final int VIEW_TYPE_NINE_IMAGES = 0x07;
    /**
     * The three ad types are returned by getItemViewType for ad types "1", "2" and "3", but
     * onCreateViewHolder builds an empty placeholder row for them.
     */
    public static final int VIEW_TYPE_AD_1 = 0x08;
    public static final int VIEW_TYPE_AD_2 = 0x09;
    public static final int VIEW_TYPE_AD_3 = 0x0A;

    /**
     * Used for inflating, for dp-to-pixel conversion, for Fresco's pipeline config and as the
     * starter of the viewer activity in openViewer.
     */
    private Context context;
    /**
     * Read only to get the screen's DisplayMetrics when row heights are worked out during binding.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds RecommandBean.ListBean groups and AdBeans ad entries in display order. Binding casts
     * an entry to ListBean only in branches chosen by holder type, and that holder type came from
     * the entry's own class in getItemViewType.
     */
    private List<Object> items = new ArrayList<>();
    //baseUrl用来拼接每个图片的全地址，在intent中共享
    private String baseUrl;
    private String secondaryUrl;
    /**
     * Overwritten on every getItemViewType call for a group, so it only ever holds the count of
     * the last group whose type was asked for.
     */
    private int itemImageCount;    //item图片的总数量,主级图片的数量
    /**
     * Recomputed from items.get(0) each time getItemViewType handles a group, and compared during
     * binding to decide whether the top line of row 0 is hidden.
     */
    public int firstItemImageCount; //第一条数据的图片数量
    public  int spanCount;
    /**
     * Passed on as the "page" extra when a thumbnail is tapped. It changes only through setPage,
     * so the value sent is whatever the caller last stored.
     */
    public   int page;



    /**
     * Observers here hear only replaceItems, appendItems and the two notify methods below, not
     * RecyclerView's own item-range notifications.
     */
    private final DataSetObservable observable = new DataSetObservable();


    /**
     * The inflater is taken from context once and reused for every row created later.
     */
    public RecommendAdapter(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Read at bind time and at tap time, so call it before the first layout pass. If it is still
     * null, Java string concatenation makes every thumbnail URL begin with the text "null".
     */
    public void setBaseUrl(String baseUrl){
        this.baseUrl = baseUrl;
    }
    public void setSecondaryUrl(String secondaryUrl){
        this.secondaryUrl = secondaryUrl;
    }

    /**
     * Only the eight group view types get a real layout, and the final else branch makes sure a
     * holder is always returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Stays null only until one of the branches below assigns it, and every path through the
        // chain does.
        RecyclerView.ViewHolder holder = null;


        // Each wallpaper count has its own layout and holder. View types for other values (ads, or
        // a group of another size) get an empty row.
        if (viewType == VIEW_TYPE_TWO_IMAGES) {
            // Each group size inflates its own layout file, and the three-image layout is main_iv
            // with no number suffix. Inflating with attachToRoot false leaves the RecyclerView to
            // add the view itself.
            view = inflater.inflate(R.layout.main_iv2, parent, false);
            holder = new TwoImageViewHolder(view);
        } else if (viewType == VIEW_TYPE_THREE_IMAGES) {
            view = inflater.inflate(R.layout.main_iv, parent, false);
            holder = new ThreeImageViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOUR_IMAGES) {
            view = inflater.inflate(R.layout.main_iv4, parent, false);
            holder = new FourImageViewHolder(view);
        } else if (viewType == VIEW_TYPE_FIVE_IMAGES) {
            view = inflater.inflate(R.layout.main_iv5, parent, false);
            holder = new FiveImageViewHolder(view);
        } else if (viewType == VIEW_TYPE_SIX_IMAGES) {
            view = inflater.inflate(R.layout.main_iv6, parent, false);
            holder = new SixImageViewHolder(view);
        } else if (viewType == VIEW_TYPE_SEVEN_IMAGES) {
            view = inflater.inflate(R.layout.main_iv7, parent, false);
            holder = new SevenImageViewHolder(view);
        } else if (viewType == VIEW_TYPE_EIGHT_IMAGES) {
            view = inflater.inflate(R.layout.main_iv8, parent, false);
            holder = new EightImageViewHolder(view);
        } else if (viewType == VIEW_TYPE_NINE_IMAGES) {
            view = inflater.inflate(R.layout.main_iv9, parent, false);
            holder = new NineImageViewHolder(view);
        } else {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Its bare
            // View has no content, so ad rows and unmatched types take up a blank slot, and
            // onBindViewHolder finds no matching instanceof branch for it and leaves it alone.
            holder = new RecyclerView.ViewHolder(new View(context)) {
            };
        }
        // The holder's class is what onBindViewHolder later switches on, so holder class and view
        // type must stay in step.
        return holder;
    }

    // 此方法将在列表项第一次生成其子项目视图时调用一次or应该更新列表项视图的内容时调用
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Dispatch is by holder class, not by view type. Each branch fills title, content and
        // date, loads as many thumbnails as the layout has, sets the tap targets, decides the top
        // line and then computes row heights. Any holder with no branch, the ad placeholder
        // included, is left untouched.
        if (viewHolder instanceof TwoImageViewHolder) {
            ((TwoImageViewHolder) viewHolder).titleView.setText(((RecommandBean.ListBean) items.get(position)).getTitle());
            ((TwoImageViewHolder) viewHolder).contentView.setText(((RecommandBean.ListBean) items.get(position)).getContent());
            // create_at is a decimal string of seconds since the epoch. Long.valueOf parses it and
            // the product with 1000L turns it into the milliseconds Date expects, so "1500000000"
            // becomes 1500000000000 ms. The output is yyyy-MM-dd in the device's default time
            // zone. A non-numeric string makes Long.valueOf throw NumberFormatException.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // A fresh SimpleDateFormat is made for each bind, so no formatter instance is shared
            // across calls.
            long time = Long.valueOf(((RecommandBean.ListBean) items.get(position)).getCreate_at());

            ((TwoImageViewHolder) viewHolder).dateView.setText(sdf.format(new Date(time * 1000L)));
            // Indices 0 and 1 are safe here because this holder was only chosen for a group whose
            // wallpaper list has exactly two entries. The full URL is baseUrl with the thumb path
            // added straight after it, with no separator inserted.
            loadImage(((TwoImageViewHolder) viewHolder).image1,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(0).getThumb());
            loadImage(((TwoImageViewHolder) viewHolder).image2,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(1).getThumb());

            /**
             * 点击图片进入二级页面，查看图片
             */
            ((TwoImageViewHolder)viewHolder).rootLayout
                    .findViewById(R.id.iv_2_1)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The first argument is the index of the tapped thumbnail inside its
                            // group, and position is the adapter position captured when this bind
                            // ran. Each new bind replaces these listeners with ones that capture
                            // the new position.
                            openViewer(0,position,items,baseUrl);
                        }
            });
            ((TwoImageViewHolder)viewHolder).rootLayout
                    .findViewById(R.id.iv_2_2)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openViewer(1,position,items,baseUrl);
                        }
                    });

            //设置图片画廊的高度

            if(firstItemImageCount == 2){
                // insertAds always inserts after a chosen slot, so index 0 stays a group, and at
                // position 0 firstItemImageCount equals this group's own size. The top line of the
                // first row is therefore hidden. The explicit VISIBLE branches matter because a
                // recycled holder may still carry INVISIBLE from an earlier bind at position 0.
                if(position == 0) {
                    ((TwoImageViewHolder)viewHolder).topLineView.setVisibility(View.INVISIBLE);
                }else{
                    ((TwoImageViewHolder)viewHolder).topLineView.setVisibility(View.VISIBLE);
                }
            }else {
                ((TwoImageViewHolder)viewHolder).topLineView.setVisibility(View.VISIBLE);
            }

            // Width is read on every bind, so the row sizes follow the current screen width,
            // including after rotation.
            DisplayMetrics ds = CommonUtils.getDisplayMetrics(activity);

            RelativeLayout.LayoutParams imageRawLp = (RelativeLayout.LayoutParams) ((TwoImageViewHolder)viewHolder).imageRowLayout.getLayoutParams();

            // Row height is the width of one of two columns at a 2:3 ratio. For example, a 1080 px
            // screen at density 3 gives dpToPx(34) = 102, so (1080 - 102) / 2 = 489 and 489 × 1.5 =
            // 733 px.
            imageRawLp.height = (int) (((ds.widthPixels-CommonUtils.dpToPx(context,34))/2.0f)*(1.5f));
            ((TwoImageViewHolder)viewHolder).imageRowLayout.setLayoutParams(imageRawLp);

            // The timeline container has to be tall enough for the image row, the title card and a
            // fixed 50dp. Using the figures above, a 733 px row with a title card that measured
            // 120 px gives 733 + 120 + 150 = 1003 px at density 3.
            RelativeLayout.LayoutParams mainLineLp= (RelativeLayout.LayoutParams) ((TwoImageViewHolder)viewHolder).mainLineLayout.getLayoutParams();
            // The card height comes from the measure call in the holder's constructor. That
            // measure is made with unspecified specs, so it gives the card's natural height and
            // not its laid-out height.
            mainLineLp.height =  imageRawLp.height+((TwoImageViewHolder)viewHolder).titleCardView.getMeasuredHeight() + CommonUtils.dpToPx(context,50);
            ((TwoImageViewHolder)viewHolder).mainLineLayout.setLayoutParams(mainLineLp);

        } else if (viewHolder instanceof ThreeImageViewHolder) {
            ((ThreeImageViewHolder) viewHolder).titleView.setText(((RecommandBean.ListBean) items.get(position)).getTitle());
            ((ThreeImageViewHolder) viewHolder).contentView.setText(((RecommandBean.ListBean) items.get(position)).getContent());

            // Same date handling as the two-image branch: seconds times 1000, formatted in the
            // default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long time = Long.valueOf(((RecommandBean.ListBean) items.get(position)).getCreate_at());

            ((ThreeImageViewHolder) viewHolder).dateView.setText(sdf.format(new Date(time * 1000L)));


            // Exactly three entries are guaranteed by the view type chosen in getItemViewType, so
            // indices 0 to 2 exist.
            loadImage(((ThreeImageViewHolder) viewHolder).image1,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(0).getThumb());
            loadImage(((ThreeImageViewHolder) viewHolder).image2,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(1).getThumb());
            loadImage(((ThreeImageViewHolder) viewHolder).image3,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(2).getThumb());


            ((ThreeImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv3_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The indices 0, 1 and 2 follow the iv3_1 to iv3_3 ids, so each tap opens the
                    // viewer at the picture that was touched.
                    openViewer(0,position,items,baseUrl);
                }
            });

            ((ThreeImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv3_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(1,position,items,baseUrl);
                }
            });

            ((ThreeImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv3_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(2,position,items,baseUrl);
                }
            });

            //设置图片画廊的高度

            if(firstItemImageCount == 3){
                // Same first-row rule as above: the line is hidden only on position 0, and the
                // else branches reset it for recycled holders.
                if(position == 0) {
                    ((ThreeImageViewHolder)viewHolder).topLineView.setVisibility(View.INVISIBLE);
                }else{
                    ((ThreeImageViewHolder)viewHolder).topLineView.setVisibility(View.VISIBLE);
                }
            }else {
                ((ThreeImageViewHolder)viewHolder).topLineView.setVisibility(View.VISIBLE);
            }

            // Metrics come from the activity on every bind.
            DisplayMetrics ds = CommonUtils.getDisplayMetrics(activity);
            RelativeLayout.LayoutParams imageRawLp = (RelativeLayout.LayoutParams) ((ThreeImageViewHolder)viewHolder).imageRowLayout.getLayoutParams();
            // Three columns share the width left after 34dp. On a 1080 px, density 3 screen that
            // is (1080 - 102) / 3 = 326, and 326 × 1.5 = 489 px.
            imageRawLp.height = (int) (((ds.widthPixels-CommonUtils.dpToPx(context,34))/3.0f)*(1.5f));
            ((ThreeImageViewHolder)viewHolder).imageRowLayout.setLayoutParams(imageRawLp);

            RelativeLayout.LayoutParams mainLineLp= (RelativeLayout.LayoutParams) ((ThreeImageViewHolder)viewHolder).mainLineLayout.getLayoutParams();
            // Sums the 489 px row, the pre-measured title card and 50dp, the same way as the
            // two-image branch.
            mainLineLp.height =  imageRawLp.height+((ThreeImageViewHolder)viewHolder).titleCardView.getMeasuredHeight() + CommonUtils.dpToPx(context,50);
            ((ThreeImageViewHolder)viewHolder).mainLineLayout.setLayoutParams(mainLineLp);


        } else if (viewHolder instanceof FourImageViewHolder) {
            ((FourImageViewHolder) viewHolder).titleView.setText(((RecommandBean.ListBean) items.get(position)).getTitle());
            ((FourImageViewHolder) viewHolder).contentView.setText(((RecommandBean.ListBean) items.get(position)).getContent());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Parsed the same way as the other branches, so a non-numeric create_at throws here as
            // well.
            long time = Long.valueOf(((RecommandBean.ListBean) items.get(position)).getCreate_at());

            ((FourImageViewHolder) viewHolder).dateView.setText(sdf.format(new Date(time * 1000L)));


            // Four thumbnails: indices 0 to 3 exist because this holder is only used for
            // four-entry groups.
            loadImage(((FourImageViewHolder) viewHolder).image1 ,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(0).getThumb());
            loadImage(((FourImageViewHolder) viewHolder).image2 ,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(1).getThumb());
            loadImage(((FourImageViewHolder) viewHolder).image3 ,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(2).getThumb());
            loadImage(((FourImageViewHolder) viewHolder).image4,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(3).getThumb());

            ((FourImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv4_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Indices 0 to 3 follow the iv4_1 to iv4_4 ids in order.
                    openViewer(0,position,items,baseUrl);
                }
            });

            ((FourImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv4_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(1,position,items,baseUrl);
                }
            });

            ((FourImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv4_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(2,position,items,baseUrl);
                }
            });

            ((FourImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv4_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(3,position,items,baseUrl);
                }
            });

            //设置图片画廊的高度

            if(firstItemImageCount == 4){
                // First-row top line rule, applied for four-image groups.
                if(position == 0) {
                    ((FourImageViewHolder)viewHolder).topLineView.setVisibility(View.INVISIBLE);
                }else{
                    ((FourImageViewHolder)viewHolder).topLineView.setVisibility(View.VISIBLE);
                }
            }else {
                ((FourImageViewHolder) viewHolder).topLineView.setVisibility(View.VISIBLE);
            }

            DisplayMetrics ds = CommonUtils.getDisplayMetrics(activity);
            // Only the height field is set, and it exists on ViewGroup.LayoutParams, so no cast to
            // RelativeLayout.LayoutParams is needed.
            ViewGroup.LayoutParams imageRawLp = ((FourImageViewHolder)viewHolder).imageRowLayout.getLayoutParams();
            // This formula does not divide by a column count. On a 1080 px, density 3 screen it
            // gives (1080 - 102) × 1.5 = 1467 px.
            imageRawLp.height = (int) (((ds.widthPixels-CommonUtils.dpToPx(context,34)))*(1.5f));
            ((FourImageViewHolder)viewHolder).imageRowLayout.setLayoutParams(imageRawLp);

            RelativeLayout.LayoutParams mainLineLp= (RelativeLayout.LayoutParams) ((FourImageViewHolder)viewHolder).mainLineLayout.getLayoutParams();
            // The container height is 1467 px plus the title card plus 50dp on that same screen.
            mainLineLp.height =  imageRawLp.height+((FourImageViewHolder)viewHolder).titleCardView.getMeasuredHeight() + CommonUtils.dpToPx(context,50);
            ((FourImageViewHolder)viewHolder).mainLineLayout.setLayoutParams(mainLineLp);

        } else if (viewHolder instanceof FiveImageViewHolder) {
            ((FiveImageViewHolder) viewHolder).titleView.setText(((RecommandBean.ListBean) items.get(position)).getTitle());
            ((FiveImageViewHolder) viewHolder).contentView.setText(((RecommandBean.ListBean) items.get(position)).getContent());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long time = Long.valueOf(((RecommandBean.ListBean) items.get(position)).getCreate_at());

            ((FiveImageViewHolder) viewHolder).dateView.setText(sdf.format(new Date(time * 1000L)));


            // Five thumbnails, indices 0 to 4, one per iv5 view.
            loadImage(((FiveImageViewHolder) viewHolder).image1,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(0).getThumb());
            loadImage(((FiveImageViewHolder) viewHolder).image2,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(1).getThumb());
            loadImage(((FiveImageViewHolder) viewHolder).image3,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(2).getThumb());
            loadImage(((FiveImageViewHolder) viewHolder).image4,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(3).getThumb());
            loadImage(((FiveImageViewHolder) viewHolder).image5,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(4).getThumb());

            ((FiveImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv5_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(0,position,items,baseUrl);
                }
            });
            ((FiveImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv5_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(1,position,items,baseUrl);
                }
            });
            ((FiveImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv5_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(2,position,items,baseUrl);
                }
            });
            ((FiveImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv5_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(3,position,items,baseUrl);
                }
            });
            ((FiveImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv5_5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(4,position,items,baseUrl);
                }
            });

            //设置图片画廊的高度

            if(firstItemImageCount == 5){
                // First-row top line rule for five-image groups.
                if(position == 0) {
                    ((FiveImageViewHolder)viewHolder).topLineView.setVisibility(View.INVISIBLE);
                }else{
                    ((FiveImageViewHolder)viewHolder).topLineView.setVisibility(View.VISIBLE);
                }
            }else {
                ((FiveImageViewHolder) viewHolder).topLineView.setVisibility(View.VISIBLE);
            }

            DisplayMetrics ds = CommonUtils.getDisplayMetrics(activity);
            RelativeLayout.LayoutParams imageRawLp = (RelativeLayout.LayoutParams) ((FiveImageViewHolder)viewHolder).imageRowLayout.getLayoutParams();

            // Same formula as the two-image row: 733 px on a 1080 px, density 3 screen.
            imageRawLp.height = (int) (((ds.widthPixels-CommonUtils.dpToPx(context,34))/2.0f)*(1.5f));
            ((FiveImageViewHolder)viewHolder).imageRowLayout.setLayoutParams(imageRawLp);

            RelativeLayout.LayoutParams mainLineLp= (RelativeLayout.LayoutParams) ((FiveImageViewHolder)viewHolder).mainLineLayout.getLayoutParams();
            // Only one image row is counted for five-image groups, so the container is that row
            // plus title card plus 50dp.
            mainLineLp.height =  imageRawLp.height+((FiveImageViewHolder)viewHolder).titleCardView.getMeasuredHeight() + CommonUtils.dpToPx(context,50);
            ((FiveImageViewHolder)viewHolder).mainLineLayout.setLayoutParams(mainLineLp);


        } else if (viewHolder instanceof SixImageViewHolder) {
            ((SixImageViewHolder) viewHolder).titleView.setText(((RecommandBean.ListBean) items.get(position)).getTitle());
            ((SixImageViewHolder) viewHolder).contentView.setText(((RecommandBean.ListBean) items.get(position)).getContent());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long time = Long.valueOf(((RecommandBean.ListBean) items.get(position)).getCreate_at());

            ((SixImageViewHolder) viewHolder).dateView.setText(sdf.format(new Date(time * 1000L)));


            // Six thumbnails, indices 0 to 5, split over the two rows of the layout.
            loadImage(((SixImageViewHolder) viewHolder).image1,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(0).getThumb());
            loadImage(((SixImageViewHolder) viewHolder).image2,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(1).getThumb());
            loadImage(((SixImageViewHolder) viewHolder).image3,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(2).getThumb());
            loadImage(((SixImageViewHolder) viewHolder).image4,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(3).getThumb());
            loadImage(((SixImageViewHolder) viewHolder).image5,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(4).getThumb());
            loadImage(((SixImageViewHolder) viewHolder).image6,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(5).getThumb());

            ((SixImageViewHolder )viewHolder).rootLayout.findViewById(R.id.iv6_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(0,position,items,baseUrl);
                }
            });
            ((SixImageViewHolder )viewHolder).rootLayout.findViewById(R.id.iv6_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(1,position,items,baseUrl);
                }
            });
            ((SixImageViewHolder )viewHolder).rootLayout.findViewById(R.id.iv6_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(2,position,items,baseUrl);
                }
            });
            ((SixImageViewHolder )viewHolder).rootLayout.findViewById(R.id.iv6_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(3,position,items,baseUrl);
                }
            });
            ((SixImageViewHolder )viewHolder).rootLayout.findViewById(R.id.iv6_5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(4,position,items,baseUrl);
                }
            });
            ((SixImageViewHolder )viewHolder).rootLayout.findViewById(R.id.iv6_6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(5,position,items,baseUrl);
                }
            });

            //设置图片画廊的高度

            if(firstItemImageCount == 6){
                // First-row top line rule for six-image groups.
                if(position == 0) {
                    ((SixImageViewHolder)viewHolder).topLineView.setVisibility(View.INVISIBLE);
                }else{
                    ((SixImageViewHolder)viewHolder).topLineView.setVisibility(View.VISIBLE);
                }
            }else {
                ((SixImageViewHolder) viewHolder).topLineView.setVisibility(View.VISIBLE);
            }

            DisplayMetrics ds = CommonUtils.getDisplayMetrics(activity);
            RelativeLayout.LayoutParams imageRawLp = (RelativeLayout.LayoutParams) ((SixImageViewHolder)viewHolder).imageRowLayout.getLayoutParams();

            // Whole-number arithmetic, and dividing before multiplying drops remainders. At
            // density 3: (1080 - 102 - 12) / 2 = 483, then 483 × 3 = 1449, then 1449 / 2 = 724 px.
            imageRawLp.height = ((ds.widthPixels-CommonUtils.dpToPx(context,34)  - CommonUtils.dpToPx(context,4))/2)*3/2 ;
            ((SixImageViewHolder)viewHolder).imageRowLayout.setLayoutParams(imageRawLp);

            // The second row has its own height, worked out for four columns.
            RelativeLayout.LayoutParams imageRowFourLp = (RelativeLayout.LayoutParams) ((SixImageViewHolder)viewHolder).imageRowFourLayout.getLayoutParams();
            // (1080 - 75 - 36) / 4 = 969 / 4 = 242 after truncation, then 242 × 3 / 2 = 363 px on
            // a 1080 px, density 3 screen.
            imageRowFourLp.height = (( ds.widthPixels - CommonUtils.dpToPx(context,25)  - CommonUtils.dpToPx(context,12))/4)*3/2 ;
            ((SixImageViewHolder)viewHolder).imageRowFourLayout.setLayoutParams(imageRowFourLp);


            RelativeLayout.LayoutParams mainLineLp= (RelativeLayout.LayoutParams) ((SixImageViewHolder)viewHolder).mainLineLayout.getLayoutParams();
            // Both rows count here, so the container is 724 + 363 px plus the title card plus 50dp
            // on that screen.
            mainLineLp.height =  imageRawLp.height+imageRowFourLp.height+((SixImageViewHolder)viewHolder).titleCardView.getMeasuredHeight() + CommonUtils.dpToPx(context,50);
            ((SixImageViewHolder)viewHolder).mainLineLayout.setLayoutParams(mainLineLp);


        } else if (viewHolder instanceof SevenImageViewHolder) {
            ((SevenImageViewHolder) viewHolder).titleView.setText(((RecommandBean.ListBean) items.get(position)).getTitle());
            ((SevenImageViewHolder) viewHolder).contentView.setText(((RecommandBean.ListBean) items.get(position)).getContent());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long time = Long.valueOf(((RecommandBean.ListBean) items.get(position)).getCreate_at());

            ((SevenImageViewHolder) viewHolder).dateView.setText(sdf.format(new Date(time * 1000L)));


            // Seven thumbnails, indices 0 to 6.
            loadImage(((SevenImageViewHolder) viewHolder).image1,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(0).getThumb());
            loadImage(((SevenImageViewHolder) viewHolder).image2,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(1).getThumb());
            loadImage(((SevenImageViewHolder) viewHolder).image3,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(2).getThumb());
            loadImage(((SevenImageViewHolder) viewHolder).image4,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(3).getThumb());
            loadImage(((SevenImageViewHolder) viewHolder).image5,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(4).getThumb());
            loadImage(((SevenImageViewHolder) viewHolder).image6,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(5).getThumb());
            loadImage(((SevenImageViewHolder) viewHolder).image7,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(6).getThumb());


            ((SevenImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv7_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(0,position,items,baseUrl);
                }
            });

            ((SevenImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv7_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(1,position,items,baseUrl);
                }
            });

            ((SevenImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv7_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(2,position,items,baseUrl);
                }
            });
            ((SevenImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv7_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(3,position,items,baseUrl);
                }
            });

            ((SevenImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv7_5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(4,position,items,baseUrl);
                }
            });
            ((SevenImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv7_6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(5,position,items,baseUrl);
                }
            });
            ((SevenImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv7_7).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(6,position,items,baseUrl);
                }
            });
            //设置图片画廊的高度

            if(firstItemImageCount == 7){
                if(position == 0) {
                    ((SevenImageViewHolder)viewHolder).topLineView.setVisibility(View.INVISIBLE);
                }else{
                    ((SevenImageViewHolder)viewHolder).topLineView.setVisibility(View.VISIBLE);
                }
            }else {
                ((SevenImageViewHolder) viewHolder).topLineView.setVisibility(View.VISIBLE);
            }

            DisplayMetrics ds = CommonUtils.getDisplayMetrics(activity);

            RelativeLayout.LayoutParams imageRawLp = (RelativeLayout.LayoutParams) ((SevenImageViewHolder)viewHolder).imageRowLayout.getLayoutParams();

            // Float arithmetic with a 38dp margin: (1080 - 114) / 2 = 483, and 483 × 1.5 = 724.5,
            // which the int cast truncates to 724 px.
            imageRawLp.height = (int) (((ds.widthPixels-CommonUtils.dpToPx(context,38))/2.0f)*(1.5f));
            ((SevenImageViewHolder)viewHolder).imageRowLayout.setLayoutParams(imageRawLp);

            RelativeLayout.LayoutParams imageRawFourLp = (RelativeLayout.LayoutParams) ((SevenImageViewHolder)viewHolder).imageRowFourLayout.getLayoutParams();
            // The second row uses the same two-column formula, so both rows get 724 px.
            imageRawFourLp.height = (int) (((ds.widthPixels-CommonUtils.dpToPx(context,38))/2.0f)*(1.5f));
            ((SevenImageViewHolder)viewHolder).imageRowFourLayout.setLayoutParams(imageRawFourLp);

            RelativeLayout.LayoutParams mainLineLp= (RelativeLayout.LayoutParams) ((SevenImageViewHolder)viewHolder).mainLineLayout.getLayoutParams();
            // Two rows of 724 px plus title card plus 50dp on a 1080 px, density 3 screen.
            mainLineLp.height =  imageRawLp.height+imageRawFourLp.height+((SevenImageViewHolder)viewHolder).titleCardView.getMeasuredHeight() + CommonUtils.dpToPx(context,50);
            ((SevenImageViewHolder)viewHolder).mainLineLayout.setLayoutParams(mainLineLp);


        } else if (viewHolder instanceof EightImageViewHolder) {
            ((EightImageViewHolder) viewHolder).titleView.setText(((RecommandBean.ListBean) items.get(position)).getTitle());
            ((EightImageViewHolder) viewHolder).contentView.setText(((RecommandBean.ListBean) items.get(position)).getContent());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long time = Long.valueOf(((RecommandBean.ListBean) items.get(position)).getCreate_at());

            ((EightImageViewHolder) viewHolder).dateView.setText(sdf.format(new Date(time * 1000L)));


            // Eight thumbnails, indices 0 to 7.
            loadImage(((EightImageViewHolder) viewHolder).image1,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(0).getThumb());
            loadImage(((EightImageViewHolder) viewHolder).image2,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(1).getThumb());
            loadImage(((EightImageViewHolder) viewHolder).image3,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(2).getThumb());
            loadImage(((EightImageViewHolder) viewHolder).image4,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(3).getThumb());
            loadImage(((EightImageViewHolder) viewHolder).image5,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(4).getThumb());
            loadImage(((EightImageViewHolder) viewHolder).image6,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(5).getThumb());
            loadImage(((EightImageViewHolder) viewHolder).image7,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(6).getThumb());
            loadImage(((EightImageViewHolder) viewHolder).image8,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(7).getThumb());

            ((EightImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv8_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(0,position,items,baseUrl);
                }
            });

            ((EightImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv8_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(1,position,items,baseUrl);
                }
            });

            ((EightImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv8_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(2,position,items,baseUrl);
                }
            });
            ((EightImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv8_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(3,position,items,baseUrl);
                }
            });

            ((EightImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv8_5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(4,position,items,baseUrl);
                }
            });
            ((EightImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv8_6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(5,position,items,baseUrl);
                }
            });
            ((EightImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv8_7).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(6,position,items,baseUrl);
                }
            });
            ((EightImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv8_8).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(7,position,items,baseUrl);
                }
            });
            //设置图片画廊的高度

            if(firstItemImageCount == 8){
                if(position == 0) {
                    ((EightImageViewHolder)viewHolder).topLineView.setVisibility(View.INVISIBLE);
                }else{
                    ((EightImageViewHolder)viewHolder).topLineView.setVisibility(View.VISIBLE);
                }
            }else {
                ((EightImageViewHolder) viewHolder).topLineView.setVisibility(View.VISIBLE);
            }

            DisplayMetrics ds = CommonUtils.getDisplayMetrics(activity);

            RelativeLayout.LayoutParams imageRawLp = (RelativeLayout.LayoutParams) ((EightImageViewHolder)viewHolder).imageRowLayout.getLayoutParams();
            // Same two-column formula as the seven-image case, 724 px at 1080 px and density 3.
            imageRawLp.height = (int) (((ds.widthPixels-CommonUtils.dpToPx(context,38))/2.0f)*(1.5f));
            ((EightImageViewHolder)viewHolder).imageRowLayout.setLayoutParams(imageRawLp);


            // Only the height field is touched, so the base LayoutParams type is enough here.
            ViewGroup.LayoutParams imageRawFourLp = ((EightImageViewHolder)viewHolder).imageRowFourLayout.getLayoutParams();
            // Three columns with a 42dp margin: (1080 - 126) / 3 = 318, and 318 × 1.5 = 477 px.
            imageRawFourLp.height = (int) (((ds.widthPixels-CommonUtils.dpToPx(context,42))/3.0f)*(1.5f));
            ((EightImageViewHolder)viewHolder).imageRowFourLayout.setLayoutParams(imageRawFourLp);


            RelativeLayout.LayoutParams mainLineLp= (RelativeLayout.LayoutParams) ((EightImageViewHolder)viewHolder).mainLineLayout.getLayoutParams();
            // The container adds 724 + 477 px, the title card and 50dp.
            mainLineLp.height =  imageRawLp.height+imageRawFourLp.height+((EightImageViewHolder)viewHolder).titleCardView.getMeasuredHeight() + CommonUtils.dpToPx(context,50);
            ((EightImageViewHolder)viewHolder).mainLineLayout.setLayoutParams(mainLineLp);

        } else if (viewHolder instanceof NineImageViewHolder) {
            ((NineImageViewHolder) viewHolder).titleView.setText(((RecommandBean.ListBean) items.get(position)).getTitle());
            ((NineImageViewHolder) viewHolder).contentView.setText(((RecommandBean.ListBean) items.get(position)).getContent());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long time = Long.valueOf(((RecommandBean.ListBean) items.get(position)).getCreate_at());

            ((NineImageViewHolder) viewHolder).dateView.setText(sdf.format(new Date(time * 1000L)));


            // Nine thumbnails, indices 0 to 8.
            loadImage(((NineImageViewHolder) viewHolder).image1,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(0).getThumb());
            loadImage(((NineImageViewHolder) viewHolder).image2,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(1).getThumb());
            loadImage(((NineImageViewHolder) viewHolder).image3,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(2).getThumb());
            loadImage(((NineImageViewHolder) viewHolder).image4,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(3).getThumb());
            loadImage(((NineImageViewHolder) viewHolder).image5,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(4).getThumb());
            loadImage(((NineImageViewHolder) viewHolder).image6,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(5).getThumb());
            loadImage(((NineImageViewHolder) viewHolder).image7,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(6).getThumb());
            loadImage(((NineImageViewHolder) viewHolder).image8,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(7).getThumb());
            loadImage(((NineImageViewHolder) viewHolder).image9,baseUrl + ((RecommandBean.ListBean) items.get(position)).getWallpaper().get(8).getThumb());



            ((NineImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv9_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(0,position,items,baseUrl);
                }
            });
            ((NineImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv9_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(1,position,items,baseUrl);
                }
            });
            ((NineImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv9_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(2,position,items,baseUrl);
                }
            });
            ((NineImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv9_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(3,position,items,baseUrl);
                }
            });
            ((NineImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv9_5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(4,position,items,baseUrl);
                }
            });
            ((NineImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv9_6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(5,position,items,baseUrl);
                }
            });
            ((NineImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv9_7).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(6,position,items,baseUrl);
                }
            });
            ((NineImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv9_8).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(7,position,items,baseUrl);
                }
            });
            ((NineImageViewHolder)viewHolder).rootLayout.findViewById(R.id.iv9_9).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openViewer(8,position,items,baseUrl);
                }
            });
            //设置图片画廊的高度

            if(firstItemImageCount == 9){
                if(position == 0) {
                    ((NineImageViewHolder)viewHolder).topLineView.setVisibility(View.INVISIBLE);
                }else{
                    ((NineImageViewHolder)viewHolder).topLineView.setVisibility(View.VISIBLE);
                }
            }else {
                ((NineImageViewHolder) viewHolder).topLineView.setVisibility(View.VISIBLE);
            }


            DisplayMetrics ds = CommonUtils.getDisplayMetrics(activity);

            RelativeLayout.LayoutParams imageRawLp = (RelativeLayout.LayoutParams) ((NineImageViewHolder)viewHolder).imageRowLayout.getLayoutParams();
            // Two-column first row, 724 px on a 1080 px, density 3 screen.
            imageRawLp.height = (int) (((ds.widthPixels-CommonUtils.dpToPx(context,38))/2.0f)*(1.5f));
            ((NineImageViewHolder)viewHolder).imageRowLayout.setLayoutParams(imageRawLp);


            RelativeLayout.LayoutParams imageRawFourLp = (RelativeLayout.LayoutParams) ((NineImageViewHolder)viewHolder).imageRowFourLayout.getLayoutParams();
            // Four columns with a 46dp margin: (1080 - 138) / 4 = 235.5, and 235.5 × 1.5 = 353.25,
            // which truncates to 353 px.
            imageRawFourLp.height = (int) (((ds.widthPixels-CommonUtils.dpToPx(context,46))/4.0f)*(1.5f));
            ((NineImageViewHolder)viewHolder).imageRowFourLayout.setLayoutParams(imageRawFourLp);


            RelativeLayout.LayoutParams mainLineLp= (RelativeLayout.LayoutParams) ((NineImageViewHolder)viewHolder).mainLineLayout.getLayoutParams();
            // The container adds 724 + 353 px, the title card and 50dp.
            mainLineLp.height =  imageRawLp.height+imageRawFourLp.height+((NineImageViewHolder)viewHolder).titleCardView.getMeasuredHeight() + CommonUtils.dpToPx(context,50);
            ((NineImageViewHolder)viewHolder).mainLineLayout.setLayoutParams(mainLineLp);

        }

    }

    /**
     * Called once per thumbnail per bind. It builds a new Fresco controller for the URL and hands
     * it to the view.
     */
    private void loadImage(SimpleDraweeView draweeView, String imageUrl) {
        // Asks for every progressive scan to be decoded and marks a scan as good enough from scan
        // 5 on.
        ProgressiveJpegConfig pjpegConfig = new ProgressiveJpegConfig() {
            @Override
            public int getNextScanNumberToDecode(int scanNumber) {
                // Stepping by one means no scan is skipped between decodes.
                return scanNumber + 1;
            }
            @Override
            public QualityInfo getQualityInfo(int scanNumber) {
                // Scans 0 to 4 report not good enough, and scan 5 and every later scan report good
                // enough. The last argument marks none of them as full quality.
                boolean isGoodEnough = (scanNumber >= 5);
                return ImmutableQualityInfo.of(scanNumber, isGoodEnough, false);
            }
        };
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setProgressiveJpegConfig(pjpegConfig)
                .build();
        // Progressive rendering lets the view show partial scans of a progressive JPEG while it
        // downloads. Uri.parse takes the baseUrl-plus-thumb string exactly as it was built.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setProgressiveRenderingEnabled(true)
                .build();

        // Passing the view's current controller lets Fresco reuse it when the holder is recycled,
        // instead of keeping two controllers for one view.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setTapToRetryEnabled(true)//允许点击重试
                .setOldController(draweeView.getController())
                .build();

        // Replaces whatever image the recycled view was showing with the new request.
        draweeView.setController(controller);


    }


    @Override
    public int getItemViewType(int position) {


        // Groups are sized by their wallpaper count and ads by their type string. Any other entry
        // class falls through to -1, which onCreateViewHolder turns into an empty row.
        if (items.get(position) instanceof RecommandBean.ListBean) {
            // Besides returning a type, this branch updates the firstItemImageCount and
            // itemImageCount fields. It relies on items.get(0) being a group, which insertAds
            // keeps true because it never inserts at index 0.
            RecommandBean.ListBean item = (RecommandBean.ListBean) items.get(position);

            //获得第一个主要的图片数量
            firstItemImageCount = ((RecommandBean.ListBean)items.get(0)).getWallpaper().size();

            // Counts outside 2 to 9 match no case, leave the switch and end up at return -1, which
            // gives a blank row.
            itemImageCount = item.getWallpaper().size();
            // For example, a group with 6 wallpapers returns VIEW_TYPE_SIX_IMAGES, which is 4.
            switch (itemImageCount) {
                case 2:
                    return VIEW_TYPE_TWO_IMAGES;
                case 3:
                    return VIEW_TYPE_THREE_IMAGES;
                case 4:
                    return VIEW_TYPE_FOUR_IMAGES;
                case 5:
                    return VIEW_TYPE_FIVE_IMAGES;
                case 6:
                    return VIEW_TYPE_SIX_IMAGES;
                case 7:
                    return VIEW_TYPE_SEVEN_IMAGES;
                case 8:
                    return VIEW_TYPE_EIGHT_IMAGES;
                case 9:
                    return VIEW_TYPE_NINE_IMAGES;
            }
        }else if (items.get(position) instanceof AdBeans.AdLisBean.IndexBean.ListBean) {
            // Ad entries are matched by class. Their type field is compared as a string, not as a
            // number.
            AdBeans.AdLisBean.IndexBean.ListBean itemAD = (AdBeans.AdLisBean.IndexBean.ListBean) items.get(position);
            // A string switch compares with equals, so only exactly "1", "2" or "3" match, and any
            // other value falls through to -1.
            switch (itemAD.getType()){
                case "1":
                    return VIEW_TYPE_AD_1;
                case "2":
                    return VIEW_TYPE_AD_2;
                case "3":
                    return VIEW_TYPE_AD_3;
            }
        }

        // -1 is not among the constants above, so it reaches the final else branch in
        // onCreateViewHolder.
        return -1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the slot numbers, so inserting one ad shifts the id of every later entry by one.
        return position;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return items == null ? 0 : items.size();
    }
    //查看图片的intent传输
    private void openViewer(int whichPosition,int groupPosition, List<Object> items,String baseUrl){
        // The viewer gets the tapped index, base URL, category, page and count through the bundle,
        // and the picture list itself through EventBus.
        Intent mIntent = new Intent(this.context, WallPaperSeeItem.class);
        Bundle b = new Bundle();
        // An index inside the group, from 0 up to group size minus 1, not an adapter position.
        b.putInt("position",whichPosition);
        b.putString("baseUrl",baseUrl);
        // The category is read from the group's first wallpaper only, so every picture in the
        // group is sent with that one id.
        b.putString("category_id",((RecommandBean.ListBean) items.get(groupPosition)).getWallpaper().get(0).getCate_id());
        CategoryItmBean total = new CategoryItmBean();
        total.setTotal(items.size()+"");
        // groupPosition must point at a group, never an ad. The listeners are only set on group
        // holders, which keeps it so when the list has not changed since the bind.
        List<RecommandBean.ListBean.WallpaperBean>wallpaper = ((RecommandBean.ListBean) items.get(groupPosition)).getWallpaper();
        List<CategoryItmBean.ListBean> EventBusIssuePic = new ArrayList<>();
        // Builds a new CategoryItmBean.ListBean for each wallpaper, in the group's order, so the
        // viewer's indices line up with whichPosition.
        for(int i = 0;i < wallpaper.size(); i++){
            CategoryItmBean.ListBean pic = new CategoryItmBean.ListBean();
            // The big image and thumb paths are copied as they are. baseUrl is not added here, and
            // the viewer receives it separately in the bundle.
            pic.setBig(wallpaper.get(i).getBig());
            pic.setWp_path(wallpaper.get(i).getWp_id());
            pic.setThumb(wallpaper.get(i).getThumb());
            pic.setWp_id(wallpaper.get(i).getWp_id());
            pic.setUser_id(wallpaper.get(i).getUser_id());
            pic.setDown_num(wallpaper.get(i).getDown_num());
            pic.setLike_num(wallpaper.get(i).getLike_num());
            EventBusIssuePic.add(pic);
            // Each tap stores a count record for every picture in the group, not only for the one
            // that was touched.
            countBean count = new countBean();
            count.setWp_id(pic.getWp_id());
            // Parsing and then turning the number back into a string normalises values such as
            // "007" to "7". An empty or non-numeric count makes Integer.parseInt throw
            // NumberFormatException, and the tap then fails.
            count.setLove_count(Integer.parseInt(pic.getLike_num())+"");
            count.setDown_count(Integer.parseInt(pic.getDown_num())+"");
            // One insertOrReplace call per wallpaper, made synchronously inside the click handler.
            ApplicationConfig.getDaoSession().getCountBeanDao().insertOrReplace(count);

        }

        // page comes from setPage, not from groupPosition, so the caller must keep it current.
        b.putInt("page",this.page);
        // totalCount is the group size, for example "5" for a five-image group. The list is then
        // posted sticky so that WallPaperSeeItem, which starts after the post, can still pick it
        // up when it registers. EventBus keeps one sticky event per class, so each tap replaces
        // the list left by the previous one.
        b.putString("totalCount", EventBusIssuePic.size() + "");
        //从新创建的分类里获得图片数据，EventBus传递过去
        EventBus.getDefault().postSticky(EventBusIssuePic);
        // The extras are attached only after every key has been put into the bundle.
        mIntent.putExtras(b);
        // Started from the adapter's context, so the viewer opens in whatever task that context
        // belongs to.
        context.startActivity(mIntent);

    }
    /**
     * Stores the value that openViewer later sends as the "page" extra.
     */
    public void setPage(int page){
        this.page = page;
    }


    //插广告
    public void insertAds(List<AdBeans.AdLisBean.IndexBean.ListBean> list) {
       // Does nothing if either list is null or empty. Otherwise it places up to min(ads, items)
       // ads, each one right after a randomly chosen existing entry.
       if(list != null && this.items != null && list.size() >= 1 && this.items.size() >=1){
           // The candidate slots are the indices of the current entries, 0 to size minus 1, and
           // each slot can be taken at most once.
           LinkedList<Integer> available = new LinkedList<>();
           for(int i = 0;i < this.items.size() ;i++){
               available.add(i);
           }
           // The number of ads placed is capped at the number of entries, so 7 ads and 4 groups
           // place 4 ads, and the ads from index 4 on are not used.
           int sizeOfAdList = 0;
           if(list.size()>this.items.size()){
               sizeOfAdList = this.items.size();
           }else{
               sizeOfAdList = list.size();
           }

           // chosenSlots collects the entry indices that each get an ad after them.
           LinkedList<Integer> chosenSlots = new LinkedList<>();
           // A new Random with its default seed is made on every call.
           Random r = new Random();
           // Drawn once before the loop, in the range 0 to sizeOfAdList minus 1, and the same
           // index is reused on every pass.
           int randomIndex = r.nextInt(sizeOfAdList);
           for(int i = 0; i < sizeOfAdList; i ++){
               // Taking the modulo keeps the index valid as the available list shrinks. With 5
               // entries, 2 ads and randomIndex 1, the first pass takes slot 1 from [0,1,2,3,4],
               // and the second takes the element at 1 % 4 = 1 of [0,2,3,4], which is slot 2.
               Integer temp = available.get(randomIndex % available.size());  // 随机生成 index 号
               chosenSlots.add(temp);
               // temp is an Integer object, so this calls remove(Object) and removes that value,
               // not the element at that index, and the slot cannot be picked twice.
               available.remove(temp);
           }
           // Sorted ascending so that the reverse copy below gives descending slots.
           Collections.sort(chosenSlots);
           // positions ends up holding the chosen slots from highest to lowest.
           LinkedList<Integer> positions = new LinkedList<>();
           positions.clear();
           // Reverses the order, so slots [1, 2] become [2, 1].
           for(int i = chosenSlots.size() - 1;i >= 0;i--){
               positions.add(chosenSlots.get(i));
           }
           // Inserting from the highest index down keeps the lower target indices valid, because
           // an insert only shifts entries after it. The method itself sends no change
           // notification.
           for(int i = 0;i < positions.size() ;i++) {
               // Slot plus one puts the ad right after its chosen entry, so index 0 is never used.
               // With positions [2, 1], list.get(0) goes to index 3 and then list.get(1) to index
               // 2, which gives g0, g1, ad1, g2, ad0, g3, g4.
               this.items.add(positions.get(i) + 1, list.get(i));
           }
       }
    }

    /**
     * Swaps in a new set of groups and drops every ad inserted before. Both the RecyclerView and
     * the private observers are told. A null or empty argument leaves the current list as it is.
     */
    public RecommendAdapter replaceItems(List<RecommandBean.ListBean> Items) {
        // Returns this so calls can be chained.
        if (Items != null && Items.size() > 0) {
            this.items.clear();
            this.items.addAll(Items);
            notifyDataSetChanged();
            notifyDataChanged();
            return this;
        } else {
            // The null return tells the caller that nothing changed, so a chained call on the
            // result would throw NullPointerException.
            return null;
        }
    }


    /**
     * Adds groups after the current entries, ads included, and notifies the same way as
     * replaceItems.
     */
    public RecommendAdapter appendItems(List<RecommandBean.ListBean> Items) {
        if (Items != null && Items.size() > 0) {
            // New groups go to the end, so the earlier entries keep their positions.
            this.items.addAll(Items);
            notifyDataSetChanged();
            notifyDataChanged();
            return this;
        } else {
            // Null or empty input changes nothing and returns null, the same as replaceItems.
            return null;
        }
    }


    //图片画廊的ViewHolder
    class TwoImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;//标题栏
        private TextView contentView;//内容栏
        private TextView dateView;//时间

        /**
         * Filled in slot order by loadImage with wallpaper entries 0 and 1.
         */
        private SimpleDraweeView image1,image2;

        /**
         * The tap targets are looked up again from this root during binding, using the ids iv_2_1
         * and iv_2_2.
         */
        private RelativeLayout rootLayout;//根view
        /**
         * Its height is set on every bind to the image row plus the title card plus 50dp.
         */
        private RelativeLayout mainLineLayout;
        /**
         * Its height is recalculated from the screen width on every bind.
         */
        private LinearLayout imageRowLayout;//图片行
        private CardView titleCardView;//标题CardView
         /**
          * Hidden only for position 0, and made visible again for every other position.
          */
         private View topLineView;//竖线

        /**
         * The view ids are specific to this layout, except main_img_linearLayout, main_line and
         * main_title_cardView, which most layouts share.
         */
        public TwoImageViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.tv_lable_title);
            contentView = (TextView)view.findViewById(R.id.tv_lable_content);
            dateView = (TextView)view.findViewById(R.id.tv_label_2);

            image1 = (SimpleDraweeView)view.findViewById(R.id.iv_2_1);
            image2 = (SimpleDraweeView)view.findViewById(R.id.iv_2_2);


            imageRowLayout = (LinearLayout) view.findViewById(R.id.main_img_linearLayout);

            mainLineLayout = (RelativeLayout) view.findViewById(R.id.main_line);

            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_recommand2);

            topLineView = view.findViewById(R.id.iv2_top_line);

            // measure(0, 0) passes an UNSPECIFIED spec with size 0 for both sides, so the card
            // measures at its natural size before it is attached. The measured height stays fixed
            // at this value, even after bind sets new text.
            titleCardView = (CardView) view.findViewById(R.id.main_title_cardView);
            //预先测量标题卡片，绑定时用其高度计算行高
            titleCardView.measure(0,0);


        }
    }

    class ThreeImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;//标题栏
        private TextView contentView;//内容栏
        private TextView dateView;//时间

        private SimpleDraweeView image1, image2, image3;

        private RelativeLayout rootLayout;
        private RelativeLayout mainLineLayout;
        private LinearLayout imageRowLayout;//图片行
        private View topLineView;//竖线
         private CardView titleCardView;//标题CardView

        /**
         * Same wiring as the two-image holder, with ids carrying a 3 suffix and rl_recommand as
         * the root.
         */
        public ThreeImageViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.tv_lable_title_3);
            contentView = (TextView)view.findViewById(R.id.tv_lable_content3);
            dateView = (TextView)view.findViewById(R.id.tv_label_3);

            image1 = (SimpleDraweeView)view.findViewById(R.id.iv3_1);
            image2 = (SimpleDraweeView)view.findViewById(R.id.iv3_2);
            image3 = (SimpleDraweeView) view.findViewById(R.id.iv3_3);

            // Binding looks up the tap targets iv3_1 to iv3_3 from this root.
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_recommand);

            imageRowLayout = (LinearLayout) view.findViewById(R.id.main_img_linearLayout);

            mainLineLayout = (RelativeLayout) view.findViewById(R.id.main_line);
            topLineView  = view.findViewById(R.id.iv_top_line);
             // The card is measured once here, and every bind reads the height from this single
             // measure.
             titleCardView = (CardView) view.findViewById(R.id.main_title_cardView);
            //预先测量标题卡片，绑定时用其高度计算行高
            titleCardView.measure(0,0);

        }
    }

    class FourImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;//标题栏
        private TextView contentView;//内容栏
        private TextView dateView;//时间

        private SimpleDraweeView image1, image2, image3, image4;
        private RelativeLayout rootLayout;
        private LinearLayout imageRowLayout;//图片行
        private RelativeLayout mainLineLayout;
        private View topLineView;//竖线
         private CardView titleCardView;//标题CardView

        /**
         * Looks up four thumbnails, with rl_recommand4 as the root for the tap lookups.
         */
        public FourImageViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.tv_lable_title_4);
            contentView = (TextView)view.findViewById(R.id.tv_lable_content_4);
            dateView = (TextView)view.findViewById(R.id.tv_label_4);

            image1 = (SimpleDraweeView)view.findViewById(R.id.iv4_1);
            image2 = (SimpleDraweeView)view.findViewById(R.id.iv4_2);
            image3 = (SimpleDraweeView) view.findViewById(R.id.iv4_3);
            image4 = (SimpleDraweeView) view.findViewById(R.id.iv4_4);

            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_recommand4);
            mainLineLayout = (RelativeLayout) view.findViewById(R.id.main_line);
            imageRowLayout = (LinearLayout) view.findViewById(R.id.main_img_linearLayout);
            topLineView = view.findViewById(R.id.iv4_top_line);
             titleCardView = (CardView) view.findViewById(R.id.main_title_cardView);
            //预先测量标题卡片，绑定时用其高度计算行高
            titleCardView.measure(0,0);
        }
    }

    class FiveImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;//标题栏
        private TextView contentView;//内容栏
        private TextView dateView;//时间

        private SimpleDraweeView  image1, image2, image3, image4,image5;

        private RelativeLayout rootLayout;
        private LinearLayout imageRowLayout;//图片行
        private RelativeLayout mainLineLayout;
        private View topLineView;//竖线
        private CardView titleCardView;//标题CardView

        /**
         * Five thumbnails, and the image row shares the id used by the two-, three- and four-image
         * layouts.
         */
        public FiveImageViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.tv_lable_title_5);
            contentView = (TextView)view.findViewById(R.id.tv_lable_content_5);
            dateView = (TextView)view.findViewById(R.id.tv_label_5);

            image1 = (SimpleDraweeView)view.findViewById(R.id.iv5_1);
            image2 = (SimpleDraweeView)view.findViewById(R.id.iv5_2);
            image3 = (SimpleDraweeView) view.findViewById(R.id.iv5_3);
            image4 = (SimpleDraweeView) view.findViewById(R.id.iv5_4);
            image5 = (SimpleDraweeView) view.findViewById(R.id.iv5_5);

            topLineView = view.findViewById(R.id.iv5_top_line);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_recommand5);
            imageRowLayout = (LinearLayout) view.findViewById(R.id.main_img_linearLayout);
            mainLineLayout = (RelativeLayout) view.findViewById(R.id.main_line);

            titleCardView = (CardView) view.findViewById(R.id.main_title_cardView);
            //预先测量标题卡片，绑定时用其高度计算行高
            titleCardView.measure(0,0);

        }
    }

    class SixImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;//标题栏
        private TextView contentView;//内容栏
        private TextView dateView;//时间

        private SimpleDraweeView image1, image2, image3, image4,image5,image6;

        private RelativeLayout rootLayout;
        private LinearLayout imageRowLayout;//图片行
        /**
         * The six-image layout has a second row, whose height comes from a four-column formula
         * during binding.
         */
        private LinearLayout imageRowFourLayout;//第二行图片行
        private RelativeLayout mainLineLayout;
        private View topLineView;//竖线
         private CardView titleCardView;//标题CardView

        /**
         * The holder needs both row ids, because binding adds both heights to the container.
         */
        public SixImageViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.tv_lable_title_6);
            contentView = (TextView)view.findViewById(R.id.tv_lable_content_6);
            dateView = (TextView)view.findViewById(R.id.tv_label_6);

            image1 = (SimpleDraweeView)view.findViewById(R.id.iv6_1);
            image2 = (SimpleDraweeView)view.findViewById(R.id.iv6_2);
            image3 = (SimpleDraweeView)view.findViewById(R.id.iv6_3);
            image4 = (SimpleDraweeView)view.findViewById(R.id.iv6_4);
            image5 = (SimpleDraweeView)view.findViewById(R.id.iv6_5);
            image6 = (SimpleDraweeView)view.findViewById(R.id.iv6_6);

            topLineView = view.findViewById(R.id.iv6_top_line);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_recommand6);
            imageRowLayout = (LinearLayout) view.findViewById(R.id.main_img_linearLayout);
            // Also used by the seven-image holder, where binding gives it the same height as the
            // first row.
            imageRowFourLayout = (LinearLayout) view.findViewById(R.id.main_img_linearLayout_four);
            mainLineLayout = (RelativeLayout) view.findViewById(R.id.main_line);

            titleCardView = (CardView) view.findViewById(R.id.main_title_cardView);
            //预先测量标题卡片，绑定时用其高度计算行高
            titleCardView.measure(0,0);

        }
    }

    class SevenImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;//标题栏
        private TextView contentView;//内容栏
        private TextView dateView;//时间

        private SimpleDraweeView image1, image2, image3, image4,image5,image6,image7;

        private RelativeLayout rootLayout;
        private LinearLayout imageRowLayout;//图片行
        /**
         * Binding sizes this second row with the two-column formula.
         */
        private LinearLayout imageRowFourLayout;
        private RelativeLayout mainLineLayout;
        private View topLineView;//竖线
         private CardView titleCardView;//标题CardView
        /**
         * Same shape as the six-image holder, with ids carrying a 7 suffix.
         */
        public SevenImageViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.tv_lable_title_7);
            contentView = (TextView)view.findViewById(R.id.tv_lable_content_7);
            dateView = (TextView)view.findViewById(R.id.tv_label_7);

            image1 = (SimpleDraweeView)view.findViewById(R.id.iv7_1);
            image2 = (SimpleDraweeView)view.findViewById(R.id.iv7_2);
            image3 = (SimpleDraweeView)view.findViewById(R.id.iv7_3);
            image4 = (SimpleDraweeView)view.findViewById(R.id.iv7_4);
            image5 = (SimpleDraweeView)view.findViewById(R.id.iv7_5);
            image6 = (SimpleDraweeView)view.findViewById(R.id.iv7_6);
            image7 = (SimpleDraweeView)view.findViewById(R.id.iv7_7);

            topLineView = view.findViewById(R.id.iv7_top_line);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_recommand7);

            imageRowLayout = (LinearLayout) view.findViewById(R.id.main_img_linearLayout);
            imageRowFourLayout = (LinearLayout) view.findViewById(R.id.main_img_linearLayout_four);
            mainLineLayout = (RelativeLayout) view.findViewById(R.id.main_line);
             titleCardView = (CardView) view.findViewById(R.id.main_title_cardView);
            //预先测量标题卡片，绑定时用其高度计算行高
            titleCardView.measure(0,0);
        }
    }

    class EightImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;//标题栏
        private TextView contentView;//内容栏
        private TextView dateView;//时间

        private SimpleDraweeView image1, image2, image3, image4,image5,image6,image7,image8;

        private RelativeLayout rootLayout;
        private LinearLayout imageRowLayout;//图片行
        private LinearLayout imageRowFourLayout;
        private RelativeLayout mainLineLayout;
         private CardView titleCardView;//标题CardView
        private View topLineView;//竖线

        /**
         * Eight thumbnails. Its row ids differ from the other holders' ids.
         */
        public EightImageViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.tv_lable_title_8);
            contentView = (TextView)view.findViewById(R.id.tv_lable_content_8);
            dateView = (TextView)view.findViewById(R.id.tv_label_8);

            image1 = (SimpleDraweeView)view.findViewById(R.id.iv8_1);
            image2 = (SimpleDraweeView)view.findViewById(R.id.iv8_2);
            image3 = (SimpleDraweeView)view.findViewById(R.id.iv8_3);
            image4 = (SimpleDraweeView)view.findViewById(R.id.iv8_4);
            image5 = (SimpleDraweeView)view.findViewById(R.id.iv8_5);
            image6 = (SimpleDraweeView)view.findViewById(R.id.iv8_6);
            image7 = (SimpleDraweeView)view.findViewById(R.id.iv8_7);
            image8 = (SimpleDraweeView)view.findViewById(R.id.iv8_8);

            topLineView = view.findViewById(R.id.iv8_top_line);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_recommand8);

            // Looked up with the main7 prefix, unlike the plain main_img_linearLayout id used by
            // the other holders.
            imageRowLayout = (LinearLayout) view.findViewById(R.id.main7_img_linearLayout);
            // Binding sizes this row for three columns, 477 px on a 1080 px, density 3 screen.
            imageRowFourLayout = (LinearLayout) view.findViewById(R.id.main7_img_linearLayout_four);
            mainLineLayout = (RelativeLayout) view.findViewById(R.id.main_line);
            titleCardView = (CardView) view.findViewById(R.id.main_title_cardView);
            //预先测量标题卡片，绑定时用其高度计算行高
            titleCardView.measure(0,0);
        }
    }

    class NineImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;//标题栏
        private TextView contentView;//内容栏
        private TextView dateView;//时间

        private SimpleDraweeView image1, image2, image3, image4,image5,image6,image7,image8,image9;

        private RelativeLayout rootLayout;
        private LinearLayout imageRowLayout;//图片行
        private LinearLayout imageRowFourLayout;
        private RelativeLayout mainLineLayout;
        private CardView titleCardView;//标题CardView
        private View topLineView;//竖线

        /**
         * Nine thumbnails. The second row comes from main_img_linearLayout_9.
         */
        public NineImageViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(R.id.tv_lable_title_9);
            contentView = (TextView)view.findViewById(R.id.tv_lable_content_9);
            dateView = (TextView)view.findViewById(R.id.tv_label_9);

            image1 = (SimpleDraweeView)view.findViewById(R.id.iv9_1);
            image2 = (SimpleDraweeView)view.findViewById(R.id.iv9_2);
            image3 = (SimpleDraweeView)view.findViewById(R.id.iv9_3);
            image4 = (SimpleDraweeView)view.findViewById(R.id.iv9_4);
            image5 = (SimpleDraweeView)view.findViewById(R.id.iv9_5);
            image6 = (SimpleDraweeView)view.findViewById(R.id.iv9_6);
            image7 = (SimpleDraweeView)view.findViewById(R.id.iv9_7);
            image8 = (SimpleDraweeView)view.findViewById(R.id.iv9_8);
            image9 = (SimpleDraweeView)view.findViewById(R.id.iv9_9);

            topLineView = view.findViewById(R.id.iv9_top_line);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_recommand9);

            mainLineLayout = (RelativeLayout) view.findViewById(R.id.main_line);
            imageRowLayout = (LinearLayout) view.findViewById(R.id.main_img_linearLayout);
            titleCardView = (CardView) view.findViewById(R.id.main_title_cardView);
            // Binding sizes this row for four columns, 353 px on a 1080 px, density 3 screen.
            imageRowFourLayout = (LinearLayout) view.findViewById(R.id.main_img_linearLayout_9);
            //预先测量标题卡片，绑定时用其高度计算行高
            titleCardView.measure(0,0);
        }
    }


    /**
     * Adds a listener to the private observable, kept apart from RecyclerView's own adapter
     * observers.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /**
     * Takes a listener off the private observable.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Calls onChanged on every registered observer. replaceItems and appendItems call it right
     * after notifyDataSetChanged.
     */
    public void notifyDataChanged() {
        observable.notifyChanged();
    }

    /**
     * Calls onInvalidated on every observer registered through registerDataSetObserver.
     */
    public void notifyDataInvalidated() {
        observable.notifyInvalidated();
    }




}

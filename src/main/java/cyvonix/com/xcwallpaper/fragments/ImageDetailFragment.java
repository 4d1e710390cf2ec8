/*
 * Shows one wallpaper in a Fresco drawee whose height is set to 16/9 of the screen width, with a
 * progress wheel that is hidden once loading ends. When type is "upLoad" it loads a remote image
 * with a small thumbnail shown first; for any other type, url is read as a local file path. The
 * arguments are read in onCreate, the views are bound in onCreateView, and the request starts in
 * onActivityCreated, so every field is set before loading begins. A tap posts a sticky event
 * carrying this page's position and closes the host activity.
 */
package cyvonix.com.xcwallpaper.fragments;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.HistoryDownRecodeScrollBean;
import cyvonix.com.xcwallpaper.utils.CommonUtils;

/**
 * 图片详情的Fragment
 */
public class ImageDetailFragment extends Fragment implements View.OnClickListener {
    private String         url;
    private String         thumbUrl;
    private SimpleDraweeView imageView;
    private ProgressWheel  loadingWheel;
    private String         type;
    private int            position;
    /**
     * Shared by both load paths. Each of its three callbacks hides the wheel, so the wheel goes
     * away on the final image, on a final failure, or when the low-res image fails, even while the
     * full image may still be loading. loadingWheel is set in onCreateView, before any controller
     * exists to fire these callbacks.
     */
    ControllerListener controllerListener= new BaseControllerListener(){
        @Override
        public void onFinalImageSet(
                String id,
                Object imageInfo,
                Animatable anim) {
            super.onFinalImageSet(id, imageInfo, anim);
            loadingWheel.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
            loadingWheel.setVisibility(View.GONE);
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
            super.onIntermediateImageFailed(id, throwable);
            loadingWheel.setVisibility(View.GONE);
        }
    };

    /**
     * The four values are stored under the keys that onCreate reads back. Because they are
     * fragment arguments, the framework restores them when the fragment is recreated.
     */
    public static ImageDetailFragment newInstance(String imageUrl, String type,
                                                  String thumbUrl,int position) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("thumb_url", thumbUrl);
        args.putInt("position", position);
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same class-name string, so the analytics page
        // is timed only while this fragment is resumed.
        MobclickAgent.onPageStart(ImageDetailFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ImageDetailFragment.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, url, thumbUrl and type stay null. type must be non-null by
        // onActivityCreated, which calls equals on it.
        url = getArguments() != null ? getArguments().getString("url") : null;
        thumbUrl= getArguments()!=null?getArguments().getString("thumb_url"):null;
        type=getArguments()!=null?getArguments().getString("type"):null;
        position=getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (SimpleDraweeView) v.findViewById(R.id.image);
        loadingWheel = (ProgressWheel) v.findViewById(R.id.loading);
        imageView.setOnClickListener(this);
        // Runs after findViewById so it resizes the drawee's own params; inflating with the
        // container supplies those params even though the view is not attached.
        adjustImageHeight(imageView);
        return v;
    }

    private void adjustImageHeight(SimpleDraweeView imageView) {
        DisplayMetrics dm=CommonUtils.getDisplayMetrics(getActivity());
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Gives a 9:16 portrait box, for example 1080 px wide → 1080 × 16 / 9 = 1920 px high, or
        // 720 → 1280, with the cast dropping any fraction.
        params.height= (int) (dm.widthPixels*(16f/9));
        imageView.setLayoutParams(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only this exact string takes the network path; every other value, including differently
        // cased ones, goes to the file branch.
        if(type.equals("upLoad")){
            //从网络地址加载,并带缩略图
            ProgressiveJpegConfig pjpegConfig = new ProgressiveJpegConfig() {
                @Override
                public int getNextScanNumberToDecode(int scanNumber) {
                    return scanNumber + 1;
                }

                @Override
                public QualityInfo getQualityInfo(int scanNumber) {
                    // Scans 1–4 are marked not good enough; from scan 5 on, the quality counts as
                    // good enough.
                    boolean isGoodEnough = (scanNumber >= 5);
                    return ImmutableQualityInfo.of(scanNumber, isGoodEnough, false);
                }
            };

            ImagePipelineConfig.newBuilder(getContext())
                    .setProgressiveJpegConfig(pjpegConfig)
                    .build();

            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true).build();
            // The thumbnail is resized to 18×32, the same 9:16 ratio as the view, and is shown as
            // the low-res image until the full request delivers.
            ImageRequest thumbRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(thumbUrl))
                    .setResizeOptions(new ResizeOptions(18, 32))
                    .setProgressiveRenderingEnabled(true).build();
            // Passing the current controller lets Fresco reuse it. Tap-to-retry lets the user
            // restart a failed load by tapping the image.
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest).setLowResImageRequest(thumbRequest)
                    .setControllerListener(controllerListener).setTapToRetryEnabled(true)
                    .setOldController(imageView.getController());
            imageView.setController(controller.build());
        }else{
            // In this branch url is a filesystem path, not a URI string.
            File file=new File(url);
            // If the file is missing, no controller is set: the image stays empty and the wheel is
            // hidden.
            if(file.exists()){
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

                ImagePipelineConfig.newBuilder(getContext())
                        .setProgressiveJpegConfig(pjpegConfig)
                        .build();

                // Uri.fromFile turns the path into a file URI; there is no thumbnail request here.
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file))
                        .setProgressiveRenderingEnabled(true).build();
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest) .setControllerListener(controllerListener)
                        .setTapToRetryEnabled(true)
                        .setOldController(imageView.getController());
                imageView.setController(controller.build());
            } else {
                loadingWheel.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The event is posted sticky, so a subscriber that registers after this activity finishes
        // still receives the position.
        if(v!=null){
            HistoryDownRecodeScrollBean bean=new HistoryDownRecodeScrollBean();
            bean.setPos(position);
            EventBus.getDefault().postSticky(bean);
            getActivity().finish();
        }
    }
}

/*
 * Shows a fixed about text under a title bar and lets the user leave either by the back control or
 * by swiping the page from the left. onCreate sets the layout, looks up the two views, fills the
 * text, attaches the swipe handler and then wires the back click. The view lookup must run before
 * the other steps, because they use the fields it fills. Page start and end are reported to the
 * analytics agent in onResume and onPause.
 */
package cyvonix.com.xcwallpaper.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.umeng.analytics.MobclickAgent;

import cyvonix.com.xcwallpaper.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    private TextView messageTitle;
    private TextView backView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
        setAboutText();
        setBackListener();
    }

    private void setBackListener() {
        backView.setOnClickListener(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        MobclickAgent.onPageStart(AboutActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(AboutActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Besides filling the title, this attaches the swipe-to-close handler, so both happen once per
     * onCreate.
     */
    private void setAboutText() {
        messageTitle.setText(getResources().getString(R.string.about_mine_text));
        initSlidr();
    }

    private void initViews() {
        messageTitle = findViewById(R.id.message_title);
        backView = findViewById(R.id.tv_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            //返回
            case R.id.tv_back:
                finish();
                break;
        }
    }



    /* 设置侧滑关闭 */
    private void initSlidr() {
        // With edge(false) the swipe can begin anywhere on the page, not only at the left edge,
        // and the black scrim fades from 0.8 alpha to fully clear as the page slides away.
        Slidr.attach(this, new SlidrConfig.Builder().position(SlidrPosition.LEFT).sensitivity(0.1f).scrimColor(Color.BLACK).scrimStartAlpha(0.8f).scrimEndAlpha(0.0f)
                .edge(false).edgeSize(0.3f).primaryColor(getResources().getColor(R.color.background)).secondaryColor(getResources().getColor(R.color.background)).build());
    }
}

/*
 * Shows the user's profile page: avatar, blurred header, nickname and sex icon read from the
 * xc_loginUserInfo preferences, plus a red dot for new system messages. Taps on its cards and
 * buttons open other screens. onCreateView inflates the binding, caches the views, loads
 * preferences and fills the header. It then registers for sticky EventBus events, whose handlers
 * redraw parts of the header after login, logout, nickname, sex or avatar changes. When logged in,
 * a type 10 request returns a server time that updateRedDot compares with the time stored in the
 * wallpaperTime preferences, and a type 8 request fetches a baseline when none is stored.
 */
package cyvonix.com.xcwallpaper.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.activities.DownLoadActivity;
import cyvonix.com.xcwallpaper.activities.HistoryActivity;
import cyvonix.com.xcwallpaper.activities.LoginActivity;
import cyvonix.com.xcwallpaper.activities.LoveActivity;
import cyvonix.com.xcwallpaper.activities.MessageActivity;
import cyvonix.com.xcwallpaper.activities.SettingActivity;
import cyvonix.com.xcwallpaper.activities.UpLoadRecode;
import cyvonix.com.xcwallpaper.bean.EventBusNick;
import cyvonix.com.xcwallpaper.bean.EventBusSex;
import cyvonix.com.xcwallpaper.bean.EventExitBean;
import cyvonix.com.xcwallpaper.bean.LoginSuccessBean;
import cyvonix.com.xcwallpaper.bean.LoveDao;
import cyvonix.com.xcwallpaper.bean.MessageBean;
import cyvonix.com.xcwallpaper.bean.UserWallPaperStateBean;
import cyvonix.com.xcwallpaper.databinding.FragmentMineBinding;
import cyvonix.com.xcwallpaper.utils.AppConstants;
import cyvonix.com.xcwallpaper.utils.AvatarTransformation;
import cyvonix.com.xcwallpaper.utils.CommonUtils;
import cyvonix.com.xcwallpaper.utils.EncryptUtils;

public class MineFragment extends Fragment implements View.OnClickListener {

	private FragmentMineBinding binding;

	/**
	 * Sent as the page parameter of the type 8 request; nothing shown here assigns it, so it stays
	 * at its default of 0.
	 */
	private int pageIndex;
	/**
	 * Bundle key for the fragment argument, equal to the simple class name.
	 */
	private static final String ARG_KEY = MineFragment.class.getSimpleName();
	private String argument;
	private String pendingFace;
	public ImageView backgroundImage;

	private CardView cardHistory;

	public CardView cardDownloadView;
	public ImageButton btnMessage;
	public ImageButton btnSetting;
	public TextView nameText;
	public ImageView sexIcon;
	public ImageView avatarImage;
	private CardView headCard;
	private List<UserWallPaperStateBean.ListBean> wallpaperStates;
	private CardView cardUpload;
	/**
	 * Mirror of the isLogin preference, refreshed by refreshUserInfo, receiverExit and
	 * isLoginSuccess; onClick reads it to decide whether a tap goes to LoginActivity or to the
	 * target screen.
	 */
	public boolean isLoggedIn;
	private CardView cardCollect;
	public SharedPreferences loginPrefs;
	private String deviceId;
	private CardView cardDownload;
	private SharedPreferences wallpaperTimePrefs;
	/**
	 * Holds the last updatatime string from a type 10 response with code "1".
	 */
	private String updateTime;
	public ImageView redDot;
	/**
	 * True only while the red dot is shown for a newer server time; cleared when the dot is hidden
	 * or when the message button or dot is tapped.
	 */
	private boolean hasNewMessage;

	/**
	 * Stores key under ARG_KEY. onCreate reads the arguments without a null check, so the fragment
	 * needs to be created here rather than through the no-argument constructor.
	 */
	public static MineFragment newInstance(String key) {

		Bundle args = new Bundle();
		args.putString(ARG_KEY, key);
		MineFragment fragment = new MineFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty or missing string leaves argument null.
		if (!TextUtils.isEmpty(getArguments().getString(ARG_KEY))) {
			argument = getArguments().getString(ARG_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: bindViews reads from the binding, initData needs the cached views and
		// loads loginPrefs, and setClickListeners needs the cached views.
		inflateBinding(inflater, container);
		bindViews();
		initData();
		initEmpty();
		setClickListeners();
		// Registered once the views and preferences exist, since sticky events arrive at once.
		EventBus.getDefault().register(this);
		return binding.getRoot();
	}

	private void initEmpty() {

	}

	private void setClickListeners() {
		btnMessage.setOnClickListener(this);
		btnSetting.setOnClickListener(this);
		cardDownload.setOnClickListener(this);
		cardHistory.setOnClickListener(this);
		cardUpload.setOnClickListener(this);
		cardCollect.setOnClickListener(this);
		// The red dot and the message button share one case in onClick, so tapping either one
		// clears the dot.
		redDot.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
	}

	private void initData() {
		// Preferences and deviceId must be loaded first, because refreshUserInfo reads loginPrefs
		// and its request sends deviceId.
		initPreferences();
		refreshUserInfo();
	}

	/**
	 * Reads isLogin, name, face and sex from loginPrefs. When logged in, it starts the red-dot
	 * request and draws the header from the stored values; otherwise it shows the placeholder logo
	 * and the not-logged-in label.
	 */
	private void refreshUserInfo() {
		isLoggedIn = loginPrefs.getBoolean("isLogin", false);
		String name = loginPrefs.getString("name", "");
		String face = loginPrefs.getString("face", "");
		String sex = loginPrefs.getString("sex", "");
		if (isLoggedIn) {

			requestUserInfo();

			if (!TextUtils.isEmpty(face)) {
				// The default avatar value is drawn from the bundled logo instead of being loaded
				// as a URL; an empty face takes the same path.
				if (face.equals(AppConstants.DEFAULT_AVATAR)) {
					// Header background: blurred logo (BlurTransformation radius 14, sampling 3),
					// with a 5% size thumbnail shown first and a 100 ms cross-fade.
					Glide.with(this).load(R.drawable.logo_loading2).placeholder(R.drawable.logo_loading2)
							.bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), 14, 3)}).thumbnail(0.05f).crossFade(100)
							.transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).into(backgroundImage);
					Glide.with(getContext()).load(R.drawable.logo_loading2).thumbnail(0.05f).crossFade(100).placeholder(R.drawable.logo_loading2).transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).into(avatarImage);
				} else {
					// A real face URL feeds both images: blurred for the header and shaped by
					// AvatarTransformation for the avatar.
					Glide.with(this).load(face).placeholder(R.drawable.logo_loading2)
							.bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), 14, 3)}).thumbnail(0.05f).crossFade(100).into(backgroundImage);
					Glide.with(getContext()).load(face).thumbnail(0.05f).crossFade(100).placeholder(R.drawable.logo_loading2).transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).into(avatarImage);
				}
			} else {
				Glide.with(this).load(R.drawable.logo_loading2).placeholder(R.drawable.logo_loading2)
						.bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), 14, 3)}).thumbnail(0.05f).crossFade(100)
						.transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).into(backgroundImage);
				Glide.with(getContext()).load(R.drawable.logo_loading2).thumbnail(0.05f).crossFade(100).placeholder(R.drawable.logo_loading2).thumbnail(0.05f).crossFade(100).transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).into(avatarImage);
			}
			//性别
			if (TextUtils.isEmpty(sex)) {
				// An empty sex and "1" both show the male icon, and "2" shows the female one; any
				// other value leaves the icon as it was.
				sexIcon.setImageResource(R.drawable.my_btn_man_nor);
			} else if (TextUtils.equals(sex, "1")) {
				sexIcon.setImageResource(R.drawable.my_btn_man_nor);
			} else if (TextUtils.equals(sex, "2")) {
				sexIcon.setImageResource(R.drawable.my_btn_woman_nor);
			}
			//名称
			if (TextUtils.isEmpty(name)) {
				// An empty stored name shows a prompt to set a nickname instead of a blank label.
				nameText.setText("去设置昵称");
			} else {
				nameText.setText(name);
			}

		} else {
			// Logged out: the placeholder logo fills both images and no type 10 request is sent,
			// so updateRedDot is not reached from here.
			Glide.with(this).load(R.drawable.logo_loading2).placeholder(R.drawable.logo_loading2)
					.bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), 14, 3)}).thumbnail(0.05f).crossFade(100).into(backgroundImage);
			Glide.with(getContext()).load(R.drawable.logo_loading2).thumbnail(0.05f).crossFade(100).placeholder(R.drawable.logo_loading2).transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).thumbnail(0.05f).crossFade(100).into(avatarImage);
			nameText.setText("暂未登录");
		}
	}

	/**
	 * Because sticky events are replayed on register, the last posted EventBusSex updates the icon
	 * as soon as onCreateView registers. It acts only when isSex() is true, and values other than
	 * "1" and "2" change nothing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void receiverSex(EventBusSex sex) {
		if (sex != null) {
			if (sex.isSex()) {
				if (sex.getSexString().equals("1")) {
					sexIcon.setImageResource(R.drawable.my_btn_man_nor);
				} else if (sex.getSexString().equals("2")) {
					sexIcon.setImageResource(R.drawable.my_btn_woman_nor);
				}
			}
		}
	}

	private void initPreferences() {
		//loginUserInfo
		loginPrefs = getContext().getSharedPreferences("xc_loginUserInfo", Context.MODE_PRIVATE);
		initWallpaperPrefs();
		//DeviceId
		deviceId = CommonUtils.getDeviceId(getActivity());

		wallpaperStates = new ArrayList<>();
	}

	private void initWallpaperPrefs() {
		wallpaperTimePrefs = getContext().getSharedPreferences("wallpaperTime", Context.MODE_PRIVATE);
	}

	/**
	 * Posts a type 10 request whose token is a digest of deviceId plus a fixed suffix. If the
	 * digest algorithm is unavailable, the exception is printed, no request is sent and the red
	 * dot is left unchanged.
	 */
	private void requestUserInfo() {
		try {
			// Tagged with this fragment so onDestroy can cancel it through cancelTag.
			OkHttpUtils.post().url("http://api.wallpaper.example/user/index").tag(this).addParams("client", "2")
					.addParams("h", deviceId).addParams("option", "2")
					.addParams("token", EncryptUtils.digest(deviceId + "TOKEN_SALT_PLACEHOLDER")).addParams("user_id", loginPrefs.getString("user_id", ""))
					.addParams("type", "10").build().execute(new StringCallback() {

				@Override
				public void onResponse(String response, int id) {
					parseResponse(response, id);
				}

				public void parseResponse(String response, int id) {
					try {
						org.json.JSONObject jsonObject = new org.json.JSONObject(response);
						// Only code "1" passes the server time on. Any other code, or a network
						// error, passes "0", which hides the dot when a stored time above zero
						// exists and otherwise triggers the baseline request. Malformed JSON is
						// only printed and leaves the dot as it was.
						if (TextUtils.equals("1", jsonObject.optString("code"))) {
							//更新红点
							updateTime = jsonObject.optString("updatatime");
							updateRedDot(updateTime);
						} else {
							updateRedDot("0");
						}

					} catch (org.json.JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Call call, Exception e, int id) {
					updateRedDot("0");
				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caches the binding views in fields used by the click switch and the event handlers.
	 */
	private void bindViews() {
		btnMessage = binding.messageButton;
		btnSetting = binding.settingButton;
		cardHistory = binding.historyCard;
		cardCollect = binding.collectCard;
		cardUpload = binding.uploadCard;
		cardDownload = binding.downloadCard;


		nameText = binding.loginText;
		sexIcon = binding.sexImage;
		avatarImage = binding.photosImage;
		backgroundImage = binding.headImage;
		headCard = binding.headCard;
		redDot = binding.messageRedDot;
	}

	private void inflateBinding(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false because the fragment manager adds the returned root view to the
		// container itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
	}


	/**
	 * Runs on logout, or on register if a sticky EventExitBean was posted earlier. It re-reads
	 * isLogin, shows the event's text as the name, resets both images to the logo and deletes all
	 * stored favourites through LoveDao.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void receiverExit(EventExitBean exit) {
		isLoggedIn = loginPrefs.getBoolean("isLogin", false);
		nameText.setText(exit.getExitString());
		// Replaces any listener set by receiverNick, so whichever of the two events arrived last
		// decides where a tap on the name goes.
		nameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getContext(), LoginActivity.class));
			}
		});
		Glide.with(getContext()).load(R.drawable.logo_loading2).placeholder(R.drawable.logo_loading2).transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).thumbnail(0.05f).crossFade(100).into(avatarImage);
		Glide.with(getContext()).load(R.drawable.logo_loading2).placeholder(R.drawable.logo_loading2).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), 14, 3)}).thumbnail(0.05f).crossFade(100).into(backgroundImage);
		//清空收藏记录
		LoveDao.deleteUserWallPaperAll();
	}

	/**
	 * Only when isNick() is true does it show the new nickname and make a tap on the name open
	 * SettingActivity.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public void receiverNick(EventBusNick nick) {
		if (nick != null) {
			if (nick.isNick()) {
				nameText.setText(nick.getNickString());
				nameText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getContext(), SettingActivity.class));
					}
				});
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void isLoginSuccess(LoginSuccessBean loginSuccessBean) {
		if (loginSuccessBean != null) {
			if (loginSuccessBean.getLoginSuccess()) {
				//登陆成功
				isLoggedIn = loginPrefs.getBoolean("isLogin", false);
				String name = loginPrefs.getString("name", "");
				String face = loginPrefs.getString("face", "");
				String sex = loginPrefs.getString("sex", "");
				if (isLoggedIn) {
					if (!TextUtils.isEmpty(face)) {
						if (face.equals(AppConstants.DEFAULT_AVATAR)) {
							Glide.with(this).load(R.drawable.logo_loading2).placeholder(R.drawable.logo_loading2).thumbnail(0.05f).crossFade(100).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), 14, 3)}).into(backgroundImage);
							Glide.with(getContext()).load(R.drawable.logo_loading2).placeholder(R.drawable.logo_loading2).transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).thumbnail(0.05f).crossFade(100).into(avatarImage);
						} else {
							Glide.with(this).load(face).placeholder(R.drawable.logo_loading2).thumbnail(0.05f).crossFade(100).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), 14, 3)}).into(backgroundImage);
							Glide.with(getContext()).load(face).placeholder(R.drawable.logo_loading2).transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).thumbnail(0.05f).crossFade(100).into(avatarImage);
						}
					} else {
						Glide.with(this).load(R.drawable.logo_loading2).placeholder(R.drawable.logo_loading2).thumbnail(0.05f).crossFade(100).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), 14, 3)}).into(backgroundImage);
						Glide.with(getContext()).load(R.drawable.logo_loading2).placeholder(R.drawable.logo_loading2).thumbnail(0.05f).crossFade(100).transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).into(avatarImage);
					}
					//性别
					if (TextUtils.isEmpty(sex)) {
						sexIcon.setImageResource(R.drawable.my_btn_man_nor);
					} else if (TextUtils.equals(sex, "1")) {
						sexIcon.setImageResource(R.drawable.my_btn_man_nor);
					} else if (TextUtils.equals(sex, "2")) {
						sexIcon.setImageResource(R.drawable.my_btn_woman_nor);
					}
					//名称
					if (TextUtils.isEmpty(name)) {
						nameText.setText("去设置昵称");
					} else {
						nameText.setText(name);
					}
				}
			}
		}
	}

	/**
	 * Subscribes to every String posted on the default EventBus, sticky or not, and treats it as a
	 * new avatar URL; empty strings are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void receiverimageUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			// commit() writes synchronously, so face is stored before the images load and later
			// refreshes read the new URL.
			loginPrefs.edit().putString("face",url).commit();
			Glide.with(getContext()).load(url).placeholder(R.drawable.logo_loading2).transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).thumbnail(0.05f).crossFade(100).into(avatarImage);
			Glide.with(this).load(url).placeholder(R.drawable.logo_loading2).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getContext(), 14, 3)}).thumbnail(0.05f).crossFade(100).into(backgroundImage);
		}
	}

	@Override
	public void onClick(View v) {
		// Each case chooses the target screen, and the single startActivity call at the end
		// launches it. Avatar, message, collect and upload require isLoggedIn and otherwise go to
		// LoginActivity; setting, history and download open without a login check.
		Intent intent = null;
		switch (v.getId()) {

			case R.id.iv_photos: {
				if (isLoggedIn) {
					intent = new Intent(getContext(), SettingActivity.class);
				} else {
					intent = new Intent(getContext(), LoginActivity.class);
				}
				break;
			}
			case R.id.mes_red:
			case R.id.mine_message: {
				if (isLoggedIn) {
					if (hasNewMessage) {
						// Opening messages while the dot is shown records REDCLICK and hides the
						// dot. updateRedDot has already stored the newer time, so the dot stays
						// hidden until the server reports a later one.
						wallpaperTimePrefs.edit().putBoolean("REDCLICK", true).apply();
						redDot.setVisibility(View.INVISIBLE);
						hasNewMessage = false;
					}
					intent = new Intent(getContext(), MessageActivity.class);
				} else {
					intent = new Intent(getContext(), LoginActivity.class);
				}
				break;
			}
			case R.id.mine_setting: {
				intent = new Intent(getContext(), SettingActivity.class);
				break;
			}
			case R.id.mine_history_cardView: {
				intent = new Intent(getContext(), HistoryActivity.class);
				break;
			}
			case R.id.mine_collect_cardView: {
				if (isLoggedIn) {
					intent = new Intent(getContext(), LoveActivity.class);
				} else {
					intent = new Intent(getContext(), LoginActivity.class);
				}
				break;
			}
			case R.id.mine_upload_cardView: {
				if (isLoggedIn) {
					intent = new Intent(getContext(), UpLoadRecode.class);
				} else {
					intent = new Intent(getContext(), LoginActivity.class);
				}
			}
			// This break sits after the case block but still ends the upload case.
			break;
			case R.id.mine_download_cardView: {
				intent = new Intent(getContext(), DownLoadActivity.class);
				break;
			}
			default:
				break;

		}
		startActivity(intent);
	}

	/**
	 * 请求获取系统消息时间
	 */
	public void requestSystemMessageTime() {
		// Fetches the baseline with a type 8 request and stores its updatatime as
		// SystemStateMessageTime when code is 1. A network error, an unparsable body or any other
		// code stores 0, so the next updateRedDot call requests it again.
		try {
			OkHttpUtils.post().url("http://api.wallpaper.example/user/index").tag(this).addParams("client", "2").addParams("h", deviceId)
					.addParams("token", EncryptUtils.digest(deviceId + "TOKEN_SALT_PLACEHOLDER")).addParams("page", pageIndex + "").addParams("user_id", loginPrefs.getString("user_id", ""))
					.addParams("type", "8")
					.build().execute(new StringCallback() {
				@Override
				public void onResponse(String response, int id) {
					parseResponse(response, id);
				}

				@Override
				public void onError(Call call, Exception e, int id) {
					wallpaperTimePrefs.edit().putLong("SystemStateMessageTime", 0).apply();
				}

				public void parseResponse(String response, int id) {
					Gson gson = new Gson();
					MessageBean messageBean = null;
					try {
						messageBean = gson.fromJson(response, MessageBean.class);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (messageBean != null && messageBean.getCode() == 1) {
						// updatatime is an int here and is widened to long for storage; later type
						// 10 times are compared against it.
						int updatatime = messageBean.getUpdatatime();
						wallpaperTimePrefs.edit().putLong("SystemStateMessageTime", updatatime).apply();
					} else {
						wallpaperTimePrefs.edit().putLong("SystemStateMessageTime", 0).apply();
					}


				}
			});
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新RedDot
	 */
	private void updateRedDot(String time) {
		// Example: with 1500 stored and time "1600", the dot shows and 1600 is stored; a later
		// "1600" or "0" hides it. With 0 stored, the dot is hidden and a type 8 request fetches a
		// baseline, so the first check after nothing was stored never shows the dot.
		Long lastTime = wallpaperTimePrefs.getLong("SystemStateMessageTime", 0);
		if (lastTime != 0) {
			if (lastTime < Long.parseLong(time)) {
				redDot.setVisibility(View.VISIBLE);
				hasNewMessage = true;
				wallpaperTimePrefs.edit().putLong("SystemStateMessageTime", Long.parseLong(time)).apply();
			} else {
				redDot.setVisibility(View.INVISIBLE);
				hasNewMessage = false;
			}
		} else {
			requestSystemMessageTime();
			redDot.setVisibility(View.INVISIBLE);
			hasNewMessage = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from EventBus and cancels pending requests tagged with this fragment.
		EventBus.getDefault().unregister(this);
		OkHttpUtils.getInstance().cancelTag(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are paired under the same name across onResume and onPause.
		MobclickAgent.onPageStart(MineFragment.class.getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(MineFragment.class.getSimpleName());
	}
}

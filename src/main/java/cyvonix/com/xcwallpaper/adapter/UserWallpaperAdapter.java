/*
 * Fills a list of a user's uploaded wallpapers. Each row shows a thumbnail from baseUrl plus the
 * bean's thumb path, the user's avatar passed through ImageTransformation, like and download
 * counts, the title and a formatted upload time. Glide loads both images with a 500 ms cross-fade,
 * a 5% thumbnail and a placeholder. getView reads baseUrl and avatarUrl on every row, so
 * setBaseUrl and setAvatarUrl should be called before setItems triggers a redraw.
 */
package cyvonix.com.xcwallpaper.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Calendar;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.UserWallPaperStateBean;
import cyvonix.com.xcwallpaper.utils.ImageTransformation;
import cyvonix.com.xcwallpaper.utils.TimeUtils;

public class UserWallpaperAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    private LayoutInflater inflater;
    private List<UserWallPaperStateBean.ListBean> items;
    private String baseUrl;
    private String avatarUrl;

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Keeps the caller's list, not a copy, and asks for a redraw at once.
     */
    public void setItems(List<UserWallPaperStateBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }


    public UserWallpaperAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserItemViewHolder holder = null;
        // Looked-up views are kept in a holder on the row's tag, so a recycled row skips the
        // findViewById calls.
        if (convertView == null) {
            holder = new UserItemViewHolder();
            convertView = inflater.inflate(R.layout.user_message_item, parent, false);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.user_iv);
            holder.avatar = (ImageView) convertView.findViewById(R.id.user_upload_iv);
            holder.downCount = (TextView) convertView.findViewById(R.id.user_tv_down_count);
            holder.likeCount = (TextView) convertView.findViewById(R.id.user_love_tv_count);
            holder.uploadTime = (TextView) convertView.findViewById(R.id.tv_upload_time);
            holder.title = (TextView) convertView.findViewById(R.id.user_message_title);
            convertView.setTag(holder);
        } else {
            holder = (UserItemViewHolder) convertView.getTag();
        }
        // Both images are requested on every getView, recycled rows included, and Glide replaces
        // the request the view held before.
        Glide.with(context).load(baseUrl + items.get(position).getThumb())
                .crossFade(500)
                .thumbnail(0.05f)
                .placeholder(R.drawable.placeholder_img)
                .into(holder.thumbImage);

        // Every row loads the same avatar, since one avatarUrl serves the whole list.
        Glide.with(context).load(avatarUrl)
                .crossFade(500)
                .transform(new BitmapTransformation[]{new ImageTransformation(context)})
                .thumbnail(0.05f)
                .placeholder(R.drawable.placeholder_img)
                .into(holder.avatar);

        holder.likeCount.setText(items.get(position).getLike_num());
        holder.downCount.setText(items.get(position).getDown_num());
        holder.title.setText(items.get(position).getTitle());
        // split the creation time into year, month, day, hour, minute and second
        String time = items.get(position).getCreate_at().replace("-", "g").replace(" ", "g").replace(":", "g");
        String[] timeA = time.split("g");
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the -1: a value shaped year-month-day
        // hour:minute:second splits into six numbers, and month 5 becomes Calendar month 4. Fewer
        // than six parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        calendar.set(Integer.parseInt(timeA[0]), Integer.parseInt(timeA[1]) - 1, Integer.parseInt(timeA[2]),
                Integer.parseInt(timeA[3]), Integer.parseInt(timeA[4]), Integer.parseInt(timeA[5]));
        // The fields are read in the device's default time zone before the millisecond value is
        // formatted.
        String s = TimeUtils.formatTime(calendar.getTimeInMillis());
        holder.uploadTime.setText(s + " 上传");
        return convertView;
    }

    public class UserItemViewHolder {
        private ImageView thumbImage;
        private ImageView avatar;
        private TextView downCount;
        private TextView likeCount;
        private TextView uploadTime;
        private TextView title;
    }
}

/*
 * Feeds a list widget one tip_item row per category bean and shows each bean's name in it. getView
 * inflates a row only when no recycled view is given. It keeps the looked-up views in a holder
 * stored as the row's tag, so later calls skip the lookups. The list passed to the constructor is
 * kept, not copied, so removeItem changes the caller's list too.
 */
package cyvonix.com.xcwallpaper.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.XcCategory;

public class CategoryAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;
    /**
     * Held by reference and read on every getView, so changes made to it elsewhere show after the
     * next redraw.
     */
    private List<XcCategory.CatelistBean> items;

    public CategoryAdapter(Context context, List<XcCategory.CatelistBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows and getItem is never
        // reached.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = inflater.inflate(R.layout.tip_item, parent, false);
            holder.subject = (TextView) convertView.findViewById(R.id.tip_tv_subject);
            holder.detail = (TextView) convertView.findViewById(R.id.tip_f);
            holder.card = (CardView) convertView.findViewById(R.id.tip_item_card_view);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        // Only the name is bound; the rest of the row keeps whatever the layout or a recycled view
        // already shows.
        if (items != null && items.size() > 0) {
            holder.subject.setText(items.get(position).getName());
        }

        return convertView;

    }


    /**
     * Removes in place and asks the widget to redraw; a position outside the list makes
     * List.remove throw.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();

    }

    public class CategoryViewHolder {
        public TextView subject;
        public TextView detail;
        public CardView card;
    }

}

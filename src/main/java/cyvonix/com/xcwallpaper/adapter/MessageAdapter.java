/*
 * Lists message texts in a RecyclerView, one message_item row per bean showing its content. The
 * adapter owns its list: setData replaces the contents and appendData extends them, both copying
 * the given elements in. Each change notifies the RecyclerView first and then any DataSetObserver
 * registered on the private observable.
 */
package cyvonix.com.xcwallpaper.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.MessageBean;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MessageBean.ListBean> items;
    /**
     * Observers registered here hear only changes made through setData, appendData or the notify
     * methods, not the RecyclerView's own events.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public MessageAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.message_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        // Null or empty content empties the row, which may still show a recycled message.
        if (!TextUtils.isEmpty(items.get(position).getContent())) {
            holder.text.setText(items.get(position).getContent());
        } else {
            holder.text.setText("");
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // items is created in the constructor and only cleared or added to, so the count is its
        // size.
        return items == null ? 0 : items.size();
    }



    /**
     * For null or empty input the method returns null and keeps the current rows; otherwise it
     * copies the list in and returns this. Because of that, setData cannot be used to empty the
     * adapter.
     */
    public MessageAdapter setData(List<MessageBean.ListBean> list) {
        if (null == list || list.size() == 0) {
            return null;
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
        notifyDataChanged();
        return this;
    }

    /**
     * Follows the same null and empty rule as setData; new messages go after the existing ones,
     * and the whole list is redrawn rather than only the added range.
     */
    public MessageAdapter appendData(List<MessageBean.ListBean> list) {
        if (null == list||list.size()==0) {
            return null;
        }
        items.addAll(list);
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

    /**
     * The data methods never send this; only a caller's own call reaches observers' onInvalidated.
     */
    public void notifyDataInvalidated() {
        observable.notifyInvalidated();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public MessageViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}

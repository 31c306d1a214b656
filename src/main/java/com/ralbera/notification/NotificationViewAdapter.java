/*
 * Binds Notice objects to rows inflated from notification_rv_item. RecyclerView reuses the rows as
 * the list scrolls, and each bind overwrites all three of a row's texts, so nothing from an
 * earlier notice lingers.
 */
package com.ralbera.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.R;

import java.util.ArrayList;

/**
 * One row per notice: its title, date and message.
 */
public class NotificationViewAdapter extends RecyclerView.Adapter<NotificationViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Notice> notices;

    public NotificationViewAdapter(Context context, ArrayList<Notice> notices) {
        this.context = context;
        // The list is held, not copied; after the caller changes it, the adapter must be notified
        // before the rows update.
        this.notices = notices;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Notice notice = notices.get(position);
        holder.title.setText(notice.getTitle());
        holder.date.setText(notice.getDate());
        holder.message.setText(notice.getMessage());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return notices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, date, message;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.noticeTitleTV);
            date = itemView.findViewById(R.id.noticeDateTV);
            message = itemView.findViewById(R.id.noticeMessageTV);
        }
    }
}

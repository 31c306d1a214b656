/*
 * Binds TimetableData entries to rows inflated from timetable_rv_item, one row per element of
 * whichever list it holds. The activity swaps that list through setNewList, which triggers a full
 * rebind. ViewHolder looks up the six TextViews once per row, so each bind only sets text.
 */
package com.ralbera.teacherTimetable;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.R;

import java.util.List;

public class TimetableAdapter extends RecyclerView.Adapter<TimetableAdapter.ViewHolder> {
    private List<TimetableData> dataList;

    /**
     * Keeps the given list reference, so the activity's initial empty list is what it shows until
     * setNewList is called.
     */
    public TimetableAdapter(List<TimetableData> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timetable_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.d("TimetableActivity", "dataList size: " + dataList.size());
        TimetableData data = dataList.get(position);
        holder.dayTextView.setText(data.getDay());
        holder.subjectTextView.setText("Subject: " + data.getSubject());
        // Class and section are joined with a dash, e.g. class "5" and section "A" show as "Class:
        // 5 - A".
        holder.classTextView.setText("Class: " + data.getClassInfo() + " - " + data.getSectionInfo());
        holder.timeFromTextView.setText(data.getTimeFrom());
        holder.timeToTextView.setText(data.getTimeTo());
        holder.roomNoTextView.setText("Room No: " + data.getRoomNo());
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // Method to update the data list
    public void setNewList(List<TimetableData> newList) {
        // Only the reference is replaced; notifyDataSetChanged then rebinds every visible row,
        // because no per-item changes are reported.
        dataList = newList;
        notifyDataSetChanged(); // Notify adapter that data has changed
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dayTextView, subjectTextView, classTextView, timeFromTextView, timeToTextView, roomNoTextView;


        /**
         * The six views are found once when the row is created, so onBindViewHolder can reuse them
         * for whatever entry the row shows next.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dayTextView = itemView.findViewById(R.id.dayTextView);
            subjectTextView = itemView.findViewById(R.id.subjectTextView);
            classTextView = itemView.findViewById(R.id.ClassTextView);
            timeFromTextView = itemView.findViewById(R.id.timeFromTextView);
            timeToTextView = itemView.findViewById(R.id.timeToTextView);
            roomNoTextView = itemView.findViewById(R.id.roomNoTextView);


        }


    }
}

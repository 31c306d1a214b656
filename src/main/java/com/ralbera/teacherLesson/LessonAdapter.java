/*
 * Shows timetable entries as rows of day, subject, class and section, times and room, and opens
 * AddLessonPlanActivity when a row is tapped. The tapped entry's subject-group ids and times
 * travel as intent extras, together with the one date given to the constructor. Their keys match
 * the ones that activity reads in onCreate.
 */
package com.ralbera.teacherLesson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.R;
import com.ralbera.teacherTimetable.TimetableData;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {
    private Context context;
    /**
     * Held as given, not copied, so later changes to it show only after the adapter is notified.
     */
    private List<TimetableData> timetableDataList;
    /**
     * A single date shared by every row; each tap passes it as the plan's date.
     */
    private String date;

    public LessonAdapter(List<TimetableData> timetableDataList, Context context, String date) {
        this.timetableDataList = timetableDataList;
        this.context = context;
        this.date = date;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_rv_item, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimetableData data = timetableDataList.get(position);

        // The prefixed labels are built in code rather than from string resources, which is why
        // the lint check is suppressed.
        holder.dayTextView.setText(data.getDay());
        holder.subjectTextView.setText("Subject: " + data.getSubject());
        holder.classTextView.setText("Class: " + data.getClassInfo() + " - " + data.getSectionInfo());
        holder.timeFromTextView.setText(data.getTimeFrom());
        holder.timeToTextView.setText(data.getTimeTo());
        holder.roomNoTextView.setText("Room No: " + data.getRoomNo());

        // The listener captures this row's entry. A recycled holder gets a new listener with the
        // new entry on its next bind.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(holder.itemView.getContext(), AddLessonPlanActivity.class);
            // A key that differs from the one AddLessonPlanActivity reads leaves that field null
            // there.
            intent.putExtra("Subject_group_subject_id", data.getSubject_group_subject_id());
            intent.putExtra("Subject_group_class_section_id", data.getSubject_group_class_section_id());
            intent.putExtra("date", date);
            intent.putExtra("timeFrom", data.getTimeFrom());
            intent.putExtra("timeTo", data.getTimeTo());

            // The row's own context starts the activity.
            holder.itemView.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // One row per timetable entry.
        return timetableDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dayTextView;
        TextView subjectTextView;
        TextView classTextView;
        TextView timeFromTextView;
        TextView timeToTextView;
        TextView roomNoTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each label is looked up once per holder, not on every bind.
            dayTextView = itemView.findViewById(R.id.dayTextViewLP);
            subjectTextView = itemView.findViewById(R.id.subjectTextViewLP);
            classTextView = itemView.findViewById(R.id.ClassTextViewLP);
            timeFromTextView = itemView.findViewById(R.id.timeFromTextViewLP);
            timeToTextView = itemView.findViewById(R.id.timeToTextViewLP);
            roomNoTextView = itemView.findViewById(R.id.roomNoTextViewLP);
        }
    }
}

/*
 * Shows each AttendanceData as a row with the roll number, full name and three radio buttons for
 * Present, Absent and Late. The checked state comes from the item's attendance type. Checking a
 * radio writes the matching type and id back into that same item and then calls attendanceChanged
 * on the activity. The adapter keeps the activity's list by reference, so edits made there, such
 * as the holiday switch, appear after the activity calls a notify method.
 */
package com.ralbera.attendance;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.R;
import com.ralbera.interfaces.AttendanceClickInterface;

import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.ViewHolder> {

    /**
     * Not copied: the activity clears, refills and reorders this same list and notifies the
     * adapter.
     */
    private List<AttendanceData> attendanceData;
    private Context context;
    private AttendanceClickInterface attendanceClickInterface;

    public AttendanceAdapter(List<AttendanceData> attendanceData, Context context, AttendanceClickInterface attendanceClickInterface) {
        this.attendanceData = attendanceData;
        this.context = context;
        this.attendanceClickInterface = attendanceClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.attendance_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AttendanceData attendance = attendanceData.get(position);
        holder.roll.setText(attendance.getRoll_no());
        // A null middle or last name is left out of the row.
        holder.name.setText(attendance.getFirstName() + (attendance.getMiddlename() == null ? "" : " " + attendance.getMiddlename())
                + (attendance.getLastname() == null ? "" : " " + attendance.getLastname()));

        Log.d("teacher_app_tag", "adapter: getFirstName: " + attendance.getFirstName() + " attendance type: " + attendance.getAttendanceType() + " id:" + attendance.getAttendanceTypeId());

        // A recycled holder still carries the previous item's listeners. Without clearing them,
        // the setChecked calls below would write this row's state into the other student and
        // trigger attendanceChanged.
        holder.radioPresent.setOnCheckedChangeListener(null);
        holder.radioLate.setOnCheckedChangeListener(null);
        holder.radioAbsent.setOnCheckedChangeListener(null);

        String attendanceType = attendance.getAttendanceType();
        Log.d("teacher_app_tag", "name: " + attendance.getFirstName() + attendance.getAttendanceType() + attendance.getMobileNo());

        if (attendanceType == null) {
            // A null type shows Present checked but leaves the item itself null; saveList fills it
            // in as Present later.
            holder.radioPresent.setChecked(true);
        } else {
            switch (attendanceType) {
                case "Present":
                    holder.radioPresent.setChecked(true);
                    holder.radioLate.setChecked(false);
                    holder.radioAbsent.setChecked(false);
                    break;
                case "Absent":
                    holder.radioAbsent.setChecked(true);
                    holder.radioPresent.setChecked(false);
                    holder.radioLate.setChecked(false);
                    break;
                case "Late":
                    holder.radioLate.setChecked(true);
                    holder.radioAbsent.setChecked(false);
                    holder.radioPresent.setChecked(false);
                    break;
                // Holiday unchecks all three radios. Picking any radio then replaces Holiday for
                // that student only.
                case "Holiday":
                    holder.radioLate.setChecked(false);
                    holder.radioAbsent.setChecked(false);
                    holder.radioPresent.setChecked(false);
                    break;
                default:
                    holder.radioPresent.setChecked(true);
                    break;
            }
        }

        holder.radioPresent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only the newly checked button acts; the false callback from the button being
                // unchecked is ignored. The ids written are Present "1", Absent "4" and Late "3".
                if (isChecked) {

                    attendance.setAttendanceType("Present");
                    attendance.setAttendanceTypeId("1");
                    // In reorder mode, the activity moves this item to the end of the list while
                    // this listener runs.
                    attendanceClickInterface.attendanceChanged(attendance);
                }
            }
        });

        holder.radioAbsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    attendance.setAttendanceType("Absent");
                    attendance.setAttendanceTypeId("4");
                    attendanceClickInterface.attendanceChanged(attendance);

                }
            }
        });

        holder.radioLate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    attendance.setAttendanceType("Late");
                    attendance.setAttendanceTypeId("3");
                    attendanceClickInterface.attendanceChanged(attendance);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // return the size of your data set
        return attendanceData == null ? 0 : attendanceData.size();
    }

    /**
     * Looks up the row's views once per holder, so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, roll;
        RadioButton radioPresent, radioAbsent, radioLate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.nameTV);
            roll = itemView.findViewById(R.id.rollTV);
            radioPresent = itemView.findViewById(R.id.radio_present);
            radioAbsent = itemView.findViewById(R.id.radio_absent);
            radioLate = itemView.findViewById(R.id.radio_late);
        }
    }
}

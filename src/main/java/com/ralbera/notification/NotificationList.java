/*
 * Fetches the staff notice list from the server, sorts it newest first and shows it in a vertical
 * RecyclerView through NotificationViewAdapter. A failed request shows a connection toast and
 * leaves the list empty. The back arrow finishes the activity.
 */
package com.ralbera.notification;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.R;
import com.ralbera.api.ApiClient;
import com.ralbera.api.ApiSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NotificationList extends AppCompatActivity {

    ApiSet apiSet;
    NotificationViewAdapter adapter;
    /**
     * Backing list for the adapter. It starts empty in onCreate and is filled once, by the single
     * request's answer.
     */
    ArrayList<Notice> modelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        TextView noDataNB=findViewById(R.id.noDataNB);
        ImageView backNotice=findViewById(R.id.back_notice);
        backNotice.setOnClickListener(v -> finish());

        RecyclerView notificationRv = findViewById(R.id.notifications_list);
        notificationRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        Retrofit retrofit = ApiClient.getClient();
        apiSet = retrofit.create(ApiSet.class);
        modelArrayList = new ArrayList<>();
        // The request is asynchronous. The list is filled and the adapter attached only in
        // onResponse with a body that holds a notice list, so until then the RecyclerView has no
        // adapter and shows nothing.
        apiSet.getNotice("staff").enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                // Retrofit gives a null body for a non-2xx answer. That case, and a body without a
                // notice list, are both ignored: nothing is shown and no message appears.
                if(response.body()!=null && response.body().getNotice()!=null){

                    modelArrayList.addAll(response.body().getNotice());


                    Log.d("TAG2", "Size"+response.body().getNotice().size());

                        // Every notice needs a non-null date here, since compareTo is called on
                        // it. Sorting happens before the adapter is built, so rows appear already
                        // ordered.
                        Collections.sort(modelArrayList, new Comparator<Notice>() {
                            @Override
                            public int compare(Notice o1, Notice o2) {
                                // Newest date first
                                return o2.getDate().compareTo(o1.getDate());
                            }
                        });
                        adapter = new NotificationViewAdapter(NotificationList.this, modelArrayList);
                        notificationRv.setAdapter(adapter);

                }

            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                // Called on network or conversion errors. The list stays empty and no adapter is
                // attached.
                Toast.makeText(NotificationList.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });


    }
}

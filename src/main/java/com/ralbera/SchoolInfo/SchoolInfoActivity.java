/*
 * Fetches the school's details once, when the screen is created, and fills four text views from
 * the answer. Retrofit delivers the callback on the main thread, so onResponse can write to the
 * views captured in onCreate. A non-2xx status or an empty body shows a toast, and so does any
 * failed call.
 */
package com.ralbera.SchoolInfo;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbera.R;
import com.ralbera.api.ApiClient;
import com.ralbera.api.ApiSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the school's name, address, phone and email as the server gives them.
 */
public class SchoolInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_info);
        ImageView back = findViewById(R.id.back_schoolInfo);
        TextView name = findViewById(R.id.schoolNameTV);
        TextView address = findViewById(R.id.schoolAddressTV);
        TextView phone = findViewById(R.id.schoolPhoneTV);
        TextView email = findViewById(R.id.schoolEmailTV);
        back.setOnClickListener(v -> finish());

        // Each screen builds its own Retrofit through ApiClient; no client is shared or cached
        // here.
        ApiSet apiSet = ApiClient.getClient().create(ApiSet.class);
        apiSet.getSchoolInfo().enqueue(new Callback<SchoolInfoModal>() {
            @Override
            public void onResponse(Call<SchoolInfoModal> call, Response<SchoolInfoModal> response) {
                // body() is null for a non-2xx answer, so both checks guard the getters below.
                SchoolInfoModal school = response.body();
                if (response.isSuccessful() && school != null) {
                    name.setText(school.getName());
                    address.setText("Address : " + school.getAddress());
                    phone.setText("Phone : " + school.getPhone());
                    email.setText("Email : " + school.getEmail());
                } else {
                    Toast.makeText(SchoolInfoActivity.this, "No Data found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SchoolInfoModal> call, Throwable t) {
                // Retrofit calls onFailure for any request that cannot complete or whose answer
                // cannot be parsed, not only for a lost connection.
                Toast.makeText(SchoolInfoActivity.this, "Require Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

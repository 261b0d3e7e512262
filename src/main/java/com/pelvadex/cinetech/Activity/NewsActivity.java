/*
 * Shows a list of news items fetched from the server. onCreate inflates the layout, builds an
 * ApiService from the shared Retrofit instance and queues one asynchronous getNews call. The
 * Retrofit callback wraps the returned list in a NewsListAdapter and binds it to the NewsListView.
 * Nothing is bound until a response with a body arrives, so a failed or empty-bodied request
 * leaves the list blank and only logs the error.
 */
package com.pelvadex.cinetech.Activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.adapter.NewsListAdapter;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.model.NewsItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

public class NewsActivity extends AppCompatActivity {

    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        apiService = ApiClient.getRetrofit().create(ApiService.class);

        // The call is queued rather than executed, so onCreate returns at once; Retrofit on
        // Android delivers callbacks on the main thread, which is what lets onResponse touch the
        // ListView directly.
        apiService.getNews("cinetech", "json", false).enqueue(new Callback<List<NewsItem>>() {

            @Override
            public void onResponse(Call<List<NewsItem>> call, Response<List<NewsItem>> response) {

                // Retrofit leaves the body null for non-2xx responses, so these are wrapped in an
                // HttpException and sent down the same failure path as network errors.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<NewsItem> newsList = response.body();
                Log.d("NewsActivity", "Kampanyalar Sayısı : " + newsList.size());

                NewsListAdapter adapter = new NewsListAdapter(newsList,getApplicationContext());
                ListView listView = findViewById(R.id.NewsListView);
                listView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<NewsItem>> call, Throwable t) {

                Log.e("NewsActivity", t.toString());

            }
        });
    }

}

/*
 * Lets the user review a seat selection and its price before paying. onCreate reads the booking
 * extras, shows the movie name and requests the ticket types for uid. Their response fills a
 * PrePaymentAdapter list and triggers calculatePrice with the comma-joined selection.
 * calculatePrice asks the server for a PaymentSummary and, when it returns, shows the ticket,
 * service and total amounts and stores the total. The pay button forwards uid, ticketTypeIds and
 * the stored total to PaymentActivity, and does so only once a total has arrived.
 */
package com.pelvadex.cinetech.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.adapter.PrePaymentAdapter;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.model.PaymentSummary;
import com.pelvadex.cinetech.model.Seat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

public class PrePaymentActivity extends AppCompatActivity {

    /**
     * Created in onCreate and reused by calculatePrice, which therefore must not run before
     * onCreate has set it.
     */
    ApiService apiService;
    private PrePaymentAdapter ticketAdapter;
    String uid;

    private Integer cinemaBranchId;
    private Integer saloonId;

    /**
     * Both are overwritten by each calculatePrice call and read together by the pay button, which
     * forwards them as one pair.
     */
    String totalPrice;
    String ticketTypeIds;

    /**
     * Can be called again with a new comma-separated selection such as 2,0,1; each call replaces
     * the stored ids and fires a fresh summary request.
     */
    public void calculatePrice(String ticketTypeIds)
    {

        this.ticketTypeIds = ticketTypeIds;
        // The price shown so far was for other ids
        totalPrice = null;

        Log.d("PrePaymentActivity"," Calculating price for cinemaBranchId = " + cinemaBranchId + " saloonId =  " + saloonId + " ticketTypeIds = " + ticketTypeIds);

        // cinemaBranchId and saloonId are read from the extras in onCreate, so this request
        // depends on onCreate having run first.
        apiService.getPaymentSummary(this.uid,ticketTypeIds,cinemaBranchId,saloonId,0,"json").enqueue(new Callback<PaymentSummary>() {
            @Override
            public void onResponse(Call<PaymentSummary> call, Response<PaymentSummary> response)
            {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                PaymentSummary result = response.body();
                // totalPrice stays null until this response arrives, and the pay button does
                // nothing until then.
                totalPrice = result.getTotalAmountFixed();

                TextView ticketPriceText = (TextView) findViewById(R.id.ticketPriceText);
                TextView servicePriceText = (TextView) findViewById(R.id.servicePriceText);
                TextView totalPriceText = (TextView) findViewById(R.id.totalPriceText);

                // The summary supplies ready-formatted strings, so nothing is computed on the
                // client.
                ticketPriceText.setText(result.getTicketAmountFixed());
                servicePriceText.setText(result.getServiceFeeFixed());
                totalPriceText.setText(result.getTotalAmountFixed());

            }

            @Override
            public void onFailure(Call<PaymentSummary> call, Throwable t)
            {

                Log.e("PrePaymentActivity", t.toString());

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepayment_layout);

        Bundle bundle = getIntent().getExtras();

        uid = bundle.getString("uid");
        String movieName = bundle.getString("movieName");
        String seatIds = bundle.getString("seatIds");
        // Bundle.getInt returns 0 for a missing key, so absent ids show up as 0 rather than null.
        Integer seanceId = bundle.getInt("seanceId");
        saloonId = bundle.getInt("saloonId");
        cinemaBranchId = bundle.getInt("cinemaBranchId");

        TextView movieNameText = (TextView) findViewById(R.id.movieNameText);
        movieNameText.setText(movieName);

        Log.d("PrePaymentActivity", "saloonId = " + saloonId);
        Log.d("PrePaymentActivity", "seanceId = " + seanceId);
        // The last character of seatIds is dropped for logging, so 12,13, prints as 12,13.
        Log.d("PrePaymentActivity", "seatId = " + seatIds.substring(0, seatIds.length() - 1));
        Log.d("PrePaymentActivity", "cinemaBranchId = " + cinemaBranchId);
        Log.d("PrePaymentActivity", "UID = " + uid);

        apiService = ApiClient.getRetrofit().create(ApiService.class);

        // Ticket types load asynchronously and pricing starts only from this callback, so
        // totalPrice stays null until both this request and the summary request succeed.
        apiService.getTicketTypes(uid,"","json").enqueue(new Callback<List<Seat>>() {

            @Override
            public void onResponse(Call<List<Seat>> call, Response<List<Seat>> response)
            {

                // This local string shadows the field; the field only changes once calculatePrice
                // runs.
                String ticketTypeIds = "";

                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<Seat> ticketTypes = response.body();

                ticketAdapter = new PrePaymentAdapter(PrePaymentActivity.this,ticketTypes);
                ListView listView = PrePaymentActivity.this.findViewById(R.id.prepayment_listview);
                listView.setAdapter(ticketAdapter);

                // Appends each item's selected value followed by a comma: selections 2, 0 and 1
                // give 2,0,1, and the substring below trims this to 2,0,1.
                for (Seat tt : ticketTypes) {
                    ticketTypeIds += tt.getSelected() + ",";
                }
                // No ticket types leave nothing to price
                if (ticketTypes.isEmpty()) {
                    // Returning here also avoids calling substring(0, -1) on the empty string,
                    // which would throw.
                    return;
                }

                Log.d("PrePaymentActivity","ticketTypeIds = " + ticketTypeIds.substring(0,ticketTypeIds.length() - 1));

                calculatePrice(ticketTypeIds.substring(0,ticketTypeIds.length() - 1));

            }

            @Override
            public void onFailure(Call<List<Seat>> call, Throwable t) {

                Log.e("PrePaymentActivity", t.toString());


            }
        });

        // Ödemeyi Yap Butonuna Basıldığında
        Button ödemeyiYapButton = (Button) findViewById(R.id.prepayment_pay_btn);
        ödemeyiYapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalPrice == null) {
                    return;
                }

                Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                intent.putExtra("uid",uid);
                intent.putExtra("ticketTypeIds",ticketTypeIds);
                intent.putExtra("totalAmountFixed",totalPrice);
                // Needed because the launch goes through the application context rather than this
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);

            }
        });

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}

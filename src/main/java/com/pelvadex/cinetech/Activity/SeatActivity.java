/*
 * Shows the seat map for one seance and lets the user hold up to nine seats in a server-side
 * basket before moving on to PrePaymentActivity. onCreate reads the seance, saloon and branch ids
 * from the intent extras, asks getSeats for the rows, and builds one horizontal LinearLayout of
 * TextViews per row, giving each view its seat id as view id. Taps on selectable seats come back
 * to onClick, which calls addToBasket or deleteFromBasket. Only on a "true" reply does it update
 * selectedSeatIds, selectedCount and the seat's drawable. The shared uid goes with every add, is
 * forwarded to PrePaymentActivity and is passed to deleteFromBasketMultiple in onDestroy.
 */
package com.pelvadex.cinetech.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.model.SeatsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SeatActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Maps each seat id to its whole raw section string from getSeats; that string plus a trailing
     * comma is the unit appended to and removed from selectedSeatIds.
     */
    Map<Integer, String> seatNames = new HashMap<>();
    /**
     * Created once when the class loads, so every SeatActivity instance in the process shares the
     * same value.
     */
    private static final String uid = UUID.randomUUID().toString();
    /**
     * Every seat view built, gaps included, in row order; it is only appended to here.
     */
    List<TextView> seatViews = new ArrayList<>();
    ViewGroup seatLayout;
    /**
     * Pixel gap used for seat margins (5 on each side), seat top padding (10) and the outer
     * padding of the grid (40).
     */
    int spacing = 5;
    /**
     * onClick acts only on views tagged selectableTag, so booked seats, which also get the
     * listener, ignore taps.
     */
    int selectableTag = 1;
    int bookedTag = 2;
    int reservedTag = 3;
    /**
     * Upper bound for selectedCount; a tap on a further free seat once nine are counted only shows
     * a toast.
     */
    int maxSeats = 9;
    /**
     * Counts confirmed seats plus add requests still in flight: it is raised before addToBasket
     * and lowered on a rejected or failed add and on a successful delete.
     */
    int selectedCount = 0;
    /**
     * Comma-terminated concatenation of the selected seats' section strings, e.g. a seat whose
     * section is 1*A5*205*0 adds "1*A5*205*0,"; PrePaymentActivity receives it as seatIds.
     */
    String selectedSeatIds = "";
    Button nextButton;
    int seanceId;
    int saloonId;
    int cinemaBranchId;
    String movieName;
    ApiService apiService;


    @Override
    public void onClick(final View v) {
        // Only seat views set up in onCreate get this listener, and each gets a tag before its
        // listener, so the unboxing cast has a value.
        int tagId = (Integer)v.getTag();

        if(tagId == selectableTag) {
            // A seat counts as selected when its section string followed by a comma appears in
            // selectedSeatIds; the tap then deselects it.
            if(selectedSeatIds.contains(seatNames.get(v.getId())+",")) {

                // The request uses the view id, which onCreate set to the seat id.
                apiService.deleteFromBasket(v.getId(), seanceId,"json").enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A missing body, such as after an HTTP error status, is routed to
                        // onFailure so it gets the same log and toast.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Log.d("SeatActivity", "Delete Basket Status = " + response.body());
                        // The server answers with a plain string; only the exact text true counts
                        // as removed, and any other reply leaves the seat selected and the count
                        // unchanged.
                        if (response.body().equals("true")) {
                            // Removing the seat's own comma-terminated entry keeps the rest in the
                            // same format, e.g. "a,b," minus "a," gives "b,".
                            selectedSeatIds = selectedSeatIds.replace(seatNames.get(v.getId()) + ",", "");
                            v.setBackgroundResource(R.drawable.ic_seats_book);

                            // With nothing left selected the next button returns to the disabled
                            // state it had in onCreate.
                            if (selectedSeatIds.length() == 0)
                                nextButton.setEnabled(false);

                            selectedCount--;
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Log.e("SeatActivity", t.toString());
                        Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
                    }
                });
            }
            else if(selectedCount == maxSeats) {
                // Reached when nine seats are already counted, including adds still waiting for a
                // reply.
                Toast.makeText(this, "Seçilen Maximum kişi sayısına ulaştınız.", Toast.LENGTH_SHORT).show();
            }
            else {
                // The seat counts while its request is under way, so quick taps stay within maxSeats
                selectedCount++;

                // The class-wide uid goes with the add; the same value is later passed to
                // deleteFromBasketMultiple in onDestroy.
                apiService.addToBasket(v.getId(), seanceId, uid,"json").enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        Log.d("SeatActivity", "Add Basket Status = " + response.body());
                        if (response.body().equals("true")) {
                            Log.d("SeatActivity", "Selected seat = " + seatNames.get(v.getId()));
                            // Appended only after the server confirms, so the string lists
                            // confirmed seats while selectedCount may also include pending ones.
                            selectedSeatIds += seatNames.get(v.getId()) + ",";
                            v.setBackgroundResource(R.drawable.ic_seats_selected);
                            // Any confirmed seat enables the next button.
                            nextButton.setEnabled(true);
                        } else {
                            // A reply other than true undoes the count taken before the request.
                            selectedCount--;
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Undoes the early count; an empty body also lands here through
                        // onResponse.
                        selectedCount--;
                        Log.e("SeatActivity", t.toString());
                        Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seat_layout);

        /*Lock orientation to landscape*/
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // getExtras must return a bundle here, so the caller has to start this activity with
        // extras; a missing int key reads as 0.
        Bundle extras = getIntent().getExtras();
        seanceId = extras.getInt("seanceId");
        saloonId = extras.getInt("saloonId");
        cinemaBranchId = extras.getInt("cinemaBranchId");
        movieName = extras.getString("movieName");
        nextButton = (Button) findViewById(R.id.seat_next_btn);
        // Stays disabled until the first addToBasket confirms a seat.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on only when at least one confirmed seat is listed.
                if(selectedSeatIds.length() > 0) {
                    Intent intent = new Intent(getApplicationContext(), PrePaymentActivity.class);
                    intent.putExtra("seatIds", selectedSeatIds);
                    intent.putExtra("seanceId", seanceId);
                    intent.putExtra("saloonId", saloonId);
                    intent.putExtra("cinemaBranchId", cinemaBranchId);
                    intent.putExtra("uid", uid);
                    intent.putExtra("movieName", movieName);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the
                    // application context rather than from an Activity, as the next line does.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
            }
        });

        Log.d("SeatActivity", "seanceId = " + seanceId);
        Log.d("SeatActivity", "saloonId = " + saloonId);
        Log.d("SeatActivity", "cinemaBranchId = " + cinemaBranchId);
        Log.d("SeatActivity", "uid = " + uid);
        // Must be set here because onClick and onDestroy both use it; the seat views that trigger
        // onClick only exist after getSeats answers.
        apiService = ApiClient.getRetrofit().create(ApiService.class);

        apiService.getSeats(seanceId,"json").enqueue(new Callback<List<SeatsResponse>>() {
            @Override
            public void onResponse(Call<List<SeatsResponse>> call, Response<List<SeatsResponse>> response) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                // Each seat is 5% of the screen in each direction, taken from pixel metrics while
                // the activity is locked to landscape; e.g. a 1920 by 1080 display gives 96 by 54
                // pixel seats.
                int sHeight = (int)(height * 0.05);
                int sWidth = (int)(width * 0.05);
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<SeatsResponse> seatList = response.body();
                Log.d("SeatActivity", "seatList size =" + seatList.size());
                seatLayout = (ViewGroup) findViewById(R.id.layoutSeat);
                // All rows go into one vertical container inside layoutSeat, padded 40 pixels
                // (spacing times 8) on every side.
                LinearLayout layout = new LinearLayout(getApplicationContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(params);
                layout.setPadding(spacing*8, spacing*8, spacing*8, spacing*8);

                seatLayout.addView(layout);
                // Each SeatsResponse is one row, and its seats string holds comma-separated
                // sections.
                for (int i = 0; i < seatList.size(); i++) {

                    LinearLayout rowLayout = new LinearLayout(getApplicationContext());
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.addView(rowLayout);
                    SeatsResponse seatRowList = seatList.get(i);

                    for (String seatSection : seatRowList.getSeats().split(",")) {
                        // A section splits on * into four parts: seat type id, printed seat
                        // number, seat id and booked flag; fewer parts make the indexing below
                        // throw, and a non-numeric id or flag makes parseInt throw.
                        String[] seatSectionsParts = seatSection.split("\\*");
                        int seatTypeId = Integer.parseInt(seatSectionsParts[0]);
                        String seatNumber = seatSectionsParts[1];
                        int seatId = Integer.parseInt(seatSectionsParts[2]);
                        int isBooked = Integer.parseInt(seatSectionsParts[3]);

                        // Stored for every section, gaps included, keyed by seat id.
                        seatNames.put(seatId, seatSection);

                        TextView seat;

                        seat = new TextView(getApplicationContext());
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(sWidth, sHeight);
                        buttonParams.setMargins(spacing, spacing, spacing, spacing);

                        seat.setLayoutParams(buttonParams);
                        seat.setPadding(0, spacing * 2, 0, 0);
                        // The seat id becomes the view id, which onClick passes to the basket
                        // calls and uses to look up seatNames.
                        seat.setId(seatId);
                        seat.setGravity(Gravity.CENTER);
                        seat.setText(seatNumber);
                        seat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                        // Sections with number NULL or type 4 are drawn without text and get
                        // neither tag nor listener; type 4 uses the ic_seats_b drawable, and the
                        // rest are transparent gaps.
                        if(seatNumber.equals("NULL") || seatTypeId == 4) {

                            if(seatTypeId == 4) {
                                seat.setBackgroundResource(R.drawable.ic_seats_b);
                                seat.setText("");
                            } else {
                                seat.setBackgroundColor(Color.TRANSPARENT);
                                seat.setText("");
                            }
                            Log.d("SeatActivity", "seatTypeId = " + seatTypeId);
                        } else {
                            // Flag 0 is a free, tappable seat; flag 1 is booked and tagged so that
                            // onClick ignores it; any other flag is selectable only for type 2,
                            // and otherwise the seat keeps default styling with no tag or
                            // listener.
                            if(isBooked == 0) {
                                seat.setBackgroundResource(R.drawable.ic_seats_book);
                                seat.setTextColor(Color.WHITE);
                                seat.setTag(selectableTag);
                                seat.setOnClickListener(SeatActivity.this);
                            }

                            else if(isBooked == 1) {
                                seat.setBackgroundResource(R.drawable.ic_seats_booked);
                                seat.setTextColor(Color.WHITE);
                                seat.setTag(bookedTag);
                                seat.setOnClickListener(SeatActivity.this);
                            }

                            else if(seatTypeId == 2){
                                seat.setBackgroundResource(R.drawable.ic_seats_b);
                                seat.setTextColor(Color.WHITE);
                                seat.setTag(selectableTag);
                                seat.setOnClickListener(SeatActivity.this);
                            }
                        }

                        rowLayout.addView(seat);
                        seatViews.add(seat);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SeatsResponse>> call, Throwable t) {
                // Only logs, so the grid stays empty and the next button stays disabled.
                Log.e("SeatActivity", t.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the shared uid to deleteFromBasketMultiple when this activity is destroyed; both
        // callbacks are empty, so the outcome is neither checked nor shown.
        apiService.deleteFromBasketMultiple(uid,"json").enqueue(new Callback () {

            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}

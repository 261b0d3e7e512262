/*
 * Shows a film's detail screen. It reads the film id and page data from the launching intent,
 * requests the film's details, and on reply fills the title, image, description, genre, duration,
 * marker icons and the director and actor rows. For the "nextProgram" page type, a second request
 * for a seance count decides whether the seance button or the vision-date title shows. The image
 * URL and name kept from the reply go to MovieSaloon when the seance button is tapped, and the
 * trailer button opens VideoActivity or shows an alert. CircleTransform crops portraits into
 * circles for Picasso.
 */
package com.pelvadex.cinetech.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.util.helper.ApiConfig;
import com.pelvadex.cinetech.model.FilmDetail;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MovieDetailActivity extends Activity  {

    /**
     * Set only when the reply carries a non-empty image path, to the base URL plus that path;
     * otherwise it stays null and MovieSaloon uses its placeholder image.
     */
    private String imageUrl;
    /**
     * Set only when the reply carries a name; forwarded to MovieSaloon as its title.
     */
    private String movieName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_details);

        // The intent must carry extras; getInt yields 0 when movieId is missing, and that 0 is
        // then requested as a film id.
        final Bundle extras = getIntent().getExtras();
        final Integer movieId = extras.getInt("movieId");
        final String seoUrl = extras.getString("seoUrl");
        // pageType must not be null, since the reply handler calls equals on it.
        final String pageType = extras.getString("pageType");
        // May be null, in which case the vision-date text is left untouched; when present it is
        // expected in the yyyy-MM-dd'T'HH:mm:ss form parsed below.
        final String visionDate = extras.getString("visonDate");
        Log.d("MovieDetailActivity","istek yapılan filmId = " +movieId);




        // The same service instance serves the detail request and the later seance-count request.
        final ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);

        Call<FilmDetail> call = apiService.getFilmDetail(movieId, "json");
        call.enqueue(new Callback<FilmDetail>() {
            @Override
            public void onResponse(Call<FilmDetail> call, Response<FilmDetail> response) {
                // A null body, as on an HTTP error, is routed to this callback's onFailure and
                // only logged, so the screen keeps its layout defaults.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                FilmDetail filmDetail = response.body();

                //Movie Detail page components-----
                ImageView imageView = findViewById(R.id.movieDetails_MovieImage);
                final TextView movieTitleText = findViewById(R.id.movieDetails_MovieTitleText);
                TextView movieDescriptionText = findViewById(R.id.movieDetails_MovieDescriptionText);
                TextView movieGenreText = findViewById(R.id.movieDetails_GenreText);
                TextView movieHourText = findViewById(R.id.movieDetail_HourText);
                TextView visionDateText = findViewById(R.id.visionDate);
                Button seanceButton =findViewById(R.id.movieDetails_find_seances);
                ImageButton FragmanBtn = findViewById(R.id.FragmanButton);
                TextView visionDateTitleText = findViewById(R.id.visionDateTitle);
                Log.d("MovieDetailActivity","Pagetype :"+pageType);
                // Only the "nextProgram" page type waits on a seance count; every other type shows
                // the seance button at once and hides both vision-date views.
                if (pageType.equals("nextProgram")){
                    // This second request runs while the rest of this handler goes on, so the
                    // button's visibility may change after the screen is already filled.
                    Call<String> seanceCountCall = apiService.getNextProgramSeanceCount(movieId,13, "json");
                    seanceCountCall.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.body() == null) {
                                // Here onFailure belongs to the inner callback, so a missing count
                                // is only logged and both views stay as laid out.
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            Log.d("MovieDetailActivity","nextProgramSeans :"+response.body());
                            // The count comes back as text. A value equal to "0" in any letter
                            // case hides the seance button and shows the vision-date title; any
                            // other value does the reverse. On this path the vision-date text
                            // keeps its layout visibility.
                            if (response.body().equalsIgnoreCase("0") ){
                            seanceButton.setVisibility(View.GONE);
                            visionDateTitleText.setVisibility(View.VISIBLE);
                            }else{
                            seanceButton.setVisibility(View.VISIBLE);
                            visionDateTitleText.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Log.e("MovieDetailActivity", t.toString());
                        }
                    });
                }else {
                    seanceButton.setVisibility(View.VISIBLE);
                    visionDateTitleText.setVisibility(View.GONE);
                    visionDateText.setVisibility(View.GONE);
                }


                //resmin kütüphane ile ayarlanması
                RequestCreator p2 = null;
                // A null or empty image path falls back to a local drawable. Picasso loads in both
                // cases, and a remote load shows the loading placeholder until the image arrives.
                if (filmDetail.getImageUrl() != null && filmDetail.getImageUrl().length() > 0){
                    // Stored in the field so the seance button can forward the full URL, not the
                    // relative path.
                    imageUrl = ApiConfig.baseUrl + filmDetail.getImageUrl();
                    p2 = Picasso.get().load(imageUrl);
                    p2.placeholder(R.drawable.placeholder_loading); //Resim çekilirken bakacağı görsel
                }
                else{
                    Log.e("MovieDetailActivity", "image url boş geldi.");
                    p2 = Picasso.get().load(R.drawable.clock);
                }
                p2.into(imageView);
                if (visionDateText!=null && visionDate!=null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    Date date = null;
                    try {
                        // On a parse error, date stays null and the text below becomes empty
                        // instead of the handler throwing.
                        date = sdf.parse(visionDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat sdfOutPutToSend = new SimpleDateFormat("dd-MM-yyyy");
                    // The parsed moment is rewritten day first, so a value in
                    // yyyy-MM-dd'T'HH:mm:ss form is shown as dd-MM-yyyy and its time part is
                    // dropped.
                    String visionDateToSet = date == null ? "" : sdfOutPutToSend.format(date);
                    visionDateText.setText(visionDateToSet);

                }

                //Film isminin textview lara yazıldığı yer...
                if (filmDetail.getName() != null){
                    movieName = filmDetail.getName();
                    movieTitleText.setText(movieName); }

                //Filmi paylaşmak için linearlayoutuna tıklama eventi ekleniyor.
                final LinearLayout layout = findViewById(R.id.linearLayoutShare);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // createChooser makes Android ask which app to share with on every tap
                        // instead of using a default.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, movieTitleText.getText().toString());
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://tickets.example/sinema/"+seoUrl);
                        startActivity(Intent.createChooser(shareIntent, "Filmi Paylaş"));

                    }
                });

                //Film detay açıklaması, "}" karakterinden sonraki kısım gösteriliyor
                if (filmDetail.getDescription() != null){
                    // The HTML is parsed first, so the "}" search runs on the visible text; for
                    // "Info}Plot" only "Plot" is shown. Cutting with substring yields a plain
                    // string, so HTML styling survives only when no "}" is found. A "}" at the
                    // very end leaves the text empty.
                    Spanned txtSpanned = Html.fromHtml(filmDetail.getDescription());
                    String search = "}";
                    int i = txtSpanned.toString().indexOf(search);
                    if (i > -1)
                        movieDescriptionText.setText(txtSpanned.toString().substring(i+1));
                    else movieDescriptionText.setText(txtSpanned);
                }

                //Filmin Türü movie details ekranında---------------------------------------------------------------------------
                if (filmDetail.getFilmTypes() != null){
                    movieGenreText.setText(filmDetail.getFilmTypes()); }

                //Filmin süresi movie details ekranında--------------------------------------------------------------------------------------
                if (filmDetail.getTime() != null){
                    movieHourText.setText(filmDetail.getTime()); }

                //akıllı işaretleri linear layout üzerine ekleme----------------------------------------------------------------------------------------
                int widthResourcesSmartMarkers = 33;
                int heightResourcesSmartMarkers = 33;
                int widthInPxSmartMarkers = 0;
                int heightInPxSmartMarkers = 0;
                // With a null marker list the pixel sizes stay 0 and nothing is added; an empty
                // list also adds nothing.
                if ( filmDetail.getSmartMarkers() != null) {
                    Log.d("MovieDetailActivity", "akıllı işaretler = " + filmDetail.getSmartMarkers().size());

                    widthInPxSmartMarkers = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthResourcesSmartMarkers, getResources().getDisplayMetrics());
                    heightInPxSmartMarkers = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightResourcesSmartMarkers, getResources().getDisplayMetrics());

                    for (int i = 0; i < filmDetail.getSmartMarkers().size(); i++) {
                        LinearLayout sMarkerLayout = findViewById(R.id.movieDetails_smartMarkersImage);
                        LinearLayout.LayoutParams paramsSMarker = new LinearLayout.LayoutParams(widthInPxSmartMarkers, heightInPxSmartMarkers);
                        paramsSMarker.gravity = Gravity.CENTER;

                        // setMargins takes pixels, so these margins are 16 px at any screen
                        // density, unlike the dp-based size.
                        paramsSMarker.setMargins(16, 16, 16, 16);
                        ImageView markerImage = new ImageView(getApplicationContext());
                        markerImage.setLayoutParams(paramsSMarker);
                        // The view is added before its image loads; Picasso fills it
                        // asynchronously and shows the placeholder meanwhile.
                        sMarkerLayout.addView(markerImage);
                        // Ids are loop indexes, so the same small ids also appear on the director
                        // and actor views below.
                        markerImage.setId(i);
                        //resmin kütüphane ile ayarlanması
                        RequestCreator o = null;
                        if (filmDetail.getSmartMarkers().get(i).getImageUrl() != null && filmDetail.getSmartMarkers().get(i).getImageUrl().length() > 0) {
                            o = Picasso.get().load(ApiConfig.baseUrl + filmDetail.getSmartMarkers().get(i).getImageUrl());
                            o.placeholder(R.drawable.placeholder_loading);//Resim çekilirken bakacağı görsel
                        }
                        else{
                            Log.e("MovieDetailActivity", "Akıllı işaretler image url boş geldi.");
                            o = Picasso.get().load(R.drawable.clock);
                        }
                        o.into(markerImage);
                    }
                }
                // Director and actor cells share one 70 dp square size, for example 105 px at
                // density 1.5.
                int widthResourcesActors = 70;
                int heightResourcesActors = 70;
                int widthInPxActors = 0;
                int heightInPxActors = 0;
                widthInPxActors = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthResourcesActors, getResources().getDisplayMetrics());
                heightInPxActors = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightResourcesActors, getResources().getDisplayMetrics());

                //Yönetmenin filme eklenmesi-----------------------------------------------------------------------------------------------------------------------
                if (filmDetail.getDirectors() != null) {
                    Log.d("MovieDetailActivity", "Yönetmenler = " + filmDetail.getDirectors().size());
                    LinearLayout directorLayout = findViewById(R.id.movieDetailDirectorPic);

                    for (int i = 0; i < filmDetail.getDirectors().size(); i++) {

                        // Inflating with a null parent drops the root layout parameters given in
                        // the XML, which is why explicit 70 dp parameters are set on each row
                        // right after.
                        View list_item = LayoutInflater.from(MovieDetailActivity.this).inflate(R.layout.actor_list_item, null);
                        LinearLayout.LayoutParams paramsDirector = new LinearLayout.LayoutParams(widthInPxActors, heightInPxActors);
                        paramsDirector.gravity = Gravity.CENTER;
                        list_item.setLayoutParams(paramsDirector);
                        final ImageView directorImage = list_item.findViewById(R.id.imageViewActorPict);
                        TextView directorName = list_item.findViewById(R.id.textViewActorName);
                        directorName.setId(i);
                        directorImage.setId(i);
                        // String concatenation turns a null first or last name into the text
                        // "null".
                        directorName.setText(filmDetail.getDirectors().get(i).getFirstName()+" "+filmDetail.getDirectors().get(i).lastName);
                        //resmin kütüphane ile ayarlanması
                        RequestCreator p1 = null;
                        if (filmDetail.getDirectors().get(i).getImageUrl() != null && filmDetail.getDirectors().get(i).getImageUrl().length() > 0) {
                            p1 =  Picasso.get().load(ApiConfig.baseUrl + filmDetail.getDirectors().get(i).getImageUrl());
                            // Only remote portraits are cropped into circles; the local fallback
                            // drawable is shown unchanged.
                            p1.transform(new CircleTransform());
                            p1.placeholder(R.drawable.placeholder_loading); //Resim çekilirken bakacağı görsel
                        }
                        else {
                            Log.e("MovieDetailActivity", "Director image url boş geldi.");
                            p1 = Picasso.get().load(R.drawable.clock);
                        }
                        p1.into(directorImage);
                        directorLayout.addView(list_item);
                    }
                }

                //Aktörlerin resimleri && isimlerinin eklenmesi----------------------------------------------------------------------------------------------------------------------------------
                if (filmDetail.getActors() != null) {
                    Log.d("MovieDetailActivity", "Aktör Resimleri = " + filmDetail.getActors().size());
                    LinearLayout actorLayout = findViewById(R.id.movieDetailActorPic);

                    for (int i = 0; i < filmDetail.getActors().size(); i++) {

                        View list_item = LayoutInflater.from(MovieDetailActivity.this).inflate(R.layout.actor_list_item, null);
                        LinearLayout.LayoutParams paramsActor = new LinearLayout.LayoutParams(widthInPxActors, heightInPxActors);
                        paramsActor.gravity = Gravity.CENTER;
                        list_item.setLayoutParams(paramsActor);
                        final ImageView actorImage = list_item.findViewById(R.id.imageViewActorPict);
                        TextView actorName = list_item.findViewById(R.id.textViewActorName);
                        actorName.setId(i);
                        actorImage.setId(i);
                        actorName.setText(filmDetail.getActors().get(i).getFirstName()+" "+filmDetail.getActors().get(i).lastName);
                        //resmin kütüphane ile ayarlanması
                        RequestCreator p = null;
                        if (filmDetail.getActors().get(i).getImageUrl() != null && filmDetail.getActors().get(i).getImageUrl().length() > 0) {
                            p =  Picasso.get().load(ApiConfig.baseUrl + filmDetail.getActors().get(i).getImageUrl());
                            p.transform(new CircleTransform());
                            p.placeholder(R.drawable.placeholder_loading); //Resim çekilirken bakacağı görsel
                            // Actors start the load inside each branch, while directors start it
                            // after the branch; the result is the same.
                            p.into(actorImage);
                        }else {
                            Log.e("MovieDetailActivity", "Aktör image url boş geldi.");
                            Picasso.get().load(R.drawable.clock).into(actorImage);
                        }


                        actorLayout.addView(list_item);
                    }
                }

                //buton üzerine tıklama eventi eklenilmesi...-----------------------------------------------------------------------------------------------------------------
                seanceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting an activity from the application context rather than from this
                        // activity requires FLAG_ACTIVITY_NEW_TASK, set below; without it Android
                        // refuses the start.
                        Intent intent = new Intent(getApplicationContext(), MovieSaloon.class);
                        intent.putExtra("movieId", movieId);
                        intent.putExtra("imageUrl",imageUrl );
                        intent.putExtra("movieName", movieName);
                        /*FLAG_ACTIVITY_NEW_TASK:Comes up activity like a new instance*/
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);

                    }
                });
                //Fragman çalıştırma butonu-----------------------------------------------------------------------------------------
                FragmanBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // filmDetail is captured from this reply, so the check uses the trailer
                        // value from load time; a null trailer shows an alert whose only button
                        // dismisses it, instead of opening the player.
                        if (filmDetail.getFragman() == null){
                            AlertDialog.Builder builder = new AlertDialog.Builder(MovieDetailActivity.this);
                            builder.setTitle("Uyarı");
                            builder.setMessage("Fragman Bilgisi Bulunmuyor.");
                            builder.setPositiveButton("TAMAM", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();

                        }else{
                            Intent intent;
                            intent = new Intent(getApplicationContext(), VideoActivity.class);
                            // The trailer value is passed unchanged as videoUrl to VideoActivity.
                            intent.putExtra("videoUrl",filmDetail.getFragman() );
                            /*FLAG_ACTIVITY_NEW_TASK:Comes up activity like a new instance*/
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(intent);
                        }

                    }
                });

            }
            // Network or conversion failures, and null bodies routed here, are only logged; no
            // retry or message is shown.
            @Override
            public void onFailure(Call<FilmDetail> call, Throwable t) {
                Log.e("MovieDetailActivity", t.toString());
            }
        });

    }
    //film bilgileri için
    public class CircleTransform implements Transformation {
        /**
         * Center-crops the source to a square and paints it as a circle on a new bitmap of the
         * same side. For a 200x300 source, size is 200, x is 0 and y is 50, so the middle 200x200
         * square is used.
         */
        @Override
        public Bitmap transform(Bitmap source) {
            //Resim kare olarak kırpılıp daire şeklinde çiziliyor
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap may return the source itself when the crop covers the whole image.
            // Picasso expects a transform that returns a new bitmap to recycle its source, so the
            // source is recycled here only when a copy was made.
            if (squaredBitmap != source) {
                source.recycle();
            }

            // Pixels outside the circle are left unpainted on this new bitmap.
            Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // CLAMP only matters beyond the shader bitmap's edges, which the circle never reaches
            // because it fits the square exactly.
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // The radius is half the side and the center sits at (r, r), so the circle touches all
            // four edges; for size 200 it has radius 100 and is centered at (100, 100).
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            // After drawing through the shader, the square is no longer needed. When no copy was
            // made this also recycles the source, which satisfies Picasso because a new bitmap is
            // returned.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso adds this key to its cache key, so every CircleTransform shares one key and
            // a circled image is cached apart from the plain load of the same URL.
            return "circle";
        }
    }
}

/*
 * Shows one cinema branch from the intent extras: its name, address, two phone numbers and a
 * picture. Buttons open the location in Google Maps, call the first number and go on to
 * SaloonMovieActivity. Calling needs CALL_PHONE, which onCreate checks and requests at its end;
 * the hasCallPermission field records the result and onRequestPermissionsResult updates it. The
 * map and call actions each run one second after the click, through a Handler on the main thread.
 */
package com.pelvadex.cinetech.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.util.helper.ApiConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SaloonDetail extends AppCompatActivity {

    /**
     * The flag starts false and becomes true when the permission is already held in onCreate or is
     * granted in onRequestPermissionsResult; the call action also rechecks the live permission.
     */
    Boolean hasCallPermission = false;

    /**
     * Returns the current grant state, not the cached hasCallPermission.
     */
    private boolean hasPermission(String permissionName) {
        if (ContextCompat.checkSelfPermission(this,
                permissionName) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saloon_detail);

        // Every value comes from the starting intent. getInt returns 0 for a missing cityId or
        // cinemaBranchId, and the address is read under the key "cinemaAdress", so the sender must
        // use that spelling.
        Bundle extra = getIntent().getExtras();

        final String cinemaBranchName = extra.getString("cinemaBranchName");
        final Integer cityId = extra.getInt("cityId");
        final String cinemaAddress = extra.getString("cinemaAdress");
        final String cinemaPhone = extra.getString("cinemaPhone");
        final String cinemaPhone2 = extra.getString("cinemaPhone2");
        final String cinemaImageUrl = extra.getString("cinemaImageUrl");
        final String latitude = extra.getString("latitude");
        final String longitude = extra.getString("longitude");
        final Integer cinemaBranchId = extra.getInt("cinemaBranchId");

        final Button findSeanceButton = findViewById(R.id.findseance);

        final TextView cinemaNameTextView = (TextView) findViewById(R.id.CinemaBranchName);
        final TextView cinemaAdressTextView = (TextView) findViewById(R.id.CinemaAdress);
        final TextView cinemaPhone1 = (TextView) findViewById(R.id.phone);
        final TextView cinemaPhone2TextView = (TextView) findViewById(R.id.phone2);

        RequestCreator requestCreator = null;
        ImageView cinemaImageView = (ImageView) findViewById(R.id.saloon_detail_image);


        // A relative image path is prefixed with ApiConfig.baseUrl, and a null or empty path falls
        // back to the bundled clock drawable.
        if (cinemaImageUrl != null && cinemaImageUrl.length() > 0) {
            requestCreator = Picasso.get().load(ApiConfig.baseUrl + cinemaImageUrl);
            requestCreator.placeholder(R.drawable.placeholder_loading); // Loading view gif'inin drawable ID'sini buraya yerleştirin
        } else {
            Log.e("SaloonDetailActivity", "image url boş geldi.");
            requestCreator = Picasso.get().load(R.drawable.clock);
        }
        // Picasso loads the image asynchronously and shows the placeholder until the remote image
        // arrives.
        requestCreator.into(cinemaImageView);

        //MapView buton tıklama işlemi ve harita üzerinde işaret için veri aktarım işlemleri
        Button mapBtn = findViewById(R.id.saloon_detail_mapview_button);
        mapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // İşlemi gecikmeli olarak gerçekleştirmek için Handler kullanarak bir gecikme ekleyin.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Builds a geo URI centred on the coordinates with a labelled pin; for
                        // example, latitude 41.0 and longitude 29.0 give
                        // "geo:41.0,29.0?q=(filmhouse)@41.0,29.0".
                        Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude
                                + "?q=(filmhouse)@" + latitude + "," + longitude);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Setting the package makes the intent open only in Google Maps instead of
                        // offering a chooser.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                    }
                }, 1000); // 1000 milisaniye (1 saniye) gecikme
            }
        });
        cinemaAdressTextView.setText(cinemaAddress);
        cinemaNameTextView.setText(cinemaBranchName);
        cinemaPhone1.setText(cinemaPhone);
        cinemaPhone2TextView.setText(cinemaPhone2);

        // telefon numaralarının üzerine tıklayınca arama işlemi gerçekleşsin
        cinemaPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uygulamaya arama yetkisi vermek için gerekli işlemleri burada yapabilir ve telefonu arayabiliriz.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both the cached flag and the live check must pass, and a refusal
                            // from either shows a toast instead of placing the call.
                            if (hasCallPermission) {
                                if (hasPermission(Manifest.permission.CALL_PHONE)) {
                                    // Spaces are removed before the tel: URI is built, so "0212
                                    // 555 00 00" becomes "tel:02125550000".
                                    String uri = "tel:" + cinemaPhone.replaceAll(" ", "");
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Uygulamaya Arama Yetkisi vermelisiniz!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Izinlere göre işlem yapın
                                Toast.makeText(getApplicationContext(), "Uygulamaya Arama Yetkisi vermelisiniz! : " , Toast.LENGTH_LONG).show();
                            }
                        } catch (ActivityNotFoundException ne) {
                            // This is raised when no activity can handle the call intent, and the
                            // toast includes the exception message.
                            Toast toast =  Toast.makeText(getApplicationContext(), "Hatalı Telefon Numarası : " + ne.getMessage(), Toast.LENGTH_LONG);
                            toast.show();

                        }
                    }

                }, 1000); // 1000 milisaniye (1  saniye) gecikme
            }
        });

        final Integer id = cinemaBranchId;
        Log.d("SaloonDetailActivity", "id" + id);

        findSeanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the city, branch name, branch id and the full image URL, with the base
                // URL already prefixed, so SaloonMovieActivity can load the image directly.
                Intent saloonDetail = new Intent(getApplicationContext(), SaloonMovieActivity.class);
                saloonDetail.putExtra("cityId", cityId);
                saloonDetail.putExtra("imageUrl", ApiConfig.baseUrl + cinemaImageUrl);
                saloonDetail.putExtra("cinemaBranchName", cinemaBranchName);
                saloonDetail.putExtra("cinemaBranchId", id);
                // The activity is started from the application context, which Android allows only
                // when FLAG_ACTIVITY_NEW_TASK is set.
                saloonDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(saloonDetail);
            }
        });

            // hasPermission fonksiyonu anlık izin durumunu (izin verildi/verilmedi)  döndürür ve
            // hasCallPermission değişkeni bu değeri(izin var/yok) kaydeder (aşağıdaki kod bloğu çalıştıktan sonra)
            // izin durumunu kullanıcı izin sonucu beklemeden sıralı olarak döndürüyor bu sebeple sıralı olarak bu işlemi yapmak için bu blok geldi.
            // kullanıcı uygulamanın açıldığı ilk seferde izni vermemişse gelen izni kabul ederse bir sonraki işlemlerde izin olacağından boolean true döndürecek tam tersi senaryoda ise false döndürecek.
            if(hasPermission(Manifest.permission.CALL_PHONE)){
                hasCallPermission = true;
            } else{
                hasCallPermission = false;
                // Request code 1 ties this request to the case handled in
                // onRequestPermissionsResult, and the user's answer arrives there later, not here.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
    }
    // izin işlemi için gerekli blok
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; the flag is set to true when the first result is a grant
        // and is left unchanged otherwise.
        switch (requestCode) {
            case 1:
                // The length check skips the empty grantResults array that Android delivers when
                // the request is interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasCallPermission = true;
                }
                break;
        }
    }
}

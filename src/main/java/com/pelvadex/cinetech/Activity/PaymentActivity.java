/*
 * Collects buyer and card details for a ticket order and submits the payment. onCreate reads uid,
 * ticketTypeIds and the formatted total from the Intent that PrePaymentActivity builds, shows the
 * total and wires the pay button to a Saripaar Validator. The validator checks the annotated
 * EditText fields. It then calls back onValidationFailed, which marks each bad field, or
 * onValidationSucceeded, which URL-encodes the form values and sends them with processPayment. A
 * successful result opens PaymentInfoActivity with the reservation number; a rejected one shows
 * the server's message as a toast.
 */
package com.pelvadex.cinetech.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.util.helper.SessionManager;
import com.pelvadex.cinetech.util.helper.UrlEncoder;
import com.pelvadex.cinetech.model.PaymentResult;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.DecimalMax;
import com.mobsandgeeks.saripaar.annotation.DecimalMin;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

public class PaymentActivity extends AppCompatActivity implements Validator.ValidationListener
{
    /**
     * uid, ticketTypeIds and userId are filled in onCreate, from the launching Intent and the
     * session, and are sent with every payment request.
     */
    private String uid;
    private String ticketTypeIds;
    private Integer userId;

    @NotEmpty(message = "Lütfen Adınızı Giriniz")
    private EditText name;
    @NotEmpty(message = "Lütfen Soyadınızı Giriniz")
    private EditText lastName;
    /**
     * Accepts exactly ten digits with 5 first and no spaces: 5321234567 passes, while 05321234567
     * (eleven digits) and 532 123 45 67 fail, even though the message shows a spaced example.
     */
    @Pattern(regex = "^(5)[0-9][0-9][0-9]{7}$", message = "Lütfen Geçerli Bir Telefon Numarası Giriniz Örn: 5XX XXX XX XX")
    @NotEmpty(message = "Lütfen Telefon Numranızı Boş Bırakmayınız")
    private EditText gsm;
    @Email(message = "Lütfen Geçerli Bir E-Posta Adresi Giriniz")
    @NotEmpty(message = "Lütfen E-Posta Adresinizi Giriniz")
    private EditText email;
    @NotEmpty(message = "Lütfen Kart Numarasını Giriniz.")
    private EditText cardNumber;
    /**
     * Both bounds are inclusive, so 1 through 12 pass while 0 and 13 fail.
     */
    @DecimalMin(value = 1, message = "Lütfen Geçerli Bir Ay Giriniz")
    @DecimalMax(value = 12, message = "Lütfen Geçerli Bir Ay Giriniz")
    private EditText expireMonth;
    /**
     * The year is compared as a number, so a two-digit year of 18 or more passes and 17 fails; a
     * four-digit year such as 2025 also passes.
     */
    @DecimalMin(value = 18, message = "Lütfen Geçerli Bir Kart Yılı Giriniz")
    @NotEmpty(message = "Yılı Boş Bırakamazsınız")
    private EditText expireYear;
    @NotEmpty(message = "CVV Bölümünü Boş Bırakamazsınız.")
    private EditText cvv;

    SessionManager sessionManager=null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_layout);

        sessionManager=new SessionManager(getApplicationContext());

        // validate() is only triggered from the button click, which comes after every annotated
        // field below has been assigned.
        Validator validator = new Validator(this);
        validator.setValidationListener(this);

        userId = sessionManager.getInteger("UserId");

        // The Intent has to carry extras, or bundle is null and the getString calls throw;
        // PrePaymentActivity supplies uid, ticketTypeIds and totalAmountFixed under exactly these
        // keys.
        Bundle bundle = getIntent().getExtras();
        uid = bundle.getString("uid");
        ticketTypeIds = bundle.getString("ticketTypeIds");
        String totalAmountFixed = bundle.getString("totalAmountFixed");

        // Toplam Fiyat
        TextView labelAmount = (TextView) findViewById(R.id.labelAmount);
        // The total arrives already formatted as text, so it is shown as is and no arithmetic is
        // done here.
        labelAmount.setText(totalAmountFixed);

        // Ad Soyad
        name = findViewById(R.id.name);
        lastName = findViewById(R.id.lastname);
        gsm = findViewById(R.id.gsm);
        email = findViewById(R.id.email);

        // Kart Bilgileri
        cardNumber = findViewById(R.id.cardno);
        expireMonth = findViewById(R.id.expiremonth);
        expireYear = findViewById(R.id.expireyear);
        cvv = findViewById(R.id.cvv);

        // Ödemeyi Yap Butonuna Basıldığında
        Button ödemeyiYapButton = (Button) findViewById(R.id.payment_btn);
        ödemeyiYapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs every annotation rule and reports through one of the two listener callbacks
                // below.
                validator.validate();

            }
        });

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            // Collates the messages of all rules that failed on this view into one string, so a
            // field breaking two rules shows both.
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                // Views that cannot show an inline error fall back to a long toast.
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onValidationSucceeded() {
        ApiService apiService;
        apiService = ApiClient.getRetrofit().create(ApiService.class);

        // Card data is masked so it never reaches the log
        Log.d("PaymentActivity" ,
                uid + "," +
                        UrlEncoder.encode(name.getText().toString()) + "," +
                        UrlEncoder.encode(lastName.getText().toString()) + "," +
                        UrlEncoder.encode(gsm.getText().toString()) + "," +
                        UrlEncoder.encode(email.getText().toString()) + "," +
                        "***" + "," +
                        "***" + "," +
                        "***" + "," +
                        "***" + "," +
                        "1,0," +
                        userId.toString() + ",json");

        // Each free-text field is URL-encoded before sending; ticketTypeIds is already the
        // comma-joined list built by PrePaymentActivity and is passed without encoding.
        apiService.processPayment(uid,
                UrlEncoder.encode(name.getText().toString()),
                UrlEncoder.encode(lastName.getText().toString()),
                UrlEncoder.encode(gsm.getText().toString()),
                UrlEncoder.encode(email.getText().toString()),
                UrlEncoder.encode(cardNumber.getText().toString()),
                UrlEncoder.encode(expireMonth.getText().toString()),
                UrlEncoder.encode(expireYear.getText().toString()),
                UrlEncoder.encode(cvv.getText().toString()),
                ticketTypeIds,
                0,
                userId.toString(),
                "json").enqueue(new Callback<PaymentResult>() {
            @Override
            public void onResponse(Call<PaymentResult> call, Response<PaymentResult> response)
            {
                // A null body is routed to onFailure, so the user sees the same connection error
                // toast as for a network failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                PaymentResult result = response.body();
                Log.d("PaymentActivity", "Status = " + result.getStatus() + " Message = " + result.getMessage() + "reservation number = " + result.getReservationNumber());
                // getStatus() picks the branch: true means the payment went through and a
                // reservation number is passed on to the next screen.
                if(result.getStatus())
                {
                    Intent intent = new Intent(getApplicationContext(), PaymentInfoActivity.class);
                    intent.putExtra("uid",uid);
                    intent.putExtra("status",result.getStatus());
                    intent.putExtra("reservationNumber",result.getReservationNumber());
                    // startActivity is called on the application context rather than the activity,
                    // and Android requires FLAG_ACTIVITY_NEW_TASK for launches from a non-activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
                else
                {
                    // A false status leaves the user on this form with their entries intact, so
                    // they can correct them and press pay again; the server's message is shown as
                    // given.
                    Toast.makeText(getApplicationContext(),result.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<PaymentResult> call, Throwable t)
            {

                Log.e("PaymentActivity", t.toString());
                // Network errors and empty responses both end here with the same generic
                // connection_error message.
                Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();

            }
        });

    }

}

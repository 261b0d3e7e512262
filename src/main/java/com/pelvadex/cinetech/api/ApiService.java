/*
 * Declares the backend's endpoints as Retrofit methods: each returns a Call that the caller
 * executes or enqueues, and the Gson converter from ApiClient maps the JSON body onto the model
 * classes. Every endpoint is a GET, so each argument is sent as a URL query parameter under its
 * @Query key. Any boxed or String argument passed as null is left out of the URL. addToBasket,
 * getTicketTypes, getPaymentSummary, deleteFromBasketMultiple and processPayment all take a
 * sessionId string.
 */
package com.pelvadex.cinetech.api;

import android.text.Editable;

import com.pelvadex.cinetech.model.AddUserResponse;
import com.pelvadex.cinetech.model.BranchFilmDate;
import com.pelvadex.cinetech.model.BranchMovie;
import com.pelvadex.cinetech.model.CinemaBranch;
import com.pelvadex.cinetech.model.CinemaBranchOption;
import com.pelvadex.cinetech.model.CityFilmDate;
import com.pelvadex.cinetech.model.ContactResponse;
import com.pelvadex.cinetech.model.FilmCity;
import com.pelvadex.cinetech.model.FilmDetail;
import com.pelvadex.cinetech.model.LoginResponse;
import com.pelvadex.cinetech.model.LostPasswordResponse;
import com.pelvadex.cinetech.model.NewsItem;
import com.pelvadex.cinetech.model.PaymentResult;
import com.pelvadex.cinetech.model.PaymentSummary;
import com.pelvadex.cinetech.model.Seance;
import com.pelvadex.cinetech.model.Seat;
import com.pelvadex.cinetech.model.SeatsResponse;
import com.pelvadex.cinetech.model.UpdateUserResponse;
import com.pelvadex.cinetech.model.User;
import com.pelvadex.cinetech.model.VisionFilm;
import com.pelvadex.cinetech.model.VisionItem;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface ApiService {

    /**
     * Client and format are fixed in the path, so the method takes no arguments. getCinemaBranches
     * hits the same URL but maps each entry onto the narrower CinemaBranchOption.
     */
    @GET("get_branch_information?clientValue=cinetech&dataFormat=json")
    Call<List<CinemaBranch>> getBranchInformation();

    /**
     * The body comes back as one String through Gson, not as a model object.
     */
    @GET("get_next_program_seans")
    Call<String> getNextProgramSeanceCount(@Query("filmId") int filmId
            , @Query("cinemaId") int cinemaId
            , @Query("dataFormat") String dataFormat);

    @GET("get_seances_cinetech")
    Call<List<Seance>> getSeances(@Query("filmId") int filmId
            , @Query("cityId") int cityId
            , @Query("seanceDate") String seanceDate
            , @Query("dataFormat") String dataFormat);

    @GET("get_film_city_cinetech")
    Call<List<FilmCity>> getFilmCities(@Query("filmId") int filmId
            , @Query("dataFormat") String dataFormat);

    /**
     * An Editable is accepted directly: Retrofit turns query values into text with toString(), so
     * the field's current contents are sent.
     */
    @GET("lost_password")
    Call<LostPasswordResponse> lostPassword(@Query("email") Editable email
            , @Query("clientValue") String clientValue
            , @Query("dataFormat") String dataFormat);

    /**
     * A null userId drops the parameter instead of sending an empty value.
     */
    @GET("get_user")
    Call<User> getUser(@Query("userId") Integer userId
            , @Query("dataFormat") String dataFormat);

    @GET("update_user")
    Call<UpdateUserResponse> updateUser(@Query("userId") Integer userId
            , @Query("name") String name
            , @Query("lastName") String lastName
            , @Query("gsm") String gsm
            , @Query("email") String email
            , @Query("password") String password);

    /**
     * Takes only the sessionId. deleteFromBasket, near the end of this interface, removes one seat
     * by seat and seance id and takes no sessionId.
     */
    @GET("delete_from_basket_multiple")
    Call<String> deleteFromBasketMultiple(@Query("sessionId") String sessionId
            , @Query("dataFormat") String dataFormat);

    /**
     * The int branch, saloon and site parameters are always sent. Passing a null Integer into them
     * fails on unboxing before the request is built.
     */
    @GET("get_payment_summary")
    Call<PaymentSummary> getPaymentSummary(@Query("sessionId") String sessionId
            , @Query("ticketTypeId") String ticketTypeId
            , @Query("cinemaBranchId") int cinemaBranchId
            , @Query("saloonId") int saloonId
            , @Query("siteId") int siteId
            , @Query("dataFormat") String dataFormat);

    /**
     * The key isCampaing is sent with that spelling, and passing null for isCampaign omits it.
     */
    @GET("get_news")
    Call<List<NewsItem>> getNews(@Query("clientValue") String clientValue
                                , @Query("dataFormat") String dataFormat
                                , @Query("isCampaing") Boolean isCampaign);

    /**
     * Ticket types come back as Seat objects, whose Selected value can be changed locally through
     * setSelected.
     */
    @GET("get_ticket_types")
    Call<List<Seat>> getTicketTypes(@Query("sessionId") String sessionId
            , @Query("select") String select
            , @Query("dataFormat") String dataFormat);

    @GET("add_user")
    Call<AddUserResponse> addUser(@Query("name") String name
            , @Query("lastName") String lastName
            , @Query("gsm") String gsm
            , @Query("email") String email
            , @Query("password") String password
            , @Query("refId") Integer refId);

    /**
     * userId is a String here, while getUser and updateUser take an Integer. ticketTypeIds is a
     * single String, and siteId is an int that is always sent.
     */
    @GET("payment_process")
    Call<PaymentResult> processPayment(@Query("sessionId") String sessionId
            , @Query("name") String name
            , @Query("lastname") String lastname
            , @Query("gsm") String gsm
            , @Query("email") String email
            , @Query("cardno") String cardno
            , @Query("expiremonth") String expiremonth
            , @Query("expireyear") String expireyear
            , @Query("cvv") String cvv
            , @Query("ticketTypeIds") String ticketTypeIds
            , @Query("siteId") int siteId
            , @Query("userId") String userId
            , @Query("dataFormat") String dataFormat);

    /**
     * Several Java parameter names differ from the keys sent: mail goes out as email, number as
     * gsm and title as subject.
     */
    @GET("contact")
    Call<ContactResponse> sendContact(@Query("nameLastName") String nameLastName
            , @Query("age") String age
            , @Query("address") String address
            , @Query("job") String job
            , @Query("companyTitle") String companyTitle
            , @Query("email") String mail
            , @Query("gsm") String number
            , @Query("branchName") String branchName
            , @Query("subject") String title
            , @Query("message") String message
            , @Query("contactType") String contactType
            , @Query("clientValue") String clientValue
            , @Query("dataFormat") String dataFormat);

    @GET("get_branch_information?clientValue=cinetech&dataFormat=json")
    Call<List<CinemaBranchOption>> getCinemaBranches();

    /**
     * The branch key is spelled cinemabranchId with a lower-case b, unlike getPaymentSummary's
     * cinemaBranchId. Query keys are sent exactly as written.
     */
    @GET("get_film_date_branch")
    Call<List<BranchFilmDate>> getFilmDatesByBranch(@Query("filmId") int filmId
            , @Query("cinemabranchId") int branchId
            , @Query("dataFormat") String dataFormat);

    /**
     * Seat and seance are int ids taken as given, and the sessionId string links the seat to the
     * other basket calls.
     */
    @GET("add_to_basket")
    Call<String> addToBasket(@Query("seatId") int seatId
            , @Query("seanceId") int seanceId
            , @Query("sessionId") String sessionId
            , @Query("dataFormat") String dataFormat);

    @GET("get_film_detail")
    Call<FilmDetail> getFilmDetail(@Query("filmId") int filmId
            ,@Query("dataFormat") String dataFormat);

    @GET("get_ozdilek_branch")
    Call<List<BranchMovie>> getBranchMovies(@Query("cinemaBranchId") Integer id, @Query("dataFormat") String dataFormat);

    @GET("login_user")
    Call<LoginResponse> loginUser(@Query("email") String email
            , @Query("password") String password
            , @Query("dataFormat") String dataFormat);

    /**
     * dataFormat is fixed in the path, so this method and getVisions take no parameters.
     */
    @GET("get_next_program?dataFormat=json")
    Call<List<VisionItem>> getNextProgram();

    @GET("delete_from_basket")
    Call<String> deleteFromBasket(@Query("seatId") int seatId
            , @Query("seanceId") int seanceId
            , @Query("dataFormat") String dataFormat);

    /**
     * Each SeatsResponse holds the seating as a single Seats string for the caller to interpret.
     */
    @GET("get_seats")
    Call<List<SeatsResponse>> getSeats(@Query("seanceId") int seanceId
            , @Query("dataFormat") String dataFormat);

    @GET("get_vision_cinetech?dataFormat=json")
    Call<List<VisionFilm>> getVisions();

    @GET("get_film_date")
    Call<List<CityFilmDate>> getFilmDates(@Query("filmId") int filmId
            , @Query("cityId") int cityId
            , @Query("dataFormat") String dataFormat);
}

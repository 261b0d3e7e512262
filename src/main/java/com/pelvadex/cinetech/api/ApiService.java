package com.pelvadex.cinetech.api;

import android.text.Editable;

import com.pelvadex.cinetech.model.AddUserResponse;
import com.pelvadex.cinetech.model.BranchFilmDate;
import com.pelvadex.cinetech.model.BranchItem;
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

import g.b_2;
import g.y.d_2;
import g.y.p;

import java.util.List;

public interface ApiService {

    @d_2("get_branch_information?clientValue=cinetech&dataFormat=json")
    b_2<List<CinemaBranch>> getBranchInformation();

    @d_2("get_next_program_seans")
    b_2<String> getNextProgramSeance(@p("filmId") int filmId
            , @p("cinemaId") int cinemaId
            , @p("dataFormat") String dataFormat);

    @d_2("get_seances_cinetech")
    b_2<List<Seance>> getSeances(@p("filmId") int filmId
            , @p("cityId") int cityId
            , @p("seanceDate") String seanceDate
            , @p("dataFormat") String dataFormat);

    @d_2("get_film_city_cinetech")
    b_2<List<FilmCity>> getFilmCities(@p("filmId") int fimId
            , @p("dataFormat") String dataFormat);

    @d_2("lost_password")
    b_2<LostPasswordResponse> lostPassword(@p("email") Editable email
            , @p("clientValue") String clientValue
            , @p("dataFormat") String dataFormat);

    @d_2("get_user")
    b_2<User> getUser(@p("userId") Integer userId
            , @p("dataFormat") String dataFormat);

    @d_2("update_user")
    b_2<UpdateUserResponse> updateUser(@p("userId") Integer userId
            , @p("name") String name
            , @p("lastName") String lastName
            , @p("gsm") String gsm
            , @p("email") String email
            , @p("password") String password);

    @d_2("delete_from_basket_multiple")
    b_2<String> deleteFromBasketMultiple(@p("sessionId") String sessionId
            , @p("dataFormat") String dataFormat);

    @d_2("get_payment_summary")
    b_2<PaymentSummary> getPaymentSummary(@p("sessionId") String sessionId
            , @p("ticketTypeId") String ticketTypeId
            , @p("cinemaBranchId") int cinemaBranchId
            , @p("saloonId") int saloonId
            , @p("siteId") int siteId
            , @p("dataFormat") String dataFormat);

    @d_2("get_news")
    b_2<List<NewsItem>> getNews(@p("clientValue") String clientValue
                                , @p("dataFormat") String dataFormat
                                , @p("isCampaing") Boolean isCampaign);

    @d_2("get_ticket_types")
    b_2<List<Seat>> getTicketTypes(@p("sessionId") String sessionId
            , @p("select") String select
            , @p("dataFormat") String dataFormat);

    @d_2("add_user")
    b_2<AddUserResponse> addUser(@p("name") String name
            , @p("lastName") String lastName
            , @p("gsm") String gsm
            , @p("email") String email
            , @p("password") String password
            , @p("refId") Integer refId);

    @d_2("payment_process")
    b_2<PaymentResult> processPayment(@p("sessionId") String sessionId
            , @p("name") String name
            , @p("lastname") String lastname
            , @p("gsm") String gsm
            , @p("email") String email
            , @p("cardno") String cardno
            , @p("expiremonth") String expiremonth
            , @p("expireyear") String expireyear
            , @p("cvv") String cvv
            , @p("ticketTypeIds") String selectBarcodes
            , @p("siteId") int site
            , @p("userId") String userId
            , @p("dataFormat") String dataFormat);

    @d_2("contact")
    b_2<ContactResponse> sendContact(@p("nameLastName") String nameLastName
            , @p("age") String age
            , @p("address") String address
            , @p("job") String job
            , @p("companyTitle") String cinemaName
            , @p("email") String mail
            , @p("gsm") String number
            , @p("branchName") String branchName
            , @p("subject") String title
            , @p("message") String message
            , @p("contactType") String contactType
            , @p("clientValue") String clientValue
            , @p("dataFormat") String dataFormat);

    @d_2("get_branch_information?clientValue=cinetech&dataFormat=json")
    b_2<List<CinemaBranchOption>> getCinemaBranches();

    @d_2("get_film_date_branch")
    b_2<List<BranchFilmDate>> getFilmDatesByBranch(@p("filmId") int filmId
            , @p("cinemabranchId") int branchId
            , @p("dataFormat") String dataFormat);

    @d_2("add_to_basket")
    b_2<String> addToBasket(@p("seatId") int seatId
            , @p("seanceId") int seanceId
            , @p("sessionId") String sessionId
            , @p("dataFormat") String dataFormat);

    @d_2("get_film_detail")
    b_2<FilmDetail> getFilmDetail(@p("filmId") int filmId
            ,@p("dataFormat") String dataFormat);

    @d_2("get_ozdilek_branch")
    b_2<List<BranchItem>> getBranchItems(@p("cinemaBranchId") Integer id, @p("dataFormat") String dataFormat);

    @d_2("login_user")
    b_2<LoginResponse> loginUser(@p("email") String email
            , @p("password") String password
            , @p("dataFormat") String dataFormat);

    @d_2("get_next_program?dataFormat=json")
    b_2<List<VisionItem>> getNextProgram();

    @d_2("delete_from_basket")
    b_2<String> deleteFromBasket(@p("seatId") int seatId
            , @p("seanceId") int seanceId
            , @p("dataFormat") String dataFormat);

    @d_2("get_seats")
    b_2<List<SeatsResponse>> getSeats(@p("seanceId") int seanceId
            , @p("dataFormat") String dataFormat);

    @d_2("get_vision_cinetech?dataFormat=json")
    b_2<List<VisionFilm>> getVisions();

    @d_2("get_film_date")
    b_2<List<CityFilmDate>> getFilmDates(@p("filmId") int filmId
            , @p("cityId") int cityId
            , @p("dataFormat") String dataFormat);
}

/*
 * Main screen that swaps between five stacked frames from a bottom navigation bar and fills the
 * visible one with an asynchronous ApiService request bound to a grid or list adapter. Each tab
 * selection hides the other frames and requests its data again, so switching tabs refetches. The
 * home tab also loads a horizontal banner RecyclerView, whose PagerSnapHelper and scroll listener
 * keep a row of dot indicators in step with the snapped page. The session's UserId decides whether
 * the navigation drawer is usable and how the back key behaves; logout resets it and returns to
 * LoginActivity.
 */
package com.pelvadex.cinetech.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.pelvadex.cinetech.R;
import com.pelvadex.cinetech.adapter.BannerAdapter;
import com.pelvadex.cinetech.adapter.MovieGridAdapter;
import com.pelvadex.cinetech.adapter.NewsListAdapter;
import com.pelvadex.cinetech.adapter.SaloonListAdapter;
import com.pelvadex.cinetech.adapter.VisionGridAdapter;
import com.pelvadex.cinetech.api.ApiClient;
import com.pelvadex.cinetech.api.ApiService;
import com.pelvadex.cinetech.util.helper.ApiConfig;
import com.pelvadex.cinetech.util.helper.SessionManager;
import com.pelvadex.cinetech.model.CinemaBranch;
import com.pelvadex.cinetech.model.NewsItem;
import com.pelvadex.cinetech.model.VisionFilm;
import com.pelvadex.cinetech.model.VisionItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Filled from the getNews reply requested with true; showIndicator sizes the dot row from it.
     */
    private List<NewsItem> banners;
    /**
     * Created only when the banner reply arrives; the scroll listener asks it for the snapped
     * page's position.
     */
    private LinearLayoutManager bannerLayoutManager;
    private BannerAdapter bannerAdapter;
    RecyclerView bannerRecycler;
    LinearLayout dotsContainer;
    private LinearLayout bannerArea;
    /**
     * Rebuilt from scratch on each showIndicator call, one ImageView per banner.
     */
    private ImageView[] indicators;

    ListView saloonListView;
    GridView gridView;
    /**
     * Shared by loadMainMovies, loadCampaigns and loadNextProgram, which each replace it with a
     * new service, while loadBanners only reads it.
     */
    ApiService apiService;
    SessionManager session = null;
    /**
     * Read once in onCreate; a value above zero is treated as signed in for the drawer and the
     * back key.
     */
    private Integer userId;
    /**
     * Adapter position of the banner last snapped into place, updated whenever scrolling stops.
     */
    int currentPage = 0;

    /**
     * Draws one dot per banner at 0.2 alpha and raises the dot at pos to full alpha; for example,
     * three banners and pos 1 give faint, bright, faint. pos must be below banners.size() whenever
     * the list is non-empty, since only the empty case is guarded.
     */
    private void showIndicator(int pos)
    {
        indicators = new ImageView[banners.size()];

        // Old dots are removed first; otherwise each call would append another full row.
        dotsContainer.removeAllViews();

        for (int i=0;i<indicators.length;i++)
        {
            indicators[i] = new ImageView(this);
            indicators[i].setImageResource(R.drawable.viewpager_indicator);
            indicators[i].setAlpha(0.2f);
            indicators[i].setPadding(10,0,10,0);
            dotsContainer.addView(indicators[i]);
        }

        if (indicators.length>0)
            indicators[pos].setAlpha(1f);
    }

    /**
     * Uses the apiService field without creating one, so it relies on an earlier caller having set
     * it; the home tab calls loadMainMovies first for this.
     */
    private void loadBanners()
    {
        // Same getNews call as loadCampaigns, but with true as its last argument instead of false.
        apiService.getNews("cinetech", "json",true).enqueue(new Callback<List<NewsItem>>() {
            @Override
            public void onResponse(Call<List<NewsItem>> call, Response<List<NewsItem>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                banners = response.body();

                // A new adapter and layout manager replace the old ones each time the home tab is
                // selected.
                bannerAdapter = new BannerAdapter(HomeActivity.this, banners);
                bannerLayoutManager = new LinearLayoutManager(HomeActivity.this,LinearLayoutManager.HORIZONTAL, false);
                bannerRecycler.setLayoutManager(bannerLayoutManager);
                bannerRecycler.setAdapter(bannerAdapter);

                // With an empty list this clears the dots and draws none, and the branch below
                // hides the whole banner area.
                showIndicator(0);
                if(banners.size()>0){
                    bannerArea.setVisibility(View.VISIBLE);
                } else {
                    bannerArea.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<NewsItem>> call, Throwable t) {
                Log.e("HomeActivity", t.toString());
            }
        });
    }

    /**
     * Builds its own service before the call, then binds the reply to the campaign ListView, which
     * is looked up only once the reply arrives.
     */
    private void loadCampaigns()
    {
        apiService = ApiClient.getRetrofit().create(ApiService.class);

        apiService.getNews("cinetech", "json",false).enqueue(new Callback<List<NewsItem>>() {
            @Override
            public void onResponse(Call<List<NewsItem>> call, Response<List<NewsItem>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<NewsItem> newsList = response.body();
                Log.d("HomeActivity", "Kampanyalar Sayısı : " + newsList.size());

                NewsListAdapter newsAdapter = new NewsListAdapter(newsList, getApplicationContext());
                ListView newsListview = (ListView) findViewById(R.id.NewsListView);
                newsListview.setAdapter(newsAdapter);
            }
            @Override
            public void onFailure(Call<List<NewsItem>> call, Throwable t) {
                Log.e("HomeActivity", t.toString());
            }
        });
    }

    /**
     * Fetches getNextProgram into the nextprogram_grid GridView through MovieGridAdapter. After
     * enqueuing, it attaches navigationListener to the bottom bar again, the same instance
     * onCreate already set.
     */
    private void loadNextProgram()
    {
        apiService = ApiClient.getRetrofit().create(ApiService.class);

        apiService.getNextProgram().enqueue(new Callback<List<VisionItem>>() {
            @Override
            public void onResponse(Call<List<VisionItem>> call, Response<List<VisionItem>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<VisionItem> movieList = response.body();
                Log.d("HomeActivity", "Number of movies received: " + movieList.size());

                // Binding that list to Grid View
                gridView = (GridView) findViewById(R.id.nextprogram_grid);
                // gridView now points at this grid; loadMainMovies reuses the same field for the
                // home grid, so it holds whichever grid was bound last.
                MovieGridAdapter adapter = new MovieGridAdapter(movieList, getApplicationContext());
                gridView.setAdapter(adapter);
            }
            @Override
            public void onFailure(Call<List<VisionItem>> call, Throwable t) {
                Log.e("HomeActivity", t.toString());
            }
        });

        TextView mTextMessage = (TextView) findViewById(R.id.message);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);

        navigation.setOnNavigationItemSelectedListener(navigationListener);
    }

    /**
     * Uses a local service that shadows the field, so unlike the other loaders it leaves the
     * shared apiService unchanged. The saloon ListView is looked up and stored in its field only
     * when the reply arrives.
     */
    private void loadSaloons()
    {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<List<CinemaBranch>> branchesCall = apiService.getBranchInformation();

        branchesCall.enqueue(new Callback<List<CinemaBranch>>() {
            @Override
            public void onResponse(Call<List<CinemaBranch>> call, Response<List<CinemaBranch>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<CinemaBranch> saloonList = response.body();
                Log.d("HomeActivity", "size = " + saloonList.size());
                SaloonListAdapter adapter = new SaloonListAdapter(saloonList, getApplicationContext());
                saloonListView = (ListView) findViewById(R.id.saloon_listview);
                saloonListView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<CinemaBranch>> call, Throwable t) {
                Log.e("HomeActivity", t.toString());
            }
        });
    }

    /**
     * Logs the configured base URL at error level before each request. It sets the shared
     * apiService that loadBanners then reuses.
     */
    private void loadMainMovies()
    {
        Log.e("HomeActivity", ApiConfig.baseUrl);
        apiService = ApiClient.getRetrofit().create(ApiService.class);
        apiService.getVisions().enqueue(new Callback<List<VisionFilm>>() {
            @Override
            public void onResponse(Call<List<VisionFilm>> call, Response<List<VisionFilm>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Receiving movies list from the response body
                List<VisionFilm> movieList = response.body();
                Log.d("HomeActivity", "Number of movies received: " + movieList.size());

                // Binding that list to Grid View
                gridView = (GridView) findViewById(R.id.main_grid);
                VisionGridAdapter adapter = new VisionGridAdapter(movieList, getApplicationContext());
                gridView.setAdapter(adapter);
            }
            @Override
            public void onFailure(Call<List<VisionFilm>> call, Throwable t) {
                Log.e("HomeActivity", t.toString());
            }
        });
    }

    /**
     * Writes an empty name and a UserId of 0; since MainActivity and this class treat only values
     * above zero as signed in, the next start routes to login and locks the drawer. LoginActivity
     * is started without finishing this activity.
     */
    private void logout()
    {
        session.save("UserName", "");
        session.save("UserId", 0);

        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        session = new SessionManager(getApplicationContext());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        String userName = session.getString("UserName");
        // userId keeps this value for the life of the activity; later session writes do not update
        // it here.
        userId = session.getInteger("UserId");
        Log.d("HomeActivity", "UserName "+userName);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Signed-in users get a drawer toggle with the userpanel icon on the toolbar; guests get a
        // drawer locked closed, so it cannot be swiped open.
        if(userId>0) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.userpanel);
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setBackgroundResource(R.drawable.black_button);
        TextView tv = (TextView) headerView.findViewById(R.id.userMenuName);

        // The header name is filled even when the drawer is locked.
        tv.setText(userName);

        TextView mTextMessage = (TextView) findViewById(R.id.message);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);

        navigation.setOnNavigationItemSelectedListener(navigationListener);
        // Selecting the home item fires navigationListener, which starts the movie and banner
        // requests. The banner views are looked up below, which is early enough because the banner
        // reply is delivered on the main thread only after onCreate returns.
        navigation.setSelectedItemId(R.id.navigation_home);

        // Kayar Resmin alanını bulma
        bannerRecycler = findViewById(R.id.recyclerBanner);
        dotsContainer = findViewById(R.id.mDots);
        bannerArea = findViewById(R.id.bannerArea);

        // PagerSnapHelper settles the banner list on one item after each fling, so the snapped
        // view is the page the dots should mark.
        final SnapHelper snapHelper = new PagerSnapHelper();

        snapHelper.attachToRecyclerView(bannerRecycler);

        bannerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // check if scrolling has stopped

                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    // When scrolling stops, the view the snap helper centred gives the page index;
                    // for example, settling on the third banner gives position 2, which lights the
                    // third dot.
                    View centerView = snapHelper.findSnapView(bannerLayoutManager);
                    currentPage = bannerLayoutManager.getPosition(centerView);

                    showIndicator(currentPage);
                }

            }
        });
    }

    /**
     * Shows the frame for the chosen tab, hides the other four and starts that tab's request, so
     * each selection refetches its data. Returning true marks the item as selected; an unknown id
     * still loads saloons but returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            FrameLayout homeContainer = (FrameLayout) findViewById(R.id.home_container);
            FrameLayout nextProgramFrame = (FrameLayout) findViewById(R.id.nextProgramFrame);
            FrameLayout saloonContainer = (FrameLayout) findViewById(R.id.saloon_container);
            FrameLayout menuContainer = (FrameLayout) findViewById(R.id.menu_container);
            FrameLayout menuCampaignes = (FrameLayout) findViewById(R.id.menu_campaignes);

            switch (item.getItemId()) {
                case R.id.navigation_home:
                    homeContainer.setVisibility(View.VISIBLE);
                    nextProgramFrame.setVisibility(View.GONE);
                    saloonContainer.setVisibility(View.GONE);
                    menuContainer.setVisibility(View.GONE);
                    menuCampaignes.setVisibility(View.GONE);
                    // loadMainMovies runs first because it creates the apiService that loadBanners
                    // uses.
                    loadMainMovies();
                    loadBanners();
                    return true;
                case R.id.navigation_next_program:
                    nextProgramFrame.setVisibility(View.VISIBLE);
                    homeContainer.setVisibility(View.GONE);
                    saloonContainer.setVisibility(View.GONE);
                    menuContainer.setVisibility(View.GONE);
                    menuCampaignes.setVisibility(View.GONE);
                    loadNextProgram();
                    return true;
                case R.id.navigation_saloon:
                    saloonContainer.setVisibility(View.VISIBLE);
                    menuContainer.setVisibility(View.GONE);
                    homeContainer.setVisibility(View.GONE);
                    nextProgramFrame.setVisibility(View.GONE);
                    menuCampaignes.setVisibility(View.GONE);
                    loadSaloons();
                    return true;
                case R.id.navigation_campaign:
                    saloonContainer.setVisibility(View.GONE);
                    menuContainer.setVisibility(View.GONE);
                    homeContainer.setVisibility(View.GONE);
                    nextProgramFrame.setVisibility(View.GONE);
                    menuCampaignes.setVisibility(View.VISIBLE);
                    loadCampaigns();
                    return true;
                // The more tab reveals only the menu frame, yet it still requests the saloon list.
                case R.id.navigation_more:
                    saloonContainer.setVisibility(View.GONE);
                    menuContainer.setVisibility(View.VISIBLE);
                    homeContainer.setVisibility(View.GONE);
                    nextProgramFrame.setVisibility(View.GONE);
                    menuCampaignes.setVisibility(View.GONE);
                    loadSaloons();
                    return true;
            }

            loadSaloons();
            return false;
        }
    };
    /**
     * Signed-in users always get an exit confirmation, even if the drawer is open; guests close an
     * open drawer first and otherwise get the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if(userId>0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);

            builder.setTitle("Uyarı");
            builder.setMessage("Çıkmak İstediğinize Emin misiniz?");
            builder.setNegativeButton("Hayır",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("Evet",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // user confirmed: close the app
                    moveTaskToBack(true);
                    // The task is sent to the background, then this process is killed; System.exit
                    // is reached only if the kill has not yet taken effect.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);

                }
            });
            builder.show();
        }
        else
        {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }  else {
                super.onBackPressed();
            }
        }
    }

    /**
     * nav_camera opens UserEditActivity and nav_gallery logs out; the drawer is closed and true is
     * returned for any item, including unmatched ones.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            Intent intent = new Intent(getApplicationContext(), UserEditActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_gallery) {
            logout();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Like the other public methods taking a View here, it has the signature a layout onClick
     * attribute needs, and it only starts the named activity.
     */
    public void loginClick(View view) {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }

    public void registerClick(View view) {
        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivity(intent);
    }
    public void newsClick(View view) {
        Intent intent = new Intent(getApplicationContext(), NewsActivity.class);
        startActivity(intent);
    }

    /**
     * Swaps the menu frame for the saloon frame directly, without changing the bottom bar
     * selection or requesting the saloon list again.
     */
    public void contactClick(View view) {
        FrameLayout saloonContainer = (FrameLayout) findViewById(R.id.saloon_container);
        FrameLayout menuContainer = (FrameLayout) findViewById(R.id.menu_container);
        saloonContainer.setVisibility(View.VISIBLE);
        menuContainer.setVisibility(View.GONE);
    }
    public void privacyClick(View v)
    {
        Intent intent = new Intent(getApplicationContext(), PrivacyActivity.class);
        startActivity(intent);
    }

    public void surveyClick(View view) {
        Intent intent = new Intent(getApplicationContext(), SurveyActivity.class);
        startActivity(intent);
    }

    /**
     * These social-link handlers, down to websiteClick, have empty bodies, so a tap on them does
     * nothing.
     */
    public void instagramClick(View v)
    {

    }
    public void twitterClick(View v)
    {

    }
    public void facebookClick(View v)
    {
    }
    public void youtubeClick(View v)
    {

    }
    public void websiteClick(View v)
    {

    }


}

/*
 * Runs the app's home screen. It wires the drawer, the menu entries and a contact overlay to other
 * screens, then fetches a dashboard record from the server and spreads it over the views and into
 * ShareprefManager. onCreate installs the handlers that need no server data and calls
 * loadDashboard once, and a pull-to-refresh calls it again. loadDashboard reads the stored TOKEN
 * and USERNAME and enqueues the Dashboard request. Its callback fills the texts, the game list and
 * the slider, stores many values under string keys, and sets walletGate and whatsappvalue, which
 * tap handlers read later. Views wired only inside that callback do nothing until a successful
 * response has arrived.
 */
package com.zenvetec.BBkalyanbazzar;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenvetec.BBkalyanbazzar.ZENVETECAdapter.Referal;
import com.zenvetec.BBkalyanbazzar.ZENVETECAdapter.SliderAdapter;
import com.zenvetec.BBkalyanbazzar.api.RetrofitClient;
import com.zenvetec.BBkalyanbazzar.api.UpdateSendData;
import com.zenvetec.BBkalyanbazzar.api.api;
import com.zenvetec.BBkalyanbazzar.model.Basic_SendData;
import com.zenvetec.BBkalyanbazzar.model.DashboardResponse;
import com.zenvetec.BBkalyanbazzar.model.UpdateResponse;
import com.zenvetec.BBkalyanbazzar.storage.ShareprefManager;
import com.smarteist.autoimageslider.SliderView;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single activity holds all of the home screen's wiring. Any state shared between onCreate, the
 * network callbacks and the click handlers lives in the fields below, and every one of those runs
 * on the main thread.
 */
public class ZENVETECMain_Screen extends AppCompatActivity {

    LinearLayout home,report,profile;
    ImageView home_i,report_i,profile_i;
    TextView home_t,report_t,profile_t;
    /**
     * Holds the number from the most recent successful dashboard load. The WhatsApp handler reads
     * it at tap time, so after a refresh the next chat goes to the newly received number.
     */
    String whatsappvalue= null;
    String username;
    String callvalue= null;

    /**
     * The spinner is switched off in both the response and the failure callback of loadDashboard,
     * so every refresh ends with the indicator hidden.
     */
    SwipeRefreshLayout pullToRefresh;
    /**
     * Kept as a field so that the next loadDashboard call can unregister this toggle before it
     * builds a new one.
     */
    ActionBarDrawerToggle toggle;

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Are You Sure You Want To Exit ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Stays null until a dashboard response with a true status arrives. The wallet handlers only
     * open ZENVETECWallet while it equals "0", so taps before the first successful load do nothing.
     */
    String walletGate = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        pullToRefresh = findViewById(R.id.pullToRefresh);
        // Pulling down reruns the whole of loadDashboard, which also rebuilds the toolbar, the
        // drawer toggle and the list's layout manager.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(true);
                loadDashboard();
            }
        });


        // The notification permission is asked for, with request code 1, on every creation of this
        // screen while it is not granted. Nothing waits for the answer, and setup continues right
        // away.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }


        // The contact overlay starts in whatever state the layout gives it. The button shows it,
        // and a tap anywhere on the overlay itself hides it again.
        TextView whatsappdivbutton = findViewById(R.id.whatsappdivbutton);
        RelativeLayout whatsappdiv = findViewById(R.id.whatsappdiv);

        whatsappdivbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsappdiv.setVisibility(View.VISIBLE);
            }
        });

        whatsappdiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsappdiv.setVisibility(View.GONE);
            }
        });

        LinearLayout whatsapp = findViewById(R.id.whatsapp);
        // Opens a WhatsApp chat to whatsappvalue with a prefilled message holding the stored
        // username. Every failure inside the block ends in a toast instead of a crash.
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Read at tap time rather than at creation, so a username stored after this
                    // screen opened is still used.
                    String usernames = ShareprefManager.getExamData( "USERNAME" , ZENVETECMain_Screen.this);
                    String message = "Hii My No is " + usernames;
                    // URL-encoding turns spaces into plus signs. For example, "Hii My No is abc"
                    // becomes "Hii+My+No+is+abc", which is safe to place in the text query
                    // parameter.
                    message = URLEncoder.encode(message, "UTF-8");
                    // whatsappvalue is set only in the dashboard callback. Until then it is null,
                    // and string concatenation writes "null" into the phone parameter.
                    String url = "https://api.whatsapp.com/send?phone=" + whatsappvalue + "&text=" + message;

                    Uri uri = Uri.parse(url);
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                    // Without a PackageManager neither app can be looked for, so the tap ends with
                    // a toast.
                    PackageManager pm = getPackageManager();
                    if (pm == null) {
                        Toast.makeText(getApplicationContext(), "PackageManager is unavailable.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each check counts a package as present only if it is found and enabled (see
                    // isAppInstalled), so a disabled app is treated as not installed.
                    boolean isWhatsAppInstalled = isAppInstalled("com.whatsapp", pm);
                    boolean isWhatsAppBusinessInstalled = isAppInstalled("com.whatsapp.w4b", pm);

                    // The four branches cover every combination of the two flags. A chooser
                    // appears only when both apps qualify; otherwise the intent is pinned to the
                    // one app found, or a toast is shown.
                    if (isWhatsAppInstalled && isWhatsAppBusinessInstalled) {
                        // Both WhatsApp and WhatsApp Business are installed

                        Intent normalWhatsAppIntent = new Intent(sendIntent);
                        normalWhatsAppIntent.setPackage("com.whatsapp");

                        Intent businessWhatsAppIntent = new Intent(sendIntent);
                        businessWhatsAppIntent.setPackage("com.whatsapp.w4b");

                        // The chooser is built around the intent pinned to com.whatsapp.
                        // EXTRA_INITIAL_INTENTS adds the copy pinned to com.whatsapp.w4b as an
                        // extra entry, so the user sees both apps.
                        Intent chooser = Intent.createChooser(normalWhatsAppIntent, "Choose WhatsApp");
                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{businessWhatsAppIntent});

                        startActivity(chooser);
                    } else if (isWhatsAppInstalled) {
                        // Only WhatsApp is installed
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } else if (isWhatsAppBusinessInstalled) {
                        // Only WhatsApp Business is installed
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    } else {
                        // Neither WhatsApp nor WhatsApp Business is installed
                        Toast.makeText(getApplicationContext(), "WhatsApp or WhatsApp Business is not installed.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Catches every exception from this handler, including an encoding failure and
                    // an activity that cannot be started. The message is shown as a toast.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Opens ZENVETECGaliDesawar. The lines below look up the same view id and attach a
        // listener with the same target. A view keeps only its last click listener, so the second
        // one is the one in effect.
        TextView gali = findViewById(R.id.gali);
        gali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGaliDesawar.class);
                startActivity(intent);
            }
        });



        TextView textView2 = findViewById(R.id.gali);
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGaliDesawar.class);
                startActivity(intent);
            }
        });

        // The add and with entries open the deposit and withdraw screens with no extras.
        TextView textView3 = findViewById(R.id.add);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
                startActivity(intent);
            }
        });


        TextView textView4 = findViewById(R.id.with);
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                startActivity(intent);
            }
        });

        // Relaunches this screen from a copy of the intent that started it.
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in the task.
        LinearLayout layout1 = findViewById(R.id.section1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        LinearLayout layout2 = findViewById(R.id.section2);
        LinearLayout section16 = findViewById(R.id.section16);
        // Opens the profile screen. section16 below opens ZENVETECPassword. Neither passes any
        // extras.
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECProfile.class);
                startActivity(intent);
            }
        });


        section16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECPassword.class);
               startActivity(intent);
            }
        });

        LinearLayout layout3 = findViewById(R.id.section3);
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constant comes first in the equals call, so a null walletGate is simply "not
                // equal" and no exception is thrown.
                if ("0".equals(walletGate)) {
                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWallet.class);
                    startActivity(intent);
                }
            }
        });

        // ZENVETECHistory is driven by three string extras: "type" is the title text, "types" is
        // the kind, and "para" is "0" in every call here. This entry and linearrefer below send
        // the same values, refer, so both open the same history.
        LinearLayout section8888 = findViewById(R.id.section8888);
        section8888.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistory.class);
                intent.putExtra("type", "Refer History");
                intent.putExtra("types", "refer");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });

        LinearLayout linearref = findViewById(R.id.linearrefer);
        linearref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistory.class);
                intent.putExtra("type", "Refer History");
                intent.putExtra("types", "refer");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });

        LinearLayout layout9 = findViewById(R.id.section9);
        layout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECBank.class);
                startActivity(intent);
            }
        });

        LinearLayout layout10 = findViewById(R.id.section10);
        layout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHowPlay.class);
                startActivity(intent);
            }
        });


        // Bid history. The handlers that follow use the same three extras with the kinds "winning"
        // and "tid".
        LinearLayout layout8 = findViewById(R.id.section8);
        layout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistory.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "bid");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });


        LinearLayout layout20 = findViewById(R.id.section20);
        layout20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistory.class);
                intent.putExtra("type", "Winning History");
                intent.putExtra("types", "winning");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });



        LinearLayout layout23 = findViewById(R.id.section23);
        layout23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECHistory.class);
                intent.putExtra("type", "Transaction History");
                intent.putExtra("types", "tid");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });


        LinearLayout layout12 = findViewById(R.id.section12);
        layout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The game rates screen receives "games" set to "0". No other value is passed from
                // this class.
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECGameRates.class);
                intent.putExtra("games", "0");
                startActivity(intent);
            }
        });

        LinearLayout layout11 = findViewById(R.id.section11);
        layout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECContactus.class);
                startActivity(intent);
            }
        });


        LinearLayout layout15 = findViewById(R.id.section15);
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs out by storing empty strings under TOKEN and USERNAME before Logins starts.
                // NEW_TASK together with CLEAR_TASK clears the current task, so this screen is not
                // on the back stack behind the login screen.
                Intent intent = new Intent(ZENVETECMain_Screen.this, Logins.class);
                ShareprefManager.setExamData("TOKEN" , "", ZENVETECMain_Screen.this);
                ShareprefManager.setExamData("USERNAME" , "", ZENVETECMain_Screen.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // The first load. Until its response arrives, walletGate and whatsappvalue are still null
        // and the views wired in the callback have no handlers.
        loadDashboard();

    }

    /**
     * Builds the parts of the screen that are redone on every load, then fetches the dashboard
     * asynchronously. The callback runs later on the main thread and changes the UI and
     * ShareprefManager only when a body with a true status arrives. Any earlier call may still be
     * pending, and whichever response arrives last leaves its values in place.
     */
    private void loadDashboard() {
        SliderView sliderView = findViewById(R.id.slider);
        // The token and username are read afresh on every call, so a refresh uses whatever
        // ShareprefManager holds at that moment. This local username hides the field of the same
        // name.
        String token = ShareprefManager.getExamData( "TOKEN" , ZENVETECMain_Screen.this);
        String username = ShareprefManager.getExamData( "USERNAME" , ZENVETECMain_Screen.this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // A new vertical layout manager is set on each call, and the adapter arrives only in the
        // response callback.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ZENVETECMain_Screen.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        ImageView imageView = findViewById(R.id.rules);
        RelativeLayout progressBar = findViewById(R.id.progress);

        LinearLayout addmoneys = findViewById(R.id.addmoney);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is installed again on every load. After setSupportActionBar the support
        // action bar exists, so the next line can call it directly.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // A refresh replaces the toggle of the run before, so only one stays registered.
        if (toggle != null) {
            drawer.removeDrawerListener(toggle);
        }
       toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open or
        // closed.
        toggle.syncState();

        RelativeLayout settingdiv = findViewById(R.id.settingdiv);
        TextView close = findViewById(R.id.close);
        // The close button hides the settings overlay. The section14 handler, attached in the
        // callback, shows it again.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    settingdiv.setVisibility(View.GONE);
            }
        });

        api apis = RetrofitClient.getRetrofit().create(api.class);
        TextView numbers = findViewById(R.id.numbers);

        // The request carries the username, the token, the subdomain string resource and an empty
        // fourth field. Both values may be empty strings after a logout.
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain),""));
        // enqueue returns at once. Retrofit delivers onResponse or onFailure on the main thread,
        // so the callbacks may touch views directly.
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // The UI is updated and values are cached only when there is a body with a true
                // status. Otherwise (an HTTP error has no body) the only effect is hiding the
                // progress overlay.
                if (response.body() != null && response.body().isStatus()) {

                    // These values are stored under fixed keys with ShareprefManager, and every
                    // later successful load overwrites them.
                    ShareprefManager.setExamData("wbalance", response.body().getWbalance(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video1", response.body().getVideo1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video2", response.body().getVideo2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video3", response.body().getVideo3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("video4", response.body().getVideo4(), ZENVETECMain_Screen.this);

                    TextView points = findViewById(R.id.points);
                    String online = response.body().getAccount();
                    // The account value read on the line above is replaced by "0". Through the
                    // assignment to walletGate further down, every successful load sets the gate
                    // to "0", so both wallet handlers open the wallet from then on.
                    online = "0";
                    // The website value is captured here for the share text of section13. The
                    // update button reads the same field from the response again when it is
                    // tapped.
                    String onlinew = response.body().getWebsite();

                    SwitchMaterial notificationSwitch = findViewById(R.id.abcccc);

                    TextView rahull = findViewById(R.id.rahull);
                    // Concatenating with an empty string turns the referral value into text, so a
                    // null value is shown as "null".
                    rahull.setText(response.body().getRefers()+"");

                    LinearLayout notifications = findViewById(R.id.notifications);
                    // Each load replaces this listener. The one in place reads its notifications
                    // from the response that attached it.
                    notifications.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECTransferPoint.class);
                            // The full notifications value from this response travels to
                            // ZENVETECTransferPoint as the "list" extra.
                            intent.putExtra("list" , response.body().getNotifications());
                            startActivity(intent);
                        }
                    });



                    // The switch is only ever turned on here. If the result is empty or anything
                    // other than "1", it keeps its current state. On the first load no listener is
                    // attached yet, so this does not send an update. On a later refresh the
                    // listener from the previous load is still attached and fires if the switch
                    // changes.
                    if(!TextUtils.isEmpty(response.body().getResult())) {
                        if(response.body().getResult().equals("1")) {
                            notificationSwitch.setChecked(true);
                        }
                    }

                    // Every checked change sends one UPDATE request, whether it comes from a tap
                    // or from the code above. A refresh swaps in a new listener.
                    notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            String results;
                            // The new state travels as a string: checked is "1" and unchecked is
                            // "0".
                            if(compoundButton.isChecked()) {
                                results = "1";
                            }
                            else {
                                results = "0";
                            }
                            api api1 = RetrofitClient.getRetrofit().create(api.class);
                            String token = ShareprefManager.getExamData( "TOKEN" , ZENVETECMain_Screen.this);
                            String username = ShareprefManager.getExamData( "USERNAME" , ZENVETECMain_Screen.this);
                            // Only the username, the token, the subdomain and the switch value, in
                            // the fourteenth position, are filled. Every other field is an empty
                            // string.
                            Call<UpdateResponse> call = api1.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), "", "", "", "", "", "",
                                    "","", "", "",results, "", ""));
                            call.enqueue(new Callback<UpdateResponse>() {
                                @Override
                                public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> responses) {
                                    // An HTTP error has no body: its status line's message is shown.
                                    if (responses.body() == null || !responses.body().isStatus()) {
                                        Toast.makeText(ZENVETECMain_Screen.this, responses.body() != null ? responses.body().getMessage() : responses.message(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                @Override
                                public void onFailure(Call<UpdateResponse> call, Throwable t) {
                                    // A network failure is shown as a toast with the exception's
                                    // message. The switch stays in its new state either way.
                                    Toast.makeText(ZENVETECMain_Screen.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    });


                    try {
                        // Reads the versionName of this app's own package, for the comparison with
                        // the server's version string.
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String version = pInfo.versionName;
                        if (!TextUtils.isEmpty(response.body().getVersions()))
                        {
                            // Any difference at all counts as an update, not only a higher
                            // version. For example, server "2.0" against an installed "2.1" still
                            // shows the overlay. Nothing in this class hides updatediv again.
                            if (!response.body().getVersions().equals(version)) {
                                RelativeLayout updatediv = findViewById(R.id.updatediv);
                                TextView updatetext1 = findViewById(R.id.updatetext1);
                                TextView updatetext2 = findViewById(R.id.updatetext2);
                                TextView updatebutton = findViewById(R.id.updatebutton);
                                TextView refresh = findViewById(R.id.refresh);
                                updatediv.setVisibility(View.VISIBLE);
                                updatetext1.setText("Current Version is : "+version);
                                updatetext2.setText("New Version is : "+response.body().getVersions());


                                updatebutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The update button opens the website URL from this
                                        // response in whatever app handles ACTION_VIEW for it.
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getWebsite()));
                                        startActivity(browserIntent);
                                    }
                                });

                                // Refresh relaunches this screen in the same way as section1: a
                                // copy of the starting intent with FLAG_ACTIVITY_CLEAR_TOP.
                                refresh.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getIntent());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                });


                            }
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }


                    LinearLayout layout13 = findViewById(R.id.section13);
                    layout13.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Shares a plain-text message with the app name and the website value
                            // through a system chooser. Any exception is caught and ignored, so a
                            // failure shows nothing.
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = "\nShare " + getString(R.string.app_name) + " With your Friends and family to Get Register Bonus\n\n";
                                shareMessage = shareMessage + onlinew + "\n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch (Exception e) {
                            }
                        }
                    });

                    LinearLayout layout14 = findViewById(R.id.section14);
                    // Closes the drawer from the left before showing the settings overlay, so the
                    // overlay is not behind an open drawer.
                    layout14.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                           drawer.closeDrawer(GravityCompat.START);
                           settingdiv.setVisibility(View.VISIBLE);
                        }
                    });

                    // Only after this assignment do the wallet handlers respond. The Referal
                    // adapter below receives the same value.
                    walletGate = online;

                        // "name" is stored here and again further down with the same value.
                        ShareprefManager.setExamData("name", response.body().getName(), ZENVETECMain_Screen.this);

                        points.setText(response.body().getWallet());
                        // Shows the username read at the start of this load, and the empty-string
                        // concatenation turns null into "null".
                        numbers.setText(""+username);
                        TextView mtext = findViewById(R.id.mtext);
                        // Selecting the view lets a TextView set to marquee ellipsizing scroll its
                        // text. Whether it is shown depends on whether the notification text is
                        // empty.
                        mtext.setSelected(true);
                        if (TextUtils.isEmpty(response.body().getNotification()))
                        {
                            mtext.setVisibility(View.GONE);
                        }
                        else {
                            mtext.setVisibility(View.VISIBLE);
                            mtext.setText(response.body().getNotification());
                        }

                        // The adapter receives the game list and walletGate. It is built again on
                        // every successful load, which replaces the previous adapter.
                        Referal adapter = new Referal(ZENVETECMain_Screen.this.getBaseContext(), response.body().getGame(), walletGate);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // setHasFixedSize tells the RecyclerView that adapter changes do not
                        // change its own size, so it can skip some layout passes.
                        recyclerView.setHasFixedSize(true);

                        // Refreshes the number used by the WhatsApp handler. The call value goes
                        // to the field and, further down, to ShareprefManager.
                        whatsappvalue = response.body().getWhatsapp();
                        callvalue = response.body().getCall();

                        recyclerView.setItemAnimator(new DefaultItemAnimator());

                        // The views named addmoney and withdraw below come from the same view id.
                        // The listener set on withdraw is attached last, so a tap on that view
                        // opens ZENVETECWithdrawPoint. The addmoney view id opens
                        // ZENVETECAddPoint.
                        LinearLayout addmoney = findViewById(R.id.withdraw);

                        addmoneys.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
                                startActivity(intent);
                            }
                        });
                        addmoney.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECAddPoint.class);
                                startActivity(intent);
                            }
                        });


                        LinearLayout withdraw = findViewById(R.id.withdraw);
                        withdraw.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWithdrawPoint.class);
                                startActivity(intent);
                            }
                        });

                    LinearLayout telegram = findViewById(R.id.telegram);
                    // Opens the URL from getUrll of this response. The view has no click handler
                    // until a successful load has attached this one.
                    telegram.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.body().getUrll()));
                            startActivity(browserIntent);
                        }
                    });

                    ShareprefManager.setExamData("usercall", response.body().getUsercall(), ZENVETECMain_Screen.this);
                        // "upi" is filled from getPaytm. The numbered upi keys take their getters
                        // of the same number.
                        ShareprefManager.setExamData("upi", response.body().getPaytm(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("upi1", response.body().getUpi1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("upi2", response.body().getUpi2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("upi3", response.body().getUpi3(), ZENVETECMain_Screen.this);

                        // These reads use the first element of getData(). An empty list stores none
                        // of them, and the rest of this callback still runs.
                        boolean hasData = !response.body().getData().isEmpty();
                        if (hasData) {
                            ShareprefManager.setExamData("MB", response.body().getData().get(0).getMbt(), ZENVETECMain_Screen.this);
                            ShareprefManager.setExamData("MAB", response.body().getData().get(0).getMabt(), ZENVETECMain_Screen.this);
                            ShareprefManager.setExamData("WOPEN", response.body().getData().get(0).getWot(), ZENVETECMain_Screen.this);
                            ShareprefManager.setExamData("WCLOSE", response.body().getData().get(0).getWct(), ZENVETECMain_Screen.this);
                            ShareprefManager.setExamData("MW", response.body().getData().get(0).getMw(), ZENVETECMain_Screen.this);
                            ShareprefManager.setExamData("MAW", response.body().getData().get(0).getMaw(), ZENVETECMain_Screen.this);
                        }
                        // Unlike the values around it, the wallet is stored even when getData is
                        // empty.
                        ShareprefManager.setExamData("wallet", response.body().getWallet(), ZENVETECMain_Screen.this);
                        // The second block reuses the same first element. An empty list again
                        // skips all four keys, and the keys stored on earlier loads keep their old
                        // values.
                        if (hasData) {
                            ShareprefManager.setExamData("MD", response.body().getData().get(0).getMd(), ZENVETECMain_Screen.this);
                            ShareprefManager.setExamData("MDA", response.body().getData().get(0).getMad(), ZENVETECMain_Screen.this);
                            ShareprefManager.setExamData("MT", response.body().getData().get(0).getMt(), ZENVETECMain_Screen.this);
                            ShareprefManager.setExamData("MAT", response.body().getData().get(0).getMat(), ZENVETECMain_Screen.this);
                        }

                    // The game values are stored in the order they appear in the response, each
                    // paired with the key of the same name.
                    ShareprefManager.setExamData("digit1", response.body().getDigit1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit2", response.body().getDigit2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit11", response.body().getDigit11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit22", response.body().getDigit22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna1", response.body().getPanna1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna11", response.body().getPanna11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna2", response.body().getPanna2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna22", response.body().getPanna22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna3", response.body().getPanna3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("panna33", response.body().getPanna33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam1", response.body().getSangam1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam2", response.body().getSangam2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam11", response.body().getSangam11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("sangam22", response.body().getSangam22(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("digit3", response.body().getDigit3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit4", response.body().getDigit4(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit5", response.body().getDigit5(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit33", response.body().getDigit33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit44", response.body().getDigit44(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("digit55", response.body().getDigit55(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("star1", response.body().getStar1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star11", response.body().getStar11(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star2", response.body().getStar2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star22", response.body().getStar22(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star3", response.body().getStar3(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star33", response.body().getStar33(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star4", response.body().getStar4(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("star44", response.body().getStar44(), ZENVETECMain_Screen.this);

                    ShareprefManager.setExamData("htp", response.body().getHtp(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("notification1", response.body().getNotification1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("notification2", response.body().getNotification2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("extra1", response.body().getExtra1(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("extra2", response.body().getExtra2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("call2", response.body().getCall2(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("call", response.body().getCall(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("email", response.body().getEmail(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("whatsapp", response.body().getWhatsapp(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("name", response.body().getName(), ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("useremail", response.body().getUseremail(), ZENVETECMain_Screen.this);
                    // The same notifications value is also what the notifications handler passes
                    // as the "list" extra.
                    ShareprefManager.setExamData("Notification" , response.body().getNotifications(),ZENVETECMain_Screen.this);
                    ShareprefManager.setExamData("notification123" , response.body().getNotification123(),ZENVETECMain_Screen.this);
                    // The payment values come from the first entry of getPayment(). Like getData()
                    // above, an empty list stores none of them.
                    if (!response.body().getPayment().isEmpty()) {
                        ShareprefManager.setExamData("payname", response.body().getPayment().get(0).getAhn(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("payupi", response.body().getPayment().get(0).getUpi(), ZENVETECMain_Screen.this);
                        ShareprefManager.setExamData("paymc", response.body().getPayment().get(0).getAn(), ZENVETECMain_Screen.this);
                    }

                    ImageView sliderPlaceholder = findViewById(R.id.imageee);

                    // An empty slider list shows the placeholder image and leaves the slider as it
                    // was. Otherwise a new adapter replaces the old one and auto-cycles back and
                    // forth. Neither branch hides the placeholder again.
                    if (response.body().getSlider().size() == 0) {
                        sliderPlaceholder.setVisibility(View.VISIBLE);
                    }
                    else {
                        SliderAdapter adapters = new SliderAdapter(ZENVETECMain_Screen.this, response.body().getSlider());
                        sliderView.setSliderAdapter(adapters);
                        sliderView.setAutoCycle(true);
                        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
                        // Each slide stays for two seconds before the slider moves on.
                        sliderView.setScrollTimeInSec(2);
                        sliderView.startAutoCycle();
                    }

                    // Both branches hide the progress overlay. Nothing in this class shows it
                    // again, so a refresh relies only on the swipe spinner.
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    progressBar.setVisibility(View.GONE);
                }
                // Stops the spinner whatever the outcome, so a pull that brings back a false
                // status still ends.
                pullToRefresh.setRefreshing(false);
            }
            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }
        });

        // Same wallet gate as the drawer entry: the wallet opens only once walletGate equals "0".
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(walletGate)) {
                    Intent intent = new Intent(ZENVETECMain_Screen.this, ZENVETECWallet.class);
                    startActivity(intent);
                }
            }
        });

    }
    /**
     * Reports whether the package is present and enabled on this device. On newer Android
     * versions, a package that package-visibility rules hide from this app is reported the same as
     * a missing one.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            // A package that is installed but disabled returns false here, so the caller treats it
            // like a missing app.
            return appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package raises NameNotFoundException, which is turned into false instead
            // of propagating.
            return false;
        }
    }

}

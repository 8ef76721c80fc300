/*
 * Builds the withdrawal request screen and, separately, loads the user's past withdrawal list. The
 * screen first shows the stored withdrawable balance and an optional scrolling notice. The user
 * picks one of four payout options: pay1 to pay3 share a single number field in screen1, and pay4
 * uses bank fields in screen2. On submit, the points are checked against the stored MW and MAW
 * limits, then the details for the chosen option are checked. A "withdraw" request is sent only if
 * the current time lies strictly between the stored WOPEN and WCLOSE. Every setting is read from
 * ShareprefManager, so these keys must be stored before this activity opens.
 */
package com.zenvetec.BBkalyanbazzar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.BBkalyanbazzar.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.BBkalyanbazzar.api.RetrofitClient;
import com.zenvetec.BBkalyanbazzar.api.api;
import com.zenvetec.BBkalyanbazzar.model.MembershipSendData;
import com.zenvetec.BBkalyanbazzar.model.PaymentResponse;
import com.zenvetec.BBkalyanbazzar.model.PaymentSendData;
import com.zenvetec.BBkalyanbazzar.model.RegistrationResponse;
import com.zenvetec.BBkalyanbazzar.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECWithdrawPoint extends AppCompatActivity {


    String mode;
    /**
     * These are the same views as the locals pay1 to pay4, found by the same ids. They are fields
     * so that the anonymous listeners and the submit handler can read and change their checked
     * state.
     */
    RadioButton googlePayRadio;
    RadioButton phonePeRadio;
    RadioButton paytmRadio;
    RadioButton bankRadio;
    String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);

        Button submit = findViewById(R.id.submit);
        RelativeLayout progress = findViewById(R.id.progress);

        // The token and username are read once here and sent with both requests below. A value
        // stored later is not seen until this activity is created again.
        final String token = ShareprefManager.getExamData("TOKEN", ZENVETECWithdrawPoint.this);
        String username = ShareprefManager.getExamData("USERNAME", ZENVETECWithdrawPoint.this);

        TextView with = findViewById(R.id.with);
        String wbal = ShareprefManager.getExamData("wbalance", ZENVETECWithdrawPoint.this);
        // The balance is shown as text only. The submit handler checks amounts against MW and MAW,
        // not against this value.
        with.setText("You can withdraw only "+wbal);

        // The notice appears only when the stored notification2 text is non-empty. It is rendered
        // as HTML, so tags in the stored text become formatting.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("notification2", ZENVETECWithdrawPoint.this))) {
            TextView mtext = findViewById(R.id.mtext);
            mtext.setVisibility(View.VISIBLE);
            mtext.setText(Html.fromHtml(ShareprefManager.getExamData("notification2", ZENVETECWithdrawPoint.this)));

            //to trigger Marquee
            mtext.setSelected(true);

        }

        LinearLayout card5 = findViewById(R.id.card5);
        // Cards 5, 6 and 7 each open ZENVETECPaymentPage with a title and an appid of "1", "2" or
        // "3". FLAG_ACTIVITY_CLEAR_TOP means that if that page is already in the back stack, the
        // activities above it are closed.
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Paytm");
                intent.putExtra("appid","1");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });


        RadioButton pay1=findViewById(R.id.pay1);
        RadioButton pay2=findViewById(R.id.pay2);
        RadioButton pay3=findViewById(R.id.pay3);
        RadioButton pay4=findViewById(R.id.pay4);

        googlePayRadio= findViewById(R.id.pay1);
         phonePeRadio = findViewById(R.id.pay2);
         paytmRadio = findViewById(R.id.pay3);
         bankRadio = findViewById(R.id.pay4);

        LinearLayout screen2=findViewById(R.id.screen2);
        LinearLayout screen1=findViewById(R.id.screen1);


        // The four buttons are kept exclusive by hand, with no RadioGroup. Each listener clears
        // all four and then checks the tapped one, so afterwards exactly that one is checked. For
        // example, tapping pay4 while pay1 is checked leaves only pay4 checked and swaps screen2
        // in for screen1.
        googlePayRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                googlePayRadio.setChecked(false);
                phonePeRadio.setChecked(false);
                paytmRadio.setChecked(false);
                bankRadio.setChecked(false);


                // Every button was just cleared, so this condition is always true and the tapped
                // button always ends up checked.
                if(!googlePayRadio.isChecked())
                googlePayRadio.setChecked(true);



                // pay1 is the same view as googlePayRadio, so this test passes right after the
                // check above and screen1, the number-entry layout, is shown.
                if(pay1.isChecked())
                {
                    screen1.setVisibility(View.VISIBLE);
                    screen2.setVisibility(View.GONE);
                }
            }
        });

        phonePeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                googlePayRadio.setChecked(false);
                phonePeRadio.setChecked(false);
                paytmRadio.setChecked(false);
                bankRadio.setChecked(false);

                if(!phonePeRadio.isChecked())
                    phonePeRadio.setChecked(true);

                if(pay2.isChecked())
                {
                    screen1.setVisibility(View.VISIBLE);
                    screen2.setVisibility(View.GONE);
                }
            }
        });

        paytmRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                googlePayRadio.setChecked(false);
                phonePeRadio.setChecked(false);
                paytmRadio.setChecked(false);
                bankRadio.setChecked(false);

                if(!paytmRadio.isChecked())
                    paytmRadio.setChecked(true);

                if(pay3.isChecked())
                {
                    screen1.setVisibility(View.VISIBLE);
                    screen2.setVisibility(View.GONE);
                }
            }
        });

        // The bank option is the only one that shows screen2, which holds the account fields, and
        // hides screen1.
        bankRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                googlePayRadio.setChecked(false);
                phonePeRadio.setChecked(false);
                paytmRadio.setChecked(false);
                bankRadio.setChecked(false);

                if(!bankRadio.isChecked())
                    bankRadio.setChecked(true);

                if(pay4.isChecked())
                {
                    screen2.setVisibility(View.VISIBLE);
                    screen1.setVisibility(View.GONE);
                }

            }
        });


        LinearLayout card6 = findViewById(R.id.card6);
        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Phonepe");
                intent.putExtra("appid","2");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        LinearLayout card7 = findViewById(R.id.card7);
        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp","Add Google Pay");
                intent.putExtra("appid","3");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Card 8 opens ZENVETECBank instead of the payment page, with no extras.
        LinearLayout card8 = findViewById(R.id.card8);
        card8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(ZENVETECWithdrawPoint.this, ZENVETECBank.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        EditText points = findViewById(R.id.name);


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The spinner is shown before validation starts. Each early return below must hide
                // it again, or it would stay on screen.
                progress.setVisibility(View.VISIBLE);

                if (points.getText().toString().isEmpty()){
                     Toast.makeText(ZENVETECWithdrawPoint.this, "Fill Points", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    return;
                }

                // The limits are read fresh on each tap, so newly stored values apply without
                // restarting the screen.
                int minWithdraw = Integer.parseInt(ShareprefManager.getExamData("MW", ZENVETECWithdrawPoint.this));

                int maxWithdraw = Integer.parseInt(ShareprefManager.getExamData("MAW", ZENVETECWithdrawPoint.this));

                int amount;
                // Non-numeric input such as "12a", or a number beyond int range such as
                // "99999999999", lands in the catch block and is refused.
                try {
                    amount = Integer.parseInt(points.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Enter Valid Points", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    return;
                }

                // Both limits are inclusive. With MW = 500 and MAW = 10000, the amounts 500 and
                // 10000 pass, while 499 gets the minimum message.
                if (amount < minWithdraw){
                     Toast.makeText(ZENVETECWithdrawPoint.this, "Minimum Point Withdraw is "+ minWithdraw +" Rs", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    return;

                }

                else if (amount > maxWithdraw){
                     Toast.makeText(ZENVETECWithdrawPoint.this, "Maximum Point Withdraw is "+ maxWithdraw +" Rs", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    return;
                }


                // This check runs before any detail fields are read, so a withdrawal is refused
                // until one of the four options has been tapped.
                if (!googlePayRadio.isChecked() && !phonePeRadio.isChecked() && !paytmRadio.isChecked() && !bankRadio.isChecked()){
                    progress.setVisibility(View.GONE);
                      Toast.makeText(ZENVETECWithdrawPoint.this, "Select Method", Toast.LENGTH_SHORT).show();
                    return;
                }

                mode="";
                ZENVETECWithdrawPoint.this.remark="";


                RadioButton pay1=findViewById(R.id.pay1);
                RadioButton pay2=findViewById(R.id.pay2);
                RadioButton pay3=findViewById(R.id.pay3);
                RadioButton pay4=findViewById(R.id.pay4);

                if (!pay1.isChecked() && !pay2.isChecked() && !pay3.isChecked() && !pay4.isChecked()){
                    progress.setVisibility(View.GONE);
                     Toast.makeText(ZENVETECWithdrawPoint.this, "Select Method", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This local string is what goes into the request. For pay1 to pay3 it becomes the
                // option's label, then " - ", then the entered number.
                String remark="";

                EditText upiid=findViewById(R.id.upiid);

                EditText accountname=findViewById(R.id.accountname);
                EditText account1=findViewById(R.id.account1);
                EditText account2=findViewById(R.id.account2);

                EditText ifsc=findViewById(R.id.ifsc);


                // The first three options share one field, and only its emptiness is checked. Any
                // non-empty text is accepted as the number.
                if(pay1.isChecked() || pay2.isChecked() || pay3.isChecked())
                {
                    if (upiid.getText().toString().isEmpty()){
                        progress.setVisibility(View.GONE);
                         Toast.makeText(ZENVETECWithdrawPoint.this, "Enter Number", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (pay1.isChecked()){
                        remark="Google Pay";
                    }

                    if (pay2.isChecked()){
                        remark="PhonePe";
                    }

                    if (pay3.isChecked()){
                        remark="Paytm";
                    }

                    remark=remark+" - "+upiid.getText().toString();
                }


                // For the bank option the string starts empty, so it begins with " - ". For
                // example, the name Holder, account 12345 and code ABCD0001 give " - Holder -
                // 12345 ABCD0001".
                if(pay4.isChecked()){

                    if (accountname.getText().toString().isEmpty()){
                        progress.setVisibility(View.GONE);
                         Toast.makeText(ZENVETECWithdrawPoint.this, "Fill Account Holder Name", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (account1.getText().toString().isEmpty()){
                        progress.setVisibility(View.GONE);
                         Toast.makeText(ZENVETECWithdrawPoint.this, "Fill Account Number", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (account2.getText().toString().isEmpty()){
                        progress.setVisibility(View.GONE);
                         Toast.makeText(ZENVETECWithdrawPoint.this, "Fill Confirm Account Number", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The two account numbers are compared as exact strings, so "0123" and "123"
                    // count as a mismatch.
                    if (!account2.getText().toString().equals(account1.getText().toString())){
                        progress.setVisibility(View.GONE);
                         Toast.makeText(ZENVETECWithdrawPoint.this, "Account Number & Confirm Account Number Not Match", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (ifsc.getText().toString().isEmpty()){
                        progress.setVisibility(View.GONE);
                         Toast.makeText(ZENVETECWithdrawPoint.this, "Fill IFSC Code", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    remark=remark+" - "+accountname.getText().toString()+" - "+  account1.getText().toString()+" "+ifsc.getText().toString();
                }


                // WOPEN and WCLOSE must be in HH:mm form. If either fails to parse, the catch
                // block below hides the spinner and no toast is shown.
                String  wopen = ShareprefManager.getExamData("WOPEN", ZENVETECWithdrawPoint.this);
                String  wclose = ShareprefManager.getExamData("WCLOSE", ZENVETECWithdrawPoint.this);
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");

                    Date openTime = parser.parse(wopen);
                    Date closeTime = parser.parse(wclose);

                    Calendar rightNow = Calendar.getInstance();


                    // The hour and minute are not zero-padded, so 9:05 becomes "9:5".
                    // SimpleDateFormat still reads this as 09:05. All three Date values fall on
                    // the same day, so only the time of day is compared.
                    String hour = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                    String minute = String.valueOf(rightNow.get(Calendar.MINUTE));

                    Date userDate = parser.parse(hour+":"+minute);



                    // The window is strict at both ends. With WOPEN 10:00 and WCLOSE 22:00, a
                    // request at 10:00 or 22:00 is refused and one at 10:01 is sent. A window
                    // whose close time is earlier than its open time never passes.
                    if (userDate.after(openTime) && userDate.before(closeTime)) {


                        // The request carries the typed points text, the built description, an
                        // empty field, the subdomain string resource and the type "withdraw". The
                        // points are sent as the raw text, not the parsed int.
                        api api1 = RetrofitClient.getRetrofit().create(api.class);
                        Call<RegistrationResponse>
                                call = api1.SubscribeMembership(new MembershipSendData(token, username, points.getText().toString(), remark, "", getString(R.string.subdomain), "withdraw"));
                        call.enqueue(new Callback<RegistrationResponse>() {
                            @Override
                            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {

                                // Only a body with a true status counts as success. The server's
                                // message is shown in both the success and failure cases.
                                if (response.body() != null && response.body().isStatus()) {


                                    Toast.makeText(ZENVETECWithdrawPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                    // After a successful request, this activity is started again
                                    // from a copy of its own intent with FLAG_ACTIVITY_CLEAR_TOP,
                                    // so the form and the withdrawal list are loaded anew.
                                    Intent intent = new Intent(getIntent());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);

                                } else {
                                    // An HTTP error has no body: its status line's message is shown.
                                    Toast.makeText(ZENVETECWithdrawPoint.this, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();


                                }
                                progress.setVisibility(View.GONE);

                            }


                            @Override
                            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                                // onFailure covers network errors and responses that could not be
                                // converted. Both show the same message.
                                progress.setVisibility(View.GONE);
                                Toast.makeText(ZENVETECWithdrawPoint.this, "No Internet !", Toast.LENGTH_SHORT).show();


                            }

                        });
                    }else {

                        progress.setVisibility(View.GONE);
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Withdraw Will be possible from "+wopen+" to this "+wclose+ " time", Toast.LENGTH_SHORT).show();

                    }
                }catch (ParseException e){
                    // A parse error in the stored times ends the submit silently, apart from the
                    // stack trace.
                    progress.setVisibility(View.GONE);

                    e.printStackTrace();

                }
            }
        });



        // This list request runs once when the screen is created, independent of submit. It may
        // finish before or after the user interacts with the form.
        api apis = RetrofitClient.getRetrofit().create(api.class);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The same token, username and subdomain are sent with the type "withdraw" and the other
        // fields left empty, asking for this user's withdrawal records.
        Call<PaymentResponse> call = apis.PAYMENT_RESPONSE_CALL
                (new PaymentSendData(token,username,"","","",getString(R.string.subdomain),"","withdraw"));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

                if (response.body() != null && response.body().isStatus()){


                    // The adapter gets the base context rather than the activity, along with the
                    // data list from the response. Fixed size and the item animator are set after
                    // the adapter is attached.
                    WithdrawAdapter adapter = new WithdrawAdapter(getBaseContext(),response.body().getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progress.setVisibility(View.GONE);
                }else {


                    // When the body is missing or its status is false, the list stays empty and
                    // only the spinner is hidden.
                    progress.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // Any failure here also only hides the spinner. No message is shown, and the list
                // stays empty.
                progress.setVisibility(View.GONE);
            }
        });

    }
}

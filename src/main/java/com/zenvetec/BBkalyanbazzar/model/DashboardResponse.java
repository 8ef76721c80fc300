/*
 * Holds the dashboard answer as Gson fills it. Each private field takes the JSON value under the
 * same name, with no setters or constructor involved, and the getters only hand the values back.
 * Keys missing from the answer leave a String or a list null and status false, while an empty JSON
 * array gives an empty list. The nested Game and Slider types are what Referal and SliderAdapter
 * bind row by row.
 */
package com.zenvetec.BBkalyanbazzar.model;

import java.util.List;

/**
 * The server's dashboard: the user's wallet and settings, the app's contact details, limits and
 * rates, the game list and the slides.
 */
public class DashboardResponse {

    /**
     * False is also what an answer without this key yields, so callers cannot tell a refusal from
     * a missing flag.
     */
    private boolean status;
    /**
     * Every scalar is a String, even amounts such as the wallet, so any arithmetic must parse it
     * first. A field renamed without its JSON key silently stops being filled.
     */
    private String account, call, call2, digit1, digit11, digit2, digit22, digit3, digit33, digit4,
            digit44, digit5, digit55, email, extra1, extra2, htp, name, notification,
            notification1, notification123, notification2, notifications, panna1, panna11, panna2,
            panna22, panna3, panna33, paytm, refers, result, sangam1, sangam11, sangam2,
            sangam22, star1, star11, star2, star22, star3, star33, star4, star44, upi1, upi2, upi3,
            urll, usercall, useremail, versions, video1, video2, video3, video4, wallet, wbalance,
            website, whatsapp;
    /**
     * A missing key leaves a list null rather than empty, so code that loops over these lists has
     * to allow for both.
     */
    private List<Data> data;
    private List<Payment> payment;
    private List<Game> game;
    private List<Slider> slider;

    public boolean isStatus() { return status; }
    public String getAccount() { return account; }
    public String getCall() { return call; }
    public String getCall2() { return call2; }
    public String getDigit1() { return digit1; }
    public String getDigit11() { return digit11; }
    public String getDigit2() { return digit2; }
    public String getDigit22() { return digit22; }
    public String getDigit3() { return digit3; }
    public String getDigit33() { return digit33; }
    public String getDigit4() { return digit4; }
    public String getDigit44() { return digit44; }
    public String getDigit5() { return digit5; }
    public String getDigit55() { return digit55; }
    public String getEmail() { return email; }
    public String getExtra1() { return extra1; }
    public String getExtra2() { return extra2; }
    public String getHtp() { return htp; }
    public String getName() { return name; }
    public String getNotification() { return notification; }
    public String getNotification1() { return notification1; }
    public String getNotification123() { return notification123; }
    public String getNotification2() { return notification2; }
    public String getNotifications() { return notifications; }
    public String getPanna1() { return panna1; }
    public String getPanna11() { return panna11; }
    public String getPanna2() { return panna2; }
    public String getPanna22() { return panna22; }
    public String getPanna3() { return panna3; }
    public String getPanna33() { return panna33; }
    public String getPaytm() { return paytm; }
    public String getRefers() { return refers; }
    public String getResult() { return result; }
    public String getSangam1() { return sangam1; }
    public String getSangam11() { return sangam11; }
    public String getSangam2() { return sangam2; }
    public String getSangam22() { return sangam22; }
    public String getStar1() { return star1; }
    public String getStar11() { return star11; }
    public String getStar2() { return star2; }
    public String getStar22() { return star22; }
    public String getStar3() { return star3; }
    public String getStar33() { return star33; }
    public String getStar4() { return star4; }
    public String getStar44() { return star44; }
    public String getUpi1() { return upi1; }
    public String getUpi2() { return upi2; }
    public String getUpi3() { return upi3; }
    public String getUrll() { return urll; }
    public String getUsercall() { return usercall; }
    public String getUseremail() { return useremail; }
    public String getVersions() { return versions; }
    public String getVideo1() { return video1; }
    public String getVideo2() { return video2; }
    public String getVideo3() { return video3; }
    public String getVideo4() { return video4; }
    public String getWallet() { return wallet; }
    public String getWbalance() { return wbalance; }
    public String getWebsite() { return website; }
    public String getWhatsapp() { return whatsapp; }
    /**
     * The lists are returned as the objects Gson built, so changes made through a getter change
     * this answer itself.
     */
    public List<Data> getData() { return data; }
    public List<Payment> getPayment() { return payment; }
    public List<Game> getGame() { return game; }
    public List<Slider> getSlider() { return slider; }

    /** The limits and hours, stored as MB, MAB, WOPEN, WCLOSE, MW, MAW, MD, MDA, MT and MAT. */
    public static class Data {
        /**
         * Each limit or hour stays a String, for example a time such as "09:00", and is filled
         * from the JSON key of the same short name.
         */
        private String mbt, mabt, wot, wct, mw, maw, md, mad, mt, mat;

        public String getMbt() { return mbt; }
        public String getMabt() { return mabt; }
        public String getWot() { return wot; }
        public String getWct() { return wct; }
        public String getMw() { return mw; }
        public String getMaw() { return maw; }
        public String getMd() { return md; }
        public String getMad() { return mad; }
        public String getMt() { return mt; }
        public String getMat() { return mat; }
    }

    /** The payment details, stored as payname, payupi and paymc. */
    public static class Payment {
        /**
         * The three strings come from the keys ahn, upi and an, so the JSON must use these short
         * names even though they are kept under longer ones.
         */
        private String ahn, upi, an;

        public String getAhn() { return ahn; }
        public String getUpi() { return upi; }
        public String getAn() { return an; }
    }

    /** A game on the dashboard's list: its name, today's result and its open and close times. */
    public static class Game {
        /**
         * A row shows open and close joined by a dash. All four values are null when their keys
         * are absent.
         */
        private String name, result, open, close;

        public String getName() { return name; }
        public String getResult() { return result; }
        public String getOpen() { return open; }
        public String getClose() { return close; }
    }

    /** A slide: the address of its image. */
    public static class Slider {
        /**
         * Holds the address that Glide loads for this slide's page.
         */
        private String image;

        public String getImage() { return image; }
    }
}

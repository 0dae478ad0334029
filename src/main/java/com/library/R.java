package com.library;

public final class R {
    public static final class string {
        public static final int rateme__dialog_feedback_message = 2131165245;
        public static final int rateme__dialog_first_button_rate = 2131165246;
        public static final int rateme__dialog_first_message = 2131165247;
        public static final int rateme__dialog_first_thanks = 2131165248;
        public static final int rateme__dialog_first_title = 2131165249;
        public static final int rateme__email_subject = 2131165250;
        public static final int rateme__icon_content_description = 2131165251;
        public static final int FLURRY_ANALYTICS_API_KEY = 2131165252;
        public static final int adFacebookUnitId_banner = 2131165254;
        public static final int adFacebookUnitId_intersitial = 2131165255;
        public static final int adMobUnitId_banner = 2131165256;
        public static final int adMobUnitId_intersitial = 2131165257;
        public static final int adRevMobAppID = 2131165258;
        public static final int adStartAppID = 2131165259;
        public static final int moreAppTitle = 2131165273;
        public static final int please_wait = 2131165275;
        public static final int rateAppThankyou = 2131165278;
        public static final int typeAds = 2131165281;
        public static final int oneSignalPushID = 2131165274;
        public static final int launchTimes = 2131165272;

        public static final int privacySplash = 2131165276;
        public static final int privacyTitle = 2131165277;
    }

    public static final class drawable {
        public static final int ic_more_app= 2130837633;
    }

    public static final class layout {
        public static final int item_more_app = 2130968612;
        public static final int more_app_activity = 2130968613;
        public static final int rateme__dialog_message = 2130968629;
        public static final int rateme__dialog_title = 2130968630;
        public static final int rateme__feedback_dialog_message = 2130968631;
        public static final int rateme__feedback_dialog_title = 2130968632;
        public static final int customdialog = 2130968602;
    }

    public static final class color {
        public static final int title_bar = 2131492962;
        public static final int bg_app = 2131492874;
    }

    public static final class dimen {
        public static final int rateme__button_title_size = 2131230731;
        public static final int rateme__default_padding = 2131230732;
        public static final int rateme__dialog_title_height = 2131230733;
        public static final int rateme__horizontal_spacing = 2131230734;
        public static final int rateme__horizontal_spacing_small = 2131230735;
        public static final int rateme__icon_size = 2131230736;
        public static final int rateme__small_padding = 2131230737;
        public static final int rateme__text_size= 2131230738;
    }

    public static final class id {
        public static final int rating_dialog_message = 2131558606;
        public static final int ratingBar = 2131558607;
        public static final int buttonRateMe = 2131558608;
        public static final int buttonThanks = 2131558609;
        public static final int app_icon_dialog_rating = 2131558605;
        public static final int dialog_title = 2131558612;
        public static final int buttonShare = 2131558611;
        public static final int buttonClose = 2131558610;
        public static final int app_icon_dialog_mail = 2131558613;
        public static final int mail_dialog_message = 2131558614;
        public static final int buttonCancel = 2131558615;
        public static final int buttonYes = 2131558616;
        public static final int confirmDialogTitle = 2131558617;
        public static final int image = 2131558500;
        public static final int header_bg = 2131558568;
        public static final int tvName = 2131558566;
        public static final int listViewFrame = 2131558569;
        public static final int StarFrame_Linear_SelectFrame= 2131558567;
        public static final int relativeLayout1 = 2131558565;
        public static final int adsBox = 2131558541;
        public static final int boxTitle= 2131558559;
        public static final int webView= 2131558562;
        public static final int boxAgree= 2131558561;
        public static final int tvPrivacyTitle= 2131558560;

    }
}

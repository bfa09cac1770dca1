package com.velmeza.aviatorpro;

public final class R {

    public static final class drawable {
        public static int aviator_logo = 2131165306;
        public static int aviatorflying = 2131165307;
        public static int aviatorflyingfire = 2131165308;
        public static int balance_background = 2131165309;
        public static int dotted_path = 2131165323;
        public static int gradient_background = 2131165324;
        public static int ic_back = 2131165326;
        public static int ic_check_circle = 2131165333;
        public static int ic_launcher_background = 2131165337;
        public static int ic_launcher_foreground = 2131165338;
        public static int ic_profile = 2131165346;
        public static int license_key_background = 2131165349;
        public static int pattern_dots = 2131165422;
        public static int splash_image = 2131165423;
        public static int splash_logo = 2131165424;
        public static int theme_background = 2131165426;
        public static int timer_background = 2131165427;

        private drawable() {
        }
    }

    private R() {
    }

    public static final class dimen {
        public static int card_stroke_width = 2131099730;

        private dimen() {
        }
    }

    public static final class style {
        public static int Base_Theme_AviatorPro = 2131820633;
        public static int Theme_AviatorPro = 2131821090;

        private style() {
        }
    }

    public static final class id {
        public static int accuracyText = 2131230768;
        public static int action_profile = 2131230788;
        public static int activateButton = 2131230791;
        public static int airplaneIcon = 2131230794;
        public static int airplanePath = 2131230795;
        public static int appBarLayout = 2131230805;
        public static int appName = 2131230806;
        public static int balanceText = 2131230814;
        public static int continueButton = 2131230856;
        public static int deactivateButton = 2131230867;
        public static int deviceIdText = 2131230879;
        public static int expiryDateText = 2131230914;
        public static int forgotPasswordText = 2131230929;
        public static int historyCard = 2131230944;
        public static int historyRecyclerView = 2131230945;
        public static int licenseKeyInput = 2131230971;
        public static int licenseKeyLayout = 2131230972;
        public static int licenseKeyText = 2131230973;
        public static int loadingIndicator = 2131230979;
        public static int loginButton = 2131230980;
        public static int loginProgress = 2131230981;
        public static int logoImage = 2131230982;
        public static int logoutButton = 2131230983;
        public static int mainPredictionCard = 2131230985;
        public static int multiplierText = 2131231044;
        public static int multiplierValue = 2131231045;
        public static int nextButton = 2131231057;
        public static int passwordInput = 2131231092;
        public static int passwordLayout = 2131231093;
        public static int profileIcon = 2131231103;
        public static int riskLevelText = 2131231115;
        public static int rootLayout = 2131231116;
        public static int splashLogo = 2131231159;
        public static int statsContainer = 2131231176;
        public static int statusText = 2131231177;
        public static int streakText = 2131231179;
        public static int timerText = 2131231215;
        public static int timestampText = 2131231216;
        public static int toolbar = 2131231221;
        public static int toolbarTitle = 2131231222;
        public static int usernameInput = 2131231242;
        public static int usernameLayout = 2131231243;
        public static int usernameText = 2131231244;
        public static int winRateText = 2131231255;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_activated_start = 2131427356;
        public static int activity_login = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_predictor = 2131427359;
        public static int activity_profile = 2131427360;
        public static int activity_splash = 2131427361;
        public static int item_history = 2131427380;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class menu {
        public static int main_menu = 2131558400;

        private menu() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int network_security_config = 2131951618;

        private xml() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int black_dark = 2131034146;
        public static int black_light = 2131034147;
        public static int blue = 2131034148;
        public static int blue_dark = 2131034149;
        public static int blue_light = 2131034150;
        public static int dark_red = 2131034165;
        public static int gold = 2131034212;
        public static int green = 2131034213;
        public static int green_dark = 2131034214;
        public static int green_light = 2131034215;
        public static int high_risk_red = 2131034216;
        public static int ic_launcher_background = 2131034219;
        public static int light_gold = 2131034220;
        public static int moderate_yellow = 2131034820;
        public static int pattern_overlay = 2131034878;
        public static int purple = 2131034887;
        public static int purple_500 = 2131034888;
        public static int purple_700 = 2131034889;
        public static int purple_dark = 2131034890;
        public static int purple_light = 2131034891;
        public static int red = 2131034892;
        public static int red_dark = 2131034893;
        public static int red_light = 2131034894;
        public static int safe_green = 2131034897;
        public static int streak_gold = 2131034902;
        public static int streak_red = 2131034903;
        public static int teal_200 = 2131034910;
        public static int teal_700 = 2131034911;
        public static int theme_end = 2131034912;
        public static int theme_start = 2131034913;
        public static int white = 2131034916;

        private color() {
        }
    }
}

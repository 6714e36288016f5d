package dev.fenlavia.rings;

/**
 * Top level R class
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 2131034145;

    public static int black_30_percent = 2131034146;

    public static int blue = 2131034147;

    public static int blue_alpha = 2131034148;

    public static int blue_sky = 2131034149;

    public static int gray = 2131034225;

    public static int gray_6e = 2131034226;

    public static int gray_85 = 2131034227;

    public static int gray_ab = 2131034228;

    public static int gray_d0 = 2131034229;

    public static int gray_dark = 2131034230;

    public static int gray_de = 2131034231;

    public static int gray_e9 = 2131034232;

    public static int gray_light = 2131034233;

    public static int gray_lighter = 2131034234;

    public static int grey_settings_bg = 2131034235;

    public static int grey_settings_border = 2131034236;

    public static int grey_settings_text = 2131034237;

    public static int grey_settings_text_section = 2131034238;

    public static int rose = 2131034905;

    public static int sel_checked = 2131034910;

    public static int transparent = 2131034919;

    public static int white = 2131034920;

    public static int white_alpha75 = 2131034921;
  }

  public static final class drawable {
    private drawable() {}

    public static int article_title_shadow = 2131165307;

    public static int articles_divider = 2131165308;

    public static int bg_rect_05 = 2131165311;

    public static int bg_rect_c4 = 2131165312;

    public static int black_rect_radio_bg_common = 2131165313;

    public static int black_rect_radio_bg_selected = 2131165314;

    public static int clock = 2131165323;

    public static int favorite = 2131165348;

    public static int favorite_selected = 2131165349;

    public static int finger = 2131165350;

    public static int ic_article = 2131165355;

    public static int ic_clock_back = 2131165363;

    public static int ic_comment = 2131165365;

    public static int ic_cross = 2131165366;

    public static int ic_delete = 2131165367;

    public static int ic_dots_row = 2131165368;

    public static int ic_gear = 2131165369;

    public static int ic_launcher_background = 2131165371;

    public static int ic_launcher_foreground = 2131165372;

    public static int ic_minus = 2131165376;

    public static int ic_plus = 2131165381;

    public static int ic_print = 2131165382;

    public static int ic_question = 2131165383;

    public static int ic_ring = 2131165384;

    public static int ic_share = 2131165386;

    public static int ic_size = 2131165387;

    public static int img_instruction = 2131165388;

    public static int info = 2131165389;

    public static int print = 2131165465;

    public static int printable_ring_sizer_inch = 2131165466;

    public static int printable_ring_sizer_mm = 2131165467;

    public static int ring_category_border = 2131165468;

    public static int ring_category_content_cropper = 2131165469;

    public static int ring_category_switch_bg = 2131165470;

    public static int ring_id_bg = 2131165471;

    public static int ring_image_placeholder = 2131165472;

    public static int ring_title_shadow = 2131165473;

    public static int settings_chevron = 2131165474;

    public static int sh_circle_white = 2131165475;

    public static int sh_ring = 2131165476;

    public static int vertical_divider_4dp = 2131165480;
  }

  public static final class font {
    private font() {}

    public static int dmsans_400 = 2131230720;

    public static int dmsans_700 = 2131230721;

    public static int notoserif_400 = 2131230722;

    public static int notoserif_500 = 2131230723;

    public static int notoserif_700 = 2131230724;

    public static int notoserif_800 = 2131230725;

    public static int notoserif_italic_400 = 2131230726;

    public static int nunito_400 = 2131230727;

    public static int nunito_500 = 2131230728;

    public static int nunito_600 = 2131230729;

    public static int nunito_700 = 2131230730;
  }

  public static final class id {
    private id() {}

    public static int article = 2131296340;

    public static int articleView1 = 2131296341;

    public static int articleView2 = 2131296342;

    public static int articleView3 = 2131296343;

    public static int bannerAdContainer = 2131296350;

    public static int bannerAdLayout = 2131296351;

    public static int bg = 2131296357;

    public static int button = 2131296369;

    public static int buttonChooseDiamond = 2131296370;

    public static int buttonContact = 2131296371;

    public static int buttons = 2131296373;

    public static int close = 2131296394;

    public static int comment = 2131296397;

    public static int commonToolbar = 2131296398;

    public static int container = 2131296402;

    public static int copy = 2131296408;

    public static int date = 2131296417;

    public static int delete = 2131296423;

    public static int divider = 2131296439;

    public static int emptyListLayout = 2131296458;

    public static int favorites = 2131296467;

    public static int favorites_toolbar = 2131296468;

    public static int finger = 2131296473;

    public static int gb = 2131296486;

    public static int history = 2131296499;

    public static int imageArticle1 = 2131296512;

    public static int imageArticle2 = 2131296513;

    public static int imageArticle3 = 2131296514;

    public static int imagePreview = 2131296515;

    public static int imageView = 2131296516;

    public static int inch = 2131296518;

    public static int indicator1 = 2131296521;

    public static int indicator2 = 2131296522;

    public static int indicatorView = 2131296523;

    public static int instructions = 2131296525;

    public static int itemContactUs = 2131296529;

    public static int itemFrame = 2131296530;

    public static int itemMeasureType = 2131296531;

    public static int itemMeasureUnit = 2131296532;

    public static int itemPrivacyPolicy = 2131296533;

    public static int itemRoot = 2131296534;

    public static int itemTermOfUse = 2131296535;

    public static int jp = 2131296537;

    public static int largeGalleryLayout = 2131296541;

    public static int largePagerIndicator = 2131296542;

    public static int largeViewPager = 2131296543;

    public static int layoutArticles = 2131296545;

    public static int layoutRingData = 2131296546;

    public static int list = 2131296554;

    public static int measure = 2131296587;

    public static int measurement = 2131296588;

    public static int mediaView = 2131296589;

    public static int menu = 2131296590;

    public static int minus = 2131296594;

    public static int mm = 2131296595;

    public static int nativeAdView = 2131296627;

    public static int navigation = 2131296628;

    public static int plus = 2131296682;

    public static int print = 2131296689;

    public static int progress = 2131296690;

    public static int progressFrame = 2131296691;

    public static int progress_bar = 2131296692;

    public static int radioFinger = 2131296696;

    public static int radioOffline = 2131296697;

    public static int radioRegular = 2131296698;

    public static int radioRing = 2131296699;

    public static int radioWedding = 2131296700;

    public static int recycler_view = 2131296703;

    public static int ring = 2131296710;

    public static int rings = 2131296711;

    public static int seek = 2131296735;

    public static int settings = 2131296741;

    public static int share = 2131296742;

    public static int showSizes = 2131296748;

    public static int smallPagerIndicator = 2131296754;

    public static int smallViewPager = 2131296755;

    public static int table = 2131296787;

    public static int textAd = 2131296803;

    public static int textArticle1 = 2131296804;

    public static int textArticle2 = 2131296805;

    public static int textArticle3 = 2131296806;

    public static int textCount = 2131296807;

    public static int textHeadline = 2131296809;

    public static int textRingId = 2131296810;

    public static int textStatus = 2131296814;

    public static int textTitle = 2131296815;

    public static int text_reading_time = 2131296820;

    public static int toolbar = 2131296832;

    public static int type = 2131296844;

    public static int usa = 2131296849;

    public static int usca = 2131296850;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 2131492892;

    public static int article_ad_view = 2131492894;

    public static int article_info_view = 2131492895;

    public static int article_item_admob = 2131492896;

    public static int article_item_h1 = 2131492897;

    public static int article_item_h2 = 2131492898;

    public static int article_item_image = 2131492899;

    public static int article_item_others = 2131492900;

    public static int article_item_text = 2131492901;

    public static int articles_list_item = 2131492902;

    public static int button_with_progress = 2131492905;

    public static int dialog_comment = 2131492922;

    public static int dialog_instruction = 2131492923;

    public static int dialog_size = 2131492924;

    public static int fragment_article = 2131492926;

    public static int fragment_articles = 2131492927;

    public static int fragment_main = 2131492928;

    public static int fragment_measure = 2131492929;

    public static int fragment_measure_finger = 2131492930;

    public static int fragment_measure_offline = 2131492931;

    public static int fragment_measure_ring = 2131492932;

    public static int fragment_measurements_history = 2131492933;

    public static int fragment_ring = 2131492934;

    public static int fragment_rings = 2131492935;

    public static int fragment_rings_category = 2131492936;

    public static int fragment_settings = 2131492937;

    public static int fragment_splash = 2131492938;

    public static int item_history = 2131492942;

    public static int progress_frame = 2131493017;

    public static int progress_frame_small = 2131493018;

    public static int ring_category_list_item = 2131493019;

    public static int rings_list_item = 2131493020;

    public static int view_divider = 2131493025;
  }

  public static final class menu {
    private menu() {}

    public static int article_options = 2131623936;

    public static int articles_options = 2131623937;

    public static int history_options = 2131623938;

    public static int main_nav = 2131623939;

    public static int main_options = 2131623940;

    public static int ring_options = 2131623941;

    public static int rings_options = 2131623942;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_background = 2131689473;

    public static int ic_launcher_foreground = 2131689474;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886108;

    public static int articles_item = 2131886110;

    public static int articles_title = 2131886111;

    public static int back = 2131886112;

    public static int browser_error = 2131886119;

    public static int browser_select_hint = 2131886120;

    public static int center_stone = 2131886128;

    public static int choose_diamond_button = 2131886132;

    public static int choose_diamonds_title = 2131886133;

    public static int clarity = 2131886134;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886136;

    public static int contact_button = 2131886155;

    public static int copy_button = 2131886157;

    public static int ct = 2131886159;

    public static int diameter = 2131886160;

    public static int diamonds = 2131886161;

    public static int email_app_error = 2131886162;

    public static int email_app_select_hint = 2131886163;

    public static int email_ring = 2131886164;

    public static int email_rings = 2131886165;

    public static int email_template = 2131886166;

    public static int email_title = 2131886167;

    public static int email_wedding = 2131886168;

    public static int favorite_articles_title = 2131886178;

    public static int favorites_empty_description_articles = 2131886179;

    public static int favorites_empty_description_rings = 2131886180;

    public static int favorites_empty_title = 2131886181;

    public static int favorites_title = 2131886182;

    public static int finger_tutorial_bottom_label = 2131886183;

    public static int finger_tutorial_top_label = 2131886184;

    public static int gcm_defaultSenderId = 2131886185;

    public static int general_no = 2131886186;

    public static int general_no_internet = 2131886187;

    public static int general_ok = 2131886188;

    public static int general_yes = 2131886189;

    public static int gold18k = 2131886190;

    public static int gold9k = 2131886191;

    public static int google_api_key = 2131886192;

    public static int google_app_id = 2131886193;

    public static int google_crash_reporting_api_key = 2131886194;

    public static int google_storage_bucket = 2131886195;

    public static int gram = 2131886196;

    public static int history_comment_placeholder = 2131886198;

    public static int history_popup_comment = 2131886199;

    public static int history_popup_copy = 2131886200;

    public static int history_popup_delete = 2131886201;

    public static int history_popup_share = 2131886202;

    public static int history_title = 2131886203;

    public static int history_type_finger = 2131886204;

    public static int history_type_ring = 2131886205;

    public static int language_code = 2131886208;

    public static int loading_title = 2131886209;

    public static int measurement_view_description_finger = 2131886248;

    public static int measurement_view_description_offline = 2131886249;

    public static int measurement_view_description_ring = 2131886250;

    public static int measurement_view_finger_help = 2131886251;

    public static int measurement_view_option_finger = 2131886252;

    public static int measurement_view_option_offline = 2131886253;

    public static int measurement_view_option_ring = 2131886254;

    public static int measurement_view_title = 2131886255;

    public static int measurements_results_bg = 2131886256;

    public static int measurements_results_gb = 2131886257;

    public static int measurements_results_inch = 2131886258;

    public static int measurements_results_jp = 2131886259;

    public static int measurements_results_mm = 2131886260;

    public static int measurements_results_popup_title = 2131886261;

    public static int measurements_results_us = 2131886262;

    public static int metal = 2131886263;

    public static int metal_pink = 2131886264;

    public static int metal_white = 2131886265;

    public static int metal_yellow = 2131886266;

    public static int metals = 2131886267;

    public static int mm = 2131886268;

    public static int multitone = 2131886331;

    public static int other_article_title = 2131886346;

    public static int platinum = 2131886352;

    public static int print_button = 2131886354;

    public static int profile = 2131886355;

    public static int project_id = 2131886356;

    public static int quantity = 2131886357;

    public static int ranges = 2131886358;

    public static int ring_price = 2131886359;

    public static int ring_price_error = 2131886360;

    public static int ring_sizer_item = 2131886361;

    public static int ring_sizer_title = 2131886362;

    public static int rings_engagement = 2131886363;

    public static int rings_in_collection = 2131886364;

    public static int rings_item = 2131886365;

    public static int rings_title = 2131886366;

    public static int rings_wedding = 2131886367;

    public static int setting_info_contact = 2131886379;

    public static int setting_info_policy = 2131886380;

    public static int setting_info_terms = 2131886381;

    public static int settings_back = 2131886382;

    public static int settings_circumference = 2131886383;

    public static int settings_de = 2131886384;

    public static int settings_diameter = 2131886385;

    public static int settings_en = 2131886386;

    public static int settings_es = 2131886387;

    public static int settings_footer_indexing = 2131886388;

    public static int settings_footer_indexing_link = 2131886389;

    public static int settings_fr = 2131886390;

    public static int settings_header_indexing = 2131886391;

    public static int settings_header_sizer = 2131886392;

    public static int settings_inch = 2131886393;

    public static int settings_it = 2131886394;

    public static int settings_language = 2131886395;

    public static int settings_measure_type = 2131886396;

    public static int settings_measure_unit = 2131886397;

    public static int settings_mm = 2131886398;

    public static int settings_pt = 2131886399;

    public static int settings_switchCell = 2131886400;

    public static int settings_title = 2131886401;

    public static int share_app_error = 2131886402;

    public static int share_app_select_hint = 2131886403;

    public static int share_button = 2131886404;

    public static int shoulder_stones = 2131886405;

    public static int show_ring_size_button = 2131886406;

    public static int side_stones = 2131886409;

    public static int stone_measurements = 2131886411;

    public static int stone_shape = 2131886412;

    public static int stone_weight = 2131886413;

    public static int stones_quantity = 2131886414;

    public static int stones_weight = 2131886415;

    public static int text_copied = 2131886417;

    public static int thickness = 2131886418;

    public static int weight = 2131886422;

    public static int weight_gold = 2131886423;

    public static int weight_platinum = 2131886424;

    public static int width = 2131886425;
  }

  public static final class style {
    private style() {}

    public static int AppDialog = 2131951627;

    public static int Base_Theme_Rings = 2131951737;

    public static int Buttons = 2131951906;

    public static int Caption = 2131951907;

    public static int Cell = 2131951911;

    public static int Measure = 2131951932;

    public static int PageTitle = 2131951933;

    public static int PopupMenu = 2131951948;

    public static int ScreenTitle = 2131951997;

    public static int TabTextSelected = 2131952060;

    public static int TabTextUnselected = 2131952061;

    public static int Theme_Rings = 2131952285;

    public static int Title = 2131952400;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132082688;

    public static int data_extraction_rules = 2132082689;
  }
}

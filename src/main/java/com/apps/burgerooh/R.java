package com.apps.burgerooh;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int com_google_android_gms_fonts_certs = 0x7f030000;

    public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;

    public static int preloaded_fonts = 0x7f030003;
  }

  public static final class color {
    private color() {}

    public static int background = 0x7f06001d;

    public static int black = 0x7f060022;

    public static int burgerooh_logo_background = 0x7f06002d;

    public static int burgerooh_main_background = 0x7f06002e;

    public static int gray = 0x7f060081;

    public static int green = 0x7f060082;

    public static int green_light = 0x7f060083;

    public static int onBackground = 0x7f060319;

    public static int onSurface = 0x7f06031a;

    public static int pink = 0x7f06031b;

    public static int primary_green = 0x7f06031e;

    public static int primary_green_dark = 0x7f06031f;

    public static int primary_green_light = 0x7f060320;

    public static int red = 0x7f060327;

    public static int surface = 0x7f06032e;

    public static int switch_track = 0x7f060335;

    public static int text_primary = 0x7f060336;

    public static int text_secondary = 0x7f060337;

    public static int white = 0x7f060349;

    public static int yellow = 0x7f06034a;

    public static int yellow_text = 0x7f06034b;
  }

  public static final class drawable {
    private drawable() {}

    public static int about = 0x7f080078;

    public static int account = 0x7f080079;

    public static int back = 0x7f08007c;

    public static int bg_status_cancelled = 0x7f08007d;

    public static int bg_status_delivered = 0x7f08007e;

    public static int bg_status_pending = 0x7f08007f;

    public static int bottom_nav_background = 0x7f080080;

    public static int bottom_nav_icon_background = 0x7f080081;

    public static int bottom_nav_icon_colors = 0x7f080082;

    public static int bottom_nav_text_colors = 0x7f080083;

    public static int burger = 0x7f08008c;

    public static int burger1 = 0x7f08008d;

    public static int burger_rooh_v15_cdr_removebg_preview = 0x7f08008e;

    public static int burgerooh = 0x7f08008f;

    public static int burgerooh_logo_foreground = 0x7f080090;

    public static int cart1 = 0x7f080091;

    public static int chilli_potato = 0x7f080092;

    public static int chocolava = 0x7f080093;

    public static int close = 0x7f080094;

    public static int coffee = 0x7f080095;

    public static int coldcoffee = 0x7f080096;

    public static int dialog_bg = 0x7f0800cc;

    public static int edited = 0x7f0800cd;

    public static int edited1 = 0x7f0800ce;

    public static int edittext_background = 0x7f0800cf;

    public static int facebook = 0x7f0800d0;

    public static int facebook_shape = 0x7f0800d1;

    public static int fast_food = 0x7f0800d2;

    public static int feedback = 0x7f0800d3;

    public static int fssai_1 = 0x7f0800d4;

    public static int google = 0x7f0800d5;

    public static int google_shape = 0x7f0800d6;

    public static int green_scrollbar_thumb = 0x7f0800d9;

    public static int hamburger = 0x7f0800da;

    public static int hop_launcher_background = 0x7f0800db;

    public static int house = 0x7f0800dc;

    public static int hs = 0x7f0800dd;

    public static int ic_add = 0x7f0800de;

    public static int ic_launcher_background = 0x7f0800ea;

    public static int ic_launcher_foreground = 0x7f0800eb;

    public static int ic_no_internet = 0x7f0800f3;

    public static int ic_notification = 0x7f0800f4;

    public static int ic_remove = 0x7f0800f5;

    public static int image_shape = 0x7f0800f8;

    public static int img = 0x7f0800f9;

    public static int img_1 = 0x7f0800fa;

    public static int increase_button_shape = 0x7f0800fb;

    public static int instagram = 0x7f0800fd;

    public static int java = 0x7f0800fe;

    public static int location = 0x7f0800ff;

    public static int lock = 0x7f080100;

    public static int logo1 = 0x7f080101;

    public static int logo123 = 0x7f080102;

    public static int logut_shape = 0x7f080103;

    public static int loupe = 0x7f080104;

    public static int mail = 0x7f080110;

    public static int meal = 0x7f08011b;

    public static int mojito = 0x7f080125;

    public static int momos = 0x7f080126;

    public static int msalachai = 0x7f080127;

    public static int nearme = 0x7f08014e;

    public static int no_image1 = 0x7f08014f;

    public static int no_order = 0x7f080150;

    public static int noodles = 0x7f080151;

    public static int nuggets = 0x7f08015f;

    public static int password = 0x7f080160;

    public static int pasta = 0x7f080161;

    public static int pepsi = 0x7f080162;

    public static int person = 0x7f080163;

    public static int phone = 0x7f080164;

    public static int pizza = 0x7f080165;

    public static int rating = 0x7f080166;

    public static int rice = 0x7f080167;

    public static int scrollbar_thumb = 0x7f080171;

    public static int search = 0x7f080172;

    public static int search_shape = 0x7f080173;

    public static int shakes = 0x7f080174;

    public static int share = 0x7f080175;

    public static int sign_in_button_shape = 0x7f080176;

    public static int slider1 = 0x7f080177;

    public static int slider2 = 0x7f080178;

    public static int slider3 = 0x7f080179;

    public static int slider4 = 0x7f08017a;

    public static int slider5 = 0x7f08017b;

    public static int slider6 = 0x7f08017c;

    public static int snacks = 0x7f08017d;

    public static int soup = 0x7f08017e;

    public static int text_shape = 0x7f080180;

    public static int twitter = 0x7f080183;

    public static int upi = 0x7f080184;

    public static int veg = 0x7f080185;

    public static int whatsapp = 0x7f080186;

    public static int wifi = 0x7f080187;

    public static int wrap = 0x7f080188;

    public static int your_orders = 0x7f080189;
  }

  public static final class font {
    private font() {}

    public static int aboreto = 0x7f090000;

    public static int abyssinica_sil = 0x7f090001;

    public static int aguafina_script = 0x7f090002;

    public static int akaya_telivigala = 0x7f090003;

    public static int amiri = 0x7f090004;

    public static int architects_daughter = 0x7f090005;
  }

  public static final class id {
    private id() {}

    public static int aboutDescription = 0x7f0a000e;

    public static int addToCartButton = 0x7f0a004a;

    public static int alreadyHaveAccountTextView = 0x7f0a0051;

    public static int animation = 0x7f0a005a;

    public static int animation1 = 0x7f0a005b;

    public static int backButton = 0x7f0a0067;

    public static int backToHomeButton = 0x7f0a0068;

    public static int bottomNavigationView2 = 0x7f0a0072;

    public static int btnAddToCart = 0x7f0a007d;

    public static int btnBack = 0x7f0a007e;

    public static int btnCloseDrawer = 0x7f0a007f;

    public static int btnDecrease = 0x7f0a0080;

    public static int btnDecreaseCartItem = 0x7f0a0081;

    public static int btnFacebook = 0x7f0a0082;

    public static int btnIncrease = 0x7f0a0083;

    public static int btnIncreaseCartItem = 0x7f0a0084;

    public static int btnInstagram = 0x7f0a0085;

    public static int btnRetryConnection = 0x7f0a0086;

    public static int btnTwitter = 0x7f0a0087;

    public static int btn_logout = 0x7f0a0088;

    public static int btn_save_profile = 0x7f0a0089;

    public static int cafeAddress = 0x7f0a0091;

    public static int cafeName = 0x7f0a0092;

    public static int cafePhone = 0x7f0a0093;

    public static int cafeTagline = 0x7f0a0094;

    public static int cardView = 0x7f0a0098;

    public static int cartFragment = 0x7f0a009a;

    public static int cartItemImage = 0x7f0a009b;

    public static int cartItemName = 0x7f0a009c;

    public static int cartItemPrice = 0x7f0a009d;

    public static int cartItemQuantity = 0x7f0a009e;

    public static int cartRecyclerView = 0x7f0a009f;

    public static int categoriesContainer = 0x7f0a00a0;

    public static int categoriesRecyclerView = 0x7f0a00a1;

    public static int categoryCard = 0x7f0a00a2;

    public static int categoryIcon = 0x7f0a00a3;

    public static int categoryName = 0x7f0a00a4;

    public static int categoryTitle = 0x7f0a00a5;

    public static int checkoutButton = 0x7f0a00b1;

    public static int codRadioButton = 0x7f0a00ba;

    public static int dateTextView = 0x7f0a00d9;

    public static int deliveryChargeTextView = 0x7f0a00df;

    public static int deliveryLocationContainer = 0x7f0a00e0;

    public static int deliveryLocationEditText = 0x7f0a00e1;

    public static int deliveryText = 0x7f0a00e2;

    public static int directionText = 0x7f0a00ed;

    public static int divider = 0x7f0a00f5;

    public static int dontHaveAccountTextView = 0x7f0a00f8;

    public static int drawer_layout = 0x7f0a0101;

    public static int editTextEmailAddress = 0x7f0a0108;

    public static int editTextOTP = 0x7f0a0109;

    public static int editTextText = 0x7f0a010a;

    public static int emptyCartTextView = 0x7f0a010f;

    public static int et_name = 0x7f0a0117;

    public static int facebookButton = 0x7f0a011b;

    public static int feedback = 0x7f0a011d;

    public static int feedbackEditText = 0x7f0a011e;

    public static int feedbackRecyclerView = 0x7f0a011f;

    public static int feedbackTextView = 0x7f0a0120;

    public static int foodNameTextView = 0x7f0a012d;

    public static int foodPriceTextVIew = 0x7f0a012e;

    public static int fragmentContainerView4 = 0x7f0a0130;

    public static int googleButton = 0x7f0a0138;

    public static int gstTextView = 0x7f0a0143;

    public static int hamburger = 0x7f0a0144;

    public static int homeFragment = 0x7f0a014d;

    public static int imageView = 0x7f0a0159;

    public static int imageView2 = 0x7f0a015a;

    public static int imageView3 = 0x7f0a015b;

    public static int imageView4 = 0x7f0a015c;

    public static int imageView5 = 0x7f0a015d;

    public static int image_slider1 = 0x7f0a015e;

    public static int image_slider2 = 0x7f0a015f;

    public static int inCafeText = 0x7f0a0162;

    public static int instagrambtn = 0x7f0a0167;

    public static int itemCountTextView = 0x7f0a016c;

    public static int itemDescription = 0x7f0a016d;

    public static int itemImage = 0x7f0a016e;

    public static int itemName = 0x7f0a016f;

    public static int itemPrice = 0x7f0a0170;

    public static int itemTotalTextView = 0x7f0a0171;

    public static int ivItem = 0x7f0a0173;

    public static int lottieAnimationView = 0x7f0a0187;

    public static int lottieAnimationView2 = 0x7f0a0188;

    public static int main = 0x7f0a018c;

    public static int menuFragment = 0x7f0a01a8;

    public static int menuItemImage = 0x7f0a01a9;

    public static int menuItemName = 0x7f0a01aa;

    public static int menuItemPrice = 0x7f0a01ab;

    public static int menuItemsContainer = 0x7f0a01ac;

    public static int menuItemsLayout = 0x7f0a01ad;

    public static int menuRecyclerview = 0x7f0a01ae;

    public static int name = 0x7f0a01d3;

    public static int nav_rate_us = 0x7f0a01d6;

    public static int nav_share = 0x7f0a01d7;

    public static int nav_view = 0x7f0a01d8;

    public static int navigation = 0x7f0a01d9;

    public static int orderAmountTextView = 0x7f0a0201;

    public static int orderDateTextView = 0x7f0a0202;

    public static int orderIdTextView = 0x7f0a0203;

    public static int orderItemsRecyclerView = 0x7f0a0204;

    public static int orderStatusTextView = 0x7f0a0205;

    public static int ordersRecyclerView = 0x7f0a0206;

    public static int outletText = 0x7f0a0207;

    public static int payNowButton = 0x7f0a0216;

    public static int paymentMethodRadioGroup = 0x7f0a0217;

    public static int placeOrderButton = 0x7f0a021b;

    public static int profileFragment = 0x7f0a0221;

    public static int progressBar = 0x7f0a0222;

    public static int progressOverlay = 0x7f0a0223;

    public static int ratingBar = 0x7f0a0228;

    public static int ratingBarItem = 0x7f0a0229;

    public static int rb_female = 0x7f0a022b;

    public static int rb_male = 0x7f0a022c;

    public static int rb_other = 0x7f0a022d;

    public static int receiverMobileEditText = 0x7f0a022e;

    public static int recyclerView = 0x7f0a0230;

    public static int rg_gender = 0x7f0a0235;

    public static int rvOrderItems = 0x7f0a023d;

    public static int saturdayHours = 0x7f0a0244;

    public static int searchFragment = 0x7f0a024f;

    public static int searchRecyclerView = 0x7f0a0250;

    public static int searchView = 0x7f0a0251;

    public static int sendOTPButton = 0x7f0a0260;

    public static int sendOtPButton = 0x7f0a0261;

    public static int startButton = 0x7f0a0282;

    public static int submitButton = 0x7f0a028d;

    public static int submitReviewButton = 0x7f0a028e;

    public static int sundayHours = 0x7f0a0290;

    public static int switch3 = 0x7f0a0292;

    public static int tableNumberContainer = 0x7f0a0294;

    public static int tableNumberEditText = 0x7f0a0295;

    public static int textView = 0x7f0a02ae;

    public static int textView10 = 0x7f0a02af;

    public static int textView2 = 0x7f0a02b0;

    public static int textView3 = 0x7f0a02b1;

    public static int textView4 = 0x7f0a02b2;

    public static int textView5 = 0x7f0a02b3;

    public static int textView7 = 0x7f0a02b4;

    public static int textView8 = 0x7f0a02b5;

    public static int til_name = 0x7f0a02c1;

    public static int toolbar = 0x7f0a02c7;

    public static int topCardView = 0x7f0a02c9;

    public static int totalAmountTextView = 0x7f0a02cb;

    public static int totalPriceTextView = 0x7f0a02cc;

    public static int tvCustomerName = 0x7f0a02d9;

    public static int tvDate = 0x7f0a02da;

    public static int tvDeliveryCharge = 0x7f0a02db;

    public static int tvDeliveryLocation = 0x7f0a02dc;

    public static int tvGst = 0x7f0a02dd;

    public static int tvItemCount = 0x7f0a02de;

    public static int tvItemTotal = 0x7f0a02df;

    public static int tvMobile = 0x7f0a02e0;

    public static int tvName = 0x7f0a02e1;

    public static int tvNoOrders = 0x7f0a02e2;

    public static int tvOrderId = 0x7f0a02e3;

    public static int tvPaymentMethod = 0x7f0a02e4;

    public static int tvPrice = 0x7f0a02e5;

    public static int tvProductName = 0x7f0a02e6;

    public static int tvQuantity = 0x7f0a02e7;

    public static int tvStatus = 0x7f0a02e8;

    public static int tvTotal = 0x7f0a02e9;

    public static int tvTotalAmount = 0x7f0a02ea;

    public static int upiRadioButton = 0x7f0a02f2;

    public static int userNameTextView = 0x7f0a02f4;

    public static int verifyOTPButton = 0x7f0a02f5;

    public static int verifyOtpButton = 0x7f0a02f6;

    public static int viewOrderDetailsButton = 0x7f0a02f9;

    public static int weekdayHours = 0x7f0a0304;

    public static int whatsappbtn = 0x7f0a0306;

    public static int yourOrder = 0x7f0a0310;
  }

  public static final class layout {
    private layout() {}

    public static int activity_about = 0x7f0d001c;

    public static int activity_checkout = 0x7f0d001d;

    public static int activity_feedback_list = 0x7f0d001e;

    public static int activity_loading = 0x7f0d001f;

    public static int activity_main = 0x7f0d0020;

    public static int activity_no_internet_initial = 0x7f0d0021;

    public static int activity_order_detail = 0x7f0d0022;

    public static int activity_order_success = 0x7f0d0023;

    public static int activity_signin = 0x7f0d0024;

    public static int activity_signup = 0x7f0d0025;

    public static int activity_splash_screen = 0x7f0d0026;

    public static int activity_start = 0x7f0d0027;

    public static int activity_submit_feedback = 0x7f0d0028;

    public static int activity_success = 0x7f0d0029;

    public static int activity_your_order = 0x7f0d002a;

    public static int bottom_sheet_menu_item = 0x7f0d002b;

    public static int bottom_sheet_signin = 0x7f0d002c;

    public static int dialog_loading = 0x7f0d0044;

    public static int fragment_cart = 0x7f0d0045;

    public static int fragment_home = 0x7f0d0046;

    public static int fragment_menu = 0x7f0d0047;

    public static int fragment_profile = 0x7f0d0048;

    public static int fragment_search = 0x7f0d0049;

    public static int home_maenu = 0x7f0d004a;

    public static int home_menu = 0x7f0d004b;

    public static int item_cart_food = 0x7f0d004f;

    public static int item_category = 0x7f0d0050;

    public static int item_checkout_product = 0x7f0d0051;

    public static int item_feedback = 0x7f0d0052;

    public static int item_order = 0x7f0d0053;

    public static int item_order_history = 0x7f0d0054;

    public static int item_order_product = 0x7f0d0055;

    public static int layout_custom_progress = 0x7f0d0056;

    public static int nav_header = 0x7f0d0090;
  }

  public static final class menu {
    private menu() {}

    public static int drawer_menu = 0x7f0f0000;

    public static int menu = 0x7f0f0001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int burgerooh_logo = 0x7f100000;

    public static int burgerooh_logo_round = 0x7f100001;

    public static int burgerooh_main = 0x7f100002;

    public static int burgerooh_main_foreground = 0x7f100003;

    public static int burgerooh_main_round = 0x7f100004;
  }

  public static final class navigation {
    private navigation() {}

    public static int navigation = 0x7f110000;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f14001c;

    public static int category_icon = 0x7f14002b;

    public static int close_drawer = 0x7f140030;

    public static int default_web_client_id = 0x7f14005b;

    public static int facebook_app_id = 0x7f140062;

    public static int firebase_database_url = 0x7f140067;

    public static int gcm_defaultSenderId = 0x7f140068;

    public static int google_api_key = 0x7f140069;

    public static int google_app_id = 0x7f14006a;

    public static int google_crash_reporting_api_key = 0x7f14006b;

    public static int google_storage_bucket = 0x7f14006c;

    public static int hello_blank_fragment = 0x7f14006d;

    public static int order_success_message = 0x7f1400d9;

    public static int order_success_title = 0x7f1400da;

    public static int price_format = 0x7f1400e0;

    public static int project_id = 0x7f1400e1;

    public static int quantity_format = 0x7f1400e2;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_Hop = 0x7f150059;

    public static int BottomSheetDialogTheme = 0x7f150120;

    public static int CustomSwitch = 0x7f150125;

    public static int NonDismissableBottomSheet = 0x7f150148;

    public static int Theme_Hop = 0x7f15023f;

    public static int TransparentIconBottomNav = 0x7f1502ff;

    public static int circularImageViewStyle = 0x7f150484;

    public static int circularImageViewStyle1 = 0x7f150485;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f170000;

    public static int data_extraction_rules = 0x7f170001;
  }
}

package ir.prisalix.backgammon;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds the app-wide settings and UI state; every field is reset by _class_globals and most are
 * then filled from Setting.txt by load_setting.
 */
public class variables extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance, and the method list in htSubs is static, so only the
        // first instance loads it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.prisalix.backgammon.variables");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // Both branches run _class_globals, so every call here puts every field back to its
        // default.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", ir.prisalix.backgammon.variables.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public int _scenecount = 0;
public Map _settings = null;
public int _scene = 0;
public int _music = 0;
public int _sound = 0;
public String _countrycode = "";
public boolean _achmazenable = false;
public boolean _blinkhint = false;
public int _language = 0;
public int _gamespeed = 0;
public int _piecelabel = 0;
/**
 * Raised by one and written back to disk each time load_setting completes, so it counts app
 * starts.
 */
public int _totalrun = 0;
public int _totalgame = 0;
public int _dontask5star = 0;
public boolean _spareflag = false;
/**
 * Four slots, filled from the keys AdvType0 to AdvType3.
 */
public int[] _advtypes = null;
public boolean _before_market_checking = false;
/**
 * Whole seconds; the long cast drops any fraction.
 */
public long _secondssinceinstall = 0L;
/**
 * Indexed 0 to 42; load_language sets only some of them.
 */
public String[] _strings = null;
public String _sparetext1 = "";
public String _sparetext2 = "";
public int _sparecount1 = 0;
public int _sparecount2 = 0;
public int _sparecount3 = 0;
public boolean _sendcrash = false;
public int _google_safe4kid = 0;
public int _speed_1 = 0;
public int _speed_2 = 0;
public int _speed_3 = 0;
public TypefaceWrapper _mediumtypeface = null;
public TypefaceWrapper _boldtypeface = null;
public int _accentcolor = 0;
public float _textsizescale = 0f;
public ir.prisalix.backgammon.main _main = null;
public ir.prisalix.backgammon.mainmenu _mainmenu = null;
public ir.prisalix.backgammon.game _game = null;
public g _g = null;
public ai _ai = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
/**
 * Allocates _settings, _advtypes and _strings, which are null before this runs; get_setting and
 * load_setting rely on it having run first.
 */
public String  _class_globals() throws Exception{
 // Sub class_globals
 // Public sceneCount As Int = 8
_scenecount = (int) (8);
 // Public settings As Map
_settings = new Map();
 // Public Scene As Int = 0
_scene = (int) (0);
 // Public Music As Int = 0
_music = (int) (0);
 // Public Sound As Int = 0
_sound = (int) (0);
 // Public CountryCode As String = ""
_countrycode = "";
 // Public AchmazEnable As Boolean = False
_achmazenable = __c.False;
 // Public blinkHint As Boolean = False
_blinkhint = __c.False;
 // Public Language As Int = 0 ' 0 ENG 1 FA
_language = (int) (0);
 // Public GameSpeed As Int = 0
_gamespeed = (int) (0);
 // Public PieceLabel As Int = 0
_piecelabel = (int) (0);
 // Public TotalRun As Int = 0
_totalrun = (int) (0);
 // Public TotalGame As Int = 0
_totalgame = (int) (0);
 // Public DontAsk5Star As Int = 0
_dontask5star = (int) (0);
 // Public spareFlag As Boolean = False
_spareflag = __c.False;
 // Public AdvTypes(4) As Int
_advtypes = new int[(int) (4)];
 // Public Before_Market_Checking As Boolean = False
_before_market_checking = __c.False;
 // Public SecondsSinceInstall As Long = 0
_secondssinceinstall = (long) (0);
 // Public strings(43) As String
_strings = new String[(int) (43)];
// Filled so that indexes load_language never sets (4, 13 to 16, 24 to 26, 37 to 39) read as ""
// rather than null.
Arrays.fill(_strings,"");
 // Public spareText1 As String = ""
_sparetext1 = "";
 // Public spareText2 As String = ""
_sparetext2 = "";
 // Public spareCount1 As Int = 0
_sparecount1 = (int) (0);
 // Public spareCount2 As Int = 0
_sparecount2 = (int) (0);
 // Public spareCount3 As Int = 1
_sparecount3 = (int) (1);
 // Public sendCrash As Boolean = False
_sendcrash = __c.False;
 // Public Google_Safe4Kid As Int = 0
_google_safe4kid = (int) (0);
 // Public Speed_1, Speed_2 As Int
_speed_1 = 0;
_speed_2 = 0;
 // Public Speed_3 As Int
_speed_3 = 0;
 // Public mediumTypeface As Typeface
_mediumtypeface = new TypefaceWrapper();
 // Public boldTypeface As Typeface
_boldtypeface = new TypefaceWrapper();
 // Public accentColor As Int = Colors.RGB(239, 166, 24)
_accentcolor = __c.Colors.RGB((int) (239),(int) (166),(int) (24));
 // Public textSizeScale As Float = 0
_textsizescale = (float) (0);
 // End Sub
return "";
}
/**
 * A missing key is stored with its default and the whole map is rewritten to Setting.txt, so the
 * first read of any key persists it. Later reads return the stored value, not the default passed
 * in.
 */
public Object  _get_setting(String _key,Object _def_value) throws Exception{
 // Sub get_setting(key As String, def_value As Object) As Object
 // If settings.ContainsKey(key) Then
if (_settings.ContainsKey((Object)(_key))) { 
 // Return settings.Get(key)
return _settings.Get((Object)(_key));
 }
 // settings.Put(key, def_value)
_settings.Put((Object)(_key),_def_value);
 // File.WriteMap(File.DirInternal, "Setting.txt", settings)
__c.File.WriteMap(__c.File.getDirInternal(),"Setting.txt",_settings);
 // Return def_value
return _def_value;
 // End Sub
}
public String  _initialize(BA _ba,ActivityWrapper _activity) throws Exception{
// Must come first: it resets all fields and creates the collections that load_setting writes into.
innerInitialize(_ba);
 // Sub Initialize (Activity As Activity)
 // Stop here unless the package name check passes
if (g._anticrack(getActivityBA(),__c.Application.getPackageName())!=6564) { 
// On this early return load_setting and load_language never run, so every field keeps its
// _class_globals value and all of _strings stays "".
return "";
 }
 // get_init_variable
g._get_init_variable(getActivityBA());
 // load_setting
_load_setting();
 // get_device_info
g._get_device_info(getActivityBA());
 // textSizeScale = calc_textSizeCalibrator(Activity)
_textsizescale = g._calc_textsizecalibrator(getActivityBA(),_activity);
 // SecondsSinceInstall = (DateTime.Now - get_setting("InstallDate", DateTime.Now)) / 1000
_secondssinceinstall = (long) ((__c.DateTime.getNow()-(double)(BA.ObjectToNumber(_get_setting("InstallDate",(Object)(__c.DateTime.getNow())))))/(double)1000);
 // Before_Market_Checking is set while the current date is before 08/24/2023
__c.DateTime.setDateFormat("MM/dd/yyyy");
// DateParse reads this string with the format set just above. If that format changes, the literal
// has to change with it.
long _marketdate = __c.DateTime.DateParse("08/24/2023");
// Set after load_setting has already run, so during initialize load_setting sees this flag as
// false from _class_globals.
if (__c.DateTime.getNow() < _marketdate) { 
_before_market_checking = __c.True;
 }
 // End Sub
return "";
}
/**
 * Language 0 picks English, and any other value picks the Farsi branch. Index 42 is a per-language
 * image file name, not display text.
 */
public String  _load_language() throws Exception{
 // Sub load_language
 // If Language = 0 Then	' 0: ENG , 1: FARSI
if (_language==0) { 
 // strings(0) = "Two Player"
_strings[(int) (0)] = "Two Player";
 // strings(1) = "Single Player"
_strings[(int) (1)] = "Single Player";
 // strings(2) = "About Game"
_strings[(int) (2)] = "About Game";
 // strings(3) = "Setting"
_strings[(int) (3)] = "Setting";
 // strings(5) = "Yes"
_strings[(int) (5)] = "Yes";
 // strings(6) = "No"
_strings[(int) (6)] = "No";
 // strings(7) = " Wins"
_strings[(int) (7)] = " Wins";
 // strings(8) = "Game Ended"
_strings[(int) (8)] = "Game Ended";
 // strings(9) = "Do you want to continue previous game?"
_strings[(int) (9)] = "Do you want to continue previous game?";
 // strings(10) = "Share the 'Backgammon' with your friends"
_strings[(int) (10)] = "Share the 'Backgammon' with your friends";
 // strings(11) = " has no legal moves."
_strings[(int) (11)] = " has no legal moves.";
 // strings(12) = "You cannot move this piece!"
_strings[(int) (12)] = "You cannot move this piece!";
 // strings(17) = "Backgammon is free game. I developed and published this game to make you happy."
_strings[(int) (17)] = "Backgammon is free game. I developed and published this game to make you happy.";
 // strings(18) = "Please leave feedback if you have any suggestions or questions!"
_strings[(int) (18)] = "Please leave feedback if you have any suggestions or questions!";
 // strings(19) = "If you like it, please support me by giving a 5 star rating and left a positive comment. Thanks!"
_strings[(int) (19)] = "If you like it, please support me by giving a 5 star rating and left a positive comment. Thanks!";
 // strings(20) = "5 Star"
_strings[(int) (20)] = "5 Star";
 // strings(21) = "feedback"
_strings[(int) (21)] = "feedback";
 // strings(22) = "OK"
_strings[(int) (22)] = "OK";
 // strings(23) = "later"
_strings[(int) (23)] = "later";
 // strings(27) = "The Market is not installed yet."
_strings[(int) (27)] = "The Market is not installed yet.";
 // strings(28) = "You Have Old Version of Game, Do You Want Update To New Version?"
_strings[(int) (28)] = "You Have Old Version of Game, Do You Want Update To New Version?";
 // strings(29) = "Are you sure you want to exit?"
_strings[(int) (29)] = "Are you sure you want to exit?";
 // strings(30) = "Sorry, there is no video just now, please try later."
_strings[(int) (30)] = "Sorry, there is no video just now, please try later.";
 // strings(31) = "For video, please connect to internet."
_strings[(int) (31)] = "For video, please connect to internet.";
 // strings(32) = "Wait for loading video"
_strings[(int) (32)] = "Wait for loading video";
 // strings(33) = "Play '" & Application.LabelName & "'"
_strings[(int) (33)] = "Play '"+__c.Application.getLabelName()+"'";
 // strings(34) = "Feedback"
_strings[(int) (34)] = "Feedback";
 // strings(35) = "If you have any comments or suggestions please let me know."
_strings[(int) (35)] = "If you have any comments or suggestions please let me know.";
 // strings(36) = "Email"
_strings[(int) (36)] = "Email";
 // strings(40) = "Do you like it?"
_strings[(int) (40)] = "Do you like it?";
 // strings(41) = "You can hit an opponent’s checker in a players home and continue the move"
_strings[(int) (41)] = "You can hit an opponent’s checker in a players home and continue the move";
 // strings(42) = "img_btn_share_e.png"
_strings[(int) (42)] = "img_btn_share_e.png";
 }else {
 // strings(0) = "بازی دو نفره"
_strings[(int) (0)] = "بازی دو نفره";
 // strings(1) = "بازی یک نفره"
_strings[(int) (1)] = "بازی یک نفره";
 // strings(2) = "درباره بازی"
_strings[(int) (2)] = "درباره بازی";
 // strings(3) = "تنظیمات"
_strings[(int) (3)] = "تنظیمات";
 // strings(5) = "بلی"
_strings[(int) (5)] = "بلی";
 // strings(6) = "خیر"
_strings[(int) (6)] = "خیر";
 // strings(7) = " برنده شد"
_strings[(int) (7)] = " برنده شد";
 // strings(8) = "پایان بازی"
_strings[(int) (8)] = "پایان بازی";
 // strings(9) = "آیا مایل به ادامه بازی قبلی هستید؟"
_strings[(int) (9)] = "آیا مایل به ادامه بازی قبلی هستید؟";
 // strings(10) = "بازی 'تخته' رو واسه دوستات بفرست"
_strings[(int) (10)] = "بازی 'تخته' رو واسه دوستات بفرست";
 // strings(11) = " قادر به حرکت نیست"
_strings[(int) (11)] = " قادر به حرکت نیست";
 // strings(12) = "این مهره رو نمیتونی حرکت بدی"
_strings[(int) (12)] = "این مهره رو نمیتونی حرکت بدی";
 // strings(17) = "این بازی رو نوشتم و بصورت کاملا رایگان در اختیار شما قرار دادم تا لحظات خوشی رو در کنار دوستان و خانواده براتون بسازم."
_strings[(int) (17)] = "این بازی رو نوشتم و بصورت کاملا رایگان در اختیار شما قرار دادم تا لحظات خوشی رو در کنار دوستان و خانواده براتون بسازم.";
 // strings(18) = "اگر نظر یا پیشنهادی دارید خوشحال میشم از طریق ارتباط مستقیم با من درمیون بگذارید."
_strings[(int) (18)] = "اگر نظر یا پیشنهادی دارید خوشحال میشم از طریق ارتباط مستقیم با من درمیون بگذارید.";
 // strings(19) = "اگه این بازی و دوست داری با 5 تا ستاره، ستاره بارونم کن."
_strings[(int) (19)] = "اگه این بازی و دوست داری با 5 تا ستاره، ستاره بارونم کن.";
 // strings(20) = "پنچ ستاره"
_strings[(int) (20)] = "پنچ ستاره";
 // strings(21) = "ارتباط مستقیم"
_strings[(int) (21)] = "ارتباط مستقیم";
 // strings(22) = "باشه"
_strings[(int) (22)] = "باشه";
 // strings(23) = "بعدا ایشالا"
_strings[(int) (23)] = "بعدا ایشالا";
 // strings(27) = "مارکت مورد نظر نصب نمی باشد."
_strings[(int) (27)] = "مارکت مورد نظر نصب نمی باشد.";
 // strings(28) = "نسخه جدید بازی اومده، بهتره که بروزرسانی کنی"
_strings[(int) (28)] = "نسخه جدید بازی اومده، بهتره که بروزرسانی کنی";
 // strings(29) = "خروج از بازی"
_strings[(int) (29)] = "خروج از بازی";
 // strings(30) = "متاسفانه الان ویدیو وجود نداره، لطفا بعدا دوباره امتحان کن"
_strings[(int) (30)] = "متاسفانه الان ویدیو وجود نداره، لطفا بعدا دوباره امتحان کن";
 // strings(31) = "واسه دیدن فیلم، اینترنتت باید وصل باشه"
_strings[(int) (31)] = "واسه دیدن فیلم، اینترنتت باید وصل باشه";
 // strings(32) = "لطفا کمی صبر کنید"
_strings[(int) (32)] = "لطفا کمی صبر کنید";
 // strings(33) = "'" & Application.LabelName & "' بازی کنید"
_strings[(int) (33)] = "'"+__c.Application.getLabelName()+"' بازی کنید";
 // strings(34) = "نظرسنجی"
_strings[(int) (34)] = "نظرسنجی";
 // strings(35) = "لطفا نظر و انتقادتون رو به من بگید تا بتونم این بازی رو بهترش کنم."
_strings[(int) (35)] = "لطفا نظر و انتقادتون رو به من بگید تا بتونم این بازی رو بهترش کنم.";
 // strings(36) = "تلگرام"
_strings[(int) (36)] = "تلگرام";
 // strings(40) = "این بازی رو دوست دارید؟"
_strings[(int) (40)] = "این بازی رو دوست دارید؟";
 // strings(41) = "میتونی مهره حریف رو در خونه (ستون یک تا شش) بزنی و بعد همون مهره رو حرکت بدی"
_strings[(int) (41)] = "میتونی مهره حریف رو در خونه (ستون یک تا شش) بزنی و بعد همون مهره رو حرکت بدی";
 // strings(42) = "img_btn_share_f.png"
_strings[(int) (42)] = "img_btn_share_f.png";
 };
 // If Language = 0 Then
if (_language==0) { 
 // mediumtypeface = Typeface.LoadFromAssets("mikado_medium.otf")
_mediumtypeface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), (android.graphics.Typeface)(__c.Typeface.LoadFromAssets("mikado_medium.otf")));
 // boldtypeface = Typeface.LoadFromAssets("mikado_black.otf")
_boldtypeface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), (android.graphics.Typeface)(__c.Typeface.LoadFromAssets("mikado_black.otf")));
 }else {
 // mediumtypeface = Typeface.LoadFromAssets("bkoodb.ttf")
_mediumtypeface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), (android.graphics.Typeface)(__c.Typeface.LoadFromAssets("bkoodb.ttf")));
 // boldtypeface = mediumtypeface
_boldtypeface = _mediumtypeface;
 };
 // End Sub
return "";
}
/**
 * Any exception in the try block is logged and swallowed, so fields after the failing step keep
 * their _class_globals values. Setting keys such as "PieceLable" and "bSendCrash" must stay
 * spelled as they are or values already saved stop being found. load_language needs _language to
 * be set first, and load_speeds needs _gamespeed to be set first. The Language default is 0 when
 * spareCount3 is 8 or more, else 1; with spareCount3 at its initial 1 that gives 1.
 */
public String  _load_setting() throws Exception{
 // Sub load_setting
 // Try
try { // If File.Exists(File.DirInternal, "Setting.txt") Then
// With no file, the map starts empty, so each get_setting below stores its default and writes the
// file again.
if (__c.File.Exists(__c.File.getDirInternal(),"Setting.txt")) { 
 // settings = File.ReadMap(File.DirInternal, "Setting.txt")
_settings = __c.File.ReadMap(__c.File.getDirInternal(),"Setting.txt");
 }else {
 // settings.Initialize
_settings.Initialize();
 };
 // CountryCode = get_setting("CountryCode","")
_countrycode = BA.ObjectToString(_get_setting("CountryCode",(Object)("")));
 // If CountryCode.Trim.Equals("") AND NOT(spareCount3 = 11 AND Before_Market_Checking) Then
if (_countrycode.trim().equals("") && (_sparecount3!=11 || _before_market_checking==__c.False)) { 
 // get_countrycode
g._get_countrycode(getActivityBA());
 };
 // Language = get_setting("Language", IIf(spareCount3 >= 8, 0, 1))
_language = (int) (BA.ObjectToNumber(_get_setting("Language",(Object)(((_sparecount3>=8)?(0):(1))))));
 // load_language
_load_language();
 // AchmazEnable = get_setting("AchmazEnable",False)
_achmazenable = BA.ObjectToBoolean(_get_setting("AchmazEnable",(Object)(__c.False)));
 // blinkHint = get_setting("BlinkHint",True)
_blinkhint = BA.ObjectToBoolean(_get_setting("BlinkHint",(Object)(__c.True)));
 // PieceLabel = get_setting("PieceLable",0)
_piecelabel = (int) (BA.ObjectToNumber(_get_setting("PieceLable",(Object)(0))));
 // GameSpeed = get_setting("GameSpeed",1)
_gamespeed = (int) (BA.ObjectToNumber(_get_setting("GameSpeed",(Object)(1))));
 // load_speeds
_load_speeds();
 // DontAsk5Star = get_setting("DontAsk5Star",0)
_dontask5star = (int) (BA.ObjectToNumber(_get_setting("DontAsk5Star",(Object)(0))));
 // Scene = get_setting("Scene",1)
_scene = (int) (BA.ObjectToNumber(_get_setting("Scene",(Object)(1))));
 // Music = get_setting("Music",0)
_music = (int) (BA.ObjectToNumber(_get_setting("Music",(Object)(0))));
 // Sound = get_setting("Sound",0)
_sound = (int) (BA.ObjectToNumber(_get_setting("Sound",(Object)(0))));
 // AdvTypes(0) = get_setting("AdvType0",0)
_advtypes[(int) (0)] = (int) (BA.ObjectToNumber(_get_setting("AdvType0",(Object)(0))));
 // AdvTypes(1) = get_setting("AdvType1",0)
_advtypes[(int) (1)] = (int) (BA.ObjectToNumber(_get_setting("AdvType1",(Object)(0))));
 // AdvTypes(2) = get_setting("AdvType2",0)
_advtypes[(int) (2)] = (int) (BA.ObjectToNumber(_get_setting("AdvType2",(Object)(0))));
 // AdvTypes(3) = get_setting("AdvType3",0)
_advtypes[(int) (3)] = (int) (BA.ObjectToNumber(_get_setting("AdvType3",(Object)(0))));
 // sendCrash = get_setting("bSendCrash",False)
_sendcrash = BA.ObjectToBoolean(_get_setting("bSendCrash",(Object)(__c.False)));
 // Google_Safe4Kid = get_setting("Google_Safe4Kid",0)
_google_safe4kid = (int) (BA.ObjectToNumber(_get_setting("Google_Safe4Kid",(Object)(0))));
 // TotalGame = get_setting("TotalGame",0)
_totalgame = (int) (BA.ObjectToNumber(_get_setting("TotalGame",(Object)(0))));
 // TotalRun = get_setting("TotalRun",0) + 1
_totalrun = (int) (BA.ObjectToNumber(_get_setting("TotalRun",(Object)(0)))+1);
 // settings.Put("TotalRun", TotalRun)
_settings.Put((Object)("TotalRun"),(Object)(_totalrun));
 // File.WriteMap(File.DirInternal, "Setting.txt", settings)
__c.File.WriteMap(__c.File.getDirInternal(),"Setting.txt",_settings);
 } 
       catch (Exception e) {
			// Not rethrown; initialize continues after this returns.
			ba.setLastException(e); // Log(LastException)
__c.LogImpl("47471148",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
 // End Sub
return "";
}
/**
 * Only GameSpeed 0, 1 and 2 are handled; any other value leaves the three speeds as they were (0
 * straight after _class_globals). Each step up halves the values, and Speed_2 and Speed_3 are
 * always 1.2 times Speed_1, for example 1000 and 1200 at GameSpeed 1.
 */
public String  _load_speeds() throws Exception{
 // Sub load_speeds
 // Select GameSpeed
switch (BA.switchObjectToInt(_gamespeed,(int) (0),(int) (1),(int) (2))) {
case 0: {
 // Speed_1 = 2000
_speed_1 = (int) (2000);
 // Speed_2 = 2400
_speed_2 = (int) (2400);
 // Speed_3 = 2400
_speed_3 = (int) (2400);
 break; }
case 1: {
 // Speed_1 = 1000
_speed_1 = (int) (1000);
 // Speed_2 = 1200
_speed_2 = (int) (1200);
 // Speed_3 = 1200
_speed_3 = (int) (1200);
 break; }
case 2: {
 // Speed_1 = 500
_speed_1 = (int) (500);
 // Speed_2 = 600
_speed_2 = (int) (600);
 // Speed_3 = 600
_speed_3 = (int) (600);
 break; }
}
 // End Sub
return "";
}
/**
 * Rewrites the whole map to Setting.txt on every call.
 */
public String  _set_setting(String _key,Object _value) throws Exception{
 // Sub set_setting(key As String, value As Object)
 // settings.Put(key, value)
_settings.Put((Object)(_key),_value);
 // File.WriteMap(File.DirInternal, "Setting.txt", settings)
__c.File.WriteMap(__c.File.getDirInternal(),"Setting.txt",_settings);
 // End Sub
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports SubNotFound for every name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

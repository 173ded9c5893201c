/*
 * Holds the process-wide settings object, flags and server addresses, plus helpers that the
 * activity and starter call. _process_globals sets these values. The request subs each start an
 * httpjob named for its reply and aimed at starter's object, then return an empty string at once,
 * so every reply is handled in starter and not here. _get_device_info must run before reportError;
 * otherwise each crash text goes out without its device header.
 */
package ir.prisalix.backgammon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Globals code module: the program's one variables instance, its flags, and the helpers that the
 * other modules call, the server requests among them.
 */
public class g {
/**
 * A fresh instance is made by every _process_globals call; main's first activity_create
 * initializes it.
 */
public static variables _variables = null;
public static boolean _kill_starter_service = false;
/**
 * When set, a failed HTTP job is also shown as a toast, as HttpTest expects.
 */
public static boolean _debugtoasts = false;
public static boolean _bannerdisabled = false;
public static String _device_info = "";
// The game's server and the country lookup service; both point at the stand-in on this machine.
public static String _server_url = "";
public static String _country_url = "";

/**
 * A code module has no instance, so asking for one fails at once.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * main runs this at most once per process through its processGlobalsRun guard. Each run replaces
 * the variables instance and resets both URLs to their defaults.
 */
public static String  _process_globals() throws Exception{
_variables = new variables();
_kill_starter_service = false;
_debugtoasts = false;
_bannerdisabled = false;
_device_info = "";
_server_url = "http://localhost:8765";
_country_url = "http://localhost:8765/country";
return "";
}
/**
 * Answers 6564 only for the package that the program's own classes are in.
 */
public static int  _anticrack(BA _ba,String _packagename) throws Exception{
if (_packagename.equals(g.class.getPackage().getName())) { 
return (int) (6564);};
return (int) (0);
}
/**
 * Builds the one-line header that reportError puts before each crash text: maker, model, Android
 * release and SDK level.
 */
public static String  _get_device_info(BA _ba) throws Exception{
_device_info = android.os.Build.MANUFACTURER+" "+android.os.Build.MODEL+", Android "+android.os.Build.VERSION.RELEASE+" (SDK "+BA.NumberToString(android.os.Build.VERSION.SDK_INT)+")";
return "";
}
/**
 * The text-size scale: the setting dialog's rows are 10% of the height, its title 4 * scale sp and
 * its rows 2.6 * scale sp, so scale = height in dip / 70 gives the title a line (with the font's
 * padding) that fits its row, and the longest row one line.
 */
public static float  _calc_textsizecalibrator(BA _ba,ActivityWrapper _activity) throws Exception{
// For example, an activity 1120 px high at density 2 is 560 dip, so the scale is 560 / 70 = 8.
return (float) (_activity.getHeight()/(double)Common.Density/(double)70);
}
public static boolean  _istablet(BA _ba) throws Exception{
// The threshold is 600 dip on the smallest side; since the smallest width ignores orientation, a
// rotated phone still counts as a phone.
return _ba.context.getResources().getConfiguration().smallestScreenWidthDp>=600;
}
/**
 * The asset is decoded at a reduced sample size for the given width and height, so a large image
 * isn't held at full size.
 */
public static CanvasWrapper.BitmapWrapper  _load_bitmap(BA _ba,String _filename,int _width,int _height) throws Exception{
return Common.LoadBitmapSample(Common.File.getDirAssets(),_filename,_width,_height);
}
public static boolean  _appstore_installed(BA _ba,int _storeid) throws Exception{
android.content.Intent _i = new android.content.Intent(android.content.Intent.ACTION_VIEW,android.net.Uri.parse("market://details?id="+Common.Application.getPackageName()));
// The check is true when at least one installed activity handles a market details link for this
// app.
return _ba.context.getPackageManager().queryIntentActivities(_i,0).size()>0;
}
public static String  _openbanner(BA _ba,int _storeid,String _packagename,int _mode) throws Exception{
Common.StartActivity(_ba,(Object)(new android.content.Intent(android.content.Intent.ACTION_VIEW,android.net.Uri.parse("market://details?id="+_packagename))));
return "";
}
public static String  _get_init_variable(BA _ba) throws Exception{
httpjob _job = new httpjob();
_job._initialize(_ba,"Init_Variable",starter.getObject());
// The package name goes in the query, and the reply comes back under the job name Init_Variable.
_job._download(_server_url+"/variables?package="+Common.Application.getPackageName());
return "";
}
public static String  _get_countrycode(BA _ba) throws Exception{
httpjob _job = new httpjob();
_job._initialize(_ba,"Get_CountryCode",starter.getObject());
_job._download(_country_url);
return "";
}
public static String  _add_event_server(BA _ba,int _kind,int _id) throws Exception{
httpjob _job = new httpjob();
_job._initialize(_ba,"EventJob",starter.getObject());
// kind and id are sent as decimal query parameters.
_job._download(_server_url+"/event?kind="+BA.NumberToString(_kind)+"&id="+BA.NumberToString(_id));
return "";
}
/**
 * Posts the crash report, headed by the device info, to the server.
 */
public static String  reportError(BA _ba,String _text) throws Exception{
httpjob _job = new httpjob();
_job._initialize(_ba,"SendCrash",starter.getObject());
// This is a POST to /crash whose body is the device header, a newline, then the text.
_job._poststring(_server_url+"/crash",_device_info+"\n"+_text);
return "";
}
}

/*
 * Android service that sets up the process-wide BA context and holds static process globals: a
 * looping background music player and the handler for finished HTTP jobs. onCreate builds
 * processBA and runs main's process-global initialisation by reflection on first creation. Start
 * requests go through StarterHelper, which either runs handleStart at once or queues it until
 * layouts are ready. _jobdone dispatches on the job name and stores parsed results in g._variables
 * and its settings. The nested receiver forwards broadcasts to this service.
 */
package ir.prisalix.backgammon;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;

public class starter extends Service {
    static starter mostCurrent;
    public static BA processBA;

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // processBA is static, so this block runs only on the first creation in the process; later
        // creations reuse it together with its loaded subs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.prisalix.backgammon", "ir.prisalix.backgammon.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Any failure in main's process-global initialisation is rethrown unchecked, which
                // aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each creation gets its own ServiceHelper, and processBA.service is pointed at the
        // current instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA))
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.prisalix.backgammon.starter", processBA, _service, Common.Density);
        
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
	        ;
		else {
			// When StarterHelper does not take the start at once, this runnable is queued. When it
			// runs, it raises service_create again before handling the start and then removes its
			// wait.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it unless
		// a new start request arrives.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent intent) {
		super.onTaskRemoved(intent);
		processBA.raiseEvent(null, "service_taskremoved");
			
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The parameter count lets service_start be declared with or without an intent;
    		// _service_start here takes one, so the intent is wrapped first.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; no service_destroy event is raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

public static Class<?> getObject() {
		return starter.class;
	}
private ServiceHelper _service;

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}public Common __c = null;
public static MediaPlayerWrapper _mediaplayer = null;
public ir.prisalix.backgammon.main _main = null;
public ir.prisalix.backgammon.mainmenu _mainmenu = null;
public ir.prisalix.backgammon.game _game = null;
public ir.prisalix.backgammon.g _g = null;
public ir.prisalix.backgammon.ai _ai = null;
public ir.prisalix.backgammon.httputils2service _httputils2service = null;
 

  
/**
 * Returns true only when crash sending is off. Otherwise the error is reported with single quotes
 * in the stack trace turned into double quotes, and false is returned.
 */
public static boolean  _application_error(B4AException _exception,String _stacktrace) throws Exception{
// _exception is not read; only the stack trace text is passed to reportError.
if (ir.prisalix.backgammon.g._variables._sendcrash) { 
ir.prisalix.backgammon.g.reportError(processBA,_stacktrace.replace("'","\""));
}else {
if (true) return Common.True;
 };
return false;
}
public static String  _jobdone(ir.prisalix.backgammon.httpjob _job) throws Exception{
int _z = 0;
String _s = "";
String[] _response = null;
int _i = 0;
// The service is stopped when the kill flag is set, but the job is still processed below.
if (ir.prisalix.backgammon.g._kill_starter_service) { 
Common.StopService(processBA,starter.getObject());};
if (_job.Success) {
// Maps the job name to its index in this list (EventJob 0, Init_Variable 1, Get_CountryCode 2,
// SendCrash 3); other names fall to default.
final int switchVar1 = BA.switchObjectToInt(_job.JobName,"EventJob","Init_Variable","Get_CountryCode","SendCrash");
switch (switchVar1) {
case 0: {
// An empty body releases the job and returns early; a non-empty body needs no further work and is
// released at the end.
if (_job._getstring().trim().equals("")) { 
if (ir.prisalix.backgammon.g._debugtoasts) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Error 123"),Common.True);};
_job._release();
if (true) return "";
 };
 break; }
case 1: {
Common.LogImpl("423396368","Init_Variable: "+_job._getstring(),0);
if (_job._getstring().trim().equals("")) { 
_job._release();
if (true) return "";};
try {
// Expects at least six comma-separated fields. For "1,2,0,3,1,5" this sets spareflag to true and
// advtypes to [2,0,3,1]. Then z=5 gives sendcrash true (bit 0 is 1) and safe4kid (5>>1)&3 = 2.
// Fewer fields throw an exception that is caught below, after some globals may already be set but
// before any setting is saved.
_response = Regex.Split(",",_job._getstring());
// Any first field other than "1" leaves spareflag unchanged.
if (_response[(int) (0)].equals("1")) { 
ir.prisalix.backgammon.g._variables._spareflag = Common.True;};
if (Common.IsNumber(_response[(int) (1)])) { 
ir.prisalix.backgammon.g._variables._advtypes[(int) (0)] = (int) (Double.parseDouble(_response[(int) (1)]));};
if (Common.IsNumber(_response[(int) (2)])) { 
ir.prisalix.backgammon.g._variables._advtypes[(int) (1)] = (int) (Double.parseDouble(_response[(int) (2)]));};
if (Common.IsNumber(_response[(int) (3)])) { 
ir.prisalix.backgammon.g._variables._advtypes[(int) (2)] = (int) (Double.parseDouble(_response[(int) (3)]));};
if (Common.IsNumber(_response[(int) (4)])) { 
ir.prisalix.backgammon.g._variables._advtypes[(int) (3)] = (int) (Double.parseDouble(_response[(int) (4)]));};
// A non-numeric sixth field yields 0, which turns crash sending off and sets the safety level to
// 0.
_z = (int) ((Common.IsNumber(_response[(int) (5)])?Double.parseDouble(_response[(int) (5)]):(int) (0)));
// bit 0: send crash reports, bits 1-2: kid safety level
ir.prisalix.backgammon.g._variables._sendcrash = Bit.And(_z,(int) (1))>0;
ir.prisalix.backgammon.g._variables._google_safe4kid = Bit.And(Bit.ShiftRight(_z,(int) (1)),(int) (3));
ir.prisalix.backgammon.g._variables._set_setting("AdvType0",ir.prisalix.backgammon.g._variables._advtypes[(int) (0)]);
ir.prisalix.backgammon.g._variables._set_setting("AdvType1",ir.prisalix.backgammon.g._variables._advtypes[(int) (1)]);
ir.prisalix.backgammon.g._variables._set_setting("AdvType2",ir.prisalix.backgammon.g._variables._advtypes[(int) (2)]);
ir.prisalix.backgammon.g._variables._set_setting("AdvType3",ir.prisalix.backgammon.g._variables._advtypes[(int) (3)]);
ir.prisalix.backgammon.g._variables._set_setting("bSendCrash",ir.prisalix.backgammon.g._variables._sendcrash);
ir.prisalix.backgammon.g._variables._set_setting("Google_Safe4Kid",ir.prisalix.backgammon.g._variables._google_safe4kid);
 } 
       catch (Exception e62) {
			processBA.setLastException(e62);
Common.LogImpl("423396393",BA.ObjectToString(Common.LastException(processBA)),0);
 };
 break; }
case 2: {
// The lookup is skipped when a code is already stored, meaning the value is neither empty nor the
// backslash literal tested here.
if (!ir.prisalix.backgammon.g._variables._countrycode.equals("") && !ir.prisalix.backgammon.g._variables._countrycode.equals("\\\\")) { 
_job._release();
if (true) return "";
 };
_s = _job._getstring();
// _i is the distance from the key to the two-letter code in the response
_i = (int) (14);
_z = _s.indexOf("countryCode");
if (_z==-1) { 
_i = (int) (15);
_z = _s.indexOf("country_code");};
if (_z==-1) { 
_i = (int) (5);
_z = _s.indexOf("cc");};
if (_z==-1) { 
_i = (int) (11);
_z = _s.indexOf("country");};
if (_z==-1) { 
_job._release();
if (true) return "";}
else {
ir.prisalix.backgammon.g._variables._countrycode = _s.substring((int) (_z+_i),(int) (_z+_i+2)).toUpperCase();};
Common.LogImpl("423396420","CountryCode: "+ir.prisalix.backgammon.g._variables._countrycode,0);
if (ir.prisalix.backgammon.g._debugtoasts) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(ir.prisalix.backgammon.g._variables._countrycode),Common.False);};
ir.prisalix.backgammon.g._variables._set_setting("CountryCode",ir.prisalix.backgammon.g._variables._countrycode);
 break; }
case 3: {
// A successful SendCrash job ends the whole application.
Common.LogImpl("423396425","Crash has been Sent.",0);
Common.ExitApplication();
 break; }
default: {
break; }
}
;
 }else {
// Failed jobs are only logged (and toasted in debug mode). Every path that reaches the end
// releases the job.
Common.LogImpl("423396429","Http Job Error> JobName: "+_job.JobName+", ErrorMessage: "+_job.ErrorMessage,0);
if (ir.prisalix.backgammon.g._debugtoasts) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+_job.ErrorMessage),Common.True);};
 };
_job._release();
return "";
}
public static String  _load_music(String _fn) throws Exception{
// Loads the file from assets and loops it; the wrapper must already be initialised, which
// _service_start does before calling this.
_mediaplayer.Load(File.getDirAssets(),_fn);
_mediaplayer.setLooping(Common.True);
return "";
}
public static String  _pausemusic() throws Exception{
if (_mediaplayer.IsPlaying()) { 
_mediaplayer.Pause();};
return "";
}
public static String  _playmusic() throws Exception{
// Playback starts only when the music setting is 0; any other value leaves the player as it is.
if (ir.prisalix.backgammon.g._variables._music==0) { 
_mediaplayer.Play();};
return "";
}
public static String  _process_globals() throws Exception{
// Only creates the wrapper; Initialize is deferred to _service_start.
_mediaplayer = new MediaPlayerWrapper();
return "";
}
public static String  _service_create() throws Exception{
return "";
}

public static String  _service_destroy() throws Exception{
return "";
}

public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// With the kill flag set, the player is never initialised and no music is loaded.
if (ir.prisalix.backgammon.g._kill_starter_service) { 
if (true) return "";};
_mediaplayer.Initialize();
_load_music("snd_music_MediterraneanMelancholy.mp3");
// Sets both channels to 30 percent volume.
_mediaplayer.SetVolume((float) (0.3),(float) (0.3));
return "";
}

public static String  _service_taskremoved() throws Exception{
return "";
}
public static class starter_BR extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (starter) OnReceive **");
		// The incoming broadcast, when present, travels inside the service intent as the
		// b4a_internal_intent extra.
		Intent in = new Intent(context, starter.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
	}

}
}

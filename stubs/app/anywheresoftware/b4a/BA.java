// Stands in for B4A's runtime class BA (the B4A runtime library is not served by any registry).
// Written from the calls in ir.prisalix.backgammon: it finds a module's subs by name and raises
// events on them, and holds the context and process state that the modules share.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public Context context;
    public BALayout vg;
    public BA processBA;
    public BA activityBA;
    public Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Object service;
    public Exception lastException;

    /** An activity or service module: its subs are static; sharedProcessBA is null for the process BA. */
    public BA(Context context, BALayout vg, BA sharedProcessBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        applicationContext = context.getApplicationContext();
        anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
        processBA = sharedProcessBA;
        if (sharedProcessBA != null) htSubs = sharedProcessBA.htSubs;
        if (vg != null) activityBA = this;
    }

    /** A class instance: it shares the context of the module that created it. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.processBA = parent.processBA;
        this.activityBA = parent.activityBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    /** Every method named _x is the sub x, keyed by its lower-case name. */
    public void loadHtSubs(Class<?> c) {
        if (htSubs == null) htSubs = new HashMap<String, Method>();
        for (Method m : c.getDeclaredMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(), m);
        if (htSubs.containsKey("application_error")) {
            Thread.UncaughtExceptionHandler d = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, d instanceof CrashHandler ? ((CrashHandler) d).previous : d));
        }
    }

    /**
     * An uncaught exception raises Application_Error (exception, stack trace); Android's default
     * handling goes on only when that sub returns true.
     */
    static class CrashHandler implements Thread.UncaughtExceptionHandler {
        final BA ba;
        final Thread.UncaughtExceptionHandler previous;

        CrashHandler(BA ba, Thread.UncaughtExceptionHandler previous) {
            this.ba = ba;
            this.previous = previous;
        }

        public void uncaughtException(Thread t, Throwable e) {
            java.io.StringWriter trace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(trace));
            Object handled = ba.raiseEvent(null, "application_error", AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4AException(),
                    e instanceof Exception ? e : new RuntimeException(e)), trace.toString());
            if (Boolean.TRUE.equals(handled) && previous != null) previous.uncaughtException(t, e);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase());
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored and setActivityPaused keeps nothing, so events here run whether
     * or not the activity is paused; B4A's BA skips an event raised while its activity is paused
     * unless allowDuringPause is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        Method m = htSubs == null ? null : htSubs.get(event.toLowerCase());
        if (m == null) {
            if (throwErrorIfMissing) throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        senderHolder.set(sender);
        return invoke(m, java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
    }

    private static Object invoke(Method m, Object target, Object[] params) {
        try {
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls the named sub of a class instance, or the static sub of an activity or service module. */
    public static Object callSub(Object component, String sub, Object... params) {
        // The sub is always called here, paused or not; B4A's CallSub doesn't call into a paused
        // module and returns an empty string instead.
        if (component instanceof B4AClass) return ((B4AClass) component).getBA().raiseEvent(component, sub, params);
        Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
        for (Method m : c.getDeclaredMethods())
            if (m.getName().equalsIgnoreCase("_" + sub)) return invoke(m, null, params);
        return null;
    }

    public void setActivityPaused(boolean paused) {
    }

    public void runHook(String hook, Object target, Object[] args) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String NumberToString(double value) {
        return value == (long) value ? Long.toString((long) value) : Double.toString(value);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test)) return i;
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String name) {
        return Enum.valueOf(c, name);
    }

    /** A class module dispatches the subs that raiseEvent doesn't find. */
    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that waits (Sleep): state says where resume goes on. */
    public abstract static class ResumableSub {
        public int state;
        public boolean completed;
        public Object returnValue;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}

// Stands in for B4A's runtime type PackageManager (Phone library): wraps Android's PackageManager.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
    /** The intent that starts the installed package; not initialized when it isn't installed. */
    public IntentWrapper GetApplicationIntent(String packageName) {
        return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
    }
}

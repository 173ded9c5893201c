// Stands in for HttpJob of B4A's HTTP library (HttpUtils2), which a B4A build compiles into the
// app's package. One request: httputils2service runs it, then the target's JobDone sub gets the job.
package ir.prisalix.backgammon;

import anywheresoftware.b4a.BA;

public class httpjob {
    public String JobName = "";
    public boolean Success;
    public String ErrorMessage = "";
    public Object _target;
    public String _url;
    public String _poststring;
    /**
     * Holds the reply body in memory, unlike HttpUtils2, which writes it to a temporary file that
     * GetString reads and Release deletes.
     */
    public String _response = "";
    public BA ba;

    public String _initialize(BA _ba, String _name, Object _targetmodule) {
        ba = _ba;
        JobName = _name;
        _target = _targetmodule;
        return "";
    }

    public String _download(String _link) {
        _url = _link;
        _poststring = null;
        httputils2service._submitjob(this);
        return "";
    }

    public String _poststring(String _link, String _text) {
        _url = _link;
        _poststring = _text;
        httputils2service._submitjob(this);
        return "";
    }

    public String _getstring() {
        return _response;
    }

    public String _release() {
        _response = "";
        return "";
    }
}

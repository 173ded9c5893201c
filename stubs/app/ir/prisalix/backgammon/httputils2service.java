// Stands in for HttpUtils2Service of B4A's HTTP library: runs each job's request off the main thread
// with HttpURLConnection, then hands the job to its target's JobDone sub on the main thread.
package ir.prisalix.backgammon;

import anywheresoftware.b4a.keywords.Common;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static String _submitjob(final httpjob _job) {
        executor.execute(new Runnable() {
            public void run() {
                _run(_job);
                Common.CallSubDelayed2(_job.ba, _job._target, "JobDone", _job);
            }
        });
        return "";
    }

    private static void _run(httpjob _job) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(_job._url).openConnection();
            c.setConnectTimeout(30000);
            c.setReadTimeout(30000);
            if (_job._poststring != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(_job._poststring.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream i = in) {
                    i.transferTo(body);
                }
            }
            // Any status below 400 counts as success here, while HttpUtils2 treats only 2xx
            // replies as success.
            _job.Success = code < 400;
            if (_job.Success) _job._response = body.toString("UTF-8");
            else _job.ErrorMessage = c.getResponseMessage() + ": " + body.toString("UTF-8");
        } catch (Exception e) {
            _job.Success = false;
            _job.ErrorMessage = e.toString();
        }
    }
}

// Stand-in for EditorWebViewAbstract of the WordPress Android editor library, which is not served
// from a registry. It does the same work: a WebView that runs the editor page's JavaScript and
// hands the page's callbacks to a JsCallbackReceiver.
package org.wordpress.android.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that shows the editor page. Script runs through execJavaScriptFromString; the page
 * calls back through the receiver added as its JavaScript interface.
 */
public abstract class EditorWebViewAbstract extends WebView {

    /** Gives the auth header to send with a request for the url ("" for none). */
    public interface AuthHeaderRequestListener {
        String onAuthHeaderRequested(String url);
    }

    private AuthHeaderRequestListener authHeaderRequestListener;
    private JsCallbackReceiver jsCallbackReceiver;

    @SuppressLint("SetJavaScriptEnabled")
    public EditorWebViewAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /** Whether this device needs the compatibility WebView; no supported version does. */
    public boolean shouldSwitchToCompatibilityMode() {
        return false;
    }

    public void setAuthHeaderRequestListener(AuthHeaderRequestListener listener) {
        authHeaderRequestListener = listener;
    }

    public void setJsCallbackReceiver(JsCallbackReceiver receiver) {
        jsCallbackReceiver = receiver;
    }

    public JsCallbackReceiver getJsCallbackReceiver() {
        return jsCallbackReceiver;
    }

    /** Runs the script in the page, on the UI thread. */
    public void execJavaScriptFromString(String javaScript) {
        post(() -> evaluateJavascript(javaScript, null));
    }

    /** Deletes what is before the caret in the focused field. */
    public void delete() {
        execJavaScriptFromString("ZSSEditor.deleteBackward();");
    }
}

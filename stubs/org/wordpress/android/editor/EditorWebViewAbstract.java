// Stand-in for EditorWebViewAbstract of the WordPress Android editor library, which is not served
// from a registry. It does the part the editor uses: a WebView with JavaScript on that runs the
// editor page's script; the caller adds its own JavaScript interface for the page's callbacks.
package org.wordpress.android.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that shows the editor page. Script runs through execJavaScriptFromString; the page
 * calls back through the interface the caller adds with addJavascriptInterface.
 */
public abstract class EditorWebViewAbstract extends WebView {

    /** Gives the auth header to send with a request for the url ("" for none). */
    public interface AuthHeaderRequestListener {
        String onAuthHeaderRequested(String url);
    }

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
        // Nothing to do: the editor page loads no resources that need an auth header.
    }

    public void setJsCallbackReceiver(JsCallbackReceiver receiver) {
        // Nothing to do: the caller adds the receiver as the page's JavaScript interface itself.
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

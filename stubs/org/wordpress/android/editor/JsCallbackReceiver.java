// Stand-in for JsCallbackReceiver of the WordPress Android editor library, which is not served
// from a registry. It does the same work: the editor page calls executeCallback on it (as the
// JavaScript object nativeCallbackHandler) and it hands each call to the listener.
package org.wordpress.android.editor;

import android.webkit.JavascriptInterface;

/**
 * Receives the editor page's callbacks: a callback id and its value.
 */
public class JsCallbackReceiver {

    public static final String CALLBACK_DOM_LOADED = "callback-dom-loaded";
    public static final String CALLBACK_SELECTION_CHANGED = "callback-selection-changed";
    public static final String CALLBACK_INPUT_TITLE = "callback-input-title";
    public static final String CALLBACK_INPUT_CONTENT = "callback-input-content";
    public static final String CALLBACK_IMAGE_TAP = "callback-image-tap";
    public static final String CALLBACK_TITLE_CHOOSE_COLOR = "callback-title-choose-color";
    public static final String CALLBACK_REMAIN_INPUT_LEN = "callback-remain-input-len";

    private OnJsEditorStateChangedListener listener;

    public void setOnJsEditorStateChangeListener(OnJsEditorStateChangedListener listener) {
        this.listener = listener;
    }

    /** Called by the page; unknown ids and calls after the listener is removed are dropped. */
    @JavascriptInterface
    public void executeCallback(String callbackId, String value) {
        OnJsEditorStateChangedListener current = listener;
        if (current == null) {
            return;
        }
        switch (callbackId) {
            case CALLBACK_DOM_LOADED:
                current.onDomLoaded();
                break;
            case CALLBACK_SELECTION_CHANGED:
                current.onSelectionChanged(value);
                break;
            case CALLBACK_INPUT_TITLE:
                current.onInputTitle(value);
                break;
            case CALLBACK_INPUT_CONTENT:
                current.onInputContent(value);
                break;
            case CALLBACK_IMAGE_TAP:
                current.onImageTaped(value);
                break;
            case CALLBACK_TITLE_CHOOSE_COLOR:
                current.onTitleChooseColor(value);
                break;
            case CALLBACK_REMAIN_INPUT_LEN:
                current.onRemainInputLen(Integer.parseInt(value));
                break;
        }
    }
}

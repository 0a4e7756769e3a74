// Stand-in for OnJsEditorStateChangedListener of the WordPress Android editor library, which is
// not served from a registry: what the editor page reports.
package org.wordpress.android.editor;

/**
 * Told of the editor page's events, as JsCallbackReceiver receives them.
 */
public interface OnJsEditorStateChangedListener {

    void onDomLoaded();

    /** The field that now has the caret: "zss_field_title" or "zss_field_content". */
    void onSelectionChanged(String identifier);

    void onInputTitle(String value);

    /** The content field's html. */
    void onInputContent(String value);

    /** The url of a tapped picture. */
    void onImageTaped(String value);

    void onTitleChooseColor(String value);

    /** How many characters the content may still take. */
    void onRemainInputLen(int lenght);
}

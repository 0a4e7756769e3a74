// Stand-in for EditorWebViewCompatibility of the WordPress Android editor library, which is not
// served from a registry: the editor WebView as a concrete view.
package org.wordpress.android.editor;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor WebView that layouts and the editor fragment create.
 */
public class EditorWebViewCompatibility extends EditorWebViewAbstract {

    public EditorWebViewCompatibility(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

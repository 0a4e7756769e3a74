// Stand-in for SimpleJsEditorStateChangedListener of the WordPress Android editor library, which
// is not served from a registry: a listener that ignores every event.
package org.wordpress.android.editor;

/**
 * An OnJsEditorStateChangedListener whose subclasses override only the events they need.
 */
public class SimpleJsEditorStateChangedListener implements OnJsEditorStateChangedListener {

    @Override
    public void onDomLoaded() {
    }

    @Override
    public void onSelectionChanged(String identifier) {
    }

    @Override
    public void onInputTitle(String value) {
    }

    @Override
    public void onInputContent(String value) {
    }

    @Override
    public void onImageTaped(String value) {
    }

    @Override
    public void onTitleChooseColor(String value) {
    }

    @Override
    public void onRemainInputLen(int lenght) {
    }
}

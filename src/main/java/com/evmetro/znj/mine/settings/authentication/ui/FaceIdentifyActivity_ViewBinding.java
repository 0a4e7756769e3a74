/*
 * Binds FaceIdentifyActivity's annotated fields to views found under the given root, which is the
 * window's decor view by default. Clicks on the next-step view are routed to onNextStep through a
 * debouncing listener. Each lookup throws an exception naming the field if the view is missing or
 * has the wrong type. unbind clears every bound field and the click listener, and a second call
 * throws IllegalStateException.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class FaceIdentifyActivity_ViewBinding implements Unbinder {
    private FaceIdentifyActivity target;
    /**
     * Kept so that unbind can detach the click listener.
     */
    private View viewNextStep;

    @UiThread
    public FaceIdentifyActivity_ViewBinding(FaceIdentifyActivity target) {
        // Uses the decor view as the search root, so every bound id must exist in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceIdentifyActivity_ViewBinding(final FaceIdentifyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'actionbar'");
        target.actionbar = Utils.castView(view, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
        view = Utils.findRequiredView(source, R.id.id_identify_name_et, "field 'userNameEt'");
        target.userNameEt = Utils.castView(view, R.id.id_identify_name_et, "field 'userNameEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.face_identify_id_number_et, "field 'idNumEt'");
        target.idNumEt = Utils.castView(view, R.id.face_identify_id_number_et, "field 'idNumEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_phone_tv, "field 'bindPhone'");
        target.bindPhone = Utils.castView(view, R.id.bind_phone_tv, "field 'bindPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.face_identify_tips, "field 'tips'");
        target.tips = Utils.castView(view, R.id.face_identify_tips, "field 'tips'", AwesomeTextView.class);
        view = Utils.findRequiredView(source, R.id.face_identify_next_step, "field 'nextStep' and method 'onNextStep'");
        target.nextStep = Utils.castView(view, R.id.face_identify_next_step, "field 'nextStep'", AwesomeTextView.class);
        viewNextStep = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not start
        // two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextStep();
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_keyboard, "field 'mKeyboardView'");
        target.mKeyboardView = Utils.castView(view, R.id.custom_keyboard, "field 'mKeyboardView'", KeyboardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceIdentifyActivity target = this.target;
        // target is nulled first, so a repeated unbind fails fast instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbar = null;
        target.userNameEt = null;
        target.idNumEt = null;
        target.bindPhone = null;
        target.tips = null;
        target.nextStep = null;
        target.mKeyboardView = null;

        // Removing the listener stops the view from holding a reference to the activity.
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
    }
}

// Stand-in for org.lucasr.twowayview.widget.TwoWayView, the RecyclerView-based view of twowayview's
// later "core" library (not on Maven Central; the served 0.1.4 has only org.lucasr.twowayview.TwoWayView).
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A RecyclerView; the caller sets its layout manager. */
public class TwoWayView extends RecyclerView {

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.thl.framework.base;

import com.thl.zipframe.R;

/**
 * Transition animations used when activities and fragments come in and go out.
 */
public class Anim {

    public enum AnimType {
        ANIM_BOTTOM(R.anim.framework_slide_in_bottom, R.anim.framework_slide_out_bottom);

        public final int enter;
        public final int exit;

        AnimType(int enter, int exit) {
            this.enter = enter;
            this.exit = exit;
        }
    }
}

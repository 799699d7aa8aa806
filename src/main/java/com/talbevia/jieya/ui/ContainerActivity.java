/*
 * Opens a container screen that hosts one page fragment chosen by an integer tag. openFragment
 * passes the tag and a color to the screen as extras. getFragmentByTag maps the tag to a fragment
 * class.
 */
package com.talbevia.jieya.ui;

import android.content.Context;
import android.content.Intent;

import com.talbevia.jieya.ui.fragment.AboutFragment;
import com.talbevia.jieya.ui.fragment.AdviceFragment;
import com.talbevia.jieya.ui.fragment.ContactFragment;
import com.thl.zipframe.base.BaseContainerActivity;

/**
 * Holds the page fragments opened by tag: 1 about, 3 feedback, 6 contact.
 */
public class ContainerActivity extends BaseContainerActivity {

    public static void openFragment(Context context, int tag, int color) {
        Intent intent = new Intent(context, ContainerActivity.class);
        // F_TAG and F_COLOR are the extra keys inherited from BaseContainerActivity.
        intent.putExtra(F_TAG, tag);
        intent.putExtra(F_COLOR, color);
        context.startActivity(intent);
    }

    @Override
    public Class getFragmentByTag(int tag) {
        switch (tag) {
            case fragment_about:
                return AboutFragment.class;
            case fragment_advice:
                return AdviceFragment.class;
            case fragment_qq:
                return ContactFragment.class;
        }
        // Unknown tags return null.
        return null;
    }
}

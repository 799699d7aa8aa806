package com.thl.zipframe.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Picks a picture from the gallery for an activity or a fragment (the result comes back to its
 * onActivityResult with the picture's Uri as data) and keeps the pending photo Uri.
 */
public class PhotoHelper {

    public static final int REQUEST_PICK_PHOTO = 1001;

    private Activity activity;
    private Fragment fragment;
    private Uri photo;

    public PhotoHelper(Activity activity) {
        this.activity = activity;
    }

    public PhotoHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public Uri getPhoto() {
        return photo;
    }

    public void setPhoto(Uri photo) {
        this.photo = photo;
    }

    /** Opens the gallery. */
    public void showDICM() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } else {
            activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
        }
    }
}
